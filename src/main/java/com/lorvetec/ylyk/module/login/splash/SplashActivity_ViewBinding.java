/*
 * Binds SplashActivity's image, skip label and progress bar fields to views found under the given
 * root. Clicks on the image and the label go to onViewClicked through debouncing listeners. unbind
 * reverses this exactly once, clearing the fields and listeners.
 */
package com.lorvetec.ylyk.module.login.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.widget.CirclePgBar;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View ivSplashView;

  private View tvJumpView;

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the message names the field and method
    // involved.
    view = Utils.findRequiredView(source, R.id.iv_splash, "field 'ivSplash' and method 'onViewClicked'");
    target.ivSplash = Utils.castView(view, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    ivSplashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'tvJump' and method 'onViewClicked'");
    target.tvJump = Utils.castView(view, R.id.tv_jump, "field 'tvJump'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cpbJump = Utils.findRequiredViewAsType(source, R.id.cpb_jump, "field 'cpbJump'", CirclePgBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplash = null;
    target.tvJump = null;
    target.cpbJump = null;

    // Removing the listeners drops their references to the activity.
    ivSplashView.setOnClickListener(null);
    ivSplashView = null;
    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}

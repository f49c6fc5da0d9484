/*
 * Binds MyTeacherActivity's views. The constructor looks up each required view in source, assigns
 * the three display views to the activity's fields, and routes clicks on both buttons to
 * onViewClicked through a debouncing listener. unbind reverses this, and a second call throws.
 */
package com.lorvetec.ylyk.module.mainMine.teacher;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class MyTeacherActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private MyTeacherActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View ivBackView;
  private View goMiniButton;

  @UiThread
  public MyTeacherActivity_ViewBinding(final MyTeacherActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing from source.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherSay = Utils.findRequiredViewAsType(source, R.id.tv_teacher_say, "field 'tvTeacherSay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click that follows too soon after an accepted one, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_mini, "method 'onViewClicked'");
    goMiniButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeacherActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners stops the binding and the views from holding references to
    // each other after unbinding.
    target.ivIcon = null;
    target.tvTeacherName = null;
    target.tvTeacherSay = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    goMiniButton.setOnClickListener(null);
    goMiniButton = null;
  }
}

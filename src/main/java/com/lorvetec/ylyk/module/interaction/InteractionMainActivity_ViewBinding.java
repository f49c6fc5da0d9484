/*
 * Binds the activity's layout views to its fields and fails with a message naming the field when a
 * required view is missing. It sends back-button clicks to onViewClicked through a debouncing
 * listener. unbind clears every bound field and the click listener, and a second unbind call
 * throws.
 */
package com.lorvetec.ylyk.module.interaction;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.flyco.tablayout.CommonTabLayout;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.InteractionPushView;

public class InteractionMainActivity_ViewBinding implements Unbinder {
  private InteractionMainActivity target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View viewIvBack;

  @UiThread
  public InteractionMainActivity_ViewBinding(final InteractionMainActivity target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // Found as a plain view first because the same view is needed both for the field cast and for
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_layout, "field 'viewPager'", CustomViewPager.class);
    target.interactionPushView = Utils.findRequiredViewAsType(source, R.id.interaction_push_view, "field 'interactionPushView'", InteractionPushView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionMainActivity target = this.target;
    // A null target marks bindings that were already cleared, so repeat calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.ivBack = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.interactionPushView = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

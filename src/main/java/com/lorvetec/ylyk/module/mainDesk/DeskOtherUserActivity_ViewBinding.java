/*
 * Binds the desk activity's views and click handlers. The constructor looks up each required view
 * in the source hierarchy, casts it to the field's type and assigns it, and wires the back and
 * follow views to onViewClicked through debounced listeners. unbind reverses this by clearing
 * every field and both listeners, and it can run only once per binding.
 */
package com.lorvetec.ylyk.module.mainDesk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the two clickable views so unbind can remove their listeners after the target's fields are
 * cleared.
 */
public class DeskOtherUserActivity_ViewBinding implements Unbinder {
  private DeskOtherUserActivity target;

  private View ivBackView;

  private View guanzhuStateView;

  @UiThread
  public DeskOtherUserActivity_ViewBinding(final DeskOtherUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // each bound view must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debounced listener drops repeated clicks that arrive in quick succession before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title view's id comes from a different R class than the other views.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.baijiayun.livecore.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_user_guanzhu, "field 'tvUserGuanzhu'", TextView.class);
    target.tvUserFans = Utils.findRequiredViewAsType(source, R.id.tv_user_fans, "field 'tvUserFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_guanzhu_state, "field 'tvGuanzhuState' and method 'onViewClicked'");
    target.tvGuanzhuState = Utils.castView(view, R.id.tv_guanzhu_state, "field 'tvGuanzhuState'", TextView.class);
    guanzhuStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rvMyDesk = Utils.findRequiredViewAsType(source, R.id.rvMyDesk, "field 'rvMyDesk'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeskOtherUserActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivUserImg = null;
    target.tvUserName = null;
    target.tvUserGuanzhu = null;
    target.tvUserFans = null;
    target.tvGuanzhuState = null;
    target.appBarLayout = null;
    target.rvMyDesk = null;
    target.refreshLayout = null;

    // Listeners are removed through the saved view references rather than the target's fields,
    // which are already null at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    guanzhuStateView.setOnClickListener(null);
    guanzhuStateView = null;
  }
}

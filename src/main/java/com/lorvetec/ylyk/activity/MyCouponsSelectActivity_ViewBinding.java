/*
 * Binds a MyCouponsSelectActivity's coupon list, title text and a view above the list, and sends
 * clicks on the back image to its onViewClicked. unbind nulls these three fields and detaches the
 * back listener, and it may run only once.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class MyCouponsSelectActivity_ViewBinding implements Unbinder {
  private MyCouponsSelectActivity target;

  private View viewImvBack;

  @UiThread
  public MyCouponsSelectActivity_ViewBinding(final MyCouponsSelectActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerviewCoupons = Utils.findRequiredViewAsType(source, R.id.recyclerview_coupons, "field 'recyclerviewCoupons'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up without a type, so any View type under this id is accepted and no cast can fail.
    target.viewRecyclerviewTop = Utils.findRequiredView(source, R.id.view_recyclerview_top, "field 'viewRecyclerviewTop'");
    // imv_back has no activity field, so the private viewImvBack is the only handle unbind has for
    // removing the listener.
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onViewClicked'");
    viewImvBack = view;
    // Debouncing drops a repeated tap that arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws.
    this.target = null;

    target.recyclerviewCoupons = null;
    target.tvTitle = null;
    target.viewRecyclerviewTop = null;

    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
  }
}

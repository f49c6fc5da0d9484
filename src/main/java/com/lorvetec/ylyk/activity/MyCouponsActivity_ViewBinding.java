/*
 * Binds a MyCouponsActivity's coupon list and sends clicks on the back image to its onViewClicked.
 * unbind nulls the list field and detaches the back listener, and it may run only once.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class MyCouponsActivity_ViewBinding implements Unbinder {
  private MyCouponsActivity target;

  private View viewImvBack;

  @UiThread
  public MyCouponsActivity_ViewBinding(final MyCouponsActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerviewCoupons = Utils.findRequiredViewAsType(source, R.id.recyclerview_coupons, "field 'recyclerviewCoupons'", RecyclerView.class);
    // No activity field holds imv_back, so viewImvBack is kept solely to remove this listener
    // later.
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onViewClicked'");
    viewImvBack = view;
    // The debouncing listener drops a rapid second tap.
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
    MyCouponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so calling unbind twice throws instead of repeating the cleanup.
    this.target = null;

    target.recyclerviewCoupons = null;

    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
  }
}

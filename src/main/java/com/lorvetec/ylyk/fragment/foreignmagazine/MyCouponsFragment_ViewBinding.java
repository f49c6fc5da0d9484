/*
 * Binds MyCouponsFragment's coupon RecyclerView by id, throwing if the id is missing or is not a
 * RecyclerView. unbind clears that field and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class MyCouponsFragment_ViewBinding implements Unbinder {
  private MyCouponsFragment target;

  @UiThread
  public MyCouponsFragment_ViewBinding(MyCouponsFragment target, View source) {
    this.target = target;

    target.recyclerviewCoupons = Utils.findRequiredViewAsType(source, R.id.recyclerview_coupons, "field 'recyclerviewCoupons'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerviewCoupons = null;
  }
}

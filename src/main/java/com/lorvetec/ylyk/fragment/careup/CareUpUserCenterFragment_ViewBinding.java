/*
 * Connects CareUpUserCenterFragment's view fields to views found by ID in the inflated layout, and
 * clears them again on unbind. Each lookup throws if the ID is missing or the view has the wrong
 * type. unbind may run only once.
 */
package com.lorvetec.ylyk.fragment.careup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class CareUpUserCenterFragment_ViewBinding implements Unbinder {
  private CareUpUserCenterFragment target;

  @UiThread
  public CareUpUserCenterFragment_ViewBinding(CareUpUserCenterFragment target, View source) {
    this.target = target;
    target.myCareRv = Utils.findRequiredViewAsType(source, R.id.my_care_rv, "field 'myCareRv'", RecyclerView.class);
    target.imvNoData = Utils.findRequiredViewAsType(source, R.id.imv_no_data, "field 'imvNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CareUpUserCenterFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // running again.
    this.target = null;

    target.myCareRv = null;
    target.imvNoData = null;
    target.tvNoData = null;
  }
}

/*
 * Connects ForeignMagazineHomeFragment's four view fields to views in the inflated layout by id,
 * and clears them on unbind. The constructor uses the required-view helpers, which throw when an
 * id is missing or the view has the wrong type.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lorvetec.ylyk.R;

public class ForeignMagazineHomeFragment_ViewBinding implements Unbinder {
  private ForeignMagazineHomeFragment target;

  @UiThread
  public ForeignMagazineHomeFragment_ViewBinding(ForeignMagazineHomeFragment target, View source) {
    this.target = target;

    target.layoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetwork'");
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.btnRefreshNetwork = Utils.findRequiredViewAsType(source, R.id.btn_refresh_network, "field 'btnRefreshNetwork'", Button.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForeignMagazineHomeFragment target = this.target;
    // Clearing target first means a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoNetwork = null;
    target.rvIndex = null;
    target.btnRefreshNetwork = null;
    // Once this runs, the fragment's null checks on swipe see the field as null.
    target.swipe = null;
  }
}

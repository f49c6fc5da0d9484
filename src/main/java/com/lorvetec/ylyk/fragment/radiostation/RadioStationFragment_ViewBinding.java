/*
 * Binds the views of a RadioStationFragment to its fields in the ButterKnife style, then clears
 * them again. The constructor looks up every id in the source view and writes the result straight
 * into the target's fields. unbind() nulls the same fields, so after the fragment's view is gone
 * the fragment holds none of its widgets.
 */
package com.lorvetec.ylyk.fragment.radiostation;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.uiview.CustomSwipeToRefresh;

public class RadioStationFragment_ViewBinding implements Unbinder {
  private RadioStationFragment target;

  @UiThread
  public RadioStationFragment_ViewBinding(RadioStationFragment target, View source) {
    this.target = target;

    // Each findRequired call fails with the quoted field description if the id is absent from the
    // layout or the view has the wrong type, so a renamed id shows up when binding rather than
    // later as a null field.
    target.layoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetwork'");
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", CoordinatorLayout.class);
    target.btnRefreshNetwork = Utils.findRequiredViewAsType(source, R.id.btn_refresh_network, "field 'btnRefreshNetwork'", Button.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.imvDownload = Utils.findRequiredViewAsType(source, R.id.imv_download, "field 'imvDownload'", ImageView.class);
    target.imvScannerCode = Utils.findRequiredViewAsType(source, R.id.imv_scanner_code, "field 'imvScannerCode'", ImageView.class);
    target.imvAudio = Utils.findRequiredViewAsType(source, R.id.imv_audio, "field 'imvAudio'", ImageView.class);
    target.indexSearch = Utils.findRequiredViewAsType(source, R.id.index_search, "field 'indexSearch'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CustomSwipeToRefresh.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local variable before clearing the field, so the lines below can
    // still reach the fragment.
    RadioStationFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset here. A new binding must be added to both lists.
    target.layoutNoNetwork = null;
    target.main_content = null;
    target.btnRefreshNetwork = null;
    target.collapsing_toolbar = null;
    target.toolbar = null;
    target.appbar = null;
    target.convenientBanner = null;
    target.rvIndex = null;
    target.imvDownload = null;
    target.imvScannerCode = null;
    target.imvAudio = null;
    target.indexSearch = null;
    target.refresh = null;
  }
}

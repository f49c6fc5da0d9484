/*
 * Connects DiscoverFragment's annotated fields to views found by id in the given layout, and
 * routes clicks on the retry text to onViewClicked through a debouncing listener. unbind reverses
 * this by nulling every bound field and removing the click listener. A second call to unbind
 * throws because target has already been cleared.
 */
package com.lorvetec.ylyk.module.mainDiscover;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvetec.ylyk.widget.FloatWindow;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View connectNetworkView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_connect_network, "field 'tvConnectNetwork' and method 'onViewClicked'");
    target.tvConnectNetwork = Utils.castView(view, R.id.tv_connect_network, "field 'tvConnectNetwork'", TextView.class);
    connectNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_viewGroup, "field 'rlNoContent'", RelativeLayout.class);
    target.fwWindow = Utils.findRequiredViewAsType(source, R.id.fw_window, "field 'fwWindow'", FloatWindow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.rvIndex = null;
    target.refreshLayout = null;
    target.tvConnectNetwork = null;
    target.rlNoContent = null;
    target.fwWindow = null;

    connectNetworkView.setOnClickListener(null);
    connectNetworkView = null;
  }
}

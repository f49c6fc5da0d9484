/*
 * Binds InteractionFragment's view fields to views found by id in the inflated layout, and routes
 * taps on the reconnect text to the fragment's onClick. The constructor sets every field; unbind
 * clears the fields and the click listener and may run only once per binding.
 */
package com.lorvetec.ylyk.module.courseVideoPlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InteractionFragment_ViewBinding implements Unbinder {
  private InteractionFragment target;

  private View connectNetworkView;

  /**
   * Each lookup throws, naming the field, if the id is missing or the view has a different type.
   */
  @UiThread
  public InteractionFragment_ViewBinding(final InteractionFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rlNoContent'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_connect_network, "field 'tvConnectNetwork' and method 'onClick'");
    target.tvConnectNetwork = Utils.castView(view, R.id.tv_connect_network, "field 'tvConnectNetwork'", TextView.class);
    connectNetworkView = view;
    // The debouncing listener ignores a repeated tap until the main thread has re-enabled it after
    // the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.rlNoContent = null;
    target.ivIcon = null;
    target.tvConnectNetwork = null;

    connectNetworkView.setOnClickListener(null);
    connectNetworkView = null;
  }
}

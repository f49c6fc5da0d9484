/*
 * Connects MyInteractionFragment's view fields to views found under the given root view, and
 * routes taps on tv_connect_network to the fragment's onClick. Each lookup throws if its view is
 * missing or has the wrong type. unbind reverses the work: it nulls the fields and detaches the
 * click listener. It may run only once, because a second call throws IllegalStateException.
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

public class MyInteractionFragment_ViewBinding implements Unbinder {
  private MyInteractionFragment target;

  /**
   * Keeps the clicked view so unbind can still detach its listener after the field on the fragment
   * has been nulled.
   */
  private View tvConnectNetworkView;

  @UiThread
  public MyInteractionFragment_ViewBinding(final MyInteractionFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rlNoContent'", RelativeLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // The view is looked up once and then used both for the typed field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_connect_network, "field 'tvConnectNetwork' and method 'onClick'");
    target.tvConnectNetwork = Utils.castView(view, R.id.tv_connect_network, "field 'tvConnectNetwork'", TextView.class);
    tvConnectNetworkView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap does not run onClick twice.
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
    MyInteractionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.rlNoContent = null;
    target.ivIcon = null;
    target.tvConnectNetwork = null;

    // The saved view is used here because tvConnectNetwork on the fragment is already null.
    tvConnectNetworkView.setOnClickListener(null);
    tvConnectNetworkView = null;
  }
}

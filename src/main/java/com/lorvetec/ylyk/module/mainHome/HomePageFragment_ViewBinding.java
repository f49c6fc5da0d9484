/*
 * Wires a HomePageFragment's views into its fields from a source view and clears them again. The
 * constructor looks up each required view and stores it on the target. It also routes taps on the
 * network-connection text through a debouncing listener to the fragment's onViewClicked. unbind
 * must then be called once; it drops those fields and that listener so the fragment stops holding
 * the view tree.
 */
package com.lorvetec.ylyk.module.mainHome;

import android.view.View;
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
import com.lorvetec.ylyk.widget.FloatWindow;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  private View viewConnectNetwork;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    target.rvIndex = Utils.findRequiredViewAsType(source, 2131364063, "field 'rvIndex'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, 2131364639, "field 'tvConnectNetwork' and method 'onViewClicked'");
    target.tvConnectNetwork = Utils.castView(view, 2131364639, "field 'tvConnectNetwork'", TextView.class);
    // Kept here so unbind can still remove the click listener from this view after the target's
    // own field has been nulled.
    viewConnectNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlNoContent = Utils.findRequiredViewAsType(source, 2131363981, "field 'rlNoContent'", RelativeLayout.class);
    target.fwWindow = Utils.findRequiredViewAsType(source, 2131362854, "field 'fwWindow'", FloatWindow.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A second unbind fails fast here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call takes the exception above.
    this.target = null;

    target.rvIndex = null;
    target.refreshLayout = null;
    target.tvConnectNetwork = null;
    target.rlNoContent = null;
    target.fwWindow = null;

    viewConnectNetwork.setOnClickListener(null);
    viewConnectNetwork = null;
  }
}

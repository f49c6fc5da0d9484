/*
 * Binds ManageFragment's annotated view fields to the views with the matching ids in the inflated
 * layout, and wires the manage button's clicks to onClick through a debouncing listener. unbind()
 * reverses this: it nulls the fields, which the fragment's rvList and dtvManage null checks rely
 * on, and detaches the click listener.
 */
package com.lorvetec.ylyk.module.download;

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
import com.lorvetec.ylyk.widget.DrawableTextView;

public class ManageFragment_ViewBinding implements Unbinder {
  private ManageFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field has been nulled.
   */
  private View dtvManageView;

  @UiThread
  public ManageFragment_ViewBinding(final ManageFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, 2131364069, "field 'rvList'", RecyclerView.class);
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, 2131363095, "field 'ivEmptyIcon'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, 2131364712, "field 'tvEmptyHint'", TextView.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, 2131363952, "field 'rlEmptyContent'", RelativeLayout.class);
    // A single lookup serves both the field cast and the click binding, so the button is found
    // once.
    view = Utils.findRequiredView(source, 2131362654, "field 'dtvManage' and method 'onClick'");
    target.dtvManage = Utils.castView(view, 2131362654, "field 'dtvManage'", DrawableTextView.class);
    dtvManageView = view;
    // The debouncing listener drops extra clicks that come right after one another, so a quick
    // double tap does not run the start/stop toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ivEmptyIcon = null;
    target.tvCount = null;
    target.tvEmptyHint = null;
    target.rlEmptyContent = null;
    target.dtvManage = null;

    dtvManageView.setOnClickListener(null);
    dtvManageView = null;
  }
}

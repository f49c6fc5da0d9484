/*
 * Binds the fragment's five annotated views from the inflated layout and clears them again on
 * unbind. findRequiredViewAsType throws while the fragment is being bound if a view is missing or
 * has the wrong type.
 */
package com.lorvetec.ylyk.module.mainMine.space;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MySpaceRecordFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks the bindings as already released.
   */
  private MySpaceRecordFragment target;

  @UiThread
  public MySpaceRecordFragment_ViewBinding(MySpaceRecordFragment target, View source) {
    this.target = target;

    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_emptyIcon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_emptyHint, "field 'tvEmptyHint'", TextView.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_emptyContent, "field 'rlEmptyContent'", RelativeLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySpaceRecordFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmptyIcon = null;
    target.tvEmptyHint = null;
    target.rlEmptyContent = null;
    target.recyclerview = null;
    target.refreshLayout = null;
  }
}

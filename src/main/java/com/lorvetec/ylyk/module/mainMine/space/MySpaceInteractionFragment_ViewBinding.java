/*
 * Connects MySpaceInteractionFragment's @BindView fields to views in its inflated layout and later
 * releases them. The constructor looks up each view by id and assigns it to the matching field,
 * and unbind sets those same fields back to null. The target reference is cleared on the first
 * unbind, so calling unbind a second time throws.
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

public class MySpaceInteractionFragment_ViewBinding implements Unbinder {
  private MySpaceInteractionFragment target;

  @UiThread
  public MySpaceInteractionFragment_ViewBinding(MySpaceInteractionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, naming the field in its message.
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    target.rvSpaceInteraction = Utils.findRequiredViewAsType(source, R.id.rv_space_interaction, "field 'rvSpaceInteraction'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySpaceInteractionFragment target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmptyIcon = null;
    target.tvEmptyHint = null;
    target.rlEmptyContent = null;
    target.rvSpaceInteraction = null;
    target.refreshLayout = null;
  }
}

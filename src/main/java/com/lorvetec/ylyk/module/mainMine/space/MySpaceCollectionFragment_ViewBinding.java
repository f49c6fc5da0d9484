/*
 * Connects the fragment's view fields to views found by id under the given root, and clears them
 * again on unbind. The constructor looks up each id as a required view of the stated type, and
 * unbind sets the same fields to null. Unbinding works once per binding; a second call throws.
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

public class MySpaceCollectionFragment_ViewBinding implements Unbinder {
  private MySpaceCollectionFragment target;

  @UiThread
  public MySpaceCollectionFragment_ViewBinding(MySpaceCollectionFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and the quoted field text
    // names the field in that error.
    target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
    target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
    target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    target.rvSpaceCollection = Utils.findRequiredViewAsType(source, R.id.rv_space_collection, "field 'rvSpaceCollection'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySpaceCollectionFragment target = this.target;
    // A null target means the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmptyIcon = null;
    target.tvEmptyHint = null;
    target.rlEmptyContent = null;
    target.rvSpaceCollection = null;
    target.refreshLayout = null;
  }
}

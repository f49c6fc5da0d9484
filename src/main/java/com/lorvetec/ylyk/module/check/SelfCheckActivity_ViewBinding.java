/*
 * Connects SelfCheckActivity's six view fields to the views with matching IDs inside a given root
 * view, and clears them again. The constructor looks each view up and casts it, and Butter Knife's
 * findRequiredViewAsType throws if a view is missing or has another type. unbind is meant to
 * follow the constructor once; it drops its own target reference before nulling the fields.
 */
package com.lorvetec.ylyk.module.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.livecore.R;

public class SelfCheckActivity_ViewBinding implements Unbinder {
  private SelfCheckActivity target;

  @UiThread
  public SelfCheckActivity_ViewBinding(SelfCheckActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.llWrap = Utils.findRequiredViewAsType(source, R.id.ll_wrap, "field 'llWrap'", NestedScrollView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfCheckActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.tvSend = null;
    target.llWrap = null;
    target.rvContent = null;
    target.rlTop = null;
  }
}

/*
 * Attaches ReadResultActivity's views to its fields by id using ButterKnife's Utils, and wires the
 * back and share views to onViewClicked, which tells them apart by id. Both use
 * DebouncingOnClickListener, which drops clicks that come too close together. Each required lookup
 * throws if the layout lacks the id or the view has another type. unbind reverses all of this.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice.section.result;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.CirclePgBar;

public class ReadResultActivity_ViewBinding implements Unbinder {
  private ReadResultActivity target;

  /**
   * Kept so unbind can detach this view's listener.
   */
  private View backView;

  private View shareView;

  @UiThread
  public ReadResultActivity_ViewBinding(final ReadResultActivity target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.llMakeVideo = Utils.findRequiredViewAsType(source, R.id.ll_make_video, "field 'llMakeVideo'", LinearLayout.class);
    target.cpbLoading = Utils.findRequiredViewAsType(source, R.id.cpb_loading, "field 'cpbLoading'", CirclePgBar.class);
    target.flLoading = Utils.findRequiredViewAsType(source, R.id.fl_loading, "field 'flLoading'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131365041, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadResultActivity target = this.target;
    // The target is cleared before anything else, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.rvContent = null;
    target.llMakeVideo = null;
    target.cpbLoading = null;
    target.flLoading = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}

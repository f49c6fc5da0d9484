/*
 * Wires VideoPlayActivity's player, purchase bar, status, tabs, pager and floating-panel views to
 * their ids under the given root. It sends taps on ll_buy, tv_interaction, iv_back,
 * dtv_subtitle_ctrl and ll_open_vip_float to the activity's single onViewClicked(View), passing
 * along the tapped view. Each lookup throws if a required view is missing or has the wrong type.
 * unbind nulls all twenty-one fields, detaches the five listeners, and may run only once.
 */
package com.lorvetec.ylyk.module.courseVideoPlay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.DrawableTextView;
import com.lorvetec.ylyk.widget.InteractionPushView;
import com.lorvetec.ylyk.widget.TagLayout;
import com.lorvetec.ylyk.widget.txPlayer.SuperPlayerView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  /**
   * These five fields keep the clickable views so unbind can detach their listeners after the
   * activity's fields are nulled.
   */
  private View llBuyView;

  private View tvInteractionView;

  private View ivBackView;

  private View dtvSubtitleCtrlView;

  private View mLlOpenVipFloatView;

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // viewTop is bound as a plain View, so no type check is made.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.spvPlayer = Utils.findRequiredViewAsType(source, R.id.spvPlayer, "field 'spvPlayer'", SuperPlayerView.class);
    target.mFlPlayerRoot = Utils.findRequiredViewAsType(source, R.id.fl_player_root, "field 'mFlPlayerRoot'", FrameLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // Clickable views are looked up first and then cast, so the same view gets both the typed
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'llBuy' and method 'onViewClicked'");
    target.llBuy = Utils.castView(view, R.id.ll_buy, "field 'llBuy'", LinearLayout.class);
    llBuyView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // double tap on buy calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.ipvInputNote = Utils.findRequiredViewAsType(source, R.id.ipvInputNote, "field 'ipvInputNote'", InteractionPushView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    // The same pattern as ll_buy, feeding the same onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.tv_interaction, "field 'tvInteraction' and method 'onViewClicked'");
    target.tvInteraction = Utils.castView(view, R.id.tv_interaction, "field 'tvInteraction'", TextView.class);
    tvInteractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TagLayout.class);
    target.cvpMain = Utils.findRequiredViewAsType(source, R.id.cvp_main, "field 'cvpMain'", CustomViewPager.class);
    // The back button shares onViewClicked with the other four clickable views.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBuyMessage = Utils.findRequiredViewAsType(source, R.id.tv_buy_message, "field 'tvBuyMessage'", TextView.class);
    target.ivGo = Utils.findRequiredViewAsType(source, R.id.ivGo, "field 'ivGo'", ImageView.class);
    // The subtitle control is bound as a DrawableTextView and also routes its taps to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.dtv_subtitle_ctrl, "field 'dtvSubtitleCtrl' and method 'onViewClicked'");
    target.dtvSubtitleCtrl = Utils.castView(view, R.id.dtv_subtitle_ctrl, "field 'dtvSubtitleCtrl'", DrawableTextView.class);
    dtvSubtitleCtrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFloatTitle = Utils.findRequiredViewAsType(source, R.id.tv_float_title, "field 'tvFloatTitle'", TextView.class);
    target.dtvAction = Utils.findRequiredViewAsType(source, R.id.dtv_action, "field 'dtvAction'", DrawableTextView.class);
    // The VIP float panel is the last of the five clickable views.
    view = Utils.findRequiredView(source, R.id.ll_open_vip_float, "field 'mLlOpenVipFloat' and method 'onViewClicked'");
    target.mLlOpenVipFloat = Utils.castView(view, R.id.ll_open_vip_float, "field 'mLlOpenVipFloat'", LinearLayout.class);
    mLlOpenVipFloatView = view;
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
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, a second unbind throws.
    this.target = null;

    target.viewTop = null;
    target.spvPlayer = null;
    target.mFlPlayerRoot = null;
    target.rlBottom = null;
    target.llBuy = null;
    target.rlStatus = null;
    target.tvStatus = null;
    target.ipvInputNote = null;
    target.tvBuy = null;
    target.tvInteraction = null;
    target.tlTabs = null;
    target.cvpMain = null;
    target.ivBack = null;
    target.ivLock = null;
    target.tvPrice = null;
    target.tvBuyMessage = null;
    target.ivGo = null;
    target.dtvSubtitleCtrl = null;
    target.tvFloatTitle = null;
    target.dtvAction = null;
    target.mLlOpenVipFloat = null;

    // Listeners are removed through the saved views because the activity's fields were nulled
    // above.
    llBuyView.setOnClickListener(null);
    llBuyView = null;
    tvInteractionView.setOnClickListener(null);
    tvInteractionView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    dtvSubtitleCtrlView.setOnClickListener(null);
    dtvSubtitleCtrlView = null;
    mLlOpenVipFloatView.setOnClickListener(null);
    mLlOpenVipFloatView = null;
  }
}

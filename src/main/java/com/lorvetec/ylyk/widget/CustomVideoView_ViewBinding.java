package com.lorvetec.ylyk.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.baijiayun.blive.R;

/**
 * Connects CustomVideoView's annotated fields and its click handler to the views inside a given
 * source layout. The constructor looks up each of the eighteen view ids and casts it to the
 * field's type. Five of these views get a DebouncingOnClickListener that forwards to
 * onViewClicked, and they are also kept here so unbind can detach their listeners. unbind clears
 * every target field and these references, and it can run only once.
 */
public class CustomVideoView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private CustomVideoView target;

  /**
   * The five clickable views, held only so unbind can remove their listeners.
   */
  private View ctvVideoView;

  private View ivVideoPlayView;

  private View ivChangeView;

  private View ivBigVideoPlayView;

  private View llButtonView;

  /**
   * Expects CustomVideoView's inflated layout as source; a missing id or a wrong view type makes
   * the ButterKnife Utils lookup throw, and the quoted field description goes into the error
   * message.
   */
  @UiThread
  public CustomVideoView_ViewBinding(final CustomVideoView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ctv_video, "field 'ctvVideo' and method 'onViewClicked'");
    target.ctvVideo = Utils.castView(view, R.id.ctv_video, "field 'ctvVideo'", CustomTextureView.class);
    ctvVideoView = view;
    // The debouncing listener drops a click that follows another before ButterKnife enables clicks
    // again, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single step.
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    target.lavLoading = Utils.findRequiredViewAsType(source, R.id.lav_loading, "field 'lavLoading'", LottieAnimationView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.ivPlaySmall = Utils.findRequiredViewAsType(source, R.id.iv_play_small, "field 'ivPlaySmall'", ImageView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    target.rlCtrl = Utils.findRequiredViewAsType(source, R.id.rl_ctrl, "field 'rlCtrl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_video_play, "field 'ivVideoPlay' and method 'onViewClicked'");
    target.ivVideoPlay = Utils.castView(view, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
    ivVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field 'tvCurrentPosition'", TextView.class);
    target.csbVideo = Utils.findRequiredViewAsType(source, R.id.csb_video, "field 'csbVideo'", CustomSeekBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onViewClicked'");
    target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
    ivChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCtrl = Utils.findRequiredViewAsType(source, R.id.ll_ctrl, "field 'llCtrl'", LinearLayout.class);
    target.cvVideo = Utils.findRequiredViewAsType(source, R.id.cv_video, "field 'cvVideo'", CardView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", CustomImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_big_video_play, "field 'ivBigVideoPlay' and method 'onViewClicked'");
    target.ivBigVideoPlay = Utils.castView(view, R.id.iv_big_video_play, "field 'ivBigVideoPlay'", ImageView.class);
    ivBigVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_button, "field 'llButton' and method 'onViewClicked'");
    target.llButton = Utils.castView(view, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    llButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because the first call nulled target. Fields are
   * cleared first; the listeners are then removed so the views no longer call into the old target.
   */
  @Override
  @CallSuper
  public void unbind() {
    CustomVideoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvVideo = null;
    target.llPlay = null;
    target.lavLoading = null;
    target.tvMessage = null;
    target.ivPlaySmall = null;
    target.tvButton = null;
    target.rlMessage = null;
    target.rlCtrl = null;
    target.ivVideoPlay = null;
    target.tvCurrentPosition = null;
    target.csbVideo = null;
    target.tvDuration = null;
    target.ivChange = null;
    target.llCtrl = null;
    target.cvVideo = null;
    target.ivCover = null;
    target.ivBigVideoPlay = null;
    target.llButton = null;

    // Removing the listener drops the anonymous class's captured reference to target.
    ctvVideoView.setOnClickListener(null);
    ctvVideoView = null;
    ivVideoPlayView.setOnClickListener(null);
    ivVideoPlayView = null;
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
    ivBigVideoPlayView.setOnClickListener(null);
    ivBigVideoPlayView = null;
    llButtonView.setOnClickListener(null);
    llButtonView = null;
  }
}

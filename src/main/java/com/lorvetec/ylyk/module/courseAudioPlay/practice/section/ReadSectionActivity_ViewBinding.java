/*
 * Connects ReadSectionActivity's view fields to views found under a source view, and sends clicks
 * from twenty of those views to the single target.onViewClicked. The constructor looks up each
 * view, casts it to the field's type, and stores it in the activity. For clickable views it also
 * keeps the raw view in a private field and attaches a DebouncingOnClickListener. unbind must run
 * at most once after construction. It clears the activity's fields, removes every listener through
 * the private fields, and drops them.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice.section;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.CustomViewPager;

public class ReadSectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. unbind checks it to detect a second call.
   */
  private ReadSectionActivity target;

  /**
   * This and the other private View fields exist only so unbind can remove the listeners. Four of
   * them (back, close setting, speed close and the two masks) have no matching activity field.
   */
  private View llReadSettingView;

  private View ivPlayView;

  private View ivListView;

  private View ivNextPageView;

  private View ivLastPageView;

  private View lavRecordView;

  private View tvSpeedView;

  private View tvMakeVideoView;

  private View rlReadSettingView;

  private View viewSettingView;

  private View tvSpeed80View;

  private View tvSpeed100View;

  private View tvSpeed125View;

  private View tvSpeed150View;

  private View tvSpeed200View;

  private View ivBackView;

  private View closeSettingView;

  private View speedCloseView;

  private View speedMaskView;

  private View pageMaskView;

  @UiThread
  public ReadSectionActivity_ViewBinding(final ReadSectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is not found or the view is
    // not a RelativeLayout. The quoted description is used in that message.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.read_section_rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.rlCtrl = Utils.findRequiredViewAsType(source, R.id.read_section_rl_ctrl, "field 'rlCtrl'", RelativeLayout.class);
    // Found once as a plain View so the same instance can get the listener and be kept for unbind.
    // castView then checks its type before it is assigned to the field.
    view = Utils.findRequiredView(source, R.id.read_section_ll_read_setting, "field 'llReadSetting' and method 'onViewClicked'");
    target.llReadSetting = Utils.castView(view, R.id.read_section_ll_read_setting, "field 'llReadSetting'", LinearLayout.class);
    llReadSettingView = view;
    // Every listener calls the same activity method with the clicked view, so the activity must
    // tell the actions apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Kept as a plain View with no cast, because the field needs no specific type.
    target.view_top = Utils.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.flTips = Utils.findRequiredViewAsType(source, R.id.read_section_fl_tips, "field 'flTips'", FrameLayout.class);
    target.cvpContent = Utils.findRequiredViewAsType(source, R.id.cvpContent, "field 'cvpContent'", CustomViewPager.class);
    // The page-level play button is bound both as a typed field and as a click source.
    view = Utils.findRequiredView(source, R.id.ivPlay, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list button follows the same find, cast, keep and listen order as the other click
    // sources.
    view = Utils.findRequiredView(source, R.id.ivList, "field 'ivList' and method 'onViewClicked'");
    target.ivList = Utils.castView(view, R.id.ivList, "field 'ivList'", ImageView.class);
    ivListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The next and previous page buttons both route to onViewClicked; only the view passed tells
    // them apart.
    view = Utils.findRequiredView(source, R.id.ivNextPage, "field 'ivNextPage' and method 'onViewClicked'");
    target.ivNextPage = Utils.castView(view, R.id.ivNextPage, "field 'ivNextPage'", ImageView.class);
    ivNextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLastPage, "field 'ivLastPage' and method 'onViewClicked'");
    target.ivLastPage = Utils.castView(view, R.id.ivLastPage, "field 'ivLastPage'", ImageView.class);
    ivLastPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The recording animation view is itself clickable, so taps on it reach onViewClicked as well.
    view = Utils.findRequiredView(source, R.id.lavRecord, "field 'lavRecord' and method 'onViewClicked'");
    target.lavRecord = Utils.castView(view, R.id.lavRecord, "field 'lavRecord'", LottieAnimationView.class);
    lavRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The status and mode texts are display-only, so they get no listener and no private field.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReadMode = Utils.findRequiredViewAsType(source, R.id.read_section_tv_read_mode, "field 'tvReadMode'", TextView.class);
    // The speed label opens the speed options through the shared click handler.
    view = Utils.findRequiredView(source, R.id.tvSpeed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tvSpeed, "field 'tvSpeed'", TextView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tvCurrentPage, "field 'tvCurrentPage'", TextView.class);
    // The make-video action is routed through the same handler as every other click.
    view = Utils.findRequiredView(source, R.id.tvMakeVideo, "field 'tvMakeVideo' and method 'onViewClicked'");
    target.tvMakeVideo = Utils.castView(view, R.id.tvMakeVideo, "field 'tvMakeVideo'", TextView.class);
    tvMakeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Page count, page controls and the four mode icons are bound as fields only; clicks on them
    // are not routed here.
    target.tvPageCount = Utils.findRequiredViewAsType(source, R.id.tvPageCount, "field 'tvPageCount'", TextView.class);
    target.llChangePage = Utils.findRequiredViewAsType(source, R.id.read_section_ll_change_page, "field 'llChangePage'", LinearLayout.class);
    target.ivLow = Utils.findRequiredViewAsType(source, R.id.ivLow, "field 'ivLow'", ImageView.class);
    target.ivMiddle = Utils.findRequiredViewAsType(source, R.id.ivMiddle, "field 'ivMiddle'", ImageView.class);
    target.ivHigh = Utils.findRequiredViewAsType(source, R.id.ivHigh, "field 'ivHigh'", ImageView.class);
    target.ivDiy = Utils.findRequiredViewAsType(source, R.id.ivDiy, "field 'ivDiy'", ImageView.class);
    target.viewModeSetting = Utils.findRequiredView(source, R.id.view_mode_setting, "field 'viewModeSetting'");
    // The settings panel root is clickable, so taps on it reach onViewClicked with this view.
    view = Utils.findRequiredView(source, R.id.read_section_rl_read_setting, "field 'rlReadSetting' and method 'onViewClicked'");
    target.rlReadSetting = Utils.castView(view, R.id.read_section_rl_read_setting, "field 'rlReadSetting'", RelativeLayout.class);
    rlReadSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clSpeedSetting = Utils.findRequiredViewAsType(source, R.id.read_section_cl_speed_setting, "field 'clSpeedSetting'", ConstraintLayout.class);
    target.flSpeedSetting = Utils.findRequiredViewAsType(source, R.id.read_section_fl_speed_setting, "field 'flSpeedSetting'", FrameLayout.class);
    // Assigned without castView because the field is a plain View, but it still gets a listener.
    view = Utils.findRequiredView(source, R.id.view_setting, "field 'viewSetting' and method 'onViewClicked'");
    target.viewSetting = view;
    viewSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSpeedIcon = Utils.findRequiredViewAsType(source, R.id.ivSpeedIcon, "field 'ivSpeedIcon'", ImageView.class);
    // Each of the five speed options has its own listener and private field, so unbind can clear
    // each one separately.
    view = Utils.findRequiredView(source, R.id.tvSpeed80, "field 'tvSpeed80' and method 'onViewClicked'");
    target.tvSpeed80 = Utils.castView(view, R.id.tvSpeed80, "field 'tvSpeed80'", TextView.class);
    tvSpeed80View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpeed100, "field 'tvSpeed100' and method 'onViewClicked'");
    target.tvSpeed100 = Utils.castView(view, R.id.tvSpeed100, "field 'tvSpeed100'", TextView.class);
    tvSpeed100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpeed125, "field 'tvSpeed125' and method 'onViewClicked'");
    target.tvSpeed125 = Utils.castView(view, R.id.tvSpeed125, "field 'tvSpeed125'", TextView.class);
    tvSpeed125View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpeed150, "field 'tvSpeed150' and method 'onViewClicked'");
    target.tvSpeed150 = Utils.castView(view, R.id.tvSpeed150, "field 'tvSpeed150'", TextView.class);
    tvSpeed150View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSpeed200, "field 'tvSpeed200' and method 'onViewClicked'");
    target.tvSpeed200 = Utils.castView(view, R.id.tvSpeed200, "field 'tvSpeed200'", TextView.class);
    tvSpeed200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button is bound only for its click. No activity field holds it, so the private
    // field is its only reference here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close button for the settings panel is click-only, like the back button.
    view = Utils.findRequiredView(source, R.id.read_section_iv_close_setting, "method 'onViewClicked'");
    closeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close button for the speed panel is click-only.
    view = Utils.findRequiredView(source, R.id.read_section_iv_speed_close, "method 'onViewClicked'");
    speedCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The speed mask and the page mask take clicks too, so taps outside a panel reach
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.read_section_view_speed_mask, "method 'onViewClicked'");
    speedMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The page mask is the last click source; it is bound with the same click-only pattern.
    view = Utils.findRequiredView(source, R.id.read_section_view_page_mask, "method 'onViewClicked'");
    pageMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadSectionActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeated call fails fast even if a later step
    // throws.
    this.target = null;

    // Nulling the activity's fields lets it stop holding views after unbinding.
    target.rlRoot = null;
    target.rlCtrl = null;
    target.llReadSetting = null;
    target.view_top = null;
    target.flTips = null;
    target.cvpContent = null;
    target.ivPlay = null;
    target.ivList = null;
    target.ivNextPage = null;
    target.ivLastPage = null;
    target.lavRecord = null;
    target.tvStatus = null;
    target.tvReadMode = null;
    target.tvSpeed = null;
    target.tvCurrentPage = null;
    target.tvMakeVideo = null;
    target.tvPageCount = null;
    target.llChangePage = null;
    target.ivLow = null;
    target.ivMiddle = null;
    target.ivHigh = null;
    target.ivDiy = null;
    target.viewModeSetting = null;
    target.rlReadSetting = null;
    target.clSpeedSetting = null;
    target.flSpeedSetting = null;
    target.viewSetting = null;
    target.ivSpeedIcon = null;
    target.tvSpeed80 = null;
    target.tvSpeed100 = null;
    target.tvSpeed125 = null;
    target.tvSpeed150 = null;
    target.tvSpeed200 = null;

    // Listeners are removed before each reference is dropped, so the views no longer hold
    // listeners that capture the activity.
    llReadSettingView.setOnClickListener(null);
    llReadSettingView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivListView.setOnClickListener(null);
    ivListView = null;
    ivNextPageView.setOnClickListener(null);
    ivNextPageView = null;
    ivLastPageView.setOnClickListener(null);
    ivLastPageView = null;
    lavRecordView.setOnClickListener(null);
    lavRecordView = null;
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
    tvMakeVideoView.setOnClickListener(null);
    tvMakeVideoView = null;
    rlReadSettingView.setOnClickListener(null);
    rlReadSettingView = null;
    viewSettingView.setOnClickListener(null);
    viewSettingView = null;
    tvSpeed80View.setOnClickListener(null);
    tvSpeed80View = null;
    tvSpeed100View.setOnClickListener(null);
    tvSpeed100View = null;
    tvSpeed125View.setOnClickListener(null);
    tvSpeed125View = null;
    tvSpeed150View.setOnClickListener(null);
    tvSpeed150View = null;
    tvSpeed200View.setOnClickListener(null);
    tvSpeed200View = null;
    // The click-only views are released the same way, though the activity never held them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    closeSettingView.setOnClickListener(null);
    closeSettingView = null;
    speedCloseView.setOnClickListener(null);
    speedCloseView = null;
    speedMaskView.setOnClickListener(null);
    speedMaskView = null;
    pageMaskView.setOnClickListener(null);
    pageMaskView = null;
  }
}

/*
 * Binds ShareContentView to its inflated layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it in the target's package-private field. For
 * clickable views it installs a DebouncingOnClickListener that forwards to target.onClick, and it
 * keeps those views in private fields so unbind can detach their listeners. unbind clears the
 * target's fields and those listeners once, nulling the target reference first so that a second
 * call throws IllegalStateException.
 */
package com.lorvetec.ylyk.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableImageView;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableLinearLayout;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableRelativeLayout;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableTextView;

public class ShareContentView_ViewBinding implements Unbinder {
  /**
   * The bound view; unbind sets it to null to mark the bindings as cleared.
   */
  private ShareContentView target;

  /**
   * Each view that received a click listener is kept here, because iv_save, iv_share_wechat and
   * iv_share_timeline have no field on the target through which unbind could reach them.
   */
  private View viewShareClose;

  private View viewColorWhite;

  private View viewColorBlack;

  private View viewColorGreen;

  private View viewColorYellow;

  private View viewClose;

  private View viewSave;

  private View viewShareWechat;

  private View viewShareTimeline;

  @UiThread
  public ShareContentView_ViewBinding(final ShareContentView target, View source) {
    this.target = target;

    View view;
    target.viewT = Utils.findRequiredView(source, R.id.view_t, "field 'viewT'");
    // The description names both the field and the method, so the error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.iv_share_close, "field 'ivShareClose' and method 'onClick'");
    target.ivShareClose = Utils.castView(view, R.id.iv_share_close, "field 'ivShareClose'", SkinnableImageView.class);
    viewShareClose = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_color_white, "field 'ivColorWhite' and method 'onClick'");
    target.ivColorWhite = Utils.castView(view, R.id.iv_color_white, "field 'ivColorWhite'", ImageView.class);
    viewColorWhite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_color_black, "field 'ivColorBlack' and method 'onClick'");
    target.ivColorBlack = Utils.castView(view, R.id.iv_color_black, "field 'ivColorBlack'", ImageView.class);
    viewColorBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // viewLine is declared as a plain View, so the lookup alone fits it without a cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.iv_color_green, "field 'ivColorGreen' and method 'onClick'");
    target.ivColorGreen = Utils.castView(view, R.id.iv_color_green, "field 'ivColorGreen'", ImageView.class);
    viewColorGreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_color_yellow, "field 'ivColorYellow' and method 'onClick'");
    target.ivColorYellow = Utils.castView(view, R.id.iv_color_yellow, "field 'ivColorYellow'", ImageView.class);
    viewColorYellow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call for views that have a field
    // but no click handler.
    target.ivCurrent = Utils.findRequiredViewAsType(source, R.id.iv_current, "field 'ivCurrent'", ImageView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.ivBarcode = Utils.findRequiredViewAsType(source, R.id.iv_barcode, "field 'ivBarcode'", ImageView.class);
    target.tvSlogan = Utils.findRequiredViewAsType(source, R.id.tv_slogan, "field 'tvSlogan'", TextView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.llCardBg = Utils.findRequiredViewAsType(source, R.id.ll_card_bg, "field 'llCardBg'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", SkinnableTextView.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onClick'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", SkinnableTextView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llShareRoot = Utils.findRequiredViewAsType(source, R.id.ll_share_root, "field 'llShareRoot'", SkinnableLinearLayout.class);
    target.rlShareBg = Utils.findRequiredViewAsType(source, R.id.rl_share_bg, "field 'rlShareBg'", SkinnableRelativeLayout.class);
    target.nsvCard = Utils.findRequiredViewAsType(source, R.id.nsv_card, "field 'nsvCard'", NestedScrollView.class);
    // These three views have click handlers but no field on the target, so only the listener is
    // installed and the view is kept here.
    view = Utils.findRequiredView(source, R.id.iv_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_wechat, "method 'onClick'");
    viewShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_timeline, "method 'onClick'");
    viewShareTimeline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareContentView target = this.target;
    // A second call finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any ShareContentView method that reaches one of these fields meets null.
    target.viewT = null;
    target.ivShareClose = null;
    target.ivColorWhite = null;
    target.ivColorBlack = null;
    target.viewLine = null;
    target.ivColorGreen = null;
    target.ivColorYellow = null;
    target.ivCurrent = null;
    target.ivPoint = null;
    target.tvText = null;
    target.tvContent = null;
    target.tvSource = null;
    target.tvTeacher = null;
    target.ivBarcode = null;
    target.tvSlogan = null;
    target.ivLogo = null;
    target.ivCover = null;
    target.llCardBg = null;
    target.tvTitle = null;
    target.flBg = null;
    target.tvClose = null;
    target.llShareRoot = null;
    target.rlShareBg = null;
    target.nsvCard = null;

    // Listeners are removed before the stored views are dropped, so those views no longer call
    // back into the target.
    viewShareClose.setOnClickListener(null);
    viewShareClose = null;
    viewColorWhite.setOnClickListener(null);
    viewColorWhite = null;
    viewColorBlack.setOnClickListener(null);
    viewColorBlack = null;
    viewColorGreen.setOnClickListener(null);
    viewColorGreen = null;
    viewColorYellow.setOnClickListener(null);
    viewColorYellow = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewShareWechat.setOnClickListener(null);
    viewShareWechat = null;
    viewShareTimeline.setOnClickListener(null);
    viewShareTimeline = null;
  }
}

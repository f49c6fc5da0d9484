/*
 * Connects SettingActivity's fields to views under a root view and sends clicks on the three skin
 * icons and the close control to onViewClicked. Every lookup is required and throws if the id is
 * missing or the view has the wrong type. unbind() may run only once: it nulls the activity's
 * fields, removes the four listeners, and throws if bindings were already cleared.
 */
package com.lorvetec.ylyk.module.courseAudioPlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.livecore.R;
import com.lorvetec.ylyk.widget.CustomSeekBar;
import com.lorvetec.ylyk.widget.ISwitch;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableRelativeLayout;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each *View field keeps a clickable view so unbind() can still remove its listener after the
   * activity's field is nulled.
   */
  private View ivSkinWhiteView;

  private View ivSkinYellowView;

  private View ivSkinBlackView;

  /**
   * Kept only for unbind(), since the close control has no field on the activity.
   */
  private View ivCloseView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The first six lookups only assign fields and add no listener.
    target.rlSettingRoot = Utils.findRequiredViewAsType(source, 2131364003, "field 'rlSettingRoot'", SkinnableRelativeLayout.class);
    target.viewTop = Utils.findRequiredView(source, 2131365294, "field 'viewTop'");
    target.swKeepScreenOn = Utils.findRequiredViewAsType(source, 2131364355, "field 'swKeepScreenOn'", ISwitch.class);
    target.csbTextSize = Utils.findRequiredViewAsType(source, 2131362504, "field 'csbTextSize'", CustomSeekBar.class);
    target.tvEnglish = Utils.findRequiredViewAsType(source, 2131364715, "field 'tvEnglish'", TextView.class);
    target.tvChinese = Utils.findRequiredViewAsType(source, 2131364612, "field 'tvChinese'", TextView.class);
    // The icon is looked up once, cast for the activity field and kept in ivSkinWhiteView, so the
    // listener and unbind() act on the same view.
    view = Utils.findRequiredView(source, 2131363224, "field 'ivSkinWhite' and method 'onViewClicked'");
    target.ivSkinWhite = Utils.castView(view, 2131363224, "field 'ivSkinWhite'", ImageView.class);
    ivSkinWhiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363225, "field 'ivSkinYellow' and method 'onViewClicked'");
    target.ivSkinYellow = Utils.castView(view, 2131363225, "field 'ivSkinYellow'", ImageView.class);
    ivSkinYellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363223, "field 'ivSkinBlack' and method 'onViewClicked'");
    target.ivSkinBlack = Utils.castView(view, 2131363223, "field 'ivSkinBlack'", ImageView.class);
    ivSkinBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close id is taken from the same imported R class that SettingActivity compares against,
    // so the id the handler sees matches the one bound here.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    SettingActivity target = this.target;
    // A second unbind() finds null here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call throws instead of touching the views again.
    this.target = null;

    target.rlSettingRoot = null;
    target.viewTop = null;
    target.swKeepScreenOn = null;
    target.csbTextSize = null;
    target.tvEnglish = null;
    target.tvChinese = null;
    target.ivSkinWhite = null;
    target.ivSkinYellow = null;
    target.ivSkinBlack = null;

    // Removing each listener drops its captured reference to the activity from the view; the field
    // is then nulled.
    ivSkinWhiteView.setOnClickListener(null);
    ivSkinWhiteView = null;
    ivSkinYellowView.setOnClickListener(null);
    ivSkinYellowView = null;
    ivSkinBlackView.setOnClickListener(null);
    ivSkinBlackView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

/*
 * Binds NotifySettingActivity with Butterknife. The constructor stores the sw_notify view on the
 * activity as an ISwitch and wires it and iv_back with debouncing listeners that both call
 * target.onClick(v). unbind() reverses this and throws if called a second time.
 */
package com.lorvetec.ylyk.module.mainMine.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.ISwitch;

public class NotifySettingActivity_ViewBinding implements Unbinder {
  private NotifySettingActivity target;

  private View viewSwNotify;

  private View viewBack;

  @UiThread
  public NotifySettingActivity_ViewBinding(final NotifySettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sw_notify, "field 'swNotify' and method 'onClick'");
    // castView throws IllegalStateException if sw_notify is not an ISwitch. The same view is kept
    // in viewSwNotify so its listener can be removed in unbind().
    target.swNotify = Utils.castView(view, R.id.sw_notify, "field 'swNotify'", ISwitch.class);
    viewSwNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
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
    NotifySettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the switch is stored on the activity, so it is the only activity field to clear.
    target.swNotify = null;

    viewSwNotify.setOnClickListener(null);
    viewSwNotify = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

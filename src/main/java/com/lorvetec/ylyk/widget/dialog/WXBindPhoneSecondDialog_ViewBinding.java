/*
 * Generated binder for WXBindPhoneSecondDialog. It looks up the title, content, cancel and
 * phone-login views in the given root and stores them in the dialog's fields. Both clickable views
 * forward to the dialog's onViewClicked. unbind clears the fields and the listeners; it may be
 * called once, and a repeat throws because target is already null.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.livecore.R;

public class WXBindPhoneSecondDialog_ViewBinding implements Unbinder {
  private WXBindPhoneSecondDialog target;

  /**
   * Held separately so unbind can remove the listener even after the dialog's tvCancel field has
   * been set to null.
   */
  private View cancelView;

  private View phoneLoginView;

  @UiThread
  public WXBindPhoneSecondDialog_ViewBinding(final WXBindPhoneSecondDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that message.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the current
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_login, "field 'tvPhoneLogin' and method 'onViewClicked'");
    target.tvPhoneLogin = Utils.castView(view, R.id.tv_phone_login, "field 'tvPhoneLogin'", TextView.class);
    phoneLoginView = view;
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
    WXBindPhoneSecondDialog target = this.target;
    // Reading target into a local first lets this guard catch a second unbind before anything is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvPhoneLogin = null;

    // Clearing the listeners releases the anonymous handlers that reference the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
  }
}

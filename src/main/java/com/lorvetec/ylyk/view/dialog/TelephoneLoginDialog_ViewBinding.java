/*
 * Wires the views of TelephoneLoginDialog from a root view. Three views are only looked up, and
 * nine clickable views are stored in the dialog and given a listener that forwards to its
 * onViewClicked, which must tell them apart by id. Each clickable view is also kept in a private
 * field, so unbind can detach its listener after nulling the dialog's twelve fields. The
 * constructor runs on the UI thread and needs a layout that holds every id, and unbind may run
 * only once.
 */
package com.lorvetec.ylyk.view.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class TelephoneLoginDialog_ViewBinding implements Unbinder {
  private TelephoneLoginDialog target;

  /**
   * These view references exist so unbind can remove listeners after the dialog's own fields have
   * been nulled.
   */
  private View clearView;

  private View windowView;

  private View codeView;

  private View textView2View;

  private View loginView;

  private View protocolView;

  private View otherPassView;

  private View closeView;

  private View countryCodeView;

  @UiThread
  public TelephoneLoginDialog_ViewBinding(TelephoneLoginDialog target, View source) {
    this.target = target;

    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
    // Reused for each clickable view. findRequiredView fetches it untyped, castView checks its
    // type, and the same instance then gets the listener.
    View view;
    // The description string appears in the error when the id is missing, naming both the field
    // and the method this view feeds.
    view = Utils.findRequiredView(source, R.id.imv_clear, "field 'imvClear' and method 'onViewClicked'");
    target.imvClear = Utils.castView(view, R.id.imv_clear, "field 'imvClear'", ImageView.class);
    clearView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so one burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.window, "field 'window' and method 'onViewClicked'");
    target.window = Utils.castView(view, R.id.window, "field 'window'", LinearLayout.class);
    windowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up without a listener, like etTelephone and title: these views are stored but never
    // forward clicks.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView2, "field 'textView2' and method 'onViewClicked'");
    target.textView2 = Utils.castView(view, R.id.textView2, "field 'textView2'", TextView.class);
    textView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protol, "field 'tvProtol' and method 'onViewClicked'");
    target.tvProtol = Utils.castView(view, R.id.tv_protol, "field 'tvProtol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_pass, "field 'otherPass' and method 'onViewClicked'");
    target.otherPass = Utils.castView(view, R.id.other_pass, "field 'otherPass'", TextView.class);
    otherPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_close, "field 'imv_close' and method 'onViewClicked'");
    target.imv_close = Utils.castView(view, R.id.imv_close, "field 'imv_close'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.country_code, "field 'countryCode' and method 'onViewClicked'");
    target.countryCode = Utils.castView(view, R.id.country_code, "field 'countryCode'", TextView.class);
    countryCodeView = view;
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
    TelephoneLoginDialog target = this.target;
    // Nulling target first means a second call stops here, before it can reach listener fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTelephone = null;
    target.imvClear = null;
    target.window = null;
    target.etPassword = null;
    target.tvCode = null;
    target.textView2 = null;
    target.tvLogin = null;
    target.tvProtol = null;
    target.otherPass = null;
    target.title = null;
    target.imv_close = null;
    target.countryCode = null;

    // The anonymous listeners capture target, so removing them stops views that outlive this
    // binding from keeping the dialog reachable.
    clearView.setOnClickListener(null);
    clearView = null;
    windowView.setOnClickListener(null);
    windowView = null;
    codeView.setOnClickListener(null);
    codeView = null;
    textView2View.setOnClickListener(null);
    textView2View = null;
    loginView.setOnClickListener(null);
    loginView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    otherPassView.setOnClickListener(null);
    otherPassView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    countryCodeView.setOnClickListener(null);
    countryCodeView = null;
  }
}

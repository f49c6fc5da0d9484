/*
 * Connects the layout's views to LoginPhoneActivity fields and sends clicks on five of them to
 * onViewClicked, in the pattern ButterKnife generates. The constructor finds each view by id in
 * the source view and casts it to the field's type; findRequiredView throws when a view is
 * missing. The clickable views are also kept in fields so that unbind can detach their listeners.
 * unbind clears the target's fields and listeners, and it can run only once.
 */
package com.lorvetec.ylyk.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.baijiayun.blive.R;
import com.lorvetec.ylyk.widget.PhoneEditText;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a second unbind call finds null and throws IllegalStateException.
   */
  private LoginPhoneActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View viewLoginPhoneBack;

  private View viewLoginAreaTriangle;

  private View viewLoginPhoneCode;

  private View viewLoginBtnWechat;

  private View viewClear;

  @UiThread
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_login_phone_back, "field 'ivLoginPhoneBack' and method 'onViewClicked'");
    target.ivLoginPhoneBack = Utils.castView(view, R.id.iv_login_phone_back, "field 'ivLoginPhoneBack'", ImageView.class);
    viewLoginPhoneBack = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_area_triangle, "field 'llLoginAreaTriangle' and method 'onViewClicked'");
    target.llLoginAreaTriangle = Utils.castView(view, R.id.ll_login_area_triangle, "field 'llLoginAreaTriangle'", LinearLayout.class);
    viewLoginAreaTriangle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", PhoneEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_phone_code, "field 'tvLoginPhoneCode' and method 'onViewClicked'");
    target.tvLoginPhoneCode = Utils.castView(view, R.id.tv_login_phone_code, "field 'tvLoginPhoneCode'", TextView.class);
    viewLoginPhoneCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_btn_wechat, "field 'ivLoginBtnWechat' and method 'onViewClicked'");
    target.ivLoginBtnWechat = Utils.castView(view, R.id.iv_login_btn_wechat, "field 'ivLoginBtnWechat'", ImageView.class);
    viewLoginBtnWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLoginArea = Utils.findRequiredViewAsType(source, R.id.tv_login_area, "field 'tvLoginArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_clear, "field 'imvClear' and method 'onViewClicked'");
    target.imvClear = Utils.castView(view, R.id.imv_clear, "field 'imvClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOtherLoginTxt = Utils.findRequiredViewAsType(source, R.id.tv_other_login_txt, "field 'tvOtherLoginTxt'", TextView.class);
    target.tvPhoneRegister = Utils.findRequiredViewAsType(source, R.id.tv_phone_register, "field 'tvPhoneRegister'", TextView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the target's fields be cleared after the field reference is already
    // null.
    LoginPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginPhoneBack = null;
    target.llLoginAreaTriangle = null;
    target.etLoginPhone = null;
    target.tvLoginPhoneCode = null;
    target.ivLoginBtnWechat = null;
    target.tvLoginArea = null;
    target.imvClear = null;
    target.tvOtherLoginTxt = null;
    target.tvPhoneRegister = null;
    target.animationView = null;

    // Removing the listeners stops the views from holding the anonymous listeners that reference
    // the activity.
    viewLoginPhoneBack.setOnClickListener(null);
    viewLoginPhoneBack = null;
    viewLoginAreaTriangle.setOnClickListener(null);
    viewLoginAreaTriangle = null;
    viewLoginPhoneCode.setOnClickListener(null);
    viewLoginPhoneCode = null;
    viewLoginBtnWechat.setOnClickListener(null);
    viewLoginBtnWechat = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}

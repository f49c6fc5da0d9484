/*
 * Butter Knife binding for VerificationCodeActivity. The constructor finds the five bound views
 * and assigns them to the activity's fields. It also routes clicks on the re-acquire link, the
 * complete button and the back icon to onViewClicked. Those three views are kept here so that
 * unbind can detach their listeners after nulling the fields. unbind may run only once.
 */
package com.lorvetec.ylyk.module.login.verificationCode;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.widget.InputCodeView;

public class VerificationCodeActivity_ViewBinding implements Unbinder {
  private VerificationCodeActivity target;

  /**
   * Kept only so unbind can remove the listener. The same applies to the other two view fields
   * below.
   */
  private View tvReacquireView;

  private View btnCompleteView;

  private View ivBackView;

  @UiThread
  public VerificationCodeActivity_ViewBinding(final VerificationCodeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because each one needs both a field cast and a listener.
    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.icvCode = Utils.findRequiredViewAsType(source, R.id.icv_code, "field 'icvCode'", InputCodeView.class);
    // The lookup and the cast are separate so the plain View stays available for the listener and
    // for the field below.
    view = Utils.findRequiredView(source, R.id.tv_re_acquire, "field 'tvReacquire' and method 'onViewClicked'");
    target.tvReacquire = Utils.castView(view, R.id.tv_re_acquire, "field 'tvReacquire'", TextView.class);
    tvReacquireView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous bound click has
    // been released, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'onViewClicked'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon gets only a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, com.baijiayun.liveshow.ui.R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    VerificationCodeActivity target = this.target;
    // A second unbind throws, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.rlLoading = null;
    target.icvCode = null;
    target.tvReacquire = null;
    target.btnComplete = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // listeners.
    tvReacquireView.setOnClickListener(null);
    tvReacquireView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

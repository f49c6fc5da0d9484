/*
 * Fills OpenSettingDialog's confirm, cancel and wrapper fields from the inflated layout by id,
 * failing on a missing id or a wrong view type, and clears them on unbind. It sets no listeners;
 * the dialog adds those in bindData. A second unbind throws IllegalStateException, because the
 * first one nulls target.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.blive.R;

public class OpenSettingDialog_ViewBinding implements Unbinder {
  private OpenSettingDialog target;

  @UiThread
  public OpenSettingDialog_ViewBinding(OpenSettingDialog target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tvWrap = Utils.findRequiredViewAsType(source, R.id.tv_wrap, "field 'tvWrap'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above instead of clearing fields
    // twice.
    this.target = null;

    target.tvConfirm = null;
    target.tv_cancel = null;
    target.tvWrap = null;
  }
}

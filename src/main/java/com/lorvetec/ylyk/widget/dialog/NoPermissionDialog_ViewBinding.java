/*
 * Assigns the title, confirm and wrapper views of NoPermissionDialog from the inflated layout by
 * id, and nulls them again on unbind. Each lookup fails if the id is missing or the view has
 * another type. unbind may run only once; a second call throws IllegalStateException.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class NoPermissionDialog_ViewBinding implements Unbinder {
  private NoPermissionDialog target;

  @UiThread
  public NoPermissionDialog_ViewBinding(NoPermissionDialog target, View source) {
    this.target = target;

    // No click listeners are set here. NoPermissionDialog wires the confirm button itself in
    // bindData.
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvWrap = Utils.findRequiredViewAsType(source, R.id.tv_wrap, "field 'tvWrap'", LinearLayout.class);
    target.mTvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'mTvDialogTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoPermissionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvWrap = null;
    target.mTvDialogTitle = null;
  }
}

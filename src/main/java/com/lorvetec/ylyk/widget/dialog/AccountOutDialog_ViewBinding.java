/*
 * Assigns AccountOutDialog's three view fields from the source view by id, and
 * findRequiredViewAsType throws if any id is missing or has the wrong type. unbind sets those
 * fields to null and drops the target, so calling unbind a second time throws
 * IllegalStateException.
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

public class AccountOutDialog_ViewBinding implements Unbinder {
    private AccountOutDialog target;

    @UiThread
    public AccountOutDialog_ViewBinding(AccountOutDialog target, View source) {
        this.target = target;

        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tvWrap = Utils.findRequiredViewAsType(source, R.id.tvWrap, "field 'tvWrap'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountOutDialog target = this.target;
        // The target is null only after an earlier unbind, because the next line clears it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvConfirm = null;
        target.tv_cancel = null;
        target.tvWrap = null;
    }
}

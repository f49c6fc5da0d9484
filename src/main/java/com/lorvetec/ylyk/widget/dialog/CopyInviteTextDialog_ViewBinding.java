/*
 * Fills CopyInviteTextDialog's five view fields from the inflated layout by numeric id and clears
 * them again on unbind. No click handling is bound here, because the dialog sets its own listeners
 * in bindData.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CopyInviteTextDialog_ViewBinding implements Unbinder {
    private CopyInviteTextDialog target;

    @UiThread
    public CopyInviteTextDialog_ViewBinding(CopyInviteTextDialog target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is absent or the view has
        // the wrong type.
        target.tvConfirm = Utils.findRequiredViewAsType(source, 2131364634, "field 'tvConfirm'", TextView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, 2131364600, "field 'tv_cancel'", TextView.class);
        target.tvWrap = Utils.findRequiredViewAsType(source, 2131363552, "field 'tvWrap'", LinearLayout.class);
        target.mLlSwitchText = Utils.findRequiredViewAsType(source, 2131363524, "field 'mLlSwitchText'", LinearLayout.class);
        target.mTvRationalText = Utils.findRequiredViewAsType(source, 2131364942, "field 'mTvRationalText'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CopyInviteTextDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw rather than clear fields twice.
        this.target = null;

        target.tvConfirm = null;
        target.tv_cancel = null;
        target.tvWrap = null;
        target.mLlSwitchText = null;
        target.mTvRationalText = null;
    }
}

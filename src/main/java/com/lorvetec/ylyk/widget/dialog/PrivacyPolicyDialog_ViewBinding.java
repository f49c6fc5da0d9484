/*
 * Connects PrivacyPolicyDialog's six view fields to the inflated layout and later clears them. The
 * constructor looks up each id in source and casts the view to the field's type; unbind nulls the
 * same fields and can succeed only once.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class PrivacyPolicyDialog_ViewBinding implements Unbinder {
    private PrivacyPolicyDialog target;

    @UiThread
    public PrivacyPolicyDialog_ViewBinding(PrivacyPolicyDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is absent from source or the view has another type. A layout missing any of these six
        // views therefore fails here rather than at first use.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", TextView.class);
        target.tvNoAgree = Utils.findRequiredViewAsType(source, R.id.tv_no_agree, "field 'tvNoAgree'", TextView.class);
        target.mCbAgreenContracts = Utils.findRequiredViewAsType(source, R.id.cb_agreen_contracts, "field 'mCbAgreenContracts'", CheckBox.class);
        target.mTvYlykContract = Utils.findRequiredViewAsType(source, R.id.tv_ylyk_contract, "field 'mTvYlykContract'", TextView.class);
        target.mTvPrivateContract = Utils.findRequiredViewAsType(source, R.id.tv_private_contract, "field 'mTvPrivateContract'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PrivacyPolicyDialog target = this.target;
        // A second unbind call fails this check, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.btnAgree = null;
        target.tvNoAgree = null;
        target.mCbAgreenContracts = null;
        target.mTvYlykContract = null;
        target.mTvPrivateContract = null;
    }
}

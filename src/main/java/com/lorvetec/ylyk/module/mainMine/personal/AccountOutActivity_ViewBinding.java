/*
 * Binds AccountOutActivity's fields to the views found in the source view when the object is
 * constructed, and clears them again in unbind. No click listeners are registered here, because
 * AccountOutActivity attaches its own in initView.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.livecore.R;

public class AccountOutActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs. A null value marks the bindings as already cleared.
     */
    private AccountOutActivity target;

    @UiThread
    public AccountOutActivity_ViewBinding(AccountOutActivity target, View source) {
        this.target = target;

        // Each required lookup fails with an exception if the id is missing or the view has the
        // wrong type. The string names the field in that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, 2131364508, "field 'tvAgree'", TextView.class);
        target.btnOut = Utils.findRequiredViewAsType(source, 2131362327, "field 'btnOut'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, 2131363403, "field 'llContent'", LinearLayout.class);
        target.clAccountOut = Utils.findRequiredViewAsType(source, 2131362417, "field 'clAccountOut'", ConstraintLayout.class);
        target.wrapContent = Utils.findRequiredViewAsType(source, org.brtc.R.id.wrap_content, "field 'wrapContent'", ScrollView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, com.baijiayun.liveshow.ui.R.id.iv_back, "field 'ivBack'", ImageView.class);
        // viewTop is bound as a plain View with no type cast.
        target.viewTop = Utils.findRequiredView(source, 2131365294, "field 'viewTop'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountOutActivity target = this.target;
        // Clearing target before nulling the fields makes a second unbind call throw instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvAgree = null;
        target.btnOut = null;
        target.llContent = null;
        target.clAccountOut = null;
        target.wrapContent = null;
        target.ivBack = null;
        target.viewTop = null;
    }
}

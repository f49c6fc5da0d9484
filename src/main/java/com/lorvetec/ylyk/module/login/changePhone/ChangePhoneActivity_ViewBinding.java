/*
 * Connects ChangePhoneActivity to its layout. The constructor looks up the phone text view and the
 * two clickable views in source and stores the text view on the activity. Both clicks go to
 * onViewClicked, which tells them apart by view ID. unbind reverses this by detaching the click
 * listeners and dropping every reference, and it may run only once.
 */
package com.lorvetec.ylyk.module.login.changePhone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
    private ChangePhoneActivity activity;
    private View backView;
    private View sendCodeView;

    @UiThread
    public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity activity, View source) {
        this.activity = activity;
        // Throws if the view is missing or is not a TextView. The quoted text names the member in
        // that error message.
        activity.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        View back = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.backView = back;
        // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick.
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
        View send = Utils.findRequiredView(source, R.id.btn_send_code, "method 'onViewClicked'");
        this.sendCodeView = send;
        send.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null activity means unbind already ran, so a second call fails at once instead of
        // touching cleared views.
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            ChangePhoneActivity target = this.activity;
            this.activity = null;
            target.tvPhone = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.sendCodeView.setOnClickListener(null);
            this.sendCodeView = null;
        }
    }
}

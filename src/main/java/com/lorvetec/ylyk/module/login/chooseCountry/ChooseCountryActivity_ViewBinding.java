/*
 * Connects ChooseCountryActivity to its layout. It finds the country list and the quick index view
 * in source and stores them on the activity. It also makes the back view call onViewClicked
 * through a debouncing listener. unbind clears these references and the listener, and a second
 * call throws IllegalStateException.
 */
package com.lorvetec.ylyk.module.login.chooseCountry;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.QuickIndexView;

public class ChooseCountryActivity_ViewBinding implements Unbinder {

    private ChooseCountryActivity activity;

    private View backView;

    @UiThread
    public ChooseCountryActivity_ViewBinding(final ChooseCountryActivity activity, View source) {
        this.activity = activity;
        activity.rvCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'rvCountry'", RecyclerView.class);
        activity.qivCountry = Utils.findRequiredViewAsType(source, R.id.qiv_country, "field 'qivCountry'", QuickIndexView.class);
        View back = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.backView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target method takes no arguments, so the clicked view is not passed on.
                activity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The activity reference also serves as the bound flag. It is nulled first, so any later
        // call is rejected.
        if (this.activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            ChooseCountryActivity target = this.activity;
            this.activity = null;
            target.rvCountry = null;
            target.qivCountry = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}

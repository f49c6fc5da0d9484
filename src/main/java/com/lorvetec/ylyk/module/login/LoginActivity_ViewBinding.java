/*
 * Connects the login screen's views to the fields of `LoginActivity` and sends their clicks to its
 * `onViewClicked`. The constructor looks up each view by id in the inflated layout and assigns it
 * to the target. It then attaches a debouncing click listener to every clickable view. `unbind`
 * undoes this exactly once, clearing the fields and detaching the listeners.
 */
package com.lorvetec.ylyk.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by `unbind`; a null value marks the binding as already
     * released.
     */
    private LoginActivity target;

    /**
     * Each clickable view is kept so `unbind` can remove its listener after the activity's fields
     * have been cleared.
     */
    private View phoneView;
    private View wxView;
    private View agreementChoiceView;
    private View agreementView;
    private View closeView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` fails with the quoted description if the layout lacks the id.
        // `castView` then checks that the view has the declared type before it is stored.
        view = Utils.findRequiredView(source, R.id.tv_login_phone, "field 'tvLoginPhone' and method 'onViewClicked'");
        target.tvLoginPhone = Utils.castView(view, R.id.tv_login_phone, "field 'tvLoginPhone'", TextView.class);
        phoneView = view;
        // `DebouncingOnClickListener` filters rapid repeat clicks before calling `doClick`, so one
        // fast double tap does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_wx, "field 'tvLoginWx' and method 'onViewClicked'");
        target.tvLoginWx = Utils.castView(view, R.id.tv_login_wx, "field 'tvLoginWx'", TextView.class);
        wxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_agreement_choice, "field 'tvLoginAgreementChoice' and method 'onViewClicked'");
        target.tvLoginAgreementChoice = Utils.castView(view, R.id.tv_login_agreement_choice, "field 'tvLoginAgreementChoice'", TextView.class);
        agreementChoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'tvLoginAgreement' and method 'onViewClicked'");
        target.tvLoginAgreement = Utils.castView(view, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_close, "field 'ivLoginClose' and method 'onViewClicked'");
        target.ivLoginClose = Utils.castView(view, R.id.iv_login_close, "field 'ivLoginClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The hint is only looked up and cast, with no listener, so it has no saved view to clear
        // in `unbind`.
        target.tvLoginAgreementHint = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement_hint, "field 'tvLoginAgreementHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second call fails here instead of dereferencing already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so a failure midway still leaves
        // the binding marked as released.
        this.target = null;

        target.tvLoginPhone = null;
        target.tvLoginWx = null;
        target.tvLoginAgreementChoice = null;
        target.tvLoginAgreement = null;
        target.ivLoginClose = null;
        target.tvLoginAgreementHint = null;

        // Removing the listeners matters because each anonymous listener holds `target`; left
        // attached, the views would keep the activity alive.
        phoneView.setOnClickListener(null);
        phoneView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        agreementChoiceView.setOnClickListener(null);
        agreementChoiceView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}

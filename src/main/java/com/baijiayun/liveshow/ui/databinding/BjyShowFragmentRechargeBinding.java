/*
 * Binds the recharge layout's seven named views: a payment method radio group and radio button,
 * the amount layout and four text views. Fragment code can then use them without its own lookups.
 * inflate creates the tree from bjy_show_fragment_recharge and passes it to bind. bind checks each
 * id in turn and builds the binding only when all are present, otherwise it throws.
 */
package com.baijiayun.liveshow.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baijiayun.liveshow.ui.R;
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyRelativeLayout;

/**
 * The fields are final and set only through the private constructor that bind calls, so a binding
 * never holds a partly resolved layout.
 */
public final class BjyShowFragmentRechargeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioButton rbWepay;

    @NonNull
    public final RadioGroup rgPayMethod;

    /**
     * The view under rl_recharge_amount must be a MoneyRelativeLayout, or the typed assignment in
     * bind throws a ClassCastException.
     */
    @NonNull
    public final MoneyRelativeLayout rlRechargeAmount;

    @NonNull
    public final TextView tvAllBalance;

    @NonNull
    public final TextView tvPayConfirm;

    @NonNull
    public final TextView tvPayMethod;

    @NonNull
    public final TextView tvRechargeTips;

    private BjyShowFragmentRechargeBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull RadioButton rbWepay, @NonNull RadioGroup rgPayMethod,
                                           @NonNull MoneyRelativeLayout rlRechargeAmount, @NonNull TextView tvAllBalance,
                                           @NonNull TextView tvPayConfirm, @NonNull TextView tvPayMethod,
                                           @NonNull TextView tvRechargeTips) {
        this.rootView = rootView;
        this.rbWepay = rbWepay;
        this.rgPayMethod = rgPayMethod;
        this.rlRechargeAmount = rlRechargeAmount;
        this.tvAllBalance = tvAllBalance;
        this.tvPayConfirm = tvPayConfirm;
        this.tvPayMethod = tvPayMethod;
        this.tvRechargeTips = tvRechargeTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BjyShowFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root has no parent layout parameters until the caller
        // attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BjyShowFragmentRechargeBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters during inflation; attaching happens afterwards, so
        // bind always gets the layout's own root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.bjy_show_fragment_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BjyShowFragmentRechargeBinding bind(@NonNull View rootView) {
        int id;
        // Checks follow field order, and the first missing id breaks out with id still set to it:
        // a layout lacking tv_pay_method stops there and reports that name, even if
        // tv_recharge_tips is missing too.
        missingId:
        {
            id = R.id.rb_wepay;
            RadioButton rbWepay = rootView.findViewById(id);
            if (rbWepay == null) {
                break missingId;
            }

            id = R.id.rg_pay_method;
            RadioGroup rgPayMethod = rootView.findViewById(id);
            if (rgPayMethod == null) {
                break missingId;
            }

            id = R.id.rl_recharge_amount;
            MoneyRelativeLayout rlRechargeAmount = rootView.findViewById(id);
            if (rlRechargeAmount == null) {
                break missingId;
            }

            id = R.id.tv_all_balance;
            TextView tvAllBalance = rootView.findViewById(id);
            if (tvAllBalance == null) {
                break missingId;
            }

            id = R.id.tv_pay_confirm;
            TextView tvPayConfirm = rootView.findViewById(id);
            if (tvPayConfirm == null) {
                break missingId;
            }

            id = R.id.tv_pay_method;
            TextView tvPayMethod = rootView.findViewById(id);
            if (tvPayMethod == null) {
                break missingId;
            }

            id = R.id.tv_recharge_tips;
            TextView tvRechargeTips = rootView.findViewById(id);
            if (tvRechargeTips == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so the layout's top element must be one.
            return new BjyShowFragmentRechargeBinding((ConstraintLayout) rootView, rbWepay, rgPayMethod,
                    rlRechargeAmount, tvAllBalance, tvPayConfirm, tvPayMethod, tvRechargeTips);
        }
        // The message carries the full resource name of the view that was not found, so the
        // failing id can be identified directly from the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

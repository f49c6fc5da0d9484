/*
 * Binds the PayListActivity layout's views by id into the activity's fields, and forwards clicks
 * from four of them (back, pay, address and my coupons) to the activity's single onViewClicked
 * method. All lookups run in the constructor, and each one fails on a missing or wrongly typed
 * view. The four clickable views are also held here. unbind may run only once, and it nulls every
 * bound field and removes the four listeners.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class PayListActivity_ViewBinding implements Unbinder {
    private PayListActivity target;

    /**
     * These references let unbind remove the listeners even after it has cleared the activity's
     * own fields.
     */
    private View backImgView;
    private View payView;
    private View addressView;
    private View rlMyCouponsView;

    @UiThread
    public PayListActivity_ViewBinding(PayListActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the exception that findRequiredView or castView
        // throws, which names the field behind a missing or mistyped view.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.addressContent = Utils.findRequiredViewAsType(source, R.id.address_content, "field 'addressContent'", TextView.class);
        target.addressIntroduce = Utils.findRequiredViewAsType(source, R.id.address_introduce, "field 'addressIntroduce'", TextView.class);
        target.addressName = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'addressName'", TextView.class);
        target.addressTel = Utils.findRequiredViewAsType(source, R.id.address_tel, "field 'addressTel'", TextView.class);
        // The three payment RadioButtons and the radioGroup below are bound as plain fields, and
        // no listener is attached to them here.
        target.payWechat = Utils.findRequiredViewAsType(source, R.id.pay_wechat, "field 'payWechat'", RadioButton.class);
        target.payJd = Utils.findRequiredViewAsType(source, R.id.pay_jd, "field 'payJd'", RadioButton.class);
        target.payYl = Utils.findRequiredViewAsType(source, R.id.pay_yl, "field 'payYl'", RadioButton.class);
        // pay, address and rl_my_coupons all call the same onViewClicked, so that method gets the
        // clicked view and must tell them apart by its id.
        view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
        target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", TextView.class);
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
        target.address = Utils.castView(view, R.id.address, "field 'address'", RelativeLayout.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_coupons, "field 'rlMyCoupons' and method 'onViewClicked'");
        target.rlMyCoupons = Utils.castView(view, R.id.rl_my_coupons, "field 'rlMyCoupons'", RelativeLayout.class);
        rlMyCouponsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvMyCoupons = Utils.findRequiredViewAsType(source, R.id.tv_my_coupons, "field 'tvMyCoupons'", TextView.class);
        // This view is bound as a plain View with no cast, so any view class under this id is
        // accepted, but findRequiredView still throws if the id is missing.
        target.viewMyCoupons = Utils.findRequiredView(source, R.id.view_my_coupons, "field 'viewMyCoupons'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied and then nulled before anything is cleared, so a second call finds
        // null and throws.
        PayListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.addressContent = null;
        target.addressIntroduce = null;
        target.addressName = null;
        target.addressTel = null;
        target.payWechat = null;
        target.payJd = null;
        target.payYl = null;
        target.pay = null;
        target.textPrice = null;
        target.textContent = null;
        target.radioGroup = null;
        target.address = null;
        target.rlMyCoupons = null;
        target.tvMyCoupons = null;
        target.viewMyCoupons = null;

        // Each of the four listeners captures the activity, so all of them must be detached to
        // free it from the views.
        backImgView.setOnClickListener(null);
        backImgView = null;
        payView.setOnClickListener(null);
        payView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        rlMyCouponsView.setOnClickListener(null);
        rlMyCouponsView = null;
    }
}

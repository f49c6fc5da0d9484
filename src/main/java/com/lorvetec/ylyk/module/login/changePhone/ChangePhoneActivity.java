/*
 * Asks the user to re-verify the phone number they are bound to before changing it. initView reads
 * the area code and number from the "bundle" extra that open writes, falls back to area 86, and
 * shows a partly masked number. The send button asks ChangePhonePresenter for an SMS code. On
 * success the presenter calls jumpToVerification, which passes area, phone and the returned batch
 * ID on to VerificationCodeActivity.
 */
package com.lorvetec.ylyk.module.login.changePhone;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.VerificationCodeGetBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.module.login.verificationCode.VerificationCodeActivity;

public class ChangePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Empty until initView fills it. Both fields are later sent in the code request and passed on
     * to the verification screen.
     */
    private String areaCode = "";
    private String phone = "";
    /**
     * Assigned only inside createPresenter, so the send button relies on that having run before
     * any click.
     */
    private ChangePhonePresenter presenter;
    /**
     * Wraps the caller's bundle under the "bundle" key that initView reads back. A null bundle
     * leaves both fields empty, so the area becomes 86.
     */
    public static void open(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        intent.putExtra("bundle", bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected RequestSender createPresenter() {
        return presenter = new ChangePhonePresenter(this);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            areaCode = bundle.getString("area", "");
            phone = bundle.getString("phone", "");
        }
        // Covers both a missing bundle and a bundle that has no "area" entry.
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "86";
        }
        // Show the bound phone number with its middle digits masked
        if(!TextUtils.isEmpty(phone)){
            // A number longer than 7 keeps its first 3 characters and everything from index 7, so
            // "13812345678" is shown as "138 **** 5678".
            if(phone.length()>7){
                String phoneBefore7 = phone.substring(0,3);
                String phoneAfter7 = phone.substring(7,phone.length());
                tvPhone.setText("为保证账号安全，需要对现有绑定手机号进行短信验证（+"+areaCode+" "+ phoneBefore7+" **** "+phoneAfter7+"）");

            } else if(phone.length() ==6){
                String phoneReplace = phone.substring(2,4);
                String phoneReplaceAfter = phone.substring(0,2)+" ** "+phone.substring(4);
                tvPhone.setText("为保证账号安全，需要对现有绑定手机号进行短信验证（+"+areaCode+"  "+ phoneReplaceAfter+"）");

            } else {
                tvPhone.setText("为保证账号安全，需要对现有绑定手机号进行短信验证（+"+areaCode+" "+ phone+"）");
            }
        }
    }

    /**
     * The presenter calls this only when the response has code 0 and non-null info, so
     * bean.getInfo() is not null here.
     */
    public void jumpToVerification(VerificationCodeGetBean bean){

        Intent intent = new Intent(getApplicationContext(), VerificationCodeActivity.class);
        intent.putExtra("type", 65555);
        intent.putExtra("area",areaCode);
        intent.putExtra("phone",phone);
        intent.putExtra("batch",bean.getInfo().getBatchID());
        startActivity(intent);
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.btn_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_send_code:
                presenter.requestVerificationCode(areaCode,phone);
                break;
        }
    }
}

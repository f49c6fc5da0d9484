/*
 * Tells the user that their phone number is already registered and bound to the named account, and
 * offers to log in by phone instead. bindData puts the given account name into the title. Cancel
 * only dismisses; phone login opens LoginPhoneActivity with a fixed "type" extra and closes the
 * host activity.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.module.login.LoginPhoneActivity;

/**
 * 微信登陆(绑定手机号)
 */
public class WXBindPhoneDialog extends BaseDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_phone_login)
    TextView tvPhoneLogin;

    public WXBindPhoneDialog() {
    }

    @Override
    protected int getLayoutId() {
        return 2131558724;
    }

    @Override
    protected void bindData(String account) {
        // The account name is placed between the quotation marks, so a null name appears as the
        // text "null".
        tvTitle.setText("您的手机号已注册星河平台，且与“" + account + "”账号绑定");
    }
    @SuppressLint("ValidFragment")
    public WXBindPhoneDialog(String account){
        super(account);
    }
    @OnClick({R.id.tv_cancel, R.id.tv_phone_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_phone_login:
                Intent intent = new Intent(getActivity(), LoginPhoneActivity.class);
                intent.putExtra("type", 65553);
                startActivity(intent);
                // The host activity is finished right after the login screen starts, so back does
                // not return to it; dismiss follows.
                getActivity().finish();
                dismiss();
                break;
        }
    }
}

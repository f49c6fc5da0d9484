/*
 * Dialog that names an already linked account and offers either to cancel or to switch to phone
 * login. bindData writes the given string into the title template. The phone-login action opens
 * LoginPhoneActivity, finishes the host activity and dismisses itself.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.livecore.R;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.module.login.LoginPhoneActivity;

public class WXBindPhoneSecondDialog extends BaseDialogFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_phone_login)
    TextView tvPhoneLogin;

    /**
     * @param account 账号
     */
    public WXBindPhoneSecondDialog(String account) {
        super(account);
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must exist
     * alongside the account variant.
     */
    public WXBindPhoneSecondDialog() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_of_bind_phone_second;
    }

    @Override
    protected void bindData(String data) {
        // data fills the %s slot of the title, so a null data shows the text "null" there.
        tvTitle.setText(String.format("您的手机号已注册示例平台，且与“%s”账号绑定", data));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_phone_login})
    public void onViewClicked(View view) {
        // @OnClick binds both ids to this one method, and the switch on view id picks the action.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_phone_login://跳转到手机登录界面
                Intent intent = new Intent(getActivity(), LoginPhoneActivity.class);
                intent.putExtra("type", 65553);
                startActivity(intent);
                // Finishing the host means Back from the login screen does not return here.
                // dismiss then closes the dialog itself.
                getActivity().finish();
                dismiss();
                break;
        }
    }
}

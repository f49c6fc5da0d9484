/*
 * Sends the WeChat authorization code for login and dispatches the server's reply to
 * LoginActivity. requestWxLogin posts the code with option "toLogin" through the base class's
 * post-with-loading. onRequestSuccess branches on the reply code: success with user info logs in,
 * 10026 or 10027 opens a web page at the change URL, 30109 saves the user info and jumps to a mini
 * program, and any other code shows the server message. Request errors are ignored.
 */
package com.lorvetec.ylyk.module.login;

import android.text.TextUtils;

import com.lorvetec.ylyk.beans.UserInfoBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.ToastUtils2;

import org.json.JSONObject;

/**
 * 微信登录验证
 */

class WxLoginPresenter extends BaseRequestPresenter {
    /**
     * Typed reference so the login, save and jump methods of LoginActivity can be called.
     */
    private LoginActivity activity;


    public WxLoginPresenter(LoginActivity wxLoginPresenter) {
        super(wxLoginPresenter);
        this.activity = wxLoginPresenter;
    }

    @Override
    protected void onRequestError(String type, String e) {

    }

    @Override
    protected void onRequestSuccess(String tag, Object o) {
        switch (tag) {
            case "wxLogin":
                UserInfoBean userInfoBean = (UserInfoBean) o;
                // A code 0 reply without info falls through to the last branch and only shows the
                // message.
                if (userInfoBean.getCode() == 0 && userInfoBean.getInfo() != null) {
                    activity.loginSuccess(userInfoBean);
                } else if (10026 == userInfoBean.getCode() || 10027 == userInfoBean.getCode()) {
                    UserInfoBean.InfoBean info = userInfoBean.getInfo();
                    // Without info or a non-empty change URL the reply is dropped silently.
                    if (info == null || TextUtils.isEmpty(info.getChangeUrl())) {
                        return;
                    }
                    activity.jumpWebActivityFixConflict(info.getChangeUrl(), info.getNickname(), info.getChangeCode());

                } else if (30109 == userInfoBean.getCode()) {
                    // Both info and adviser must be present, or nothing happens; the user info is
                    // saved before the jump.
                    if (userInfoBean.getInfo() != null && userInfoBean.getInfo().getAdviser()!=null){
                        activity.saveUserInfo(userInfoBean);
                        activity.jumpToMiniProgramByUrl(userInfoBean.getInfo().getAdviser(),userInfoBean.getMessage());
                    }
                } else {
                    // One specific failure message is not shown; every other message is toasted.
                    if (!"微信验证失败".equals(userInfoBean.getMessage())) {
                        ToastUtils2.showToast(activity, userInfoBean.getMessage());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 微信登录
     */
    public void requestWxLogin(String code) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code", code);
            jsonObject.put("option", "toLogin");

            // The tag "wxLogin" matches the case in onRequestSuccess.
            postJsonWithLoading(ApiUrls.WX_LOGIN, jsonObject, UserInfoBean.class, "wxLogin");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds the SMS verification-code request and routes the reply back to LoginPhoneActivity.
 * requestVerificationCode maps the screen mode to an "option" value, adds the phone and area code,
 * and posts the JSON through the base class. A success with the tag "getVerificationCode" goes to
 * getVerificationCodeSucc, and errors go to requestError.
 */
package com.lorvetec.ylyk.module.login;

import com.lorvetec.ylyk.beans.VerificationCodeGetBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;

import org.json.JSONObject;

/**
 * 手机号码登陆
 */

class VerificationCodePresenter extends BaseRequestPresenter {
    /**
     * Typed reference for the activity's own callbacks, which the base class does not know.
     */
    private LoginPhoneActivity activity;
    public VerificationCodePresenter(LoginPhoneActivity loginPhoneActivity) {
        super(loginPhoneActivity);
        this.activity = loginPhoneActivity;
    }

    @Override
    protected void onRequestError(String tag, String msg) {
        activity.requestError(tag,msg);
    }

    /**
     * 获取验证码
     */
    public void requestVerificationCode(int type, String phone, String countryCode, String wxOpenId,String wxUnionId) {
        try {
            JSONObject jsonObject = new JSONObject();
            // Mode 65554 also sends both WeChat ids; an unknown mode sends no option field at all.
            switch (type){
                //手机号登录
                case 65553:
                    jsonObject.put("option", "toLogin");
                    break;

                //微信登录绑定手机号
                case 65554:
                    jsonObject.put("option","toBindAndLogin");
                    jsonObject.put("wxOpenId",wxOpenId);
                    jsonObject.put("wxUnionId",wxUnionId);
                    break;

                case 65555:
                    jsonObject.put("option", "normal");
                    break;

                //更换手机号
                case 65556:
                    jsonObject.put("option", "toBindNewPhone");
                    break;
                default:
                    break;

            }

            jsonObject.put("mobileNumber", phone);
            jsonObject.put("areaCode", countryCode);

            // The tag given here is the one matched in onRequestSuccess.
            postJsonQuiet("v1/login/getVerificationCode", jsonObject, VerificationCodeGetBean.class, "getVerificationCode");
        } catch (Exception e) {
            // An exception while building or posting is only printed; no callback reaches the
            // activity then.
            e.printStackTrace();
        }


    }


    @Override
    protected void onRequestSuccess(String tag, Object o) {
        // Replies with any other tag are ignored.
        switch (tag) {
            case "getVerificationCode":
                //验证码
                activity.getVerificationCodeSucc(tag, o);
                break;
            default:
                break;
        }
    }
}

/*
 * Requests a verification code for a mobile number to bind or unbind WeChat. When the server
 * returns a batch id, it sends WeiChatBindActivity on to verification with that id. The request
 * and its reply meet through the "getBindingVerificationCode" tag.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import com.lorvetec.ylyk.beans.VerificationCodeGetBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;

import org.json.JSONObject;

public class WeiChatBindPresenter extends BaseRequestPresenter {


    private WeiChatBindActivity activity;

    public WeiChatBindPresenter(WeiChatBindActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onRequestError(String tag, String errMess) {

    }

    @Override
    protected void onRequestSuccess(String tag, Object dataObject) {
        if ("getBindingVerificationCode".equals(tag)) {
            if (dataObject instanceof VerificationCodeGetBean) {
                VerificationCodeGetBean verificationCodeGetBean = (VerificationCodeGetBean) dataObject;
                // All three checks are needed: code 0, non-null info and a non-null batch id. If
                // any fails, the activity stays where it is with no message.
                if (verificationCodeGetBean.getCode() == 0 && verificationCodeGetBean.getInfo() != null && verificationCodeGetBean.getInfo().getBatchID() != null) {
                    activity.jumpToVerificationActivity(verificationCodeGetBean.getInfo().getBatchID());
                }
            }
        }
    }

    public void requestVerificationCode(int type, String areaCode, String mobile) {
        try {
            JSONObject jsonObject = new JSONObject();
            // 101: bind WeChat, 202: unbind WeChat
            switch (type) {
                case 101:
                    jsonObject.put("option", "userBindWx");
                    break;
                case 202:
                    jsonObject.put("option", "userUnBindWx");

                    break;
            }
            jsonObject.put("mobileNumber", mobile);
            jsonObject.put("areaCode", areaCode);
            // The endpoint path is written inline rather than taken from ApiUrls.
            postJsonWithLoading("v1/login/getVerificationCode", jsonObject, VerificationCodeGetBean.class, "getBindingVerificationCode");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

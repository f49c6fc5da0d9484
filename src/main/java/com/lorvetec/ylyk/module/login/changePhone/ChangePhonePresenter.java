/*
 * Sends the SMS code request for ChangePhoneActivity and turns the reply into either navigation or
 * a toast. requestVerificationCode posts the area code and number with option "normal". A result
 * with code 0 and non-null info goes to jumpToVerification; any other result shows its message.
 */
package com.lorvetec.ylyk.module.login.changePhone;

import com.lorvetec.ylyk.beans.VerificationCodeGetBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.utils.JsonUtils;

class ChangePhonePresenter extends BaseRequestPresenter<VerificationCodeGetBean> {
    private ChangePhoneActivity activity;
    ChangePhonePresenter(ChangePhoneActivity context) {
        super(context);
        activity = context;
    }

    @Override
    protected void onRequestSuccess(String tag, Object result) {
        VerificationCodeGetBean bean = (VerificationCodeGetBean) result;
        if(bean.getCode() == 0 && bean.getInfo() != null){
            activity.jumpToVerification(bean);
        }else{
            activity.showToast(bean.getMessage());
        }
    }

    @Override
    protected void onRequestError(String tag, String error) {
        // Errors arrive here as text and are shown unchanged, and the request tag is ignored.
        activity.showToast(error);

    }

    public void requestVerificationCode(String areaCode,String mobileNumber){
        postJsonDefault("v1/login/getVerificationCode", JsonUtils.build("areaCode", areaCode, "mobileNumber", mobileNumber,"option", "normal"), "VERIFICATION_CODE_URL");
    }
}

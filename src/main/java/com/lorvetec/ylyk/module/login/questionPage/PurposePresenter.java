/*
 * Sends the user's chosen status and purposes to the server and reacts to the reply.
 * SelectPurposesActivity calls requestAddPurpose, which posts a JSON body tagged with requestTag.
 * The base presenter then calls onRequestSuccess with that tag. On code 0 the presenter hands
 * control back to the activity to finish, and on any other code it shows the server message.
 */
package com.lorvetec.ylyk.module.login.questionPage;

import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;

import org.json.JSONObject;

public class PurposePresenter extends BaseRequestPresenter {
    private SelectPurposesActivity activity;
    /**
     * A final field with a literal initializer is a compile-time constant, so it can serve as the
     * switch label in onRequestSuccess and match replies to the request sent in requestAddPurpose.
     */
    private final String requestTag = "add_user_purpose";

    public PurposePresenter(SelectPurposesActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onRequestSuccess(String tag, Object result) {
        switch (tag) {
            case requestTag:
                // Results of any other type are ignored, so the screen stays open with nothing
                // shown.
                if ((result instanceof BaseResponseBean)) {
                    BaseResponseBean data = (BaseResponseBean) result;
                    // Code 0 means success: the activity caches the status name and closes. Any
                    // other code leaves the screen open so the user can retry.
                    if (data.getCode() == 0) {
                        activity.setDiscoveryStatusPurposeSelectedResult();
                    } else {
                        ToastUtils2.showToast(activity.getBaseContext(), data.getMessage());
                    }
                }
                break;
        }
    }

    @Override
    protected void onRequestError(String tag, String msg) {

    }

    public void requestAddPurpose(String statusId, String purposeId) {
        try {
            // Body example: statusId "4" with purposeId "2,7" gives
            // {"statusId":"4","purposeId":"2,7"}.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("statusId", statusId);
            jsonObject.put("purposeId", purposeId);
            postJsonWithLoading(ApiUrls.ADD_USER_PURPOSE, jsonObject, BaseResponseBean.class, requestTag);
        } catch (Exception exception) {
            // Any exception while building or posting the body is reported to the crash service
            // and logged instead of propagating to the click handler.
            CrashReport.postCatchedException(exception);
            LogUtils.error(">>>>>>>>>exception:" + exception.toString());
        }
    }
}

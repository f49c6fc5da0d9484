/*
 * Sends a report as JSON under the request tag "UPLOAD_REPORT" and turns the outcome into EventBus
 * MessageEvents. A response code of 0 posts event 69639 with no payload, and any other code posts
 * 69640 with "上报失败:" plus the server message. A request error posts 69640 with the raw error
 * message. Other tags only get the base handling.
 */
package com.lorvetec.ylyk.module.mainMine.report;

import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.ReportDataBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.interaction.InteractionPresenter;

import org.greenrobot.eventbus.EventBus;

public class ReportPresenter extends InteractionPresenter {

    public ReportPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void onRequestError(String tag, String errorMsg) {
        super.onRequestError(tag, errorMsg);
        if ("UPLOAD_REPORT".equals(tag)) {
            EventBus.getDefault().post(new MessageEvent<>(69640, errorMsg));
        }
    }

    @Override
    protected void onRequestSuccess(String tag, Object data) {
        super.onRequestSuccess(tag, data);
        if ("UPLOAD_REPORT".equals(tag)) {
            // The cast assumes that responses under this tag arrive as BaseResponseBean, the class
            // passed in uploadReport.
            BaseResponseBean response = (BaseResponseBean) data;
            if (response.getCode() == 0) {
                EventBus.getDefault().post(new MessageEvent<>(69639, null));
            } else {
                EventBus.getDefault().post(new MessageEvent<>(69640, "上报失败:" + response.getMessage()));
            }
        }
    }


    public void uploadReport(ReportDataBean data) {
        postJsonQuiet(ApiUrls.UPLOAD_REPORT, data, BaseResponseBean.class, "UPLOAD_REPORT");
    }
}

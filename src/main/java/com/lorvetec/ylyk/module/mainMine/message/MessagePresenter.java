/*
 * Fetches the message overview for a logged-in user and marks messages of a type as read, passing
 * results to its activity. Each request carries a tag that the base class echoes into
 * onRequestSuccess, where the switch routes the parsed bean. Only responses with code 0 are
 * forwarded, and errors for both requests are ignored.
 */
package com.lorvetec.ylyk.module.mainMine.message;

import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.MessageOverviewBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.UserSession;

import org.json.JSONObject;

public class MessagePresenter extends BaseRequestPresenter {

    private MessageActivity activity;

    public MessagePresenter(MessageActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onRequestSuccess(String tag, Object json) {
        switch (tag) {
            case "getMessageOverview":
                MessageOverviewBean messageOverviewBean = (MessageOverviewBean) json;
                if (messageOverviewBean.getCode() == 0 && messageOverviewBean.getData() != null) {
                    activity.setMessageOverview(messageOverviewBean.getData());
                }
                break;
            case "markMessageRead":
                if (((BaseResponseBean) json).getCode() == 0) {
                    activity.markMessageRead();
                }
                break;
        }
    }

    @Override
    protected void onRequestError(String tag, String msg) {
    }

    //获取消息总览
    public void requestOverview() {
        // Without a login no request is made, so the activity keeps whatever overview it already
        // shows.
        if (!UserSession.isLogin()) return;

        try {
            // Posted as a form with no parameters, and the response is parsed into
            // MessageOverviewBean.
            postFormQuiet(ApiUrls.MESSAGE_OVERVIEW, null, MessageOverviewBean.class, "getMessageOverview");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //标记为已读
    public void markMessageAsRead(String lastId, String type) {
        try {
            JSONObject json = new JSONObject();
            json.put("lastId", lastId);
            json.put("type", type);
            postJsonQuiet(ApiUrls.MARK_MESSAGE_READ, json, BaseResponseBean.class, "markMessageRead");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Requests a page of messages of one type and marks messages as read, then hands the parsed
 * results back to its activity. Each request is posted with a tag string, and the base class later
 * calls onRequestSuccess or onRequestError with that same tag. The tags in the request methods
 * must therefore match the switch cases. Results reach the activity only when the response code is
 * 0 and, for the list, data is present. Only list failures are reported back.
 */
package com.lorvetec.ylyk.module.mainMine.message;

import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.MessageListBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;

import org.json.JSONObject;

public class MessagePraisePresenter extends BaseRequestPresenter {

    private MessagePraiseActivity activity;

    public MessagePraisePresenter(MessagePraiseActivity activity) {
        super(activity);
        this.activity = activity;
    }


    @Override
    protected void onRequestSuccess(String tag, Object json) {
        switch (tag) {
            case "getMessageList":
                MessageListBean messageListBean = (MessageListBean) json;
                // A code of 0 with missing data is dropped here, so the activity gets neither a
                // list nor a failure call.
                if (messageListBean.getCode() == 0 && messageListBean.getData() != null) {
                    activity.setMessageList(messageListBean.getData().getList());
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
        switch (tag) {
            case "getMessageList":
                activity.setMessageListFail();
                break;
        }
    }

    //获取消息列表
    public void requestMessageList(String lastId, int limit, String type) {
        try {
            JSONObject json = new JSONObject();
            json.put("lastId", lastId);
            json.put("limit", limit);
            json.put("type", type);
            postJsonQuiet(ApiUrls.MESSAGE_LIST, json, MessageListBean.class, "getMessageList");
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

/*
 * Sends the space screen's search and delete requests and turns each reply into an EventBus event
 * or a toast. Every request carries a string key, and onRequestSuccess and onRequestError switch
 * on that key to pick the bean type to cast to and the event code to post. search maps its type
 * hint to one of three load keys, and listeners receive the result list, or an empty list when the
 * data is absent. deleteCollect appends the course id to its key so the reply handler can recover
 * which course was removed and update the player when that course matches its current config.
 */
package com.lorvetec.ylyk.module.mainMine.space;

import android.app.Activity;

import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.DeleteRecordId;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.SearchContentBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SpaceApi extends BaseRequestPresenter {

    /**
     * Kept as a plain Activity for showing toasts; the constructor also hands it to the base
     * presenter.
     */
    private Activity activity;

    public SpaceApi(BaseActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onRequestError(String key, String message) {
        // This check comes before the switch because the collect-delete key ends with a course id
        // and so never equals a fixed case label. A failure here posts the same event code as a
        // non-zero reply code does in onRequestSuccess.
        if (key.startsWith("getDeskSpaceCollectDeleteData")) {
            EventBus.getDefault().post(new MessageEvent<String>(73750, message));
        } else
            switch (key) {

                case "getDeskSpaceNoteDeleteData":
                    EventBus.getDefault().post(new MessageEvent(73748, message));
                    break;
                // Failures to load or delete records are shown as a toast rather than posted as an
                // event.
                case "getMySpaceRecordData":
                case "getDeleteRecordData":
                    ToastUtils2.showToast(activity, message);
                    break;
                case "getDeskSpaceNoteData":
                    EventBus.getDefault().post(new MessageEvent(73744, message));
                    break;
                case "getDeskSpaceCollectData":
                    EventBus.getDefault().post(new MessageEvent(73746, message));
                    break;

            }
    }

    @Override
    protected void onRequestSuccess(String key, Object obj) {
        // Matched by prefix for the same reason as in onRequestError; the early return keeps this
        // key away from the switch below.
        if (key.startsWith("getDeskSpaceCollectDeleteData")) {
            // key 的后缀是被删除收藏的课程 id
            String courseId = key.replace("getDeskSpaceCollectDeleteData", "");
            // For example, deleteCollect("123") sends the key getDeskSpaceCollectDeleteData123,
            // and the replace above leaves courseId as "123".
            BaseResponseBean baseResponseBean = (BaseResponseBean) obj;
            // A code of 0 means success, as in every branch of this handler; any other code posts
            // the server message as a failure event.
            if (baseResponseBean.getCode() == 0) {
                EventBus.getDefault().post(new MessageEvent<String>(73749, "删除成功"));

                MediaPlayManager mediaPlayManager = MediaPlayManager.INSTANCE;
                MediaConfigBean mediaConfigBean = mediaPlayManager.getCurrentConfig();
                // The collect flag is cleared only when the player has a current config and its
                // course is the one just removed, so the player state matches the deleted
                // favourite.
                if (mediaConfigBean != null) {
                    if (courseId.equals(mediaConfigBean.getCourseId())) {
                        mediaPlayManager.setAllCollect(false);
                    }
                }
            } else {
                EventBus.getDefault().post(new MessageEvent<String>(73750, baseResponseBean.getMessage()));
            }
            return;
        }

        switch (key) {

            case "getDeskSpaceNoteDeleteData":
                BaseResponseBean baseResponseBean = (BaseResponseBean) obj;
                if (baseResponseBean.getCode() == 0) {
                    EventBus.getDefault().post(new MessageEvent<String>(73747, "删除成功"));
                } else {
                    EventBus.getDefault().post(new MessageEvent<String>(73748, baseResponseBean.getMessage()));
                }
                break;
            case "getMySpaceRecordData":
                // A null reply posts nothing. A success with no data or no oral list still posts
                // an empty list, so listeners can clear their view.
                SearchContentBean recordBean = (SearchContentBean) obj;
                if (recordBean != null) {
                    if (recordBean.getCode() == 0) {
                        if (recordBean.getData() != null && recordBean.getData().getOral() != null) {
                            List list = recordBean.getData().getOral();
                            EventBus.getDefault().post(new MessageEvent(73762, list));

                        } else {
                            EventBus.getDefault().post(new MessageEvent(73762, new ArrayList<>()));
                        }

                    } else {
                        ToastUtils2.showToast(activity, recordBean.getMessage());
                    }
                }
                break;
            case "getDeskSpaceNoteData":
                // This branch follows the same pattern as the record branch, with the note list
                // and its own event code.
                SearchContentBean noteBean = (SearchContentBean) obj;
                if (noteBean != null) {
                    if (noteBean.getCode() == 0) {
                        if (noteBean.getData() != null && noteBean.getData().getNote() != null) {
                            List list = noteBean.getData().getNote();
                            EventBus.getDefault().post(new MessageEvent(73737, list));

                        } else {
                            EventBus.getDefault().post(new MessageEvent(73737, new ArrayList<>()));
                        }
                    } else {
                        ToastUtils2.showToast(activity, noteBean.getMessage());
                    }
                }

                break;
            case "getDeskSpaceCollectData":
                // This branch follows the same pattern again, with the collect list and its own
                // event code.
                SearchContentBean collectBean = (SearchContentBean) obj;
                if (collectBean != null) {
                    if (collectBean.getCode() == 0) {
                        if (collectBean.getData() != null && collectBean.getData().getCollect() != null) {
                            List list = collectBean.getData().getCollect();
                            EventBus.getDefault().post(new MessageEvent(73745, list));

                        } else {
                            EventBus.getDefault().post(new MessageEvent(73745, new ArrayList<>()));
                        }

                    } else {
                        ToastUtils2.showToast(activity, collectBean.getMessage());
                    }
                }

                break;
            case "getDeleteRecordData":
                BaseResponseBean recordDeleteBean = (BaseResponseBean) obj;
                if (recordDeleteBean.getCode() == 0) {
                    // Unlike the other deletes, success here posts the whole response bean rather
                    // than a message string.
                    EventBus.getDefault().post(new MessageEvent<Object>(73760, recordDeleteBean));
                } else {
                    ToastUtils2.showToast(activity, recordDeleteBean.getMessage());
                }
                break;
        }

    }

    /**
     * 删除录音
     */
    public void deleteRecord(DeleteRecordId deleteRecordId) {
        try {
            // The DeleteRecordId object itself is sent as the body, while the other methods build
            // a JSONObject.
            postJsonAlways(ApiUrls.DELETE_RECORDS, deleteRecordId, BaseResponseBean.class, "getDeleteRecordData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除收藏信息
     */
    public void deleteCollect(String courseId) {
        try {
            // JSONObject.put declares JSONException, so a failure while building the body is
            // printed by the catch below and no request is sent.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("option", "delete");
            jsonObject.put("courseId", courseId);

            // The course id is appended to the key so the reply handlers can read it back through
            // the prefix checks above.
            postJsonAlways(ApiUrls.COLLECT_COURSE, jsonObject, BaseResponseBean.class, "getDeskSpaceCollectDeleteData" + courseId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除笔记信息
     */
    public void deleteNote(String commentId) {
        try {
            // Same as deleteCollect: the catch handles a failing put, and nothing is sent in that
            // case.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("commentId", commentId);
            postJsonAlways(ApiUrls.DELETE_COMMENT, jsonObject, BaseResponseBean.class, "getDeskSpaceNoteDeleteData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取录音或者笔记,收藏信息
     *
     * @param hint        录音:oral  笔记:note  收藏:collect
     */
    public void search(String keyword, int currentPage, boolean withLoading, String hint) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("keywords", keyword);
            // The page number is sent as a string, not as a JSON number.
            jsonObject.put("page", String.valueOf(currentPage));
            jsonObject.put("type", hint);

            String hadKey = "";

            // A hint other than note, oral or collect leaves the key empty. That key matches no
            // case in either handler, so the reply is not delivered.
            switch (hint) {
                case "note":
                    hadKey = "getDeskSpaceNoteData";
                    break;
                case "oral":
                    hadKey = "getMySpaceRecordData";
                    break;
                case "collect":
                    hadKey = "getDeskSpaceCollectData";
                    break;
            }

            // withLoading only picks which base post method is used; the body and the key are the
            // same either way.
            if (withLoading) {
                postJsonWithLoading(ApiUrls.SEARCH_SPACE, jsonObject, SearchContentBean.class, hadKey);
            } else {
                postJsonQuiet(ApiUrls.SEARCH_SPACE, jsonObject, SearchContentBean.class, hadKey);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

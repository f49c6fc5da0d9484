/*
 * Loads another user's desk page and handles follow and comment-like actions for it, reporting
 * back to the activity. Each load or action posts a JSON body with a tag. onRequestSuccess first
 * shows one-time hints for like and cancel responses, then forwards only the main-data, space-note
 * and follow tags to the activity. Like requests use a JSON string as their tag, so they never
 * match the forwarding switch.
 */
package com.lorvetec.ylyk.module.mainDesk;

import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.desk.DeskMainInfoBean;
import com.lorvetec.ylyk.beans.desk.DeskSpaceNoteInfoBean;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.TimeUtils;

import java.util.Calendar;

import org.json.JSONObject;

public class DeskOtherUserPresenter extends BaseRequestPresenter{

    private DeskOtherUserActivity activity;

    public DeskOtherUserPresenter(DeskOtherUserActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onRequestError(String tag, String errorMsg) {
        activity.requestError(tag,errorMsg);
    }

    @Override
    protected void onRequestSuccess(String tag, Object jsonResp) {
        // likeComment's tag is a JSON string holding the option and position, so contains() is
        // used instead of equality to find the option text inside it.
        if(tag.contains("toLike")) {
            try {
                BaseResponseBean baseResponse = (BaseResponseBean) jsonResp;
                // The hint toast shows once per stored flag: the flag defaults to TRUE, and after
                // the first successful like it is set to FALSE so later likes stay silent. A
                // non-zero code skips both the toast and the flag update.
                if (baseResponse.getCode() == 0 && (Boolean) CacheStore.getUserValue("howLikeHint ", Boolean.TRUE)) {
                    activity.showToast("点赞成功");
                    CacheStore.putUserValue("howLikeHint ", Boolean.FALSE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if(tag.contains("toCancel")) {
            try {
                BaseResponseBean baseResponse = (BaseResponseBean) jsonResp;
                if (baseResponse.getCode() == 0 && (Boolean) CacheStore.getUserValue("shown CancelLikeHint", Boolean.TRUE)) {
                    activity.showToast("取消点赞");
                    CacheStore.putUserValue("shown CancelLikeHint", Boolean.FALSE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Tags not listed here, including the JSON like tags, get no further handling after the
        // hint checks.
        switch (tag) {
            case "getDeskMainData":
            case "getDeskSpaceNoteData":
            case "postUserFocus":
                activity.requestSuccess(tag, jsonResp);
                break;
            default:
                break;
        }
    }

    /**
     * 获取桌面首页数据
     *
     * @param userId
     */
    public void loadDeskMainData(String userId) {
        // An empty id skips the request; a null id passes this check and is sent as is.
        if("".equals(userId)){
            return;
        }
        try {
            JSONObject json = new JSONObject();
            Calendar calendarStart = Calendar.getInstance();

            //起止日期分别为本周的第一天和最后一天
            Calendar calendarEnd = Calendar.getInstance();
            Calendar current = Calendar.getInstance();
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the range is Sunday through
            // Saturday. On a Wednesday, i is 4: the start moves back 3 days and the end moves
            // forward 3 days.
            int i = current.get(Calendar.DAY_OF_WEEK);
            calendarStart.add(Calendar.DAY_OF_MONTH, -(i - 1));
            calendarEnd.add(Calendar.DAY_OF_MONTH, 7 - i);
            json.put("today", TimeUtils.getCurrentDate());
            json.put("calStartDate", TimeUtils.formatDate(calendarStart.getTimeInMillis()));
            json.put("calEndDate", TimeUtils.formatDate(calendarEnd.getTimeInMillis()));
            json.put("targetUserId", userId);
            postJsonWithLoading(ApiUrls.DESK_MAIN_DATA, json, DeskMainInfoBean.class, "getDeskMainData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取桌面空间笔记数据
     *
     * @param userId
     */
    //firstQueryTime-第一次查询的时间
    public void loadDeskSpaceNotes(int currentPage, int pageSize, String userId) {
        try {
            JSONObject json = new JSONObject();
            json.put("category", "all");
            // Set to the current date on every call, later pages included; the page number and
            // page size are sent as strings.
            json.put("firstQueryTime", TimeUtils.getCurrentDate());
            json.put("currentPage", currentPage + "");
            json.put("pageSize", pageSize + "");
            json.put("targetUserId", userId);
            postJsonQuiet(ApiUrls.DESK_SPACE_NOTE, json, DeskSpaceNoteInfoBean.class, "getDeskSpaceNoteData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换关注
     *
     * @param option
     * @param userId
     */
    public void toggleFocus(String option, String userId) {
        try {
            JSONObject json = new JSONObject();
            json.put("option", option);
            json.put("targetUserId", userId);
            postJsonQuiet(ApiUrls.USER_FOCUS, json, BaseResponseBean.class, "postUserFocus");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**点赞**/
    public void likeComment(String option, String commentId, int position) {
        try {
            JSONObject json = new JSONObject();
            json.put("option",option);
            json.put("commentId",commentId);
            JSONObject tagJson = new JSONObject();
            // The option and position travel with the request as its tag rather than in the body.
            tagJson.put("tag",option);
            tagJson.put("position",position);
            postJsonQuiet(ApiUrls.COMMENT_LIKE, json, BaseResponseBean.class, tagJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

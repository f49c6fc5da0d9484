/*
 * Sends the follow-list, follow and unfollow requests as JSON POST bodies and hands each answer to
 * the caller's ApiResult through deliver with one of four codes. All three public methods share
 * post(), which runs the request on the io scheduler and handles the reply on the main thread. A
 * reply with code 0 counts as success. Only the follow-list answer carries data, converted into
 * LikeUpCenterBean items, while follow and unfollow deliver null.
 */
package com.lorvetec.ylyk.fragment.careup;

import com.google.gson.Gson;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.bean.LikeUpCenterBean;
import com.lorvetec.ylyk.beans.FansBean;
import com.lorvetec.ylyk.contract.ApiRepository;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.JsonUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter of the older follow list, on the server's follow endpoints: answer 0 is the list of
 * followed users, 1 a follow and 2 an unfollow done; -1 carries the error text.
 */
public class CareUpPresenter extends BasePresenter {

    /**
     * These codes are passed to deliver, so the ApiResult can tell which request answered.
     */
    public static final int FOLLOW_LIST = 0;
    public static final int FOLLOWED = 1;
    public static final int UNFOLLOWED = 2;
    public static final int FAILED = -1;

    private final Gson gson = new Gson();

    public void loadFollowList(ApiResult request, String page, String pageSize) {
        // page and pageSize arrive as text and are sent as numbers; a non-numeric value throws
        // NumberFormatException before any request is made.
        JSONObject body = JsonUtils.build("currentPage", Integer.parseInt(page), "pageSize", Integer.parseInt(pageSize));
        post(ApiUrls.FOLLOW_LIST, body, request, FOLLOW_LIST);
    }

    public void follow(ApiResult request, String uniqueId) {
        // Follow and unfollow go to the same URL and differ only in the option value.
        post(ApiUrls.SET_FOLLOW, JsonUtils.build("option", "toFocusOn", "targetUserId", uniqueId), request, FOLLOWED);
    }

    public void unfollow(ApiResult request, String uniqueId) {
        post(ApiUrls.SET_FOLLOW, JsonUtils.build("option", "toCancel", "targetUserId", uniqueId), request, UNFOLLOWED);
    }

    private void post(String url, JSONObject body, ApiResult request, int code) {
        // The JSON object is sent as text with a UTF-8 JSON media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        // Network and parsing errors reach the second subscribe lambda and are delivered as FAILED
        // with the exception's message.
        ApiRepository.INSTANCE.postJsonBody(url, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    FansBean answer = gson.fromJson(response, FansBean.class);
                    // A reply that parses to null or has a non-zero code is delivered as FAILED
                    // with the server's message, or with null when there is no reply object.
                    if (answer == null || answer.getCode() != 0) {
                        deliver(request, FAILED, answer == null ? null : answer.getMessage());
                    } else if (code == FOLLOW_LIST) {
                        deliver(request, code, followedUsers(answer));
                    } else {
                        deliver(request, code, null);
                    }
                }, error -> deliver(request, FAILED, error.getMessage()));
    }

    private List<LikeUpCenterBean> followedUsers(FansBean answer) {
        List<LikeUpCenterBean> users = new ArrayList<>();
        // Missing data or a missing list gives an empty list, never null.
        if (answer.getData() == null || answer.getData().getList() == null) {
            return users;
        }
        for (FansBean.DataBean.ListBean item : answer.getData().getList()) {
            LikeUpCenterBean user = new LikeUpCenterBean();
            // The user id is converted to text for unique_id.
            user.setUnique_id(String.valueOf(item.getUserId()));
            user.setNickname(item.getNickname());
            user.setAvatar_url(item.getAvatarUrl());
            user.setDescription(item.getDesc());
            // is_like is set to 1 for every entry without being read from the reply.
            user.setIs_like(1);
            users.add(user);
        }
        return users;
    }
}

/*
 * Sends the video home screen's three requests (login by union id, the category list and a page of
 * followed users) through one private subscribe helper. That helper runs the call on an IO thread,
 * parses the reply text into a JSONObject on the main thread and passes it to a per-request
 * handler, but only while the presenter is not detached. Each handler reads the reply's "code" and
 * builds its answer only when it is 0; loginVideo alone acts on another code. Network errors reach
 * an empty handler, so the screen gets no answer for them.
 */
package com.lorvetec.ylyk.fragment.video;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.bean.HttpRequestBean;
import com.lorvetec.ylyk.contract.ApiRepository;
import com.lorvetec.ylyk.contract.VideoContract;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter of VideoHomeFragment: answer 0 is the video module's login done, 1 the category list
 * (an HttpRequestBean of names), 2 the list of followed makers (empty when the user follows none).
 * A refused login goes to the screen's showLogin.
 */
public class VideoHomePresenter extends BasePresenter {

    /**
     * The body is {"union_id": unionid} posted as JSON; building it can throw JSONException, which
     * the method passes on to its caller before any request starts.
     */
    public void loginVideo(final ApiResult request, String unionid) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("union_id", unionid);
        subscribe(postJson(ApiUrls.OLD_VIDEO_LOGIN, body), request, answer -> {
            // optInt falls back to -1 when "code" is missing or not a number, so such a reply
            // counts as refused. A refusal reaches showLogin only when the view is a
            // VideoHomeView; any other view gets nothing.
            if (answer.optInt("code", -1) == 0) {
                deliver(request, 0, null);
            } else if (request.view instanceof VideoContract.VideoHomeView) {
                ((VideoContract.VideoHomeView) request.view).showLogin(answer.optString("message"));
            }
        });
    }

    public void loadCategories(final ApiResult request) {
        // A GET with no parameters; a nonzero code delivers nothing, so the screen keeps whatever
        // it already shows.
        subscribe(ApiRepository.INSTANCE.getWithParams(ApiUrls.OLD_VIDEO_CATEGORIES, new HashMap<>()), request, answer -> {
            if (answer.optInt("code", -1) == 0) {
                // The whole reply, not only its data field, is parsed into
                // HttpRequestBean<List<String>>; the anonymous TypeToken subclass keeps the
                // generic argument, which a plain class literal would lose to erasure.
                HttpRequestBean<List<String>> categories = new Gson().fromJson(answer.toString(),
                        new TypeToken<HttpRequestBean<List<String>>>() {
                        }.getType());
                deliver(request, 1, categories);
            }
        });
    }

    public void loadPage(final ApiResult request, String page, String pageSize) {
        // Both strings are parsed to ints for the body, so "2" and "20" give currentPage 2 and
        // pageSize 20; a non-numeric string throws NumberFormatException here, before anything is
        // sent.
        JSONObject body = JsonUtils.build("currentPage", Integer.parseInt(page), "pageSize", Integer.parseInt(pageSize));
        subscribe(postJson(ApiUrls.FOLLOW_LIST, body), request, answer -> {
            if (answer.optInt("code", -1) == 0) {
                List<Object> followed = new ArrayList<>();
                JSONObject data = answer.optJSONObject("data");
                // A missing "data" object or "list" array leaves the list empty rather than
                // failing; {"code":0,"data":{}} delivers an empty list.
                JSONArray list = data == null ? null : data.optJSONArray("list");
                for (int i = 0; list != null && i < list.length(); i++) {
                    // Items go in as raw JSON values, not beans, so the screen must read them as
                    // JSONObject or whatever the array holds.
                    followed.add(list.get(i));
                }
                deliver(request, 2, followed);
            }
        });
    }

    /**
     * Wraps the body's text in a request body typed as UTF-8 JSON for postJsonBody.
     */
    private Observable<String> postJson(String url, JSONObject body) {
        return ApiRepository.INSTANCE.postJsonBody(url,
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()));
    }

    /**
     * The handlers call org.json methods that throw the checked JSONException, which this
     * interface allows; thrown inside the RxJava success consumer, it ends in the empty error
     * consumer.
     */
    private interface OnAnswer {
        void on(JSONObject answer) throws JSONException;
    }

    /**
     * The subscription is not kept; a reply that comes back after the view has gone is dropped by
     * the detached check instead.
     */
    private void subscribe(Observable<String> call, ApiResult request, OnAnswer onAnswer) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Read on the main thread when the reply arrives, not when the call was made.
                    if (!detached) {
                        onAnswer.on(new JSONObject(response));
                    }
                }, error -> {
                });
    }
}

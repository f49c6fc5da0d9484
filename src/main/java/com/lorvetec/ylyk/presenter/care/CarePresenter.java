/*
 * Builds a page request for one of two list paths, runs it off the main thread and hands the
 * parsed posts, or an error message, back to the StatusListener on the main thread. loadCareList
 * and loadSquareList differ only in the path they pass to load, and both send page, page_size and
 * last_id exactly as the caller gave them, as strings. The listener also learns whether the page
 * was the first one.
 */
package com.lorvetec.ylyk.presenter.care;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvetec.ylyk.bean.YkerBean;
import com.lorvetec.ylyk.contract.ApiRepository;
import com.lorvetec.ylyk.contract.StatusCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The older Yker presenter: a page of the posts of the users one follows (care) or of everyone
 * (square). Answers come as {"code": 0, "data": [...]}; anything else is an error.
 */
public class CarePresenter {

    /**
     * Relative paths handed to ApiRepository.getWithParams; load is the only place that uses them.
     */
    static final String CARE_LIST = "v1/yker/careList";
    static final String SQUARE_LIST = "v1/yker/squareList";

    private final StatusCallback.StatusListener listener;

    public CarePresenter(StatusCallback.StatusListener listener) {
        this.listener = listener;
    }

    public void loadCareList(String page, String pageSize, String lastId) {
        load(CARE_LIST, page, pageSize, lastId);
    }

    public void loadSquareList(String page, String pageSize, String lastId) {
        load(SQUARE_LIST, page, pageSize, lastId);
    }

    private void load(String url, String page, String pageSize, String lastId) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        params.put("page_size", pageSize);
        params.put("last_id", lastId);
        // The request runs on an io thread, and both outcomes are observed on the main thread, so
        // the listener may touch views.
        ApiRepository.INSTANCE.getWithParams(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    JSONObject reply = new JSONObject(response);
                    Object data = reply.opt("data");
                    // A missing code reads as -1 and counts as an error, as do a missing or
                    // JSON-null data; with no message the listener gets "" from optString.
                    if (reply.optInt("code", -1) != 0 || data == null || data == JSONObject.NULL) {
                        listener.onListError(reply.optString("message"));
                        return;
                    }
                    // data is turned back into text for Gson; a reply that is not valid JSON, or
                    // data that is not a list, throws here, and RxJava's lambda observer passes
                    // that exception to the error consumer below.
                    List<YkerBean> list = new Gson().fromJson(data.toString(), new TypeToken<List<YkerBean>>() {
                    }.getType());
                    // The flag is true only for the exact string "1", so a page given as "01" or
                    // null is reported as not the first.
                    listener.onListResult(list, "1".equals(page));
                }, error -> listener.onListError(error.getMessage()));
    }
}

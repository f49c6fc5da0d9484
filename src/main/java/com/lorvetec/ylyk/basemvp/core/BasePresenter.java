package com.lorvetec.ylyk.basemvp.core;

import com.google.gson.Gson;
import com.lorvetec.ylyk.contract.ApiRepository;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of an older screen. After detachView a presenter hands no more answers on.
 */
public abstract class BasePresenter {

    protected boolean detached;

    public void detachView() {
        detached = true;
    }

    /** Answers request with code and data unless the screen has gone. */
    protected void deliver(ApiResult request, int code, Object data) {
        if (!detached && request != null && request.view != null) {
            request.post(code, data);
        }
    }

    /**
     * GETs url with params; an answer with code 0 hands its "data", mapped to dataType, on as code,
     * anything else hands failCode on with the message (or the error itself).
     */
    protected void get(String url, Map<String, String> params, ApiResult request, int code, int failCode, Type dataType) {
        ApiRepository.INSTANCE.getWithParams(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    JSONObject answer = new JSONObject(response);
                    if (answer.optInt("code", -1) != 0) {
                        deliver(request, failCode, answer.optString("message"));
                        return;
                    }
                    Object data = answer.opt("data");
                    deliver(request, code, data == null || data == JSONObject.NULL ? null
                            : new Gson().fromJson(data.toString(), dataType));
                }, error -> deliver(request, failCode, error));
    }

    /** What send hands on: ok for an answer with code 0, with its "data" text, else the message. */
    protected interface Answer {
        void on(boolean ok, String data);
    }

    /** GETs (or form-POSTs) url and hands the answer on, unless the screen has gone. */
    protected void send(String url, Map<String, String> params, boolean get, Answer answer) {
        (get ? ApiRepository.INSTANCE.getWithParams(url, params) : ApiRepository.INSTANCE.postWithParams(url, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (detached) {
                        return;
                    }
                    JSONObject json = new JSONObject(response);
                    boolean ok = json.optInt("code", -1) == 0;
                    Object data = json.opt("data");
                    answer.on(ok, ok ? (data == null || data == JSONObject.NULL ? null : data.toString()) : json.optString("message"));
                }, error -> {
                    if (!detached) {
                        answer.on(false, error.getMessage());
                    }
                });
    }
}

package com.lorvetec.ylyk.basemvp.core;

import android.os.Handler;
import android.os.Looper;

/**
 * One request of an older screen to its presenter: the view that asked, and once answered the code
 * saying which result it is (read as code, type, what or apiName) and the data.
 */
public class ApiResult {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final MvpView view;
    public int code;
    public int type;
    public int what;
    public int apiName;
    public Object data;

    public ApiResult(MvpView view) {
        this.view = view;
    }

    public static ApiResult create(MvpView view) {
        return new ApiResult(view);
    }

    public static ApiResult of(MvpView view) {
        return create(view);
    }

    public static ApiResult from(MvpView view) {
        return create(view);
    }

    public static ApiResult obtain(MvpView view) {
        return create(view);
    }

    public static ApiResult tagOf(MvpView view) {
        return create(view);
    }

    public static ApiResult forView(MvpView view) {
        return create(view);
    }

    /** Sets the answer and hands it to the view on the main thread. */
    public void post(int code, Object data) {
        this.code = code;
        this.type = code;
        this.what = code;
        this.apiName = code;
        this.data = data;
        MAIN.post(() -> view.onResult(this));
    }
}

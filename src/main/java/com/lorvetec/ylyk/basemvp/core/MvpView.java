package com.lorvetec.ylyk.basemvp.core;

/**
 * A screen of the older version that a presenter answers: each answer comes to onResult, and the
 * loading hooks bracket a request.
 */
public interface MvpView {

    void onResult(ApiResult result);

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void onLoadStart() {
    }

    default void onLoadFinish() {
    }
}

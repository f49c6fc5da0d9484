package com.lorvetec.ylyk.network.like;

/** Told when a like or unlike request has been answered, whatever the answer. */
public interface LikeCallback {

    void onFinished();
}

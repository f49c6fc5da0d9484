package com.lorvetec.ylyk.managers.jiguang;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;

import com.lorvetec.ylyk.utils.LogUtils;

/**
 * Receives the results of the alias, tag and mobile-number operations that PushMessageReceiver is
 * told of, and logs whether each one (by its sequence) succeeded; error code 0 is success.
 */
public class PushCallbackHelper {

    private static final String TAG = "PushCallbackHelper";
    private static final PushCallbackHelper INSTANCE = new PushCallbackHelper();

    public static PushCallbackHelper getInstance() {
        return INSTANCE;
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        log("alias", jPushMessage);
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("tags", jPushMessage);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        log("check tag", jPushMessage);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        log("mobile number", jPushMessage);
    }

    private void log(String operation, JPushMessage jPushMessage) {
        LogUtils.error(TAG, operation + " sequence " + jPushMessage.getSequence()
                + (jPushMessage.getErrorCode() == 0 ? " succeeded" : " failed with " + jPushMessage.getErrorCode()));
    }
}

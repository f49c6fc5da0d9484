package com.baijiayun.liveshow.ui.wxapi;

import android.app.Activity;

/**
 * Pays a recharge order through WeChat Pay. The result comes back through the registered
 * ResultCallback with WeChat's codes: 0 success, -1 error, -2 cancelled by the user.
 */
public interface WePayAPI {
    interface ResultCallback {
        void notifyCheckOrderStatus(int errorCode, String errMsg);
    }

    void registerPayCallback(ResultCallback callback);

    void startWePay(Activity activity, SignModel signModel);

    void notifyPaymentCallback(int errorCode, String errMsg);

    void unRegisterApp();
}

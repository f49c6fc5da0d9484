package com.baijiayun.liveshow.ui.wxapi;

import android.app.Activity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay through the WeChat SDK. The order is registered under its app id and handed to the
 * WeChat app; when WeChat is missing or refuses the request, the callback gets -1 at once.
 */
public class LiveShowWePayImpl implements WePayAPI {
    public static final String EXT_DATA = "liveshow";
    private ResultCallback callback;
    private IWXAPI api;

    @Override
    public void registerPayCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void startWePay(Activity activity, SignModel signModel) {
        api = WXAPIFactory.createWXAPI(activity, signModel.appId);
        api.registerApp(signModel.appId);
        if (!api.isWXAppInstalled()) {
            notifyPaymentCallback(-1, "WeChat is not installed");
            return;
        }
        PayReq req = new PayReq();
        req.appId = signModel.appId;
        req.partnerId = signModel.mchId;
        req.prepayId = signModel.prepayId;
        req.packageValue = signModel.orderExtend;
        req.nonceStr = signModel.noncestr;
        req.timeStamp = signModel.timestamp;
        req.sign = signModel.sign;
        // the app's WXPayEntryActivity hands a result marked so back to the live room (LiveShowActivity's wx_pay_* extras)
        req.extData = EXT_DATA;
        if (!api.sendReq(req)) {
            notifyPaymentCallback(-1, "WeChat refused the pay request");
        }
    }

    @Override
    public void notifyPaymentCallback(int errorCode, String errMsg) {
        if (callback != null) {
            callback.notifyCheckOrderStatus(errorCode, errMsg);
        }
    }

    @Override
    public void unRegisterApp() {
        if (api != null) {
            api.unregisterApp();
            api = null;
        }
    }
}

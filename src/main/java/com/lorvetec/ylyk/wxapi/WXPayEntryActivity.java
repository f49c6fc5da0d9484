package com.lorvetec.ylyk.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.lorvetec.ylyk.beans.WxEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity WeChat Pay calls back with the payment result, posted as WxEvent 65537 (paid),
 * 65539 (cancelled by the user) or 65538 (failed). The intent handling is WXEntryActivity's.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WxEvent(65537, ""));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                EventBus.getDefault().post(new WxEvent(65539, resp.errStr));
            } else {
                EventBus.getDefault().post(new WxEvent(65538, resp.errStr));
            }
        }
        finish();
    }
}

package com.lorvetec.ylyk.wxapi;

import android.content.Intent;

import com.baijiayun.liveshow.ui.LiveShowActivity;
import com.baijiayun.liveshow.ui.wxapi.LiveShowWePayImpl;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.lorvetec.ylyk.beans.WxEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity WeChat Pay calls back with the payment result, posted as WxEvent 65537 (paid),
 * 65539 (cancelled by the user) or 65538 (failed); the live room's recharge result goes back to the room.
 * The intent handling is WXEntryActivity's.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && LiveShowWePayImpl.EXT_DATA.equals(((PayResp) resp).extData)) {
            // the live room's recharge: the room takes the result from the intent that brings it back
            startActivity(new Intent(this, LiveShowActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra("wx_pay_not_handle", true).putExtra("wx_pay_error_code", resp.errCode).putExtra("wx_pay_err_msg", resp.errStr));
        } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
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

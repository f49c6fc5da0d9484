package com.baijiayun.liveshow.ui.wxapi;

/**
 * The signed WeChat Pay order of a recharge, as the server issued it.
 */
public class SignModel {
    public String appId;
    public String mchId;
    public String prepayId;
    public String orderExtend;
    public String noncestr;
    public String timestamp;
    public String sign;
}

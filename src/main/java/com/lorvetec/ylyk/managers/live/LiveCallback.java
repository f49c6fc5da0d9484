package com.lorvetec.ylyk.managers.live;

/**
 * 直播相关回调接口，由不同直播平台调用
 * 回调的参数T随平台而不同
 */
public interface LiveCallback<T> {

    /**
     * 直播进入前期准备成功的回调
     */
    void onLaunchSuccess();

    /**
     * 关闭直播间时的回调
     *
     * @param value 回调参数
     */
    void onQuit(T value);

    /**
     * 打开购买链接时的回调
     *
     * @param url 购买链接
     */
    void onOpenBuyUrl(String url);
}

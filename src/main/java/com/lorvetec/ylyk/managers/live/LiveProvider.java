package com.lorvetec.ylyk.managers.live;

import android.content.Context;

/**
 * 直播提供商接口，不同直播平台各自实现
 */
public interface LiveProvider {
    /**
     * 直播平台的初始化方法，设置提供商时由LiveManager调用
     */
    void init();

    /**
     * 实现此接口方法，进入直播间，此处直播间参数设计为LiveEnterParams数据结构类，作为传递数据用
     *
     * @param activity   起始进入直播间的Activity对象
     * @param liveParams 进入直播间需要传递的参数
     */
    void enterRoom(Context activity, LiveEnterParams liveParams);

    /**
     * 设置直播关闭的回调
     *
     * @param liveCallback 回调对象
     */
    void setRoomExitCallback(LiveCallback liveCallback);
}

/*
 * Single access point for live rooms: a lazily created singleton that forwards each call to
 * whichever LiveProvider was last set. setProvider must be called before the other methods,
 * because enterRoom does nothing without a provider and setRoomExitCallback calls the provider
 * directly.
 */
package com.lorvetec.ylyk.managers.live;

import android.content.Context;

/**
 * 直播管理器，仅对外提供接口，其中方法实际上是代理方法
 * 实际实现由LiveProvider来进行
 */
public class LiveManager {
    private LiveProvider provider = null;

    /**
     * 设置单例获取
     **/
    private static class LiveManagerHolder {
        /**
         * The holder class is loaded on the first getInstance call, so the instance is created
         * lazily. The JVM's class initialization makes that creation thread-safe.
         */
        private static final LiveManager instance = new LiveManager();
    }

    /**
     * 获取实例对象
     *
     * @return 单例
     */
    public static final LiveManager getInstance() {
        return LiveManagerHolder.instance;
    }

    /**
     * 传递相关参数以进入直播间
     * 传递直播进入参数和起始可视化Activity（起始直播间的Activity）
     *
     * @param liveEnterParams 进入直播间参数
     * @param activity        起始Activity对象
     */
    public void enterRoom(Context activity, LiveEnterParams liveEnterParams) {
        // With no provider set, entering a room silently does nothing.
        if (provider == null) {
            return;
        }
        provider.enterRoom(activity, liveEnterParams);
    }

    /**
     * 直播结束的回调方法
     *
     * @param callback 回调类对象
     */
    public void setRoomExitCallback(LiveCallback callback) {
        // A null callback is ignored, and an earlier registration is left in place.
        if (callback == null) {
            return;
        }
        provider.setRoomExitCallback(callback);
    }

    /**
     * 设置LiveProvider实现方，由此注入依赖
     *
     * @param provider 直播提供商
     */
    public void setProvider(LiveProvider provider) {
        // The field is assigned before the null check, so passing null clears the provider. A
        // non-null provider is initialized every time it is set.
        this.provider = provider;
        if (provider == null) {
            return;
        }
        provider.init();
    }

    private LiveManager() {

    }
}

/*
 * Connects the Baijiayun live SDK to the LiveProvider interface that LiveManager delegates to.
 * init starts the SDK with the application context. setRoomExitCallback registers an SDK
 * room-status listener and a shop-product callback that translate SDK events into LiveCallback
 * calls. enterRoom sets the SDK environment prefix and then enters the room with a signed model,
 * always as a student.
 */
package com.lorvetec.ylyk.managers.live;

import android.content.Context;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.LPRoomStatusListener;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.liveshow.ui.LiveShowSDKWithUI;
import com.baijiayun.liveuibase.listeners.CallbackManager;
import com.baijiayun.liveuibase.listeners.LPLiveShowRoomListener;
import com.lorvetec.ylyk.global.YLYKApplication;

/**
 * 百家云直播提供商
 * 实现LiveProvider，作为LiveManager的实现类
 */
public class BaijiaLiveProvider implements LiveProvider {
    /**
     * 初始化
     */
    @Override
    public void init() {
        LiveSDK.init(YLYKApplication.getInstance());
    }

    /**
     * 设置一个回调类，在回调中实现相应逻辑
     *
     * @param liveCallback 回调对象
     */
    @Override
    public void setRoomExitCallback(final LiveCallback liveCallback) {
        // Of the status events, only launch success and quitting the room are forwarded. Launch
        // errors, living errors and launch steps are ignored.
        LiveShowSDKWithUI.setRoomExitListener(new LPRoomStatusListener() {
            @Override
            public void onLaunchError(LPError lpError) {
            }

            @Override
            public void onLaunchSuccess(LiveRoom liveRoom) {
                liveCallback.onLaunchSuccess();
            }

            @Override
            public void onLivingError(LPError lpError) {
            }

            @Override
            public void onQuitRoom() {
                // The callback is used raw, so quitting always reports an empty string as its
                // value.
                liveCallback.onQuit("");
            }

            @Override
            public void onLaunchSteps(int i, int i1) {

            }
        });
        // Explaining a product and opening the browser to buy both hand that product's buy URL to
        // onOpenBuyUrl. Shelf-state changes and product-detail requests are ignored.
        CallbackManager.getInstance().setShopProductCallback(new LPLiveShowRoomListener.LPShopProductCallback() {
            @Override
            public void onExplainProduct(Context context, LPLiveProductModel p) {
                liveCallback.onOpenBuyUrl(p.getBuyUrl());
            }

            @Override
            public void onProductShelfStateChanged(Context context, LPLiveProductModel p, boolean isShown) {
            }

            @Override
            public void onOpenBrowserToBuy(Context context, LPLiveProductModel p) {
                liveCallback.onOpenBuyUrl(p.getBuyUrl());
            }

            @Override
            public void onOpenProductDetail(Context context, LPLiveProductModel p) {
            }
        });
    }

    /**
     * 调用百家云SDK进入直播
     * @param context 当前Activity
     * @param liveParams 进入直播的相关参数
     */
    @Override
    public void enterRoom(Context context, LiveEnterParams liveParams) {
        // customEnvironmentPrefix is a static SDK field, so the value set here stays in effect for
        // later rooms until the next enterRoom overwrites it. It is set before entering so that
        // this entry uses it.
        LiveSDK.customEnvironmentPrefix = liveParams.getEnvironmentPrefix();
        // Passes the fields in the order the LPSignEnterRoomModel constructor expects: room id,
        // user name, user number, token, role, user type and nick name.
        LiveShowSDKWithUI.enterRoom(context, new LPSignEnterRoomModel(liveParams.getRoomId(),
                liveParams.getUserName(), liveParams.getUserNumber(),
                liveParams.getToken(), liveParams.getRole(),
                // 用户类型为学生
                LPConstants.LPUserType.Student, liveParams.getNickName()));
    }
}

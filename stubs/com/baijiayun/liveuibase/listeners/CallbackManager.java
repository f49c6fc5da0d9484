// Stand-in for the live-class SDK's com.baijiayun.liveuibase.listeners.CallbackManager: holds the callbacks the
// app registers for the room screens.
package com.baijiayun.liveuibase.listeners;

public class CallbackManager {
    private static final CallbackManager INSTANCE = new CallbackManager();
    private LPLiveShowRoomListener.LPShopProductCallback shopProductCallback;
    private LPLiveShowRoomListener.LPShareListener shareListener;
    private LPLiveShowRoomListener.LPGiftClickListener giftClickListener;
    private LPLiveShowRoomListener.LPCashClickListener cashClickListener;
    private LPLiveShowRoomListener.LPExitListener exitListener;

    public static CallbackManager getInstance() { return INSTANCE; }

    public LPLiveShowRoomListener.LPShopProductCallback getShopProductCallback() { return shopProductCallback; }
    public void setShopProductCallback(LPLiveShowRoomListener.LPShopProductCallback callback) { shopProductCallback = callback; }
    public LPLiveShowRoomListener.LPShareListener getShareListener() { return shareListener; }
    public void setShareListener(LPLiveShowRoomListener.LPShareListener listener) { shareListener = listener; }
    public LPLiveShowRoomListener.LPGiftClickListener getGiftClickListener() { return giftClickListener; }
    public void setGiftClickListener(LPLiveShowRoomListener.LPGiftClickListener listener) { giftClickListener = listener; }
    public LPLiveShowRoomListener.LPCashClickListener getCashClickListener() { return cashClickListener; }
    public void setCashClickListener(LPLiveShowRoomListener.LPCashClickListener listener) { cashClickListener = listener; }
    public LPLiveShowRoomListener.LPExitListener getExitListener() { return exitListener; }
    public void setExitListener(LPLiveShowRoomListener.LPExitListener listener) { exitListener = listener; }
}

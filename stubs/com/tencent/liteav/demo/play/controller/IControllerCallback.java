/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.controller.IControllerCallback):
 * what the player's on-screen controls ask the player view to do.
 */
package com.tencent.liteav.demo.play.controller;

import com.tencent.liteav.demo.play.bean.TCVideoQuality;

public interface IControllerCallback {
    void onBackPressed(int playMode);

    void onSwitchPlayMode(int playMode);

    void onQualityChange(TCVideoQuality quality);

    void onSeekTo(int position);

    void onSpeedChange(float speedLevel);

    void onDanmuToggle(boolean isOpen);

    void onResume();

    void onShare();

    void onSnapshot();

    void onMirrorToggle(boolean isMirror);

    void onHWAccelerationToggle(boolean isAccelerate);

    void onPause();

    void onResumeLive();

    void onSubtitleModeChange();

    void onFloatPositionChange(int xRate, int yRate);

    void onSeekTo10(boolean forward);
}

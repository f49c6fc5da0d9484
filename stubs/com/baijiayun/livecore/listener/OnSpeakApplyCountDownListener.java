// Stand-in for the live-class SDK's com.baijiayun.livecore.listener.OnSpeakApplyCountDownListener.
package com.baijiayun.livecore.listener;

public interface OnSpeakApplyCountDownListener {
    void onTimeCountDown(int remaining, int total);
    void onTimeOut();
}

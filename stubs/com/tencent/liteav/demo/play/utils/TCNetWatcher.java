/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.utils.TCNetWatcher): counts
 * how often a live stream stalls to suggest a lower quality. The stand-in player never stalls, so it
 * has nothing to count.
 */
package com.tencent.liteav.demo.play.utils;

import android.content.Context;

import com.tencent.rtmp.TXLivePlayer;

public class TCNetWatcher {

    public TCNetWatcher(Context context) {
    }

    public void start(String url, TXLivePlayer player) {
    }

    public void stop() {
    }

    public void enterLoading() {
    }

    public void exitLoading() {
    }
}

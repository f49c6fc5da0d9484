/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.net.TCLogReport): usage
 * statistics sent to Tencent's log server. That server is not part of this project, so nothing is sent.
 */
package com.tencent.liteav.demo.play.net;

import android.content.Context;

public class TCLogReport {

    private static final TCLogReport INSTANCE = new TCLogReport();

    public static TCLogReport getInstance() {
        return INSTANCE;
    }

    public void setAppName(Context context) {
    }

    public void setPackageName(Context context) {
    }

    public void uploadLogs(String action, long usedTime, int fileId) {
    }
}

// Stand-in for the live-class SDK's remote log uploader (com.baijiayun.livebase.network.alilog.AliYunLogHelper):
// debug lines go to the device log; nothing is uploaded.
package com.baijiayun.livebase.network.alilog;

import android.util.Log;

public class AliYunLogHelper {
    private static final AliYunLogHelper INSTANCE = new AliYunLogHelper();

    public static AliYunLogHelper getInstance() { return INSTANCE; }

    public void addDebugLog(String message) { Log.d("AliYunLog", message); }
}

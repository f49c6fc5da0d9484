// Stand-in for the live-class SDK's com.baijiayun.bjyutils.log.LPLogger: writes to android.util.Log.
package com.baijiayun.bjyutils.log

import android.util.Log

object LPLogger {
    @JvmStatic fun e(message: String?) { Log.e("LPLogger", message ?: "") }
    @JvmStatic fun e(tag: String?, message: String?) { Log.e(tag ?: "LPLogger", message ?: "") }
    @JvmStatic fun d(tag: String?, message: String?) { Log.d(tag ?: "LPLogger", message ?: "") }
}

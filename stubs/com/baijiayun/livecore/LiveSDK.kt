// Stand-in for the live-class SDK's entry point com.baijiayun.livecore.LiveSDK. No live server can be reached here:
// entering builds an in-memory LiveRoom for the room and user the app passes and reports the launch steps and
// success to the listener on the main thread, as a room that answers would.
package com.baijiayun.livecore

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.baijiayun.livebase.models.LPSignEnterRoomModel
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.listener.LPRoomStatusListener

object LiveSDK {
    @JvmField var customEnvironmentPrefix: String? = null
    @JvmField var IS_TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE = false
    @JvmField var SHOW_LIVE_SHOW_TECH_SUPPORT = false
    @JvmField var LIVE_SHOW_GIFT_SEND_TIME_OUT = 1000L

    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun enterRoom(context: Context, model: LPSignEnterRoomModel?, listener: LPRoomStatusListener?): LiveRoom {
        val room = LiveRoom(context, model!!)
        val handler = Handler(Looper.getMainLooper())
        val total = 3
        for (step in 1..total) handler.post { listener?.onLaunchSteps(step, total) }
        handler.post { listener?.onLaunchSuccess(room) }
        return room
    }
}

package com.baijiayun.liveshow.ui

import android.content.Context
import android.content.Intent
import com.baijiayun.livebase.models.LPSignEnterRoomModel
import com.baijiayun.livecore.listener.LPRoomStatusListener

/**
 * Entry to the live-show room: starts LiveShowActivity with the sign model under "sign", which the
 * activity reads when it enters the room.
 */
object LiveShowSDKWithUI {
    @JvmStatic
    fun enterRoom(context: Context, signEnterRoomModel: LPSignEnterRoomModel) {
        val intent = Intent(context, LiveShowActivity::class.java)
        intent.putExtra("sign", signEnterRoomModel)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    @JvmStatic
    fun setRoomExitListener(listener: LPRoomStatusListener?) {
        LiveShowActivity.setRoomExitListener(listener)
    }
}

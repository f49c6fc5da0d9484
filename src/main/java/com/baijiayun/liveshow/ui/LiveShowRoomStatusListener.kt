/*
 * Relays live room launch and runtime events to LiveShowActivity. Each event goes first to the
 * static LiveShowActivity.lpRoomStatusListener, if one is set, and then to the activity's own
 * handling. A successful launch sets the router's navigation flag, moves to the main screen and
 * then sets up sharing. Quitting the room does nothing here.
 */
package com.baijiayun.liveshow.ui

import com.baijiayun.livebase.context.LPError
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.listener.LPRoomStatusListener

internal class LiveShowRoomStatusListener(private val activity: LiveShowActivity) : LPRoomStatusListener {

    override fun onLaunchError(error: LPError?) {
        LiveShowActivity.lpRoomStatusListener?.onLaunchError(error)
        activity.handleLaunchError(error)
    }

    override fun onLaunchSteps(step: Int, totalSteps: Int) {
        LiveShowActivity.lpRoomStatusListener?.onLaunchSteps(step, totalSteps)
        // Reports launch progress to the loading screen, for example step 2 of 5.
        activity.loadingFragment.onLaunchSteps(step, totalSteps)
    }

    override fun onLaunchSuccess(room: LiveRoom?) {
        LiveShowActivity.lpRoomStatusListener?.onLaunchSuccess(room)
        activity.routerViewModel.actionNavigateToMain.value = true
        activity.navigateToMain()

        //初始化分享模块
        activity.initShare()
    }

    override fun onLivingError(error: LPError) {
        LiveShowActivity.lpRoomStatusListener?.onLivingError(error)
        activity.handleLivingError(error)
    }

    override fun onQuitRoom() {

    }

}

package com.baijiayun.liveshow.ui

import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.c_2

internal class LiveShowSvgaCallback(private val activity: LiveShowActivity, private val svgaImageView: SVGAImageView) : c_2 {
    override fun onRepeat() {

    }

    /**
     * This is not an override, so the player never calls it through this interface.
     */
    fun onPause() {
    }

    /**
     * If the container is missing, the view is not removed, but giftAnimationEnd is still called.
     */
    override fun onFinished() {
        activity.findViewById<FrameLayout>(R.id.dynamic_gift_effects_container)?.removeView(svgaImageView)
        activity.liveShowRoomViewModel.giftAnimationEnd()
    }

    override fun onStep(frame: Int, percentage: Double) {

    }

}

/*
 * Reacts only to the end of a gift SVGA animation. It takes the animation view out of the gift
 * effects container and tells the room view model that the animation has ended. Repeat, pause and
 * step events are ignored.
 */
package com.baijiayun.liveshow.ui

import android.widget.FrameLayout
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGACallback

internal class LiveShowSvgaCallback(private val activity: LiveShowActivity, private val svgaImageView: SVGAImageView) : SVGACallback {
    override fun onRepeat() {

    }

    override fun onPause() {
    }

    override fun onFinished() {
        activity.findViewById<FrameLayout>(R.id.dynamic_gift_effects_container)?.removeView(svgaImageView)
        activity.liveShowRoomViewModel.giftAnimationEnd()
    }

    override fun onStep(frame: Int, percentage: Double) {

    }

}

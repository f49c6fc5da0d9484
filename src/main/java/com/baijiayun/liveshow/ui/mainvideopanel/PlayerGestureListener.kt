/*
 * Converts gesture detector callbacks into two player events: horizontal drags and confirmed
 * single taps, both forwarded to whichever PlayerListener was last set.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

class PlayerGestureListener(val context: Context) : GestureDetector.SimpleOnGestureListener() {

    private val touchSlop by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    private var playerListener: PlayerListener? = null

    fun setPlayerListener(listener: PlayerListener?) {
        playerListener = listener
    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        // This is the total offset since the down event, not the per-callback distanceX, so once
        // past the touch slop each further move reports a growing cumulative value.
        val scrollX = e2.x - e1.x
        if (abs(scrollX) > touchSlop) {
            playerListener?.onScrollX(scrollX.toInt())
        }
        return true
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        playerListener?.onSingleTapConfirmed()
        return super.onSingleTapUp(e)
    }

    interface PlayerListener {
        fun onScrollX(deltaX: Int)
        fun onSingleTapConfirmed()
    }
}

/*
 * Reports idle, touch-scroll and fling states of a NestedScrollView to one listener. Touch events
 * track whether a finger is down, and each scroll change picks touch scroll or fling from that
 * flag. Each change also restarts a 100 ms main-thread timer that clears the scrolling flag. Idle
 * is reported only once neither flag is set.
 */
package com.lorvetec.ylyk.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class CustomNestedScrollView : NestedScrollView {
    interface ScrollListener {
        fun onScrollStateChanged(v: CustomNestedScrollView, state: Int)
    }

    private var scrollListener: ScrollListener? = null
    private val handler = Handler(Looper.getMainLooper())
    private var isTouching = false
    private var isScrolling = false
    /**
     * Last reported state. The listener fires only when this changes, so a burst of scroll changes
     * in one state gives one call.
     */
    private var scrollState = SCROLL_STATE_IDLE

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isTouching = true
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                isTouching = false
                // Lifting the finger after scrolling has already settled reports idle here,
                // because the timer already ran while the finger was down.
                notifyScrollState()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        isScrolling = true
        val newState = if (isTouching) {
            SCROLL_STATE_TOUCH_SCROLL
        } else {
            SCROLL_STATE_FLING
        }

        if (scrollState != newState) {
            scrollState = newState
            scrollListener?.onScrollStateChanged(this, scrollState)
        }

        // 100ms 内没有新的滚动即视为滚动结束
        handler.removeCallbacksAndMessages(null)
        // The previous timer is dropped first, so only 100 ms with no scroll change ends the
        // scroll.
        handler.postDelayed({
            isScrolling = false
            notifyScrollState()
        }, 100)
    }

    private fun notifyScrollState() {
        if (!isScrolling && !isTouching && scrollState != SCROLL_STATE_IDLE) {
            scrollState = SCROLL_STATE_IDLE
            scrollListener?.onScrollStateChanged(this, scrollState)
        }
    }

    fun setOnScrollListener(listener: ScrollListener?) {
        this.scrollListener = listener
    }

    companion object {
        const val SCROLL_STATE_IDLE = 0
        const val SCROLL_STATE_TOUCH_SCROLL = 1
        const val SCROLL_STATE_FLING = 2
    }
}

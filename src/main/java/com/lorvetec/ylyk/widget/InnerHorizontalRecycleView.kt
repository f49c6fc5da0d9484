/*
 * A RecyclerView that decides on each move whether it or its parent handles the gesture. While the
 * finger has moved farther horizontally than vertically since touch-down, the parent is asked not
 * to intercept. Otherwise interception is allowed again.
 */
package com.lorvetec.ylyk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class InnerHorizontalRecycleView : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    /**
     * Set only on ACTION_DOWN, so dx and dy below are totals from the touch-down point, not
     * per-move deltas.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.x
                lastTouchY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y

                val dx = abs(x - lastTouchX)
                val dy = abs(y - lastTouchY)
                if (dx > 0 || dy > 0) {
                    // A tie such as dx = dy = 5 goes to the parent, as does no movement at all.
                    if (dx > dy) {
                        //水平滚动,消费事件
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        //垂直滚动,交给父布局处理
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Ending the gesture releases the request, so the parent can intercept the next
            // gesture from its start.
            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(event)
    }


}

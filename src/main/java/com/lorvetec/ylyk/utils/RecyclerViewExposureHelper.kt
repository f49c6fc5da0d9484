/*
 * Reports each RecyclerView adapter position to the listener once, the first time more than half
 * of its item view is on screen. A one-time global layout check catches items that are visible
 * before any scroll. Scroll callbacks then recheck while the list moves and again when scrolling
 * stops. Reported positions are kept for the helper's lifetime, so an item is not reported again
 * after scrolling away and back.
 */
package com.lorvetec.ylyk.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RecyclerViewExposureHelper(
    private val mRecyclerView: RecyclerView,
    private val listener: (position: Int) -> Unit
) {

    /**
     * Positions already reported; nothing here clears them, and contains is what filters out
     * repeats.
     */
    private val exposedPositions = mutableListOf<Int>()
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Lets the layout listener run the first check only once, after the list has children; later
     * layouts are left to the scroll callbacks.
     */
    private var initialExposurePending = true
    private val visibleRect = Rect()

    init {
        // 监听布局变化以捕获初始可见项
        mRecyclerView.viewTreeObserver.addOnGlobalLayoutListener {
            if (mRecyclerView.childCount == 0) return@addOnGlobalLayoutListener
            if (initialExposurePending) {
                checkVisibleItems()
                initialExposurePending = false
            }
        }

        // 滚动时更新可见项
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrollState = newState
                if (newState == RecyclerView.SCROLL_STATE_IDLE) checkVisibleItems()
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // During a fling, frames that move more than 50 pixels are skipped so items flying
                // past are not counted; the idle callback then checks wherever the fling stops.
                if (scrollState == RecyclerView.SCROLL_STATE_SETTLING && abs(dy) > 50) return
                checkVisibleItems()
            }
        })
    }

    private fun checkVisibleItems() {
        val count = mRecyclerView.childCount
        if (count == 0) return

        for (i in 0 until count) {
            val child = mRecyclerView.getChildAt(i) ?: continue
            // getLocalVisibleRect returns false when the child is fully clipped; otherwise it
            // fills the shared rect with the child's visible part.
            if (!child.getLocalVisibleRect(visibleRect)) continue
            // 可见高度需超过item高度一半
            if (visibleRect.height() > child.height / 2 && child.top + visibleRect.bottom <= mRecyclerView.height) {
                exposeItem(child)
            }
        }
    }

    private fun exposeItem(view: View): Boolean {
        // Views without an adapter position give NO_POSITION (-1) and are skipped.
        val position = mRecyclerView.getChildAdapterPosition(view)
        if (position >= 0 && !exposedPositions.contains(position)) {
            exposedPositions.add(position)
            listener(position)
            return true
        }
        return false
    }
}

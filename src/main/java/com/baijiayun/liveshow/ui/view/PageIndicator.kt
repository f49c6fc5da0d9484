/*
 * Keeps a row of page indicators, drawn by the inherited CustomerIndicator logic, in step with a
 * RecyclerView that pages with a HorizontalPageLayoutManager. attachToRecyclerView() stores the
 * RecyclerView and PageScrollHelper, builds the indicators from the computed page count and
 * current page, and subscribes to page changes so each page switch animates the selection. The
 * adapter observer is exposed but not registered here; once a caller registers it, every data
 * change goes through one onChanged() that rebuilds the indicators when the page count no longer
 * matches the child count.
 */
package com.baijiayun.liveshow.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class PageIndicator : CustomerIndicator {
    private var mRecyclerView: RecyclerView? = null
    private var mScrollHelper: PageScrollHelper? = null
    /**
     * Forwards the page index reported by the scroll helper to the inherited selection animation.
     */
    private val mInternalOnScrollListener: PageScrollHelper.onPageChangeListener = object : PageScrollHelper.onPageChangeListener() {
        override fun onPageChange(index: Int) {
            animatePageSelected(index)
        }
    }
    private val mAdapterDataObserver: RecyclerView.AdapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            if (mRecyclerView == null) {
                return
            }
            val adapter: RecyclerView.Adapter<*>? = mRecyclerView!!.getAdapter()
            val itemCount = adapter?.itemCount ?: 0
            val childCount: Int = getChildCount()
            // Nothing is rebuilt while the child count already equals the adapter's page count.
            if (pageCount == childCount) {
                return
            }
            // A remembered position still below the new item count is replaced by the current page
            // index; otherwise it is reset to -1.
            mLastPosition = if (mLastPosition < itemCount) pageIndex else -1
            createIndicators()
        }

        // Each range callback, with or without payload, delegates to onChanged so every change
        // follows one path.
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            onChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            onChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            onChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            onChanged()
        }
    }

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}

    private fun createIndicators() {
        createIndicators(pageCount, pageIndex)
    }

    private val pageCount: Int
        private get() {
            val itemCount: Int = mRecyclerView?.adapter?.itemCount ?:0
            var size = 0
            val manager: RecyclerView.LayoutManager? = mRecyclerView?.layoutManager
            if (manager is HorizontalPageLayoutManager) {
                size = manager.getOnePageSize()
            }
            // Rounds up: 7 items with a page size of 3 give 7 / 3 + 1 = 3 pages, while 6 items
            // give exactly 2.
            return itemCount / size + if (itemCount % size == 0) 0 else 1
        }
    private val pageIndex: Int
        /**
         * Without a scroll helper the first page, 0, is assumed.
         */
        private get() = if (mScrollHelper != null) {
            mScrollHelper!!.getPageIndex()
        } else 0

    fun attachToRecyclerView(recyclerView: RecyclerView, scrollHelper: PageScrollHelper) {
        // Both fields are set before createIndicators() because pageCount and pageIndex read them,
        // and mLastPosition is cleared to -1 for the newly attached list.
        mRecyclerView = recyclerView
        mScrollHelper = scrollHelper
        mLastPosition = -1
        createIndicators()
        scrollHelper.setOnPageChangeListener(mInternalOnScrollListener)
    }

    /**
     * Callers register this with the adapter so that data changes reach onChanged().
     */
    val adapterDataObserver: RecyclerView.AdapterDataObserver
        get() = mAdapterDataObserver
}

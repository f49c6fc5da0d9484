/*
 * Lays out one to four children in fixed fractions of its own size. Measure and layout both branch
 * on childCount. Measuring gives each child an AT_MOST bound of its slot, but layout then
 * stretches every child to fill its slot. Slot sizes use integer halving, so with odd dimensions
 * the last pixel row or column stays empty. For example, a width of 1001 is covered only up to
 * 1000.
 */
package com.baijiayun.liveshow.ui.mainvideopanel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.baijiayun.bjyutils.log.LPLogger

/**
 * Splits its area among up to four child views.
 */
class VideoLayer : FrameLayout {
    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    constructor(
        context: Context,
        attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * Coordinates are relative to this view, so left and top serve only to derive width and
     * height.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val width = right - left
        val height = bottom - top
        when (childCount) {
            1 -> {
                getChildAt(0).layout(0, 0, width, height)
            }
            2 -> {
                for (i in 0 until childCount) {
                    // Two children sit side by side. With width 1000, child 0 spans 0..500 and
                    // child 1 spans 500..1000.
                    val childLeft = width / 2 * (i % 2)
                    val childTop = 0
                    val childRight = childLeft + width / 2
                    val childBottom = height
                    val child = getChildAt(i)
                    child.layout(childLeft, childTop, childRight, childBottom)
                }
            }
            // Child 0 takes the full-height left half, and children 1 and 2 stack in the right
            // half.
            3 -> {
                for (i in 0 until childCount) {
                    val child = getChildAt(i)
                    if (i == 0) {
                        val childLeft = 0
                        val childTop = 0
                        val childRight = childLeft + width / 2
                        val childBottom = height
                        child.layout(childLeft, childTop, childRight, childBottom)
                    } else {
                        val childLeft = width / 2
                        // i / 2 is 0 for child 1 and 1 for child 2. With height 600, child 1 spans
                        // 0..300 and child 2 spans 300..600.
                        val childTop = height / 2 * (i / 2)
                        val childRight = childLeft + width / 2
                        val childBottom = childTop + height / 2
                        child.layout(childLeft, childTop, childRight, childBottom)
                    }
                }
            }
            // This is a 2x2 grid in row-major order. With width 1000 and height 600, child 3 gets
            // i % 2 = 1 and i / 2 = 1, so it spans 500..1000 by 300..600.
            4 -> {
                for (i in 0 until childCount) {
                    val childLeft = width / 2 * (i % 2)
                    val childTop = height / 2 * (i / 2)
                    val childRight = childLeft + width / 2
                    val childBottom = childTop + height / 2
                    val child = getChildAt(i)
                    child.layout(childLeft, childTop, childRight, childBottom)
                }
            }
            else -> {
                LPLogger.e("ChildCount at most 4")
            }
        }
    }

    /**
     * The spec sizes are taken whatever the mode, so an UNSPECIFIED spec of 0 measures this view
     * as empty.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)

        when (childCount) {
            1 -> {
                // A lone child may be at most the full size; layout later forces it to fill the
                // whole view anyway.
                val childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST)
                val childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                getChildAt(0).measure(childWidthSpec, childHeightSpec)
            }
            2 -> {
                for (i in 0 until childCount) {
                    val childWidthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.AT_MOST)
                    val childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                    getChildAt(i).measure(childWidthSpec, childHeightSpec)
                }
            }
            // These specs match the slots used in onLayout: half width by full height for child 0,
            // and half width by half height for the others.
            3 -> {
                for (i in 0 until childCount) {
                    if (i == 0) {
                        val childWidthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.AT_MOST)
                        val childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
                        getChildAt(i).measure(childWidthSpec, childHeightSpec)
                    } else {
                        val childWidthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.AT_MOST)
                        val childHeightSpec = MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.AT_MOST)
                        getChildAt(i).measure(childWidthSpec, childHeightSpec)
                    }
                }
            }
            4 -> {
                val childWidthSpec = MeasureSpec.makeMeasureSpec(width / 2, MeasureSpec.AT_MOST)
                val childHeightSpec = MeasureSpec.makeMeasureSpec(height / 2, MeasureSpec.AT_MOST)
                for (i in 0 until childCount) {
                    getChildAt(i).measure(childWidthSpec, childHeightSpec)
                }
            }
            else -> {
                LPLogger.e("ChildCount at most 4")
            }
        }
    }
}

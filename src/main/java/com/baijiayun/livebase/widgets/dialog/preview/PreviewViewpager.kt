/*
 * A ViewPager whose touch handling catches IllegalArgumentException from the base class, prints
 * it, and returns false, so the event counts as not consumed instead of crashing.
 */
package com.baijiayun.livebase.widgets.dialog.preview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class PreviewViewpager: ViewPager {
    constructor(context: Context) :super(context)
    constructor(context: Context, attrs: AttributeSet) :super(context,attrs)


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        try {
            return super.onInterceptTouchEvent(ev)
        }catch (e: IllegalArgumentException){
            e.printStackTrace()
        }
        return false
    }

    /**
     * Same guard as interception: a failing event is reported as unhandled.
     */
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        try {
            return super.onTouchEvent(ev)
        }catch (e: IllegalArgumentException){
            e.printStackTrace()
        }
        return false
    }
}

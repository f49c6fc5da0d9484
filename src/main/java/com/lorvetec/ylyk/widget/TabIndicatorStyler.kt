/*
 * Styles the selected-tab indicator of a TabLayout with a rounded, filled shape. The setters store
 * the TabLayout and the indicator size, and each returns this so calls can be chained.
 * scheduleDraw then posts drawIndicator to the TabLayout, so it runs after layout, once the layout
 * height and tab widths are known. drawIndicator writes defaults back into indicatorHeight and
 * cornerRadius. When no width was given, it keeps the indicator as wide as the selected tab.
 * setTabLayout must come before scheduleDraw, or nothing is drawn.
 */
package com.lorvetec.ylyk.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.annotation.Px
import com.google.android.material.tabs.TabLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class TabIndicatorStyler {
    private var tabLayout: TabLayout? = null
    private var cornerRadius = 0
    private var indicatorWidth = 0
    private var indicatorHeight = 0
    private var indicatorColor = Color.parseColor("#2D89FF")
    private var context: Context? = null

    @SuppressLint("NewApi")
    fun scheduleDraw() {
        if (tabLayout != null) {
            tabLayout?.post {
                drawIndicator(this@TabIndicatorStyler)
            }
        }
    }

    fun setTabLayout(tabLayout: TabLayout): TabIndicatorStyler {
        this.tabLayout = tabLayout
        context = tabLayout.context
        return this
    }

    fun setIndicatorHeight(@Px indicatorHeight: Int): TabIndicatorStyler {
        this.indicatorHeight = indicatorHeight
        return this
    }

    fun setIndicatorWidth(@Px indicatorWidth: Int): TabIndicatorStyler {
        this.indicatorWidth = indicatorWidth
        return this
    }
    companion object {
        /**
         * Sentinel: an indicatorHeight of -1 means "use the TabLayout's full height". The default
         * height is 0, not -1.
         */
        private val NO_VALUE: Int
            get() = -1

        private fun drawIndicator(p: TabIndicatorStyler) {
            val indicator = ShapeDrawable()
            if (p.indicatorHeight == NO_VALUE) p.indicatorHeight = p.tabLayout!!.height
            // With no radius set, the corners become half the height, giving pill-shaped ends. For
            // example, a height of 8 gives a radius of 4, and a height of 0 gives 100.
            if (p.cornerRadius <= 0) p.cornerRadius = if (p.indicatorHeight == 0) 100 else p.indicatorHeight / 2
            val r = p.cornerRadius.toFloat()
            // RoundRectShape takes eight values, an x and y radius for each of the four corners.
            val radii = floatArrayOf(r, r, r, r, r, r, r, r)
            val rr = RoundRectShape(radii, null, null)
            indicator.shape = rr
            indicator.paint.style = Paint.Style.FILL
            // The per-layer size and gravity setters need API 23. Below that, no indicator
            // drawable, height or color is applied here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val layers = LayerDrawable(arrayOf<Drawable>(indicator))
                layers.setLayerHeight(0, p.indicatorHeight)
                layers.setLayerWidth(0, p.indicatorWidth)
                layers.setLayerGravity(0, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                // When both sizes are 0, the bare shape is installed, so TabLayout sizes it
                // itself. Otherwise the sized layer sits at the bottom centre.
                if (p.indicatorWidth == 0 && p.indicatorHeight == 0) p.tabLayout?.setSelectedTabIndicator(indicator) else p.tabLayout?.setSelectedTabIndicator(layers)
                p.tabLayout?.setSelectedTabIndicatorHeight(p.indicatorHeight) //重置高度
                p.tabLayout?.setSelectedTabIndicatorColor(p.indicatorColor) //重置颜色
            }

            //如果定义了指示器宽度则不执行下面方法
            if (p.indicatorWidth <= 0) {
                // Runs only when indicatorWidth is 0 or less. The layer width starts at the width
                // of the first tab's view.
                if (p.tabLayout?.tabSelectedIndicator is LayerDrawable) {
                    val ld = p.tabLayout?.tabSelectedIndicator as LayerDrawable
                    ld.setLayerWidth(0, p.tabLayout?.getTabAt(0)!!.view.width)
                    p.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                        @SensorsDataInstrumented
                        override fun onTabSelected(tab: TabLayout.Tab?) {
                            if (tab != null) {
                                (p.tabLayout?.tabSelectedIndicator as LayerDrawable).setLayerWidth(0, tab.view.width)
                            }
                            SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                        }

                        override fun onTabUnselected(tab: TabLayout.Tab?) {}
                        override fun onTabReselected(tab: TabLayout.Tab?) {}
                    })
                }
            }
            // The TabLayout is made visible at the end, whichever branches ran.
            p.tabLayout?.visibility = View.VISIBLE
        }
    }
}

// Stand-in for the live-class SDK's screen helpers (com.baijiayun.bjyutils.screen.DisplayUtils / BarUtils).
package com.baijiayun.bjyutils.screen

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

object DisplayUtils {
    @JvmStatic fun getScreenWidthPixels(context: Context?): Int = (context?.resources ?: Resources.getSystem()).displayMetrics.widthPixels
    @JvmStatic fun getScreenHeightPixels(context: Context?): Int = (context?.resources ?: Resources.getSystem()).displayMetrics.heightPixels
    @JvmStatic fun isPad(context: Context?): Boolean = context != null &&
            (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
}

object BarUtils {
    private fun dimen(name: String): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier(name, "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
    @JvmStatic fun getStatusBarHeight(): Int = dimen("status_bar_height")
    @JvmStatic fun getNavBarHeight(): Int = dimen("navigation_bar_height")
}

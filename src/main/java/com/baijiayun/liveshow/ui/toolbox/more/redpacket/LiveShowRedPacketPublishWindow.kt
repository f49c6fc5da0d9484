/*
 * Red packet publish window that changes only how the duration selector looks and leaves all other
 * behaviour to RedPacketPublishWindow. The selector gets a two-state outlined background and a
 * height of 28dp. Its text colours come from a theme colour state list.
 */
package com.baijiayun.liveshow.ui.toolbox.more.redpacket

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveuibase.toolbox.redpacket.RedPacketPublishWindow

/**
 * 自定义红包发送页面,覆盖部分样式
 * */
class LiveShowRedPacketPublishWindow(context: Context) : RedPacketPublishWindow(context) {
    /**
     * Both states use a 14dp corner radius and a 1dp stroke, and only the stroke colour differs,
     * so a selected option shows as a recoloured outline.
     */
    override fun getTimeSelBg(): Drawable {
        return  StateListDrawableBuilder()
            .selected(DrawableBuilder()
                .strokeColor(
                    ContextCompat.getColor(context, R.color.bjy_base_show_selected_color)
                ).strokeWidth(1.dp).cornerRadius(14.dp).build())
            .normal( DrawableBuilder().cornerRadius(14.dp)
                .strokeColor(ContextCompat.getColor(context, R.color.base_bg_stroke)).strokeWidth(1.dp).build())
            .build()
    }

    /**
     * Changes and returns the same params object it receives, setting only the height, so width
     * and other fields stay as they were.
     */
    override fun getTimeSelLayoutParams(oldLayoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        oldLayoutParams.apply {
            height=28.dp
        }
       return oldLayoutParams
    }

    override fun getTimeSelTextBg(): ColorStateList {
        return  ThemeDataUtil.getColorSelectProduct2MainText(context)
    }
}

// Stand-in for the live-class SDK's red-packet publish panel (com.baijiayun.liveuibase.toolbox.redpacket.RedPacketPublishWindow):
// a row of duration choices styled by the subclass; the choice is only selected, nothing is sent or paid.
package com.baijiayun.liveuibase.toolbox.redpacket

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.baijiayun.liveuibase.base.BaseWindow

abstract class RedPacketPublishWindow(context: Context) : BaseWindow(context) {
    abstract fun getTimeSelBg(): Drawable
    abstract fun getTimeSelLayoutParams(oldLayoutParams: ViewGroup.LayoutParams): ViewGroup.LayoutParams
    abstract fun getTimeSelTextBg(): ColorStateList

    override fun onCreateView(context: Context): View {
        val row = LinearLayout(context)
        row.gravity = Gravity.CENTER
        val options = listOf("10s", "20s", "30s").map { label ->
            TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                background = getTimeSelBg()
                setTextColor(getTimeSelTextBg())
            }
        }
        options.forEach { option ->
            row.addView(option, getTimeSelLayoutParams(LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)))
            option.setOnClickListener { options.forEach { it.isSelected = it === option } }
        }
        return row
    }
}

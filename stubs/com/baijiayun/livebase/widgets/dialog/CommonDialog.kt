// Stand-in for the live-class SDK's two-button message dialog (com.baijiayun.livebase.widgets.dialog.CommonDialog).
package com.baijiayun.livebase.widgets.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baijiayun.livebase.base.BaseDialog

class CommonDialog(context: Context, private val mode: ChoiceMode) : BaseDialog(context, 0) {
    enum class ChoiceMode { Single, Double, Double_Red }

    private var mainText: CharSequence? = null
    private var subtitle: CharSequence? = null
    private var mainColor = 0
    private var subtitleColor = 0
    private var negative: Pair<String, (Dialog, View?) -> Unit>? = null
    private var positive: Pair<String, (Dialog, View?) -> Unit>? = null
    private var background: Drawable? = null
    private var width = 0
    private var height = 0

    fun setMainDisplayText(text: CharSequence) { mainText = text }
    fun setMainTextColor(color: Int) { mainColor = color }
    fun setSubtitleDisplayText(text: CharSequence) { subtitle = text }
    fun setSubtitleTextColor(color: Int) { subtitleColor = color }
    fun setNegative(text: String, action: (Dialog, View?) -> Unit) { negative = text to action }
    fun setPositive(text: String, action: (Dialog, View?) -> Unit) { positive = text to action }
    fun setWindowBackground(drawable: Drawable) { background = drawable }
    fun setWindowSize(width: Int, height: Int) { this.width = width; this.height = height }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER }
        fun text(t: CharSequence?, color: Int) = TextView(context).apply { text = t; if (color != 0) setTextColor(color) }
        root.addView(text(mainText, mainColor))
        root.addView(text(subtitle, subtitleColor))
        val buttons = LinearLayout(context)
        listOfNotNull(negative, positive).forEach { (label, action) ->
            buttons.addView(TextView(context).apply { text = label; setOnClickListener { action(this@CommonDialog, it) } })
        }
        root.addView(buttons)
        setContentView(root)
        window?.let { w ->
            background?.let { w.setBackgroundDrawable(it) }
            if (width != 0) w.setLayout(width, height)
        }
    }
}

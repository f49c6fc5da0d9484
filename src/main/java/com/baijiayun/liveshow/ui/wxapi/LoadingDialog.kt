/*
 * Builds a non-cancelable loading dialog entirely in code: an indeterminate spinner tinted with
 * live_blue sits above a text label inside a ConstraintLayout, and the window gets a fixed 120×100
 * dp size and a white, outlined, rounded background. The whole layout is built from init, so tvTip
 * is assigned before any caller can reach setTips. Callers show and dismiss it through the normal
 * Dialog methods and can swap the label text with setTips.
 */
package com.baijiayun.liveshow.ui.wxapi

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.liveshow.ui.R

class LoadingDialog(context: Context) : Dialog(context) {

    private lateinit var tvTip: TextView

    init {
        // Back presses and outside taps do not close the dialog, so it stays until code calls
        // dismiss().
        setCancelable(false)
        constructLayout()
    }

    private fun constructLayout() {
        val container = ConstraintLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // The inverse progress-bar style is passed as the default style attribute, with no XML
        // attributes.
        val pb = ProgressBar(context, null, android.R.attr.progressBarStyleInverse).apply {
            isIndeterminate = true
            indeterminateTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.live_blue
                )
            )
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                // The spinner is pinned only to the top and centered horizontally; the label fills
                // the space below it.
                topToTop = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
            }
            // The id must be set here, before the label is built, because the label's topToBottom
            // constraint reads pb.id.
            id = View.generateViewId()
        }
        container.addView(pb)

        tvTip = TextView(context).apply {
            text = "正在调起支付客户端..."
            textSize = 15f
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                bottomToBottom = ConstraintSet.PARENT_ID
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                // The label is constrained between the spinner's bottom and the parent's bottom,
                // so it centers vertically in the space left under the spinner.
                topToBottom = pb.id
            }
            // These padding values are raw pixels, not dp.
            setPadding(10, 0, 10, 0)
        }.also {
            container.addView(it)
        }
        setContentView(container)
        // The window can be null, so styling and sizing are skipped in that case; they run after
        // setContentView.
        window?.also {
            it.setBackgroundDrawable(
                DrawableBuilder()
                    .solidColor(ContextCompat.getColor(it.context, R.color.live_white))
                    .strokeWidth(getDp(1))
                    .strokeColor(ContextCompat.getColor(it.context, R.color.base_progress_gray))
                    .cornerRadius(20)
                    .build()
            )
            // The attributes are changed and then assigned back so the window applies the new
            // width and height.
            val attr = it.attributes
            attr.width = getDp(120)
            attr.height = getDp(100)
            it.attributes = attr
        }
    }

    /**
     * This can be called at any time after construction, since tvTip is always initialized in
     * init.
     */
    fun setTips(tips: String) {
        tvTip.text = tips
    }

}

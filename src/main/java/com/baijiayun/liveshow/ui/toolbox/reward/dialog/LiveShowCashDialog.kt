/*
 * Base for the reward-amount dialogs. onCreate inflates a shared frame with a title bar, a close
 * icon and a confirm button, and styles it through overridable hooks. It then asks the subclass to
 * fill the content container and to size the window. Confirm passes the dialog and the subclass's
 * generateBackValue result to the stored action without dismissing, so the callback gets the
 * dialog and can close it. The binding exists only between onCreate and onStop.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.livebase.base.BaseDialog
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.databinding.BjyShowDialogLayoutBinding

/**
 * The action may be null at construction and supplied later through setConfirmCallback; while it
 * is null, confirm does nothing.
 */
abstract class LiveShowCashDialog<T>(context: Context, private var action: ((Dialog, T) -> Unit)? = null) :
    BaseDialog(context, R.style.BJYBaseUIDialogFragmentStyle) {

    private var _binding: BjyShowDialogLayoutBinding? = null
    /**
     * Throws if read before onCreate or after onStop, so setConfirmButtonText only works between
     * those two calls.
     */
    private val binding: BjyShowDialogLayoutBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = BjyShowDialogLayoutBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.bjy_show_dialog_layout, null)
        )
        setContentView(binding.root)
        binding.apply {
            dialogContentRoot.background = layoutBackground()
            toolbar.background = toolBarBackground()
            toolbarTitleTv.text = title()
            toolbarTitleTv.setTextColor(titleTextColor())
            toolbarCloseIv.setOnClickListener {
                dismiss()
            }
            confirmBt.text = confirmButtonText()
            confirmBt.setTextColor(confirmButtonTextColor())
            confirmBt.background = confirmButtonBg()
            confirmBt.setOnClickListener {
                action?.invoke(this@LiveShowCashDialog, generateBackValue())
            }
        }
        // Runs after the frame is set up, so the subclass inflates into an existing container; the
        // view it returns is not used here.
        contentView(binding.contentContainer)
        window?.let {
            val params = it.attributes
            params.dimAmount = 0.5f
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            // The dim settings are applied first so the subclass can override them along with the
            // size; assigning the attributes back is what applies the changes to the window.
            setWindowParams(params)
            it.attributes = params
        }
    }

    open fun layoutBackground(): Drawable {
        return DrawableBuilder()
            .solidColor(ContextCompat.getColor(context, R.color.bjy_base_show_window_bg_dark_color))
            .cornerRadius(12.getDp())
            .build()
    }

    open fun toolBarBackground(): Drawable {
        return DrawableBuilder()
            .solidColor(Color.parseColor("#1AB0BEC5"))
            .cornerRadii(12.getDp(), 12.getDp(), 0, 0)
            .build()
    }

    open fun titleTextColor(): Int {
        return ContextCompat.getColor(context, R.color.live_white)
    }

    open fun confirmButtonBg(): Drawable {
        return DrawableBuilder()
            .cornerRadius(4.getDp())
            .gradient(true)
            .gradientColors(
                ContextCompat.getColor(context, R.color.bjy_show_gift_send_button_start_color),
                ContextCompat.getColor(context, R.color.bjy_show_gift_send_button_end_color))
            .linearGradient()
            .angle(270)
            .build()
    }

    open fun confirmButtonText(): String {
        return "确定"
    }

    open fun confirmButtonTextColor(): Int {
        return ContextCompat.getColor(context, R.color.live_white)
    }

    abstract fun setWindowParams(windowParams: WindowManager.LayoutParams)

    abstract fun title(): String
    abstract fun contentView(parent: ViewGroup): View
    abstract fun generateBackValue(): T

    /**
     * Drops the binding so the view tree is not held once the dialog stops.
     */
    override fun onStop() {
        super.onStop()
        _binding = null
    }

    fun setConfirmButtonText(text: String) {
        binding.confirmBt.text = text
    }

    fun setConfirmCallback(callBack: (Dialog, T) -> Unit) {
        action = callBack
    }
}

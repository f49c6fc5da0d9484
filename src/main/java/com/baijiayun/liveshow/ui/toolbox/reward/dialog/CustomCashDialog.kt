/*
 * Dialog body for entering a custom decimal amount, built on the shared cash dialog. contentView
 * inflates an input field and a prefix label into the base container. A text watcher keeps the
 * prefix's end margin in step with the width of the typed text, and generateBackValue parses that
 * text as a Float for the confirm callback. onStop detaches the watcher and drops the view
 * references before the base class clears its binding.
 */
package com.baijiayun.liveshow.ui.toolbox.reward.dialog

import android.app.Dialog
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.liveshow.ui.R
import com.baijiayun.liveshow.ui.toolbox.reward.MoneyValueFilter

class CustomCashDialog(
        context: Context,
        action: ((Dialog, Float) -> Unit)
) : LiveShowCashDialog<Float>(context, action) {

    private var editText: EditText? = null
    private var prefixView: TextView? = null
    /**
     * Starting value that contentView replaces with twice the width of a "0" drawn in the field's
     * paint.
     */
    private var defaultMarginEnd = 100.getDp()

    // Shifts the prefix label by the measured width of the typed amount.
    private val customWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            prefixView?.let { view ->
                (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Empty text falls back to the default; otherwise the margin is the pixel
                    // width of the typed string, so a "12" measuring 40px gives 40px plus 30dp
                    // after the next lines.
                    val margin = if (TextUtils.isEmpty(s)) defaultMarginEnd else editText?.paint?.measureText(s.toString())?.toInt()
                    // A null from the chain above, which happens when there is no field, also
                    // falls back to the default.
                    marginEnd = margin ?: defaultMarginEnd
                    marginEnd += 30.getDp()
                    view.layoutParams = this
                }
            }
        }
    }
    override fun contentView(parent: ViewGroup): View {
        val view = LayoutInflater.from(context).inflate(R.layout.bjy_show_dialog_custom_cash, parent, true)
        editText = view.findViewById<EditText>(R.id.input_cash_iv)
        editText?.run {
            setRawInputType(InputType.TYPE_CLASS_NUMBER)
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            filters = arrayOf<InputFilter>(MoneyValueFilter())

            addTextChangedListener(customWatcher)
            val length = paint.measureText("0")
            // Measured here because the field and its paint only exist after inflation; the
            // watcher and the initial prefix margin below both read this value.
            defaultMarginEnd = length.toInt() * 2
        }
        editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                editText?.hint = ""
            } else {
                editText?.hint = "0"
            }
        }
        prefixView = view.findViewById<TextView>(R.id.cash_prefix)
        prefixView?.let { view ->
            (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                marginEnd = defaultMarginEnd
                view.layoutParams = this
            }
        }
        return view
    }

    override fun onStop() {
        editText?.removeTextChangedListener(customWatcher)
        editText = null
        prefixView = null
        super.onStop()
    }

    override fun generateBackValue(): Float {
        // Empty or unparsable text yields 0f rather than an exception.
        return editText?.text?.toString()?.toFloatOrNull() ?: 0f
    }

    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = 240.getDp()
        windowParams.height = 320.getDp()
    }

    override fun title(): String {
        return "自定义金额"
    }
}

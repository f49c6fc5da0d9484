/*
 * Builds a grid of amount choices in which each amount is an EditText: fixed amounts behave as
 * selectable buttons, and one custom amount is typed in. addMoneyItems rebuilds all children,
 * working out the spacing from the measured size, then placing each item with RelativeLayout rules
 * against its left or upper neighbour. Only one item is selected at a time, and every choice or
 * typed value goes to the ItemSelectedListener as a value and a position. The host calls
 * notifyKeyBoardOpen and notifyKeyBoardClose to move selection to and from the custom field.
 */
package com.baijiayun.liveshow.ui.toolbox.reward

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.bjyutils.drawable.StateListDrawableBuilder
import com.baijiayun.bjyutils.kt.getDp
import com.baijiayun.bjyutils.widgets.SimpleTextWatcher
import com.baijiayun.liveshow.ui.R

class MoneyRelativeLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attributeSet, defStyleAttr) {

    /**
     * lastSelectedPosition is a child index, -1 until something is chosen; customEditText holds
     * only the most recent custom item built.
     */
    private var itemSelectedListener: ItemSelectedListener? = null
    private var lastSelectedPosition: Int = -1
    private var customEditText: EditText? = null
    private var childWidth = getDp(80)
    private var childHeight = getDp(64)

    private var marginPair: Pair<Int, Int> = 0 to 0
    private val moneyList: ArrayList<MoneyModel> = ArrayList()

    /**
     * Call after this view has been measured, since initChildMargin sizes children from
     * measuredWidth and measuredHeight. Each row number is stored in the child's tag, starting at
     * 1, so layoutItem can tell whether the previous child shares its row.
     */
    fun addMoneyItems(lists: List<MoneyModel>, column: Int) {
        moneyList.clear()
        moneyList.addAll(lists)
        removeAllViews()
        val listSize = lists.size
        val row = getRows(listSize, column)
        initChildMargin(column, row)
        var currentRow = 0
        lists.forEachIndexed { index, moneyModel ->
            val isStartOfLine = index % column == 0
            if (isStartOfLine) {
                currentRow += 1
            }
            val editText = if (moneyModel.isCustom) {
                getCustomEditText(moneyModel, index)
            } else {
                getClickEditText(moneyModel, index)
            }
            editText.id = View.generateViewId()
            editText.tag = currentRow
            editText.gravity = Gravity.CENTER
            layoutItem(editText, index, column)
        }
    }

    /**
     * Reports only the custom field's focus, so the layout counts as focused just while that field
     * is being typed in.
     */
    override fun hasFocus(): Boolean {
        return customEditText?.hasFocus() ?: false
    }

    /**
     * Detaching the watcher stops typed changes from being reported once the keyboard is gone.
     */
    fun notifyKeyBoardClose() {
        customEditText?.let {
            it.removeTextChangedListener(customWatcher)
            if (it.hasFocus()) {
                clearEditFocus(it)
            }
        }
    }

    /**
     * Treats the last child as the custom field, so the earlier selection is cleared unless it was
     * already that child. The field's current text is reported at once, as 0 when it is empty.
     */
    fun notifyKeyBoardOpen() {
        if (lastSelectedPosition != -1 && lastSelectedPosition != childCount - 1) {
            getChildAt(lastSelectedPosition).isSelected = false
        }
        customEditText?.isSelected = true
        lastSelectedPosition = childCount - 1
        customEditText?.let {
            requestFocus()
            itemSelectedListener?.itemSelected(if (it.text.isEmpty()) 0F else it.text.toString().toFloat(), moneyList.size - 1)
            it.addTextChangedListener(customWatcher)
        }

    }

    /**
     * Reports every edit of the custom field as its float value, with 0 for empty text, at the
     * last list position.
     */
    private val customWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            itemSelectedListener?.itemSelected(if (TextUtils.isEmpty(s)) 0F else s.toString().toFloat(), moneyList.size - 1)
        }
    }

    private fun clearEditFocus(view: View) {
        view.clearFocus()
        if (view is EditText) {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * A non-focusable EditText that acts as a button. A click on an item that is already selected
     * does nothing. Otherwise it takes focus from the custom field (which also hides the
     * keyboard), selects itself, clears the earlier selection and reports the model's value.
     */
    private fun getClickEditText(moneyModel: MoneyModel, position: Int): EditText {
        return EditText(context).apply {
            background = getSelectBackground()
            setText(moneyModel.description)
            setTextColor(ContextCompat.getColor(context, R.color.live_white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            setEditAvailable(this, false)
            setOnClickListener {
                if (isSelected) {
                    return@setOnClickListener
                }
                customEditText!!.let {
                    if (it.hasFocus()) {
                        clearEditFocus(it)
                    }
                }
                this.isSelected = true
                if (lastSelectedPosition != -1) {
                    getChildAt(lastSelectedPosition).isSelected = false
                }
                lastSelectedPosition = position
                itemSelectedListener?.itemSelected(moneyModel.value, position)
            }
        }
    }


    /**
     * The field gets no click handler; typing is limited by MoneyValueFilter, which replaces any
     * other input filters.
     */
    private fun getCustomEditText(moneyModel: MoneyModel, position: Int): EditText {
        customEditText = EditText(context).apply {
            background = getSelectBackground()
            hint = ""
            setHintTextColor(Color.parseColor("#66FFFFFF"))
            setTextColor(ContextCompat.getColor(context, R.color.live_white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            setEditAvailable(this, true)
            setOnClickListener(null)
            filters = arrayOf<InputFilter>(MoneyValueFilter())
        }
        return customEditText!!
    }

    /**
     * Ceiling division: 7 items in 3 columns give 7 / 3 + 1 = 3 rows.
     */
    private fun getRows(listSize: Int, column: Int): Int {
        return if (listSize % column == 0) listSize / column else listSize / column + 1
    }

    /**
     * The selected state is what marks the chosen item: normal is translucent with a thin stroke,
     * and selected is a solid fill.
     */
    private fun getSelectBackground(): StateListDrawable {
        return StateListDrawableBuilder()
                .normal(DrawableBuilder().solidColor(Color.parseColor("#1AFFFFFF"))
                        .strokeColor(Color.parseColor("#4DFFFFFF"))
                        .strokeWidth(getDp(1)).cornerRadius(getDp(6))
                        .build())
                .selected(DrawableBuilder().solidColor(Color.parseColor("#FF1E90FF"))
                        .cornerRadius(getDp(6))
                        .build()
                ).build()
    }

    /**
     * When the items fit, the spare space is split into column + 1 equal gaps. For example, a
     * width of 400 with 4 columns of 80 leaves (400 - 320) / 5 = 16. When they don't fit, the gap
     * is 0 and the child size shrinks to parent / count. That shrunken size stays in the field for
     * later calls.
     */
    private fun initChildMargin(column: Int, row: Int) {
        val parentWidth = measuredWidth
        val parentHeight = measuredHeight
        val itemsTotalWidth = childWidth * column
        val itemsTotalHeight = childHeight * row
        val horizontalMargin: Int
        if (itemsTotalWidth >= parentWidth) {
            horizontalMargin = 0
            childWidth = parentWidth / column
        } else {
            horizontalMargin = (parentWidth - itemsTotalWidth) / (column + 1)
        }
        val verticalMargin: Int
        if (itemsTotalHeight >= parentHeight) {
            verticalMargin = 0
            childHeight = parentHeight / row
        } else {
            verticalMargin = (parentHeight - itemsTotalHeight) / (row + 1)
        }
        marginPair = horizontalMargin to verticalMargin
    }

    /**
     * Children are added in list order, so position equals child index. A child that starts a new
     * row goes below the child one column count back: with 3 columns, index 3 sits below index 0.
     */
    private fun layoutItem(child: EditText, position: Int, column: Int) {
        val layoutParams = LayoutParams(childWidth, childHeight)
        if (position > 0) {
            val previousView = getChildAt(position - 1)
            if (previousView.tag == child.tag) {
                layoutParams.marginStart = marginPair.first
                layoutParams.addRule(END_OF, previousView.id)
                layoutParams.addRule(ALIGN_TOP, previousView.id)
            } else {
                val upView = getChildAt(position - column)
                layoutParams.topMargin = marginPair.second
                layoutParams.addRule(BELOW, upView.id)
                layoutParams.addRule(ALIGN_START, upView.id)
            }
        } else {
            layoutParams.marginStart = marginPair.first
            layoutParams.topMargin = marginPair.second
            layoutParams.addRule(ALIGN_PARENT_TOP)
            layoutParams.addRule(ALIGN_PARENT_START)
        }
        addView(child, layoutParams)
    }

    /**
     * The editable field gets the decimal flag and then the raw number class, so the keyboard
     * offers digits without dropping the flag. TYPE_NULL keeps the keyboard from opening for
     * button items.
     */
    private fun setEditAvailable(editText: EditText, isEditable: Boolean) {
        editText.isFocusable = isEditable
        editText.isFocusableInTouchMode = isEditable
        if (isEditable) {
            editText.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
            editText.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        } else {
            editText.inputType = InputType.TYPE_NULL
        }
    }

    fun setItemSelectedListener(listener: ItemSelectedListener) {
        this.itemSelectedListener = listener
    }

    /**
     * @param value 金额
     */
    data class MoneyModel(val description: String, val value: Float, val isCustom: Boolean = false)

    interface ItemSelectedListener {
        fun itemSelected(value: Float, position: Int)
    }

}

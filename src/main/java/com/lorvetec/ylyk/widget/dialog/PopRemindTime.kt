/*
 * Shows a bottom popup with hour and minute pickers and hands the chosen time to a callback
 * supplied by the caller. Callers chain setOnTimeSelectListener and setTime, and scrolling either
 * picker updates the hour and minute fields through onSelect. Confirm invokes the callback with
 * those two-digit strings and then dismisses. Cancel only dismisses, without calling back.
 */
package com.lorvetec.ylyk.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatTextView
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.widget.PickerView
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import razerdp.basepopup.BasePopupWindow

/**
 * 选择提醒时间
 */
class PopRemindTime(context: Context) : BasePopupWindow(context), PickerView.OnSelectListener {

    /**
     * Kept so that setTime can move the wheels; each stays null until onViewCreated assigns it.
     */
    private var minutePicker: PickerView? = null
    private var hourPicker: PickerView? = null

    /**
     * Defaults, so confirming with no scroll and no setTime reports "08" and "00".
     */
    private var hour: String = "08"
    private var minute: String = "00"

    private var timeListener: ((hour: String, minute: String) -> Unit)? = null
    /**
     * The content is set in the initializer, before a caller can chain any setter.
     */
    init { setContentView(onCreateContentView()) }

    private fun onCancelClick(popup: PopRemindTime, view: View) {
        popup.dismiss()
    }

    private fun onConfirmClick(popup: PopRemindTime, view: View) {
        popup.timeListener?.invoke(popup.hour, popup.minute)
        popup.dismiss()
    }

    fun setOnTimeSelectListener(listener: (hour: String, minute: String) -> Unit): PopRemindTime {
        this.timeListener = listener
        return this
    }

    /**
     * Stores the strings as given and selects picker rows by their integer value, since the rows
     * are 0..23 and 0..59; "09" selects row 9. If the pickers are not yet assigned, only the
     * fields change.
     */
    fun setTime(hour: String, minute: String): PopRemindTime {
        this.hour = hour
        this.minute = minute
        this.hourPicker?.setSelected(hour.toInt())
        this.minutePicker?.setSelected(minute.toInt())
        return this
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_remind_time)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow()
    }

    /**
     * No label is shown here, so only the field matching the picker id (picker_log for hours,
     * picker_lat for minutes) is updated.
     */
    override fun onSelect(view: View?, position: Int, selected: String) {
        when (view?.id) {
            R.id.picker_log -> hour = selected
            R.id.picker_lat -> minute = selected
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.BOTTOM)

        val hourList = ArrayList<String>()
        val minuteList = ArrayList<String>()
        // Zero-pads to two digits, so 5 becomes "05", matching the string defaults above.
        for (i in 0..23) {
            if (i < 10) {
                hourList.add("0$i")
            } else {
                hourList.add(i.toString())
            }
        }

        for (i in 0..59) {
            if (i < 10) {
                minuteList.add("0$i")
            } else {
                minuteList.add(i.toString())
            }
        }

        val pickerHour: PickerView = findViewById(R.id.picker_log)
        pickerHour.setDataList(hourList)
        pickerHour.setCanScroll(true)
        pickerHour.setCanShowAnim(false)
        pickerHour.setCanScrollLoop(false); // 禁止滚动循环
        pickerHour.setOnSelectListener(this)
        hourPicker = pickerHour

        val pickerMinute: PickerView = findViewById(R.id.picker_lat)
        pickerMinute.setDataList(minuteList)
        pickerMinute.setCanScroll(true)
        pickerMinute.setCanShowAnim(false)
        pickerMinute.setCanScrollLoop(false); // 禁止滚动循环
        pickerMinute.setOnSelectListener(this)
        minutePicker = pickerMinute

        findViewById<AppCompatTextView>(R.id.cancel).setOnClickListener { onCancelClick(this, it) }
        findViewById<AppCompatTextView>(R.id.confirm).setOnClickListener { onConfirmClick(this, it) }
    }

}

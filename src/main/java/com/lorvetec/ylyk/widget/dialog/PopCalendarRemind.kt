/*
 * Shows a bottom popup where the user picks a daily reminder time on two scroll pickers and
 * switches a calendar reminder on or off. When the view is created, it restores the saved switch
 * state and "HH:mm" time from CacheStore, then seeds both pickers and the label from them. Picker
 * changes flow through onSelect into the hour and minute fields. Switching on asks the hosting
 * BaseActivity for calendar read and write permission, and the switch reverts to off if that is
 * refused. Confirming adds or deletes the reminder, saves the switch and time, and dismisses,
 * which posts a MessageEvent on EventBus.
 */
package com.lorvetec.ylyk.widget.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.CalendarDataBean
import com.lorvetec.ylyk.beans.MessageEvent
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.utils.CacheStore
import com.lorvetec.ylyk.utils.ToastUtils2
import com.lorvetec.ylyk.widget.CalendarHelper
import com.lorvetec.ylyk.widget.ISwitch
import com.lorvetec.ylyk.widget.LimitType
import com.lorvetec.ylyk.widget.PickerView
import com.lorvetec.ylyk.widget.ShapeDrawables
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow

/**
 * 设置日历提醒
 */
class PopCalendarRemind : BasePopupWindow, PickerView.OnSelectListener {

    /**
     * The add path passes this text into CalendarDataBean, and the delete path matches events by
     * this same string, so both depend on it staying identical.
     */
    private val remindMessage = "【友邻优课】学习时间到，快来开始学习吧！"

    /**
     * Holds a two-digit string such as "08". onViewCreated sets it before any picker or confirm
     * click can read it, and onSelect updates it afterwards.
     */
    private var hour: String? = null

    private var minute: String? = null

    private var timeText: AppCompatTextView? = null

    /**
     * Kept so that onConfirmClick can read the switch state the user finally chose.
     */
    private var calendarSwitch: ISwitch? = null

    constructor(dialog: Dialog) : super(dialog)
    constructor(context: Context) : super(context)
    /**
     * The content view is set during construction, so the popup_calendar_remind layout exists
     * before the popup is shown.
     */
    init { setContentView(onCreateContentView()) }

    /**
     * Only switching on asks for permission; switching off is acted on later, by the confirm
     * button. If the context is not a BaseActivity, the click returns early and the switch stays
     * as toggled.
     */
    private fun onSwitchClick(iSwitch: ISwitch, view: View, isStart: Boolean) {
        val baseActivity = iSwitch.context as? BaseActivity ?: return
        if (isStart) {
            baseActivity.requestPermissions({
                onPermissionResult(iSwitch, it)
            }, *arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR))
        }

    }

    /**
     * On refusal, the switch is forced back off, so a later confirm takes the delete branch
     * instead of trying to add a reminder.
     */
    private fun onPermissionResult(iSwitch: ISwitch, granted: Boolean) {
        if (!granted) {
            iSwitch.isOpen = false
            ToastUtils2.showToast(iSwitch.context, "拒绝读写日历权限，日历提醒无法正常使用")
        }
    }

    /**
     * When the switch is on, this adds a daily reminder from the chosen strings, so "08" and "30"
     * become 8 and 30. When it is off, matching events are deleted, but only while write
     * permission is held. In both cases the state and the "HH:mm" time are saved for the next
     * onViewCreated to restore.
     */
    private fun onConfirmClick(popup: PopCalendarRemind, sureBtn: AppCompatButton, view: View) {

        if (popup.calendarSwitch?.isOpen == true) {
            CalendarHelper.addReminder(sureBtn.context, CalendarDataBean(
                    popup.hour!!.toInt(), popup.minute!!.toInt(), popup.remindMessage),
                    false,
                    "学无用的英文，做自由的灵魂",
                    LimitType.EVER)
        } else {
            // 有日历写权限时才删除
            if (ContextCompat.checkSelfPermission(sureBtn.context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                // 状态是关时，按标题删除日历提醒
                CalendarHelper.deleteEventsByTitle(sureBtn.context, popup.remindMessage)
            }
        }

        // 记录是否开启日历提醒
        CacheStore.put("key_calendar_study_open_status", popup.calendarSwitch?.isOpen)
        // 记录选择的时间
        CacheStore.put("key_calendar_study_selected_timer", "${popup.hour}:${popup.minute}")
        popup.dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun onSelect(view: View?, position: Int, selected: String) {
        when (view?.id) {
            R.id.picker_log -> hour = selected
            R.id.picker_lat -> minute = selected
        }

        timeText?.text = "每天 $hour:$minute"
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.BOTTOM)

        val hourList = ArrayList<String>()
        val minuteList = ArrayList<String>()
        // Zero-pads to two digits, so 7 becomes "07". This matches the saved "HH:mm" form and the
        // "08"/"00" defaults.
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

        // If nothing was saved, the switch defaults to off and the time to an empty string.
        val calendarStudyStatus = CacheStore.getValue("key_calendar_study_open_status", false) as Boolean
        val selectedTimer = CacheStore.getValue("key_calendar_study_selected_timer", "") as String

        timeText = findViewById(R.id.time_text)
        // An empty saved time falls back to 08:00. Otherwise a value like "21:05" splits into hour
        // "21" and minute "05".
        if (selectedTimer.isEmpty()) {
            hour = "08"
            minute = "00"
        } else {
            val split = selectedTimer.split(":")
            hour = split[0]
            minute = split[1]
        }

        timeText?.text = "每天 $hour:$minute"

        val iSwitch: ISwitch = findViewById(R.id.switch_compat)
        // 保存的状态为打开且有日历写权限时，开关才为打开
        iSwitch.isOpen = calendarStudyStatus && ContextCompat.checkSelfPermission(iSwitch.context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
        // The captured switch is passed on, so the permission callback can turn this same switch
        // back off.
        iSwitch.setOnISwitchOnClickListener { view, isStart -> onSwitchClick(iSwitch, view, isStart) }
        calendarSwitch = iSwitch

        val pickerHour: PickerView = findViewById(R.id.picker_log)
        pickerHour.setDataList(hourList)
        pickerHour.setCanScroll(true)
        pickerHour.setCanShowAnim(false)
        pickerHour.setCanScrollLoop(false);//禁止滚动循环
        // The lists start at 0, so the parsed value doubles as the row index: "08" selects
        // position 8.
        pickerHour.setSelected(Integer.parseInt(hour!!))
        pickerHour.setOnSelectListener(this)

        val pickerMinute: PickerView = findViewById(R.id.picker_lat)
        pickerMinute.setDataList(minuteList)
        pickerMinute.setCanScroll(true)
        pickerMinute.setCanShowAnim(false)
        pickerMinute.setCanScrollLoop(false);//禁止滚动循环
        pickerMinute.setSelected(Integer.parseInt(minute!!))
        pickerMinute.setOnSelectListener(this)

        val sureBtn = findViewById<AppCompatButton>(R.id.submit_button)
        sureBtn.background = ShapeDrawables.createRoundedDrawable(sureBtn.getContext(), R.color.colorPrimary,8)
        sureBtn.setOnClickListener {
            onConfirmClick(this, sureBtn, it)
        }

    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_calendar_remind)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200)).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200)).toShow()
    }

    /**
     * Each dismissal that reaches this override, not only one from confirm, posts the MessageEvent
     * after the popup closes.
     */
    override fun dismiss(isDo: Boolean) {
        super.dismiss(isDo)
        // 弹窗关闭时发送事件通知
        EventBus.getDefault().post(MessageEvent(73810, ""))
    }
}

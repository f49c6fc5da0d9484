/*
 * Lets the user set two study reminders: a push reminder, whose on/off state and time are sent
 * through StudyAlarmUpdater when the screen is left, and a calendar reminder, which is written to
 * or removed from the device calendar at once. initView loads the saved state from CacheStore into
 * the fields and views, then calls initSwitchListeners to wire the switches and time rows. The
 * listeners and the time picker change pushOpenStatus and the hour and minute fields, and
 * enableCalendarReminder and saveAndFinish read them. Leaving through the back arrow or the back
 * key goes through saveAndFinish.
 */
package com.lorvetec.ylyk.module.mainMine.setting

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.lorvetec.ylyk.R
import com.lorvetec.ylyk.beans.CalendarDataBean
import com.lorvetec.ylyk.contract.BaseActivity
import com.lorvetec.ylyk.contract.RequestSender
import com.lorvetec.ylyk.utils.CacheStore
import com.lorvetec.ylyk.utils.TimeUtils
import com.lorvetec.ylyk.utils.ToastUtils2
import com.lorvetec.ylyk.widget.CalendarHelper
import com.lorvetec.ylyk.widget.ISwitch
import com.lorvetec.ylyk.widget.LimitType
import com.lorvetec.ylyk.widget.dialog.OpenSettingDialog
import com.lorvetec.ylyk.widget.dialog.PopRemindTime

class StudySettingActivity: BaseActivity() {

    /**
     * Assigned in createPresenter; every use goes through ?., so nothing is sent while it is null.
     */
    private var presenter40: StudyAlarmUpdater? = null
    //日历的内容
    private val reminderText = "【示例课堂】学习时间到，快来开始学习吧！"

    /**
     * 0 means the push reminder is on and 1 means off, as the switch listener and initView use it;
     * the value is passed unchanged to updateStudyRemind.
     */
    private var pushOpenStatus :Int = 0
    /**
     * Hour and minute are kept as the strings the picker returns, for example "08" and "00", and
     * are shown and cached as "HH:mm"; the calendar pair is turned into numbers only in
     * enableCalendarReminder.
     */
    private var pushHour :String = "08"
    private var pushMinute :String = "00"
    private var calendarHour :String = "08"
    private var calendarMinute :String = "00"
    /**
     * Created on first need and then reused, so later prompts show the same instance.
     */
    private var openSettingDialog: OpenSettingDialog?=null

//================================================
//= 配置项
//================================================

    /**打开学习日历的提醒*/
    private fun enableCalendarReminder() {
        // Reads calendarHour and calendarMinute at call time, so callers set them first; "07" and
        // "05" become 7 and 5. reminderText is also the title that deleteEventsByTitle matches
        // later.
        CalendarHelper.addReminder(this, CalendarDataBean(calendarHour.toInt(), calendarMinute.toInt(), reminderText),
                false,
                "学无用的英文，做自由的灵魂",
                LimitType.EVER)
        // 缓存学习提醒的时间
        CacheStore.put("key_calendar_study_selected_timer", "$calendarHour:$calendarMinute")
        // initView reads this flag, together with the WRITE_CALENDAR permission, to restore the
        // calendar switch.
        CacheStore.put("key_calendar_study_open_status", true)
        // Black and red text with the active arrow mark the row as enabled; the disabled state
        // uses grey and ic_calender_arrow_no.
        findViewById<AppCompatTextView>(R.id.tv_calender_explain)?.setTextColor(ContextCompat.getColor(this, R.color.black))
        findViewById<AppCompatTextView>(R.id.tv_calender_timer)?.setTextColor(ContextCompat.getColor(this, R.color.cl_FFF9000B))
        findViewById<AppCompatImageView>(R.id.iv_calender_arrow)?.setImageResource(R.drawable.ic_calender_arrow)
    }


    //================================================
    //= 相关逻辑
    //================================================

    /**返回*/
    private fun saveAndFinish(){
        // While push is on (status 0) and system notifications are off, the screen stays open and
        // the dialog is shown. Only when push is off, or notifications are allowed, is the setting
        // sent and the activity finished.
        if(pushOpenStatus!=1&&!isNotificationEnabled(baseContext)){
            showOpenSettingDialog()
        }else{
            // Sends the full date-time from buildPushRemindTime, the bare "HH:mm" string and the
            // status.
            presenter40?.updateStudyRemind(buildPushRemindTime()
                    ,"$pushHour:$pushMinute"
                    ,pushOpenStatus)
            finish()
        }
    }

    private fun buildPushRemindTime(): String {
        val date = TimeUtils.getCurrentTime()
        // Assumes TimeUtils.getCurrentTime() starts with a "yyyy-MM-dd" date. With pushHour "08" and
        // pushMinute "30", this builds today's date followed by " 08:30" before reformatting.
        val dat = date.substring(0, 10).toString() + " " + pushHour + ":" + pushMinute
        return TimeUtils.format(TimeUtils.parse(dat, "yyyy-MM-dd HH:mm"))
    }

    /**跳转到系统设置界面*/
    private fun openNotificationSettings() {
        val intent = Intent()
        // The settings screen is chosen by API level, because the action and extras differ between
        // versions.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            }
            // Before Android O the app is named by the "app_package" and "app_uid" extras instead
            // of EXTRA_APP_PACKAGE.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP -> {
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
            }
            else -> {
                // Below Lollipop there is no notification screen, so the app details page is
                // opened by package URI.
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", packageName, null)
            }
        }

            // Set on every branch before startActivity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        startActivity(intent)
    }

    //================================================
    //= 一些点击事件
    //================================================
    @SuppressLint("SetTextI18n")
    private fun initSwitchListeners() {
        // The back arrow takes the same path as the back key, so it can be blocked in the same
        // way.
        findViewById<AppCompatImageView>(R.id.iv_back)?.setOnClickListener {
            this@StudySettingActivity.saveAndFinish()
        }
        //======================
        //=  推送提醒
        //======================
        findViewById<ISwitch>(R.id.sw_push)?.setOnISwitchOnClickListener{ _, isChecked ->
                if(isChecked){
                    // Turning push on takes effect only if notifications are allowed. Otherwise
                    // pushOpenStatus keeps its old value and the user is asked to open the
                    // settings.
                    if(isNotificationEnabled(this@StudySettingActivity)){
                        pushOpenStatus=0
                        findViewById<AppCompatTextView>(R.id.tv_push_explain)?.setTextColor(ContextCompat.getColor(this@StudySettingActivity, R.color.black))
                        findViewById<AppCompatTextView>(R.id.tv_push_timer)?.setTextColor(ContextCompat.getColor(this@StudySettingActivity, R.color.cl_FFF9000B))
                        findViewById<AppCompatImageView>(R.id.iv_push_arrow)?.setImageResource(R.drawable.ic_calender_arrow)
                        // Caches the current time as "HH:mm"; turning push off below caches "".
                        CacheStore.put("key_alarm_study_selected_timer", "$pushHour:$pushMinute")
                    }else{
                        showOpenSettingDialog()
                    }
                }else{
                    // Turning push off always succeeds, whatever the notification state.
                    pushOpenStatus=1
                    findViewById<AppCompatTextView>(R.id.tv_push_explain)?.setTextColor(ContextCompat.getColor(this@StudySettingActivity, R.color.cl_FF999999))
                    findViewById<AppCompatTextView>(R.id.tv_push_timer)?.setTextColor(ContextCompat.getColor(this@StudySettingActivity, R.color.cl_FF999999))
                    findViewById<AppCompatImageView>(R.id.iv_push_arrow)?.setImageResource(R.drawable.ic_calender_arrow_no)
                    CacheStore.put("key_alarm_study_selected_timer", "")

                }
        }
        findViewById<ConstraintLayout>(R.id.cl_push_timer)?.setOnClickListener {
            // The row does nothing while push is off. If the switch view is missing, getIsOpen
            // gives null, which is not false, so the tap goes on.
            if(findViewById<ISwitch>(R.id.sw_push)?.getIsOpen()==false){
                return@setOnClickListener
            }
            if(isNotificationEnabled(this@StudySettingActivity)){
                // The picker starts at the current values. The chosen time changes only the fields
                // and the label; it is sent later by saveAndFinish.
                PopRemindTime(this@StudySettingActivity).setTime(pushHour,pushMinute)
                        .setOnTimeSelectListener { hour, minute ->
                            pushHour = hour
                            pushMinute = minute
                            findViewById<AppCompatTextView>(R.id.tv_push_timer)?.text="$hour:$minute"
                        }.showPopupWindow()
            }else{
                showOpenSettingDialog()
            }
        }
        //======================
        //= 日历提醒
        //======================
        if(findViewById<ISwitch>(R.id.sw_calender)?.getIsOpen()==true){
            findViewById<AppCompatTextView>(R.id.tv_calender_explain)?.setTextColor(ContextCompat.getColor(this@StudySettingActivity, R.color.black))
        }else{
            findViewById<AppCompatTextView>(R.id.tv_calender_explain)?.setTextColor(ContextCompat.getColor(this@StudySettingActivity, R.color.cl_FF999999))
        }
        // Every toggle, on or off, first requests both calendar permissions; the switch state is
        // acted on only in the callback.
        findViewById<ISwitch>(R.id.sw_calender)?.setOnISwitchOnClickListener{ _, isChecked ->
            requestPermissions({ granted ->
                if(granted){
                    if(!isChecked){
                        findViewById<AppCompatTextView>(R.id.tv_calender_explain)?.setTextColor(ContextCompat.getColor(this@StudySettingActivity, R.color.cl_FF999999))
                        findViewById<AppCompatTextView>(R.id.tv_calender_timer)?.setTextColor(ContextCompat.getColor(this@StudySettingActivity, R.color.cl_FF999999))
                        findViewById<AppCompatImageView>(R.id.iv_calender_arrow)?.setImageResource(R.drawable.ic_calender_arrow_no)
                        // Removes calendar events whose title matches reminderText, the text
                        // enableCalendarReminder uses for its events.
                        CalendarHelper.deleteEventsByTitle(this@StudySettingActivity,reminderText)
                        CacheStore.put("key_calendar_study_open_status", false)
                    }else{
                        enableCalendarReminder()
                    }
                }else{
                    // 拒绝就关闭
                    findViewById<ISwitch>(R.id.sw_calender)?.setIsOpen(false)
                    findViewById<AppCompatTextView>(R.id.tv_calender_explain)?.setTextColor(ContextCompat.getColor(this@StudySettingActivity, R.color.cl_FF999999))
                    findViewById<AppCompatTextView>(R.id.tv_calender_timer)?.setTextColor(ContextCompat.getColor(this@StudySettingActivity, R.color.cl_FF999999))
                    findViewById<AppCompatImageView>(R.id.iv_calender_arrow)?.setImageResource(R.drawable.ic_calender_arrow_no)
                    CacheStore.put("key_calendar_study_open_status", false)
                    ToastUtils2.showFormattedToast(this@StudySettingActivity,"拒绝读写日历权限，日历提醒无法正常使用")
                }
            }, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        }
        // 日历的点击事件
        findViewById<ConstraintLayout>(R.id.cl_calender_timer)?.setOnClickListener {
            // The same guard as the push time row: the picker opens only while the calendar switch
            // is not off.
            if(findViewById<ISwitch>(R.id.sw_calender)?.getIsOpen()==false){
                return@setOnClickListener
            }
            PopRemindTime(this@StudySettingActivity).setTime(calendarHour,calendarMinute)
                    .setOnTimeSelectListener { hour, minute ->
                        calendarHour = hour
                        calendarMinute = minute
                        // Unlike the push label, the calendar label carries the "每天" prefix,
                        // matching initView.
                        findViewById<AppCompatTextView>(R.id.tv_calender_timer)?.text="每天 $hour:$minute"
                        // 更新提醒时间
                        if(findViewById<ISwitch>(R.id.sw_calender)?.getIsOpen()==true){
                            enableCalendarReminder()
                        }
                    }.showPopupWindow()

        }
    }

    /**提示开启通知*/
    private fun showOpenSettingDialog(){
        //打开通知权限弹窗
        if(openSettingDialog==null){
            // The dialog is built with an empty string argument; its click handler sends the user
            // to the system notification settings.
            val dialog = OpenSettingDialog("")
            dialog.setClickListener {
                openNotificationSettings()
            }
            dialog.show(supportFragmentManager, "openSettingDialog")
            openSettingDialog = dialog

        }else{
            // Later calls show the cached instance again under the same tag.
            openSettingDialog?.show(supportFragmentManager, "openSettingDialog")
        }
    }

    /**是否打开通知权限*/
    private fun isNotificationEnabled(context: Context): Boolean {
        // Any exception counts as notifications disabled, so saveAndFinish then shows the dialog
        // instead of finishing.
        return try {
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            notificationManagerCompat.areNotificationsEnabled()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    //================================================
    //= 父类请求
    //================================================

    override fun createPresenter(): RequestSender {
        // Keeps a typed reference so saveAndFinish can call updateStudyRemind; the base class
        // receives it as a RequestSender.
        presenter40= StudyAlarmUpdater(this)
        return presenter40 as StudyAlarmUpdater
    }


    //================================================
    //= 父类重写
    //================================================

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Restores the saved push status, push time, calendar flag and calendar time; the calendar
        // values default to false and "" when nothing is stored.
        pushOpenStatus = CacheStore.getInt("key_alarm_study_open_status")
        val pushStudyTimer=CacheStore.getString("key_push_study_selected_timer")
        val calendarOpen = CacheStore.getValue("key_calendar_study_open_status", false) as Boolean
        val calendarStudyTimer=CacheStore.getValue("key_calendar_study_selected_timer", "")

        //======================
        //= 推送提醒
        //======================
        if(pushOpenStatus==0){
            findViewById<AppCompatTextView>(R.id.tv_push_explain)?.setTextColor(ContextCompat.getColor(this@StudySettingActivity, R.color.black))
            findViewById<AppCompatTextView>(R.id.tv_push_timer)?.setTextColor(ContextCompat.getColor(this@StudySettingActivity, R.color.cl_FFF9000B))
            findViewById<AppCompatImageView>(R.id.iv_push_arrow)?.setImageResource(R.drawable.ic_calender_arrow)
        }else{
            findViewById<AppCompatTextView>(R.id.tv_push_explain)?.setTextColor(ContextCompat.getColor(this@StudySettingActivity, R.color.cl_FF999999))
            findViewById<AppCompatTextView>(R.id.tv_push_timer)?.setTextColor(ContextCompat.getColor(this@StudySettingActivity, R.color.cl_FF999999))
            findViewById<AppCompatImageView>(R.id.iv_push_arrow)?.setImageResource(R.drawable.ic_calender_arrow_no)
        }
        // The push switch is on exactly when the status is 0.
        findViewById<ISwitch>(R.id.sw_push)?.setIsOpen(pushOpenStatus==0)
        // A saved time is split on ":", so "21:30" becomes "21" and "30"; when nothing is saved,
        // the "08:00" defaults stay.
        if(pushStudyTimer.isNotEmpty()){
            val arrTime=pushStudyTimer.split(":")
            pushHour=arrTime[0]
            pushMinute=arrTime[1]
        }
        findViewById<AppCompatTextView>(R.id.tv_push_timer)?.text="$pushHour:$pushMinute"
        //======================
        //= 日历提醒
        //======================
        findViewById<ISwitch>(R.id.sw_calender)?.setIsOpen(calendarOpen&& ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)== PackageManager.PERMISSION_GRANTED)
        if(calendarStudyTimer.isNotEmpty()){
            val arrTime=calendarStudyTimer.split(":")
            calendarHour=arrTime[0]
            calendarMinute=arrTime[1]
        }
        findViewById<AppCompatTextView>(R.id.tv_calender_timer)?.text="每天 $calendarHour:$calendarMinute"

        // Listeners are attached only after the state is restored, so the setIsOpen calls above
        // run with no listener registered.
        initSwitchListeners()

    }

    override fun onBackPressed() {
        // The back key may not close the screen; saveAndFinish can show the dialog instead.
        saveAndFinish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_study_setting
    }

    /**
     * Left empty; all loading happens in initView.
     */
    override fun initData() {
    }
}

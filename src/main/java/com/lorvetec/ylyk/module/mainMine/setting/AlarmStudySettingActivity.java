/*
 * Lets the user switch a daily study reminder on or off and pick its hour and minute on two
 * scrolling pickers. The switch state and the chosen time are read from CacheStore under
 * "key_alarm_study_open_status" (0 shows the switch open) and "key_alarm_study_selected_timer" (an
 * unpadded "H:m" string, empty when unset). onSelect, the switch listener and resetTimer write the
 * timer key. Leaving through the back button or the back key sends the choice through
 * StudyAlarmUpdater.updateStudyRemind. When the reminder is not off and notifications are
 * disabled, a dialog offering the system notification settings is shown instead.
 */
package com.lorvetec.ylyk.module.mainMine.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.NotificationManagerCompat;

import com.baijiayun.liveshow.ui.R;
import com.blankj.utilcode.util.LogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseDialogFragment;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.widget.ISwitch;
import com.lorvetec.ylyk.widget.PickerView;
import com.lorvetec.ylyk.widget.dialog.OpenSettingDialog;

import java.util.ArrayList;
import java.util.List;

public class AlarmStudySettingActivity extends BaseActivity implements PickerView.OnSelectListener {

    private ISwitch switchAlarm;
    private AppCompatTextView tvTimer;
    private PickerView pickerMinute;
    private PickerView pickerHour;
    private StudyAlarmUpdater alarmPresenter;
    private RelativeLayout layoutTimer;

    /**
     * Holds 0 while the reminder is on and 1 after resetTimer; the back handling treats any value
     * except 1 as on.
     */
    private int openStatus;


    // 记录滑动的内容
    private String hourText = "0";
    /**
     * hourText and minuteText hold the zero-padded parts shown in tvTimer, for example "08" and
     * "05".
     */
    private String minuteText = "00";

    /**
     * These are the unpadded parts, for example "8" and "5", joined as "8:5" for the cache key and
     * the remind request; they start at 08:00.
     */
    private String selectedHour = "8";
    private String selectedMinute = "0";


    /**
     * Each picker entry is its number followed by a one-character unit suffix, so a list index
     * equals the value it shows.
     */
    private List<String> mHourList = new ArrayList<>();
    private List<String> mMinuteList = new ArrayList<>();

    @Override
    protected RequestSender createPresenter() {
        alarmPresenter = new StudyAlarmUpdater(this);
        return alarmPresenter;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When the reminder is not switched off and notifications are disabled, leaving is
                // blocked and the dialog offers the settings page; the remind request is sent only
                // in the other branch.
                if (openStatus != 1 && !isNotificationEnabled(getBaseContext())) {
                    BaseDialogFragment dialog = new OpenSettingDialog("");
                    dialog.setClickListener(new BaseDialogFragment.ViewClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            openNotificationSettings();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                    dialog.show(getSupportFragmentManager(), "openSettingDialog");
                } else {
                    // Sends the full time for today, the raw "H:m" string and the open status,
                    // then closes the screen.
                    alarmPresenter.updateStudyRemind(getSelectedTime(), selectedHour + ":" + selectedMinute, openStatus);
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        switchAlarm = (ISwitch) findViewById(R.id.switch_study_alarm);
        tvTimer = (AppCompatTextView) findViewById(R.id.tv_alarm_timer);
        pickerMinute = (PickerView) findViewById(R.id.pv_study_minute);
        pickerHour = (PickerView) findViewById(R.id.pv_study_hour);
        layoutTimer = (RelativeLayout) findViewById(R.id.layout_timer_container);
    }

    @Override
    protected void initData() {

        // Builds 24 hour entries from "0时" to "23时" and 60 minute entries from "0分" to "59分";
        // onSelect strips the last character to get the number back.
        for (int i = 0; i < 24; i++) {
            mHourList.add(i + "时");
        }

        for (int i = 0; i < 60; i++) {
            mMinuteList.add(i + "分");
        }

        pickerHour.setOnSelectListener(this);
        pickerHour.setDataList(mHourList);
        pickerHour.setCanScroll(true);
        pickerHour.setCanShowAnim(false);
        pickerHour.setCanScrollLoop(false);
        // The pickers start on 8 and 0 before the cache is read; a cached time, if there is one,
        // overrides this below.
        pickerHour.setSelected(8);
        pickerMinute.setOnSelectListener(this);
        pickerMinute.setDataList(mMinuteList);
        pickerMinute.setCanScroll(true);
        pickerMinute.setCanShowAnim(false);
        pickerMinute.setCanScrollLoop(false);
        pickerMinute.setSelected(0);


        String selectedTimer;
        openStatus = CacheStore.getInt("key_alarm_study_open_status");
        selectedTimer = CacheStore.getString("key_alarm_study_selected_timer");


        switchAlarm.setIsOpen(openStatus == 0 ? true : false);

        if (openStatus == 0) {
            layoutTimer.setVisibility(View.VISIBLE);
            tvTimer.setTextColor(Color.parseColor("#006666"));

        } else {
            layoutTimer.setVisibility(View.GONE);
            tvTimer.setTextColor(Color.parseColor("#999999"));
        }
        LogUtils.d(">>>>>>>>>selectedTimer:" + selectedTimer, "mOpenAlarmStatus:" + openStatus);
        // An empty cached timer means no time was ever set, so the screen falls back to 08:00.
        if ("".equals(selectedTimer)) {
            tvTimer.setText("08:00");
            pickerHour.setSelected(8);
            pickerMinute.setSelected(0);
            hourText = "08";
            minuteText = "00";
            selectedHour = "8";
            selectedMinute = "0";
        } else {
            // setPreTimerFormIntent also applies openStatus again and calls resetTimer when it is
            // not 0.
            setPreTimerFormIntent(selectedTimer, openStatus);
        }

        switchAlarm.setOnISwitchOnClickListener(new ISwitch.OnSwitchClickListener() {
            @Override
            public void buttonChange(View v, boolean isOpen) {
                // Switching on writes the current time to the cache only when notifications are
                // enabled. Otherwise the dialog is shown and the cache is left as it was, although
                // openStatus is already 0.
                if (isOpen) {
                    layoutTimer.setVisibility(View.VISIBLE);
                    openStatus = 0;
                    if (isNotificationEnabled(getBaseContext())) {
                        tvTimer.setTextColor(Color.parseColor("#006666"));
                        CacheStore.put("key_alarm_study_selected_timer", selectedHour + ":" + selectedMinute);
                    } else {
                        BaseDialogFragment dialog = new OpenSettingDialog("");
                        dialog.setClickListener(new BaseDialogFragment.ViewClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                openNotificationSettings();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "openSettingDialog");
                    }
                } else {
                    layoutTimer.setVisibility(View.GONE);
                    // Switching off sets openStatus to 1, greys the time and empties the cached
                    // timer.
                    resetTimer();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button; returning true consumes the key, so the activity stays open
        // while the dialog shows.
        if (keyCode == KeyEvent.KEYCODE_BACK && openStatus != 1 && !isNotificationEnabled(getBaseContext())) {
            BaseDialogFragment dialog = new OpenSettingDialog("");
            dialog.setClickListener(new BaseDialogFragment.ViewClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    openNotificationSettings();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.show(getSupportFragmentManager(), "openSettingDialog");
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After sending, this falls through to super.onKeyDown, so the base class still
            // handles the back key.
            alarmPresenter.updateStudyRemind(getSelectedTime(), selectedHour + ":" + selectedMinute, openStatus);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void resetTimer() {
        // Only the field changes here; this class never writes the open-status cache key.
        openStatus = 1;

        tvTimer.setTextColor(Color.parseColor("#999999"));

        CacheStore.put("key_alarm_study_selected_timer", "");
    }


    private String getSelectedTime() {
        // Takes the first 10 characters of TimeUtils.getCurrentTime as the yyyy-MM-dd date,
        // appends the picked time and reparses it. The result is today's date at the chosen time,
        // formatted by TimeUtils.format.
        String yyyymmdd = TimeUtils.getCurrentTime().substring(0, 10);
        return TimeUtils.format(TimeUtils.parse(yyyymmdd + " " + hourText + ":" + selectedMinute, "yyyy-MM-dd HH:mm"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_study_alarm_setting;
    }

    @Override
    public void onSelect(View view, int selectPosition, String text) {
        switch (view.getId()) {
            case R.id.pv_study_hour:
                // Drops the suffix, so "7时" gives selectedHour "7" and hourText "07".
                hourText = text.substring(0, text.length() - 1);
                selectedHour = hourText;
                hourText = padTwoDigits(hourText);
                break;
            case R.id.pv_study_minute:
                minuteText = text.substring(0, text.length() - 1);
                selectedMinute = minuteText;
                minuteText = padTwoDigits(minuteText);
                break;
        }
        // The display and cache updates run on the UI thread. The cache is written only while the
        // reminder is on, so picks made while it is off are not stored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTimer.setText(hourText + ":" + minuteText);
                if (openStatus == 0) {
                    CacheStore.put("key_alarm_study_selected_timer", selectedHour + ":" + selectedMinute);
                }
            }
        });
    }


    /**
     * @param preTimer : 为空则代表没有设置过
     */
    public void setPreTimerFormIntent(String preTimer, int openStatus) {

        // For "9:30", the hour part "9" is padded to "09" and selects the index of "9时", which is
        // 9; the minute part "30" stays "30" and selects index 30.
        if (!"".equals(preTimer)) {

            String[] preTimerSplit = preTimer.split(":");
            if (preTimerSplit.length > 0) {
                selectedHour = preTimerSplit[0];
                hourText = padTwoDigits(preTimerSplit[0]);
                int index = mHourList.indexOf(preTimerSplit[0] + "时");
                pickerHour.setSelected(index);
                if (preTimerSplit.length > 1) {
                    selectedMinute = preTimerSplit[1];
                    minuteText = padTwoDigits(preTimerSplit[1]);
                    int index2 = mMinuteList.indexOf(preTimerSplit[1] + "分");
                    pickerMinute.setSelected(index2);
                }
            }
        }
        if (openStatus == 0) {
            switchAlarm.setIsOpen(true);
        } else {
            resetTimer();
            switchAlarm.setIsOpen(false);
        }


        tvTimer.setText(hourText + ":" + minuteText);
    }


    /**
     * Prefixes "0" to values below 10, so "5" becomes "05" while "12" stays as it is; the string
     * must parse as an integer.
     */
    private String padTwoDigits(String str2p) {
        int timerInt = Integer.valueOf(str2p);
        if (timerInt < 10) {
            return "0" + str2p;
        } else {
            return str2p;
        }
    }


    private void openNotificationSettings() {
        Intent intent = new Intent();
        // Android 8.0 and later pass the package through the platform's APP_PACKAGE extra.
        // Versions 5.0 to 7.1 use the app_package and app_uid extras, and earlier versions fall
        // back to the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 判断通知栏权限是否开启
     */
    private boolean isNotificationEnabled(Context context) {
        // Any exception from the compat lookup is printed and reported as disabled, which makes
        // the dialogs appear.
        boolean isEnableV4 = false;
        try {
            isEnableV4 = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnableV4;
    }

}

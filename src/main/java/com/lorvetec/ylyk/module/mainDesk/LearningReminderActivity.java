/*
 * Lets the user turn a daily learning reminder on or off and pick its hour and minute, keeping all
 * three values in CacheStore under the STRING_LEARN_REMIND keys. initView loads the stored values
 * into the switch, the time labels and two wheel pickers. Scrolling a picker only changes the
 * in-memory hour and minute; confirming the slide-up picker sheet writes them and switches the
 * reminder on. Turning the switch on also checks whether the app may post notifications and, if
 * not, offers a dialog that opens the app's system settings.
 */
package com.lorvetec.ylyk.module.mainDesk;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.widget.ISwitch;
import com.lorvetec.ylyk.widget.PickerView;
import com.lorvetec.ylyk.widget.dialog.LearnRemindDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the switch listener and the picker listener, so the switch and both wheels report
 * back into the fields below.
 */
public class LearningReminderActivity extends BaseActivity implements ISwitch.OnSwitchClickListener, PickerView.OnSelectListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_time_m)
    TextView tvTimeM;
    @BindView(R.id.tv_time_s)
    TextView tvTimeS;
    @BindView(R.id.tv_edit_time)
    TextView tvEditTime;
    @BindView(R.id.tv_choose_cancel)
    TextView tvChooseCancel;
    @BindView(R.id.pv_choose_m)
    PickerView pvChooseM;
    @BindView(R.id.pv_choose_s)
    PickerView pvChooseS;
    @BindView(R.id.tv_choose_confirm)
    TextView tvChooseConfirm;
    @BindView(R.id.rl_choose_time)
    RelativeLayout rlChooseTime;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.sw_learn_reminder)
    ISwitch swLearnReminder;
    @BindView(R.id.tv_learn_reminder_symbol)
    TextView tvLearnReminderSymbol;

    /**
     * Wheel contents, filled once in initView with two-digit strings "00" to "23" and "00" to
     * "59".
     */
    List<String> hours = new ArrayList<>();
    List<String> minutes = new ArrayList<>();
    /**
     * Currently chosen hour and minute as two-digit strings; stored values replace these defaults
     * in initView.
     */
    private String hour = "08";
    private String minute = "30";

    private boolean isSwitchOn = false;

    private LearnRemindDialog remindDialog;


    public static void open(Context context, Bundle bundle) {
        Intent localIntent = new Intent(context, LearningReminderActivity.class);
        localIntent.putExtra("bundle", bundle);
        context.startActivity(localIntent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learning_reminder;
    }

    @Override
    protected RequestSender createPresenter() {
        // No presenter: the screen sends no requests and keeps its data in local storage only.
        return null;
    }

    @Override
    protected void initView() {
        hour = (String) CacheStore.getUserValue("STRING_LEARN_REMIND_M", "08");
        minute = (String) CacheStore.getUserValue("STRING_LEARN_REMIND_S", "30");
        // The switch value is cast to boolean, so the stored entry must hold a Boolean.
        isSwitchOn = (boolean) CacheStore.getUserValue("STRING_LEARN_REMIND_SWITCH", false);

        // Underlines the edit-time link text.
        tvEditTime.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvEditTime.getPaint().setAntiAlias(true);

        swLearnReminder.setIsOpen(isSwitchOn);
        // Dark labels mark an active reminder and grey ones an inactive one; the same colours are
        // set again in buttonChange and on confirm.
        if (isSwitchOn) {
            tvTimeM.setTextColor(Color.parseColor("#333333"));
            tvLearnReminderSymbol.setTextColor(Color.parseColor("#333333"));
            tvTimeS.setTextColor(Color.parseColor("#333333"));
        } else {
            tvTimeM.setTextColor(Color.parseColor("#BBBBBB"));
            tvLearnReminderSymbol.setTextColor(Color.parseColor("#BBBBBB"));
            tvTimeS.setTextColor(Color.parseColor("#CCCCCC"));
        }

        swLearnReminder.setOnISwitchOnClickListener(this);

        // Single-digit values get a leading zero so every entry has two characters and matches the
        // stored format; for example, 7 becomes "07".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i);
            } else {
                hours.add("" + i);
            }
        }

        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i);
            } else {
                minutes.add("" + i);
            }
        }

        refreshTimeText();

        pvChooseM.setOnSelectListener(this);
        pvChooseM.setDataList(hours);
        pvChooseM.setCanScroll(true);
        pvChooseM.setCanShowAnim(false);
        // The wheel starts at the stored hour's index, found by string match; for example, "08" is
        // index 8.
        pvChooseM.setSelected(hours.indexOf(hour));

        pvChooseS.setOnSelectListener(this);
        pvChooseS.setDataList(minutes);
        pvChooseS.setCanScroll(true);
        pvChooseS.setCanShowAnim(false);
        pvChooseS.setSelected(minutes.indexOf(minute));

    }

    /**
     * Reports whether the app may post notifications. On Android 8.0 and later, an importance of
     * IMPORTANCE_NONE returns false at once. Otherwise the hidden AppOpsManager method
     * checkOpNoThrow is called by reflection with the OP_POST_NOTIFICATION code, the app uid and
     * package, and only MODE_ALLOWED counts as enabled.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {

        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mManager = (NotificationManager) context.getSystemService(Context
                                                .NOTIFICATION_SERVICE);
            int importanceLevel = mManager.getImportance();
            if (importanceLevel == NotificationManager.IMPORTANCE_NONE) {
                return false;
            }
        }
        try {

            appOpsClass = Class.forName(AppOpsManager.class.getName());

            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
                                                int.class, int.class, String.class);

            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the object passed to get is ignored and the constant's int
            // code is read.
            int value = (int) opPostNotificationValue.get(Integer.class);

            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    @Override
    public void onBackPressed() {
        // The veil is shown and hidden together with the picker sheet. Back therefore closes the
        // sheet first, and only leaves the screen when the sheet is already closed.
        if (viewBg.getVisibility() == View.VISIBLE) {
            hideTimePicker(rlChooseTime);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void buttonChange(View view, boolean switchChecked) {
        // The new switch state is stored at once, before and regardless of the notification check.
        CacheStore.putUserValue("STRING_LEARN_REMIND_SWITCH", switchChecked);

        if (switchChecked) {
            if (!isNotificationEnabled(this)) {
                // A dialog that is already showing is not shown again, and this early return also
                // skips the colour update below.
                if (remindDialog != null && remindDialog.isAdded()) {
                    return;
                }
                // The dialog's button opens this app's details page in system settings.
                remindDialog = new LearnRemindDialog("");
                remindDialog.setClickListener(view1 -> openAppNotificationSettings(view1));
                remindDialog.show(getSupportFragmentManager(), "mLearnRemindDialog");
            }

            tvTimeM.setTextColor(Color.parseColor("#333333"));
            tvLearnReminderSymbol.setTextColor(Color.parseColor("#333333"));
            tvTimeS.setTextColor(Color.parseColor("#333333"));
        } else {
            tvTimeM.setTextColor(Color.parseColor("#BBBBBB"));
            tvLearnReminderSymbol.setTextColor(Color.parseColor("#BBBBBB"));
            tvTimeS.setTextColor(Color.parseColor("#CCCCCC"));
        }
    }

    @Override
    public void onSelect(View view, int position, String selectStr) {
        switch (view.getId()) {
            case R.id.pv_choose_m:
                hour = selectStr;
                break;
            case R.id.pv_choose_s:
                minute = selectStr;
                break;
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_time_m, R.id.tv_time_s, R.id.tv_edit_time, R.id.tv_choose_cancel, R.id
        .tv_choose_confirm, R.id.view_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_time_m:
            case R.id.tv_time_s:
            case R.id.tv_edit_time:
                showTimePicker(rlChooseTime);
                break;
            case R.id.tv_choose_cancel:
                hideTimePicker(rlChooseTime);
                break;
            case R.id.tv_choose_confirm:
                // Confirming always turns the reminder on as well, then saves the chosen time and
                // redraws the labels.
                swLearnReminder.setIsOpen(true);
                CacheStore.putUserValue("STRING_LEARN_REMIND_SWITCH", true);

                hideTimePicker(rlChooseTime);
                refreshTimeText();
                CacheStore.putUserValue("STRING_LEARN_REMIND_M", hour);
                CacheStore.putUserValue("STRING_LEARN_REMIND_S", minute);
                tvTimeM.setTextColor(Color.parseColor("#333333"));
                tvLearnReminderSymbol.setTextColor(Color.parseColor("#333333"));
                tvTimeS.setTextColor(Color.parseColor("#333333"));
                break;
            case R.id.view_bg:
                // 屏蔽点击
                break;
        }
    }

    /**
     * Shows the veil, then slides the sheet up over 400 ms from one full sheet height below its
     * place to its final position.
     */
    private void showTimePicker(View layoutView) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                                                              Animation.RELATIVE_TO_SELF, 0f,
                                                              Animation.RELATIVE_TO_SELF, 1f,
                                                              Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(400);
        viewBg.setVisibility(View.VISIBLE);
        layoutView.setVisibility(View.VISIBLE);
        layoutView.startAnimation(animation);
    }

    private void hideTimePicker(View layoutView) {
        // Reverse of showTimePicker: moves the sheet down by its own height over 400 ms. Both
        // views are set GONE before the animation starts.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                                                              Animation.RELATIVE_TO_SELF, 0f,
                                                              Animation.RELATIVE_TO_SELF, 0f,
                                                              Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(400);
        layoutView.setVisibility(View.GONE);
        viewBg.setVisibility(View.GONE);
        layoutView.startAnimation(animation);
    }

    private void refreshTimeText() {
        tvTimeM.setText(hour);
        tvTimeS.setText(minute);
    }

    /**
     * 跳转到应用详情设置页
     */
    private void openAppNotificationSettings(View view) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From Android 2.3 the standard application-details action with a package URI is used; the
        // other branch targets the settings app's older details activity by class name.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(intent);
    }

}

package com.lorvetec.ylyk.module.mainMine.setting;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.widget.ISwitch;

/**
 * Notification setting. The switch shows whether the system lets the app post notifications;
 * tapping it opens the system notification page for the app, and the switch is read again on
 * return.
 */
public class NotifySettingActivity extends BaseActivity {
    ISwitch swNotify;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_setting;
    }

    @Override
    protected RequestSender createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        swNotify.setIsOpen(NotificationManagerCompat.from(this).areNotificationsEnabled());
    }

    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.sw_notify) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
            startActivity(intent);
        }
    }
}

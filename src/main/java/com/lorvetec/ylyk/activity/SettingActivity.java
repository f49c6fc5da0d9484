package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.content.Intent;

import com.lorvetec.ylyk.module.mainMine.setting.MineSettingActivity;

/**
 * The older version's settings page, whose place MineSettingActivity took: start opens it.
 */
public class SettingActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MineSettingActivity.class));
    }
}

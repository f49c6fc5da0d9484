package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.content.Intent;

import com.lorvetec.ylyk.module.mainMine.fans.FansActivity;

/**
 * The older version's follows and fans page, which no longer exists: the running app lists them in
 * FansActivity, and start opens it on its first tab.
 */
public class MyCareFransActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FansActivity.class));
    }
}

package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.content.Intent;

import com.lorvetec.ylyk.module.mainMine.personal.PersonalCenterActivity;

/**
 * The older version's profile editing page, which no longer exists: the running app edits the
 * profile in PersonalCenterActivity, and start opens it.
 */
public class UpdateInfosActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalCenterActivity.class));
    }
}

package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.mainMine.teacher.MyTeacherActivity;

/**
 * The older version's study-adviser page, which no longer exists: start opens the running app's
 * MyTeacherActivity, which shows the user's adviser.
 */
public class LearnManagerActivity {

    public static void start(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, MyTeacherActivity.class));
    }
}

package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.mainHome.foreign.ForeignCourseActivity;

/**
 * The older version's new-user trial page, which no longer exists: start opens the running app's
 * foreign-press page, ForeignCourseActivity, with its free trial lesson.
 */
public class FreeCourseTestActivity {

    public static void start(Context context, Bundle bundle) {
        ForeignCourseActivity.Companion.open(context, null);
    }
}

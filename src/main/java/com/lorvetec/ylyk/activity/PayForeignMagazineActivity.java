package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvetec.ylyk.module.mainHome.foreign.ForeignCourseActivity;

/**
 * The older version's magazine membership purchase page, which no longer exists: start opens the
 * running app's foreign-press page, ForeignCourseActivity, which leads to the purchase.
 */
public class PayForeignMagazineActivity {

    public static void start(Context context, Bundle bundle) {
        ForeignCourseActivity.Companion.open(context, null);
    }
}

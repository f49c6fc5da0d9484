package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.mainDesk.LearningReminderActivity;

/**
 * The older version's study reminder page, whose place LearningReminderActivity took: start opens
 * it with the same bundle.
 */
public class LearnRemindActivity {

    public static void start(Context context, Bundle bundle) {
        LearningReminderActivity.open(context, bundle);
    }
}

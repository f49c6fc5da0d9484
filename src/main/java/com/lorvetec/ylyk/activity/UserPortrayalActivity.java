package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.login.collect.CollectRecommendActivity;

/**
 * The older version's learner profile questions, whose place CollectRecommendActivity took: start
 * opens it with a way back.
 */
public class UserPortrayalActivity {

    public static void start(Context context, Bundle bundle) {
        CollectRecommendActivity.Companion.open(context, true, UserPortrayalActivity.class.getSimpleName());
    }
}

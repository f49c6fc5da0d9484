package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.webView.WebViewActivity;

/**
 * The older version's punch-card rule page, which no longer exists: a day's punch card lights the
 * learner's study calendar, and start opens that calendar page on the web in WebViewActivity.
 */
public class CoursePunchCardRuleActivity {

    public static void start(Context context, Bundle bundle) {
        WebViewActivity.open(context, ApiUrls.getMyStudyCalendarUrl());
    }
}

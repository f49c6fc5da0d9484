package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.webView.WebViewActivity;

/**
 * The older version's study calendar, which no longer exists as a screen: the running app shows the
 * calendar as a web page, and start opens it.
 */
public class LearnCalendarActivity {

    public static void start(Context context, Bundle bundle) {
        WebViewActivity.open(context, ApiUrls.getMyStudyCalendarUrl());
    }
}

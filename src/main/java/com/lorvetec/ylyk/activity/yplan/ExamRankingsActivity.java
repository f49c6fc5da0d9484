package com.lorvetec.ylyk.activity.yplan;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.webView.WebViewActivity;

/**
 * The older deep plan's exam rankings page, which no longer exists as a screen:
 * start opens the page on the web in WebViewActivity.
 */
public class ExamRankingsActivity {

    public static void start(Context context, Bundle bundle) {
        WebViewActivity.open(context, ApiUrls.WEB_BASE_URL + "deepPlan.html#/examRankings");
    }
}

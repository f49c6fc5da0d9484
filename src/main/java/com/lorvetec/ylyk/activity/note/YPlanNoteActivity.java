package com.lorvetec.ylyk.activity.note;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.webView.WebViewActivity;

/**
 * The older deep plan's notes page, which no longer exists as a screen:
 * start opens the page on the web in WebViewActivity.
 */
public class YPlanNoteActivity {

    public static void start(Context context, Bundle bundle) {
        WebViewActivity.open(context, ApiUrls.WEB_BASE_URL + "deepPlan.html#/notes");
    }
}

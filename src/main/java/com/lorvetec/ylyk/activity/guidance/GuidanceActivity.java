package com.lorvetec.ylyk.activity.guidance;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.webView.WebViewActivity;

/**
 * The older deep plan's knowledge guidance page, which no longer exists as a screen:
 * start opens the page on the web in WebViewActivity for the bundle's "id".
 */
public class GuidanceActivity {

    public static void start(Context context, Bundle bundle) {
        WebViewActivity.open(context, ApiUrls.WEB_BASE_URL + "deepPlan.html#/guidance?id=" + bundle.getString("id"));
    }
}

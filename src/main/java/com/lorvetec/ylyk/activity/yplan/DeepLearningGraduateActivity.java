package com.lorvetec.ylyk.activity.yplan;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.webView.WebViewActivity;

/**
 * The older deep plan's graduation page, which no longer exists as a screen:
 * start opens the page on the web in WebViewActivity for the bundle's "yplanId".
 */
public class DeepLearningGraduateActivity {

    public static void start(Context context, Bundle bundle) {
        WebViewActivity.open(context, ApiUrls.WEB_BASE_URL + "deepPlan.html#/graduate?yplanId=" + bundle.getString("yplanId"));
    }
}

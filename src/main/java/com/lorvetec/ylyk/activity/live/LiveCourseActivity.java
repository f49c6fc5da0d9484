package com.lorvetec.ylyk.activity.live;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.webView.WebViewActivity;

/**
 * The older version's live class page, which no longer exists: a live prompt carries the class's
 * web address, and start opens "url" in WebViewActivity.
 */
public class LiveCourseActivity {

    public static void start(Context context, Bundle bundle) {
        WebViewActivity.open(context, bundle.getString("url"));
    }
}

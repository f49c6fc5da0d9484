package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.module.webView.WebViewActivity;

/**
 * The older version's web page screen, which no longer exists: start opens "url" in the running
 * app's WebViewActivity.
 */
public class MoreShowActivity {

    public static void start(Context context, Bundle bundle) {
        WebViewActivity.open(context, bundle.getString("url"));
    }
}

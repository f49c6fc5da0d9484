package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.UserSession;

/**
 * The older version's medal wall, which no longer exists: the running app shows a user's medals on
 * the user's page, and start opens the user's own page there.
 */
public class MedalActivity {

    public static void start(Context context, Bundle bundle) {
        WebViewActivity.open(context, ApiUrls.getUserPageBaseUrl() + UserSession.getUserId());
    }
}

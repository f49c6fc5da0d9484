package com.lorvetec.ylyk.activity;

import android.content.Context;
import android.os.Bundle;

import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.module.webView.WebViewActivity;

/**
 * The older version's installment purchase page, which no longer exists as a screen: the running
 * app takes payments on its web pages, and start opens the installment page in WebViewActivity.
 */
public class InstallmentActivity {

    public static void start(Context context, Bundle bundle) {
        WebViewActivity.open(context, ApiUrls.WEB_BASE_URL + "payment.html#/installment");
    }
}

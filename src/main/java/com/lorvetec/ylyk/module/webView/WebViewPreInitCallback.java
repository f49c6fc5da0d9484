/*
 * Receives the Tencent QbSdk web core's pre-initialization callbacks and ignores both
 * notifications.
 */
package com.lorvetec.ylyk.module.webView;

import com.tencent.smtt.sdk.QbSdk;

class WebViewPreInitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onCoreInitFinished() {

    }

    @Override
    public void onViewInitFinished(boolean b) {

    }
}

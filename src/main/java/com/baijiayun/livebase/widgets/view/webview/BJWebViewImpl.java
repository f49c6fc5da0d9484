/*
 * A WebView subclass that, whichever constructor is used, enables JavaScript, DOM storage, the
 * database and default caching when it is created, and offers a way to register a JavaScript
 * bridge object. Its nested client logs and cancels loads that hit certificate errors, and it lets
 * the view load only http and https links itself.
 */
package com.baijiayun.livebase.widgets.view.webview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.baijiayun.livebase.network.alilog.AliYunLogHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BJWebViewImpl extends WebView {

    public BJWebViewImpl(Context context) {
        this(context, null);
    }

    private void init() {
//        初始化webview
        setVerticalScrollbarOverlay(false);
//         开启缓存
        enableCache();
//         开启js
        getSettings().setJavaScriptEnabled(true);

        WebView.setWebContentsDebuggingEnabled(false);
    }

    public void enableCache() {
//        缓存模式设置
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);
    }

    /**
     * Registers the object under interfaceName so page scripts can call it, which depends on
     * JavaScript having been switched on in init.
     */
    public void enableJavaScript(Object JSCommunicate, String interfaceName) {
        addJavascriptInterface(JSCommunicate, interfaceName);
    }



    public BJWebViewImpl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so init runs exactly once per instance.
     */
    public BJWebViewImpl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public static class BJWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView webview, final SslErrorHandler sslErrorHandler, SslError sslError) {
            AliYunLogHelper.getInstance().addDebugLog("onReceivedSslError " + sslError.getUrl());
            // Cancelling stops the load instead of continuing past the certificate error.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return !(url.startsWith("http://") || url.startsWith("https://"));
        }
    }
}

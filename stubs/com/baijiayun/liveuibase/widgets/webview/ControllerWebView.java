// Stand-in for the live-class SDK's product page view (com.baijiayun.liveuibase.widgets.webview.ControllerWebView):
// a WebView under a bar whose close button calls the listener.
package com.baijiayun.liveuibase.widgets.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ControllerWebView extends LinearLayout {
    private final WebView webView;
    private Function0<Unit> optListener;

    public ControllerWebView(Context context) { this(context, null); }

    public ControllerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setOnClickListener(v -> {
            if (optListener != null) optListener.invoke();
        });
        addView(close);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnOptListener(Function0<Unit> listener) { optListener = listener; }

    public void resetUrl(String url) { webView.loadUrl(url); }
}

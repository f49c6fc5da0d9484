package com.lorvetec.ylyk.utils.jsBridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView whose pages call native handlers by name. The page side is the script from
 * PermissionDialogUtils.getInjectJs: window.WebViewJavascriptBridge.callHandler(name, data, cb)
 * reaches send() below, the handler registered under that name (else the default handler) runs on
 * the main thread (pages call from a background thread), and its callback answer goes back to cb.
 */
public class BridgeWebView extends WebView {
    public static final String JS_INTERFACE = "YlykBridge";

    private final Map<String, JsHandler> handlers = new HashMap<>();
    private JsHandler defaultHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, JS_INTERFACE);
    }

    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(JsHandler handler) {
        defaultHandler = handler;
    }

    public void loadPage(String url) {
        loadUrl(url);
    }

    @JavascriptInterface
    public void send(final String handlerName, final String data, final String callbackId) {
        mainHandler.post(() -> {
            JsHandler handler = handlers.containsKey(handlerName) ? handlers.get(handlerName) : defaultHandler;
            if (handler == null) {
                return;
            }
            handler.handle(data, response -> evaluateJavascript("window.WebViewJavascriptBridge._handleResponse("
                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(response) + ")", null));
        });
    }
}

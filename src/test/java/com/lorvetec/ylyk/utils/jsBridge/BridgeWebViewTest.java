/*
 * Tests BridgeWebView dispatch inside a bare Application and Activity. Each test sends a call
 * through the page-side interface object, then idles the main looper so the handler runs. It then
 * reads the shadow's last evaluated JavaScript to see what answer went back to the page.
 */
package com.lorvetec.ylyk.utils.jsBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * Bridge dispatch: a page call reaches the handler registered under its name (else the default
 * handler) on the main thread, and the handler's answer goes back to the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BridgeWebViewTest {
    private BridgeWebView webView;
    private ShadowWebView page;
    private BridgeWebView pageSide;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new BridgeWebView(activity);
        page = Shadows.shadowOf((android.webkit.WebView) webView.getView());
        // The object registered under JS_INTERFACE is what page script would call; send on it
        // imitates such a call.
        pageSide = (BridgeWebView) page.getJavascriptInterface(BridgeWebView.JS_INTERFACE);
    }

    @Test
    public void namedCallReachesItsHandlerAndAnswersThePage() {
        // Arrays let the lambdas record what each handler received.
        String[] got = new String[2];
        webView.registerHandler("jumpCourse", (data, callback) -> {
            got[0] = data;
            callback.onCallBack("opened");
        });
        webView.setDefaultHandler((data, callback) -> got[1] = data);

        pageSide.send("jumpCourse", "{\"courseGoodsId\":\"1204\"}", "cb_1");
        // Handlers run on the main thread, so nothing is recorded until the looper is idled.
        ShadowLooper.idleMainLooper();

        assertEquals("{\"courseGoodsId\":\"1204\"}", got[0]);
        assertNull(got[1]);
        // The answer goes back as a _handleResponse call carrying the callback id and the answer,
        // both as quoted strings.
        assertEquals("window.WebViewJavascriptBridge._handleResponse(\"cb_1\",\"opened\")",
                page.getLastEvaluatedJavascript());
    }

    @Test
    public void unknownCallGoesToTheDefaultHandlerOrNowhere() {
        pageSide.send("gotoMallPage", "{}", "cb_1");
        ShadowLooper.idleMainLooper();
        // With no matching handler and no default handler, no answer is evaluated.
        assertNull(page.getLastEvaluatedJavascript());

        String[] got = new String[1];
        webView.setDefaultHandler((data, callback) -> got[0] = data);
        pageSide.send("gotoMallPage", "{\"url\":\"m\"}", "cb_2");
        ShadowLooper.idleMainLooper();
        assertEquals("{\"url\":\"m\"}", got[0]);
    }
}

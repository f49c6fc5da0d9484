/*
 * Robolectric tests of the in-app browser against the Backend rule. One logs in, opens the help
 * entry on the Mine tab, then plays the page's part by calling send on the bridge object the
 * WebView registered, and checks which intent each bridge call starts. The other starts the
 * browser directly and hands it the intent a push receiver starts. Both read each started intent
 * through nextStarted, which takes them one at a time in start order.
 */
package com.lorvetec.ylyk.module.webView;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainMine.MineFragment;
import com.lorvetec.ylyk.utils.jsBridge.BridgeWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import com.lorvetec.ylyk.JobSteps;

import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.tap;
import static com.lorvetec.ylyk.JobSteps.reveal;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab's help centre opens the in-app browser on the page, and the page's bridge
 * calls reach the app: a course link opens the course's player, a phone number opens the dialer.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewJobsTest {
    @Rule
    public final Backend server = new Backend();

    /**
     * Waits for the next started intent, then removes it from the queue. An intent with a
     * component is matched by class name; one without, such as the dialer's, is matched by its
     * action.
     */
    private static Intent nextStarted(String expected) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Peeking keeps the intent queued while waiting, so getNextStartedActivity below still
        // returns it.
        await(expected + " to start", () -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(expected, next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
        return next;
    }

    @Test
    public void helpCentrePageBridgeCallsOpenTheAppScreensTheyName() throws Exception {
        MainActivity main = open(MainActivity.class, logIn(server, "13900000004")); // answered the questionnaire, which else opens first
        JobSteps.closePromo(main);
        ViewGroup tabs = main.findViewById(R.id.tab_layout);
        // Child 3 is the fourth tab. The tag below is the one FragmentPagerAdapter gives position
        // 3 of the home pager, so the fragment is only found once that page has been created.
        tap(tabs.getChildAt(3));
        MineFragment mine = (MineFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager_home + ":3");
        tap(reveal(mine.requireView().findViewById(R.id.ll_help)));

        Intent intent = nextStarted(WebViewActivity.class.getName());
        WebViewActivity browser = open(WebViewActivity.class, intent);
        BridgeWebView web = browser.findViewById(com.baijiayun.liveshow.ui.R.id.wv_main);
        WebView page = (WebView) web.getView();
        // The browser loads exactly the URL it was given in extraData.
        assertEquals(intent.getStringExtra("extraData"), shadowOf(page).getLastLoadedUrl());
        // The JavaScript interface object is itself a BridgeWebView. Calling its send stands in
        // for script on the page calling into the app; the last argument is the page's callback
        // id.
        BridgeWebView pageSide = (BridgeWebView) shadowOf(page).getJavascriptInterface(BridgeWebView.JS_INTERFACE);

        pageSide.send("jumpCourse", "{\"courseGoodsId\":\"1204\",\"albumGoodsId\":\"1103\",\"goodsType\":\"10003\",\"isVideo\":\"1\"}", "cb_1");
        Intent course = nextStarted(VideoPlayActivity.class.getName());
        assertEquals("1204", course.getStringExtra("courseGoodsId"));
        assertEquals("1103", course.getStringExtra("albumGoodsId"));

        pageSide.send("callingPhoneByWeb", "{\"phoneNumber\":\"4001234567\"}", "cb_2");
        // The dial intent has no component, so the helper matches it by the ACTION_DIAL action.
        Intent dial = nextStarted(Intent.ACTION_DIAL);
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void aWebPagePushedWhileTheBrowserIsOnTopLoadsInIt() throws Exception {
        // The started activity is kept as a controller so that a later intent can reach this same
        // instance through newIntent.
        org.robolectric.android.controller.ActivityController<WebViewActivity> browser = JobSteps.start(WebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("extraData", "https://web.app.example/app/help.html#/helpCenter"));
        WebView page = (WebView) ((BridgeWebView) browser.get().findViewById(com.baijiayun.liveshow.ui.R.id.wv_main)).getView();

        // a web-page push opened while the browser is in front; single-top hands it to the browser on top
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.MSG_ID", "5002");
        opened.putExtra("cn.jpush.android.EXTRA", "{\"网页\":\"https://web.example/a.html\"}");
        // The receiver is called directly with a notification-opened intent. Its extra carries the
        // page URL under the "网页" key.
        new com.lorvetec.ylyk.managers.jiguang.PushMessageReceiver().onReceive(RuntimeEnvironment.getApplication(), opened);
        // The intent the receiver started is delivered to the running browser, as single-top would
        // do, instead of opening a second one.
        browser.newIntent(nextStarted(WebViewActivity.class.getName()));
        assertEquals("https://web.example/a.html", shadowOf(page).getLastLoadedUrl());
    }
}

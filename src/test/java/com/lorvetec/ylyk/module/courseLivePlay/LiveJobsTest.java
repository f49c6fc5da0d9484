/*
 * Drives the live features end to end under Robolectric against a local `Backend` rule, going
 * through real activities rather than calling page code directly. `pushLiveRoom` logs in, passes
 * the splash privacy step and re-opens the tab host with a `roomId` extra; it returns the intent
 * that host starts, so a test can read the signed room before opening `LiveShowActivity`. The
 * course-page test opens three course ids in turn and checks the state each shows. The helpers
 * `controls` and `playing` read the player's control bar and the address it was handed.
 */
package com.lorvetec.ylyk.module.courseLivePlay;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.baijiayun.livebase.models.LPSignEnterRoomModel;
import com.baijiayun.livecore.models.LPLiveProductModel;
import com.baijiayun.liveshow.ui.LiveShowActivity;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.login.splash.SplashActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.txPlayer.SuperPlayerView;
import com.lorvetec.ylyk.widget.txPlayer.TCControllerWindow;
import com.tencent.liteav.demo.play.SuperPlayerModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.lorvetec.ylyk.JobSteps.agreeToPrivacyPolicy;
import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * Live jobs: a live-room push enters the live class with the room the backend signs and
 * its shop hands a purchase to the app's browser; the live course page shows each room state and plays the stream address it decrypts from the backend's
 * DES answer.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    /**
     * JUnit builds a new test instance per test, so each test gets its own `Backend`; `logIn` and
     * `getBaseUrl` both go through it.
     */
    @Rule
    public final Backend server = new Backend();

    /** The player's controls: a tap on the picture shows their bar. */
    private static View controls(View player) {
        // Only the player's direct children are searched; if the control window moves deeper in
        // the layout, this throws instead of returning a wrong view.
        for (int i = 0; i < ((ViewGroup) player).getChildCount(); i++) {
            if (((ViewGroup) player).getChildAt(i) instanceof TCControllerWindow) return ((ViewGroup) player).getChildAt(i);
        }
        throw new AssertionError("no controls");
    }

    /** The address the page handed to the player. */
    private static String playing(SuperPlayerView player) throws ReflectiveOperationException {
        // `playerModel` is read by reflection, so renaming that field makes this throw; a `null`
        // model (nothing handed yet) gives `null`, which the not-started and ended cases assert.
        Field model = SuperPlayerView.class.getDeclaredField("playerModel");
        model.setAccessible(true);
        SuperPlayerModel m = (SuperPlayerModel) model.get(player);
        return m == null ? null : m.url;
    }

    /** From the launcher, a push for live room 401 opens the tab host, which enters the room. */
    private Intent pushLiveRoom(String phone) throws Exception {
        // The session must exist before the splash runs, or the splash would not go on to
        // `MainActivity`.
        logIn(server, phone);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = open(SplashActivity.class, launch);
        // Agreeing is what lets the splash start `MainActivity`; without it `nextStarted` has no
        // intent to return.
        agreeToPrivacyPolicy(splash);
        Intent home = nextStarted(MainActivity.class);
        // Re-opening the host with its own intent plus `roomId` plays the part of a push arriving;
        // "401" must match the `roomId` asserted in the sign.
        open(MainActivity.class, new Intent(home).putExtra("roomId", "401"));
        // The room intent is returned unopened, so the caller can check its `sign` extra before
        // entering.
        return nextStarted(LiveShowActivity.class);
    }

    @Test
    public void liveRoomPushEntersTheRoomTheBackendSigns() throws Exception {
        Intent room = pushLiveRoom("13812345678");
        LPSignEnterRoomModel sign = (LPSignEnterRoomModel) room.getSerializableExtra("sign");
        assertEquals(401L, sign.roomId);
        // The expected name is 用户 followed by the phone's last four digits: "13812345678" gives
        // 用户5678.
        assertEquals("用户5678", sign.userName);
        assertEquals(UserSession.getUserId(), sign.userNumber);

        LiveShowActivity live = open(LiveShowActivity.class, room);
        await("the room entered", () -> live.getLiveRoom() != null);
        // Idling one second runs the room's delayed main-thread work; `isFinishing` staying false
        // then shows the page did not close itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(live.isFinishing());
        assertNotNull(find(live.getWindow().getDecorView(), "1 人观看"));
    }

    /** A product the room puts on sale shows in the room's shop, and buying opens its page. */
    @Test
    public void shopProductBuyOpensItsPageInTheAppBrowser() throws Exception {
        LiveShowActivity live = open(LiveShowActivity.class, pushLiveRoom("13812345677"));
        await("the room entered", () -> live.getLiveRoom() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LPLiveProductModel product = new LPLiveProductModel();
        product.setId("p1");
        product.setName("口语课程礼包");
        product.setBuyUrl(server.getBaseUrl() + "shop/p1");
        // The product is added to the on-sale list first; `requestChangeSaleState` then refers to
        // it by the same id "p1".
        live.getLiveRoom().getLiveShowVM().getProductsOnSale().add(product);
        live.getLiveRoom().getLiveShowVM().requestChangeSaleState("p1", true);

        tap(live.findViewById(com.baijiayun.liveshow.ui.R.id.shop_menu_iv));
        View shop = live.findViewById(com.baijiayun.liveshow.ui.R.id.shopContainer);
        await("the product in the shop", () -> find(shop, "口语课程礼包") != null);
        // The loop climbs from the product's name to the first ancestor that holds a buy button,
        // which is that product's row.
        View row = find(shop, "口语课程礼包");
        while (row.findViewById(com.baijiayun.liveshow.ui.R.id.live_show_product_buy) == null) row = (View) row.getParent();
        tap(row.findViewById(com.baijiayun.liveshow.ui.R.id.live_show_product_buy));
        // The buy URL reaches the browser unchanged as its `extraData` extra.
        assertEquals(server.getBaseUrl() + "shop/p1", nextStarted(WebViewActivity.class).getStringExtra("extraData"));
    }

    @Test
    public void liveCoursePageFollowsTheRoomStateAndPlaysTheDecryptedStream() throws Exception {
        Intent home = logIn(server, "13812345679");
        MainActivity main = open(MainActivity.class, home);

        // the feed, search and desk open a live course this way
        LivePlayActivity.open(main, "1501", "1103", "other");
        LivePlayActivity waiting = open(LivePlayActivity.class, nextStarted(LivePlayActivity.class));
        await("not started", () -> find(waiting.getWindow().getDecorView(), "未开始") != null);
        assertNull(playing(waiting.findViewById(R.id.spv_player)));

        LivePlayActivity.open(main, "1502", "1103", "other");
        LivePlayActivity finished = open(LivePlayActivity.class, nextStarted(LivePlayActivity.class));
        await("ended", () -> find(finished.getWindow().getDecorView(), "直播已结束") != null);
        assertNull(playing(finished.findViewById(R.id.spv_player)));

        LivePlayActivity.open(main, "1503", "1103", "other");
        LivePlayActivity live = open(LivePlayActivity.class, nextStarted(LivePlayActivity.class));
        SuperPlayerView player = live.findViewById(R.id.spv_player);
        // The control bar only shows after a tap on the picture; "暂停" appears in it once the
        // stream is playing.
        tap(controls(player));
        await("the stream", () -> find(player, "暂停") != null);
        assertEquals(server.getBaseUrl() + "media/video/live-403.wav", playing(player));
        // While the stream plays, the room-status overlay is gone.
        assertEquals(View.GONE, live.findViewById(R.id.rl_status).getVisibility());

        // the length is the served stream's (from the first progress report), the room's hour-long
        // programme, and a pause holds the clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(find(player, "1:00:00"));
        tap(find(player, "暂停"));
        SeekBar seekBar = controls(player).findViewById(R.id.seekbar);
        // The progress is read after the pause, and it must not move over the next three idle
        // seconds.
        int pausedAt = seekBar.getProgress();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(pausedAt, seekBar.getProgress());
        assertNotNull(find(player, "播放"));
    }
}

package com.lorvetec.ylyk.receiver;

import com.lorvetec.ylyk.FreshProcess;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.managers.NetStateChangeReceiver;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.utils.CacheStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network-state receiver: a page opened offline queues its failed call, and when the
 * connection comes back the receiver tells the page, which sends the call again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private BackendServer server;
    private Application app;
    private ConnectivityManager connectivity;

    @Before
    public void startServer() throws Exception {
        FreshProcess.reset();
        server = new BackendServer();
        CacheStore.put("testURL", server.start());
        app = RuntimeEnvironment.getApplication();
        connectivity = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // a fresh process: the receiver not yet registered (its static would still hold an earlier test's)
        Field registered = NetStateChangeReceiver.class.getDeclaredField("registered");
        registered.setAccessible(true);
        registered.set(null, false);
    }

    @After
    public void stopServer() {
        NetStateChangeReceiver.unregisterReceiver(app);
        server.stop();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    @Test
    public void reconnectingReplaysThePageCallQueuedOffline() throws Exception {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // the receiver as MainActivity registers it at start, while the device is offline
        NetStateChangeReceiver.registerReceiver(app);
        Bundle args = new Bundle();
        args.putString("albumGoodsId", "1101");
        AlbumCourseActivity album = Robolectric.buildActivity(AlbumCourseActivity.class,
                new Intent(app, AlbumCourseActivity.class).putExtra("bundle", args)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View page = album.getWindow().getDecorView();
        assertTrue(!shows(page, "每日英语新闻"));

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("the album loaded after reconnecting", () -> shows(page, "每日英语新闻"));
    }

    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

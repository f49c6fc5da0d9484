package com.lorvetec.ylyk.receiver;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.lorvetec.ylyk.managers.NetStateChangeReceiver;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.open;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network-state receiver: a page opened offline queues its failed call, and when the
 * connection comes back the receiver tells the page, which sends the call again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    @Rule
    public final Backend server = new Backend();
    private Application app;
    private ConnectivityManager connectivity;

    @Before
    public void startServer() throws Exception {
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
    }

    @Test
    public void reconnectingReplaysThePageCallQueuedOffline() throws Exception {
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // the receiver as MainActivity registers it at start, while the device is offline
        NetStateChangeReceiver.registerReceiver(app);
        Bundle args = new Bundle();
        args.putString("albumGoodsId", "1101");
        AlbumCourseActivity album = open(AlbumCourseActivity.class,
                new Intent(app, AlbumCourseActivity.class).putExtra("bundle", args));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View page = album.getWindow().getDecorView();
        assertNull(find(page, "每日英语新闻"));

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await("the album loaded after reconnecting", () -> find(page, "每日英语新闻") != null);
    }
}

package com.lorvetec.ylyk.managers.jiguang;

import com.lorvetec.ylyk.FreshProcess;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.global.AppForegroundTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.login.splash.SplashActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.utils.CacheStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering the app from outside: an opened push notification and a deep link, each through the
 * splash (after consent) and the main screen to the page that they name.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryPointsTest {
    private BackendServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        FreshProcess.reset();
        server = new BackendServer();
        CacheStore.put("testURL", server.start());
        app = RuntimeEnvironment.getApplication();
        // A fresh process: the tracker that the Application registers, with no activity started yet
        // (its static would otherwise still hold an earlier test's tracker).
        Field instanceRef = AppForegroundTracker.class.getDeclaredField("instanceRef");
        instanceRef.setAccessible(true);
        instanceRef.set(null, null);
        AppForegroundTracker.Companion.init(app);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Launches the splash with the given intent, agrees to the privacy dialog and opens main. */
    private MainActivity throughSplash(Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog"))
                .getDialog().getWindow().getDecorView();
        ((CheckBox) dialog.findViewById(R.id.cb_agreen_contracts)).setChecked(true);
        dialog.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(launch.getStringExtra("extraData"), main.getStringExtra("extraData"));
        assertEquals(launch.getData(), main.getData());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void openedPushWithCourseExtraOpensTheLesson() {
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.putExtra("cn.jpush.android.MSG_ID", "5001");
        opened.putExtra("cn.jpush.android.EXTRA", "{\"课程\":\"音频.1101.1201\"}");
        new PushMessageReceiver().onReceive(app, opened);

        // The app is not in front, so the push starts the splash with the extra as "type%&%value".
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertNotNull(splash);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("课程%&%音频.1101.1201", splash.getStringExtra("extraData"));

        MainActivity main = throughSplash(splash);
        Intent lesson = shadowOf(main).getNextStartedActivity();
        assertNotNull(lesson);
        assertEquals(AudioPlayActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("1201", lesson.getStringExtra("courseGoodsId"));
        assertEquals("1101", lesson.getStringExtra("albumGoodsId"));
        assertEquals("友盟", lesson.getStringExtra("source"));
    }

    @Test
    public void deepLinkWithTypeAlbumOpensTheAlbumPage() {
        // Neither the code nor its pages name the link's scheme: the link carries the host and
        // query that MainActivity parses.
        Uri link = new Uri.Builder().encodedAuthority("index")
                .appendQueryParameter("type", "album").appendQueryParameter("albumGoodsId", "1101").build();
        Intent view = new Intent(Intent.ACTION_VIEW, link).setClass(app, SplashActivity.class);

        MainActivity main = throughSplash(view);
        Intent album = shadowOf(main).getNextStartedActivity();
        assertNotNull(album);
        assertEquals(AlbumCourseActivity.class.getName(), album.getComponent().getClassName());
        Bundle args = album.getBundleExtra("bundle");
        assertEquals("1101", args.getString("albumGoodsId"));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}

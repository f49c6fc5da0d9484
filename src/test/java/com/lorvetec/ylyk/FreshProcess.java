package com.lorvetec.ylyk;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.lorvetec.ylyk.global.AppForegroundTracker;
import com.lorvetec.ylyk.managers.AudioPlayer;
import com.lorvetec.ylyk.managers.VideoPlayer;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import com.lorvetec.ylyk.utils.ClickUtils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests share one JVM, while each launch of the app is a new process: the default EventBus, a
 * static, would keep every screen of earlier tests registered (they are never destroyed) and deliver
 * each event to all of them. A test drops it before it starts the app, as a new process would.
 */
public final class FreshProcess {

    private FreshProcess() {
    }

    public static void reset() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Nor has it a tap of an earlier launch, which the rapid-tap guard would count against the
        // first taps (the test clock starts anew): a device's clock has run long since its start.
        Field taps = ClickUtils.class.getDeclaredField("recentClickTimes");
        taps.setAccessible(true);
        taps.set(null, new long[]{Long.MIN_VALUE / 2, Long.MIN_VALUE / 2});
        // Nor has it an earlier login's finished word-book sync: an empty book waits for this one's.
        com.lorvetec.ylyk.global.PlayerState.wordBookLoaded = false;
        // Nor the file provider's roots, which name an earlier launch's folders (sharing a file failed on them).
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Its foreground tracker is the one this launch's Application registers, with no screen yet
        // (the static would still hold an earlier launch's, and popups would go to its screens).
        Field tracker = AppForegroundTracker.class.getDeclaredField("instanceRef");
        tracker.setAccessible(true);
        tracker.set(null, null);
        AppForegroundTracker.Companion.init(RuntimeEnvironment.getApplication());
        // The OS makes the content providers the manifest declares as the process starts (the
        // popup library's initializer among them); the popup library's record of the last process's
        // application goes first.
        Field popupApplication = razerdp.basepopup.BasePopupSDK.class.getDeclaredField("mApplicationContext");
        popupApplication.setAccessible(true);
        popupApplication.set(null, null);
        android.content.Context app = RuntimeEnvironment.getApplication();
        try {
            for (android.content.pm.ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                org.robolectric.Robolectric.buildContentProvider(
                        Class.forName(info.name).asSubclass(android.content.ContentProvider.class)).create(info);
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        // and the phone's own providers are there: its calendar
        HostApps.registerCalendar();
    }

    /**
     * Nor has a new process a lesson in the player from an earlier launch in this JVM, with its
     * address on that launch's server (the players outlive a test).
     */
    public static void forgetLesson() throws ReflectiveOperationException {
        for (String unset : new String[]{"currentConfig", "configMap"}) {
            Field field = com.lorvetec.ylyk.managers.MediaPlayManager.class.getDeclaredField(unset);
            field.setAccessible(true);
            field.set(com.lorvetec.ylyk.managers.MediaPlayManager.INSTANCE, null);
        }
        Field source = AudioPlayer.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(AudioPlayer.INSTANCE, "");
    }

    /**
     * The app's players are made once a JVM and outlive a test, while each test's end clears every
     * looper's queue: a player's answer to what it was last told, still on its way to the main
     * thread, would be dropped, and the player would wait for it through all later tests, its
     * position no longer passed on. A test lets each player answer before it ends.
     */
    public static void settlePlayers() throws ReflectiveOperationException, InterruptedException {
        // the main thread's work that an answer starts may tell a player more
        for (int round = 0; round < 10 && (round == 0 || !shadowOf(Looper.getMainLooper()).isIdle()); round++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Enum<?> holder : new Enum<?>[]{AudioPlayer.INSTANCE, VideoPlayer.INSTANCE}) {
                Field field = holder.getDeclaringClass().getDeclaredField("player");
                field.setAccessible(true);
                CountDownLatch handled = new CountDownLatch(1);
                new Handler(((ExoPlayer) field.get(holder)).getPlaybackLooper()).post(handled::countDown);
                assertTrue("the player's thread is stuck", handled.await(10, TimeUnit.SECONDS));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}

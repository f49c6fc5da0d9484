package com.lorvetec.ylyk.module.courseAudioPlay;

import com.lorvetec.ylyk.FreshProcess;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.module.login.splash.SplashActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.widget.CustomTextView;
import com.lorvetec.ylyk.utils.CacheStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 33: a tap on a free lesson of the home feed's hot album opens the audio player, which shows
 * the lesson with its explanation from the backend's lesson detail and loads its audio into the player.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioLessonJobTest {
    private static final String LESSON = "City Parks Grow Greener";
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        FreshProcess.reset();
        server = new BackendServer();
        CacheStore.put("testURL", server.start());
    }

    @After
    public void stopServer() {
        MediaPlayManager.INSTANCE.stopTimers();
        server.stop();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    @Test
    public void tapOnAFreeHomeLessonOpensThePlayerWithItsAudio() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View consent = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog"))
                .getDialog().getWindow().getDecorView();
        ((CheckBox) consent.findViewById(R.id.cb_agreen_contracts)).setChecked(true);
        consent.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();

        View home = main.getWindow().getDecorView();
        // the user scrolls the feed down to the hot album's lessons
        await("the hot album's lessons", () -> {
            if (find(home, LESSON) != null) return true;
            RecyclerView feed = feed(home);
            if (feed != null) feed.scrollBy(0, 200);
            return false;
        });
        View card = find(home, LESSON);
        while (!card.isClickable()) card = (View) card.getParent();
        // the feed ignores a tap within 500 ms of the last; the test's clock starts near zero
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            // the guard keeps the last tap time across tests, whose clocks each start near zero
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            card.performClick();
        }

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the tap opened nothing", next);
        assertEquals(AudioPlayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1201", next.getStringExtra("courseGoodsId"));
        AudioPlayActivity player = Robolectric.buildActivity(AudioPlayActivity.class, next).setup().get();
        View page = player.getWindow().getDecorView();
        await("the explanation", () -> find(page, "Cities around the world are planting more trees in their parks.") != null);
        assertNotNull(find(page, LESSON));
        await("the lesson prepared for playback", () -> MediaPlayManager.INSTANCE.isPrepared());
        assertEquals("1201", MediaPlayManager.INSTANCE.getPlayableCourseId());
    }

    private static String shown(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        try {
            Field text = CustomTextView.class.getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(v));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The home tab's feed: the first visible list under the view. */
    private static RecyclerView feed(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = feed(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The visible, laid out text view with a line that is the given text; the lesson's own text
     * views (CustomTextView) draw the text they hold.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if ((v instanceof TextView || v instanceof CustomTextView) && v.getHeight() > 0) {
            for (String line : shown(v).split("\n")) {
                if (line.trim().equals(text)) return v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

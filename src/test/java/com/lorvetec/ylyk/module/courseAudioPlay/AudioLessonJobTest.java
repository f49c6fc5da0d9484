package com.lorvetec.ylyk.module.courseAudioPlay;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.module.login.splash.SplashActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.feed;
import static com.lorvetec.ylyk.JobSteps.findLine;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tap on a free lesson of the home feed's hot album opens the audio player, which shows
 * the lesson with its explanation from the backend's lesson detail and loads its audio into the player.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioLessonJobTest {
    private static final String LESSON = "City Parks Grow Greener";
    @Rule
    public final Backend server = new Backend();

    @After
    public void stopServer() {
        MediaPlayManager.INSTANCE.stopTimers();
    }

    @Test
    public void tapOnAFreeHomeLessonOpensThePlayerWithItsAudio() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = open(SplashActivity.class, launch);
        View consent = ((DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog"))
                .getDialog().getWindow().getDecorView();
        ((CheckBox) consent.findViewById(R.id.cb_agreen_contracts)).setChecked(true);
        tap(consent.findViewById(R.id.btn_agree));
        MainActivity main = open(MainActivity.class, nextStarted(MainActivity.class));

        View home = main.getWindow().getDecorView();
        // the user scrolls the feed down to the hot album's lessons
        await("the hot album's lessons", () -> {
            if (findLine(home, LESSON) != null) return true;
            RecyclerView feed = feed(home);
            if (feed != null) feed.scrollBy(0, 200);
            return false;
        });
        View card = findLine(home, LESSON);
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

        Intent next = nextStarted(AudioPlayActivity.class);
        assertEquals("1201", next.getStringExtra("courseGoodsId"));
        AudioPlayActivity player = open(AudioPlayActivity.class, next);
        View page = player.getWindow().getDecorView();
        await("the explanation", () -> findLine(page, "Cities around the world are planting more trees in their parks.") != null);
        await("the lesson's title", () -> findLine(page, LESSON) != null);
        await("the lesson prepared for playback", () -> MediaPlayManager.INSTANCE.isPrepared());
        assertEquals("1201", MediaPlayManager.INSTANCE.getPlayableCourseId());
    }
}

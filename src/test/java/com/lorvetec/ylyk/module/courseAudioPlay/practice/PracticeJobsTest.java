package com.lorvetec.ylyk.module.courseAudioPlay.practice;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.managers.EngineManager;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.practice.all.ReadAllActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.practice.section.ReadDiySettingActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.practice.section.ReadSectionActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.login.LoginPhoneActivity;
import com.lorvetec.ylyk.module.login.verificationCode.VerificationCodeActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.CustomTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading aloud from a lesson's practice tab (jobs 68-70): the whole passage and the sentence
 * screen with its own pass rules. The engine's licence check refuses, so each recording starts and
 * ends in the engine's auth error (60015); no score is saved or uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {
    private static final String PHONE = "13812345678";
    private static final Logger BACKEND = Logger.getLogger("backend");
    private final List<String> calls = new ArrayList<>();
    private final Handler callLog = new Handler() {
        @Override
        public void publish(LogRecord record) {
            synchronized (calls) {
                calls.add(record.getMessage());
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        BACKEND.setLevel(Level.FINE);
        BACKEND.addHandler(callLog);
        server = new BackendServer();
        CacheStore.put("testURL", server.start());
        UserSession.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopServer() {
        MediaPlayManager.INSTANCE.stopTimers();
        server.stop();
        BACKEND.removeHandler(callLog);
        UserSession.clear();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    private static Intent nextStarted(Class<? extends Activity> expected) throws InterruptedException {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(expected.getSimpleName() + " to start", () -> app.peekNextStartedActivity() != null);
        Intent next = app.getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps a view; idling runs ButterKnife's re-enable, else its debounce drops every later tap. */
    private static void tap(View view) {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screens, opens the free lesson from home and its 练习 tab. */
    private AudioPlayActivity openPractice() throws Exception {
        LoginActivity login = open(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        tap(login.findViewById(R.id.tv_login_agreement_choice));
        tap(login.findViewById(R.id.tv_login_phone));
        LoginPhoneActivity phoneScreen = open(LoginPhoneActivity.class, nextStarted(LoginPhoneActivity.class));
        ((TextView) phoneScreen.findViewById(R.id.et_login_phone)).setText(PHONE);
        tap(phoneScreen.findViewById(R.id.tv_login_phone_code));
        VerificationCodeActivity codeScreen = open(VerificationCodeActivity.class,
                nextStarted(VerificationCodeActivity.class));
        ((TextView) codeScreen.findViewById(R.id.icv_code)).setText(server.getStore().lastSmsCode(PHONE));
        MainActivity main = open(MainActivity.class, nextStarted(MainActivity.class));
        View home = main.getWindow().getDecorView();
        String lesson = "City Parks Grow Greener";
        await("the lesson in the feed", () -> {
            if (find(home, lesson) != null) return true;
            RecyclerView feed = feed(home);
            if (feed != null) feed.scrollBy(0, 200);
            return false;
        });
        View card = find(home, lesson);
        while (!card.isClickable()) card = (View) card.getParent();
        // the feed ignores a tap within 500 ms of the last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.performClick();
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            card.performClick();
        }
        AudioPlayActivity player = open(AudioPlayActivity.class, nextStarted(AudioPlayActivity.class));
        View page = player.getWindow().getDecorView();
        await("the 练习 tab", () -> find(page, "练习") != null);
        View tab = find(page, "练习");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        // the rapid-click guard of the practice entries
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return player;
    }

    /**
     * Waits for the screen's engine to be created, then taps record; the microphone is read and
     * the screen shows the recording (each posted step is run on its own, as it comes) until the
     * engine's refusal comes back.
     */
    private static void recordAndGetRefused(EngineManager evaluator, View record, BooleanSupplier recordingShown)
            throws Exception {
        Field engine = EngineManager.class.getDeclaredField("engine");
        engine.setAccessible(true);
        await("the engine", () -> {
            try {
                return engine.get(evaluator) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        AtomicInteger reads = new AtomicInteger();
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                reads.incrementAndGet();
                SystemClock.sleep(10);
                return sizeInBytes;
            }
        });
        assertFalse(recordingShown.getAsBoolean());
        ShadowToast.reset();
        assertTrue("not shown: " + record, record.isShown());
        record.performClick();
        boolean shown = false;
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            shown |= recordingShown.getAsBoolean();
        }
        assertTrue("the recording was shown", shown);
        assertEquals("评测失败:60015", ShadowToast.getTextOfLatestToast());
        assertTrue("the microphone was read", reads.get() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(evaluator.isRecognizing());
        assertFalse(recordingShown.getAsBoolean());
    }

    private static <T> T field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        @SuppressWarnings("unchecked") T value = (T) f.get(owner);
        return value;
    }

    private void assertNothingSavedOrUploaded() {
        assertEquals(0, YLYKApplication.getInstance().getDaoSession().getReadRecordBeanDao().count());
        assertEquals(0, YLYKApplication.getInstance().getDaoSession().getReadRecordUploadBeanDao().count());
        synchronized (calls) {
            assertTrue(calls.toString(), calls.stream().noneMatch(call -> call.contains(ApiUrls.UPLOAD_READ_RECORD)));
        }
    }


    @Test
    public void readingBySentenceTakesOwnRulesAndShowsTheEngineRefusal() throws Exception {
        AudioPlayActivity player = openPractice();
        tap(player.findViewById(R.id.rl_section));
        ReadSectionActivity screen = open(ReadSectionActivity.class, nextStarted(ReadSectionActivity.class));
        await("the sentences", () -> "/2".equals(text(screen.findViewById(R.id.tvPageCount))));
        assertEquals("1", text(screen.findViewById(R.id.tvCurrentPage)));
        assertEquals("自由练习", text(screen.findViewById(R.id.read_section_tv_read_mode)));

        // own rules: read each sentence three times, whatever the score
        tap(screen.findViewById(R.id.read_section_ll_read_setting));
        tap(screen.findViewById(R.id.ivDiy));
        ReadDiySettingActivity settings = open(ReadDiySettingActivity.class, nextStarted(ReadDiySettingActivity.class));
        tap(settings.findViewById(R.id.sw_readRepeat));
        tap(settings.findViewById(R.id.iv_add));
        assertEquals("3", text(settings.findViewById(R.id.tv_readRepeatCount)));
        tap(settings.findViewById(R.id.tv_cancel));
        assertEquals(1, shadowOf(settings).getResultCode());
        shadowOf(screen).receiveResult(new Intent(screen, ReadDiySettingActivity.class), 1,
                shadowOf(settings).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("自定义练习", text(screen.findViewById(R.id.read_section_tv_read_mode)));
        await("the page's repeat tip", () -> shows(screen.getWindow().getDecorView(), "还可练习3次"));

        recordAndGetRefused(field(screen, "evaluator"), screen.findViewById(R.id.lavRecord),
                () -> "录音中，点击结束".equals(text(screen.findViewById(R.id.tv_status))));
        assertNothingSavedOrUploaded();

        tap(screen.findViewById(R.id.ivNextPage));
        assertEquals("2", text(screen.findViewById(R.id.tvCurrentPage)));
        tap(screen.findViewById(R.id.iv_back));
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals("0/2", shadowOf(screen).getResultIntent().getStringExtra("readSectionProgress"));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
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

    /** Whether a shown text view under the view holds exactly that text. */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The visible, laid out text view with a line that is the given text. */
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

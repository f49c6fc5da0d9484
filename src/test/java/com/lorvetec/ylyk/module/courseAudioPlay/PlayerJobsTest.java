package com.lorvetec.ylyk.module.courseAudioPlay;

import com.lorvetec.ylyk.FreshProcess;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.managers.AudioPlayer;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.module.courseAudioPlay.share.AudioShareActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.login.LoginPhoneActivity;
import com.lorvetec.ylyk.module.login.verificationCode.VerificationCodeActivity;
import com.lorvetec.ylyk.module.login.splash.SplashActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.CustomSeekBar;
import com.lorvetec.ylyk.widget.CustomTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import razerdp.basepopup.BasePopupInitializer;
import razerdp.basepopup.BasePopupWindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lesson player's jobs for a logged-in user who opens a lesson from the home feed or a shared
 * link: play, pause, seek and speed (job 33), clock in to the lesson poster (job 38), the
 * purchase gate of a locked lesson (sharing and playing blocked), lesson settings (36), collect
 * (37), share link (39) and the lesson's notes (55).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {
    private static final String FREE = "City Parks Grow Greener";
    /** A seed learner who has answered the questionnaire, which otherwise opens first after login. */
    private static final String PHONE = "13900000004";
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        FreshProcess.reset();
        server = new BackendServer();
        CacheStore.put("testURL", server.start());
        UserSession.clear();
        // started by the OS at launch, as the library's manifest entry asks; each test is a new
        // process, so the library's record of the last one's application goes first
        Field application = razerdp.basepopup.BasePopupSDK.class.getDeclaredField("mApplicationContext");
        application.setAccessible(true);
        application.set(null, null);
        Robolectric.setupContentProvider(BasePopupInitializer.class);
    }

    @After
    public void stopServer() {
        MediaPlayManager.INSTANCE.stopTimers();
        server.stop();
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

    /** Logs in through the login screens; returns the home screen they open. */
    private Intent logIn() throws Exception {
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
        return nextStarted(MainActivity.class);
    }

    /** Logs in, opens home and taps a lesson of its feed. */
    private AudioPlayActivity openLesson(String title) throws Exception {
        MainActivity main = open(MainActivity.class, logIn());
        View home = main.getWindow().getDecorView();
        await("the lesson in the feed", () -> {
            if (find(home, title) != null) return true;
            RecyclerView feed = feed(home);
            if (feed != null) feed.scrollBy(0, 200);
            return false;
        });
        View card = find(home, title);
        while (!card.isClickable()) card = (View) card.getParent();
        // the feed ignores a tap within 500 ms of the last
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        card.performClick();
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            // the guard keeps the last tap time across tests, whose clocks each start near zero
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            card.performClick();
        }
        return player(nextStarted(AudioPlayActivity.class));
    }

    /** Logs in and follows a shared lesson link (the splash screen hands it to home). */
    private AudioPlayActivity openLinkedLesson(String courseGoodsId, String albumGoodsId) throws Exception {
        logIn();
        Uri link = new Uri.Builder().encodedAuthority("index").appendQueryParameter("type", "audio")
                .appendQueryParameter("courseGoodsId", courseGoodsId).appendQueryParameter("albumGoodsId", albumGoodsId)
                .build();
        SplashActivity splash = open(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        DialogFragment consent = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("PrivacyPolicyDialog");
        if (consent != null) {
            View dialog = consent.getDialog().getWindow().getDecorView();
            ((CheckBox) dialog.findViewById(R.id.cb_agreen_contracts)).setChecked(true);
            tap(dialog.findViewById(R.id.btn_agree));
        }
        open(MainActivity.class, nextStarted(MainActivity.class));
        // the lesson, opened over the album page
        return player(nextStarted(AudioPlayActivity.class));
    }

    private static AudioPlayActivity player(Intent intent) throws Exception {
        AudioPlayActivity player = open(AudioPlayActivity.class, intent);
        await("the lesson's controls", () -> control(player, R.id.ib_play).isShown());
        return player;
    }

    /** A view of the page's bars; the lesson's tabs between them hold views of the same ids. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T control(Activity player, int id) {
        ViewGroup page = player.findViewById(R.id.rl_root);
        for (int i = 0; i < page.getChildCount(); i++) {
            View bar = page.getChildAt(i);
            if (bar.getId() != R.id.cvp_content && bar.findViewById(id) != null) return (T) bar.findViewById(id);
        }
        throw new AssertionError("no bar holds " + player.getResources().getResourceName(id));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void playPauseSeekAndSpeedDriveThePlayer() throws Exception {
        AudioPlayActivity player = openLesson(FREE);
        // opening a lesson loads its audio but leaves it paused until the user taps play
        assertEquals("1201", MediaPlayManager.INSTANCE.getPlayableCourseId());
        assertTrue(AudioPlayer.INSTANCE.getSource(), AudioPlayer.INSTANCE.getSource().contains("media/audio/201.wav"));
        assertFalse(AudioPlayer.INSTANCE.isPlaying());
        assertEquals("02:00", text(control(player, R.id.tv_audio_duration)));

        tap(control(player, R.id.ib_play));
        assertTrue(AudioPlayer.INSTANCE.isPlaying());

        // dragging the bar's thumb to its middle seeks there
        CustomSeekBar bar = control(player, R.id.csb_progress);
        float middle = bar.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, middle, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, middle, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        int seekedTo = MediaPlayManager.INSTANCE.getCurrentConfig().getCurrentPosition();
        assertTrue("seeked to " + seekedTo, seekedTo > 50000 && seekedTo < 70000);
        assertEquals(String.format("%02d:%02d", seekedTo / 60000, seekedTo / 1000 % 60),
                text(control(player, R.id.tv_current_position)));

        tap(control(player, R.id.tv_speed));
        assertTrue(player.findViewById(R.id.fl_speed_setting).isShown());
        tap(player.findViewById(R.id.tv_speed_150));
        assertEquals(1.5f, AudioPlayer.INSTANCE.getSpeed(), 0f);
        assertEquals(1.5f, (Float) CacheStore.getValue("speed", 1f), 0f);
        assertTrue(text(control(player, R.id.tv_speed)), text(control(player, R.id.tv_speed)).contains("1.5"));

        tap(control(player, R.id.ib_play));
        assertFalse(AudioPlayer.INSTANCE.isPlaying());
    }

    @Test
    public void clockInOpensTheLessonPoster() throws Exception {
        AudioPlayActivity player = openLesson(FREE);
        tap(control(player, R.id.tv_take_card));
        AudioShareActivity poster = open(AudioShareActivity.class, nextStarted(AudioShareActivity.class));
        View page = poster.getWindow().getDecorView();
        await("the poster", () -> shows(page, FREE));
        assertTrue(shows(page, "摘自专辑《每日英语新闻》"));
    }

    @Test
    public void lockedLessonNeitherSharesNorPlays() throws Exception {
        AudioPlayActivity player = openLinkedLesson("1203", "1102");
        tap(control(player, R.id.ib_share));
        assertEquals("未购买当前课程", ShadowToast.getTextOfLatestToast());
        tap(control(player, R.id.ib_play));
        assertFalse(AudioPlayer.INSTANCE.isPlaying());
        assertEquals("00:00", text(control(player, R.id.tv_current_position)));
        assertFalse(control(player, R.id.csb_progress).isEnabled());
    }

    /** The popup a field of the given object holds (the page or a popup keeps those it opened). */
    @SuppressWarnings("unchecked")
    private static <T> T held(Object owner, Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    /** Taps the page's ⋯ button; returns the settings popup's content. */
    private static View openSettings(AudioPlayActivity player) throws Exception {
        tap(control(player, R.id.ib_more));
        BasePopupWindow popup = held(player, AudioPlayActivity.class, "courseSettingPopup");
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    @Test
    public void settingsChangeTextSizeAndSleepTimer() throws Exception {
        AudioPlayActivity player = openLesson(FREE);
        tap(control(player, R.id.ib_play));
        View settings = openSettings(player);

        int level = PlayerState.textSizeLevel;
        tap(settings.findViewById(R.id.iv_add));
        assertEquals(level + 1, PlayerState.textSizeLevel);
        assertEquals(level + 1, (int) (Integer) CacheStore.getUserValue("textSizeLevel", 0));

        tap(settings.findViewById(2131364571));
        BasePopupWindow timer = held(held(player, AudioPlayActivity.class, "courseSettingPopup"),
                com.lorvetec.ylyk.widget.dialog.PopCourseSetting.class, "autoClosePopup");
        tap(timer.getContentView().findViewById(2131363423));
        assertEquals("14:59", text(settings.findViewById(2131364572)));
        assertEquals(15, MediaPlayManager.INSTANCE.getSleepMinutes());
        assertTrue(AudioPlayer.INSTANCE.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15).plusSeconds(1));
        assertFalse(AudioPlayer.INSTANCE.isPlaying());
    }

    @Test
    public void collectAndUncollectReachTheBackend() throws Exception {
        AudioPlayActivity player = openLesson(FREE);
        Intent lesson = new Intent(player.getIntent());
        View settings = openSettings(player);
        assertEquals("收藏", text(settings.findViewById(2131364626)));
        tap(settings.findViewById(2131363400));
        await("the collect answer", () -> "已收藏".equals(text(settings.findViewById(2131364626))));

        // the lesson opened again reads its state from the backend
        AudioPlayActivity again = player(lesson);
        View settingsAgain = openSettings(again);
        assertEquals("已收藏", text(settingsAgain.findViewById(2131364626)));
        tap(settingsAgain.findViewById(2131363400));
        await("the uncollect answer", () -> "收藏".equals(text(settingsAgain.findViewById(2131364626))));
        assertEquals("收藏", text(openSettings(player(lesson)).findViewById(2131364626)));
    }

    @Test
    public void shareCopiesTheLessonLink() throws Exception {
        AudioPlayActivity player = openLesson(FREE);
        tap(control(player, R.id.ib_share));
        BasePopupWindow share = held(player, AudioPlayActivity.class, "sharePopup");
        assertTrue(share.isShowing());
        tap(share.getContentView().findViewById(2131363407));
        assertEquals("复制链接成功", ShadowToast.getTextOfLatestToast());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                player.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals(server.getBaseUrl() + "share/course/1201",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void interactionsListAndPostANote() throws Exception {
        AudioPlayActivity player = openLesson(FREE);
        tap(player.findViewById(R.id.ll_interaction));
        Activity notes = open(com.lorvetec.ylyk.module.interaction.InteractionMainActivity.class,
                nextStarted(com.lorvetec.ylyk.module.interaction.InteractionMainActivity.class));
        View page = notes.getWindow().getDecorView();
        await("the lesson's notes", () -> find(page, "Parks with trees are the best!") != null);

        tap(notes.findViewById(R.id.iv_write_interaction));
        // it slides in after 100 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        await("the composer", () -> notes.findViewById(R.id.tv_push).isShown());
        ((TextView) notes.findViewById(R.id.edit_push_interaction)).setText("Green roofs too");
        tap(notes.findViewById(R.id.tv_push));
        await("the posted note in the list", () -> find(page, "Green roofs too") != null);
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

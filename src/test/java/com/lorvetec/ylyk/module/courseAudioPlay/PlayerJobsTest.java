package com.lorvetec.ylyk.module.courseAudioPlay;

import com.lorvetec.ylyk.JobSteps.Backend;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.managers.AudioPlayer;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.mediaplayer.FreeMediaPlayerService;
import com.lorvetec.ylyk.utils.MediaKeyManager;
import com.lorvetec.ylyk.module.courseAudioPlay.share.AudioShareActivity;
import com.lorvetec.ylyk.module.login.splash.SplashActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.widget.CustomSeekBar;
import com.lorvetec.ylyk.widget.CustomTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import razerdp.basepopup.BasePopupWindow;

import static com.lorvetec.ylyk.JobSteps.agreeToPrivacyPolicy;
import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.awaitToast;
import static com.lorvetec.ylyk.JobSteps.find;
import static com.lorvetec.ylyk.JobSteps.findLine;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.shown;
import static com.lorvetec.ylyk.JobSteps.tap;
import static com.lorvetec.ylyk.JobSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lesson player's jobs for a logged-in user who opens a lesson from a shared link (the home
 * feed's route is AudioLessonJobTest's): play, pause, seek and speed, clock in to the lesson poster, the
 * purchase gate of a locked lesson (sharing and playing blocked), lesson settings, collect,
 * share link, the explanation, words, comment likes and the lesson's
 * notes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {
    private static final String FREE = "City Parks Grow Greener";
    private static final String FIRST = "Cities around the world are planting more trees in their parks.";
    private static final String SECOND = "The new trees give shade and clean the air.";
    /** A seed learner who has answered the questionnaire, which otherwise opens first after login. */
    private static final String PHONE = "13900000004";
    @Rule
    public final Backend server = new Backend();

    @Before
    public void startServer() throws Exception {
        ClockedAudioTrack.paced = true;
    }

    @After
    public void stopServer() {
        ClockedAudioTrack.paced = false;
        RxJavaPlugins.setComputationSchedulerHandler(null);
        MediaPlayManager.INSTANCE.stopTimers();
    }

    /** Logs in and follows a shared lesson link (the splash screen hands it to home). */
    private AudioPlayActivity openLesson(String courseGoodsId, String albumGoodsId) throws Exception {
        logIn(server, PHONE);
        Uri link = new Uri.Builder().encodedAuthority("index").appendQueryParameter("type", "audio")
                .appendQueryParameter("courseGoodsId", courseGoodsId).appendQueryParameter("albumGoodsId", albumGoodsId)
                .build();
        SplashActivity splash = open(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class));
        agreeToPrivacyPolicy(splash);
        open(MainActivity.class, nextStarted(MainActivity.class));
        // the lesson, opened over the album page
        return player(nextStarted(AudioPlayActivity.class));
    }

    private static AudioPlayActivity player(Intent intent) throws Exception {
        AudioPlayActivity player = open(AudioPlayActivity.class, intent);
        await("the lesson's controls", () -> control(player, R.id.ib_play).isShown());
        // a lesson opens on the tab of what the player last played; the user turns to the explanation
        TextView explanationTab = find(player.findViewById(R.id.tl_tabs), "讲解");
        if (explanationTab != null) tap(explanationTab);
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

    /** Drags the seek bar's thumb to the given share of its width. */
    private static void drag(CustomSeekBar bar, float share) {
        float x = bar.getWidth() * share;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a step bar's thumb to the given one of its steps. */
    private static void step(CustomSeekBar bar, int step, int steps) {
        drag(bar, step / (steps - 1f));
    }

    /**
     * Lets the audio play (the clock runs, and the player's progress ticks with it) until the
     * player pauses, and returns the furthest position it showed while it played.
     */
    private static int listenUntilPaused(String what, TestScheduler ticks) throws InterruptedException {
        int furthest = 0;
        for (int i = 0; i < 1500 && AudioPlayer.INSTANCE.isPlaying(); i++) {
            tick(ticks);
            if (AudioPlayer.INSTANCE.isPlaying()) {
                furthest = Math.max(furthest, MediaPlayManager.INSTANCE.getCurrentConfig().getCurrentPosition());
            }
        }
        assertFalse("timed out waiting for " + what, AudioPlayer.INSTANCE.isPlaying());
        return furthest;
    }

    /** 50 ms pass on the clock and for the player's progress ticks, while the player's thread runs. */
    private static void tick(TestScheduler ticks) throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ticks.advanceTimeBy(50, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The framework's audio output under test takes all it is given at once, and a lesson would
     * end in a moment, its paragraphs' ends passing between the player's ticks: this one plays at
     * the pace of the test's clock while these tests run. It is every test's shadow
     * (robolectric.properties): the player outlives a test, and an output made under another
     * shadow would fail to play here.
     */
    @Implements(AudioTrack.class)
    public static class ClockedAudioTrack extends ShadowAudioTrack {
        public static boolean paced;
        @RealObject
        private AudioTrack track;
        private long playedMillis;
        private long playingSince = -1;

        @Implementation
        protected void play() {
            super.play();
            if (playingSince < 0) playingSince = SystemClock.uptimeMillis();
        }

        @Implementation
        protected void native_pause() {
            playedMillis = playedMillis();
            playingSince = -1;
        }

        @Implementation
        protected void flush() {
            super.flush();
            playedMillis = 0;
            if (playingSince >= 0) playingSince = SystemClock.uptimeMillis();
        }

        /**
         * Takes no more than the output holds, half a second ahead of what has played: audio taken
         * all at once would play at the rate it was made at, past a change of speed.
         */
        @Implementation
        protected int native_write_native_bytes(java.nio.ByteBuffer audioData, int position, int sizeInBytes,
                int format, boolean isBlocking) {
            long room = (playedMillis() * track.getSampleRate() / 1000 + track.getSampleRate() / 2
                    - super.getPlaybackHeadPosition()) * track.getFormat().getFrameSizeInBytes();
            return super.native_write_native_bytes(audioData, position,
                    paced ? (int) Math.max(0, Math.min(sizeInBytes, room)) : sizeInBytes, format, isBlocking);
        }

        @Implementation
        protected int getPlaybackHeadPosition() {
            int head = super.getPlaybackHeadPosition();
            return paced ? (int) Math.min(head, playedMillis() * track.getSampleRate() / 1000) : head;
        }

        private long playedMillis() {
            return playedMillis + (playingSince < 0 ? 0 : SystemClock.uptimeMillis() - playingSince);
        }
    }

    @Test
    public void previewRepeatsAndPausesAsSet() throws Exception {
        AudioPlayActivity player = openLesson("1201", "1101");
        View page = player.getWindow().getDecorView();
        await("the explanation", () -> findLine(page, FIRST) != null);
        tap(find(page, "预听"));
        RecyclerView preview = held(held(player, AudioPlayActivity.class, "advancesLearnFragment"),
                com.lorvetec.ylyk.module.courseAudioPlay.advancesLearn.AdvancesLearnFragment.class, "rvMain");
        await("the preview's paragraphs", () -> findLine(preview, FIRST) != null);

        // a gap level chosen by finger in the label's popup names the level there and closes the popup;
        // the pager slides to the preview over the frames the screen draws, as a device's do
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(page.getWidth(), page.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            page.draw(new android.graphics.Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        tap(find(preview, "完整预听"));
        tap(shown("少量灰块"));
        assertNotNull(find(preview, "少量灰块"));
        assertEquals(null, find(preview, "完整预听"));
        assertEquals(null, shown("中量灰块"));
        // and words of each paragraph hide behind grey blocks, picked as the rows are laid out again
        for (int i = 0; i < 5; i++) {
            page.draw(new android.graphics.Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertFalse(((java.util.Map<?, ?>) held(findLine(preview, FIRST), CustomTextView.class, "gapWords")).isEmpty());

        // each paragraph twice, and a pause after each until the user plays on
        View settings = previewSettings(player, 1, 8);
        assertEquals("2次", text(settings.findViewById(R.id.paragraphCountLabel)));
        assertEquals("暂停", text(settings.findViewById(R.id.paragraphDelayLabel)));

        // the player's progress ticks (an Rx interval) follow the test's clock: on real time, the
        // clock outruns them when the machine is busy and the paragraph's end passes unseen
        TestScheduler ticks = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> ticks);
        // the preview is as long as the lesson, a paragraph a minute: the user drags to near the
        // first one's end
        drag(control(player, R.id.csb_progress), 0.45f);
        tap(control(player, R.id.ib_play));
        assertTrue(AudioPlayer.INSTANCE.isPlaying());
        // at the first paragraph's end it goes back to its start for the second time and waits
        int furthest = listenUntilPaused("the first paragraph's end", ticks);
        assertTrue("played on to " + furthest, furthest > 50000 && furthest < 60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(AudioPlayer.INSTANCE.isPlaying());
        assertEquals("00:00", text(control(player, R.id.tv_current_position)));
        assertEquals(0, MediaPlayManager.INSTANCE.getCurrentConfig().getCurrentPosition());
        // played on, it ends the first paragraph's second time at the second's start and waits
        tap(control(player, R.id.ib_play));
        furthest = listenUntilPaused("the first paragraph's second end", ticks);
        assertTrue("played on to " + furthest, furthest > 55000 && furthest < 60000);
        assertEquals(60000, MediaPlayManager.INSTANCE.getCurrentConfig().getCurrentPosition());
        assertEquals("01:00", text(control(player, R.id.tv_current_position)));
        // the settings stay for later lessons; the user sets them back
        previewSettings(player, 0, 0);
    }

    /** Sets the preview's paragraph repeat and pause steps in its settings popup and confirms. */
    private static View previewSettings(AudioPlayActivity player, int count, int delay) throws Exception {
        tap(control(player, R.id.ib_setting));
        View settings = ((BasePopupWindow) held(player, AudioPlayActivity.class, "advancesSettingDialog")).getContentView();
        // the popup's window lays it out on a device
        settings.measure(View.MeasureSpec.makeMeasureSpec(player.getWindow().getDecorView().getWidth(),
                View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        settings.layout(0, 0, settings.getMeasuredWidth(), settings.getMeasuredHeight());
        step(settings.findViewById(R.id.paragraphCountSeek), count, 7);
        step(settings.findViewById(R.id.paragraphDelaySeek), delay, 9);
        tap(settings.findViewById(R.id.tvConfirm));
        return settings;
    }

    @Test
    public void playPauseSeekAndSpeedDriveThePlayer() throws Exception {
        AudioPlayActivity player = openLesson("1201", "1101");
        // opening a lesson loads its audio but leaves it paused until the user taps play
        assertEquals("1201", MediaPlayManager.INSTANCE.getPlayableCourseId());
        assertTrue(AudioPlayer.INSTANCE.getSource(), AudioPlayer.INSTANCE.getSource().contains("media/audio/201.wav"));
        assertFalse(AudioPlayer.INSTANCE.isPlaying());
        assertEquals("02:00", text(control(player, R.id.tv_audio_duration)));

        // the player's progress ticks follow the test's clock
        TestScheduler ticks = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> ticks);
        tap(control(player, R.id.ib_play));
        assertTrue(AudioPlayer.INSTANCE.isPlaying());

        // dragging the bar's thumb to its middle seeks there
        drag(control(player, R.id.csb_progress), 0.5f);
        int seekedTo = MediaPlayManager.INSTANCE.getCurrentConfig().getCurrentPosition();
        assertTrue("seeked to " + seekedTo, seekedTo > 50000 && seekedTo < 70000);
        assertEquals(String.format("%02d:%02d", seekedTo / 60000, seekedTo / 1000 % 60),
                text(control(player, R.id.tv_current_position)));

        tap(control(player, R.id.tv_speed));
        assertTrue(player.findViewById(R.id.fl_speed_setting).isShown());
        tap(player.findViewById(R.id.tv_speed_150));
        assertEquals(1.5f, AudioPlayer.INSTANCE.getSpeed(), 0f);
        assertEquals(1.5f, CacheStore.getValue("speed", 1f), 0f);
        assertTrue(text(control(player, R.id.tv_speed)), text(control(player, R.id.tv_speed)).contains("1.5"));
        // and the lesson plays faster: 10 s on the clock take it about 15 s on (1x: 10 s)
        for (int i = 0; i < 500 && MediaPlayManager.INSTANCE.getCurrentConfig().getCurrentPosition() == seekedTo; i++) {
            tick(ticks);
        }
        int before = MediaPlayManager.INSTANCE.getCurrentConfig().getCurrentPosition();
        for (int i = 0; i < 200; i++) tick(ticks);
        int played = MediaPlayManager.INSTANCE.getCurrentConfig().getCurrentPosition() - before;
        assertTrue("played " + played, played > 12500 && played < 18000);

        tap(control(player, R.id.ib_play));
        assertFalse(AudioPlayer.INSTANCE.isPlaying());
        // the speed stays for later lessons; the user sets it back
        tap(control(player, R.id.tv_speed));
        tap(player.findViewById(R.id.tv_speed_100));
        assertEquals(1f, AudioPlayer.INSTANCE.getSpeed(), 0f);
    }

    /** The free lessons' player service, closed while it plays, lets its player, ticks and media keys go. */
    @Test
    public void freePlayerServiceLetsItsPlayerGoWhenDestroyed() throws Exception {
        String free = "https://media.example/free.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(free), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ServiceController<FreeMediaPlayerService> controller = Robolectric.buildService(FreeMediaPlayerService.class).create();
        FreeMediaPlayerService service = controller.get();
        MediaPlayer media = service.getPlayer();
        service.setSource(free);
        shadowOf(Looper.getMainLooper()).idle();
        service.play();
        int[] ticksAfter = {0};
        service.setPositionListener(position -> ticksAfter[0]++);

        controller.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, ticksAfter[0]);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(media).getState());
        assertNull(MediaKeyManager.getInstance().getCallback());
    }

    /** The explanation tab's list. */
    private static RecyclerView explanation(AudioPlayActivity player) throws Exception {
        return held(held(player, AudioPlayActivity.class, "learnFragment"),
                com.lorvetec.ylyk.module.courseAudioPlay.learn.LearnFragment.class, "rvMain");
    }

    /** Scrolls the list from its top until a view shows the line; returns that view. */
    private static View scrolledTo(RecyclerView list, String text) throws InterruptedException {
        list.scrollToPosition(0);
        frame();
        await(text, () -> {
            if (findLine(list, text) != null) return true;
            list.scrollBy(0, 100);
            return false;
        });
        return findLine(list, text);
    }

    /** The screen's next frame, drawn (a pending layout done) before a finger could land. */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
    }

    /** Scrolls the line up to the list's upper third, clear of the player's controls below the list. */
    private static View inSight(RecyclerView list, String text) throws InterruptedException {
        int[] line = new int[2], top = new int[2];
        scrolledTo(list, text).getLocationInWindow(line);
        list.getLocationInWindow(top);
        list.scrollBy(0, line[1] - top[1] - list.getHeight() / 3);
        frame();
        return findLine(list, text);
    }

    /** The explanation's row that shows the paragraph. */
    private static View row(RecyclerView list, String paragraph) throws InterruptedException {
        View v = scrolledTo(list, paragraph);
        while (v.getParent() != list) v = (View) v.getParent();
        // a finger needs the whole row on screen, not only its first line above the controls
        list.scrollBy(0, v.getTop() - list.getHeight() / 3);
        frame();
        await(paragraph, () -> findLine(list, paragraph) != null);
        v = findLine(list, paragraph);
        while (v.findViewById(R.id.iv_logo) == null) v = (View) v.getParent();
        return v;
    }

    /** Whether the row carries the sound mark of the paragraph the audio is in. */
    private static boolean current(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.iv_logo)).getDrawable()).getCreatedFromResId()
                == R.mipmap.subscript_sound_picture;
    }

    @Test
    public void explanationFollowsTheAudioAndShowsItsTranslation() throws Exception {
        AudioPlayActivity player = openLesson("1201", "1101");
        View page = player.getWindow().getDecorView();
        await("the explanation", () -> findLine(page, FIRST) != null);
        RecyclerView list = explanation(player);
        tap(control(player, R.id.ib_play));
        // the audio moved into the second paragraph marks it
        drag(control(player, R.id.csb_progress), 0.75f);
        assertTrue(current(row(list, SECOND)));
        assertFalse(current(row(list, FIRST)));
        // a tap on the first paragraph's mark takes the audio back to its start (a tap on its
        // words opens their card)
        tap(row(list, FIRST).findViewById(R.id.iv_logo));
        assertTrue(MediaPlayManager.INSTANCE.getCurrentConfig().getCurrentPosition() < 1000);
        assertTrue(current(row(list, FIRST)));
        assertFalse(current(row(list, SECOND)));

        // the translation toggle shows each paragraph's Chinese line under it
        String chinese = "世界各地的城市正在公园里种更多的树。";
        if (find(page, "隐藏翻译") != null) tap(inSight(list, "隐藏翻译"));
        assertEquals(null, findLine(page, chinese));
        tap(inSight(list, "显示翻译"));
        assertTrue(scrolledTo(list, chinese).isShown());
        assertEquals(true, CacheStore.getUserValue("showChinese", false));
        tap(inSight(list, "隐藏翻译"));
        assertEquals(null, findLine(page, chinese));
    }

    /** Taps the word in the lesson text, as the finger lands on its middle. */
    private static void tapWord(View text, String word) throws Exception {
        android.graphics.Paint paint = held(text, CustomTextView.class, "textPaint");
        for (Object segment : (java.util.List<?>) held(text, CustomTextView.class, "lineSegments")) {
            String line = held(segment, segment.getClass(), "text");
            int at = (" " + line + " ").indexOf(" " + word + " ");
            if (at < 0) continue;
            android.graphics.RectF rect = held(segment, segment.getClass(), "rect");
            float x = text.getPaddingLeft() + paint.measureText(line.substring(0, at) + word.substring(0, 2));
            float y = rect.centerY();
            long now = SystemClock.uptimeMillis();
            text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
            shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        throw new AssertionError("no line holds " + word);
    }

    @Test
    public void aWordTappedInTheLessonGoesIntoTheWordBook() throws Exception {
        AudioPlayActivity player = openLesson("1201", "1101");
        View page = player.getWindow().getDecorView();
        await("the explanation", () -> findLine(page, FIRST) != null);
        tapWord(scrolledTo(explanation(player), SECOND), "shade");
        com.lorvetec.ylyk.widget.dialog.WordCardPopup card = held(player, AudioPlayActivity.class, "wordCardPopup");
        assertNotNull("no word card", card);
        // the card's data comes from the backend after the card opens; a tap on its star before
        // that does nothing
        await("the word's card", () -> {
            try {
                return held(card, com.lorvetec.ylyk.widget.dialog.WordCardPopup.class, "wordCard") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        tap(held(card, com.lorvetec.ylyk.widget.dialog.WordCardPopup.class, "collectIcon"));
        com.lorvetec.ylyk.gen.WordBeanDao words = com.lorvetec.ylyk.global.YLYKApplication.getInstance()
                .getDaoSession().getWordBeanDao();
        await("the word in the word book", () -> words.queryBuilder()
                .where(com.lorvetec.ylyk.gen.WordBeanDao.Properties.Word.eq("shade")).count() == 1);
        // the row holds the backend's record of it
        assertNotEquals("", words.queryBuilder().where(com.lorvetec.ylyk.gen.WordBeanDao.Properties.Word.eq("shade"))
                .unique().getWordRecordId());
    }

    @Test
    public void clockInOpensTheLessonPoster() throws Exception {
        AudioPlayActivity player = openLesson("1201", "1101");
        tap(control(player, R.id.tv_take_card));
        AudioShareActivity poster = open(AudioShareActivity.class, nextStarted(AudioShareActivity.class));
        View page = poster.getWindow().getDecorView();
        await("the poster", () -> find(page, FREE) != null);
        assertNotNull(find(page, "摘自专辑《每日英语新闻》"));
    }

    @Test
    public void lockedLessonNeitherSharesNorPlays() throws Exception {
        AudioPlayActivity player = openLesson("1203", "1102");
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

    private static int background(Activity page) {
        return ((ColorDrawable) page.findViewById(R.id.rl_root).getBackground()).getColor();
    }

    @Test
    public void settingsChangeSkinTextSizeAndSleepTimer() throws Exception {
        AudioPlayActivity player = openLesson("1201", "1101");
        View page = player.getWindow().getDecorView();
        await("the explanation", () -> findLine(page, FIRST) != null);
        tap(control(player, R.id.ib_play));
        View settings = openSettings(player);

        // the dark skin picked in the popup shows on the page and on the next lesson page
        int light = background(player);
        tap(settings.findViewById(2131363223));
        int dark = background(player);
        assertNotEquals(light, dark);
        assertEquals(player.getResources().getColor(2131099960), dark);
        assertEquals(dark, background(player(new Intent(player.getIntent()))));
        // the yellow skin paints the page light, the black one dark
        tap(settings.findViewById(2131363225));
        assertTrue(android.graphics.Color.luminance(background(player)) > 0.5f
                && android.graphics.Color.luminance(dark) < 0.1f);
        tap(settings.findViewById(2131363224));
        assertEquals(light, background(player));

        // a larger text size shows in the lesson text
        View lessonText = scrolledTo(explanation(player), FIRST);
        int size = held(lessonText, CustomTextView.class, "textSize");
        tap(settings.findViewById(R.id.iv_add));
        assertTrue((int) held(scrolledTo(explanation(player), FIRST), CustomTextView.class, "textSize") > size);
        assertEquals(PlayerState.fontSizeLevel, (int) (Integer) CacheStore.getUserValue("textSizeLevel", 0));
        tap(settings.findViewById(2131363132));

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
        AudioPlayActivity player = openLesson("1201", "1101");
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
    public void aLessonThatFailedToLoadInListPlayLoadsOnItsOwnOnceTheBackendIsBack() throws Exception {
        Intent lesson = new Intent(openLesson("1201", "1101").getIntent());
        server.stop();
        AudioPlayActivity again = open(AudioPlayActivity.class, lesson);
        Handler handler = held(again, AudioPlayActivity.class, "mainHandler");
        await("the reload planned 3 s after the failure", () -> handler.hasMessages(1));
        CacheStore.put("testURL", server.start());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await("the lesson's controls", () -> control(again, R.id.ib_play).isShown());
    }

    @Test
    public void shareCopiesTheLessonLink() throws Exception {
        AudioPlayActivity player = openLesson("1201", "1101");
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

    /** Taps the avatar of the note holding this view, and checks that its author's desk opens. */
    private static void tapAvatar(View inNote, int avatar) throws Exception {
        while (inNote.findViewById(avatar) == null) inNote = (View) inNote.getParent();
        tap(inNote.findViewById(avatar));
        Activity desk = open(com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity.class,
                nextStarted(com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity.class));
        await("Lily's desk", () -> "Lily".equals(text(desk.findViewById(R.id.tv_user_name))));
        View cells = desk.getWindow().getDecorView();
        // her totals and album heading read in words
        await("her desk's cells", () -> findLine(cells, "今日听课时长：") != null && findLine(cells, "节课") != null
                && findLine(cells, "最近学习") != null);
    }

    /** The like count of the lesson's comment, scrolled to in the explanation. */
    private static TextView likes(AudioPlayActivity player, String comment) throws Exception {
        View page = player.getWindow().getDecorView();
        await("the lesson's explanation", () -> findLine(page, FIRST) != null);
        RecyclerView explanation = explanation(player);
        await("the lesson's comment", () -> {
            explanation.scrollBy(0, 300);
            return findLine(page, comment) != null;
        });
        View card = findLine(page, comment);
        while (card.findViewById(R.id.tv_like_times) == null) card = (View) card.getParent();
        return card.findViewById(R.id.tv_like_times);
    }

    @Test
    public void likeAndUnlikeACommentReachTheBackend() throws Exception {
        AudioPlayActivity player = openLesson("1201", "1101");
        Intent lesson = new Intent(player.getIntent());
        TextView likes = likes(player, "Parks with trees are the best!");
        int before = Integer.parseInt(text(likes));
        // the first like and unlike of a learner each say so once
        CacheStore.putUserValue("howLikeHint ", true);
        CacheStore.putUserValue("shown CancelLikeHint", true);
        tap(likes);
        await("the like answer", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));

        // the lesson opened again shows the count the backend keeps
        TextView likesAgain = likes(player(lesson), "Parks with trees are the best!");
        assertEquals(String.valueOf(before + 1), text(likesAgain));
        tap(likesAgain);
        await("the unlike answer", () -> "取消点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(before),
                text(likes(player(lesson), "Parks with trees are the best!")));
    }

    @Test
    public void aQuestionPostedFromTheLessonPage() throws Exception {
        AudioPlayActivity player = openLesson("1201", "1101");
        View page = player.getWindow().getDecorView();
        await("the explanation", () -> findLine(page, FIRST) != null);
        tap(player.findViewById(R.id.iv_write_interaction));
        // the composer opens in its one-line form, 发布 beside the categories
        ((TextView) player.findViewById(R.id.et_ban)).setText("Why do trees clean the air?");
        tap(player.findViewById(R.id.tv_push_question));
        tap(player.findViewById(R.id.tv_push));
        awaitToast("已提交审核");
    }

    @Test
    public void interactionsListAndPostANote() throws Exception {
        AudioPlayActivity player = openLesson("1201", "1101");
        tap(player.findViewById(R.id.ll_interaction));
        Activity notes = open(com.lorvetec.ylyk.module.interaction.InteractionMainActivity.class,
                nextStarted(com.lorvetec.ylyk.module.interaction.InteractionMainActivity.class));
        View page = notes.getWindow().getDecorView();
        await("the lesson's notes", () -> findLine(page, "Parks with trees are the best!") != null);
        // the note's author: her avatar opens her desk
        tapAvatar(findLine(page, "Parks with trees are the best!"), R.id.riv_avatar);

        tap(notes.findViewById(R.id.iv_write_interaction));
        // it slides in after 100 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        await("the composer", () -> notes.findViewById(R.id.tv_push).isShown());
        ((TextView) notes.findViewById(R.id.edit_push_interaction)).setText("Green roofs too");
        tap(notes.findViewById(R.id.tv_push));
        awaitToast("已提交审核");
        // the note is kept: the lesson's notes opened again list it
        notes.finish();
        tap(player.findViewById(R.id.ll_interaction));
        View again = open(com.lorvetec.ylyk.module.interaction.InteractionMainActivity.class,
                nextStarted(com.lorvetec.ylyk.module.interaction.InteractionMainActivity.class)).getWindow().getDecorView();
        await("the posted note in the list", () -> findLine(again, "Green roofs too") != null);
    }
}

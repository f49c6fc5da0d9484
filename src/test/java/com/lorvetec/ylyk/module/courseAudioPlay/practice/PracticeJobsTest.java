package com.lorvetec.ylyk.module.courseAudioPlay.practice;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvatia.engine.EvalCallback;
import com.lanvatia.engine.EvalResult;
import com.lanvatia.engine.EvalReturn;
import com.lanvatia.engine.LanvatiaEngine;
import com.lanvatia.eval.EvalMessage;
import com.lanvatia.eval.EvalSession;
import com.lanvatia.eval.EvalTunSelector;
import com.lorvetec.ylyk.JobSteps.Backend;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.ReadContentBean;
import com.lorvetec.ylyk.beans.db.ReadRecordBean;
import com.lorvetec.ylyk.beans.db.ReadRecordUploadBean;
import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.managers.EngineManager;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.practice.all.ReadAllActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.practice.section.ReadDiySettingActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.practice.section.ReadSectionActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.practice.section.result.ReadResultActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.widget.CustomTextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import evalserver.EvalServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static com.lorvetec.ylyk.JobSteps.await;
import static com.lorvetec.ylyk.JobSteps.feed;
import static com.lorvetec.ylyk.JobSteps.findLine;
import static com.lorvetec.ylyk.JobSteps.logIn;
import static com.lorvetec.ylyk.JobSteps.nextStarted;
import static com.lorvetec.ylyk.JobSteps.open;
import static com.lorvetec.ylyk.JobSteps.shown;
import static com.lorvetec.ylyk.JobSteps.tap;
import static com.lorvetec.ylyk.JobSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading aloud from a lesson's practice tab: the whole passage and the sentence
 * screen with its own pass rules. The engine's licence check refuses, so each recording starts and
 * ends in the engine's auth error (60015) and no score is saved or uploaded; the scoring it guards
 * is tried from behind it (scoreBehindTheCheck).
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeJobsTest {
    private static final String PHONE = "13900000004"; // answered the questionnaire, which else opens first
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
    @Rule
    public final Backend server = new Backend();

    @Before
    public void startServer() throws Exception {
        BACKEND.setLevel(Level.FINE);
        BACKEND.addHandler(callLog);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void stopServer() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
        MediaPlayManager.INSTANCE.stopTimers();
        BACKEND.removeHandler(callLog);
    }

    /** Logs in through the login screens, opens the free lesson from home and its 练习 tab. */
    private AudioPlayActivity openPractice() throws Exception {
        MainActivity main = open(MainActivity.class, logIn(server, PHONE));
        View home = main.getWindow().getDecorView();
        String lesson = "City Parks Grow Greener";
        // the user scrolls down the feed, and back to its top once at its end while it still loads
        await("the lesson in the feed", () -> {
            if (findLine(home, lesson) != null) return true;
            RecyclerView feed = feed(home);
            if (feed != null && feed.canScrollVertically(1)) {
                feed.scrollBy(0, 200);
            } else if (feed != null) {
                feed.scrollToPosition(0);
            }
            return false;
        });
        View card = findLine(home, lesson);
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
        await("the 练习 tab", () -> findLine(page, "练习") != null);
        View tab = findLine(page, "练习");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tap(tab);
        // the pager slides to the tab's page over the frames the screen draws, as a device's do
        Bitmap frame = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 30; i++) {
            page.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        // the rapid-click guard of the practice entries
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return player;
    }

    /**
     * Waits for the screen's engine to be created, then taps record; the microphone is read, the
     * screen shows the recording (each posted step is run on its own, as it comes) and the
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
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // on the wall clock: SystemClock.sleep would move the test's clock from the recording thread
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return sizeInBytes;
            }
        });
        assertFalse(recordingShown.getAsBoolean());
        ShadowToast.reset();
        assertTrue("not shown: " + record, record.isShown());
        record.performClick();
        boolean shown = false;
        // EngineManager tells the screen of the start once the engine's start call returns, which
        // may come after the refusal: both are waited for
        for (int i = 0; i < 500 && !(ShadowToast.showedToast("评测失败:60015") && shown); i++) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(20);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
            shown |= recordingShown.getAsBoolean();
        }
        assertTrue("the recording was shown", shown);
        assertTrue("the engine's refusal was shown", ShadowToast.showedToast("评测失败:60015"));
        shadowOf(Looper.getMainLooper()).idle();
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
    public void readingBySentenceTakesOwnRulesAndListsTheScoreInTheResults() throws Exception {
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

        EngineManager evaluator = field(screen, "evaluator");
        recordAndGetRefused(evaluator, screen.findViewById(R.id.lavRecord),
                () -> "录音中，点击结束".equals(text(screen.findViewById(R.id.tv_status))));
        assertNothingSavedOrUploaded();

        // behind the check: the sentence's score is saved, uploaded and listed with the results
        List<ReadContentBean.DataBean.ReadItemsBean> sentences = field(screen, "readItems");
        File wav = new File(FilePaths.userReadDir + System.currentTimeMillis() + ".wav");
        JSONObject reply = scoreBehindTheCheck(evaluator, sentences.get(0).getEvaluateContent(), wav);
        int score = (int) reply.getJSONObject("result").getDouble("overall");
        await("the sentence's record", () -> readRecords().size() == 1);
        assertEquals(score, readRecords().get(0).getTotalScore());
        assertTrue(readRecords().get(0).getSection());
        assertEquals(wav.getPath(), readRecords().get(0).getAudioPath());
        await("the upload kept by the backend", () -> pendingUploads().isEmpty());
        assertBackendAnswered(ApiUrls.UPLOAD_READ_RECORD + " -> .*\"data\":\\[\"\\d+\"\\].*");
        await("the page's repeat tip", () -> shows(screen.getWindow().getDecorView(), "还可练习2次"));

        tap(screen.findViewById(R.id.ivList));
        ReadResultActivity results = open(ReadResultActivity.class, nextStarted(ReadResultActivity.class));
        RecyclerView list = results.findViewById(R.id.rv_content);
        await("the results", () -> list.getChildCount() == 2);
        assertTrue(shows(list.getChildAt(0), score + "分"));
        assertTrue(shows(list.getChildAt(1), "未完成跟读"));
        // a sentence picked in the results opens on its page
        list.getChildAt(1).findViewById(R.id.rl_root).performClick();
        assertEquals(2, shadowOf(results).getResultCode());
        shadowOf(screen).receiveResult(new Intent(screen, ReadResultActivity.class), 2, shadowOf(results).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", text(screen.findViewById(R.id.tvCurrentPage)));
        tap(screen.findViewById(R.id.iv_back));
        assertEquals(2, shadowOf(screen).getResultCode());
        assertEquals("1/2", shadowOf(screen).getResultIntent().getStringExtra("readSectionProgress"));
    }

    @Test
    public void aSentenceBeingRecordedIsFinishedByRecordAfterATapOnTheOriginal() throws Exception {
        AudioPlayActivity player = openPractice();
        tap(player.findViewById(R.id.rl_section));
        ReadSectionActivity screen = open(ReadSectionActivity.class, nextStarted(ReadSectionActivity.class));
        await("the sentences", () -> "/2".equals(text(screen.findViewById(R.id.tvPageCount))));
        EngineManager evaluator = field(screen, "evaluator");
        recordAndGetRefused(evaluator, screen.findViewById(R.id.lavRecord),
                () -> "录音中，点击结束".equals(text(screen.findViewById(R.id.tv_status))));
        // behind the check: the sentence is being recorded
        call(screen, "setState", int.class, 2);
        setField(evaluator, "recognizing", true);
        tap(screen.findViewById(R.id.ivPlay));
        tap(screen.findViewById(R.id.lavRecord));
        assertFalse("the recording goes on", evaluator.isRecognizing());
    }

    @Test
    public void readingThePassageIsScoredSavedAndUploadedWithRetry() throws Exception {
        AudioPlayActivity player = openPractice();
        tap(player.findViewById(R.id.rl_all));
        ReadAllActivity screen = open(ReadAllActivity.class, nextStarted(ReadAllActivity.class));
        CustomTextView passage = screen.findViewById(R.id.ctv_english_content);
        await("the passage", () -> shown(passage).startsWith("Cities are planting more trees.\n\nTrees clean the air."));

        // nothing read yet: there is no recording to replay
        ShadowToast.reset();
        tap(screen.findViewById(R.id.tv_play_read));
        assertTrue(ShadowToast.showedToast("录音文件不存在，请检查存储空间后重新朗读"));

        recordAndGetRefused(field(screen, "evaluator"), screen.findViewById(R.id.lav_record),
                () -> screen.findViewById(R.id.ll_record_time).isShown());
        assertNothingSavedOrUploaded();

        // behind the check: the score is shown, saved and uploaded, and the upload is let go
        JSONObject first = readBehindTheCheck(screen);
        int score = (int) first.getJSONObject("result").getDouble("overall");
        assertEquals(String.valueOf(score), text(screen.findViewById(R.id.tv_current_fraction)));
        ReadRecordBean saved = readRecords().get(0);
        assertEquals(1, readRecords().size());
        assertEquals(score, saved.getTotalScore());
        assertEquals(first.getJSONObject("result").getInt("wavetime"), saved.getDuration());
        assertTrue(new File(saved.getAudioPath()).exists());
        await("the upload kept by the backend", () -> pendingUploads().isEmpty());
        assertBackendAnswered(ApiUrls.UPLOAD_READ_RECORD + " -> .*\"data\":\\[\"\\d+\"\\].*");

        // the backend is down: the upload stays saved, and the next opening of the screen resends it
        server.stop();
        JSONObject second = readBehindTheCheck(screen);
        assertEquals(1, readRecords().size());
        assertEquals((int) second.getJSONObject("result").getDouble("overall"), readRecords().get(0).getTotalScore());
        assertEquals(1, pendingUploads().size());
        String secondUuid = pendingUploads().get(0).getUuid();
        tap(screen.findViewById(R.id.iv_back));
        assertEquals("finish", shadowOf(screen).getResultIntent().getStringExtra("readAllFinish"));

        CacheStore.put("testURL", server.start());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(player.findViewById(R.id.rl_all));
        ReadAllActivity again = open(ReadAllActivity.class, nextStarted(ReadAllActivity.class));
        assertEquals("上次得分", text(again.findViewById(R.id.tv_first)));
        await("the resent upload kept by the backend", () -> pendingUploads().isEmpty());
        assertBackendAnswered(ApiUrls.UPLOAD_READ_RECORD + " -> .*\"data\":\\[\"" + secondUuid + "\"\\].*");
        // the backend's reading detail counts the scores it received
        assertBackendAnswered(ApiUrls.READ_DETAIL + " -> .*\"highestScore\":" + score + ",\"readTimes\":[12],.*");
        tap(again.findViewById(R.id.iv_back));
    }

    /**
     * A reading as it goes once the licence check has let the engine start, begun behind that
     * check: the user taps record and the engine refuses; then, as the screen and EngineManager do
     * when the engine's start passes, the recording is marked and shown, the user reads for seven
     * seconds (the screen's timer) and taps to stop, and the reading is scored (scoreBehindTheCheck).
     */
    private JSONObject readBehindTheCheck(ReadAllActivity screen) throws Exception {
        EngineManager evaluator = field(screen, "evaluator");
        recordAndGetRefused(evaluator, screen.findViewById(R.id.lav_record),
                () -> screen.findViewById(R.id.ll_record_time).isShown());
        // what the refusal left running ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        call(screen, "setState", int.class, 2);
        setField(evaluator, "recognizing", true);
        EngineManager.EngineListener listener = field(evaluator, "listener");
        listener.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(7, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.ll_record_time).isShown());
        tap(screen.findViewById(R.id.lav_record));
        RxJavaPlugins.setComputationSchedulerHandler(null);
        // the end animation's timeout
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        File wav = new File(FilePaths.userReadDir + System.currentTimeMillis() + ".wav");
        JSONObject reply = scoreBehindTheCheck(evaluator, field(screen, "evaluateText"), wav);
        await("the score", () -> "本次得分".equals(text(screen.findViewById(R.id.tv_first)))
                && readRecords().size() == 1 && wav.getPath().equals(readRecords().get(0).getAudioPath()));
        return reply;
    }

    /**
     * The scoring the licence check guards, begun behind it: the engine's own cloud session scores
     * a seven-second reading on the evaluation server replacement, reached through the engine's
     * server setting ("cloud.server" of the create config the app builds), and the engine's
     * delivery hands the reply, with the recording's file, to EngineManager's callback of the
     * refused recording.
     */
    private static JSONObject scoreBehindTheCheck(EngineManager evaluator, String refText, File wav) throws Exception {
        byte[] reading = tone(7000);
        JSONObject reply = scoreOnTheEvalServer(evaluator, refText, reading);
        // the recording's file, as the engine's recorder writes it
        wav.getParentFile().mkdirs();
        Constructor<?> wavWriter = Class.forName("com.lanvatia.recorder.WavFileWriter")
                .getDeclaredConstructor(File.class, int.class, int.class, int.class);
        wavWriter.setAccessible(true);
        Object writer = wavWriter.newInstance(wav, 1, 2, 16000);
        call(writer, "open");
        Method write = writer.getClass().getDeclaredMethod("write", byte[].class, int.class);
        write.setAccessible(true);
        write.invoke(writer, reading, reading.length);
        assertNull("the recording's file is written", call(writer, "finish"));
        EvalResult result = new EvalResult();
        call(result, "setType", EvalResult.ResultType.class, EvalResult.ResultType.RESULT);
        call(result, "setLast", boolean.class, true);
        call(result, "setText", String.class, reply.toString());
        call(result, "setRecFilePath", String.class, wav.getPath());
        Object task = field(field(evaluator, "engine"), "currentTask");
        Method deliver = Class.forName("com.lanvatia.engine.EvalTask")
                .getDeclaredMethod("fireEvalResult", EvalCallback.class, String.class, EvalResult.class);
        deliver.setAccessible(true);
        deliver.invoke(null, field(task, "callback"), reply.getString("tokenId"), result);
        return reply;
    }

    /** Connect, start, the audio in 100 ms chunks and the end, as CloudEval sends them. */
    private static JSONObject scoreOnTheEvalServer(EngineManager evaluator, String refText, byte[] pcm) throws Exception {
        EvalServer evalServer = EvalServer.start();
        LanvatiaEngine engine = null;
        try {
            JSONObject cfg = invoke(evaluator, "buildInitConfig");
            cfg.getJSONObject("cloud").put("server", evalServer.wsUrl());
            CountDownLatch created = new CountDownLatch(1);
            AtomicReference<LanvatiaEngine> made = new AtomicReference<>();
            LanvatiaEngine.create(RuntimeEnvironment.getApplication(), cfg, new LanvatiaEngine.EngineCallback() {
                @Override
                public void onCreated(LanvatiaEngine e) {
                    made.set(e);
                    created.countDown();
                }

                @Override
                public void onError(EvalReturn evalReturn) {
                    created.countDown();
                }
            });
            assertTrue(created.await(10, TimeUnit.SECONDS));
            engine = made.get();
            Field selection = Class.forName("com.lanvatia.engine.CloudEval").getDeclaredField("DEFAULT_PROPERTIES");
            selection.setAccessible(true);
            EvalTunSelector tunnels = invoke(engine, "getServerList");
            EvalSession session = tunnels.select((Properties) selection.get(null)).createSession();

            JSONObject param = invoke(evaluator, "buildRecordConfig", refText);
            param.getJSONObject("audio").put("compress", "raw");
            param.getJSONObject("app").put("applicationId", cfg.getString("appKey"));
            param.put("tokenId", "read-" + System.nanoTime());
            CountDownLatch done = new CountDownLatch(1);
            AtomicReference<String> reply = new AtomicReference<>();
            session.messageListener = (s, msg) -> {
                if (msg instanceof EvalMessage.TextMessage) {
                    String text = ((EvalMessage.TextMessage) msg).text;
                    if (text.contains("\"eof\"") || text.contains("\"errId\"")) {
                        reply.set(text);
                        done.countDown();
                    }
                }
            };
            session.eventListener = (s, error) -> done.countDown();
            session.sendMessage(new EvalMessage.JsonReplyMessage(param));
            session.sendMessage(new EvalMessage.JsonMessage(param));
            for (int off = 0; off < pcm.length; off += 3200) {
                session.sendMessage(EvalMessage.RawMessage.wrap(Arrays.copyOfRange(pcm, off, Math.min(pcm.length, off + 3200))));
            }
            session.sendMessage(new EvalMessage.SignalMessage());
            assertTrue("the server's score", done.await(20, TimeUnit.SECONDS));
            JSONObject answer = new JSONObject(reply.get());
            assertEquals(answer.toString(), 0, answer.optInt("errId"));
            return answer;
        } finally {
            if (engine != null) engine.destroy();
            evalServer.stop();
        }
    }

    /** 16 kHz 16-bit mono: a 220 Hz tone, the reading. */
    private static byte[] tone(int millis) {
        byte[] b = new byte[32 * millis];
        for (int i = 0; i < 16 * millis; i++) {
            short s = (short) (8000 * Math.sin(2 * Math.PI * 220 * i / 16000.0));
            b[2 * i] = (byte) s;
            b[2 * i + 1] = (byte) (s >> 8);
        }
        return b;
    }

    private static List<ReadRecordBean> readRecords() {
        return YLYKApplication.getInstance().getDaoSession().getReadRecordBeanDao().loadAll();
    }

    private static List<ReadRecordUploadBean> pendingUploads() {
        return YLYKApplication.getInstance().getDaoSession().getReadRecordUploadBeanDao().loadAll();
    }

    /** Waits for the backend to answer a call so: an upload lists the uuids of the records it stored. */
    private void assertBackendAnswered(String answer) throws InterruptedException {
        Pattern pattern = Pattern.compile(".*" + answer, Pattern.DOTALL);
        await(answer, () -> {
            synchronized (calls) {
                return calls.stream().anyMatch(call -> pattern.matcher(call).matches());
            }
        });
    }

    private static void setField(Object owner, String name, Object value) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    private static Object call(Object owner, String name) throws Exception {
        Method m = owner.getClass().getDeclaredMethod(name);
        m.setAccessible(true);
        return m.invoke(owner);
    }

    private static void call(Object owner, String name, Class<?> type, Object value) throws Exception {
        Method m = owner.getClass().getDeclaredMethod(name, type);
        m.setAccessible(true);
        m.invoke(owner, value);
    }

    private static <T> T invoke(Object owner, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = owner.getClass().getDeclaredMethod(name, types);
        m.setAccessible(true);
        @SuppressWarnings("unchecked") T value = (T) m.invoke(owner, (Object[]) args);
        return value;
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

}

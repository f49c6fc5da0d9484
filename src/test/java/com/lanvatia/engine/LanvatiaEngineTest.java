/*
 * Checks LanvatiaEngine against a local EvalServer that is started before each test and stopped
 * after it. create builds an engine config whose cloud server is that server's websocket URL, then
 * blocks until the create callback arrives. recordConfig builds the start parameters, with or
 * without an audio block. Callbacks records only the first error's text and releases a latch, so a
 * test can wait for the asynchronous end of a task. The second test relies on holding
 * ExecutorHolder.secondaryExecutor busy so that a started task cannot finish between two start
 * calls.
 */
package com.lanvatia.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import com.lanvatia.support.ExecutorHolder;

import evalserver.EvalServer;

/**
 * The engine as EngineManager drives it: create, then a cloud evaluation whose licence check
 * (the native auth against the provision file) is refused, and the start rules before it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanvatiaEngineTest {

    /**
     * A fresh server per test, so one test's sessions never reach the next test's server.
     */
    private EvalServer server;

    @Before
    public void startServer() throws Exception {
        server = EvalServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The engine's server setting points it at the evaluation server replacement. */
    private LanvatiaEngine create(Context context) throws Exception {
        JSONObject cfg = new JSONObject().put("appKey", "app-1").put("secretKey", "secret")
                .put("provision", "").put("cloud", new JSONObject().put("enable", 1)
                        .put("server", server.wsUrl()));
        // Both callbacks count the latch down, so an onError ends the wait at once and the
        // assertNotNull below fails instead of waiting out the full ten seconds.
        CountDownLatch created = new CountDownLatch(1);
        AtomicReference<LanvatiaEngine> engine = new AtomicReference<>();
        LanvatiaEngine.create(context, cfg, new LanvatiaEngine.EngineCallback() {
            @Override
            public void onCreated(LanvatiaEngine e) {
                engine.set(e);
                created.countDown();
            }

            @Override
            public void onError(EvalReturn evalReturn) {
                created.countDown();
            }
        });
        assertTrue(created.await(10, TimeUnit.SECONDS));
        assertNotNull(engine.get());
        return engine.get();
    }

    /**
     * With withAudio false the audio block is absent, and start then returns 60003, as the second
     * test asserts.
     */
    private static JSONObject recordConfig(boolean withAudio) throws Exception {
        JSONObject cfg = new JSONObject().put("coreProvideType", "cloud").put("soundIntensityEnable", 1)
                .put("app", new JSONObject().put("userId", "u1"))
                .put("request", new JSONObject().put("coreType", "en.pred.score").put("refText", "good morning"));
        if (withAudio) {
            cfg.put("audio", new JSONObject().put("audioType", "wav").put("channel", 1)
                    .put("sampleBytes", 2).put("sampleRate", 16000).put("compress", "speex"));
        }
        return cfg;
    }

    /**
     * Only onError does anything; the latch has a count of one, so the first error releases the
     * waiter. errorText is volatile because it is written on a callback thread and read on the
     * test thread after the await.
     */
    private static class Callbacks implements EvalCallback {
        final CountDownLatch error = new CountDownLatch(1);
        volatile String errorText;

        @Override
        public void onResult(String tokenId, EvalResult evalResult) {
        }

        @Override
        public void onError(String tokenId, EvalResult evalResult) {
            errorText = evalResult.getText();
            error.countDown();
        }

        @Override
        public void onBin(String tokenId, EvalResult evalResult) {
        }

        @Override
        public void onVad(String tokenId, EvalResult evalResult) {
        }

        @Override
        public void onSoundIntensity(String tokenId, EvalResult evalResult) {
        }

        @Override
        public void onUnknown(String tokenId, EvalResult evalResult) {
        }
    }

    @Test
    public void cloudEvaluationEndsWithTheAuthErrorWhenTheLicenceCheckRefuses() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LanvatiaEngine engine = create(context);
        Callbacks callbacks = new Callbacks();
        StringBuilder tokenId = new StringBuilder();

        // start reports acceptance synchronously with errId 0 and fills tokenId, while the refusal
        // arrives later through callbacks.onError.
        EvalReturn ret = engine.start(context, null, tokenId, recordConfig(true), callbacks);

        assertEquals(0, ret.errId);
        assertTrue(tokenId.length() > 0);
        assertTrue(callbacks.error.await(10, TimeUnit.SECONDS));
        // The error text is itself JSON, carrying the errId and an error message that names the
        // auth step.
        JSONObject error = new JSONObject(callbacks.errorText);
        assertEquals(60015, error.getInt("errId"));
        assertTrue(error.getString("error").contains("auth"));
        engine.destroy();
    }

    @Test
    public void startRulesGiveTheirErrorIds() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LanvatiaEngine engine = create(context);

        // Stopping with no task started gives 900005.
        assertEquals(900005, engine.stop().errId);
        assertEquals(60003, engine.start(context, null, new StringBuilder(), recordConfig(false), new Callbacks()).errId);
        // the started task ends when the licence check's refusal comes back on the engine's single
        // result thread: held there, the task still runs when start is called again
        CountDownLatch hold = new CountDownLatch(1);
        ExecutorHolder.secondaryExecutor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // hold is released in finally so that the blocked executor thread is freed even when an
        // assertion fails, letting the first task finish before destroy.
        try {
            assertEquals(0, engine.start(context, null, new StringBuilder(), recordConfig(true), new Callbacks()).errId);
            // The first task is still running because its ending is queued behind the held thread,
            // so a second start gets 900005, the same id as stopping with nothing running.
            assertEquals(900005, engine.start(context, null, new StringBuilder(), recordConfig(true), new Callbacks()).errId);
        } finally {
            hold.countDown();
        }

        engine.destroy();
        // Once the engine is destroyed, start gives 900006 instead of creating a task.
        assertEquals(900006, engine.start(context, null, new StringBuilder(), recordConfig(true), new Callbacks()).errId);
    }
}

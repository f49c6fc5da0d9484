/*
 * Drives cloud evaluation sessions of EvalTun against a local EvalServer over the http and
 * websocket tunnels. evaluate assigns both session listeners, then sends the connect and start
 * messages, the audio in 100 ms chunks and the end signal, and waits until either a final JSON
 * reply or a session error fills an Outcome. pcm makes synthetic 16 kHz mono audio for this. The
 * last test builds an EvalTunSelector over both tunnels with the properties CloudEval uses, and
 * shows a failed websocket session moving the selection to http.
 */
package com.lanvatia.eval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import evalserver.EvalServer;

/**
 * The engine's cloud sessions against the evaluation server replacement, over both tunnels, and
 * the tunnel choice that follows their health reports.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EvalSessionTest {

    private EvalServer server;

    @Before
    public void setUp() throws Exception {
        server = EvalServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** 16 kHz 16-bit mono: a 220 Hz tone of the given length, or silence when amplitude is 0. */
    static byte[] pcm(int millis, int amplitude) {
        // 16 samples per millisecond at 16 kHz, so 2000 ms gives 32000 samples and 64000 bytes.
        int n = 16 * millis;
        byte[] b = new byte[2 * n];
        for (int i = 0; i < n; i++) {
            short s = (short) (amplitude * Math.sin(2 * Math.PI * 220 * i / 16000.0));
            // Little-endian 16-bit samples: the low byte first, then the high byte. Amplitude 8000
            // stays within the short range, and amplitude 0 yields all-zero bytes.
            b[2 * i] = (byte) s;
            b[2 * i + 1] = (byte) (s >> 8);
        }
        return b;
    }

    /**
     * Filled by whichever listener fires first; the other leaves its field null. The fields are
     * volatile because listener threads write them and the test thread reads them.
     */
    private static final class Outcome {
        final CountDownLatch done = new CountDownLatch(1);
        volatile String text;
        volatile EvalError error;
    }

    /** Runs connect, start, the audio in 100 ms chunks and stop, as CloudEval sends them. */
    private Outcome evaluate(EvalTun tun, String refText, byte[] audio) throws Exception {
        Outcome out = new Outcome();
        EvalSession session = tun.createSession();
        session.messageListener = (s, msg) -> {
            if (msg instanceof EvalMessage.TextMessage) {
                String text = ((EvalMessage.TextMessage) msg).text;
                try {
                    JSONObject json = new JSONObject(text);
                    // Intermediate replies with no eof and a zero errId are skipped, and text that
                    // is not JSON is dropped. So only the final reply or a server error ends the
                    // wait.
                    if (json.optInt("eof") == 1 || json.optInt("errId") != 0) {
                        out.text = text;
                        out.done.countDown();
                    }
                } catch (Exception ignored) {
                }
            }
        };
        session.eventListener = (s, err) -> {
            out.error = err;
            out.done.countDown();
        };
        JSONObject param = new JSONObject()
                .put("tokenId", "tok-1")
                .put("app", new JSONObject().put("applicationId", "app-1").put("userId", "u1"))
                .put("audio", new JSONObject().put("audioType", "wav").put("sampleRate", 16000)
                        .put("channel", 1).put("sampleBytes", 2))
                .put("request", new JSONObject().put("coreType", "en.pred.score").put("refText", refText)
                        .put("rank", 100).put("precision", 1));
        // The same param object serves both the connect message and the start message.
        session.sendMessage(new EvalMessage.JsonReplyMessage(param));
        session.sendMessage(new EvalMessage.JsonMessage(param));
        // 3200 bytes are 1600 samples, or 100 ms. A 500 ms clip of 16000 bytes makes five full
        // chunks, and Math.min trims a last partial chunk.
        for (int off = 0; off < audio.length; off += 3200) {
            session.sendMessage(EvalMessage.RawMessage.wrap(
                    java.util.Arrays.copyOfRange(audio, off, Math.min(audio.length, off + 3200))));
        }
        session.sendMessage(new EvalMessage.SignalMessage());
        // The twenty-second limit covers the http tunnel's init, feed and fetch round trips.
        assertTrue("no outcome", out.done.await(20, TimeUnit.SECONDS));
        return out;
    }

    private static void assertScored(Outcome out, int words) throws Exception {
        assertNull(out.error);
        JSONObject reply = new JSONObject(out.text);
        assertEquals(0, reply.optInt("errId"));
        JSONObject result = reply.getJSONObject("result");
        assertTrue(result.getDouble("overall") > 50);
        // wavetime matches the 2000 ms of audio the scoring tests send. The words array holds
        // three entries for "Good morning, teacher." with "morning" second, so the punctuation
        // does not count as words.
        assertEquals(2000, result.getInt("wavetime"));
        JSONArray w = result.getJSONArray("details").getJSONObject(0).getJSONArray("words");
        assertEquals(words, w.length());
        assertEquals("morning", w.getJSONObject(1).getString("text"));
    }

    @Test
    public void httpSessionGetsTheScoreOfTheReadingThroughInitFeedAndFetch() throws Exception {
        EvalTun http = new EvalTun.Builder("http", "http").setUrl(server.httpUrl()).build();
        assertScored(evaluate(http, "Good morning, teacher.", pcm(2000, 8000)), 3);
    }

    @Test
    public void websocketSessionGetsTheScoreOfTheReading() throws Exception {
        EvalTun ws = new EvalTun.Builder("websocket", "websocket").setUrl(server.wsUrl()).build();
        assertScored(evaluate(ws, "Good morning, teacher.", pcm(2000, 8000)), 3);
    }

    @Test
    public void silentReadingComesBackAsTheServersNoVoiceError() throws Exception {
        EvalTun http = new EvalTun.Builder("http", "http").setUrl(server.httpUrl()).build();
        Outcome out = evaluate(http, "Good morning", pcm(1000, 0));
        // Silence ends with a normal text reply carrying errId 10001, not with a session error;
        // out.error stays null.
        assertEquals(10001, new JSONObject(out.text).getInt("errId"));
    }

    @Test
    public void httpErrorStatusEndsTheSessionWithANetworkErrorAndNoCrash() throws Exception {
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Any exception that escapes a background thread lands in crashes. The previous handler is
        // restored in finally so later tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // the server answers 404 to every retry of the init
            EvalTun http = new EvalTun.Builder("http", "http").setUrl(server.httpUrl() + "/gone").build();
            Outcome out = evaluate(http, "Good morning", pcm(500, 8000));
            assertEquals(60010, out.error.getCode());
            // Gives the session's threads time to throw after the error has been reported, before
            // the check that none did.
            Thread.sleep(200);
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void feedBeforeStartEndsTheSessionWithWrongOrder() throws Exception {
        EvalTun ws = new EvalTun.Builder("websocket", "websocket").setUrl(server.wsUrl()).build();
        EvalSession session = ws.createSession();
        Outcome out = new Outcome();
        session.eventListener = (s, err) -> {
            out.error = err;
            out.done.countDown();
        };
        // Audio sent with no connect or start message ends the session through eventListener with
        // code 60011; no message listener is set.
        session.sendMessage(EvalMessage.RawMessage.wrap(pcm(100, 8000)));
        assertTrue(out.done.await(5, TimeUnit.SECONDS));
        assertEquals(60011, out.error.getCode());
    }

    @Test
    public void unreachableWebsocketReportsNetworkErrorAndSelectionMovesToHttp() throws Exception {
        // The same properties CloudEval selects with.
        Properties p = new Properties();
        p.setProperty("selectMode", "ordinal");
        p.setProperty("tunids", "websocket, http");
        p.setProperty("defaultTunid", "websocket");
        p.setProperty("healthMin", "60, 10, 60, 30");
        // The old address is kept while the server behind it is stopped and a new one started, so
        // ws points at an endpoint that no longer answers and http at the live one.
        String deadUrl = server.wsUrl();
        server.stop();
        server = EvalServer.start();
        EvalTun ws = new EvalTun.Builder("websocket", "websocket").setUrl(deadUrl).build();
        EvalTun http = new EvalTun.Builder("http", "http").setUrl(server.httpUrl()).build();
        EvalTunSelector selector = new EvalTunSelector().addTun(ws).addTun(http);
        // In ordinal mode with websocket as the default, the healthy selector picks ws first.
        assertSame(ws, selector.select(p));

        Outcome out = evaluate(ws, "Good morning", pcm(500, 8000));
        assertNotNull(out.error);
        assertEquals(60010, out.error.getCode());
        Thread.sleep(200);

        // After the websocket session's 60010 failure and a short pause, the same properties now
        // select http.
        assertSame(http, selector.select(p));
    }
}

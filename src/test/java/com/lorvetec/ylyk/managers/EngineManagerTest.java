/*
 * Tests how the app drives the speech engine: one real recording that the refused licence ends in
 * an auth error, plus the silence auto-stop and error-message rules, driven by feeding the
 * engine's JSON straight into private handlers. The private fields and methods are reached through
 * reflection by the set and call helpers. The Listener records every callback as a string in
 * arrival order, and its latches let a test wait for the start and the first error.
 */
package com.lorvetec.ylyk.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.lorvetec.ylyk.beans.db.ReadRecordBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's calls into the speech engine. The engine's licence check refuses (no key is
 * made), so a recording ends in the engine's auth error; the rules behind it (silence auto-stop,
 * error-id messages) are driven with the engine's own JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineManagerTest {

    /**
     * Records callbacks in arrival order; each latch opens once on its first event, so later
     * starts or errors only add entries.
     */
    private static class Listener implements EngineManager.EngineListener {
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch failed = new CountDownLatch(1);
        final List<String> events = new ArrayList<>();

        @Override
        public void onStart() {
            events.add("start");
            started.countDown();
        }

        @Override
        public void onResult(ReadRecordBean result) {
            events.add("result");
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }

        @Override
        public void onError(int errCode, String errDesc) {
            // The entry is the code and the message joined by one space, so an empty message
            // leaves a trailing space, as in "60015 ".
            events.add(errCode + " " + errDesc);
            failed.countDown();
        }
    }

    /**
     * Overwrites a private EngineManager field by name, so a test can fake an in-progress
     * recording or attach a listener without starting the engine.
     */
    private static void set(EngineManager manager, String name, Object value) throws Exception {
        Field field = EngineManager.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(manager, value);
    }

    /**
     * Invokes a private single-JSONObject handler by name with JSON parsed from the string; a
     * checked exception inside it reaches the test wrapped in an InvocationTargetException.
     */
    private static void call(EngineManager manager, String name, String json) throws Exception {
        Method method = EngineManager.class.getDeclaredMethod(name, JSONObject.class);
        method.setAccessible(true);
        method.invoke(manager, new JSONObject(json));
    }

    @Test
    public void recordingEndsWithTheEngineAuthErrorWhenTheLicenceIsRefused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without the granted record permission the start would not get as far as the engine's
        // licence check.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        EngineManager manager = new EngineManager(app);
        manager.setSensitivity(302);
        Listener listener = new Listener();
        // The engine is created in the background; a start before that does nothing.
        for (int i = 0; i < 50 && listener.started.getCount() > 0; i++) {
            // Repeats the start up to 50 times, 200 ms apart (about 10 s), until onStart fires
            // once the background engine exists.
            manager.startRecording("good morning", listener);
            listener.started.await(200, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, listener.started.getCount());
        // The auth error arrives asynchronously after the start, so the test waits up to 10 s for
        // it.
        assertTrue(listener.failed.await(10, TimeUnit.SECONDS));
        // The last event is checked because the error comes after "start".
        String error = listener.events.get(listener.events.size() - 1);
        // 60015 is not one of the ids the app words, so the message is empty
        assertEquals("60015 ", error);
        assertFalse(manager.isRecognizing());
        manager.release();
    }

    @Test
    public void unbrokenSilenceStopsTheRecording() throws Exception {
        EngineManager manager = new EngineManager(RuntimeEnvironment.getApplication());
        // With sensitivity 2, a sample of 3.9 counts as quiet and 4.0 as loud, as the assertions
        // below show.
        manager.setSensitivity(2);
        set(manager, "recognizing", true);
        for (int i = 0; i < 19; i++) {
            call(manager, "handleSoundIntensity", "{\"sound_intensity\": 3.900000}");
        }
        // Nineteen quiet samples in a row are not yet enough to stop.
        assertTrue(manager.isRecognizing());
        // a loud sample starts the countdown again
        call(manager, "handleSoundIntensity", "{\"sound_intensity\": 4.000000}");
        for (int i = 0; i < 19; i++) {
            call(manager, "handleSoundIntensity", "{\"sound_intensity\": 0.000000}");
        }
        assertTrue(manager.isRecognizing());
        // The twentieth quiet sample in a row since the loud one ends the recording.
        call(manager, "handleSoundIntensity", "{\"sound_intensity\": 0.000000}");
        assertFalse(manager.isRecognizing());
        manager.release();
    }

    @Test
    public void errorIdsGetTheirMessages() throws Exception {
        EngineManager manager = new EngineManager(RuntimeEnvironment.getApplication());
        Listener listener = new Listener();
        set(manager, "listener", listener);
        set(manager, "recognizing", true);
        // Six ids have their own message; 900010 has none, so its entry ends in a space.
        int[] ids = {10001, 2, 61009, 61006, 61007, 61008, 900010};
        for (int id : ids) {
            call(manager, "handleError", "{\"errId\":" + id + ", \"error\":\"x\"}");
        }
        // Each error stops recognition, so one check after the loop covers them all.
        assertFalse(manager.isRecognizing());
        assertEquals("[10001 未检测到正确朗读, 2 请重新朗读, 61009 网络连接不可用，请检查, 61006 请打开录音权限, "
                + "61007 外部存储不可用, 61008 存储空间不足, 900010 ]", listener.events.toString());
        manager.release();
    }
}

/*
 * Wraps a single native voice-activity-detection instance from AIEngine and routes audio through
 * it to a VadContext's callback. create builds the native VAD once from the config's vad node.
 * start begins a session and stamps the context with a fresh token. feed, stop and cancel use the
 * native VAD only when the context's token equals currentToken; otherwise feed just passes audio
 * to the callback. stop and cancel reset the VAD and clear the token so the next start can run,
 * and release deletes the native instance.
 */
package com.lanvatia.support;

import com.lanvatia.eval.Logger;
import androidx.annotation.NonNull;

import com.lanvatia.AIEngine;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class VadManager {
    private static final String TAG = "speechsdk";
    private static final AtomicInteger counter = new AtomicInteger(0);
    private volatile long vadHandle = 0;
    private volatile long currentToken = 0;

    /**
     * Seconds since the epoch times 1,000,000, plus a counter taken modulo 1,000,000. For example,
     * second 5 with count 42 gives token 5000042.
     */
    private static long nextToken() {
        long now = System.currentTimeMillis() / 1000L;
        int count = (counter.incrementAndGet() % 1000000);
        return ((now * 1000000) + count);
    }

    /**
     * Token 0 never matches, so a context that was never started counts as stale even when
     * currentToken is also 0.
     */
    private boolean isTokenMismatch(long token) {
        return token == 0 || token != currentToken;
    }

    /**
     * Clearing the handle and the token lets a later create build a new instance, and a second
     * release does nothing.
     */
    public void release() {
        Logger.info(TAG, "Vad.vadDelete(): vad delete invoke");
        if (0 == vadHandle) {
            return;
        }

        Logger.info(TAG, "Vad.vadDelete(): vad delete start");
        AIEngine.aiengine_vad_delete(vadHandle);
        vadHandle = 0;
        currentToken = 0;
        Logger.info(TAG, "Vad.vadDelete(): vad delete end");
    }

    public void feed(byte[] data, int dataSize, VadContext context) {
        if (context == null) {
            Logger.info(TAG, "Vad.vadFeed(): context is null");
            return;
        }

        VadCallback callback = context.getCallback();
        boolean isIntensityEnable = context.isSoundIntensityEnabled();

        // Without an active, matching session, audio goes to the callback unchanged. Intensity is
        // still measured and reported if the context enables it.
        if (vadHandle == 0 || isTokenMismatch(context.getToken())) {
            Logger.info(TAG, "Vad.vadFeed(): no vad or vad not start or token not match, mVad = " + vadHandle + ", context = " + context + ", mToken = " + currentToken);
            if (callback != null) {
                callback.onAudio(data, dataSize);
            }

            if (data != null && dataSize > 0) {
                if (isIntensityEnable) {
                    float intensity = AIEngine.aiengine_sound_intensity(data, dataSize);
                    if (callback != null) {
                        callback.onIntensity(intensity);
                    }
                }
            }
            return;
        }

        // In strip mode the raw input is not forwarded, and only audio that vad_spit hands back
        // reaches onAudio. Otherwise the raw chunk is forwarded before it is fed.
        boolean isStrip = (AIEngine.aiengine_vad_is_strip(vadHandle) != 0);
        if (!isStrip) {
            if (callback != null) {
                callback.onAudio(data, dataSize);
            }
        }

        // Null or empty input still reaches onAudio in non-strip mode, but it is never fed to the
        // VAD.
        if (data == null || dataSize <= 0) {
            return;
        }

        // Intensity is measured before feeding and reported through onVadResult whatever the
        // context's intensity flag is; onIntensity is not called on this path.
        float sodu = AIEngine.aiengine_sound_intensity(data, dataSize);

        // A feed failure returns before vad_spit, so no onVadResult is delivered for this chunk.
        if (AIEngine.aiengine_vad_feed(vadHandle, data, dataSize) != 0) {
            Logger.error(TAG, "Vad.vadFeed(): vad feed fail");
            return;
        }

        final boolean finalIsStrip = isStrip;
        // The type returned by vad_spit is passed to onVadResult. Audio delivered to its callback
        // is forwarded only in strip mode.
        int type = AIEngine.aiengine_vad_spit(vadHandle, (fedData, fedBytes) -> {
            Logger.info(TAG, "Vad.vadFeed(): aiengine_vad_spit callback, isStrip = " + finalIsStrip + ", spitSize = " + fedBytes);
            if (finalIsStrip) {
                if (fedData != null && fedBytes > 0) {
                    if (callback != null) {
                        callback.onAudio(fedData, fedBytes);
                    }
                }
            }
        });

        if (callback != null) {
            callback.onVadResult(type, sodu);
        }
    }

    /**
     * Returns without a native VAD in five cases: the engine does not report VAD use as 1, the
     * config has no vad node, or vad.enable is 0 (a missing key counts as 1). It also returns when
     * vad.res is absent or empty, or when a VAD already exists.
     */
    public void create(@NonNull JSONObject param) {
        Logger.info(TAG, "Vad.vadNew(): cfg = " + param);
        if (AIEngine.aiengine_use_vad() != 1) {
            Logger.info(TAG, "Vad.vadNew(): use vad != 1");
            return;
        }

        JSONObject vadParam = param.optJSONObject("vad");
        if (vadParam == null) {
            Logger.info(TAG, "Vad.vadNew(): no vad json node, don't new vad");
            return;
        }

        if (vadParam.optInt("enable", 1) == 0) {
            Logger.info(TAG, "Vad.vadNew(): vad enable == 0");
            return;
        }

        //vad配置中必须有 res字段
        String res = JsonUtil.getString(vadParam, "res");
        if (res == null || res.isEmpty()) {
            Logger.info(TAG, "Vad.vadNew(): vad res is null");
            return;
        }

        if (vadHandle != 0) {
            Logger.info(TAG, "Vad.vadNew(): mVad is not 0, no need new vad");
            return;
        }

        // vad_new receives only the vad node. A 0 result leaves vadHandle at 0, so a later create
        // can try again.
        vadHandle = AIEngine.aiengine_vad_new(vadParam.toString());
        if (vadHandle == 0) {
            Logger.info(TAG, "Vad.vadNew(): vad new fail, result = " + vadHandle);
        } else {
            Logger.info(TAG, "Vad.vadNew(): vad new success");
        }
    }

    /**
     * Stops and resets the VAD without handing any remaining audio to the callback, unlike stop.
     * Failures are only logged, and the token is cleared either way.
     */
    public void cancel(VadContext context) {
        if (context == null) {
            Logger.info(TAG, "Vad.vadCancel(): context is null");
            return;
        }

        if (vadHandle == 0 || isTokenMismatch(context.getToken())) {
            return;
        }

        int result = AIEngine.aiengine_vad_stop(vadHandle);
        if (result != 0) {
            Logger.info(TAG, "Vad.vadCancel(): vad stop fail, result = " + result);
        }

        result = AIEngine.aiengine_vad_reset(vadHandle);
        if (result != 0) {
            Logger.info(TAG, "Vad.vadCancel(): vad reset fail, result = " + result);
        }

        currentToken = 0;
    }

    /**
     * Because the method is synchronized, two concurrent starts cannot both pass the currentToken
     * check.
     */
    public synchronized void start(@NonNull JSONObject param, VadContext context) {
        if (context == null) {
            Logger.info(TAG, "Vad.vadStart(): context is null");
            return;
        }

        // The intensity flag is stored before any other check, so it also applies to pass-through
        // feeding when no session starts.
        int intensityEnable = JsonUtil.getIntOrDefault(param, "soundIntensityEnable", 0);
        context.setSoundIntensityEnabled(intensityEnable != 0);

        if (vadHandle == 0) {
            Logger.info(TAG, "Vad.vadStart(): no vad");
            return;
        }

        // Only one session can run at a time, so the previous one must be stopped or cancelled
        // first.
        if (currentToken != 0) {
            Logger.info(TAG, "Vad.vadStart(): vad mToken != 0 " + currentToken);
            return;
        }

        JSONObject vadParam = param.optJSONObject("vad");
        if (vadParam == null) {
            Logger.info(TAG, "Vad.vadStart(): no vad json node, don't start vad");
            return;
        }

        // Unlike create's enable key, a missing vadEnable counts as 0, so the session is not
        // started.
        boolean vadEnabled = (vadParam.optInt("vadEnable") == 0) ? false : true;
        if (!vadEnabled) {
            Logger.info(TAG, "Vad.vadStart(): vad enable == 0");
            return;
        }

        // A missing audio node throws NullPointerException here, and only audioType "wav" starts a
        // session.
        Objects.requireNonNull(param.optJSONObject("audio"));
        String audioType = JsonUtil.getString(param.optJSONObject("audio"), "audioType");
        if (!"wav".equals(audioType)) {
            Logger.info(TAG, "Vad.vadStart(): audioType isn't wav, don't start vad");
            return;
        }

        Logger.info(TAG, "Vad.vadStart(): vad need start");
        // vad_start receives the whole param, not just the vad node. On success, the new token
        // ties this context to the session.
        int result = AIEngine.aiengine_vad_start(vadHandle, param.toString());
        if (result != 0) {
            Logger.info(TAG, "Vad.vadStart(): vad start fail result = " + result);
        } else {
            currentToken = nextToken();
            context.setToken(currentToken);
        }
    }

    /**
     * Stops the matching session. In strip mode it then hands whatever vad_spit still returns to
     * onAudio before resetting the VAD.
     */
    public void stop(VadContext context) {
        if (context == null) {
            Logger.info(TAG, "Vad.vadStop(): context is null");
            return;
        }

        VadCallback callback = context.getCallback();

        if (vadHandle == 0 || isTokenMismatch(context.getToken())) {
            return;
        }

        int result = AIEngine.aiengine_vad_stop(vadHandle);
        if (result != 0) {
            Logger.error(TAG, "Vad.vadStop(): vad stop fail, result = " + result);
        }

        boolean isStrip = (AIEngine.aiengine_vad_is_strip(vadHandle) != 0);
        if (isStrip) {
            AIEngine.aiengine_vad_spit(vadHandle, (data, dataSize) -> {
                if (data != null && dataSize > 0) {
                    if (callback != null) {
                        callback.onAudio(data, dataSize);
                    }
                }
            });
        }

        // The reset result is ignored, and the token is cleared regardless, so start can begin a
        // new session.
        AIEngine.aiengine_vad_reset(vadHandle);
        currentToken = 0;
    }
}

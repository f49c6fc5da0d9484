/*
 * Stand-in for com.lanvatia.AIEngine, the JNI binding of the speech engine's native library,
 * which can't be had. Only the calls the engine's Java makes are here, answering as that Java
 * reads them:
 * - version, modules and device id come from the host (android.os.Build, Settings.Secure);
 * - create configs, global configs and the version wrap are accepted;
 * - sound intensity and voice activity are computed from the 16-bit PCM samples given;
 * - the licence check (aiengine_opt with -999, CloudEval.checkAuth) is refused: this stand-in has
 *   no provision key and makes none;
 * - local (non-cloud) evaluation cores are not part of it: aiengine_start refuses.
 */
package com.lanvatia;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class AIEngine {

    public static final int AIENGINE_OPT_GET_VERSION = 1;
    public static final int AIENGINE_OPT_GET_MODULES = 2;
    public static final int AIENGINE_OPT_SET_GLOBAL_CFG = 3;
    public static final int AIENGINE_OPT_SET_VERSION_WRAP = 4;
    private static final int AIENGINE_OPT_AUTH = -999;

    /** Intensity (0..100) below which a frame counts as silence for the VAD. */
    private static final float VAD_SPEECH_LEVEL = 4f;
    /** Silence after speech, in bytes of 16 kHz 16-bit audio (0.8 s), that ends the speech. */
    private static final int VAD_TAIL_BYTES = 25600;

    public interface aiengine_vad_callback {
        void run(byte[] data, int size);
    }

    private static final AtomicLong handles = new AtomicLong(0);
    private static final Map<Long, String> engines = new ConcurrentHashMap<>();
    private static final Map<Long, Vad> vads = new ConcurrentHashMap<>();

    private static class Vad {
        final boolean strip;
        final ByteArrayOutputStream pending = new ByteArrayOutputStream();
        boolean started;
        boolean speaking;
        boolean ended;
        int silentBytes;

        Vad(boolean strip) {
            this.strip = strip;
        }
    }

    private static int write(String text, byte[] buf, int size) {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        int n = Math.min(b.length, Math.min(size, buf.length) - 1);
        if (n < 0) {
            return -1;
        }
        System.arraycopy(b, 0, buf, 0, n);
        buf[n] = 0;
        return n;
    }

    public static int aiengine_opt(long engine, int opt, byte[] data, int size) {
        switch (opt) {
            case AIENGINE_OPT_GET_VERSION:
                return write("{\"version\":\"standin-android-" + Build.VERSION.RELEASE
                        + "\",\"version_number\":\"" + Build.VERSION.SDK_INT + "\"}", data, size);
            case AIENGINE_OPT_GET_MODULES:
                return write("cloud,vad", data, size);
            case AIENGINE_OPT_SET_GLOBAL_CFG:
            case AIENGINE_OPT_SET_VERSION_WRAP:
                return 0;
            case AIENGINE_OPT_AUTH:
                // No provision key: the licence check is always refused.
                return write("60015|auth refused: no valid provision", data, size);
            default:
                return -1;
        }
    }

    public static int aiengine_get_device_id(byte[] buf, Context context) {
        if (buf == null || context == null) {
            return -1;
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            id = UUID.nameUUIDFromBytes((Build.FINGERPRINT + Build.MODEL)
                    .getBytes(StandardCharsets.UTF_8)).toString();
        }
        return write(id, buf, buf.length) < 0 ? -1 : 0;
    }

    public static long aiengine_new(String cfg, Context context) {
        try {
            new JSONObject(cfg);
        } catch (JSONException | NullPointerException e) {
            return 0;
        }
        long h = handles.incrementAndGet();
        engines.put(h, cfg);
        return h;
    }

    public static int aiengine_delete(long engine) {
        return engines.remove(engine) != null ? 0 : -1;
    }

    public static int aiengine_start(long engine, String param, byte[] id, Object callback, Object context) {
        // No local evaluation cores (and no provision for them) in this stand-in.
        return -1;
    }

    public static int aiengine_feed(long engine, byte[] data, int size) {
        return -1;
    }

    public static int aiengine_stop(long engine) {
        return -1;
    }

    /**
     * RMS of the 16-bit little-endian samples as a percentage of full scale: 0 for digital
     * silence, about 3 for a 1000-amplitude hum, 100 for a full-scale square wave.
     */
    public static float aiengine_sound_intensity(byte[] data, int size) {
        int n = Math.min(size, data == null ? 0 : data.length) / 2;
        if (n == 0) {
            return 0f;
        }
        double sum = 0;
        for (int i = 0; i < n; i++) {
            int s = (short) ((data[2 * i] & 0xFF) | (data[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        return (float) (Math.sqrt(sum / n) * 100.0 / 32768.0);
    }

    public static int aiengine_use_vad() {
        return 1;
    }

    public static long aiengine_vad_new(String cfg) {
        try {
            JSONObject c = new JSONObject(cfg);
            long h = handles.incrementAndGet();
            vads.put(h, new Vad(c.optInt("strip", 0) != 0));
            return h;
        } catch (JSONException | NullPointerException e) {
            return 0;
        }
    }

    public static int aiengine_vad_delete(long vad) {
        return vads.remove(vad) != null ? 0 : -1;
    }

    public static int aiengine_vad_start(long vad, String param) {
        Vad v = vads.get(vad);
        if (v == null) {
            return -1;
        }
        synchronized (v) {
            v.started = true;
        }
        return 0;
    }

    public static int aiengine_vad_is_strip(long vad) {
        Vad v = vads.get(vad);
        return v != null && v.strip ? 1 : 0;
    }

    /**
     * Tracks speech in the frame: loud frames start (or continue) speech, 0.8 s of silence after
     * speech ends it. In strip mode only the frames from speech start to speech end are kept for
     * the next spit.
     */
    public static int aiengine_vad_feed(long vad, byte[] data, int size) {
        Vad v = vads.get(vad);
        if (v == null || data == null || size <= 0) {
            return -1;
        }
        synchronized (v) {
            if (!v.started) {
                return -1;
            }
            boolean loud = aiengine_sound_intensity(data, size) >= VAD_SPEECH_LEVEL;
            if (loud && !v.ended) {
                v.speaking = true;
                v.silentBytes = 0;
            } else if (v.speaking) {
                v.silentBytes += size;
                if (v.silentBytes >= VAD_TAIL_BYTES) {
                    v.speaking = false;
                    v.ended = true;
                }
            }
            if (!v.strip || v.speaking) {
                v.pending.write(data, 0, Math.min(size, data.length));
            }
        }
        return 0;
    }

    /**
     * Hands over the audio kept since the last spit and returns the state: 0 no speech yet,
     * 1 speaking, 2 speech ended.
     */
    public static int aiengine_vad_spit(long vad, aiengine_vad_callback callback) {
        Vad v = vads.get(vad);
        if (v == null) {
            return -1;
        }
        byte[] out;
        int state;
        synchronized (v) {
            out = v.pending.toByteArray();
            v.pending.reset();
            state = v.ended ? 2 : v.speaking ? 1 : 0;
        }
        if (callback != null && out.length > 0) {
            callback.run(out, out.length);
        }
        return state;
    }

    public static int aiengine_vad_stop(long vad) {
        Vad v = vads.get(vad);
        if (v == null) {
            return -1;
        }
        synchronized (v) {
            v.started = false;
        }
        return 0;
    }

    public static int aiengine_vad_reset(long vad) {
        Vad v = vads.get(vad);
        if (v == null) {
            return -1;
        }
        synchronized (v) {
            v.pending.reset();
            v.speaking = false;
            v.ended = false;
            v.silentBytes = 0;
        }
        return 0;
    }
}

package com.lanvatia.support;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Turns the fed PCM into the audio stream that goes to the server. There is no speech codec in
 * this build, so the stream is the PCM itself behind one WAV header: the header goes out with the
 * first chunk, every chunk after it is the samples as fed.
 */
public class AudioEncoder {

    public interface Callback {
        void onEncoded(byte[] data, int dataLen, byte[] header, int headerLen);
    }

    private Callback callback;
    private byte[] header;
    private boolean running = false;

    /**
     * Takes the "audio" settings of the start config: channel 1, sampleBytes 1 or 2, sampleRate
     * 8000 or 16000.
     */
    public synchronized void start(@NonNull JSONObject audio, @NonNull Callback callback) throws EngineException {
        int channel = audio.optInt("channel", 1);
        int sampleBytes = audio.optInt("sampleBytes", 2);
        int sampleRate = audio.optInt("sampleRate", 16000);
        if (channel != 1 || (sampleBytes != 1 && sampleBytes != 2)
                || (sampleRate != 8000 && sampleRate != 16000)) {
            throw EngineException.create(60004, "audio encoder: unsupported audio " + audio);
        }
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The lengths are unknown while streaming, so both size fields hold 0xFFFFFFFF.
        h.put("RIFF".getBytes(SystemUtil.UTF8)).putInt(-1).put("WAVE".getBytes(SystemUtil.UTF8));
        h.put("fmt ".getBytes(SystemUtil.UTF8)).putInt(16).putShort((short) 1).putShort((short) channel);
        h.putInt(sampleRate).putInt(sampleRate * channel * sampleBytes);
        h.putShort((short) (channel * sampleBytes)).putShort((short) (sampleBytes * 8));
        h.put("data".getBytes(SystemUtil.UTF8)).putInt(-1);
        this.header = h.array();
        this.callback = callback;
        this.running = true;
    }

    public synchronized void feed(byte[] data, int length) {
        if (!running || data == null || length <= 0) {
            return;
        }
        byte[] head = header;
        header = null;
        callback.onEncoded(data, Math.min(length, data.length), head, head != null ? head.length : 0);
    }

    /**
     * Ends the stream; nothing is held back, so nothing more is sent.
     */
    public synchronized void stop() {
        running = false;
    }

    public synchronized void cancel() {
        running = false;
        header = null;
    }
}

/*
 * Stand-in for Tencent's LiteAV player SDK (com.tencent.rtmp.TXVodPlayer): an on-demand player. It
 * decodes and draws nothing; it keeps the playback clock of the URL it is given and reports to its
 * ITXVodPlayListener what the SDK reports: prepared (2013), begin (2004), progress every half second
 * (2005) and end (2006) once the clock reaches the media's length. The length is read from the
 * header of the media served (a WAV file: byte rate and data size); when it cannot be read, playback
 * never ends.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

public class TXVodPlayer {

    private static final int EVT_PLAY_BEGIN = 2004;
    private static final int EVT_PLAY_PROGRESS = 2005;
    private static final int EVT_PLAY_END = 2006;
    private static final int EVT_VOD_PLAY_PREPARED = 2013;
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = this::onProgressTick;
    private ITXVodPlayListener listener;
    private TXVodPlayConfig config;
    private boolean autoPlay = true;
    private float startTime;
    private float rate = 1f;

    private String url;
    private boolean playing;
    private long positionMs;
    private long durationMs;
    /** Uptime at which positionMs was last brought up to date while playing. */
    private long clockMs;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXVodPlayConfig config) {
        this.config = config;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /** Where, in seconds, the next startVodPlay begins. */
    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public int startVodPlay(final String playUrl) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        stopClock();
        url = playUrl;
        positionMs = (long) (startTime * 1000);
        durationMs = readDurationMs(playUrl);
        handler.post(() -> {
            if (playUrl.equals(url)) {
                report(EVT_VOD_PLAY_PREPARED, "prepared");
                if (autoPlay) {
                    startClock();
                }
            }
        });
        return 0;
    }

    /** The length of the served media, from its WAV header (byte rate and data size); 0 when it cannot be read. */
    private long readDurationMs(String playUrl) {
        try {
            InputStream in;
            if (playUrl.startsWith("http://") || playUrl.startsWith("https://")) {
                URLConnection connection = new URL(playUrl).openConnection();
                if (config != null && config.headers != null) {
                    for (Map.Entry<String, String> header : config.headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                in = connection.getInputStream();
            } else {
                in = new FileInputStream(playUrl.startsWith("file://") ? playUrl.substring(7) : playUrl);
            }
            byte[] header = new byte[44];
            try (DataInputStream data = new DataInputStream(in)) {
                data.readFully(header);
            }
            ByteBuffer wav = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
            boolean isWav = "RIFF".equals(new String(header, 0, 4, StandardCharsets.US_ASCII))
                    && "data".equals(new String(header, 36, 4, StandardCharsets.US_ASCII));
            int byteRate = wav.getInt(28);
            return isWav && byteRate > 0 ? (wav.getInt(40) & 0xFFFFFFFFL) * 1000 / byteRate : 0;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private void startClock() {
        playing = true;
        clockMs = SystemClock.uptimeMillis();
        report(EVT_PLAY_BEGIN, "begin");
        handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
    }

    private void stopClock() {
        advanceClock();
        playing = false;
        handler.removeCallbacks(progressTick);
    }

    private void advanceClock() {
        if (playing) {
            long now = SystemClock.uptimeMillis();
            positionMs += (long) ((now - clockMs) * rate);
            clockMs = now;
            if (durationMs > 0 && positionMs > durationMs) {
                positionMs = durationMs;
            }
        }
    }

    private void onProgressTick() {
        advanceClock();
        report(EVT_PLAY_PROGRESS, "progress");
        if (durationMs > 0 && positionMs >= durationMs) {
            playing = false;
            report(EVT_PLAY_END, "end");
        } else if (playing) {
            handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS);
        }
    }

    private void report(int event, String message) {
        if (listener != null) {
            Bundle param = new Bundle();
            param.putString("EVT_MSG", message);
            param.putInt("EVT_PLAY_PROGRESS_MS", (int) positionMs);
            param.putInt("EVT_PLAY_DURATION_MS", (int) durationMs);
            listener.onPlayEvent(this, event, param);
        }
    }

    public void pause() {
        stopClock();
    }

    public void resume() {
        if (url != null && !playing && (durationMs == 0 || positionMs < durationMs)) {
            startClock();
        }
    }

    /** Moves the clock to the given second, within the media. */
    public void seek(float seconds) {
        advanceClock();
        long target = Math.max(0, (long) (seconds * 1000));
        positionMs = durationMs > 0 ? Math.min(target, durationMs) : target;
    }

    public int stopPlay(boolean clearLastFrame) {
        stopClock();
        url = null;
        positionMs = 0;
        return 0;
    }

    public float getCurrentPlaybackTime() {
        advanceClock();
        return positionMs / 1000f;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setRate(float rate) {
        advanceClock();
        this.rate = rate;
    }

    /** The media is not parsed, so it has no other bitrates. */
    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        return new ArrayList<>();
    }

    public void setBitrateIndex(int index) {
    }

    public void setToken(String token) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setRenderMode(int mode) {
    }

    public void setRequestAudioFocus(boolean request) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    /** Nothing is drawn, so the snapshot has no picture. */
    public void snapshot(TXLivePlayer.ITXSnapshotListener snapshotListener) {
        handler.post(() -> snapshotListener.onSnapshot(null));
    }
}

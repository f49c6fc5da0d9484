/*
 * Stand-in for Tencent's LiteAV player SDK (com.tencent.rtmp.TXLivePlayer): a live-stream player. It
 * decodes and draws nothing; starting a stream reports begin (2004) to its ITXLivePlayListener, and a
 * live stream has no end.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private static final int EVT_PLAY_BEGIN = 2004;

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private String url;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public int startLivePlay(final String playUrl, int playType) {
        if (TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        url = playUrl;
        playing = true;
        // Neither playType nor the URL's form is checked here, unlike the SDK, which returns its
        // own error codes for a bad URL or play type.
        handler.post(() -> {
            if (playUrl.equals(url) && playing) {
                report(EVT_PLAY_BEGIN, "begin");
            }
        });
        return 0;
    }

    public int switchStream(String playUrl) {
        if (url == null || TextUtils.isEmpty(playUrl)) {
            return -1;
        }
        url = playUrl;
        return 0;
    }

    private void report(int event, String message) {
        if (listener != null) {
            Bundle param = new Bundle();
            param.putString("EVT_MSG", message);
            listener.onPlayEvent(event, param);
        }
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        if (url != null && !playing) {
            playing = true;
            report(EVT_PLAY_BEGIN, "begin");
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        url = null;
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    /**
     * Always reports success, even on a device where the SDK could not turn hardware decoding on.
     */
    public boolean enableHardwareDecode(boolean enable) {
        return true;
    }

    /** Nothing is drawn, so the snapshot has no picture. */
    public void snapshot(ITXSnapshotListener snapshotListener) {
        handler.post(() -> snapshotListener.onSnapshot(null));
    }
}

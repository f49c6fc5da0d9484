/*
 * Plays free audio through the Android MediaPlayer, tracks the position and remembers it per
 * source for resuming. setSource resets the player, prepares it asynchronously and loads any saved
 * position for that path. play starts a loop on the main-thread handler that reports the position
 * to a listener every 700 ms and stores it. pause, stop, completion and destroy end that loop.
 * Binders, an EventBus stop message and outside listeners drive the service.
 */
package com.lorvetec.ylyk.mediaplayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvetec.ylyk.bean.LocalTimeBean;
import com.lorvetec.ylyk.utils.MediaKeyManager;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.utils.format.DurationFormatter;
import com.lorvetec.ylyk.utils.path.PathKeyUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用来播放免费的mediaplayer
 */
@NBSInstrumented
public class FreeMediaPlayerService extends Service implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, MediaKeyManager.MediaKeyCallback {

    private String dataPath;
    private MediaPlayer mediaPlayer;
    /**
     * Set to false at each setSource and to true in onPrepared. Callers can check it before
     * calling play or seekTo.
     */
    private boolean prepared;

    private boolean hasLocalTime = false;
    private long localTimeMillis;
    private String localTimeText;

    public FreeMediaPlayerService() {
        localTimeText = null;
        localTimeMillis = 0;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new FreePlayerBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // Media-key callbacks are registered, but the single, double and triple clicks do nothing.
        MediaKeyManager.getInstance().setCallback((MediaKeyManager.MediaKeyCallback) this);
        MediaKeyManager.getInstance().init((Context) this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler.removeCallbacks(progressTask);
        // Clears the shared media-key callback only if this service still owns it, so a newer
        // owner keeps its own.
        if (MediaKeyManager.getInstance().getCallback() == this) {
            MediaKeyManager.getInstance().setCallback(null);
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String event) {
        // Any component can post this string on EventBus to halt free playback without binding.
        if ("STOP_SELF_FREE".equals(event)) {
            stop();
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onSingleClick() {
    }

    @Override
    public void onDoubleClick() {
    }

    @Override
    public void onTripleClick() {
    }

    public interface PositionListener {
        void onPosition(int position);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (bufferingListener != null)
            bufferingListener.onBufferingUpdate(mp, percent);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The flag is set before the outside listener runs, so the listener already sees the
        // player as prepared.
        prepared = true;
        if (preparedListener != null)
            preparedListener.onPrepared(mp);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false means Android calls onCompletion after an error, which also ends the
        // progress loop.
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.removeCallbacks(progressTask);
    }

    MediaPlayer.OnPreparedListener preparedListener;
    private MediaPlayer.OnBufferingUpdateListener bufferingListener;
    PositionListener positionListener;

    public void setSource(String uri) {
        dataPath = uri;
        if (mediaPlayer != null) {
            // reset returns the player to its idle state so a new data source can be set from any
            // state.
            mediaPlayer.reset();
            try {
                prepared = false;
                mediaPlayer.setDataSource(uri);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String key = PathKeyUtil.getKey(Uri.parse(uri).getPath());
        // The stored text is read back as JSON, so this relies on LocalTimeBean.toString writing a
        // form Gson can parse. An empty string means no resume point.
        String local = (String) SpUtils.get(this, "THIS_PLAY_TIME_LOCAL" + key, "");
        if ("".equals(local)) {
            // localTimeMillis is left as it was here, so it is meaningful only while
            // hasLocalTime() is true.
            hasLocalTime = false;
            localTimeText = null;
        } else {
            hasLocalTime = true;

            Gson gson = new Gson();
            LocalTimeBean localTimeBean = gson.fromJson(local, LocalTimeBean.class);
            localTimeMillis = localTimeBean.getTime();
            // Formats the saved millisecond position as display text for the resume prompt.
            localTimeText = DurationFormatter.format((int) localTimeMillis);
        }
    }

    public String getDataPath() {
        return dataPath;
    }

    public long getLocalTimeMillis() {
        return localTimeMillis;
    }

    public boolean hasLocalTime() {
        return hasLocalTime;
    }

    public void setHasLocalTime(boolean hasLocalTime) {
        this.hasLocalTime = hasLocalTime;
        // Turning the flag off also drops the display text. The millisecond value is kept.
        if (!this.hasLocalTime) {
            localTimeText = null;
        }
    }

    public String getLocalTimeText() {
        return localTimeText;
    }

    public boolean isPrepared() {
        return prepared;
    }

    /**
     * Created on the service's thread, so all progress callbacks run on the main thread.
     */
    private final Handler handler = new Handler();

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            handler.removeCallbacks(progressTask);
        }
    }

    public void play() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            // Removes any queued run before starting, so repeated play calls never run two loops
            // side by side.
            handler.removeCallbacks(progressTask);
            startProgressUpdates();
        }
    }

    public void stop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (RuntimeException ignored) {
        }

        handler.removeCallbacks(progressTask);
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(msec);
        }
    }

    public MediaPlayer getPlayer() {
        return mediaPlayer;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener) {
        this.bufferingListener = bufferingUpdateListener;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            startProgressUpdates();
        }
    };

    /**
     * Reports the position, saves it, and reschedules itself every 700 ms until paused, stopped,
     * completed or destroyed.
     */
    private void startProgressUpdates() {
        if (mediaPlayer != null) {
            int duration = mediaPlayer.getDuration();
            int position = mediaPlayer.getCurrentPosition();
            if (positionListener != null) {
                positionListener.onPosition(position);
            }
            saveLocalTime(duration, position);
            handler.postDelayed(progressTask, 700);
        }
    }

    /**
     * 保存播放记录到本地
     */
    private void saveLocalTime(int duration, int position) {
        // Relies on dataPath from setSource. The key is the same path key that setSource uses to
        // read the entry back.
        String key = PathKeyUtil.getKey(Uri.parse(dataPath).getPath());
        // A position is kept only while more than 5 s remain. For example, duration 180000 and
        // position 176000 leave 4000, so the entry is emptied and the next play starts from the
        // beginning.
        if (duration - position > 5 * 1000) {//这里有本地记忆了
            LocalTimeBean bean = new LocalTimeBean();
            bean.setTime(position);
            bean.setName("");
            bean.setCourseId(1);
            SpUtils.put(this, "THIS_PLAY_TIME_LOCAL" + key, bean.toString());
        } else {
            SpUtils.put(this, "THIS_PLAY_TIME_LOCAL" + key, "");
        }
    }
}

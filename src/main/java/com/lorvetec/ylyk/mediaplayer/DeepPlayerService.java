/*
 * Plays deep-learning course audio through the shared LibVLC player and reports listening time to
 * the server. The VLC events reach handleEvent. TimeChanged, at most every 4 seconds, saves the
 * local resume position and posts a tick to the handler. Pause, stop, end and seeks call
 * reportProgress, which flushes the ticks into an upload message. The upload needs setContent to
 * have supplied the course, and an EventBus message that another kind of media is playing clears
 * the source and the course.
 */
package com.lorvetec.ylyk.mediaplayer;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvetec.ylyk.api.ListenRecordApi;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.bean.DeepLearnContentBean;
import com.lorvetec.ylyk.bean.LocalTimeBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.utils.path.PathKeyUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.VLCEvent;

/**
 * 深度学习课程的播放服务
 */
@NBSInstrumented
public class DeepPlayerService extends Service implements MediaPlayer.EventListener {

    /**
     * Both player objects come from the PlayerManager singleton, so they can be shared with other
     * code that uses that manager.
     */
    private MediaPlayer mediaPlayer;
    private LibVLC libVlc;
    private String mediaPath;
    private MediaPlayer.EventListener eventListener;
    /**
     * Wall-clock time of the last TimeChanged event that was acted on. It throttles saving and
     * ticking to one every 4 seconds.
     */
    private long lastSaveTime;

    public DeepPlayerService() {
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        handleEvent(event);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new DeepPlayerBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);

        // Fetches the player only once per service instance. Later onCreate calls keep the
        // existing references.
        if (mediaPlayer == null) {
            PlayerManager playerManager = PlayerManager.getInstance(this);
            libVlc = playerManager.getLibVLC();
            mediaPlayer = playerManager.getMediaPlayer();
        }
    }

    //来保存课程
    private DeepLearnContentBean content;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mediaPlayer != null) {
            // Detaches this service from the shared player so that events stop reaching a
            // destroyed service.
            mediaPlayer.setEventListener(null);
        }
        eventListener = null;
    }

    /**
     * 播放的不是深度课程时，清空当前的地址和课程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isPlay(EventMessage event) {
        switch (event.getType()) {
            // Type 24577 carries a string that names the kind of player now in use. Any value
            // other than the deep-course one means this service's source and course are stale.
            case 24577:
                String dataFormat = (String) event.getData();
                if (!"DATA_MEDIA_PLAYER_DEEP_COURSE".equals(dataFormat)) {
                    mediaPath = null;
                    content = null;
                }
                break;
        }
    }


    /**
     * 这里是监听时长的
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages are handled on the looper of the thread that built the service. 0 is one
            // 4-second tick, 1 takes a position snapshot and uploads, and 2 means the server
            // accepted an upload.
            switch (msg.what) {
                case 0:
                    // Each tick counts as 4 seconds. After 14 ticks the total reaches 56, which
                    // forces a report even when playback has not paused.
                    tickCount = tickCount + 4;
                    tickSeconds = tickCount;
                    if (handler != null && tickSeconds >= 56) {
                        tickCount = 0;
                        reportProgress();
                        pendingTicks = 0;
                        tickSeconds = 0;
                    }
                    break;
                case 1:
                    // Positions are whole seconds. The interval uploaded is the distance from the
                    // previous snapshot to this one.
                    lastPosition = currentPosition;
                    try {
                        currentPosition = (getTime() / 1000);
                    } catch (Exception e) {
                        currentPosition = 0;
                    }
                    uploadListenTime();
                    break;
                case 2:
                    onUploadDone();
                    break;
            }
            return true;
        }
    });

    private void reportProgress() {//上传记录,seek的时候，直接断开留下
        // Drops any tick still queued, so a tick cannot land after the counters are reset.
        handler.removeMessages(0);
        int ts = pendingTicks;
        int s = tickSeconds;
        pendingTicks = 0;
        tickSeconds = 0;

        Message m = handler.obtainMessage();
        m.what = 1;
        m.arg1 = ts;
        m.arg2 = s;
        // The upload happens later when message 1 is handled, not inside this call.
        handler.sendMessage(m);

        tickCount = 0;//重新置为0
    }

    private int tickCount = 0;
    private int tickSeconds = 0;
    private int pendingTicks = 0;

    private void uploadListenTime() {//上传收听时长
        // Skips intervals that cannot be trusted: 210 s or more, negative (a backwards seek), a
        // zero end, or no movement. For example, last 100 and current 156 give 56 and go on, while
        // last 0 always skips, as on the first snapshot or after an out-of-range seek.
        long interval = currentPosition - lastPosition;
        if (interval >= 210 || interval < 0 || lastPosition == 0 || currentPosition == 0 || currentPosition == lastPosition) {
            return;
        }
        if (content == null) return;

        try {
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            ListenRecordApi api = ApiClient.getInstance().create(ListenRecordApi.class);
            JSONObject jsonObject = new JSONObject();
            int speedInt = 0;
            String deep_course_id = content.getBasic().getDeep_course_id();
            try {
                final float rate = getRate();
                // Converts playback seconds to real listening seconds. For example, 56 s at rate
                // 1.25 gives 44.8, which truncates to 44. If getRate throws, the raw interval is
                // kept and speed stays 0.
                interval = (int) (interval / rate);
                try {
                    // Keeps a running local total per course, added to on every upload that passes
                    // the checks.
                    Object local = SpUtils.get(YLApp.getContext(), "LOCAL_LISTEN_DEEP" + deep_course_id, 0);
                    int interval1 = (Integer) local;
                    SpUtils.put(YLApp.getContext(), "LOCAL_LISTEN_DEEP" + deep_course_id, interval1 + (int) interval);
                } catch (Exception e) {

                }

                try {
                    // Maps the rate to the server's speed code: 1.0→0, 0.8→1, 1.25→2, 1.5→3,
                    // 2.0→4. Any other rate keeps 0.
                    if (normalSpeed == rate) {
                        speedInt = 0;
                    } else if (speed08 == rate) {
                        speedInt = 1;
                    } else if (speed125 == rate) {
                        speedInt = 2;
                    } else if (speed15 == rate) {
                        speedInt = 3;
                    } else if (speed20 == rate) {
                        speedInt = 4;
                    }
                } catch (Exception e) {

                }
            } catch (Exception e) {

            }

            jsonObject.put("deep_course_id", deep_course_id);
            jsonObject.put("listened_time", (int) interval);
            // Upload time is in Unix seconds, and start and end are the playback positions in
            // seconds.
            jsonObject.put("upload_time", currentTimeMillis);
            jsonObject.put("end_time", currentPosition);
            jsonObject.put("speed", speedInt);
            jsonObject.put("start_time", lastPosition);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    jsonObject.toString());
            api.uploadListenRecord(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Object>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Object o) {
                            if (handler != null) {
                                // A successful response posts message 2. Errors are dropped, so a
                                // failed interval is not retried.
                                handler.sendEmptyMessage(2);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private float normalSpeed = (float) 1.0;  //正常
    private float speed125 = (float) 1.25;
    private float speed08 = (float) 0.8;
    private float speed15 = (float) 1.5;
    private float speed20 = (float) 2.0;

    private long lastPosition;
    private long currentPosition;

    private void onUploadDone() {

    }

    public void setSource(String media) {
        mediaPath = media;
        Media m;
        // Text containing a scheme separator is treated as a URI. Anything else is handed to VLC
        // as a file path.
        if (media.contains("://")) {
            m = new Media(libVlc, Uri.parse(media));
        } else {
            m = new Media(libVlc, media);
        }
        mediaPlayer.setMedia(m);
        // Releases this service's reference once the player has the media. The listener is set
        // again on each source, so events keep coming here after onDestroy cleared it.
        m.release();
        mediaPlayer.setEventListener(this);
    }

    public String getSource() {
        return mediaPath;
    }

    public void handleEvent(MediaPlayer.Event event) {
        switch (event.type) {
            // End, stop and pause each flush the counted listening time before playback state
            // changes. The end event also stops the player.
            case MediaPlayer.Event.EndReached://end
                if (handler != null) {
                    reportProgress();
                }
                YLApp.setPlaying(false);
                stop();
                break;
            case MediaPlayer.Event.Stopped:
                if (handler != null) {
                    reportProgress();
                }
                YLApp.setPlaying(false);
                break;
            case MediaPlayer.Event.Paused:
                if (handler != null) {
                    reportProgress();
                }
                YLApp.setPlaying(false);
                break;
            case MediaPlayer.Event.TimeChanged:
                long currentTimeMillis = System.currentTimeMillis();
                // Throttles to once every 4000 ms. For example, events at 0, 1500 and 4100 ms act
                // at 0 and 4100 only, which matches the 4 seconds counted per tick.
                if (currentTimeMillis - lastSaveTime >= 4 * 1000) {
                    lastSaveTime = currentTimeMillis;
                    saveLocalPlayTime();//保存本地的播放时间
                    handler.sendEmptyMessage(0);
                }
                if (!YLApp.isPlaying()) {
                    YLApp.setPlaying(true);
                }
                break;
        }
        // An outside listener gets every event after this service has handled it.
        if (eventListener != null)
            eventListener.onEvent(event);
    }

    private void saveLocalPlayTime() {
        String source = getSource();
        if (source != null) {
            long time = getTime();
            long total = getLength();
            // Remaining time in ms. A resume point is saved only while more than 1 s remains.
            // Otherwise the entry is emptied. For example, length 300000 and time 299500 leave 500
            // and clear it.
            long localTime = total - time;
            String key = PathKeyUtil.getKey(Uri.parse(getSource()).getPath());
            if (localTime > 1000) {
                LocalTimeBean bean = new LocalTimeBean();
                bean.setTime(time);
                SpUtils.put(this, "DEEP_PLAY_TIME_LOCAL" + key, bean.toString());
            } else {
                SpUtils.put(this, "DEEP_PLAY_TIME_LOCAL" + key, "");
            }
        }
    }

    public void stop() {
        mediaPlayer.stop();
    }

    public void pause() {
        mediaPlayer.pause();
    }


    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    public void play() {
        mediaPlayer.play();
    }

    public void seekTo(long time) {
        // Targets past the known length are clamped. Up to 11 s past the end jumps to the end, and
        // further than that restarts at 0. A length of 0 (unknown) passes any target through.
        if (time > getLength() && (getLength() != 0)) {
            if (time - getLength() < 11000) {//尾巴上的时间
                mediaPlayer.setTime(getLength());
            } else {
                mediaPlayer.setTime(0);
            }
            // A zero last position makes the next upload skip its interval.
            lastPosition = 0;
        } else {
            mediaPlayer.setTime(time);
            // Flushes the ticks counted before the jump so they are reported apart from time after
            // the seek.
            if (handler != null) {
                reportProgress();
            }
            lastPosition = time;
        }
    }

    public long getLength() {
        return mediaPlayer.getLength();
    }

    public void setRate(float rate) {
        mediaPlayer.setRate(rate);
    }

    public float getRate() {
        return mediaPlayer.getRate();
    }

    public void setEventListener(MediaPlayer.EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void removeEventListener(MediaPlayer.EventListener onEventListener) {
        // Ignores the argument and clears whichever listener is set.
        eventListener = null;

    }

    public long getTime() {
        return mediaPlayer.getTime();
    }

    public void setContent(DeepLearnContentBean content) {
        this.content = content;
    }
}

/*
 * Plays one audio source at a time through a single ExoPlayer owned by the enum singleton. Media
 * comes from the network through a disk cache whose contents are written and read back through AES
 * cipher wrappers. Callers choose a source with setDataSource or setDataSourceAndSeek, then drive
 * playback, and results come back through one AudioPlayerListener. While playback is wanted, a
 * timer calls updateProgress, which turns the player's position and buffered position into
 * progress, buffering and loading callbacks. When playback fails on a source error or with no
 * network, and the current item is playable, the source and position are kept so that play or
 * reloadErrorSource can prepare it again and resume there.
 */
package com.lorvetec.ylyk.managers;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSink;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSink;
import com.google.android.exoplayer2.upstream.crypto.AesCipherDataSource;
import com.google.android.exoplayer2.util.Util;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.IntervalTimer;
import com.lorvetec.ylyk.utils.SystemUtils;

import java.io.File;

import org.brtc.R;

public enum AudioPlayer {
    /**
     * The constructor runs on first access to INSTANCE and calls YLYKApplication.getInstance(), so
     * the application object must exist by then; the player, cache and factory are then shared by
     * every caller.
     */
    INSTANCE;
    private final SimpleExoPlayer player;
    private final ProgressiveMediaSource.Factory mediaSourceFactory;
    /**
     * Kept as a field so that play and pause can both update it through setPlaying.
     */
    private final BufferLoadControl loadControl;

    AudioPlayer() {

        final DefaultDataSourceFactory upstreamFactory =
                new DefaultDataSourceFactory(YLYKApplication.getInstance(),
                        Util.getUserAgent(YLYKApplication.getInstance(),
                                YLYKApplication.getInstance().getString(R.string.app_name)));
        File file = new File(FilePaths.audioCacheDir);
        // The evictor limit is 512 * 1024 * 1000 = 524,288,000 bytes; past that, the least
        // recently used cached content is removed.
        SimpleCache simpleCache = new SimpleCache(file, new LeastRecentlyUsedCacheEvictor(512 * 1024 * 1000));
        DataSource.Factory upstreamDecryptFactory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                // Passed below in the cache-read position, so bytes served from cache files go
                // through AES decryption before reaching the player.
                AesCipherDataSource aesCipherDataSource = new AesCipherDataSource(AppConfig.aesKey.getBytes(), upstreamFactory.createDataSource());
                return aesCipherDataSource;
            }
        };
        DataSink.Factory cacheWriteDataSinkFactory = new DataSink.Factory() {
            @Override
            public DataSink createDataSink() {
                byte[] secretKey = AppConfig.aesKey.getBytes();
                // Each cache write is encrypted with the same key before it reaches CacheDataSink,
                // which splits files at 512 * 1024 * 1024 = 536,870,912 bytes; the 1 MiB array is
                // the sink's scratch buffer.
                return new AesCipherDataSink(secretKey, new CacheDataSink(simpleCache, 512 * 1024 * 1024), new byte[1024 * 1024]);
            }
        };
        // The argument order is cache, upstream, cache read, cache write, flags, event listener:
        // network data arrives through the plain upstreamFactory, is stored encrypted and is
        // decrypted when read back; flags 0 sets no special cache behaviour.
        CacheDataSourceFactory cacheDataSourceFactory =
                new CacheDataSourceFactory(simpleCache,upstreamFactory,upstreamDecryptFactory,cacheWriteDataSinkFactory,0,null);

        mediaSourceFactory = new ProgressiveMediaSource.Factory(cacheDataSourceFactory);
        loadControl = new BufferLoadControl();
        // WAKE_MODE_NETWORK holds a wake lock and a Wi-Fi lock while playing.
        player = new SimpleExoPlayer.Builder(YLYKApplication.getInstance(), new DefaultRenderersFactory(YLYKApplication.getInstance())).setWakeMode(C.WAKE_MODE_NETWORK).setLoadControl(loadControl).build();
        // Nothing plays until play() is called.
        player.setPlayWhenReady(false);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_READY) { // 准备就绪
                    long duration = player.getDuration();
                    // An unknown duration is reported as a non-positive value and skipped. The
                    // duration field is updated even without a listener, and seekBy clamps to
                    // it.
                    if (duration > 0) {
                        AudioPlayer.this.duration = (int) duration;
                        if (listener != null) {
                            listener.onDuration((int) duration);
                        }
                    }
                }

                // Completion is reported only to a listener present at that moment; playWhenReady
                // is left as it was.
                if (playbackState == Player.STATE_ENDED && listener != null) {
                    listener.onCompletion();
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                // Ticks stop at once, so no progress is read from the failed player.
                timer.stop();
                // Recovery state is recorded only for a missing network or a source (loading)
                // error, and only when MediaPlayManager reports the current item playable; other
                // errors leave source unchanged.
                if(SystemUtils.isNetworkAvailable()==false||e.type== ExoPlaybackException.TYPE_SOURCE){
                    if(MediaPlayManager.INSTANCE.isCurrentPlayable()){
                        errorPosition = (int) player.getContentPosition();
                        errorSource = source;
                        // Clearing source makes a later setDataSource with the same URL prepare
                        // again instead of being treated as unchanged.
                        source = "";
                    }
                }
                // The player is paused only when a listener is there to receive onError.
                if (listener != null) {
                    pause();
                    listener.onError(e);

                }
            }
        });
    }

    /**
     * Only one listener is held; setListener replaces it, and every callback site checks it for
     * null.
     */
    private AudioPlayerListener listener;
    private int duration = 0;
    /**
     * Together with errorSource, this forms the recovery state: it is set in onPlayerError, moved
     * by seekTo while errorSource is set, used by play and reloadErrorSource, and cleared by
     * setDataSource.
     */
    private int errorPosition = 0;
    private String source = "";
    private String errorSource = ""; // 加载源错误，尝试重新加载之前缓存的。
    /**
     * The last value sent to onLoading, so updateProgress and pause report only changes.
     */
    private boolean loading = false;
    private boolean bufferComplete = false; // 是否已经缓存完毕
    /**
     * Also the base for seekBy; seekTo sets it to the target at once, so relative seeks chain
     * before the player reports the new position.
     */
    private int lastPosition = 0; // 听课时播放进度

    private IntervalTimer timer = new IntervalTimer();
    private float speed = 1.0f;
    /**
     * Bound once, so every timer start passes the same callback object.
     */
    private IntervalTimer.TickListener tickCallback = this::onTick;

    /**
     * The tick argument is not used; each tick just polls the player.
     */
    private void onTick(long duration) {
        updateProgress();
    }

    private void updateProgress() {
        // Content position in ms; the int cast holds up to about 24 days.
        int position = (int) player.getContentPosition();
        if (listener != null && position >= 0) { // 开始播放，才返回数据
            // After a seek, seekPosition holds the target, and ticks whose position is still below
            // it are dropped: after seekTo(30000), a stale 12000 is skipped, and the first tick at
            // 30000 or later is sent and resets seekPosition to -1, so later changes all pass.
            if (lastPosition != position && position >= seekPosition) {
                listener.onProgress(position, false);
                seekPosition = -1;
            }

            int bufferedPosition = (int) player.getContentBufferedPosition();

            // Once the whole source is buffered and playback is paused, polling has nothing left
            // to report, so the timer stops; play starts it again.
            if (bufferedPosition >= duration && duration > 0 && !isPlaying()) {
                timer.stop();
            }
            // Buffered progress is sent on each tick until the buffered position equals a known
            // duration; after that, onBufferedProgress stays silent until setDataSource clears the
            // flag.
            if (!bufferComplete) {
                listener.onBufferedProgress(bufferedPosition);
                bufferComplete = bufferedPosition == duration && duration != 0;
            }

            lastPosition = position;

            boolean isLoading = false;
            // Loading means playback is wanted, the position is within 4000 ms of the buffered
            // end, the position is not exactly at that end unless the network is down, and the
            // position is not in the last 4000 ms of a known duration. With duration 120000 and
            // buffered 50000, position 47000 counts as loading and position 30000 does not.
            if (player.getPlayWhenReady() && (lastPosition >= bufferedPosition - 4000) && (SystemUtils.isNetworkAvailable() == false || lastPosition != bufferedPosition) && (lastPosition < duration - 4000 || duration <= 0)) {
                isLoading = true;
            }

            if (loading != isLoading) {
                listener.onLoading(isLoading);
                loading = isLoading;
            }
        }
    }

    public String getSource() {
        return source;
    }

    public float getSpeed() {
        return speed;
    }

    private long seekPosition = -1;

    /**
     * Returns when no failure was recorded. Otherwise source is cleared so setDataSource does not
     * skip the URL, the failed source is prepared again at the recorded position, and ticks
     * restart if playback was wanted.
     */
    public void reloadErrorSource() {
        LogUtils.debug(">>>>>>>>网络中端 mErrorSource："+errorSource,"mErrorPosition:"+errorPosition);
        if (TextUtils.isEmpty(errorSource)) {
            return;
        }
        source = "";
        setDataSourceAndSeek(errorSource, errorPosition);
        if (player.getPlayWhenReady()) {
            timer.stop();
            timer.start(0, 200, tickCallback);
        }
    }

    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    /**
     * 从当前进度前后跳转
     *
     * @param milliSeconds
     */
    public void seekBy(int milliSeconds) {
        // Relative to lastPosition, not the player, and clamped to 0..duration; with duration
        // 100000 and lastPosition 95000, seekBy(15000) goes to 100000.
        int position = lastPosition + milliSeconds;
        if (position < 0) {
            position = 0;
        }
        if (position > this.duration) {
            position = this.duration;
        }

        seekTo(position);
    }

    public void stopTimer() {
        timer.stop();
    }

    /**
     * 暂停
     */
    public void pause() {
        timer.stop();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        // loading is reset only when a listener is set, because it tracks what that listener was
        // last told.
        if (listener != null) {
            listener.onPlayStatusChange(false);
            listener.onLoading(false);
            loading = false;
        }

        // Mirrors loadControl.setPlaying(true) in play().
        loadControl.setPlaying(false);
    }

    public void setListener(AudioPlayerListener l) {
        if (listener != null) {
            listener = null;
        }
        listener = l;
    }

    public void seekTo(long milliSeconds) {
        // seekPosition filters stale ticks in updateProgress, and lastPosition lets a following
        // seekBy start from this target.
        seekPosition = milliSeconds;
        lastPosition = (int) milliSeconds;

        player.seekTo(milliSeconds);
        // Ticks start only if playback is wanted and they are not already running, so a paused
        // seek does not poll.
        if (player.getPlayWhenReady() && !timer.isRunning()) {
            timer.start(0, 200, tickCallback);
        }
        if (listener != null) {
            // Sent at once with fromSeek true, before the player reports the new position.
            listener.onProgress((int) milliSeconds, true);
        }

        // While a failed source waits to be reloaded, a seek moves its resume point instead of
        // acting only on the failed player.
        if (!TextUtils.isEmpty(errorSource)) {
            errorPosition = (int) milliSeconds;
        }
    }

    public void setDataSource(String url) {
        LogUtils.debug(">>>>>>>>>>setDataSource 音频地址" + url, "mSource：" + source);

        // Any call drops the recovery state, even one with an empty URL.
        errorSource = "";
        errorPosition = 0;
        // A null or empty URL leaves the current source in place.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // For the same URL nothing is prepared again, and a known duration is re-sent so a newly
        // attached listener still receives it.
        if (url.equals(source)) {
            if (listener != null) {
                long duration = player.getDuration();
                if (duration > 0) {
                    listener.onDuration((int) duration);
                }
            }
            return;
        }

        ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(url));
        // prepare replaces whatever was loaded before, and the per-source fields below are reset
        // so buffering, duration and seek filtering start fresh.
        player.prepare(mediaSource);

        bufferComplete = false;
        duration = 0;
        lastPosition = 0;
        seekPosition = -1;
        source = url;
    }

    public void setDataSourceAndSeek(String url, long milliSeconds) {
        LogUtils.debug(">>>>>>>>>setDataSource加载并跳到指定位置开始播放source:" + url, "position:" + milliSeconds,"mErrorPosition:"+errorPosition,"mErrorSource:"+errorSource);
        // play and reloadErrorSource pass errorSource itself as url; clearing it here makes that
        // reload happen only once.
        if (!TextUtils.isEmpty(errorSource)) {
            errorSource = "";
            errorPosition = 0;
        }
        setDataSource(url);
        // The seek runs even when setDataSource returned early for an unchanged or empty URL.
        seekTo(milliSeconds);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        // Pitch stays 1.0 at any speed; ExoPlayer requires the speed to be above 0.
        PlaybackParameters mPlaybackParameters = new PlaybackParameters(speed, 1.0f);
        player.setPlaybackParameters(mPlaybackParameters);
    }

    public void setVolume(float audioVolume) {
        player.setVolume(audioVolume);
    }

    /** Plays the current source again from its start. */
    public void restart() {
        seekTo(0);
        play();
    }

    public void play() {
        // Set before play is requested, so the playback thread never sees play with loading held.
        loadControl.setPlaying(true);
        LogUtils.debug(">>>>>>>>>>>播放mErrorSource:" + errorSource,"mErrorPosition:"+errorPosition);
        // A recorded failure is prepared again at its saved position before play is requested, so
        // playback resumes where it broke off.
        if(!TextUtils.isEmpty(errorSource)){
            setDataSourceAndSeek(errorSource, errorPosition);
        }
        // If playback is already wanted, nothing more happens, so focus is not requested twice and
        // the timer is not restarted.
        if (player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(true);
            timer.stop();
            timer.start(0, 200, tickCallback);
            AudioFocusManager.getInstance(YLYKApplication.getInstance()).requestFocus();
            if (listener != null) {
                listener.onPlayStatusChange(true);
            }
        }
    }

    /**
     * Positions and durations are in milliseconds; callbacks come from the player listener, from
     * timer ticks and from the public methods that change state.
     */
    public interface AudioPlayerListener {
        void onError(ExoPlaybackException error);

        void onCompletion();

        /**
         * fromSeek is true when the call comes from seekTo and false when it comes from a tick.
         */
        void onProgress(int progress, boolean fromSeek);

        void onBufferedProgress(int progress);

        void onDuration(int duration);

        void onLoading(boolean isLoading);

        void onPlayStatusChange(boolean isPlay);
    }
}

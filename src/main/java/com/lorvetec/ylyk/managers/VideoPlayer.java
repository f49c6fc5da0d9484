/*
 * Plays video through one ExoPlayer owned by an enum singleton, using the same kind of
 * AES-encrypted disk cache as AudioPlayer with the directory from FilePaths.videoCacheDir. A
 * screen attaches a TextureView, a VideoPlayerListener and optionally a VideoListener, then calls
 * setDataSource and play; release detaches all three and keeps the player for the next user. While
 * playback is wanted, a timer calls updateProgress to report play progress, buffered progress and
 * loading changes. A connection failure sets connectFailed, which suppresses play-status callbacks
 * until the next setDataSource.
 */
package com.lorvetec.ylyk.managers;

import android.net.Uri;
import android.view.TextureView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer.Builder;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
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
import com.google.android.exoplayer2.video.VideoListener;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.utils.IntervalTimer;

import java.io.File;

import org.brtc.R;

public enum VideoPlayer {
    /**
     * Built on first access, which needs the application object from
     * YLYKApplication.getInstance().
     */
    INSTANCE;
    private final SimpleExoPlayer player;
    private final ProgressiveMediaSource.Factory mediaSourceFactory;

    VideoPlayer() {
        final DefaultDataSourceFactory upstreamFactory =
                new DefaultDataSourceFactory(YLYKApplication.getInstance(),
                        Util.getUserAgent(YLYKApplication.getInstance(),
                                YLYKApplication.getInstance().getString(R.string.app_name)));
        File file = new File(FilePaths.videoCacheDir);
        // Uses the same 524,288,000-byte least-recently-used limit as the audio cache.
        SimpleCache simpleCache = new SimpleCache(file, new LeastRecentlyUsedCacheEvictor(512 * 1024 * 1000));

        DataSource.Factory upstreamDecryptFactory = new DataSource.Factory() {
            @Override
            public DataSource createDataSource() {
                // Used below as the cache-read factory, so cached bytes are decrypted on read.
                AesCipherDataSource aesCipherDataSource = new AesCipherDataSource(AppConfig.aesKey.getBytes(), upstreamFactory.createDataSource());
                return aesCipherDataSource;
            }
        };
        DataSink.Factory cacheWriteDataSinkFactory = new DataSink.Factory() {
            @Override
            public DataSink createDataSink() {
                byte[] secretKey = AppConfig.aesKey.getBytes();
                // Cache writes are AES-encrypted first; file fragments are capped at 536,870,912
                // bytes, with a 1 MiB scratch buffer.
                return new AesCipherDataSink(secretKey, new CacheDataSink(simpleCache, 512 * 1024 * 1024), new byte[1024 * 1024]);
            }
        };
        CacheDataSourceFactory cacheDataSourceFactory =
                new CacheDataSourceFactory(simpleCache,upstreamFactory,upstreamDecryptFactory,cacheWriteDataSinkFactory,0,null);
        mediaSourceFactory = new ProgressiveMediaSource.Factory(cacheDataSourceFactory);

        // Built with setEnabled(false) and not kept as a field, unlike AudioPlayer, which holds
        // its BufferLoadControl and toggles setPlaying.
        BufferLoadControl.LoadControlBuilder loadControlBuilder = new BufferLoadControl.LoadControlBuilder().setEnabled(false);
        DefaultTrackSelector mDefaultTrackSelector = new DefaultTrackSelector();
        player = new Builder(YLYKApplication.getInstance(), new DefaultRenderersFactory(YLYKApplication.getInstance())).setTrackSelector(mDefaultTrackSelector).setLoadControl(loadControlBuilder.build()).build();
        player.setPlayWhenReady(false);
        // Video fills the surface and is cropped rather than letterboxed.
        player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                long duration = player.getDuration();
                // Unlike AudioPlayer, duration is stored only when a listener is set, and
                // onStarted fires every time READY is reached with playWhenReady true, including
                // after a seek.
                if (playbackState == Player.STATE_READY) { // 准备就绪
                    if (listener != null) {
                        if (duration > 0) {
                            listener.onDuration((int) duration);
                            VideoPlayer.this.duration = (int) duration;
                        }

                        if (playWhenReady) { // 没有暂停，就回调开始播放事件
                            listener.onStarted();
                        }
                    }
                }

                // At the end of the video, the listener receives the player, then playback is
                // rewound to 0 and paused; with no listener, the player stays at the end.
                if (playbackState == Player.STATE_ENDED && listener != null) {
                    listener.onCompletion(player);
                    player.seekTo(0); // 回到开头并暂停
                    player.setPlayWhenReady(false);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException e) {
                timer.stop();
                // Only errors whose message contains this text count as a connection failure; the
                // URL and position are recorded, and source is cleared so the same URL can be
                // prepared again.
                if(e.getMessage().contains("Unable to connect to")){
                    errorPosition = (int) player.getContentPosition();
                    errorSource = source;
                    source = "";
                    connectFailed = true;
                }
                // onError carries no exception, and unlike AudioPlayer, playback is not paused
                // here.
                if (listener != null) {
                    listener.onError();
                }
            }
        });
    }

    private VideoPlayerListener listener;
    private int duration = 0;
    private String source = "";
    private boolean loading = false;
    /**
     * Set on a connection failure and cleared by setDataSource; while it is set, pause and play
     * send no onPlayStatusChange.
     */
    private boolean connectFailed = false; // 链接失败
    private boolean bufferComplete = false; // 是否已经缓存完毕
    private int lastPosition = 0; // 听课时播放进度

    private IntervalTimer timer = new IntervalTimer();
    private float speed = 1.0f;
    private IntervalTimer.TickListener tickCallback = this::onTick;

    private String errorSource = "";
    private int errorPosition = 0;


    private void onTick(long duration) {
        updateProgress();
    }

    private void updateProgress() {
        int position = (int) player.getContentPosition();
        // Unchanged positions are skipped entirely, so nothing, including loading, is reported
        // until the position moves.
        if (listener == null || lastPosition == position || position < 0) {
            return;
        }
        listener.onPlayProgress(position);
        int bufferedPosition = (int) player.getContentBufferedPosition();

        if (!bufferComplete) {
            listener.onBufferedProgress(bufferedPosition);
            // Buffered progress stops once it equals a known duration; setDataSource clears the
            // flag.
            bufferComplete = bufferedPosition == duration && duration != 0;
        }

        // Uses lastPosition from the previous tick, because that field is updated only at the end.
        // For example, previous 20000, buffered 20000, playing, not fully buffered and duration
        // 60000 gives loading true.
        boolean isLoading = player.getPlayWhenReady() && !bufferComplete && lastPosition >= bufferedPosition && lastPosition != duration;
        if (loading != isLoading) {
            listener.onLoading(isLoading);
            loading = isLoading;
        }

        lastPosition = position;
    }

    public int getDuration() {
        // Read from the player on every call, unlike the duration field, which is set only on
        // READY.
        return (int) player.getDuration();
    }

    public int getPosition() {
        return (int) player.getContentPosition();
    }

    public String getSource() {
        return source;
    }

    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    public void stopTimer() {
        timer.stop();
    }

    public void pause() {
        timer.stop();
        if (player != null) {
            player.setPlayWhenReady(false);
            // After a connection failure, the pause is applied but not reported.
            if (!connectFailed) {
                if (listener != null) {
                    listener.onPlayStatusChange(false);
                }
            }
        }
    }

    public void setListener(VideoPlayerListener l) {
        if (listener != null) {
            listener = null;
        }
        listener = l;
    }

    /**
     * Unlike AudioPlayer.seekTo, no position is reported here; ticks are restarted only while
     * playback is wanted.
     */
    public void seekTo(long milliSeconds) {
        player.seekTo(milliSeconds);
        if (player.getPlayWhenReady()) {
            timer.stop();
            timer.start(0, 200, tickCallback);
        }
    }

    public void setDataSource(String url) {
        // Cleared on every call, even for the current URL.
        connectFailed = false;
        // url must not be null; the same URL keeps the prepared source and sends no
        // onSourceChanged.
        if (url.equals(source)) {
            return;
        }
        source = url;

        bufferComplete = false;
        ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(Uri.parse(url));
        player.prepare(mediaSource);
        // onSourceChanged follows only when a new source was prepared.
        if (listener != null) {
            listener.onSourceChanged();
        }
    }

    private VideoListener videoListener;
    /**
     * Passing null detaches the surface, as release does.
     */
    public void setVideoView(TextureView videoView) {
        player.setVideoTextureView(videoView);
    }

    public void setVideoListener(VideoListener listener){
        if (videoListener != null) {
            player.removeVideoListener(videoListener);
        }
        videoListener = listener;
        // Each call replaces the previous listener on the player; release() removes the current one.
        player.addVideoListener(listener);
    }
    public void play() {
        MediaPlayManager mediaPlayManager = MediaPlayManager.INSTANCE;
        // If MediaPlayManager reports playing, its timers are stopped before video starts; pause
        // is not called on it here.
        if(mediaPlayManager.isPlaying()){
            mediaPlayManager.stopTimers();
        }
        // Acts only when playback is not already wanted; it then restarts ticks and requests audio
        // focus.
        if (player != null && !player.getPlayWhenReady()) {
            player.setPlayWhenReady(true);
            timer.stop();
            timer.start(0, 200, tickCallback);
            AudioFocusManager.getInstance(YLYKApplication.getInstance()).requestFocus();
            if (!connectFailed && listener != null) {
                listener.onPlayStatusChange(true);
            }
        }
    }
    /**
     * Detaches the listener, the surface and the video listener, but does not release the player
     * or its prepared source, since the singleton is reused.
     */
    public void release(){
        listener = null;
        player.setVideoTextureView(null);
        if(videoListener!=null){
            player.removeVideoListener(videoListener);
            videoListener = null;
        }
    }
    /**
     * Positions and durations are in milliseconds; onCompletion receives the player before it is
     * rewound and paused.
     */
    public interface VideoPlayerListener {
        void onSourceChanged();

        void onCompletion(SimpleExoPlayer player);

        void onLoading(boolean isLoading);

        void onError();

        void onPlayProgress(int progress);

        void onStarted();

        void onBufferedProgress(int progress);

        void onDuration(int duration);

        void onPlayStatusChange(boolean isPlay);
    }

}

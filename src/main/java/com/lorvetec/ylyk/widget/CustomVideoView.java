/*
 * Shows one lesson video inside a card, drives the shared VideoPlayer.INSTANCE and reflects the
 * player's callbacks in an overlay. Call setData first: it stores the bean and loads the cover. If
 * the shared player already holds this bean's source, it restores position, duration and play
 * state; otherwise it pauses the player and shows the idle overlay. A click on a play button
 * passes purchase, login and network checks before startPlayback makes this view the player's
 * listener and surface. Every overlay state goes through setMode, and a thumb drag on the seek bar
 * freezes it. Fullscreen moves the inflated layout between this view and the activity's content
 * container.
 */
package com.lorvetec.ylyk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.baijiayun.blive.R;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.video.VideoListener;
import com.lorvetec.ylyk.beans.Leson.ExplainDetailBean;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.managers.NetworkType;
import com.lorvetec.ylyk.managers.VideoPlayer;
import com.lorvetec.ylyk.utils.ActivityUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DesCipher;
import com.lorvetec.ylyk.utils.KeyboardPaddingUtils;
import com.lorvetec.ylyk.utils.NetworkUtils2;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;

public class CustomVideoView extends FrameLayout implements VideoPlayer.VideoPlayerListener, CustomSeekBar.ThumbListener {

    /**
     * Overlay states handed to setMode; the value stored in mode also decides what
     * onPlayStatusChange and onThumbUp do.
     */
    private static final int PLAY_MODE_PLAY = 1;
    private static final int PLAY_MODE_BUFFERING = 2;
    private static final int PLAY_MODE_PAUSE = 3;
    private static final int PLAY_MODE_INIT = 4;
    private static final int PLAY_MODE_COMPLETED = 5;
    private static final int PLAY_MODE_IDLE = 0;
    private static final int PLAY_MODE_ERROR = 6;
    private static final int PLAY_MODE_FREE_NETWORK = 7;

    /**
     * Values held in screenMode and passed to OnScreenModeChangeListener; they do not overlap the
     * PLAY_MODE values.
     */
    private static final int MODE_FULL = 9;
    private static final int MODE_NORMAL = 8;

    @BindView(R.id.ctv_video)
    CustomTextureView ctvVideo;
    @BindView(R.id.ll_play)
    LinearLayout llPlay;
    @BindView(R.id.lav_loading)
    LottieAnimationView lavLoading;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.iv_play_small)
    ImageView ivPlaySmall;
    @BindView(R.id.tv_button)
    TextView tvButton;
    @BindView(R.id.rl_message)
    RelativeLayout rlMessage;
    @BindView(R.id.rl_ctrl)
    RelativeLayout rlCtrl;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.tv_current_position)
    TextView tvCurrentPosition;
    @BindView(R.id.csb_video)
    CustomSeekBar csbVideo;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.iv_change)
    ImageView ivChange;
    @BindView(R.id.ll_ctrl)
    LinearLayout llCtrl;
    @BindView(R.id.cv_video)
    CardView cvVideo;
    @BindView(R.id.iv_cover)
    CustomImageView ivCover;
    @BindView(R.id.iv_big_video_play)
    ImageView ivBigVideoPlay;
    @BindView(R.id.ll_button)
    LinearLayout llButton;

    /**
     * The constructor context, used again for the fullscreen activity lookup, for toasts and for
     * Glide.
     */
    private Context context;
    /**
     * Tracks whether the shared player is playing; it decides what a tap on the video or on the
     * small play button does.
     */
    private boolean playing;
    /**
     * The inflated content; fullscreen re-parents this view, not the CustomVideoView itself.
     */
    private View layoutView;

    /**
     * Set by setData; setupPlayer, playerSource and the click checks all read it, so setData must
     * run before them.
     */
    private ExplainDetailBean explainBean;

    /**
     * True between onThumbDown and onThumbUp; while it is set, setMode ignores every request.
     */
    private boolean thumbDragging;
    private int screenMode = MODE_NORMAL;
    private int mode = 8;

    /**
     * Reports back to the host each fullscreen enter or exit and each play tap made while no user
     * is logged in.
     */
    public interface OnScreenModeChangeListener {
        void onScreenModeChanged(View view, int screenMode);

        void onPlayClicked(View view);
    }

    // Hides the controls two seconds after being started
    CountDownTimer hideControlsTimer = new CountDownTimer(2000, 2000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            rlCtrl.setVisibility(GONE);
        }
    };

    /**
     * May stay null; every use checks for null first.
     */
    private OnScreenModeChangeListener screenModeListener;

    public CustomVideoView(@NonNull Context context) {
        this(context, null);
    }

    public CustomVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CustomVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {
        requestDisallowInterceptTouchEvent(true);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching so it can be added below with MATCH_PARENT params and later
        // moved to the activity for fullscreen.
        layoutView = inflater.inflate(2131558680, this, false);
        // Binds the @BindView fields and the onViewClicked handler to the inflated layout; no view
        // field can be used before this line.
        ButterKnife.bind(this, layoutView);
        LayoutParams lp=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(layoutView,lp);
        cvVideo.setCardBackgroundColor(getResources().getColor(R.color.black));
        // Registers this view for thumb down, move and up events from the seek bar.
        csbVideo.setOnProgressChangedListener(this);

    }

    /**
     * Shows the loading state first, then attaches the source, surface and listener to the shared
     * player and calls play; playing is set to true at once and onPlayStatusChange later
     * overwrites it with the player's report.
     */
    private void startPlayback() {
        setMode(PLAY_MODE_INIT);
        setupPlayer();
        VideoPlayer.INSTANCE.play();
        playing = true;
    }

    /**
     * Applies one overlay state by setting the visibility of the control bar, cover, loading
     * animation, message box and big play area. The hide timer is cancelled first, so only PLAY
     * and BUFFERING leave it running.
     */
    private void setMode(int _mode) {
        // A state change during a thumb drag is dropped, not queued, so mode keeps its pre-drag
        // value until the next call.
        if (thumbDragging) {
            return;
        }
        this.hideControlsTimer.cancel();
        mode = _mode;
        switch (mode) {
            case PLAY_MODE_IDLE:
            case PLAY_MODE_COMPLETED:
                rlCtrl.setVisibility(VISIBLE);
                ivCover.setVisibility(VISIBLE);
                llPlay.setVisibility(VISIBLE);
                llCtrl.setVisibility(INVISIBLE);
                lavLoading.setVisibility(INVISIBLE);
                rlMessage.setVisibility(INVISIBLE);
                break;
            case PLAY_MODE_INIT:
                // The cover is shown only while the player's position is 0 or less; from a later
                // position the cover keeps the visibility it already had.
                if (VideoPlayer.INSTANCE.getPosition() <= 0) {
                    ivCover.setVisibility(VISIBLE);
                }
                lavLoading.setVisibility(VISIBLE);
                rlCtrl.setVisibility(VISIBLE);
                llCtrl.setVisibility(INVISIBLE);
                rlMessage.setVisibility(INVISIBLE);
                llPlay.setVisibility(INVISIBLE);

                break;
            // rlCtrl is not made visible here, so the bar shows only if the previous state left
            // the container visible, and the timer removes it after two seconds.
            case PLAY_MODE_PLAY:
                ivCover.setVisibility(GONE);
                lavLoading.setVisibility(GONE);
                llCtrl.setVisibility(VISIBLE);
                llPlay.setVisibility(INVISIBLE);
                ivVideoPlay.setImageResource(2131623993);
                this.hideControlsTimer.cancel();
                this.hideControlsTimer.start();
                break;
            // Reached from a tap on the video while playing; it shows the bar with the same icon
            // as PLAY and restarts the two-second countdown, so repeated taps keep the controls
            // up.
            case PLAY_MODE_BUFFERING:
                rlCtrl.setVisibility(VISIBLE);
                llCtrl.setVisibility(VISIBLE);
                ivVideoPlay.setImageResource(2131623993);
                this.hideControlsTimer.start();
                ivCover.setVisibility(INVISIBLE);
                lavLoading.setVisibility(INVISIBLE);
                rlMessage.setVisibility(INVISIBLE);
                llPlay.setVisibility(INVISIBLE);

                break;
            // The hide timer stays cancelled here, so a paused video keeps its controls on screen.
            case PLAY_MODE_PAUSE:
                rlCtrl.setVisibility(VISIBLE);
                llCtrl.setVisibility(VISIBLE);
                ivVideoPlay.setImageResource(2131623994);
                ivCover.setVisibility(INVISIBLE);
                lavLoading.setVisibility(INVISIBLE);
                rlMessage.setVisibility(INVISIBLE);
                llPlay.setVisibility(INVISIBLE);
                break;
            // The message box's button (ll_button) becomes a retry, because its click calls
            // startPlayback.
            case PLAY_MODE_ERROR:
                rlCtrl.setVisibility(VISIBLE);
                ivCover.setVisibility(VISIBLE);
                rlMessage.setVisibility(VISIBLE);
                tvMessage.setText("加载失败，请检查网络");
                tvButton.setText("点击重试");
                ivPlaySmall.setVisibility(GONE);
                llCtrl.setVisibility(INVISIBLE);
                lavLoading.setVisibility(INVISIBLE);
                llPlay.setVisibility(INVISIBLE);
                break;
            // Shown when the network is neither absent nor Wi-Fi; the user confirms through
            // ll_button, whose handler starts playback without checking the network again.
            case PLAY_MODE_FREE_NETWORK:
                rlCtrl.setVisibility(VISIBLE);
                ivCover.setVisibility(VISIBLE);
                rlMessage.setVisibility(VISIBLE);
                tvMessage.setText("确定使用流量播放视频？");
                tvButton.setText("使用流量播放");
                ivPlaySmall.setVisibility(VISIBLE);
                llCtrl.setVisibility(INVISIBLE);
                lavLoading.setVisibility(INVISIBLE);
                llPlay.setVisibility(INVISIBLE);
                break;
        }
    }

    /**
     * The player is shared, so when a different source is loaded this view falls back to the
     * completed overlay with the cover and the big play button.
     */
    @Override
    public void onSourceChanged() {
        if (!VideoPlayer.INSTANCE.getSource().equals(playerSource())) {
            setMode(PLAY_MODE_COMPLETED);
        }
    }

    /**
     * playing is cleared, so the next tap on the small button calls play rather than pause.
     */
    @Override
    public void onCompletion(SimpleExoPlayer mediaPlayer) {
        setMode(PLAY_MODE_COMPLETED);
        playing = false;
    }

    @Override
    public void onStarted() {
        setMode(PLAY_MODE_PLAY);
    }

    /**
     * Moves the layout into the activity's android.R.id.content container, switches to landscape,
     * enlarges the control bar and squares the card corners; a call made while already in
     * fullscreen is ignored.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void enterFullscreen(Context context) {
        if (screenMode == MODE_FULL) {
            return;
        }
        screenMode = MODE_FULL;
        ActivityUtils.setFullScreen(context);
        ActivityUtils.getActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup decorView = ActivityUtils.getActivity(context).findViewById(android.R.id.content);
        // The layout must leave this parent before it can be added to another, because a View can
        // have only one parent.
        removeView(layoutView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        decorView.addView(layoutView, lp);
        KeyboardPaddingUtils.setHeight(llCtrl, DensityUtils.dp2px(60));
        KeyboardPaddingUtils.setWidth(tvCurrentPosition, DensityUtils.dp2px(48));
        KeyboardPaddingUtils.setSize(ivVideoPlay, DensityUtils.dp2px(48), DensityUtils.dp2px(48));
        KeyboardPaddingUtils.setMarginLeft(ivVideoPlay, DensityUtils.dp2px(12));
        tvCurrentPosition.setTextSize(14);
        tvDuration.setTextSize(14);
        ivChange.setImageResource(2131624212);
        KeyboardPaddingUtils.setSize(ivChange, DensityUtils.dp2px(40), DensityUtils.dp2px(40));
        KeyboardPaddingUtils.setMarginRight(ivChange, DensityUtils.dp2px(16));
        cvVideo.setRadius(0);
        lavLoading.setPadding(0, DensityUtils.dp2px(133), 0, DensityUtils.dp2px(193));


        // Called after the layout switch, with MODE_FULL.
        if (screenModeListener != null) {
            screenModeListener.onScreenModeChanged(this, screenMode);
        }
    }

    /**
     * Reverses enterFullscreen: portrait orientation, layout moved back under this view and
     * compact sizes restored; a call made while already in normal mode is ignored.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void exitFullscreen() {
        if (screenMode == MODE_NORMAL) {
            return;
        }
        screenMode = MODE_NORMAL;
        ActivityUtils.clearFullScreen(context);
        ActivityUtils.getActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ViewGroup decorView = ActivityUtils.getActivity(context).findViewById(android.R.id.content);
        decorView.removeView(layoutView);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(layoutView, lp);

        // Unlike enterFullscreen, the compact sizes, icon and 8 dp corner radius are applied in a
        // runnable 100 ms after the layout is re-added, so for that moment the bar keeps its
        // fullscreen sizes.
        llCtrl.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardPaddingUtils.setHeight(llCtrl, DensityUtils.dp2px(40));
                KeyboardPaddingUtils.setWidth(tvCurrentPosition, DensityUtils.dp2px(35));
                KeyboardPaddingUtils.setSize(ivVideoPlay, DensityUtils.dp2px(40), DensityUtils.dp2px(40));
                KeyboardPaddingUtils.setMarginLeft(ivVideoPlay, DensityUtils.dp2px(0));
                // Explicit dip units here, while enterFullscreen passes 14 to the one-argument
                // setTextSize, which uses sp.
                tvCurrentPosition.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                tvDuration.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                ivChange.setImageResource(2131624277);
                KeyboardPaddingUtils.setSize(ivChange, DensityUtils.dp2px(32), DensityUtils.dp2px(32));
                KeyboardPaddingUtils.setMarginRight(ivChange, DensityUtils.dp2px(0));
                cvVideo.setRadius(DensityUtils.dp2px(8));
                lavLoading.setPadding(DensityUtils.dp2px(147), 0, DensityUtils.dp2px(147), 0);

            }
        }, 100);


        if (screenModeListener != null) {
            screenModeListener.onScreenModeChanged(this, screenMode);
        }
    }

    public int getCurrentScreenMode() {
        return screenMode;
    }

    /**
     * Each call installs this view's video listener, data source, surface and callback listener on
     * the shared player, so the view that called it last receives the player's events.
     */
    public void setupPlayer() {
        VideoPlayer.INSTANCE.setVideoListener(new VideoListener() {

            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                ctvVideo.setVideoSize(width, height);
            }

            @Override
            public void onRenderedFirstFrame() {
                VideoListener.super.onRenderedFirstFrame();
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                VideoListener.super.onSurfaceSizeChanged(width, height);
            }
        });
        // If decoding the encrypted content throws, the raw content string is used as the source
        // instead.
        try {
            if (explainBean.isEncrypted())
                VideoPlayer.INSTANCE.setDataSource(DesCipher.decryptWithKey(explainBean.getArticleContent(), AppConfig.key));
            else
                VideoPlayer.INSTANCE.setDataSource(explainBean.getArticleContent());
        } catch (Exception e) {
            VideoPlayer.INSTANCE.setDataSource(explainBean.getArticleContent());
        }
        VideoPlayer.INSTANCE.setVideoView(ctvVideo);
        VideoPlayer.INSTANCE.setListener(this);
    }

    /**
     * Must return the same string that setupPlayer passed to setDataSource, because setData and
     * onSourceChanged compare it with the player's source through equals. A decryption that throws
     * falls back to the raw content here too.
     */
    private String playerSource() {
        try {
            if (explainBean.isEncrypted())
                return DesCipher.decryptWithKey(explainBean.getArticleContent(), AppConfig.key);
        } catch (Exception e) {
        }
        return explainBean.getArticleContent();
    }

    @Override
    public void onBufferedProgress(int percent) {
        csbVideo.setSecondProgress(percent);
    }

    /**
     * Sets the seek bar range to the duration, so onPlayProgress values and thumb positions use
     * the same units; with a duration of 90000, a thumb at 45000 seeks to the middle.
     */
    @Override
    public void onDuration(int duration) {
        csbVideo.setMax(duration);
        tvDuration.setText(TimeUtils.formatTime(duration));
    }

    @Override
    public void onError() {
        setMode(PLAY_MODE_ERROR);
    }

    /**
     * Loading shows the spinner state; when loading ends, the overlay follows the player's real
     * play flag rather than assuming playback.
     */
    @Override
    public void onLoading(boolean value) {
        if (value) {
            setMode(PLAY_MODE_INIT);
        } else {
            if (VideoPlayer.INSTANCE.isPlaying()) {
                setMode(PLAY_MODE_PLAY);
            } else {
                setMode(PLAY_MODE_PAUSE);
            }
        }
    }

    @Override
    public void onPlayProgress(int progress) {
        tvCurrentPosition.setText(TimeUtils.formatTime(progress));
        csbVideo.setProgress(progress);
    }

    /**
     * In INIT the flag is recorded but the spinner stays, and onStarted or the end of loading
     * switches to PLAY; any report that playback stopped shows PAUSE.
     */
    @Override
    public void onPlayStatusChange(boolean isPlaying) {
        playing = isPlaying;
        if (isPlaying) {
            if (mode != PLAY_MODE_INIT) {
                setMode(PLAY_MODE_PLAY);
            }
        } else {
            setMode(PLAY_MODE_PAUSE);
        }
    }

    /**
     * Cancels the hide timer and calls the player's stopTimer before the drag; the flag set here
     * also freezes setMode.
     */
    @Override
    public void onThumbDown(View thumb) {
        hideControlsTimer.cancel();
        thumbDragging = true;
        VideoPlayer.INSTANCE.stopTimer();

    }

    /**
     * Seeks on every move, so the video follows the thumb during the drag.
     */
    @Override
    public void onThumbMove(View thumb, int progress) {
        VideoPlayer.INSTANCE.seekTo(progress);

    }

    /**
     * Clears the drag flag first. The countdown restarts only if mode was PLAY before the drag,
     * because setMode ignored changes made during it. A final seek goes to the release position.
     */
    @Override
    public void onThumbUp(View thumb, int progress) {
        thumbDragging = false;
        if (mode == PLAY_MODE_PLAY) {
            hideControlsTimer.start();
        }
        VideoPlayer.INSTANCE.seekTo(progress);
    }

    /**
     * One handler for the five bound clickable views, chosen by view id.
     */
    @OnClick({R.id.iv_big_video_play, R.id.ll_button, R.id.ctv_video, R.id.iv_video_play, R.id.iv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checks run in order: purchase lock shows a toast; a missing login goes to the
            // listener, and nothing happens if none is set; no network shows the error overlay;
            // Wi-Fi plays at once, and any other network type asks for confirmation.
            case R.id.iv_big_video_play:
                if (explainBean.isPlayerLocked()) {
                    ToastUtils2.showToast(context,"未购买该课程");
                    return;
                }
                if (!UserSession.isLogin()) {
                    if (screenModeListener != null) {
                        screenModeListener.onPlayClicked(ivBigVideoPlay);
                    }
                    return;
                }
                if (NetworkUtils2.getNetworkType() == NetworkType.NETWORK_NO) {
                    setMode(PLAY_MODE_ERROR);
                    return;
                }
                if (NetworkUtils2.getNetworkType() == NetworkType.NETWORK_WIFI) {
                    startPlayback();
                } else {
                    setMode(PLAY_MODE_FREE_NETWORK);
                }
                break;
            // Serves as both the retry button and the mobile-data confirm button; it repeats the
            // lock and login checks but skips the network check.
            case R.id.ll_button:
                if (explainBean.isPlayerLocked()) {
                    ToastUtils2.showToast(context,"未购买该课程");
                    return;
                }
                if (!UserSession.isLogin()) {
                    if (screenModeListener != null) {
                        screenModeListener.onPlayClicked(llButton);
                    }
                    return;
                }
                startPlayback();
                break;
            // Tapping the picture while playing brings the control bar back through the BUFFERING
            // state; when not playing, the tap does nothing.
            case R.id.ctv_video:
                if (playing) {
                    setMode(PLAY_MODE_BUFFERING);
                }
                break;
            // Toggles on the playing flag, calling the player and setting the overlay directly
            // instead of waiting for onPlayStatusChange.
            case R.id.iv_video_play:
                if (playing) {
                    VideoPlayer.INSTANCE.pause();
                    setMode(PLAY_MODE_PAUSE);
                } else {
                    VideoPlayer.INSTANCE.play();
                    setMode(PLAY_MODE_PLAY);
                }
                break;
            case R.id.iv_change:
                if (screenMode == MODE_NORMAL) {
                    enterFullscreen(context);
                } else {
                    exitFullscreen();
                }
                break;
        }
    }

    /**
     * Both branches call setupPlayer, so binding a bean always takes over the shared player's
     * listener and surface.
     */
    public void setData(ExplainDetailBean bean) {
        this.explainBean = bean;

        // The cover is requested at the 327×184 dp box divided by 1.2; if dp2px(327) returned 981,
        // the width would be (int) 817.5 = 817. The same drawable is used while loading and on
        // failure.
        Glide.with(context).load(bean.getExtendInfo())
                .error(2131624259)
                .placeholder(2131624259)
                .override((int) (DensityUtils.dp2px(327) / 1.2F), (int) (DensityUtils.dp2px(184) / 1.2F))
                .into(ivCover);
        if (!explainBean.isEncrypted()) {
            ivBigVideoPlay.setImageResource(2131624174);
            ivBigVideoPlay.setPadding(DensityUtils.dp2px(12), DensityUtils.dp2px(12), DensityUtils.dp2px(12), DensityUtils.dp2px(12));
        }
        // Same source, so the player keeps its position and the overlay is rebuilt from it:
        // playing maps to PLAY, a stopped position above 0 to PAUSE, and position 0 to COMPLETED,
        // which shows the big play button.
        if (playerSource().equals(VideoPlayer.INSTANCE.getSource())) {
            setupPlayer();
            tvCurrentPosition.setText(TimeUtils.formatTime(VideoPlayer.INSTANCE.getPosition()));
            csbVideo.setProgress(VideoPlayer.INSTANCE.getPosition());
            csbVideo.setMax(VideoPlayer.INSTANCE.getDuration());
            tvDuration.setText(TimeUtils.formatTime(VideoPlayer.INSTANCE.getDuration()));
            playing = VideoPlayer.INSTANCE.isPlaying();
            if (playing) {
                setMode(PLAY_MODE_PLAY);
            } else {
                if (VideoPlayer.INSTANCE.getPosition() > 0) {
                    setMode(PLAY_MODE_PAUSE);
                } else {
                    setMode(PLAY_MODE_COMPLETED);
                }
            }
        } else {
            // Different source: the data source is replaced, the player is paused if it was
            // running, and the idle overlay is shown.
            setupPlayer();
            if (VideoPlayer.INSTANCE.isPlaying()){
                VideoPlayer.INSTANCE.pause();
            }
            setMode(PLAY_MODE_IDLE);
        }
    }

    /**
     * Null is accepted; each place that uses the listener checks for it.
     */
    public void setOnScreenModeChangeListener(OnScreenModeChangeListener _screenModeListener) {
        this.screenModeListener = _screenModeListener;
    }
}

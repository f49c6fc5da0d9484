/*
 * Plays on-demand and live video in a layout that switches between a window controller and a
 * full-screen controller, and turns playback progress into study records. startPlay picks a route
 * from the model: a play-info protocol request when a video id is set, otherwise an RTMP or FLV
 * URL for the live player, or any other URL for the on-demand player. Both players report back
 * through the onPlayEvent callbacks, which drive changePlayState and onProgressChanged. Those two
 * methods share the record counters, the open user action and the list of finished actions, which
 * uploadLearnRecord either caches locally or uploads and clears. User actions from both
 * controllers arrive through one callback object, and every display update is sent to both
 * controllers so they stay in step.
 */
package com.lorvetec.ylyk.widget.txPlayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.liteav.demo.play.R;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.bean.TCVideoQuality;
import com.tencent.liteav.demo.play.controller.IControllerCallback;
import com.tencent.liteav.demo.play.net.TCLogReport;
import com.tencent.liteav.demo.play.protocol.IPlayInfoProtocol;
import com.tencent.liteav.demo.play.protocol.IPlayInfoRequestCallback;
import com.tencent.liteav.demo.play.protocol.TCPlayInfoParams;
import com.tencent.liteav.demo.play.protocol.TCPlayInfoProtocolV2;
import com.tencent.liteav.demo.play.protocol.TCPlayInfoProtocolV4;
import com.tencent.liteav.demo.play.utils.TCImageUtil;
import com.tencent.liteav.demo.play.utils.TCNetWatcher;
import com.tencent.liteav.demo.play.utils.TCUrlUtil;
import com.tencent.liteav.demo.play.utils.TCVideoQualityUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.Leson.UploadLearnRecordBean;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.beans.SubtitleBean;
import com.lorvetec.ylyk.beans.db.LessonRecordBean;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.managers.AudioFocusManager;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayPresenter;
import com.lorvetec.ylyk.module.courseVideoPlay.ActionCallback;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements both listener interfaces so this one object receives events from whichever player is
 * active; stopPlayers detaches it as listener and the start methods attach it again.
 */
public class SuperPlayerView extends RelativeLayout implements ITXVodPlayListener, ITXLivePlayListener {

    // 播放模式
    private static final int MODE_WINDOW = 1;
    private static final int MODE_FULLSCREEN = 2;
    private static final int MODE_FLOAT = 3;

    // 播放类型
    private static final int PLAY_TYPE_VOD = 1;
    private static final int PLAY_TYPE_LIVE = 2;
    private static final int PLAY_TYPE_LIVE_SHIFT = 3;

    // 播放状态
    private static final int PLAY_STATE_PLAY = 1;
    private static final int PLAY_STATE_PAUSE = 2;
    private static final int PLAY_STATE_LOADING = 3;
    private static final int PLAY_STATE_FINISH = 4;
    private static final int PLAY_STATE_ERROR = 5;

    // 媒体类型
    private static final int MEDIA_TYPE_VOD = 4;
    private static final int MEDIA_TYPE_LIVE = 5;

    /**
     * Set when hardware decoding is toggled during on-demand play; the next 2003 event consumes it
     * to seek back to resumeSeekPosition, which holds whole seconds from getCurrentPlaybackTime.
     */
    private boolean needSeekAfterDecodeSwitch;
    private int resumeSeekPosition;
    /**
     * Inflated only to find the video view and the two controllers, which are then moved into this
     * layout; it remains the anchor view for the snapshot popup.
     */
    private ViewGroup rootView;
    private TXCloudVideoView videoView;
    private TCControllerWindow windowController;
    private TCControllerFullScreen fullScreenController;
    /**
     * Built after the first layout pass as a MATCH_PARENT instance of whatever LayoutParams class
     * the parent supplied; it stays null if that class has no (int, int) constructor, and
     * full-screen switching then returns early.
     */
    private ViewGroup.LayoutParams fullScreenLayoutParams;
    /**
     * Captured after the first layout pass while in window mode and restored by switchToWindowMode
     * and the return from float mode.
     */
    private ViewGroup.LayoutParams windowLayoutParams;
    private RelativeLayout.LayoutParams windowControllerParams;
    private RelativeLayout.LayoutParams fullScreenControllerParams;

    private TXVodPlayer vodPlayer;
    private TXLivePlayer livePlayer;
    private TXVodPlayConfig vodPlayConfig;
    private TXLivePlayConfig livePlayConfig;

    /**
     * False until the first 2013 event of an adaptive stream selects the last sorted bitrate;
     * startVodPlay clears it for every new URL so each stream gets one automatic choice.
     */
    private boolean bitrateInitialized;
    /**
     * True when the quality list must come from the player's own bitrates; a .m3u8 URL or a
     * protocol without a quality list sets it, and playFromProtocol with a list is the only place
     * that clears it.
     */
    private boolean adaptiveBitrate;
    private LandScapeFullScreenListener fullScreenListener;
    private Context context;
    /**
     * One of the PLAY_TYPE values; it decides whether pause, resume, seek and snapshot go to the
     * on-demand player or the live player.
     */
    private int playType;
    private SuperPlayerModel playerModel;
    private IPlayInfoProtocol playInfoProtocol;
    /**
     * Mirrors the last state passed through changePlayState: true for PLAY and LOADING, false for
     * all others.
     */
    private boolean playing;

    private MediaConfigBean mediaConfig;//上报
    private VideoReportPresenter videoReportPresenter;//上报

    private boolean downloadMode;//是否播放离线视频

    private int playMode = MODE_WINDOW;//播放模式
    private int playState = PLAY_STATE_PLAY;//播放器状态
    /**
     * Counts distinct progress seconds seen while playing in the open user action; divided by
     * playSpeed it gives recordDurationSec.
     */
    private int playTickCount;
    /**
     * Same count, but cacheLearnRecord resets it at each local write, so pendingRecordTicks
     * measures time since the last cache write.
     */
    private int uploadTickCount;
    private int recordDurationSec;//本次记录
    private int pendingRecordTicks;
    /**
     * Highest live progress seen in milliseconds; live progress reports it as the duration so the
     * bar length never shrinks.
     */
    private long maxProgressMs;
    private float playSpeed = 1.0F;
    /**
     * Finished user actions waiting for upload; getAlreadyRecordDuration sums them and a full
     * upload clears the list.
     */
    private List<LessonRecordBean.UserActionBean> userActions = new ArrayList<>();
    private LessonRecordBean.UserActionBean currentAction;
    /**
     * Starts true, so a 2004 start event with no network before any other state change keeps the
     * view in LOADING.
     */
    private boolean wasLoading = true;//是否当前是缓冲状态
    /**
     * The last progress second that was counted as a tick; repeated progress events within the
     * same second are ignored so each second counts once.
     */
    private long lastReportedSecond = 0;
    /**
     * Index of the five-second bucket last incremented, so a bucket counts once each time playback
     * enters it rather than once per second.
     */
    private int lastUploadPointIndex = -1;

    /**
     * -1 means no live session is running; reportPlayback turns the elapsed milliseconds into
     * seconds for the log and resets it to -1.
     */
    private long liveStartTime = -1;
    private long vodStartTime = -1;
    private boolean isPlayingCached;
    /**
     * Read by onSwitchPlayMode, which ignores every mode request while it is true.
     */
    private boolean switchingPlayMode;
    private PlayerType playerType = PlayerType.PLAYER_TYPE_NULL;

    private PlayerViewCallback playerViewCallback;//player view的回调
    private boolean uploadEnabled = true;// 是否需要上报位置
    /**
     * Assigned only true, so the start listener fires once for the life of the view, on the first
     * state change after the listener is set.
     */
    private boolean startCallbackDone;
    private ActionCallback startPlayListener;
    /**
     * Guards seekOnceTo so the saved course position is applied at most once until resetSeekState
     * clears it.
     */
    private boolean seekApplied = false;

    private LivePlayPresenter livePlayPresenter;

    /**
     * Opens a new user action with zeroed counters; with needUpdate it also zeros the per-bucket
     * upload point counts in place, which onProgressChanged and reportPlayback request after each
     * full upload.
     */
    private void resetRecord(boolean needUpdate) {
        recordDurationSec = 0;
        uploadTickCount = 0;
        playTickCount = 0;
        pendingRecordTicks = 0;
        currentAction = null;
        currentAction = new LessonRecordBean.UserActionBean();
        if (needUpdate && mediaConfig != null && mediaConfig.getUploadPointCounts() != null) {
            Arrays.fill(mediaConfig.getUploadPointCounts(), 0);
        }

    }
    /**
     * 播放器的类型
     */
    private enum PlayerType {
        PLAYER_TYPE_NULL,   // 当前播的是空类型（无画面、无音频）
        PLAYER_TYPE_VOD,    // 当前播的是点播类型（有画面、有音频）
        PLAYER_TYPE_LIVE,   // 当前播的是直播类型（有画面、有音频）
    }



    public SuperPlayerView(Context context) {
        this(context, null);
    }
    public SuperPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so initView runs once per instance.
     */
    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Adds hide-navigation and sticky immersive bits to the view's existing system UI flags and
     * makes the window full screen; clearImmersiveFlags removes the same bits and the full-screen
     * window flag.
     */
    protected void setImmersiveFlags(View view, Activity activity) {
        int newUI = view.getSystemUiVisibility();
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            newUI = newUI | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            newUI = newUI | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        view.setSystemUiVisibility(newUI);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    protected void clearImmersiveFlags(View view, Activity activity) {
        int newUI = view.getSystemUiVisibility();
        int currentApiVersion = Build.VERSION.SDK_INT;
        if (currentApiVersion >= Build.VERSION_CODES.JELLY_BEAN) {
            newUI = newUI & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
            newUI = newUI & ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        view.setSystemUiVisibility(newUI);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void initView(Context context) {
        // Any failure while building the view is printed and sent to the crash reporter, leaving
        // the fields it had not reached yet null.
        try {
            this.context = context;
            rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.superplayer_layout_video_view, null);
            videoView = (TXCloudVideoView) rootView.findViewById(R.id.superplayer_tx_cloud_view);
            fullScreenController = (TCControllerFullScreen) rootView.findViewById(R.id.superplayer_controller_large);
            windowController = (TCControllerWindow) rootView.findViewById(R.id.superplayer_controller_small);
            
            windowControllerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fullScreenControllerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fullScreenController.setCallback(controllerCallback);
            windowController.setCallback(controllerCallback);
            removeAllViews();
            // A view can have only one parent, so each child is removed from rootView before it is
            // added to this layout.
            rootView.removeView(videoView);
            rootView.removeView(windowController);
            rootView.removeView(fullScreenController);

            addView(videoView);
            // playMode is MODE_WINDOW at construction, so only the window controller is attached
            // here; the full-screen controller is added later by the mode switch.
            if (playMode == MODE_FULLSCREEN) {
                addView(fullScreenController);
                fullScreenController.hide();
            } else if (playMode == MODE_WINDOW) {
                addView(windowController);
                windowController.hide();
            }

            // The parent assigns layout params only after this view is attached, so they are read
            // on a later pass of the message loop instead of in the constructor.
            post(new Runnable() {
                @Override
                public void run() {
                    if (playMode == MODE_WINDOW) {
                        windowLayoutParams = getLayoutParams();
                    }

                    try {
                        // Reflection builds params of the parent's own class, so the later
                        // setLayoutParams call passes the type that parent expects; the two int
                        // arguments are width and height.
                        Constructor to = getLayoutParams().getClass().getDeclaredConstructor(int.class, int.class);
                        fullScreenLayoutParams = (ViewGroup.LayoutParams) to.newInstance(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            TCLogReport.getInstance().setAppName(context);
            TCLogReport.getInstance().setPackageName(context);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void setOnVideoLandScapeFullScreenPlayListener(LandScapeFullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    /**
     * The same cover goes to both controllers so it stays visible whichever one is attached; the
     * 2013 and 2004 events hide it once playback is ready.
     */
    public void setCover(String coverUrl) {
        windowController.setBackground(coverUrl);
        windowController.showBackground();
        fullScreenController.setBackground(coverUrl);
        fullScreenController.showBackground();
    }

    public IControllerCallback getControllerCallback() {
        return controllerCallback;
    }

    /**
     * Set on both controllers in initView; each handler acts on whichever player playType selects.
     */
    private IControllerCallback controllerCallback = new IControllerCallback() {

        @Override
        public void onBackPressed(int playMode) {
            try {
                switch (playMode) {
                    case MODE_WINDOW:
                        try {
                            // Read from the cache on every press with true as the default, so a
                            // missing key behaves like a landscape video.
                            boolean needLandScape = CacheStore.getValue("key_current_video_need_landscape", Boolean.TRUE).booleanValue();
                            LogUtils.error(">>>>>onBackPressed>>>>>>>>视频是否需要横屏展示needLandScape:" + needLandScape, "playMode:" + playMode);


                            if (needLandScape) {
                                if (playerViewCallback != null) {
                                    playerViewCallback.onClickSmallReturnBtn();
                                }
                            } else {
                                if (AppConfig.debugMode) {
                                    fullScreenListener.onLandScapeFullScreen(false);
                                } else {
                                    if (playerViewCallback != null) {
                                        playerViewCallback.onClickSmallReturnBtn();
                                    }
                                }

                            }
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                        break;
                    case MODE_FULLSCREEN:
                        onSwitchPlayMode(MODE_WINDOW);
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }

        @Override
        public void onSwitchPlayMode(int playMode) {
            try {
                if (SuperPlayerView.this.playMode == playMode) {
                    return;
                }
                if (switchingPlayMode) {
                    return;
                }

                boolean needLandScape = CacheStore.getValue("key_current_video_need_landscape", Boolean.TRUE).booleanValue();
                LogUtils.error(">>>>>>>>onSwitchPlayMode>>>>>视频是否需要横屏展示needLandScape:" + needLandScape);


                if (playMode == MODE_FULLSCREEN) {
                    if (!needLandScape) {
                        if (fullScreenListener == null) {
                            return;
                        } else {
                            if (AppConfig.debugMode) {
                                fullScreenListener.onLandScapeFullScreen(false);
                            } else {
                                fullScreenListener.onLandScapeFullScreen(true);
                            }

                        }
                        return;
                    } else {//需要横屏
                        setImmersiveMode(true);
                    }

                } else {
                    if (!needLandScape) {
                        if (fullScreenListener == null) {
                            return;
                        } else {
                            if (AppConfig.debugMode) {
                                fullScreenListener.onLandScapeFullScreen(false);
                            } else {
                                fullScreenListener.onLandScapeFullScreen(true);
                            }
                        }
                        return;
                    } else {//需要横屏
                        setImmersiveMode(false);
                    }

                }
                // Both controllers are hidden before the swap; if fullScreenLayoutParams is still
                // null the method returns here with both left hidden.
                fullScreenController.hide();
                windowController.hide();
                if (playMode == MODE_FULLSCREEN) {
                    if (fullScreenLayoutParams == null) {
                        return;
                    }
                    if (playerViewCallback != null) {
                        playerViewCallback.onStartFullScreenPlay();
                    }

                    // Only one controller is attached at a time; switchToWindowMode performs the
                    // reverse swap.
                    removeView(windowController);
                    addView(fullScreenController, fullScreenControllerParams);

                    setLayoutParams(fullScreenLayoutParams);

                    setOrientation(1);// 横屏
                } else if (playMode == MODE_WINDOW) {
                    // Returning from float mode relaunches the current activity class and rebinds
                    // the video view to the active player between pause and resume.
                    if (SuperPlayerView.this.playMode == MODE_FLOAT) {
                        // 从悬浮模式回到窗口模式
                        try {
                            Context viewContext = getContext();
                            if (!(viewContext instanceof Activity)) {
                                Toast.makeText(viewContext, "悬浮播放失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent intent = new Intent(getContext(), viewContext.getClass());
                            SuperPlayerView.this.context.startActivity(intent);
                            pausePlayer();
                            if (windowLayoutParams == null) {
                                return;
                            }
                            if (playType == PLAY_TYPE_VOD) {
                                vodPlayer.setPlayerView(videoView);
                            } else {
                                livePlayer.setPlayerView(videoView);
                            }
                            resumePlayer();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (SuperPlayerView.this.playMode == MODE_FULLSCREEN) {
                        if (windowLayoutParams == null) {
                            return;
                        }

                        switchToWindowMode();
                    }
                } else if (playMode == MODE_FLOAT) {
                    //进入悬浮模式
                    if (!SuperPlayerGlobalConfig.getInstance().enableFloatWindow) {
                        return;
                    }
                    // 没有悬浮窗权限，去开启悬浮窗权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!Settings.canDrawOverlays(context)) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            intent.setData(Uri.parse("package:" + context.getPackageName()));
                            context.startActivity(intent);
                            return;
                        }
                    } else {
                        // Below M the permission is read through AppOps by reflection in
                        // hasOverlayPermission.
                        if (!hasOverlayPermission(context, overlayRequestCode)) {
                            Toast.makeText(context, "进入设置页面失败,请手动开启悬浮窗权限", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Playback is paused on entering float mode; the new mode is recorded just
                    // after.
                    pausePlayer();
                }
                SuperPlayerView.this.playMode = playMode;
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }


        }

        @Override
        public void onQualityChange(TCVideoQuality quality) {
            fullScreenController.updateVideoQuality(quality);
            if (playType == PLAY_TYPE_VOD) {
                if (vodPlayer != null) {
                    if (quality.url != null) {
                        float time = vodPlayer.getCurrentPlaybackTime();
                        vodPlayer.stopPlay(true);
                        vodPlayer.setStartTime(time);
                        vodPlayer.startVodPlay(quality.url);
                    } else {
                        vodPlayer.setBitrateIndex(quality.index);
                    }
                }
            } else if (livePlayer != null && !TextUtils.isEmpty(quality.url)) {
                int result = livePlayer.switchStream(quality.url);
                if (result < 0) {
                    Toast.makeText(getContext(), "切换" + quality.title + "清晰度失败，请稍候重试", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), "正在切换到" + quality.title + "...", Toast.LENGTH_SHORT).show();
                }
            }

            TCLogReport.getInstance().uploadLogs("change_resolution", 0L, 0);
        }

        @Override
        public void onSeekTo(int position) {
            if (playType == PLAY_TYPE_VOD) {
                if (vodPlayer != null) {
                    vodPlayer.seek(position);
                }
            } else {
                changePlayType(PLAY_TYPE_LIVE_SHIFT);
                TCLogReport.getInstance().uploadLogs("timeshift", 0L, 0);
                if (netWatcher != null) {
                    netWatcher.stop();
                }
            }
        }

        @Override
        public void onSpeedChange(float speedLevel) {
            playSpeed = speedLevel;
            if (vodPlayer != null) {
                vodPlayer.setRate(speedLevel);
            }
            if (fullScreenController != null) {
                fullScreenController.setSpeed(speedLevel);
            }
            if (windowController != null) {
                windowController.setSpeed(speedLevel);
            }
            TCLogReport.getInstance().uploadLogs("change_speed", 0L, 0);
        }

        @Override
        public void onDanmuToggle(boolean isOpen) {

        }

        @Override
        public void onResume() {
            try {
                if (playState == PLAY_STATE_FINISH || playState == PLAY_STATE_ERROR) {
                    if (playerType == PlayerType.PLAYER_TYPE_LIVE) {
                        if (TCUrlUtil.isRTMPPlay(currentUrl)) {
                            startLivePlay(currentUrl, 0);
                        } else if (TCUrlUtil.isFLVPlay(currentUrl)) {
                            startFlvPlay(playerModel);
                            boolean hasMultiURLs = playerModel.multiURLs != null && !playerModel.multiURLs.isEmpty();
                            if (hasMultiURLs) {
                                startNetWatcher(currentUrl);
                            }
                        }
                    } else {
                        startVodPlay(currentUrl);
                    }
                    changePlayState(PLAY_STATE_PLAY);
                } else if (playState == PLAY_STATE_PAUSE) {
                    if (playType == PLAY_TYPE_VOD) {
                        if (vodPlayer != null) {
                            vodPlayer.resume();
                        }
                    } else {
                        if (livePlayer != null) {
                            livePlayer.resume();
                        }
                    }
                    //每次播放的时候  声音焦点抢占
                    AudioFocusManager.getInstance(YLYKApplication.getInstance()).requestAudioFocus();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }

        }

        @Override
        public void onShare() {
            if (playerViewCallback != null) {
                playerViewCallback.OnShareClick();
            }
        }

        @Override
        public void onSnapshot() {
            if (playType == PLAY_TYPE_VOD) {
                if (vodPlayer != null) {
                    vodPlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                        @Override
                        public void onSnapshot(Bitmap bmp) {
                            showSnapshotPopup(bmp);
                        }
                    });
                }
            } else if (playType == PLAY_TYPE_LIVE_SHIFT) {
                Toast.makeText(getContext(), "时移直播时暂不支持截图", Toast.LENGTH_SHORT).show();
            } else {
                if (livePlayer != null) {
                    livePlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                        @Override
                        public void onSnapshot(Bitmap bmp) {
                            showSnapshotPopup(bmp);
                        }
                    });
                }
            }
        }

        @Override
        public void onMirrorToggle(boolean isMirror) {
            if (vodPlayer != null) {
                vodPlayer.setMirror(isMirror);
            }
            if (isMirror) {
                TCLogReport.getInstance().uploadLogs("mirror", 0L, 0);
            }
        }

        @Override
        public void onHWAccelerationToggle(boolean isAccelerate) {
            if (playType == PLAY_TYPE_VOD) {
                needSeekAfterDecodeSwitch = true;

                if (vodPlayer != null) {
                    vodPlayer.enableHardwareDecode(isAccelerate);
                    resumeSeekPosition = (int) vodPlayer.getCurrentPlaybackTime();
                    stopPlayers();
                    if (playInfoProtocol == null) {
                        playFromModel(playerModel);
                    } else {
                        playFromProtocol(playInfoProtocol);
                    }
                }
            } else {
                if (livePlayer != null) {
                    livePlayer.enableHardwareDecode(isAccelerate);
                    startPlay(playerModel);
                }
            }
            if (isAccelerate) {
                TCLogReport.getInstance().uploadLogs("hw_decode", 0L, 0);
            } else {
                TCLogReport.getInstance().uploadLogs("soft_decode", 0L, 0);
            }
        }

        @Override
        public void onPause() {
            if (playType == PLAY_TYPE_VOD) {
                if (vodPlayer != null) {
                    vodPlayer.pause();
                }
            } else {
                if (livePlayer != null) {
                    livePlayer.pause();
                }
                if (netWatcher != null) {
                    netWatcher.stop();
                }
            }
            changePlayState(PLAY_STATE_PAUSE);
        }

        @Override
        public void onResumeLive() {
            changePlayType(PLAY_TYPE_LIVE);
        }

        @Override
        public void onSubtitleModeChange() {
            if (playerViewCallback != null)
                playerViewCallback.onSubtitleModeChange();
        }

        @Override
        public void onFloatPositionChange(int xRate, int yRate) {

        }

        @Override
        public void onSeekTo10(boolean forward) {
            if (playType == PLAY_TYPE_VOD) {
                if (vodPlayer != null) {
                    vodPlayer.seek(vodPlayer.getCurrentPlaybackTime() + (forward ? 10 : -10));

                }
            }
        }
    };

    /**
     * Central state transition for player events and controller actions. FINISH first uploads the
     * full record. PLAY and LOADING keep or open a user action; every other state closes the open
     * action into userActions. PLAY, or any state in download mode, also starts the one-time
     * restore of the saved course position. The state then goes to both controllers and the start
     * listener fires if it has not yet.
     */
    private void changePlayState(int state) {
        try {
            if (state == PLAY_STATE_FINISH) {
                uploadLearnRecord(true, false);
                currentAction = null;
            }

            if (state == PLAY_STATE_LOADING) {
                wasLoading = true;
            } else {
                wasLoading = false;
            }

            // && binds tighter than ||, so LOADING takes this branch even without a media config,
            // while PLAY needs one.
            if (mediaConfig != null && state == PLAY_STATE_PLAY || state == PLAY_STATE_LOADING) {
                if (currentAction == null) {
                    resetRecord(false);
                }
            } else {
                if (currentAction != null) {
                    currentAction.setDuration(recordDurationSec);
                    LessonRecordBean.UserActionBean actionBean = new LessonRecordBean.UserActionBean(currentAction);
                    userActions.add(actionBean);
                    currentAction = null;
                }
            }

            if (state == PLAY_STATE_PLAY || downloadMode) {
                //取现场恢复
                if (mediaConfig != null && mediaConfig.getType() != MEDIA_TYPE_LIVE && !hasSeeked) {
                    int progress = (Integer) CacheStore.getUserValue(mediaConfig.getCourseId(), 0);
                    if (progress > 0) {
                        postDelayed(() -> seekThenStart(progress), 200);
                    } else {
                        hasSeeked = true;
                    }
                } else {
                    hasSeeked = true;
                }


            }

            playState = state;
            windowController.setHasSeeked(hasSeeked);
            fullScreenController.setHasSeeked(hasSeeked);

            windowController.updatePlayState(state);
            fullScreenController.updatePlayState(state);

            // Both PLAY and LOADING count as playing, so isPlaying stays true while buffering.
            playing = state == PLAY_STATE_PLAY || state == PLAY_STATE_LOADING;

            if (startPlayListener != null) {
                if (!startCallbackDone) {
                    startPlayListener.onAction();
                    startCallbackDone = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    private void seekThenStart(int seekMS) {
        seekOnceTo(seekMS);
        hasSeeked = true;
    }

    /**
     * Seeks only when a media config exists, the position is positive and an on-demand player
     * exists, and marks itself applied only when it really seeks.
     */
    private void seekOnceTo(int loc) {
        if (seekApplied) return;
        if (mediaConfig == null) return;
        if (loc <= 0) return;
        if (vodPlayer != null) {
            vodPlayer.seek(loc);
            seekApplied = true;
        }
    }

    /**
     * The type is pushed to both controllers so they can show the matching live or on-demand
     * controls.
     */
    private void changePlayType(int type) {
        playType = type;
        windowController.updatePlayType(type);
        fullScreenController.updatePlayType(type);
    }

    /**
     * Wraps a bare URL in a model so it goes through the direct URL route of startPlay, then takes
     * audio focus.
     */
    public void playUrl(String url) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = url;
        startPlay(model);
        AudioFocusManager.getInstance(YLYKApplication.getInstance()).requestAudioFocus();
    }

    private void updateControllerTitle(String title) {
        windowController.updateTitle(title);
        fullScreenController.updateTitle(title);
    }

    /**
     * Both players call this with whole seconds. Besides moving both progress bars it saves the
     * course position, counts study seconds, fills the five-second upload buckets and flushes
     * records: a local cache write after five pending seconds, and a full upload once the open and
     * finished actions reach 120 seconds.
     */
    private void onProgressChanged(long position, long duration) {

        try {
            // Any positive position enables the playback controls on both controllers.
            if (position > 0) {
                setPlaybackControlsEnabled(true);
            }
            boolean NetworkAvailable = SystemUtils.isNetworkAvailable();
            // With no network, a position equal to the duration is neither counted nor shown; the
            // call from startPlay with 0 and 0 also returns here when offline.
            if (!NetworkAvailable && position == duration) return;
            if (uploadEnabled) {
                // && binds tighter than ||: the position is saved while playing once the restore
                // is done, or in download mode at any nonzero position.
                if (hasSeeked && playState == PLAY_STATE_PLAY || downloadMode && position != 0) {
                    if (mediaConfig != null && mediaConfig.getType() != MEDIA_TYPE_LIVE) {
                        saveCourseProgressAsync((int) position);
                    }
                }
                if (playState == PLAY_STATE_PLAY || downloadMode) {//不缓冲才记录


                    // Progress events can repeat a second, so a tick counts only when the second
                    // changes. At speed 2.0, ten ticks give recordDurationSec = (int) (10 / 2.0) =
                    // 5.
                    if (lastReportedSecond != position) {
                        playTickCount++;
                        uploadTickCount++;
                        recordDurationSec = (int) (playTickCount / playSpeed);
                        pendingRecordTicks = (int) (uploadTickCount / playSpeed);
                        if (downloadMode) {
                            // Each counted second in download mode adds 1 / playSpeed seconds, for
                            // example 0.5 at double speed, to the download play time.
                            float downloadSpentTime = 1 / playSpeed;
                            MediaPlayManager.INSTANCE.accumulateDownloadTime(downloadSpentTime, true);
                        }

                        lastReportedSecond = position;
                    }
                    // Positions are grouped into five-second buckets, so second 37 falls in bucket
                    // 7; a bucket is incremented only if the array reaches that index and some
                    // time is pending.
                    int currentPosition = (int) (lastReportedSecond / 5);
                    if (mediaConfig != null && lastUploadPointIndex != currentPosition && mediaConfig.getType() != MEDIA_TYPE_LIVE && mediaConfig.getUploadPointCounts() != null &&
                            mediaConfig.getUploadPointCounts().length > 0 && currentPosition < mediaConfig.getUploadPointCounts().length && pendingRecordTicks > 0) {
                        mediaConfig.getUploadPointCounts()[currentPosition] = mediaConfig.getUploadPointCounts()[currentPosition] + 1;

                        lastUploadPointIndex = currentPosition;
                    }
                    // Five pending seconds trigger a local cache write through uploadLearnRecord
                    // with all false, which resets the pending counters.
                    if (pendingRecordTicks >= 5) {
                        uploadLearnRecord(false, false);
                    }
                    // Once the open action plus all finished actions reach 120 seconds, for
                    // example 45 plus 80, everything is uploaded and a fresh action starts with
                    // zeroed buckets.
                    if (recordDurationSec + getAlreadyRecordDuration() >= 2 * 60) {
                        uploadLearnRecord(true, false);
                        resetRecord(true);
                    }

                }
            }
            windowController.updateVideoProgress(position, duration);
            fullScreenController.updateVideoProgress(position, duration);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    // 1: 横屏, 2: 竖屏
    @SuppressLint("SourceLockedOrientationActivity")
    private void setOrientation(int orientation) {
        // The context is cast to Activity, so an orientation change throws unless the view was
        // created with an Activity context.
        switch (orientation) {
            case 1:
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 2:
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            default:
                break;
        }
    }

    /**
     * Re-arms the restore of the saved course position, so the next PLAY transition reads it
     * again.
     */
    public void resetSeekState() {
        seekApplied = false;
        hasSeeked = false;
    }

    /**
     * Sets playState directly instead of calling changePlayState, so the controllers are not
     * updated and no user action is closed; time-shift play matches neither branch and only the
     * state changes.
     */
    public void pausePlayer() {
        if (playType == PLAY_TYPE_VOD) {
            if (vodPlayer != null) {
                vodPlayer.pause();
            }
        }
        if (playType == PLAY_TYPE_LIVE) {
            if (livePlayer != null) {
                livePlayer.pause();
            }
        }

        playState = PLAY_STATE_PAUSE;
    }

    public void pausePlayback() {
        pausePlayer();
    }

    /**
     * Like pausePlayer this skips changePlayState; it also requests audio focus, which the
     * on-demand player does not take by itself.
     */
    public void resumePlayer() {
        if (playType == PLAY_TYPE_VOD) {
            if (vodPlayer != null) {
                vodPlayer.resume();
            }
        }
        if (playType == PLAY_TYPE_LIVE) {
            if (livePlayer != null) {
                livePlayer.resume();
            }
        }
        //每次播放的时候  声音焦点抢占
        AudioFocusManager.getInstance(YLYKApplication.getInstance()).requestAudioFocus();
        playState = PLAY_STATE_PLAY;
    }

    public void resumePlayback() {
        resumePlayer();
    }

    /**
     * Passed as the AppOps operation code to checkOp in hasOverlayPermission.
     */
    private final int overlayRequestCode = 24;//悬浮窗权限对应的 AppOps 操作码


    /**
     * Restarts playback for a model: stops the media manager timers if it is playing, opens a new
     * user action, stops both players, which also reports and uploads the previous session, and
     * makes sure both players exist. A model with videoId or videoIdV2 is resolved through a
     * play-info request; otherwise a URL from multiURLs at playDefaultIndex, or from url, is
     * routed by its scheme.
     */
    public void startPlay(SuperPlayerModel model) {
        try {
            if (MediaPlayManager.INSTANCE.isPlaying()) {
                MediaPlayManager.INSTANCE.stopTimers();
            }
            currentAction = new LessonRecordBean.UserActionBean();
            playerModel = model;
            stopPlayers();

            livePlayerInit(getContext());
            vodPlayerInit(getContext());
            fullScreenController.updateImageSpriteInfo(null);
            fullScreenController.updateKeyFrameDescInfo(null);

            // 准备播放信息协议参数
            TCPlayInfoParams params = new TCPlayInfoParams();
            params.appId = model.appId;
            if (model.videoId != null) {
                params.fileId = model.videoId.fileId;
                params.videoId = model.videoId;
                playInfoProtocol = new TCPlayInfoProtocolV4(params);
            } else if (model.videoIdV2 != null) {
                params.fileId = model.videoIdV2.fileId;
                params.videoIdV2 = model.videoIdV2;
                playInfoProtocol = new TCPlayInfoProtocolV2(params);
            } else {
                playInfoProtocol = null;
            }

            if (model.videoId == null && model.videoIdV2 == null) {

                String videoURL = null;
                TCVideoQuality defaultVideoQuality = null;
                List<TCVideoQuality> videoQualityList = new ArrayList<>();

                // Each URL becomes a quality entry indexed by its list position, and the one at
                // playDefaultIndex is played; an index outside the list makes get throw, which the
                // outer catch reports with nothing playing.
                if (model.multiURLs != null && !model.multiURLs.isEmpty()) {
                    int index = 0;
                    for (SuperPlayerModel.SuperPlayerURL playerURL : model.multiURLs) {
                        if (index == model.playDefaultIndex) {
                            videoURL = playerURL.url;
                        }
                        TCVideoQuality quality = new TCVideoQuality(index++, playerURL.qualityName, playerURL.url);
                        videoQualityList.add(quality);
                    }

                    defaultVideoQuality = videoQualityList.get(model.playDefaultIndex);
                } else if (!TextUtils.isEmpty(model.url)) {
                    videoURL = model.url;
                }
                // An empty URL ends with a toast; the previous players are already stopped at this
                // point.
                if (TextUtils.isEmpty(videoURL)) {
                    ToastUtils2.showToast(getContext(), "播放视频失败，播放连接为空");
                    return;
                }
                // RTMP and FLV URLs go to the live player and mark the media as live, which turns
                // off course position saving and bucket counting; any other URL plays on demand.
                if (TCUrlUtil.isRTMPPlay(videoURL)) {

                    if (mediaConfig != null) {
                        mediaConfig.setType(MEDIA_TYPE_LIVE);//直播视频
                    }
                    liveStartTime = System.currentTimeMillis();

                    livePlayer.setPlayerView(videoView);
                    startLivePlay(videoURL, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);

                } else if (TCUrlUtil.isFLVPlay(videoURL)) {

                    if (mediaConfig != null) {
                        mediaConfig.setType(MEDIA_TYPE_LIVE);//直播视频
                    }
                    liveStartTime = System.currentTimeMillis();

                    livePlayer.setPlayerView(videoView);
                    startFlvPlay(model);
                    boolean hasMultiURLs = model.multiURLs != null && !model.multiURLs.isEmpty();
                    if (hasMultiURLs) {
                        startNetWatcher(videoURL);
                    }
                } else {

                    if (mediaConfig != null) {
                        mediaConfig.setType(MEDIA_TYPE_VOD);//点播视频
                    }
                    vodStartTime = System.currentTimeMillis();

                    vodPlayer.setPlayerView(videoView);
                    startVodPlay(videoURL);
                    LogUtils.error(">>>>>>开启视频播放videoURL：" + videoURL);
                }
                // The play type is derived again from the same scheme checks used to pick the
                // player above.
                changePlayType(TCUrlUtil.isRTMPPlay(videoURL) || TCUrlUtil.isFLVPlay(videoURL) ? PLAY_TYPE_LIVE : PLAY_TYPE_VOD);
                updateControllerTitle(model.title);
                // Resets both progress bars to zero for the new media.
                onProgressChanged(0, 0);
                fullScreenController.setVideoQualityList(videoQualityList);
                fullScreenController.updateVideoQuality(defaultVideoQuality);
                return;
            }
            // Protocol route: playback starts only in onSuccess, while onError shows a toast and
            // leaves the players stopped.
            playInfoProtocol.sendRequest(new IPlayInfoRequestCallback() {
                @Override
                public void onSuccess(IPlayInfoProtocol protocol, TCPlayInfoParams requestPlayInfoParams) {
                    vodStartTime = System.currentTimeMillis();

                    vodPlayer.setPlayerView(videoView);
                    playFromProtocol(playInfoProtocol);
                    changePlayType(PLAY_TYPE_VOD);
                    // The model title wins, then the protocol name, else the title stays empty.
                    String title = "";
                    if (!TextUtils.isEmpty(model.title)) {
                        title = model.title;
                    } else if (playInfoProtocol.getName() != null && !TextUtils.isEmpty(playInfoProtocol.getName())) {
                        title = playInfoProtocol.getName();
                    }
                    updateControllerTitle(title);
                    onProgressChanged(0, 0);
                    fullScreenController.updateImageSpriteInfo(playInfoProtocol.getImageSpriteInfo());
                    fullScreenController.updateKeyFrameDescInfo(playInfoProtocol.getKeyFrameDescInfo());
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    ToastUtils2.showToast(getContext(), "播放视频文件失败 code = " + errCode + " msg = " + errMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    public void setLivePlayPresenter(LivePlayPresenter presenter) {
        livePlayPresenter = presenter;
    }

    /**
     * Creates the live player once per view and reuses it; it uses the global render mode and
     * hardware decode setting and reports to this view.
     */
    private void livePlayerInit(Context context) {
        if (livePlayer != null) {
            return;
        }
        livePlayer = new TXLivePlayer(context);
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        livePlayConfig = new TXLivePlayConfig();
        livePlayer.setConfig(livePlayConfig);
        livePlayer.setRenderMode(prefs.renderMode);
        livePlayer.setRenderRotation(0);
        livePlayer.setPlayListener(this);
        livePlayer.enableHardwareDecode(prefs.enableHWAcceleration);
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Creates the on-demand player once. The config is kept across calls and may already exist
     * from setHost, in which case its headers are kept and no cache folder or cache limit is
     * added; otherwise the cache goes under the app's external files folder when one is available.
     */
    private void vodPlayerInit(Context context) {
        if (vodPlayer != null) {
            return;
        }

        vodPlayer = new TXVodPlayer(context);
        SuperPlayerGlobalConfig prefs = SuperPlayerGlobalConfig.getInstance();
        if (vodPlayConfig == null) {
            vodPlayConfig = new TXVodPlayConfig();
            File sdcardDir = context.getExternalFilesDir(null);
            if (sdcardDir != null) {
                vodPlayConfig.setCacheFolderPath(sdcardDir.getPath() + "/txcache");
            }
            vodPlayConfig.setMaxCacheItems(prefs.maxCacheItem);
        }
        vodPlayer.setConfig(vodPlayConfig);
        vodPlayer.setRenderMode(prefs.renderMode);
        vodPlayer.setVodListener(this);
        vodPlayer.enableHardwareDecode(prefs.enableHWAcceleration);

        // Audio focus is requested through AudioFocusManager in playUrl and the resume paths.
        vodPlayer.setRequestAudioFocus(false);
    }


    /**
     * Remembers the URL for a restart from onResume, and marks the state and player type only when
     * the player returns 0.
     */
    private void startLivePlay(String playUrl, int type) {
        currentUrl = playUrl;
        if (livePlayer != null) {
            livePlayer.setPlayListener(this);
            int result = livePlayer.startLivePlay(playUrl, type);
            if (result == 0) {
                playState = PLAY_STATE_PLAY;
                playerType = PlayerType.PLAYER_TYPE_LIVE;
            }
        }
    }

    private String currentUrl;
    private boolean needPause;

    /**
     * Null or empty URLs are ignored. Each start resets the start time and the bitrate choice,
     * uses autoplay, and sets the protocol token or clears a previous one.
     */
    private void startVodPlay(String playUrl) {
        if (null == playUrl || "".equals(playUrl)) {
            return;
        }
        currentUrl = playUrl;

        //m3u8进行自适应码率控制
        if (playUrl.contains(".m3u8")) {
            adaptiveBitrate = true;
        }
        if (vodPlayer != null) {
            bitrateInitialized = false;
            // Because the start time is reset here, the decode-switch restart depends on the 2003
            // seek to return to its old position.
            vodPlayer.setStartTime(0);
            vodPlayer.setAutoPlay(true);
            vodPlayer.setVodListener(this);
            //设置播放鉴权
            if (playInfoProtocol != null && playInfoProtocol.getToken() != null) {
                vodPlayer.setToken(playInfoProtocol.getToken());
            } else {
                vodPlayer.setToken(null);
            }

            int result = vodPlayer.startVodPlay(playUrl);
            if (result == 0) {
                playState = PLAY_STATE_PLAY;
                playerType = PlayerType.PLAYER_TYPE_VOD;
            }
        }

        isPlayingCached = false;
    }

    /**
     * Replays the entry at playDefaultIndex, or url when there is no list; an index outside the
     * list plays nothing.
     */
    private void playFromModel(SuperPlayerModel model) {
        if (model.multiURLs != null && !model.multiURLs.isEmpty()) {
            int index = 0;
            for (SuperPlayerModel.SuperPlayerURL playerURL : model.multiURLs) {
                if (index == model.playDefaultIndex) {
                    startVodPlay(playerURL.url);
                }
                index++;
            }
        } else if (!TextUtils.isEmpty(model.url)) {
            startVodPlay(model.url);
        }
    }

    /**
     * A protocol quality list fills the selector and turns off adaptive listing; without one the
     * 2013 event builds the list from the player's bitrates.
     */
    private void playFromProtocol(IPlayInfoProtocol protocol) {
        try {
            startVodPlay(protocol.getUrl());

            List<TCVideoQuality> videoList = protocol.getVideoQualityList();
            if (videoList != null) {
                fullScreenController.setVideoQualityList(videoList);

                adaptiveBitrate = false;
            } else  {
                adaptiveBitrate = true;
            }

            // 初始化当前清晰度
            TCVideoQuality defaultVideo = protocol.getDefaultVideoQuality();
            if (defaultVideo != null) {
                fullScreenController.updateVideoQuality(defaultVideo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    private void startFlvPlay(SuperPlayerModel model) {
        String url = model.url;
        // A URL with no '.' makes these substring calls throw before playback starts.
        String ln = url.substring(url.indexOf("//") + 2, url.indexOf("."));
        String tempHost = SuperPlayerGlobalConfig.getInstance().playShiftDomain;
        String tempName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));

        startLivePlay(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);

        try {
            int playDomain = Integer.valueOf(ln).intValue();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Listeners are removed before stopping so no late events reach this view; playState becomes
     * PAUSE without notifying the controllers, and reportPlayback logs the session and uploads the
     * study record.
     */
    private void stopPlayers() {
        if (vodPlayer != null) {
            vodPlayer.setVodListener(null);
            vodPlayer.stopPlay(false);
        }
        if (livePlayer != null) {
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(false);
            videoView.removeVideoView();
        }
        if (netWatcher != null) {
            netWatcher.stop();
        }
        playState = PLAY_STATE_PAUSE;
        reportPlayback();
    }

    /**
     * Reverse of the full-screen branch; it needs windowLayoutParams from the first layout pass
     * and an Activity context for the portrait request.
     */
    public void switchToWindowMode() {
        if (playerViewCallback != null) {
            playerViewCallback.onStopFullScreenPlay();
        }

        removeView(fullScreenController);
        addView(windowController, windowControllerParams);

        setLayoutParams(windowLayoutParams);
        setOrientation(2);// 竖屏
    }

    /**
     * Stops both players and resets both controllers, but keeps the player objects for reuse by a
     * later startPlay.
     */
    public void destroyPlayer() {
        stopPlayers();
        windowController.resetView();
        fullScreenController.resetView();
    }

    /**
     * Releases both controllers and cancels and drops the slow-network timer.
     */
    public void releaseResources() {
        if (windowController != null) {
            windowController.release();
        }
        if (fullScreenController != null) {
            fullScreenController.release();
        }

        if (slowNetworkTimer != null) {
            slowNetworkTimer.cancel();
            slowNetworkTimer = null;
        }

    }

    /**
     * Each running session is logged with its length in whole seconds, so a session started 95 400
     * ms earlier logs 95. A media config with a nonzero type, which startPlay sets, triggers a
     * full record upload and a reset with zeroed buckets.
     */
    private void reportPlayback() {
        if (liveStartTime != -1) {
            long playDuration = (System.currentTimeMillis() - liveStartTime) / 1000;
            TCLogReport.getInstance().uploadLogs("superlive", playDuration, 0);
            liveStartTime = -1;
        }
        if (vodStartTime != -1) {
            long playDuration = (System.currentTimeMillis() - vodStartTime) / 1000;
            TCLogReport.getInstance().uploadLogs("supervod", playDuration, isPlayingCached ? 1 : 0);
            vodStartTime = -1;
        }

        if (currentAction != null) {
            currentAction.setDuration(recordDurationSec);
        }
        if (mediaConfig != null && mediaConfig.getType() != 0) {
            uploadLearnRecord(true, false);
            resetRecord(true);

        }
    }

    /**
     * Handles live player events. Progress that arrives after an error is dropped. A network loss
     * asks the presenter for the live status, and the answer decides whether the error state is
     * shown.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event != 2005) {
            final String msg = "TXLivePlayer onPlayEvent event: " + event + ", " + param.getString("EVT_MSG");
        }
        if (playState == PLAY_STATE_ERROR && event == 2005) {
            return;
        }
        switch (event) {
            case -2307: // 清晰度切换失败
                Toast.makeText(context, "清晰度切换失败", Toast.LENGTH_SHORT).show();
                break;
            case -2301: // 网络断开
                ToastUtils2.showToast(context, "网络不给力,点击重试");
                retryLiveRequest();
                break;
            case 2013: // 播放器已准备完成
                windowController.hideBackground();
                fullScreenController.hideBackground();
                changePlayState(PLAY_STATE_PLAY);
                break;
            case 2015: // 清晰度切换成功
                Toast.makeText(context, "清晰度切换成功", Toast.LENGTH_SHORT).show();
                break;
            case 2103: // 重连
            case 2007: { // 加载中
                changePlayState(PLAY_STATE_LOADING);
                if (netWatcher != null) {
                    netWatcher.enterLoading();
                }
            }
            break;
            case 2004:   // 直播、点播的连接成功事件是一样的
                windowController.hideBackground();
                fullScreenController.hideBackground();
                changePlayState(PLAY_STATE_PLAY);
                if (netWatcher != null) {
                    netWatcher.exitLoading();
                }
                break;
            case 2005: { // 播放进度
                // Live progress can move backward, so the duration uses the highest value seen:
                // progress 30 500 ms after a maximum of 40 000 gives position 30 and duration 40.
                int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
                long progressMs = progress;
                if (progressMs <= maxProgressMs) {
                    progressMs = maxProgressMs;
                }
                maxProgressMs = progressMs;
                onProgressChanged(progress / 1000, progressMs / 1000L);
                break;
            }
            case 2006:  // 直播、点播的结尾事件是一样的
                // In time-shift play the end event returns to live play instead of finishing.
                if (playType == PLAY_TYPE_LIVE_SHIFT) {
                    controllerCallback.onResumeLive();
                    ToastUtils2.showToast(context, "时移失败,返回直播");
                    changePlayState(PLAY_STATE_PLAY);
                    break;
                }
                // Otherwise playback is stopped, the record is uploaded as finished, and the event
                // message is shown.
                stopPlayers();
                changePlayState(PLAY_STATE_FINISH);
                if (event == -2301) {
                    ToastUtils2.showToast(context, "网络不给力,点击重试");
                    retryLiveRequest();
                    break;
                }
                ToastUtils2.showToast(context, param.getString("EVT_MSG"));
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    /**
     * Does nothing unless setLivePlayPresenter has supplied a presenter.
     */
    private void retryLiveRequest() {
        if (livePlayPresenter != null) {
            livePlayPresenter.requestLiveStatus(this::onUploadResponse);
        }
    }

    /**
     * A status of "finish" leaves the state unchanged; any other value, or no data at all, shows
     * the error state.
     */
    private void onUploadResponse(BaseResponseBean baseResponseBean) {
        if (baseResponseBean.getData() != null) {
            if (TextUtils.equals("finish", (String) baseResponseBean.getData())) {
            } else {
                changePlayState(PLAY_STATE_ERROR);
            }
        } else {
            changePlayState(PLAY_STATE_ERROR);
        }
    }

    /**
     * Handles on-demand events. Besides the -2301 case, every negative event also stops the
     * player, shows the error state and toasts the message after the switch.
     */
    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Any event other than progress, or progress while playing, clears networkPoor; progress
        // after an error sets it and stops there.
        if (playState == PLAY_STATE_PLAY || event != 2005) {
            networkPoor = false;
            final String msg = "TXVodPlayer onPlayEvent event: " + event + ", " + param.getString("EVT_MSG");
        }

        // The state before this event decides how a loading event is treated below.
        final int mPlayState = playState;

        if (playState == PLAY_STATE_ERROR && event == 2005) {
            networkPoor = true;
            return;
        }

        switch (event) {
            case -2301: // 网络断开
                changePlayState(PLAY_STATE_ERROR);
                break;
            case 2013: { // 播放器已准备完成
                // While needPause is set, a ready event pauses instead of playing.
                if (needPause) {
                    pausePlayer();
                }
                windowController.hideBackground();
                fullScreenController.hideBackground();
                changePlayState(needPause ? PLAY_STATE_PAUSE : PLAY_STATE_PLAY);
                // For adaptive streams the player's bitrates become the quality list, named from
                // the protocol's resolution names when present or by index otherwise; on the first
                // ready event of a URL the last sorted item is selected.
                if (adaptiveBitrate) {
                    List<TXBitrateItem> items = vodPlayer.getSupportedBitrates();
                    if (items == null || items.size() == 0) {
                        break;
                    }
                    Collections.sort(items);
                    List<TCVideoQuality> videoQualityList = new ArrayList<>();
                    int index = 0;
                    List<String> titles = playInfoProtocol != null ? playInfoProtocol.getResolutionNameList() : null;
                    for (TXBitrateItem bitrateItem : items) {
                        TCVideoQuality quality = titles != null ?
                                TCVideoQualityUtil.convertToVideoQuality(bitrateItem, playInfoProtocol.getResolutionNameList())
                                : TCVideoQualityUtil.convertToVideoQuality(bitrateItem, index);
                        videoQualityList.add(quality);
                        index++;
                    }
                    if (!bitrateInitialized) {
                        vodPlayer.setBitrateIndex(items.get(items.size() - 1).index);
                        fullScreenController.updateVideoQuality(videoQualityList.get(videoQualityList.size() - 1));
                        bitrateInitialized = true;
                    }
                    fullScreenController.setVideoQualityList(videoQualityList);
                }
                break;
            }
            case 2103: // 重连
            case 2007: // 加载中
                // Loading after finish or pause keeps the view in PAUSE instead of showing it as
                // buffering.
                if (mPlayState != PLAY_STATE_FINISH && mPlayState != PLAY_STATE_PAUSE) {
                    changePlayState(PLAY_STATE_LOADING);
                } else {
                    changePlayState(PLAY_STATE_PAUSE);
                }
                break;
            case 2003: // 切换解码方式后恢复到原播放位置
                if (needSeekAfterDecodeSwitch) {
                    controllerCallback.onSeekTo(resumeSeekPosition);
                    needSeekAfterDecodeSwitch = false;
                }
                break;
            case 2004: // 开始播放
                // With no network and buffering still pending, a start event is kept as LOADING.
                if (!SystemUtils.isNetworkAvailable() && wasLoading) {
                    changePlayState(PLAY_STATE_LOADING);
                } else {
                    changePlayState(PLAY_STATE_PLAY);
                }
                break;
            case 2005: { // 播放进度
                int progress = param.getInt("EVT_PLAY_PROGRESS_MS");
                int duration = param.getInt("EVT_PLAY_DURATION_MS");
                windowController.updateProgressMs(progress);
                fullScreenController.updateProgressMs(progress);
                onProgressChanged(progress / 1000, duration / 1000);

                // While background play is allowed and the state is PLAY the background player
                // flag is cleared; in every other case it is set on each progress event.
                if ((Boolean) CacheStore.getUserValue("key_can_background_play", false) && playState == PLAY_STATE_PLAY) {
                    CacheStore.putUserValue("key_show_background_player", false);
                } else {
                    CacheStore.putUserValue("key_show_background_player", true);
                }
                break;
            }
            case 2006:  // 直播、点播的结尾事件是一样的
                changePlayState(PLAY_STATE_FINISH);
                break;
            default:
                break;
        }
        if (event < 0) {
            vodPlayer.stopPlay(true);
            changePlayState(PLAY_STATE_ERROR);
            ToastUtils2.showToast(context, param.getString("EVT_MSG"));
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
        if (status == null || player == null || !player.isPlaying()) {
            return;
        }
        int netSpeed = status.getInt("NET_SPEED");
        int videoCache = status.getInt("VIDEO_CACHE");
        if (playState != PLAY_STATE_PLAY && networkTipShown && (netSpeed == 0 || videoCache == 0)) {//非播放状态提示网络不佳
            slowNetworkTimer.start();
            networkTipShown = false;
        }
    }

    /**
     * Created on the first FLV start that has several URLs, reused after that, and stopped on
     * pause, seek and stopPlayers.
     */
    private TCNetWatcher netWatcher;

    public void setPlayerViewCallback(PlayerViewCallback playerViewCallback) {
        this.playerViewCallback = playerViewCallback;
    }

    /**
     * player view的回调，用于外层的事件调整
     */
    public interface PlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickSmallReturnBtn();

        void onSubtitleModeChange();

        void OnShareClick();
    }

    /**
     * 全屏点播的回调
     */
    public interface LandScapeFullScreenListener {
      void  onLandScapeFullScreen(boolean auto);
    }

    /**
     * Shows the snapshot at a fixed offset over rootView, saves it to the media store on a
     * background thread and dismisses the popup after three seconds; a null bitmap does nothing.
     */
    private void showSnapshotPopup(Bitmap bmp) {
        if (bmp == null) {
            return;
        }
        final PopupWindow window = new PopupWindow(context);
        //加载缩略图Layout
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View snapShotthumLayout = LayoutInflater.from(context).inflate(R.layout.superplayer_layout_new_vod_snap, null);
        final ImageView snapshotView = (ImageView) snapShotthumLayout.findViewById(R.id.superplayer_iv_snap);
        snapshotView.setImageBitmap(bmp);
        window.setContentView(snapShotthumLayout);
        window.setOutsideTouchable(true);
        window.showAtLocation(this.rootView, Gravity.TOP, 1800, 300);

        //异步线程把bitmap保存成图片
        final Bitmap finalBmp = bmp;
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                TCImageUtil.save2MediaStore(context, finalBmp);
            }
        });

        postDelayed(new Runnable() {
            @Override
            public void run() {
                window.dismiss();
            }
        }, 3000);
    }

    /**
     * Runs 60 seconds with one-second ticks. Each tick sets networkPoor and on-demand events clear
     * it; on finish a still-set flag shows the tip and re-arms onNetStatus through
     * networkTipShown.
     */
    private CountDownTimer slowNetworkTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            networkPoor = true;
        }

        @Override
        public void onFinish() {
            if (networkPoor) {
                ToastUtils2.showToast(getContext(), "您当前的网络不佳，建议切换网络");
                networkPoor = false;
                slowNetworkTimer.cancel();
                networkTipShown = true;
            }
        }
    };


    public int getPlayMode() {
        return playMode;
    }

    public int getPlayState() {
        return playState;
    }

    public void setVideoReportPresenter(VideoReportPresenter presenter) {
        videoReportPresenter = presenter;
    }

    public void setMediaConfigBean(MediaConfigBean bean) {
        mediaConfig = bean;
    }


    public MediaConfigBean getMediaConfigBean() {
        return mediaConfig;
    }

    public void setNeedPause(boolean needPause) {
        // Read on every 2013 ready event, so it also affects replays and quality restarts until it
        // is cleared.
        this.needPause = needPause;
    }

    public void setOnVideoStartPlayListener(ActionCallback listener) {
        // The listener fires on the first changePlayState call after it is set, and only once per
        // view.
        startPlayListener = listener;
    }

    public void setOnVideoPageElementClickListener(OnVideoPageElementClickListener listener) {
        windowController.setOnVideoPageElementClickListener(listener);
        fullScreenController.setOnVideoPageElementClickListener(listener);
    }

    public void setCanBackgroundPlay(boolean canBackgroundPlay) {
        windowController.setCanBackGroundPlay(canBackgroundPlay);
        fullScreenController.setCanBackGroundPlay(canBackgroundPlay);
    }

    /**
     * Sets a Host header for on-demand requests; it creates the config if needed, so a call before
     * the first start lets vodPlayerInit apply the headers.
     */
    public void setHost(String host) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Host", host);
        if (vodPlayConfig == null) {
            vodPlayConfig = new TXVodPlayConfig();
        }
        vodPlayConfig.setHeaders(headers);
    }

    public void setSubtitleList(List<SubtitleBean> subtitles, String subtitleName) {
        if (fullScreenController != null) {
            fullScreenController.setSubtitles(subtitles, subtitleName);
        }
        if (windowController != null) {
            windowController.setSubtitles(subtitles, subtitleName);
        }
    }


    public void setHasSubtitle(boolean hasSubtitle) {
        if (fullScreenController != null) {
            fullScreenController.setHasSubtitle(hasSubtitle);
        }
        if (windowController != null) {
            windowController.setHasSubtitle(hasSubtitle);
        }
    }

    public void setSubtitleMode(int mode) {
        if (fullScreenController != null) {
            fullScreenController.setSubtitleMode(mode);
        }
        if (windowController != null) {
            windowController.setSubtitleMode(mode);
        }
    }

    /**
     * 是否播放离线视频
     */
    public void setDownloadMode(boolean downloadMode) {
        // Download mode counts study time and saves the position even when the state is not PLAY,
        // and adds download play time in onProgressChanged.
        this.downloadMode = downloadMode;
        if (windowController != null) {
            windowController.setDownloadMode(downloadMode);
        }
        if (fullScreenController != null) {
            fullScreenController.setDownloadMode(downloadMode);
        }
    }

    public void setPopMode(boolean popMode) {
        // Pop mode turns off position saving, record counting and every upload, because both
        // onProgressChanged and uploadLearnRecord check this flag.
        uploadEnabled = !popMode;
        if (windowController != null) {
            windowController.setPopMode(popMode);
        }
        if (fullScreenController != null) {
            fullScreenController.setPopMode(popMode);
        }
    }

    public void setPlaybackControlsEnabled(boolean enabled) {
        windowController.setPlaybackControlsEnabled(enabled);
        fullScreenController.setPlaybackControlsEnabled(enabled);
    }

    public void setControllerEnabled(boolean enabled) {
        windowController.setControllerEnabled(enabled);
        fullScreenController.setControllerEnabled(enabled);
    }

    /**
     * Acts only for an Activity context. On entry, versions between Honeycomb and KitKat set a
     * single visibility flag and KitKat onward uses setImmersiveFlags; leaving always uses
     * clearImmersiveFlags.
     */
    private void setImmersiveMode(boolean activate) {
        Context context = getContext();

        if (context instanceof Activity) {
            Activity a = (Activity) getContext();
            if (activate) {
                View content = a.getWindow().getDecorView();

                if (content == null) return;
                int currentApiVersion = Build.VERSION.SDK_INT;

                if (currentApiVersion > Build.VERSION_CODES.HONEYCOMB &&
                        currentApiVersion < Build.VERSION_CODES.KITKAT) {
                    content.setSystemUiVisibility(8);
                } else if (currentApiVersion >= Build.VERSION_CODES.KITKAT) {
                    setImmersiveFlags(content, a);
                }
            } else {
                View content = a.getWindow().getDecorView();

                if (content == null) return;
                clearImmersiveFlags(content, a);
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        try {
            releaseResources();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Sums finished action durations in a long and narrows the total to int, so actions of 40 and
     * 35 give 75.
     */
    private int getAlreadyRecordDuration() {
        long success = 0;
        for (LessonRecordBean.UserActionBean actionBean : userActions) {
            success += actionBean.getDuration();
        }

        return (int) (success);
    }

    /**
     * Calls checkOp by reflection with the calling uid and package name; it returns true below
     * KitKat and also when the reflective call fails, so only an explicit mode other than allowed
     * denies.
     */
    private boolean hasOverlayPermission(Context context, int requestCode) {
        // 先做版本判断，如果版本小于19，则没有必要走了
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // 默认是有的
            return true;
        }

        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Class clazz = AppOpsManager.class;
                Method method = clazz.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                return AppOpsManager.MODE_ALLOWED == (int) method.invoke(manager, requestCode, Binder.getCallingUid(), context.getPackageName());
            }
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Starts true; the slow-network timer sets it each tick, on-demand events clear it, and the
     * timer's finish reads it.
     */
    private boolean networkPoor = true;
    private boolean networkTipShown = true;


    /**
     * False until the saved course position has been restored or found absent; position saving in
     * onProgressChanged waits for it, so early positions are not stored before the restore.
     */
    private boolean hasSeeked;

    /**
     * Writes the position on a cached thread pool instead of the calling thread.
     */
    private void saveCourseProgressAsync(int progressMS) {
        com.blankj.utilcode.util.ThreadUtils.getCachedPool().execute(() -> {
            saveCourseProgress(progressMS);
        });
    }

    private void saveCourseProgress(int progressMS) {
        if (mediaConfig != null) {
            CacheStore.putUserValue(mediaConfig.getCourseId(), progressMS);
        }
    }

    /**
     * 上报每个播放点的记录，每个阶段上报一次
     */
    private void uploadLearnRecord(boolean all, boolean backGroundAsync) {
        // With all, the open action is added if it has time, one record stamped with the first
        // action's start time carries a copy of all actions, it is uploaded through the presenter,
        // and the list is cleared even when there is no presenter. Without all, only the open
        // action is written to the local cache.
        try {
            if (!uploadEnabled) {
                return;
            }
            if (mediaConfig == null) {
                return;
            }
            List<LessonRecordBean> listenRecords = new ArrayList<>();
            if (currentAction != null) {
                currentAction.setDuration(recordDurationSec);
            }
            if (all) {
                if (currentAction != null && currentAction.getDuration() > 0) {
                    userActions.add(currentAction);
                }
                LessonRecordBean result = new LessonRecordBean(mediaConfig);
                if (userActions.size() > 0) {
                    LessonRecordBean.UserActionBean beginAction = userActions.get(0);
                    if (beginAction != null) {
                        result.setRecordTime(beginAction.getStartTime());
                    }
                    result.setListenRecords(new ArrayList<>(userActions));
                    listenRecords.add(result);
                }


                if (videoReportPresenter != null && listenRecords.size() > 0) {
                    videoReportPresenter.uploadLearnRecord(new UploadLearnRecordBean(listenRecords), backGroundAsync);
                }
                userActions.clear();
                return;
            }
            cacheLearnRecord(listenRecords);

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 把当前记录写入本地缓存
    private void cacheLearnRecord(List<LessonRecordBean> listenRecords) {
        // The JSON is built on the calling thread, so the background write stores the action as it
        // is now; the pending counters then restart at zero so the next write comes five seconds
        // later.
        List<LessonRecordBean.UserActionBean> actions = new ArrayList<>();
        actions.add(currentAction);
        LessonRecordBean readyRecord = new LessonRecordBean(mediaConfig);
        readyRecord.setListenRecords(actions);
        listenRecords.add(readyRecord);

        String json = GsonUtils.toJson(new UploadLearnRecordBean(listenRecords));
        com.blankj.utilcode.util.ThreadUtils.getCachedPool().execute(() -> CacheStore.putUserValue("string_study_record_cache", json));
        uploadTickCount = 0;
        pendingRecordTicks = 0;
    }


    /**
     * Fixes the live cache time at 5 seconds by setting both bounds and turning auto adjust off,
     * then starts the watcher on the live player; the watcher is created once and reused.
     */
    private void startNetWatcher(String url) {
        livePlayConfig.setAutoAdjustCacheTime(false);
        livePlayConfig.setMaxAutoAdjustCacheTime(5.0f);
        livePlayConfig.setMinAutoAdjustCacheTime(5.0f);
        livePlayer.setConfig(livePlayConfig);

        if (null == netWatcher) {
            netWatcher = new TCNetWatcher(context);
        }
        netWatcher.start(url, livePlayer);
    }
}

/*
 * Plays one course video on a screen that also holds a three-page pager (details, interaction, my
 * posts), a note input panel, and buy, lock and status overlays over the player. Details come from
 * the presenter's network request, or, for downloaded courses, from an encrypted JSON record that
 * a worker thread reads from the local database and passes to showCourseDetail. showCourseDetail
 * stores courseData and picks how to play from the live status. EventBus events update collect
 * state, payment results, audio focus, background play and unlock state. Boolean flags shared by
 * the lifecycle callbacks decide when onStop pauses the player and when onResume resumes it.
 */
package com.lorvetec.ylyk.module.courseVideoPlay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.lorvetec.ylyk.beans.CheckOverdueBean;
import com.lorvetec.ylyk.beans.EventCollect;
import com.lorvetec.ylyk.beans.Leson.CampGuideInfoBean;
import com.lorvetec.ylyk.beans.Leson.UserPopInfoBean;
import com.lorvetec.ylyk.beans.LiveCourseDetailBean;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.SubtitleBean;
import com.lorvetec.ylyk.beans.VideoModel;
import com.lorvetec.ylyk.beans.WxEvent;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseRequestPresenter;
import com.lorvetec.ylyk.contract.FragmentAdapter;
import com.lorvetec.ylyk.gen.DownloadCourseBeanDao;
import com.lorvetec.ylyk.global.AppConfig;
import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.AudioFocusManager;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.managers.download.FileCipher;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.mainMine.teacher.MyTeacherActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DesCipher;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.DrawableTextView;
import com.lorvetec.ylyk.widget.InteractionPushView;
import com.lorvetec.ylyk.widget.TagLayout;
import com.lorvetec.ylyk.widget.dialog.CollectSuccessDialog;
import com.lorvetec.ylyk.widget.dialog.OverdueDialog;
import com.lorvetec.ylyk.widget.dialog.PopSelectPayChannel;
import com.lorvetec.ylyk.widget.txPlayer.SuperPlayerView;
import com.lorvetec.ylyk.widget.txPlayer.VideoReportPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

/**
 * Acts as the player view's callback for full-screen, small-return and subtitle actions, and as
 * the pager's page listener so the tab strip follows swipes.
 */
public class VideoPlayActivity extends BaseActivity implements SuperPlayerView.PlayerViewCallback, ViewPager.OnPageChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;//返回按钮
    /**
     * 状态等部分
     */

    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @BindView(R.id.iv_go)
    ImageView ivGo;
    /**
     * Lock or retry message; onViewClicked compares its text to the retry caption to pick the
     * retry path.
     */
    @BindView(R.id.tv_buy_message)
    TextView tvBuyMessage;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Overlay sized to the same height as the player by adjustPlayerLayout, so it covers the video
     * exactly when showing lock or status.
     */
    @BindView(R.id.rl_status)
    RelativeLayout rlStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    /**
     * Bottom bar holding the interaction entry; it stays hidden for downloaded courses while
     * offline.
     */
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * 主体部分
     */
    @BindView(R.id.tv_interaction)
    TextView tvInteraction;
    /**
     * Top area hidden during full-screen play and restored when full screen ends.
     */
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tl_tabs)
    TagLayout tlTabs;
    /**
     * Pager whose page order must match the tab list built in initView: details, interaction, my
     * posts.
     */
    @BindView(R.id.cvp_main)
    CustomViewPager cvpMain;
    /**
     * Note input panel; opening it pauses playback and closing it resumes only if the video was
     * playing before.
     */
    @BindView(R.id.ipv_input_note)
    InteractionPushView ipvInputNote;
    @BindView(R.id.spv_player)
    SuperPlayerView spvPlayer;
    /**
     * Floating guide banner, shown only when the course's camp guide info has a non-empty
     * description.
     */
    @BindView(R.id.ll_open_vip_float)
    LinearLayout mLlOpenVipFloat;
    @BindView(R.id.tv_float_title)
    TextView tvFloatTitle;
    @BindView(R.id.dtv_action)
    DrawableTextView dtvAction;
    @BindView(R.id.dtv_subtitle_ctrl)
    DrawableTextView dtvSubtitleCtrl;
    @BindView(R.id.iv_lock)
    ImageView ivLock;
    @BindView(R.id.mFlPlayerRoot)
    FrameLayout mFlPlayerRoot;
    /**
     * Created in createPresenter before initView and initData run, so every later method can use
     * it without a null check.
     */
    private CourseVideoPresenter presenter;

    /**
     * Current course data, set only in showCourseDetail; null until the first detail arrives, so
     * click handlers check it first.
     */
    private LiveCourseDetailBean.DataBean courseData;

    /**
     * Set when onStop pauses a playing video, or when playback starts while the screen is not
     * resumed; onResume consumes it once and clears it.
     */
    private boolean needResumeOnShow;
    /**
     * Whether playback may continue after the app goes to the background; read from the user cache
     * at start and updated by a MessageEvent.
     */
    private boolean canBackgroundPlay;
    /**
     * Playing state captured when the input panel opens, used to decide whether closing it resumes
     * the video.
     */
    private boolean wasPlayingBeforeInput;

    private InteractionFragment interactionFragment;
    private CourseDetailFragment courseDetailFragment;
    /**
     * Taken from the intent first, then replaced by the album id in each course detail shown.
     */
    private String albumGoodsId;
    private String courseGoodsId;
    /**
     * Tracks full-screen state; the collect-success notice uses it to pick a toast instead of a
     * popup dialog.
     */
    private boolean isFullScreen;

    /**
     * Guide info of the current course, kept so the floating banner click can dispatch on its
     * type.
     */
    private CampGuideInfoBean campGuideInfo;
    /**
     * True only when the shown course data has canListen equal to "1".
     */
    private boolean canListen;
    /**
     * One-shot flag set by a MessageEvent; onStop skips its pause once and then clears it.
     */
    private boolean keepPlayingOnStop;
    /**
     * Set only when audio-focus loss actually paused a playing video, so regaining focus resumes
     * only what the loss stopped.
     */
    private boolean pausedByAudioFocus;
    /**
     * Set by the app-to-background string event and cleared in every onResume; onStop uses it with
     * canBackgroundPlay.
     */
    private boolean appInBackground;

    /**
     * True between onResume and onPause; decides whether the collect dialog may be shown and
     * whether a playback start must be resumed later.
     */
    private boolean isResumed;

    //0关闭字幕 1中文字幕 2英文字幕 3双语字幕
    private int subtitleMode = 0;
    /**
     * True only when started through openForResult; it stops showCourseDetail from asking the
     * detail fragment to show the album.
     */
    private boolean isFromAlbum = false;
    /**
     * Intent source; the value "download" switches the screen to offline mode through isDownload.
     */
    private String source;
    /**
     * Database record of the downloaded course, set on the worker thread in initData before
     * showCourseDetail runs; playDownloadedVideo reads it.
     */
    private DownloadCourseBean downloadCourse;
    private DownloadCourseBeanDao downloadCourseDao;
    /**
     * Offline mode: details come from the local record, the no-network dialog is suppressed and
     * buy actions only show a toast.
     */
    private boolean isDownload;

    //字幕
    private int[] subtitleAvailable = new int[]{1, 0, 0, 0};//0不可用 1可用
    /**
     * Built with a null argument here, attached to the player in bindMediaConfig, and cancelled
     * and cleared in onDestroy.
     */
    private VideoReportPresenter videoReportPresenter;
    /**
     * Ensures the play mark is reported at most once per screen instance.
     */
    private boolean hasReportedPlay;



    @Override
    protected BaseRequestPresenter createPresenter() {
        // Assigning the field here is what lets later methods use the presenter, since the base
        // class only gets the return value.
        presenter = new CourseVideoPresenter(this);
        videoReportPresenter = new VideoReportPresenter(null);
        return presenter;
    }

    @Subscribe
    public void changeScroll(MessageEvent<String> event) {
        // MessageEvent subscribers all receive every MessageEvent because generic types are
        // erased, so each one filters on the code first.
        if (event.getCode() == 73768) {
            keepPlayingOnStop = true;
        }
    }

    @Subscribe
    public void closePage(String action) {
        // This and onAudioFocusChangeEvent both receive every String event; each acts only on the
        // strings it knows.
        if (TextUtils.equals(action, "video_no_network_back")) {
            spvPlayer.pausePlayer();
            finish();
        }
    }

    /**
     * 收藏状态变化
     */

    public void collectChange(boolean isCollect, boolean showToast) {
        // The player controller is enabled only while the course is collected.
        spvPlayer.setControllerEnabled(isCollect);
        // Tracking runs only for a user-initiated collect, and only when the course has at least
        // one main teacher to report.
        if (showToast && isCollect) {
            if (courseData != null && courseData.getLive() != null) {
                String title = courseData.getLive().getCourseName();
                if (courseData.getLive().getMainTeacher() != null && courseData.getLive().getMainTeacher().size() > 0) {
                    String teacher = courseData.getLive().getMainTeacher().get(0).getTeacherName();
                    SensorsTracker.trackCourseLike(courseGoodsId, title, teacher);
                }
            }
        }
    }

    public void collectClick(boolean currentState) {
        // Without a network the request is not sent and a toast from a string resource is shown
        // instead.
        if (SystemUtils.isNetworkAvailable()) {
            presenter.collect(currentState);
        } else {
            ToastUtils2.showToast(this, getString(2131821806));
        }
    }

    @Override
    public void doJumpToLogin() {
        super.doJumpToLogin();
        spvPlayer.pausePlayer();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(WxEvent event) {
        // One code runs the payment-success flow; the other two show a failure or cancel toast and
        // ask the presenter to cancel the pending order.
        switch (event.getCode()) {
            case 65537:
                onPaySuccess();
                break;
            case 65538:
                ToastUtils2.showToast(this, "支付失败");
                presenter.cancelOrder();
                break;
            case 65539:
                ToastUtils2.showToast(this, "用户取消支付");
                presenter.cancelOrder();
                break;
        }
    }

    @Override
    protected void onPaySuccess() {
        spvPlayer.setPlaybackControlsEnabled(true);
        rlStatus.setVisibility(View.GONE);
        // Reloads details after 6000 ms through viewTop's message queue instead of at once.
        viewTop.postDelayed(this::reloadLiveDetail, 6000);
    }


    public LiveCourseDetailBean.DataBean getData() {
        return courseData;
    }

    public void getLiveDetail() {
        // The last argument is always false in this screen.
        presenter.requestVideoDetail(albumGoodsId, courseGoodsId, false);
    }

    @Subscribe
    public void handleCollect(MessageEvent<EventCollect> event) {
        try {
            // Checking the code before reading the message keeps casts to EventCollect away from
            // other MessageEvent payloads.
            if (event.getCode() == 73782) {
                // Events for other courses are ignored, so only the course on screen changes
                // state.
                if (TextUtils.equals(event.getMessage().getCourseGoodId(), courseGoodsId)) {
                    boolean isCollect = event.getMessage().isCollect();
                    courseData.setIsCollect(isCollect ? "1" : "0");
                    // Also writes the new state into the downloaded copy of this course, if one
                    // exists.
                    updateCollectState(isCollect);
                    spvPlayer.setControllerEnabled(event.getMessage().isCollect());
                    // The first-collect notice is shown once per user: the cached flag defaults to
                    // true and is cleared after a toast or dialog. When the screen is neither full
                    // screen nor resumed, the flag stays set and the notice waits for a later
                    // collect.
                    if ((boolean) CacheStore.getUserValue("videoCollectShow", true) && isCollect) {
                        if (isFullScreen) {
                            ToastUtils2.showToast(getApplicationContext(), "收藏成功");
                            CacheStore.putUserValue("videoCollectShow", false);
                        } else if (isResumed) {
                            CollectSuccessDialog collectSuccessDialog = new CollectSuccessDialog(this);
                            collectSuccessDialog.showPopupWindow();
                            CacheStore.putUserValue("videoCollectShow", false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Subscribe
    public void handleVideoEvent(MessageEvent<Boolean> event) {
        if (event.getCode() == 73781) {
            canBackgroundPlay = event.getMessage();
            spvPlayer.setCanBackgroundPlay(canBackgroundPlay);
        }
    }

    @Override
    protected void initView() {
        try {
            // Sizes the player for the current orientation before anything else is set up.
            adjustPlayerLayout();
            canBackgroundPlay = (boolean) CacheStore.getUserValue("key_can_background_play", false);
            spvPlayer.setCanBackgroundPlay(canBackgroundPlay);
            courseGoodsId = getIntent().getStringExtra("courseGoodsId");
            albumGoodsId = getIntent().getStringExtra("albumGoodsId");
            source = getIntent().getStringExtra("source");
            // Any other source, including null, means online mode.
            isDownload = "download".equals(source);
            isFromAlbum = getIntent().getBooleanExtra("isFromAlbum", false);

            //保持屏幕常亮
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            viewTop.setBackgroundColor(Color.BLACK);
            // Swiping stays off while the pages are attached and is turned on again after the
            // adapter is set.
            cvpMain.setCanSwipe(false);
            spvPlayer.setPlayerViewCallback(this);
            ArrayList<String> tabs = new ArrayList<>();
            tabs.add("详情");
            tabs.add("互动");
            tabs.add("我的发布");
            tlTabs.setTags(tabs);
            // A limit of 3 keeps all three pages alive, so switching tabs does not rebuild them.
            cvpMain.setOffscreenPageLimit(3);
            // Tab taps move the pager, and onPageSelected moves the tab back when the user swipes,
            // keeping both in step.
            tlTabs.setOnSelectChangeListener((tv, index, selected) -> {
                onTabSelected(tv, index, selected);
            });
            List<Fragment> fragments = new ArrayList<>();
            // The detail fragment is kept in a field so showCourseDetail can call it later.
            fragments.add(courseDetailFragment = CourseDetailFragment.newDownloadInstance(albumGoodsId, courseGoodsId, isDownload));
            interactionFragment = new InteractionFragment();
            // The same bundle carrying the download flag is given to both interaction fragments.
            Bundle bundle = new Bundle();
            bundle.putBoolean("download", isDownload);
            interactionFragment.setArguments(bundle);
            fragments.add(interactionFragment);
            Fragment myInteractionFragment = new MyInteractionFragment();
            myInteractionFragment.setArguments(bundle);
            fragments.add(myInteractionFragment);
            cvpMain.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
            cvpMain.setCanSwipe(true);
            cvpMain.addOnPageChangeListener(this);
            ipvInputNote.setInputListener(new InteractionPushView.InputListener() {
                @Override
                public void onModeChanged(boolean isInputOpen) {
                    // Opening pauses through the controller callback; closing resumes only if the
                    // video was playing at opening time.
                    if (isInputOpen) {
                        wasPlayingBeforeInput = spvPlayer.isPlaying();
                        if (spvPlayer.isPlaying()) {
                            spvPlayer.getControllerCallback().onPause();
                        }
                    } else {
                        if (wasPlayingBeforeInput) {
                            spvPlayer.resumePlayer();
                        }
                    }
                }

                @Override
                public void onContentChanged(String note) {

                }
            });
            // The start callback drives the one-time play report and the resume-later flag.
            spvPlayer.setOnVideoStartPlayListener(() -> {
                reportPlayStart();
            });
            spvPlayer.setOnVideoPageElementClickListener(isCollect -> onCollectRequested(isCollect));
            spvPlayer.setOnVideoLandScapeFullScreenPlayListener(new SuperPlayerView.LandScapeFullScreenListener() {
                @Override
                public void onLandScapeFullScreen(boolean isFullScreen) {
                    LogUtils.error(">>>>>>>>onLandScapeVideoFullScreenPlay>>isFullScreen:" + isFullScreen);
                    AppConfig.debugMode = isFullScreen;
                    if (isFullScreen) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        spvPlayer.setLayoutParams(layoutParams);
                    } else {
                        int heightOffset = DensityUtils.dpToPx(211);
                        if (PlayerState.isLargeScreen) {
                            heightOffset = DensityUtils.dpToPx(311);
                        }
                        spvPlayer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightOffset));
                        rlStatus.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightOffset));
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Only the index is used; the view and selected arguments are ignored.
     */
    private void onTabSelected(TextView tv, int index, boolean selected) {
        cvpMain.setCurrentItem(index);
        LogUtils.error(">>>>>setOnSelectChangeListener>>index:" + index);
    }

    public boolean isCanListen() {
        return canListen;
    }

    @Override
    public void jumpToLogin() {
        super.jumpToLogin();
        spvPlayer.pausePlayback();
    }

    @Override
    protected void initData() {
        // configurePlayer runs first so the global player settings are in place before any detail
        // leads to playback.
        try {
            downloadCourseDao = YLYKApplication.getInstance().getDaoSession().getDownloadCourseBeanDao();
            configurePlayer();
            if (isDownload) {
                // The database read and decryption run on a pooled thread; the UI update is posted
                // back with runOnUiThread.
                ThreadUtils.getCachedPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Finds this user's record for the album and course; when several rows
                        // match, the first is used.
                        List<DownloadCourseBean> downloadCourseList = downloadCourseDao.queryBuilder().
                                where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                                .where(DownloadCourseBeanDao.Properties.AlbumGoodsId.eq(albumGoodsId))
                                .where(DownloadCourseBeanDao.Properties.CourseGoodsId.eq(courseGoodsId)).list();

                        if (!downloadCourseList.isEmpty()) {
                            downloadCourse = downloadCourseList.get(0);
                            String json = DesCipher.decrypt(downloadCourse.getJson());
                            // An empty decrypted JSON leaves the screen without details.
                            if (!TextUtils.isEmpty(json)) {
                                LiveCourseDetailBean detail = new Gson().fromJson(json, LiveCourseDetailBean.class);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (detail != null && detail.getData() != null) {
                                            // A locked record makes the course unplayable; an
                                            // expired download time also forces it unplayable even
                                            // when unlocked.
                                            if ("1".equals(downloadCourse.getLock())) {
                                                detail.getData().setCanListen("0");
                                            } else {
                                                detail.getData().setCanListen("1");
                                            }
                                            if (MediaPlayManager.INSTANCE.isDownloadTimeUp()) {
                                                detail.getData().setCanListen("0");
                                                MediaPlayManager.INSTANCE.setDownloadBreak(true, true);
                                            }
                                            CacheStore.put("key_current_video_need_landscape", detail.getData().isLandscape());

                                            // showCourseDetail must run before saveCourseIds,
                                            // because it is what assigns courseData that the next
                                            // call reads.
                                            showCourseDetail(detail.getData());
                                            EventBus.getDefault().postSticky(detail.getData());
                                            presenter.saveCourseIds(courseData);
                                        }
                                    }
                                });
                            }
                        }
                    }
                });
                // Runs right after the worker is queued, so it can take effect before the record
                // has been read.
                spvPlayer.setDownloadMode(true);
            } else {
                getLiveDetail();
                //检查当前用户是否过期
                presenter.checkOverdue(albumGoodsId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Subscribe
    public void onAudioFocusChangeEvent(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        switch (action) {
            case "EVENT_AUDIO_FOCUS_GAIN":
                // Resumes only when focus loss paused the video, so a video the user paused stays
                // paused.
                if (pausedByAudioFocus) {
                    spvPlayer.getControllerCallback().onResume();
                    pausedByAudioFocus = false;
                }
                break;
            case "EVENT_AUDIO_FOCUS_LOSS":
                if (spvPlayer.isPlaying()) {
                    pausedByAudioFocus = true;
                    spvPlayer.getControllerCallback().onPause();
                }
                break;
            case "EVENT_APP_ON_BACK":
                appInBackground = true;
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Play mode 2 is the mode for which onResume applies immersive full-screen flags; back
        // leaves it by switching to mode 1 instead of closing.
        if (spvPlayer.getPlayMode() == 2) {
            spvPlayer.getControllerCallback().onSwitchPlayMode(1);
        } else {
            spvPlayer.pausePlayer();
            super.onBackPressed();
        }
    }


    public void onClickFloatCloseBtn() {
        spvPlayer.destroyPlayer();
        hideInputNote();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {
        hideInputNote();
        spvPlayer.pausePlayer();
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);

            // The flag is stored from the course data in the download path and defaults to true.
            boolean needLandscape = CacheStore.getValue("key_current_video_need_landscape", true);
            // A course that does not need landscape is turned back to portrait instead of being
            // resized.
            if (!needLandscape && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                adjustPlayerLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseListEvent(MessageEvent event) {
        // The raw type matches every MessageEvent, so the code is checked before casting the
        // message to DownloadCourseBean.
        if (event.getCode() == 73792) {
            DownloadCourseBean downloadCourseBean = (DownloadCourseBean) event.getMessage();
            // Acts only when the event's album and course ids both match the course on screen,
            // then reapplies the lock state through showCourseDetail.
            if (TextUtils.equals(downloadCourseBean.getAlbumGoodsId(), courseData.getAlbumGoodsId()) && TextUtils.equals(downloadCourseBean.getCourseGoodsId(), courseData.getCourseGoodsId())) {
                if ("1".equals(downloadCourseBean.getLock())) {
                    courseData.setCanListen("0");
                } else {
                    courseData.setCanListen("1");
                }
                showCourseDetail(courseData);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player, input panel and report requests after the base class teardown.
        super.onDestroy();
        spvPlayer.releaseResources();
        spvPlayer.destroyPlayer();
        ipvInputNote.release();
        if (videoReportPresenter != null) {
            videoReportPresenter.cancelRequests();
            videoReportPresenter = null;
        }
    }


    @Override
    protected int getContentTopOffset() {
        return 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        LogUtils.error(">>>onPageSelected>>>position:" + position);
        // Keeps the tab strip in step with swipes.
        tlTabs.setSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Undoes the pause-needed flag set in onStop so the player may play again.
            spvPlayer.setNeedPause(false);
            appInBackground = false;
            isResumed = true;

            //从桌面返回
            if (needResumeOnShow) {
                spvPlayer.resetSeekState();
                spvPlayer.resumePlayback();
                needResumeOnShow = false;
            }
            if (spvPlayer.getPlayMode() == 2) {
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            } else {
                setupStatusBar();
            }
            // When the separate media manager is playing, its timers are stopped as this screen
            // comes forward.
            if (MediaPlayManager.INSTANCE.isPlaying()) {
                MediaPlayManager.INSTANCE.stopTimers();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void onStartFloatWindowPlay() {
    }

    @Override
    public void onStartFullScreenPlay() {
        viewTop.setVisibility(View.GONE);
        //全屏时关闭键盘
        if (ipvInputNote.isInputOpened()) {
            ipvInputNote.hideKeyboard();
            ipvInputNote.close();
        }
        rlBottom.setVisibility(View.GONE);
        isFullScreen = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses unless the app went to the background with background play allowed, or a one-shot
        // keep-playing event came in. Moving to another screen in the app leaves appInBackground
        // false, so playback pauses there even when background play is on.
        if ((!appInBackground || !canBackgroundPlay) && !keepPlayingOnStop) {
            if (spvPlayer.isPlaying()) {
                // Only a video that was playing is marked for resume, so onResume will not start
                // one the user had paused.
                needResumeOnShow = true;
            }
            spvPlayer.getControllerCallback().onPause();
            spvPlayer.setNeedPause(true);
        }
        // Cleared on every stop, so a keep-playing event covers only the next stop.
        keepPlayingOnStop = false;
    }

    @Override
    public void onStopFullScreenPlay() {
        viewTop.setVisibility(View.VISIBLE);
        // The bottom bar comes back unless this is a downloaded course and the device is offline,
        // matching showCourseDetail.
        if (!isDownload || SystemUtils.isNetworkAvailable()) {
            rlBottom.setVisibility(View.VISIBLE);
        }
        isFullScreen = false;
        setupStatusBar();
        // The interaction list is refreshed 50 ms later through viewTop's queue, and only if its
        // fragment exists.
        viewTop.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interactionFragment != null) {
                    interactionFragment.refreshAdapter();
                }
            }
        }, 50);

    }

    @Override
    public void onSubtitleModeChange() {
        switchSubtitleMode();
    }

    @Override
    protected int getLayoutId() {
        return 2131558505;
    }

    @Override
    protected boolean isLightStatusBar() {
        return false;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }


    @Override
    public void OnShareClick() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @OnClick({R.id.ll_buy, R.id.tv_interaction, R.id.iv_back, R.id.dtv_subtitle_ctrl, R.id.ll_open_vip_float})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_back:
                    hideInputNote();
                    spvPlayer.pausePlayer();
                    finish();
                    break;
                case R.id.ll_buy:
                    // The retry caption turns this button into a reload: with a network it hides
                    // the overlay, re-enables controls and requests details again.
                    if ("刷新重试".equals(tvBuyMessage.getText().toString())) {
                        if (SystemUtils.isNetworkAvailable()) {
                            tvStatus.setVisibility(View.GONE);
                            llBuy.setVisibility(View.GONE);
                            spvPlayer.setPlaybackControlsEnabled(true);
                            getLiveDetail();
                        } else {
                            ToastUtils2.showToast(this, getString(2131821806));
                        }
                        return;
                    }
                    if (courseData == null) {
                        return;
                    }
                    // Without retry, the tap follows the course's pop info: album page, link,
                    // alert dialog, or nothing.
                    handleUserPopInfo(courseData.getUserPopInfo());
                    break;
                case R.id.dtv_subtitle_ctrl:
                    switchSubtitleMode();
                    break;
                case R.id.tv_interaction:
                    ipvInputNote.show(false);
                    break;
                case R.id.ll_open_vip_float:
                    // The banner hides on any tap; guide types other than the three known ones do
                    // nothing more.
                    mLlOpenVipFloat.setVisibility(View.GONE);
                    if(campGuideInfo == null || TextUtils.isEmpty(campGuideInfo.getType())){
                        break;
                    }
                    switch (campGuideInfo.getType()) {
                        case "buyCamp":
                        case "buyFVip":
                            WebViewActivity.open(this, campGuideInfo.getOperateUrl());
                            break;
                        case "addAdviser":
                            startActivity(new Intent(this, MyTeacherActivity.class));
                            break;
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void setCurrentTab(int index) {
        cvpMain.setCurrentItem(index);
    }

    public void setSubtitle(List<SubtitleBean> subtitles, String tag) {
        // Only "center", "english" and "chinese" are accepted; any other tag throws before the
        // player is touched.
        if (!"center".equals(tag) && !"english".equals(tag) && !"chinese".equals(tag)) {
            throw new RuntimeException("tag must be one of these three!");
        }
        spvPlayer.setSubtitleList(subtitles, tag);

    }

    public void showCourseDetail(LiveCourseDetailBean.DataBean data) {
        try {
            // courseData must be set before bindMediaConfig, which reads it to build the player's
            // media config.
            courseData = data;
            spvPlayer.resetSeekState();
            bindMediaConfig();
            albumGoodsId = data.getAlbumGoodsId();
            if (!isFromAlbum) {
                courseDetailFragment.showInAlbum(albumGoodsId);
            }
            // Requests the first page of ten interaction items twice, once with each flag value.
            presenter.requestInteractionData(courseData.getAlbumId(), courseData.getCourseId(), 1, 10, false);
            presenter.requestInteractionData(courseData.getAlbumId(), courseData.getCourseId(), 1, 10, true);
            ipvInputNote.setCourseInfo(courseData.getAlbumId(), courseData.getCourseId(), courseData.getAlbumGoodsId(), courseData.getCourseGoodsId(), courseData.getGoodsName());
            ivBack.setImageResource(2131624387);
            mFlPlayerRoot.setBackgroundColor(getResources().getColor(com.baijiayun.blive.R.color.black));
            rlStatus.setBackgroundColor(getResources().getColor(2131099920));
            rlStatus.setVisibility(View.GONE);

            //动态判断悬球是否展示
            campGuideInfo = courseData.getCampGuideInfo();
            // The banner shows only with a non-empty description; otherwise it is hidden, so a
            // later course without a guide clears it.
            if(campGuideInfo!=null&&!TextUtils.isEmpty(campGuideInfo.getDesc())){
                mLlOpenVipFloat.setVisibility(View.VISIBLE);
                tvFloatTitle.setText(campGuideInfo.getDesc());
                dtvAction.setText(campGuideInfo.getOperate());
            }else{
                mLlOpenVipFloat.setVisibility(View.GONE);
            }

            canListen = "1".equals(data.getCanListen());
            if (canListen) {
                LiveCourseDetailBean.DataBean.LiveBean liveData = data.getLive();
                spvPlayer.setCover(liveData.getDetailImageUrl());
                llBuy.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(liveData.getStatus())) {
                    // The live status picks the flow: replay plays the recorded video and loads
                    // subtitles, processing plays the live pull stream, waiting disables controls
                    // with a not-started label, finish shows an ended label. Unknown or empty
                    // statuses change nothing here.
                    switch (liveData.getStatus()) {
                        case "replay":
                            LiveCourseDetailBean.DataBean.ReplayUrlBean replayUrl = data.getReplayUrl();
                            if (replayUrl != null) {
                                try {
                                    spvPlayer.setPlaybackControlsEnabled(true);
                                    // Downloaded courses play the local file, decrypting it first
                                    // when needed; online replays decrypt the URL with the
                                    // configured video key.
                                    if (isDownload) {
                                        playDownloadedVideo(replayUrl.getVideoUrl());
                                    } else {
                                        VideoModel model = new VideoModel();
                                        model.videoURL = DesCipher.decryptWithKey(replayUrl.getVideoUrl(), AppConfig.videoUrlKey);
                                        playVideoModel(model);
                                    }
                                    // Audio focus is requested only after playback starts; a
                                    // failure here is only logged and skips the focus request.
                                    AudioFocusManager.getInstance(YLYKApplication.getInstance()).requestFocus();
                                } catch (Exception e) {
                                    LogUtils.error(">>>>>>showCourseDetail>>>>exception:" + e.toString());
                                }
                            }
                            LiveCourseDetailBean.DataBean.LiveBean.SrtUrlBean srtUrls = liveData.getSrtUrls();
                            if (srtUrls != null) {
                                spvPlayer.setHasSubtitle(true);
                                // The subtitle button is hidden here even though subtitles exist;
                                // switching modes goes through the player's onSubtitleModeChange.
                                dtvSubtitleCtrl.setVisibility(View.GONE);
                                loadSubtitle("english", srtUrls.getEn());
                                loadSubtitle("chinese", srtUrls.getCn());
                                loadSubtitle("center", srtUrls.getMix());

                                // A saved mode whose subtitles are missing falls back to Chinese
                                // when available, otherwise to English. Example: saved 3 with only
                                // Chinese gives 1; saved 3 with only English gives 2; saved 0
                                // stays 0.
                                subtitleMode = (int) CacheStore.getUserValue("subtitle_type",0);
                                if(subtitleMode != 0 && subtitleAvailable[subtitleMode] != 1){
                                    subtitleMode = subtitleAvailable[1] == 1?1:2;
                                }
                                updateSubtitleView();
                            } else {
                                spvPlayer.setHasSubtitle(false);
                            }
                            break;
                        case "processing":
                            LiveCourseDetailBean.DataBean.PullUrlsBean pullUrls = data.getPullUrls();
                            if (pullUrls != null) {
                                try {
                                    spvPlayer.setPlaybackControlsEnabled(true);
                                    String flvUrl = pullUrls.getFlv();
                                    String decryptFlvUrl = DesCipher.decryptWithKey(flvUrl, AppConfig.videoUrlKey);
                                    VideoModel model = new VideoModel();
                                    model.videoURL = decryptFlvUrl;
                                    playVideoModel(model);

                                    AudioFocusManager.getInstance(YLYKApplication.getInstance()).requestFocus();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case "waiting":
                            spvPlayer.setPlaybackControlsEnabled(false);
                            rlStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText("未开始");
                            break;
                        case "finish":
                            spvPlayer.setPlaybackControlsEnabled(true);
                            rlStatus.setVisibility(View.VISIBLE);
                            tvStatus.setText("直播已结束");
                            break;
                    }
                }
                tvBuy.setVisibility(View.GONE);
                tvInteraction.setVisibility(View.VISIBLE);
                // Shows the bottom bar unless this is a downloaded course and the device is
                // offline.
                if (!isDownload || SystemUtils.isNetworkAvailable()) {
                    rlBottom.setVisibility(View.VISIBLE);
                }
            } else {
                // Locked course: controls off, lock icon and lock text shown, bottom bar hidden.
                spvPlayer.setPlaybackControlsEnabled(false);
                rlStatus.setVisibility(View.VISIBLE);
                ivLock.setVisibility(View.VISIBLE);
                tvStatus.setVisibility(View.GONE);
                rlBottom.setVisibility(View.GONE);
                if (courseData.getUserPopInfo() != null) {
                    tvBuyMessage.setText(courseData.getUserPopInfo().getLockText());
                }
                tvPrice.setVisibility(View.GONE);
                ivGo.setVisibility(View.VISIBLE);
            }
            // Applies the stored collect state without the tracking that a user tap would trigger.
            collectChange("1".equals(courseData.getIsCollect()), false);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void showNoNetworkDialog(String clickType) {
        // Downloaded courses never show the no-network dialog; when offline, the dialog is asked
        // to show its close icon variant.
        if (isDownload) {
            return;
        }
        if (!SystemUtils.isNetworkAvailable()) {
            super.showNoNetworkDialog("showCloseIcon");
        } else {
            super.showNoNetworkDialog(clickType);
        }
    }

    public void showOverdueDialog(CheckOverdueBean.DataBean bean) {
        // The bean goes to the dialog as a JSON string.
        new OverdueDialog(new Gson().toJson(bean)).show(getSupportFragmentManager(), "overdue");
    }

    public void showSelectPayChannel() {
        // Resets a static flag on the pay-channel popup before building it, so the old layout is
        // used here.
        PopSelectPayChannel.useNewLayout = false;
        PopSelectPayChannel popSelectPayChannel = new PopSelectPayChannel(this, true);
        popSelectPayChannel.setListener(channelApp -> {
            onPayChannelSelected(channelApp);
        });
        popSelectPayChannel.showPopupWindow();
    }

    @Override
    protected void onPopDownloadRetry() {
        finish();
    }

    public static void open(Context context, String courseGoodsId, String albumGoodsId, String sharerId, String nickName, String action) {
        // A logged-out user is sent to login instead of this screen.
        if (!UserSession.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("loginSource", "otherLogin");
            LoginActivity.open(context, bundle);
        } else {
            // These cached ids are what playVideoModel later reads back for tracking.
            CacheStore.putUserValue("key_player_album_goods_id", albumGoodsId);
            CacheStore.putUserValue("key_player_course_goods_id", courseGoodsId);
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("courseGoodsId", courseGoodsId);
            intent.putExtra("albumGoodsId", albumGoodsId);
            intent.putExtra("source", action);
            context.startActivity(intent);
            SensorsTracker.trackCourseDetailWithSharer(albumGoodsId, courseGoodsId, sharerId, nickName, action);
        }
    }

    /**
     * Same as the overload above but without sharer tracking; the source value decides offline
     * mode.
     */
    public static void open(Context context, String courseGoodsId, String albumGoodId, String source) {
        if (!UserSession.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("loginSource", "otherLogin");
            LoginActivity.open(context, bundle);
        } else {
            CacheStore.putUserValue("key_player_album_goods_id", albumGoodId);
            CacheStore.putUserValue("key_player_course_goods_id", courseGoodsId);
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("courseGoodsId", courseGoodsId);
            intent.putExtra("albumGoodsId", albumGoodId);
            intent.putExtra("source", source);
            context.startActivity(intent);
        }
    }

    public static void openForResult(Activity context, String courseGoodsId, String albumGoodId, int requestCode) {
        if (!UserSession.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("loginSource", "otherLogin");
            LoginActivity.open(context, bundle);
        } else {
            CacheStore.putUserValue("key_player_album_goods_id", albumGoodId);
            CacheStore.putUserValue("key_player_course_goods_id", courseGoodsId);
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("courseGoodsId", courseGoodsId);
            intent.putExtra("albumGoodsId", albumGoodId);
            // Marks the screen as opened from an album, and passes no source, so it always runs
            // online.
            intent.putExtra("isFromAlbum", true);
            context.startActivityForResult(intent, requestCode);
        }
    }

    private void adjustPlayerLayout() {
        // Portrait gives the player and overlay a fixed height of 211 dp, or 311 dp on large
        // screens; other orientations fill the parent.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            int heightOffset = DensityUtils.dpToPx(211);
            if (PlayerState.isLargeScreen) {
                heightOffset = DensityUtils.dpToPx(311);
            }
            spvPlayer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightOffset));
            rlStatus.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightOffset));
        } else {
            spvPlayer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            rlStatus.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private void configurePlayer() {
        // The settings go to the player library's global singleton, so they apply to every player
        // started after this call.
        SuperPlayerGlobalConfig configs = SuperPlayerGlobalConfig.getInstance();
        int maxCacheItem = 5;
        //缓存数量
        configs.maxCacheItem = maxCacheItem;
        //硬解
        configs.enableHWAcceleration = true;
        //渲染模式
        configs.renderMode = 1;
        //时移播放域名
        configs.playShiftDomain = "liteavapp.timeshift.qcloud.com";
    }

    private boolean isSuperPlayerUrl(VideoModel model) {
        boolean b = false;
        // Links with this scheme carry their ids as query parameters and are played through
        // playByFileId.
        if (model.videoURL.startsWith("txsuperplayer://play_vod")) {
            b = true;
        }
        return b;
    }

    private void reloadLiveDetail() {
        getLiveDetail();
        // After payment, rights are checked again and a string event tells other subscribers;
        // neither string handler here acts on that value.
        presenter.checkOverdue(albumGoodsId);
        EventBus.getDefault().post("EVENT_PAY_COURSE_SUCCESS");
    }

    /**
     * 播放开始时上报
     */
    private void reportPlayStart() {
        // Playback that starts while the screen is not resumed is marked so onResume resumes it.
        if (!isResumed) {
            needResumeOnShow = true;
        }
        // The flag is set whether or not the mark was sent, so only the first start of this screen
        // can report, and only for a playable course.
        if (!hasReportedPlay) {
            if (courseData != null && TextUtils.equals(courseData.getCanListen(), "1")) {
                presenter.reportPlayMark(courseData.getAlbumId(), courseData.getCourseId());
            }
            hasReportedPlay = true;
        }
    }


    private void handleUserPopInfo(UserPopInfoBean userPopInfo) {
        try {
            // In offline mode no purchase flow is offered, only a toast.
            if (isDownload) {
                showToast("权益已失效或无权益");
                return;
            }
            if (userPopInfo == null) {
                return;
            }
            if (!TextUtils.isEmpty(userPopInfo.getPopType())) {
                switch (userPopInfo.getPopType()) {
                    // The pop type picks the action: album opens the album page, link opens a web
                    // page when a URL exists, alert shows the overdue dialog, and course does
                    // nothing.
                    case "album":
                        Bundle bundle = new Bundle();
                        bundle.putString("albumGoodsId", albumGoodsId);
                        AlbumCourseActivity.open(this, bundle);
                        break;
                    case "link":
                        if (!TextUtils.isEmpty(userPopInfo.getPopUrl())) {
                            WebViewActivity.open(this, userPopInfo.getPopUrl());
                        }
                        break;
                    case "alert":
                        CheckOverdueBean.DataBean bean = new CheckOverdueBean.DataBean();
                        bean.setPopInfo(userPopInfo.getPopInfo());
                        bean.setPopBtn(userPopInfo.getPopBtn());
                        bean.setPopUrl(userPopInfo.getPopUrl());
                        showOverdueDialog(bean);
                        break;
                    case "course":

                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 手动触发收藏或取消收藏
     */
    private void onCollectRequested(boolean isCollect) {
        collectClick(isCollect);
    }

    //课程下载后修改缓存课程库
    private void updateCollectState(boolean isCollect) {
        // Runs on a pooled thread so the database work stays off the UI thread; failures are only
        // reported.
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AbstractDao downloadCourseDao = YLYKApplication.getInstance().getDaoSession().getDownloadCourseBeanDao();
                    // Only a completed download of this user's current course is updated, so the
                    // offline copy keeps the same collect state.
                    List<DownloadCourseBean> downloadCourseList = downloadCourseDao.queryBuilder()
                        .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                        .where(DownloadCourseBeanDao.Properties.AlbumGoodsId.eq(courseData.getAlbumGoodsId()))
                        .where(DownloadCourseBeanDao.Properties.CourseGoodsId.eq(courseData.getCourseGoodsId()))
                        .where(DownloadCourseBeanDao.Properties.Status.eq("complete")).build().list();
                    if (!downloadCourseList.isEmpty()) {
                        DownloadCourseBean cur = downloadCourseList.get(0);
                        String json = DesCipher.decrypt(cur.getJson());
                        LiveCourseDetailBean liveCourse = new Gson().fromJson(json, LiveCourseDetailBean.class);
                        liveCourse.getData().setIsCollect(isCollect?"1":"0");
                        // The record is decrypted, changed and encrypted again, keeping stored
                        // JSON in the same encrypted form that initData reads.
                        cur.setJson(DesCipher.encrypt(new Gson().toJson(liveCourse)));
                        downloadCourseDao.insertOrReplace(cur);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    private void switchSubtitleMode() {
        // Steps to the next mode, wrapping after 3, and skips unavailable ones. Index 0 is always
        // available, so the loop ends. Example: available {1,1,0,0} and mode 1 gives 2, 3, then 0.
        subtitleMode++;
        if(subtitleMode>3){
            subtitleMode = 0;
        }
        while (subtitleAvailable[subtitleMode] != 1){
            subtitleMode++;
            if(subtitleMode>3){
                subtitleMode = 0;
            }
        }
        updateSubtitleView();
        // The chosen mode is saved per user and reused by showCourseDetail.
        CacheStore.putUserValue("subtitle_type",subtitleMode);
    }

    private String getUrlParam(String url, String key) {
        String param = "";
        // Takes the text after the first question mark, or the whole URL when there is none.
        // Example: "...?appId=12&fileId=ab" with key "appId" gives "12"; a missing key gives an
        // empty string.
        String params = url.substring(url.indexOf("?") + 1);
        String[] kv = params.split("&");
        for (String temp : kv) {
            if (temp.startsWith(key + "=")) {
                param = temp.replace(key + "=", "");
                break;
            }
        }
        return param;
    }

    /**
     * 鉴权Url播放
     */
    private boolean playByFileId(VideoModel model) {
        boolean isSuccess = true;
        SuperPlayerModel playerModel = new SuperPlayerModel();
        String videoUrl = model.videoURL;
        String appId = getUrlParam(videoUrl, "appId");
        try {
            // An empty appId becomes 0; a non-numeric one throws, which shows the toast and
            // returns false.
            playerModel.appId = appId.equals("") ? 0 : Integer.valueOf(appId);
            SuperPlayerVideoId p = new SuperPlayerVideoId();
            p.fileId = getUrlParam(videoUrl, "fileId");
            p.pSign = getUrlParam(videoUrl, "psign");
            playerModel.videoId = p;
            spvPlayer.startPlay(playerModel);
        } catch (Exception e) {
            isSuccess = false;
            Toast.makeText(getApplicationContext(), "二维码播放地址错误，请检查！", Toast.LENGTH_SHORT).show();
        }
        return isSuccess;
    }


    private void playVideoModel(VideoModel model) {
        try {
            SuperPlayerModel playerModel = new SuperPlayerModel();
            // A URL takes priority: a super-player link goes to playByFileId and returns early
            // without the tracking call; otherwise the URL and any alternate URLs are passed on.
            // Only with no URL is the file id used.
            playerModel.appId = model.appid;
            if (!TextUtils.isEmpty(model.videoURL)) {
                //兼容超级播放器schema
                if (isSuperPlayerUrl(model)) {
                    playByFileId(model);
                    return;
                } else {
                    playerModel.title = model.title;
                    playerModel.url = model.videoURL;
                    playerModel.multiURLs = new ArrayList<>();
                    if (model.multiVideoURLs != null) {
                        for (VideoModel.VideoPlayerURL url : model.multiVideoURLs) {
                            playerModel.multiURLs.add(new SuperPlayerModel.SuperPlayerURL(url.url, url.title));
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(model.fileid)) {
                SuperPlayerVideoId playerVideoId = new SuperPlayerVideoId();
                playerVideoId.fileId = model.fileid;
                playerModel.videoId = playerVideoId;
            }
            spvPlayer.startPlay(playerModel);
            // Tracking uses the ids cached by the open methods, with empty strings when none are
            // stored.
            SensorsTracker.trackVideoPlayer("播放",(String)CacheStore.getUserValue("key_player_album_goods_id",""),(String)CacheStore.getUserValue("key_player_course_goods_id",""));
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    private void hideInputNote() {
        if (ipvInputNote.isInputOpened()) {
            ipvInputNote.hideKeyboard();
            ipvInputNote.close();
        }
    }

    private void bindMediaConfig() {
        MediaConfigBean config = new MediaConfigBean();
        // With no course data the player gets no media config, but the report presenter is still
        // attached.
        if (courseData != null) {
            config.setAlbumId(courseData.getAlbumId());
            config.setCourseId(courseData.getCourseId());
            config.setAlbumGoodsId(courseData.getAlbumGoodsId());
            config.setCourseGoodsId(courseData.getCourseGoodsId());
            // Upload slots are set only for a positive replay duration.
            if(courseData.getReplayUrl()!=null && courseData.getReplayUrl().getDuration() > 0){
                config.setUploadPointCounts(calcUploadPointCounts(courseData.getReplayUrl().getDuration()));
            }
            spvPlayer.setMediaConfigBean(config);
        }
        spvPlayer.setVideoReportPresenter(videoReportPresenter);
    }

    private int[] calcUploadPointCounts(long duration) {
        // One slot for each 5 of duration, rounded down: a duration of 300 gives 60 slots, and 4
        // gives an empty array.
        return new int[(int) (duration / 5L)];
    }

    private void updateSubtitleView(){
        // Only modes 0 to 3 change the label; the player gets the mode in every case.
        switch (subtitleMode){
            case 0:
                dtvSubtitleCtrl.setText("字幕关闭");
                break;
            case 1:
                dtvSubtitleCtrl.setText("中文字幕");
                break;
            case 2:
                dtvSubtitleCtrl.setText("英文字幕");
                break;
            case 3:
                dtvSubtitleCtrl.setText("双语字幕");
                break;
        }
        spvPlayer.setSubtitleMode(subtitleMode);
    }

    private void encryptDownloadedCourses() {
        try {
            // Selects this user's completed, unencrypted video downloads except the current
            // course, whose file playDownloadedVideo keeps decrypted for playback.
            List<DownloadCourseBean> downloadCourseBeans = downloadCourseDao.queryBuilder()
                    .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                    .where(DownloadCourseBeanDao.Properties.Encrypt.eq(false))
                    .where(DownloadCourseBeanDao.Properties.CourseGoodsId.notEq(courseGoodsId))
                    .where(DownloadCourseBeanDao.Properties.Status.eq("complete"))
                    .where(DownloadCourseBeanDao.Properties.CourseType.eq("video"))
                    .list();
            if(!downloadCourseBeans.isEmpty()){
                for (DownloadCourseBean bean:downloadCourseBeans) {
                    String videoPath = FilePaths.getYlFilePath(bean.getAlbumGoodsId(),bean.getCourseGoodsId(),"video" + UserSession.getUserId() + bean.getCourseGoodsId());
                    FileCipher.toggleEncryption(videoPath, new FileCipher.Listener() {
                        @Override
                        public void onComplete() {
                            // A file's flag is set only when its toggle reports completion; errors
                            // leave it unchanged.
                            bean.setEncrypt(true);
                        }
                        @Override
                        public void onError(Exception e) {
                        }
                    });
                }
                // The whole list is written in one transaction.
                downloadCourseDao.insertOrReplaceInTx(downloadCourseBeans);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    private void playDownloadedVideo(String videoUrl){
        try {
            // Other downloads are encrypted on a pooled thread while this course is prepared.
            ThreadUtils.getCachedPool().execute(new Runnable() {
                @Override
                public void run() {
                    encryptDownloadedCourses();
                }
            });
            // An encrypted file is decrypted on the io scheduler and played on the main thread; an
            // unencrypted file plays at once.
            if(downloadCourse.isEncrypt()){
                Observable.<String>create(emitter -> decryptVideoUrl(videoUrl, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(String url) {
                        VideoModel vm = new VideoModel();
                        vm.videoURL = url;
                        playVideoModel(vm);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils2.showToast(YLYKApplication.getInstance(),"加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }else{
                VideoModel launchModel = new VideoModel();
                launchModel.videoURL = videoUrl;
                playVideoModel(launchModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    private void decryptVideoUrl(String videoUrl,final ObservableEmitter<String> emitter)throws Exception{
        // The file is toggled in place; on completion the record is marked unencrypted and saved
        // before the path is emitted, so the next open skips decryption.
        FileCipher.toggleEncryption(videoUrl, new FileCipher.Listener() {
            @Override
            public void onComplete() {
                downloadCourse.setEncrypt(false);
                downloadCourseDao.insertOrReplace(downloadCourse);
                emitter.onNext(videoUrl);
            }

            @Override
            public void onError(Exception e) {
                emitter.onError(e);
            }
        });
    }

    private void onPayChannelSelected(String channelApp){
        // Creates an order for the current course with the chosen channel; the result arrives
        // later through the payment WxEvent.
        presenter.createOrder(courseData,channelApp);
    }


    private void loadSubtitle(String tag,String url){
        // Marks subtitle availability from non-empty URLs: English sets index 2, Chinese or mixed
        // sets index 1, and both together enable bilingual index 3.
        switch (tag){
            case "english":
                if(!TextUtils.isEmpty(url)){
                    subtitleAvailable[2] = 1;
                }
                break;
            case "center":
            case "chinese":
                if(!TextUtils.isEmpty(url)){
                    subtitleAvailable[1] = 1;
                }
                break;
        }
        if(subtitleAvailable[1] == 1 && subtitleAvailable[2] == 1){
            subtitleAvailable[3] = 1;
        }
        if(TextUtils.isEmpty(url)){
            return;
        }
        // Cache name combines course id, tag and the URL's hash, so a changed URL gets a new file.
        // An existing non-empty file is parsed; otherwise the subtitle is downloaded.
        String filePath = FilePaths.videoCacheDir + "/" +courseGoodsId + tag + "_" + Math.abs((url.hashCode())) + ".srt";
        File file = new File(filePath);
        if(file.exists() && file.length() > 0){
            presenter.loadSubtitle(file,tag);
        }else{
            presenter.downloadFile(url,filePath,"subtitle-"+tag,null);
        }
    }
}

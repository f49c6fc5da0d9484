/*
 * Plays a lesson from the user's completed downloads, reading its detail from encrypted JSON kept
 * in DownloadCourseBean records instead of from a request. The course list comes from a background
 * DAO query when opened from "悬浮播放器", or from cached JSON when opened from "下载". The parsed
 * LessonDetailBean goes to the presenter. showData then rebuilds the "预听", "讲解" and "练习" tabs and
 * their fragments. Playback runs through the shared MediaPlayManager singleton and an
 * AlbumPlaybackManager playlist, and this activity receives progress, status and paragraph
 * callbacks from both. onResume uses the playlist's created time, matched against the player's
 * listen time, to decide whether the running player already holds this screen's state or must
 * reload it.
 */
package com.lorvetec.ylyk.module.download.downloadPlay;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.DownloadActionBean;
import com.lorvetec.ylyk.beans.Leson.AudioDetailBean;
import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.beans.Leson.ExplainBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.Leson.PracticeBean;
import com.lorvetec.ylyk.beans.Leson.ReadyListenBean;
import com.lorvetec.ylyk.beans.Leson.UserPopInfoBean;
import com.lorvetec.ylyk.beans.Leson.WordSentenceChildBean;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.RequestErrorBean;
import com.lorvetec.ylyk.beans.WordCardBean;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.contract.FragmentAdapter;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.gen.DownloadCourseBeanDao;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.AlbumPlaybackManager;
import com.lorvetec.ylyk.managers.AudioPlayer;
import com.lorvetec.ylyk.managers.MediaNotificationManager;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.PlayerCallback;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.managers.VideoPlayer;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.advancesLearn.AdvancesLearnFragment;
import com.lorvetec.ylyk.module.courseAudioPlay.learn.LearnFragment;
import com.lorvetec.ylyk.module.courseAudioPlay.practice.PracticeFragment;
import com.lorvetec.ylyk.module.interaction.InteractionMainActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DesCipher;
import com.lorvetec.ylyk.utils.KeyboardPaddingUtils;
import com.lorvetec.ylyk.utils.MediaConfigHelper;
import com.lorvetec.ylyk.utils.TextHelper;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.CustomSeekBar;
import com.lorvetec.ylyk.widget.CustomVideoView;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.InteractionPushView;
import com.lorvetec.ylyk.widget.TagLayout;
import com.lorvetec.ylyk.widget.dialog.AdvancesSettingDialog;
import com.lorvetec.ylyk.widget.dialog.PopCourseList;
import com.lorvetec.ylyk.widget.dialog.PopCourseSetting;
import com.lorvetec.ylyk.widget.dialog.WordCardPopup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

/**
 * Receives player callbacks for progress, buffering, duration, status and paragraph changes. It
 * also listens to the seek bar's thumb and to popup dismissal. Inherited fields such as
 * courseGoodsId, albumGoodsId, lessonData and isCollected carry the current lesson between these
 * callbacks.
 */
public class DownloadAudioPlayActivity extends AudioPlayActivity implements PlayerCallback, CustomSeekBar.ThumbListener, PopupWindow.OnDismissListener {

    @BindView(R.id.flSpeedSetting)
    FrameLayout flSpeedSetting;
    @BindView(R.id.tvSpeed)
    TextView tvSpeed;
    @BindView(R.id.viewSetting)
    View viewSetting;
    @BindView(R.id.viewMiddle)
    View viewMiddle;
    @BindView(R.id.tvSpeed80)
    TextView tvSpeed80;
    @BindView(R.id.tvSpeed100)
    TextView tvSpeed100;
    @BindView(R.id.tvSpeed125)
    TextView tvSpeed125;
    @BindView(R.id.tvSpeed150)
    TextView tvSpeed150;
    @BindView(R.id.tvSpeed200)
    TextView tvSpeed200;
    @BindView(R.id.clSpeedSetting)
    ConstraintLayout clSpeedSetting;
    @BindView(R.id.ibLast)
    ImageButton ibLast;
    @BindView(R.id.ibNext)
    ImageButton ibNext;
    @BindView(R.id.ivSpeedIcon)
    ImageView ivSpeedIcon;
    @BindView(R.id.rlCtrl)
    RelativeLayout rlCtrl;
    @BindView(R.id.ibPlay)
    ImageButton ibPlay;
    @BindView(R.id.ibSetting)
    ImageButton ibSetting;
    @BindView(R.id.tlTabs)
    TagLayout tlTabs;
    @BindView(R.id.cvpContent)
    CustomViewPager cvpContent;
    @BindView(R.id.csbProgress)
    CustomSeekBar csbProgress;
    @BindView(R.id.tvCurrentPosition)
    TextView tvCurrentPosition;
    @BindView(R.id.tvInteractive)
    TextView tvInteractive;
    @BindView(R.id.ibShare)
    ImageButton ibShare;
    @BindView(R.id.tvTakeCard)
    TextView tvTakeCard;
    @BindView(R.id.tvShareCount)
    TextView tvShareCount;
    @BindView(R.id.tvAudioDuration)
    TextView tvAudioDuration;
    @BindView(R.id.ibMore)
    ImageButton ibMore;
    @BindView(R.id.rlTop)
    RelativeLayout rlTop;
    @BindView(R.id.rlRoot)
    RelativeLayout rlRoot;
    @BindView(R.id.ipvInputNote)
    InteractionPushView ipvInputNote;
    @BindView(R.id.tvList)
    TextView tvList;
    /**
     * Filled from the lesson detail in showData and passed to the interaction page, alongside the
     * inherited goods ids.
     */
    private String courseId = "";
    private String albumId = "";
    private LearnFragment learnFragment;
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Every tab switch statement is driven by this title, so it must equal one of the entries in
     * tabTitles. showData moves it to "预听" or "练习" when the lesson has no "讲解" content.
     */
    private String currentTab = "讲解";
    private FragmentAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Set only by showData from the lesson's canListen flag. It gates the play, seek, speed and
     * settings controls; onCourseListEvent can clear it for a locked course.
     */
    private boolean canListen;
    private boolean canRead;
    private DownloadAudioPlayPresenter downloadPresenter;
    private WordCardPopup wordCardPopup;
    private AdvancesSettingDialog advancesSettingDialog;
    private PopCourseSetting courseSettingPopup;
    /**
     * Completed downloads for the album, in the order they were loaded. loadCourseDetail searches
     * it before querying the database and appends any record it finds there.
     */
    private List<DownloadCourseBean> downloadedCourses;
    private PopCourseList courseListPopup;
    /**
     * True between onResume and onPause. A play mode change starts playback right away only while
     * the screen is in the foreground; otherwise the new config is just stored on the playlist.
     */
    private boolean isResumed;
    private DownloadCourseBeanDao courseBeanDao;
    /**
     * Set when another course is loaded, so that a no-network dialog first refreshes the pager and
     * stops the player.
     */
    private boolean needReload;
    /**
     * Consumed once by selectTab on the "讲解" tab, which then resumes playback for the newly loaded
     * course.
     */
    private boolean needLearnRefresh;
    /**
     * Captured in onLoadingNewCourse from whether the player was running. It is passed to
     * playMedia once and then reset to false.
     */
    private boolean resumePlayOnLoad;
    private boolean courseMatchesPlayer;
    private String courseTitle;
    private String source;
    private AlbumPlaybackManager playlist;
    /**
     * Cleared when the course shown is the one the player is already running. onResume then loads
     * the playlist into the player without stopping it, and sets the flag back to true afterwards.
     */
    private boolean resumeFromPlayer = true;
    private DownloadCourseBean currentDownloadCourse;
    /**
     * Mirror of the player's running state, kept by onPlayStatusChange and togglePlay. togglePlay
     * decides between pausing and resuming from this flag.
     */
    private boolean isPlaying;
    private AdvancesLearnFragment advancesFragment;
    /**
     * Tab that was current when playback last started. Switching to a different audio tab stops
     * the player, and switching back to this one does not.
     */
    private String lastPlayedTab;
    /**
     * While true, every click except back is ignored. showData clears it once a lesson is shown.
     */
    private boolean isLoadingCourse;

    /**
     * Resolves the lesson detail for courseGoodsId. It first searches the in-memory downloads,
     * then falls back to the database, and hands the parsed result to the presenter as if a
     * "getCourseDetail" request had succeeded. It does nothing until downloadedCourses has been
     * set, so the database fallback runs only after a course list exists.
     */
    private void loadCourseDetail() {
        if (downloadedCourses == null) return;
        String json = "";
        for (DownloadCourseBean course : downloadedCourses) {
            if (courseGoodsId.equals(course.getCourseGoodsId())) {
                // Only the first record with a matching course id is used, and its stored JSON
                // must be decrypted before parsing.
                json = DesCipher.decrypt(course.getJson());
                break;
            }
        }
        if (TextUtils.isEmpty(json)) {
            if (courseBeanDao == null) {
                courseBeanDao = YLYKApplication.getInstance().getDaoSession().getDownloadCourseBeanDao();
            }
            // Only rows for the logged-in user, this album and this course with status "complete"
            // count as playable downloads.
            List<DownloadCourseBean> dbCourses = courseBeanDao.queryBuilder()
                    .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                    .where(DownloadCourseBeanDao.Properties.AlbumGoodsId.eq(albumGoodsId))
                    .where(DownloadCourseBeanDao.Properties.CourseGoodsId.eq(courseGoodsId))
                    .where(DownloadCourseBeanDao.Properties.Status.eq("complete"))
                    .list();
            if (!dbCourses.isEmpty()) {
                DownloadCourseBean course = dbCourses.get(0);
                json = DesCipher.decrypt(course.getJson());
                if (downloadedCourses == null) {
                    downloadedCourses = new ArrayList<>();
                }
                // The record is cached so that the next lookup for this course is answered from
                // memory.
                downloadedCourses.add(course);
            }
        }
        if (!TextUtils.isEmpty(json)) {
            LessonDetailBean data = new Gson().fromJson(json, LessonDetailBean.class);
            downloadPresenter.onRequestSuccess("getCourseDetail", data);
        } else {
            // No matching complete download, or an empty decrypt result, leaves the screen
            // unchanged apart from this toast.
            showToast("json数据为空");
        }
    }

    /**
     * Converts every downloaded course into a course list entry, keeping the downloads' order.
     * Before that it aligns this screen with the shared player. If another course is playing, its
     * timers stop. If the same course is playing, its configs, current media and tab are taken
     * over. The current course's detail is also re-applied with its lock state.
     */
    private List<CourseListBean.DataBean> buildCourseList() {
        MediaPlayManager manager = MediaPlayManager.INSTANCE;
        String runningPlayId = manager.getPlayableCourseId();
        if (!TextUtils.isEmpty(courseGoodsId)) {
            if (!courseGoodsId.equals(runningPlayId)) {
                if (manager.isPlaying()) {
                    // A different course is playing, so its timers are stopped and this course can
                    // take over the player.
                    manager.stopTimers();
                }
            } else {
                // The player already runs this course, so onResume must not stop it. The playlist
                // adopts the player's config map and current media instead of building new ones.
                resumeFromPlayer = false;
                playlist.setMediaConfigs(manager.getConfigMap());
                playlist.setCurrentMedia(manager.getCurrentConfig());
                courseMatchesPlayer = true;
                // The tab follows the player's current media kind, so the screen opens on the tab
                // that is actually playing.
                if (manager.isTypeTwoOrThree()) {
                    currentTab = "预听";
                } else if (manager.isAudioOnly()) {
                    currentTab = "讲解";
                }
                // Syncs the play button and isPlaying with the player that is already running.
                onPlayStatusChange(manager.isPlaying());
            }
        } else {
            showToast("课程id为空");
        }
        List<CourseListBean.DataBean> listData = new ArrayList<>();
        // Assumes downloadedCourses is non-null. Both callers, setCourseList and
        // onDownloadActionEvent, only run after a list has been set.
        for (DownloadCourseBean course : downloadedCourses) {
            if (courseGoodsId.equals(course.getCourseGoodsId())) {
                // For the current course the detail is re-parsed, so that its lock flag decides
                // whether it can be listened to.
                applyDownloadedCourse(course);
            }
            listData.add(new CourseListBean.DataBean(course));
        }
        return listData;
    }

    /**
     * Starts the player screen for a downloaded course. Empty goods ids are left out of the
     * intent, so initView reads null for them, and initData later turns a missing album id into
     * "0". The source extra is always put, because initData chooses how to load the course list
     * from it.
     */
    public static void open(Context caller, String courseGoodsId, String albumGoodsId, String title, String source) {
        Intent intent = new Intent(caller, DownloadAudioPlayActivity.class);
        if (!TextUtils.isEmpty(albumGoodsId)) {
            intent.putExtra("albumGoodsId", albumGoodsId);
        }
        if (!TextUtils.isEmpty(courseGoodsId)) {
            intent.putExtra("courseGoodsId", courseGoodsId);
        }
        intent.putExtra("source", source);
        caller.startActivity(intent);
        SensorsTracker.trackCourseDetail(albumGoodsId, courseGoodsId, title, source);
    }

    /**
     * Same as open, but started for a result with request code 0. The opening activity therefore
     * gets a callback when this screen finishes.
     */
    public static void openForResult(Activity activity, String courseGoodsId, String albumGoodsId, String title, String source) {
        Intent intent = new Intent(activity, DownloadAudioPlayActivity.class);
        if (!TextUtils.isEmpty(albumGoodsId)) {
            intent.putExtra("albumGoodsId", albumGoodsId);
        }
        if (!TextUtils.isEmpty(courseGoodsId)) {
            intent.putExtra("courseGoodsId", courseGoodsId);
        }
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, 0);
        SensorsTracker.trackCourseDetail(albumGoodsId, courseGoodsId, title, source);
    }

    @Override
    protected int getLayoutId() {
        return 2131558434;
    }

    @Override
    protected RequestSender createPresenter() {
        // The presenter is also kept with its concrete type, because this class calls
        // download-specific methods on it such as setGoodsIds, sendCollect and requestWordDetail.
        downloadPresenter = new DownloadAudioPlayPresenter(this);
        return downloadPresenter;
    }

    @Override
    public void changeTextSize() {
        // Either fragment may be absent when its tab has no content, so each one is checked
        // separately.
        if (advancesFragment != null) {
            advancesFragment.resetTextSizes();
        }
        if (learnFragment != null) {
            learnFragment.applyTextSizes();
        }
    }

    @Override
    public void collectChange(boolean collected, boolean toast) {
        super.collectChange(collected, toast);
        // The open settings popup shows the inherited isCollected as it stands after the super
        // call.
        if (courseSettingPopup != null && courseSettingPopup.isShowing()) {
            courseSettingPopup.setCollected(isCollected);
        }
    }

    @Override
    public void collectClick() {
        // Asks for the opposite of the current state. The visible state changes only when
        // collectChange is called back.
        downloadPresenter.sendCollect(!isCollected);
    }

    @Override
    public void copyContent() {
        if (learnFragment != null) {
            learnFragment.copyCourseContent();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each finger down while no card is showing, or outside the shown card's bounds, starts
        // the 150 ms timer. Its finish dismisses the card. Opening a card or tapping play cancels
        // the timer, so that tap does not close the card it opened. The event is always passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // a touch outside the visible word card closes it after a short delay
            if (wordCardPopup == null || !wordCardPopup.isShowing() || !wordCardPopup.getBounds().contains((int)ev.getRawX(), (int)ev.getRawY())) {
                wordCardTimer.start();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(String what) {
        // Handles plain string events posted on the EventBus, delivered on the main thread.
        switch (what) {
            case "PLAY_MODE_CHANGE":
                // The mode text is used only for tracking. A play mode other than the three listed
                // is tracked with an empty string.
                String modeText = "";
                int playMode = PlayerState.playMode;
                switch (playMode) {
                    case 65558:
                        modeText = "单篇循环";
                        break;
                    case 65557:
                        modeText = "列表循环";
                        break;
                    case 65559:
                        modeText = "单篇播放";
                        break;
                }
                // A new explain config is built from the current lesson with the new play mode.
                MediaConfigBean newConfig = MediaConfigHelper.buildExplainMediaConfig(lessonData, playMode);
                if (isResumed) {
                    // While in the foreground the config goes through setCurrentMediaConfig, which
                    // also resets the seek bar and starts it on the playlist.
                    setCurrentMediaConfig(1, newConfig);
                } else {
                    playlist.setCurrentMedia(newConfig);
                }
                ibSetting.setImageResource(ThemeResources.getTabTitleRes());
                SensorsTracker.trackCoursePlayMode(courseGoodsId, courseTitle, modeText);
                break;
            case "EVENT_LOGIN_SUCCESS":
                // After login the fragments are dropped and the lesson is re-read from local data.
                // showData then rebuilds the tabs for the logged-in user.
                pagerAdapter.removeFragments(cvpContent);
                learnFragment = null;
                loadCourseDetail();
                break;
            case "PLAY_SPEED_CHANGE":
                // The speed buttons only set PlayerState.playSpeed and post this event. Applying,
                // saving and tracking the speed all happen in onSpeedChanged.
                onSpeedChanged();
                break;
        }
    }

    @Override
    public LessonDetailBean.DataBean getDataBean() {
        return lessonData;
    }

    @Override
    protected void initView() {
        // The goods ids may be null when open left them out of the intent.
        albumGoodsId = getIntent().getStringExtra("albumGoodsId");
        courseGoodsId = getIntent().getStringExtra("courseGoodsId");
        source = getIntent().getStringExtra("source");
        // The playlist exists from here on and is used by initData, buildCourseList and the
        // lifecycle methods.
        playlist = new AlbumPlaybackManager();
        playlist.setAlbumId(albumGoodsId);
        playlist.setAlbumTitle(courseGoodsId);
        tvTakeCard.setVisibility(View.GONE);
        ibShare.setVisibility(View.GONE);
        tvShareCount.setVisibility(View.GONE);
        KeyboardPaddingUtils.setKeyboardPadding(ipvInputNote,0,0);
        // Restores the speed the user saved last, defaulting to 1; this value is shared through
        // PlayerState.
        PlayerState.playSpeed = (float) CacheStore.getUserValue("speed", 1F);
        updateSpeedText();
        csbProgress.setOnProgressChangedListener(this);
    }

    @Override
    public boolean isWordCardShowing() {
        return wordCardPopup != null && wordCardPopup.isShowing();
    }

    @Override
    public void jumpToInteractionPage(String typeIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("albumId", albumId);
        bundle.putString("courseGoodsId", courseGoodsId);
        bundle.putString("courseGoodsName", courseGoodsName);
        bundle.putString("albumGoodsId", albumGoodsId);
        bundle.putString("type", typeIndex);
        bundle.putString("rankingTab", typeIndex.equals("rank") ? "brutal" : "");
        bundle.putBoolean("canLearn", "1".equals(lessonData.getCanListen()) && "1".equals(lessonData.getCanRead()));
        InteractionMainActivity.open(this, bundle);
    }

    @Override
    public void jumpToLogin() {
        super.jumpToLogin();
        if (wordCardPopup != null && wordCardPopup.isShowing()) {
            wordCardPopup.dismiss();
        }
    }

    @Override
    public void loadNewCourse(CourseListBean.DataBean data) {
        // Choosing the course already on screen does nothing.
        if (TextUtils.equals(data.getCourseGoodsId(), this.courseGoodsId)) return;
        showQuickPlayer();
        // The refresh flag makes selectTab resume playback once the new course's "讲解" tab is
        // shown.
        needLearnRefresh = true;
        courseGoodsId = data.getCourseGoodsId();
        // Old pages are removed before the reload, so that showData can attach new fragments to
        // the pager.
        if (pagerAdapter != null) {
            pagerAdapter.removeFragments(cvpContent);
        }
        learnFragment = null;
        needReload = true;
        loadCourseDetail();
        MediaPlayManager player = MediaPlayManager.INSTANCE;
        if (player.isDownloadTimeUp()) {
            player.setDownloadBreak(true, false);
        }
    }

    @Override
    public void lockPlayer() {
        csbProgress.setProgress(0);
        csbProgress.setSecondProgress(0);
        tvCurrentPosition.setText("00:00");
        csbProgress.setEnabled(false);
        ibPlay.setImageResource(2131623980);
    }

    @Override
    protected void initData() {
        MediaPlayManager.INSTANCE.setPlayerListener(this);
        if (TextUtils.isEmpty(albumGoodsId)) {
            // A missing album id becomes "0", so the DAO queries and the presenter always get a
            // non-null album value.
            albumGoodsId = "0";
        }
        if ("悬浮播放器".equals(source)) {
            // The database is queried on a cached thread pool, and the list is applied back on the
            // UI thread.
            ThreadUtils.getCachedPool().execute(() -> {
                List<DownloadCourseBean> list = queryDownloadedCourses();
                runOnUiThread(() -> onCoursesQueried(list));
            });
        } else if ("下载".equals(source)) {
            // Reads the download list cached as JSON under "key_download_course_list". An empty
            // cache parses to no list.
            setCourseList(GsonUtils.fromJson(CacheStore.getValue("key_download_course_list", ""), GsonUtils.getListType(DownloadCourseBean.class)));
        }
        downloadPresenter.setGoodsIds(courseGoodsId, albumGoodsId);
        MediaPlayManager manager = MediaPlayManager.INSTANCE;
        String runningPlayId = manager.getPlayableCourseId();
        if (!TextUtils.isEmpty(courseGoodsId)) {
            // A course other than the running one stops the player's timers; the same course
            // adopts the player's state, as buildCourseList also does.
            if (!courseGoodsId.equals(runningPlayId)) {
                if (manager.isPlaying()) {
                    manager.stopTimers();
                }
            } else {
                resumeFromPlayer = false;
                playlist.setMediaConfigs(manager.getConfigMap());
                playlist.setCurrentMedia(manager.getCurrentConfig());
                courseMatchesPlayer = true;
                if (manager.isTypeTwoOrThree()) {
                    currentTab = "预听";
                } else if (manager.isAudioOnly()) {
                    currentTab = "讲解";
                }
                onPlayStatusChange(manager.isPlaying());
            }
        }
    }

    @Override
    public void notifyWordBookChanged(boolean isSuccess) {
        // The learn fragment redraws its word marks, and the open card shows the new collected
        // state.
        if (learnFragment != null) {
            learnFragment.refreshDelegate();
        }
        if (wordCardPopup != null) {
            wordCardPopup.setCollected(isSuccess);
        }
    }

    @Override
    public void notifyWordBookError(String message) {
        wordCardPopup.showError(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 for request code 0 re-applies the screen-on setting and the text
        // sizes.
        if (requestCode == 0 && resultCode == 1) {
            applyKeepScreenOn();
            if (advancesFragment != null) {
                advancesFragment.resetTextSizes();
            }
            if (learnFragment != null) {
                learnFragment.applyTextSizes();
            }
        }
    }

    @Override
    public void onBufferedProgress(final int progress) {
        // The second progress of the seek bar shows how far the media has buffered.
        csbProgress.setSecondProgress(progress);
    }

    @Override
    public void onComplete(int playMode) {
        // Modes 2 and 3 switch back to the "讲解" tab with refreshOnly set, so the config already in
        // the player is not applied again. Any open settings popups are closed. Mode 4 only stops
        // the word card and fragment animations.
        switch (playMode) {
            case 2:
            case 3:
                if (!currentTab.equals("讲解") && learnFragment != null) {
                    currentTab = "讲解";
                    lastPlayedTab = "讲解";
                    selectTab(true);
                    if (advancesSettingDialog != null && advancesSettingDialog.isShowing()) {
                        advancesSettingDialog.dismiss();
                        advancesSettingDialog = null;
                    }
                    if (courseSettingPopup != null && courseSettingPopup.isShowing()) {
                        courseSettingPopup.dismiss();
                    }
                }
                break;
            case 4:
                if (wordCardPopup != null && wordCardPopup.isShowing()) {
                    wordCardPopup.stopAnimations();
                }
                if (learnFragment != null) {
                    learnFragment.resetLottie();
                }
                break;
        }
    }

    @Override
    public void onCourseChange(LessonDetailBean dataBean) {
        // Called when the player has moved on to another lesson. Open popups are closed, and the
        // pager is rebuilt only when the new lesson differs from the one shown. dataBean.getData()
        // must be non-null.
        dismissLoadingDialog();
        if (wordCardPopup != null && wordCardPopup.isShowing()) {
            wordCardPopup.dismiss();
        }
        if (courseSettingPopup != null && courseSettingPopup.isShowing()) {
            courseSettingPopup.dismiss();
        }
        if (dataBean != null && !dataBean.getData().getCourseGoodsId().equals(courseGoodsId)) {
            if (pagerAdapter != null) {
                pagerAdapter.removeFragments(cvpContent);
            }
            downloadPresenter.onCourseDetail(dataBean);
        }
    }

    /**
     * Only unlocks clear listening here; canListen is turned back on only by showData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseListEvent(MessageEvent event) {
        // Only messages with this code are handled, and each one carries a DownloadCourseBean.
        if (event.getCode() == 73792) {
            DownloadCourseBean course = (DownloadCourseBean) event.getMessage();
            if ("1".equals(course.getLock())) {
                // A locked course is blocked at once: its flags change, the local gate closes and
                // the controls reset to zero.
                lessonData.setCanListen("0");
                canListen = false;
                lockPlayer();
            } else {
                // For an unlocked course only the lesson flags are set; the canListen field keeps
                // its value.
                lessonData.setCanListen("1");
                lessonData.setCanRead("1");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super runs, so that no player callback reaches views that
        // are being torn down.
        MediaPlayManager player = MediaPlayManager.INSTANCE;
        player.setPointsLocked(false);
        player.removePlayerListener(this);
        super.onDestroy();
        if (csbProgress.isLoading()) {
            csbProgress.setLoading(false);
        }
        // The timer is cancelled so that its pending finish does not dismiss a popup after the
        // activity is gone.
        wordCardTimer.cancel();
        if (wordCardPopup != null && wordCardPopup.isShowing()) {
            wordCardPopup.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        if (advancesFragment != null) {
            advancesFragment.clearClickWords();
        }
        if (learnFragment != null) {
            learnFragment.clearWordSelection();
        }
        MediaPlayManager player = MediaPlayManager.INSTANCE;
        if (player.isCurrentTypeFour() && player.isPlaying()) {
            player.onLessonComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadActionEvent(DownloadActionBean event) {
        // Only the "add" action is handled. It rebuilds the open course list from the current
        // downloads, which also re-applies the current course's detail.
        event.getBean();
        String action = event.getAction();
        switch (action) {
            case "add":
                if (courseListPopup != null && courseListPopup.isShowing()) {
                    courseListPopup.setCourses(buildCourseList(), new CourseListBean.DataBean());
                }
                break;
        }
    }

    @Override
    public void onDuration(int duration) {
        // The seek bar's maximum and the duration label use the same time unit as the progress
        // values, so the thumb position matches the text.
        csbProgress.setMax(duration);
        tvAudioDuration.setText(TimeUtils.formatTime(duration));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is checked only on the "讲解" tab and only while the learn fragment exists.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && learnFragment != null && "讲解".equals(currentTab)) {
            CustomVideoView videoPlayer = learnFragment.getVideoView();
            // back leaves the video's full screen mode first
            if (videoPlayer != null && videoPlayer.getCurrentScreenMode() == 9) {
                videoPlayer.exitFullscreen();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLearnStateChange(int readerIndex, int wordCount) {
        // On "讲解", more than 20 learned words selects the take-card button but never clears it. On
        // "预听", the reader position goes to the preview fragment.
        switch (currentTab) {
            case "讲解":
                if (wordCount > 20) {
                    tvTakeCard.setSelected(true);
                }
                break;
            case "预听":
                if (advancesFragment != null) {
                    advancesFragment.onProgressChanged(readerIndex, wordCount);
                }
                break;
        }
    }

    @Override
    public void onLoading(boolean loading) {
        csbProgress.setLoading(loading);
    }

    @Override
    public void onLoadingNewCourse(String albumId, CourseListBean.DataBean bean) {
        MediaPlayManager player = MediaPlayManager.INSTANCE;
        resumePlayOnLoad = player.isPlaying();
        player.stopTimers();
        courseGoodsId = bean.getCourseGoodsId();
        this.albumGoodsId = albumId;
        if (pagerAdapter != null) {
            pagerAdapter.removeFragments(cvpContent);
        }
        advancesFragment = null;
        learnFragment = null;
        needReload = true;
        loadCourseDetail();
        if (wordCardPopup != null && wordCardPopup.isShowing()) {
            wordCardPopup.dismiss();
        }
        if (courseSettingPopup != null && courseSettingPopup.isShowing()) {
            courseSettingPopup.dismiss();
        }
    }

    @Override
    public void onParagraphChange(int paragraph, int index) {
        switch (currentTab) {
            case "讲解":
                if (learnFragment != null) {
                    learnFragment.highlightParagraph(paragraph, index);
                }
                break;
            case "预听":
                if (advancesFragment != null) {
                    advancesFragment.scrollToParagraph(paragraph, index);
                }
                break;
        }
    }

    @Override
    public void onParagraphEnd() {

    }

    @Override
    protected void onPause() {
        // The playlist listener is added again in onResume; the video is paused so that nothing
        // plays in the background.
        super.onPause();
        isResumed = false;
        VideoPlayer.INSTANCE.pause();
        playlist.removePlaybackListener(this);
        MediaPlayManager.INSTANCE.removePlayerListener(this);
    }

    @Override
    public void onPlayProgress(int current) {
        // Before any lesson has loaded, and for lessons that can be listened to, the bar follows
        // playback. A locked lesson keeps the zeroed bar set by lockPlayer.
        if (lessonData == null || canListen) {
            csbProgress.setProgress(current);
            tvCurrentPosition.setText(TimeUtils.formatTime(current));
        }
    }

    /**
     * isPlaying is recorded even for locked courses so togglePlay sees the real state; the icon
     * and lastPlayedTab change only when listening is allowed.
     */
    @Override
    public void onPlayStatusChange(boolean isPlaying) {
        this.isPlaying = isPlaying;
        if (!canListen) {
            return;
        }
        if (isPlaying) {
            ibPlay.setImageResource(2131623981);
            lastPlayedTab = currentTab;
        } else {
            ibPlay.setImageResource(2131623983);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String json = savedInstanceState.getString("albumList");
        currentTab = savedInstanceState.getString("currentTab");
        selectTab(false);
        Gson gson = new Gson();
        Type type = new TypeToken<List<CourseListBean.DataBean>>() {}.getType();
        List<CourseListBean.DataBean> list = gson.fromJson(json, type);
        if (playlist != null) {
            playlist.updateAlbumCourseList(list);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        MediaPlayManager manager = MediaPlayManager.INSTANCE;
        manager.setPointsLocked(true);
        playlist.addPlaybackListener(this);
        // setCourseList sets the player's listen time to the playlist's created time, so equality
        // identifies this playlist as the player's owner.
        if (playlist.getCreatedTime() == manager.getListenTime()) {
            if (courseGoodsId.equals(manager.getPlayableCourseId())) {
                if (manager.getCurrentConfig() != null && manager.isCollected() != isCollected) {
                    collectChange(manager.isCollected(), false);
                }
                if (!manager.isCurrentPlayable()) {
                    pauseCurrentFragment();
                }
                MediaConfigBean config = manager.getCurrentConfig();
                if ("预听".equals(currentTab) && learnFragment != null) {
                    if (config != null && config.getType() == 1) {
                        MediaConfigBean audioConfig = manager.getCurrentAudioConfig();
                        if (advancesFragment != null && audioConfig != null) {
                            advancesFragment.scrollToParagraph(audioConfig.getCurrentParagraph(), audioConfig.getCurrentParagraphOriginal());
                        }
                        // The player is on a type 1 config while "预听" is shown, so the view moves
                        // to "讲解" and highlights the paragraph that is playing.
                        currentTab = "讲解";
                        lastPlayedTab = "讲解";
                        selectTab(true);
                        learnFragment.highlightParagraph(config.getCurrentParagraph(), config.getCurrentParagraphOriginal());
                    }
                }
            } else {
                if (manager.isPlaying()) {
                    LessonDetailBean detailBean = manager.getCurrentLessonDetail();
                    // A running player on another lesson makes this screen switch to that lesson.
                    // If the running lesson is this course, or its detail is unknown, the player
                    // is stopped.
                    if (detailBean != null && !courseGoodsId.equals(detailBean.getData().getCourseGoodsId())) {
                        onCourseChange(detailBean);
                    } else {
                        manager.stopTimers();
                    }
                }
                if (manager.isDownloadTimeUp()) {
                    manager.setDownloadBreak(true, false);
                }
            }
        } else {
            if (resumeFromPlayer) {
                // When the course was already playing on entry, resumeFromPlayer is false and the
                // player keeps running. Otherwise it is stopped first.
                manager.stopTimers();
            }
            // The flag is reset after loading, so only the first resume after a matching entry
            // keeps playback running.
            manager.loadStateFrom(playlist, resumeFromPlayer);
            resumeFromPlayer = true;
            if (manager.isDownloadTimeUp()) {
                manager.setDownloadBreak(true, false);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cached "albumList" JSON is saved as it is, together with the tab title.
        // onRestoreInstanceState parses both back.
        outState.putString("albumList", (String) CacheStore.getUserValue("albumList", ""));
        outState.putString("currentTab", currentTab);
    }

    @Override
    public void onThumbDown(View thumb) {
        // Grabbing the thumb closes the speed panel and highlights the time label.
        if (clSpeedSetting.getVisibility() == View.VISIBLE) {
            toggleSpeedSetting(false);
        }
        tvCurrentPosition.setTextColor(getResources().getColor(ThemeResources.getMaskColorRes(true)));
        if (thumb.getId() == R.id.csb_progress) {
            AudioPlayer.INSTANCE.stopTimer();
        }
    }

    @Override
    public void onThumbMove(View thumb, int progress) {
        tvCurrentPosition.setText(TimeUtils.formatTime(progress));
        if ("讲解".equals(currentTab) && learnFragment != null) {
            learnFragment.setAutoScroll(false);
        }
    }

    @Override
    public void onThumbUp(View thumb, int progress) {
        tvCurrentPosition.setTextColor(getResources().getColor(ThemeResources.getMaskColorRes(false)));
        // The player seeks once, to where the thumb was released.
        MediaPlayManager.INSTANCE.seekTo(progress);
    }

    @Override
    @OnClick({R.id.tvTakeCard, R.id.ibSetting, R.id.ibLast, R.id.ibPlay, R.id.viewSetting, R.id.tvSpeed80, R.id.tvSpeed100, R.id.tvSpeed125, R.id.tvSpeed150, R.id.tvSpeed200, R.id.ibNext, R.id.tvSpeed, R.id.ibBack, 2131362887, R.id.ibShare, R.id.rlCtrl, R.id.ibMore, 2131363435, 2131363424})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (isLoadingCourse && viewId != R.id.ib_back) return;
        if (viewSetting.getVisibility() == View.VISIBLE) {
            toggleSpeedSetting(false);
        }
        if (viewId == R.id.ib_play) {
            wordCardTimer.cancel();
        }
        // these controls need a logged-in user
        if (viewId == 2131362887 || viewId == R.id.ib_share || viewId == R.id.rl_ctrl || viewId == R.id.ib_next || viewId == R.id.tv_speed|| viewId == R.id.ib_setting || viewId == R.id.ib_last || viewId == R.id.ib_play || viewId == R.id.ib_more) {
            if (redirectToLoginIfNeeded()) return;
        }
        // For a locked course the transport and speed controls do nothing; only play reports why,
        // through handlePopInfo.
        if (!canListen && (viewId == R.id.ib_next || viewId == R.id.tv_speed || viewId == R.id.ib_last || viewId == R.id.ib_play)) {
            if (viewId == R.id.ib_play) {
                handlePopInfo(lessonData.getUserPopInfo());
            }
            return;
        }
        switch (viewId) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_setting:
                showTabSettings();
                break;
            case R.id.ib_more:
                showCoursePopup();
                break;
            case R.id.tv_speed:
                toggleSpeedSetting(true);
                break;
            case R.id.ib_last:
                // Repeat taps within 200 ms are dropped, so one press is one jump.
                if (ClickUtils.isRapidClickWithin(200)) {
                    return;
                }
                switch (currentTab) {
                    case "讲解":
                        // On "讲解" this rewinds by 10000 ms; on "预听" it steps back one paragraph.
                        // The same tracking label is sent for both tabs.
                        AudioPlayer.INSTANCE.seekBy(-10000);
                        break;
                    case "预听":
                        MediaPlayManager.INSTANCE.jumpToPreviousParagraph();
                        break;
                }
                SensorsTracker.trackCourseExplainController("快退10s", albumGoodsId, courseGoodsId, false);
                break;
            case R.id.ib_next:
                if (ClickUtils.isRapidClickWithin(200)) {
                    return;
                }
                switch (currentTab) {
                    case "讲解":
                        AudioPlayer.INSTANCE.seekBy(10000);
                        break;
                    case "预听":
                        MediaPlayManager.INSTANCE.jumpToNextParagraph();
                        break;
                }
                SensorsTracker.trackCourseExplainController("快进10s", albumGoodsId, courseGoodsId, false);
                break;
            case R.id.ib_play:
                togglePlay();
                break;
            case R.id.view_setting:
                toggleSpeedSetting(false);
                break;
            case R.id.tv_speed_80:
                // Each speed button sets one of the fixed values 0.8, 1.0, 1.25, 1.5 or 2.
                // updateSpeedText compares against these exact float literals.
                PlayerState.playSpeed = 0.8f;
                EventBus.getDefault().post("PLAY_SPEED_CHANGE");
                break;
            case R.id.tv_speed_100:
                PlayerState.playSpeed = 1.0f;
                EventBus.getDefault().post("PLAY_SPEED_CHANGE");
                break;
            case R.id.tv_speed_125:
                PlayerState.playSpeed = 1.25f;
                EventBus.getDefault().post("PLAY_SPEED_CHANGE");
                break;
            case R.id.tv_speed_150:
                PlayerState.playSpeed = 1.5f;
                EventBus.getDefault().post("PLAY_SPEED_CHANGE");
                break;
            case R.id.tv_speed_200:
                PlayerState.playSpeed = 2f;
                EventBus.getDefault().post("PLAY_SPEED_CHANGE");
                break;
        }
    }


    /**
     * Callback for the background DAO query; it applies the loaded list on the UI thread.
     */
    private void onCoursesQueried(List list) {
        setCourseList(list);
    }

    private List<DownloadCourseBean> queryDownloadedCourses() {
        // Completed downloads of this user and album, in ascending Index order. This order becomes
        // the course list order. It is run on a background thread by initData.
        List<DownloadCourseBean> list = YLYKApplication.getInstance().getDaoSession().getDownloadCourseBeanDao().queryBuilder()
                .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                .where(DownloadCourseBeanDao.Properties.AlbumGoodsId.eq(albumGoodsId))
                .where(DownloadCourseBeanDao.Properties.Status.eq("complete"))
                .orderAsc(DownloadCourseBeanDao.Properties.Index)
                .list();
        return list;
    }

    private void onTabSelected(TextView view, int index, boolean fromWidget) {
        // Moving to an audio tab other than the one that last played stops the player, so that two
        // media sources do not overlap. A playing video is paused on any tab change.
        String tabTitle = view.getText().toString();
        if (("讲解".equals(tabTitle) || "预听".equals(tabTitle)) && !tabTitle.equals(lastPlayedTab)) {
            MediaPlayManager.INSTANCE.stopTimers();
        }
        VideoPlayer videoPlayer = VideoPlayer.INSTANCE;
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
        }
        currentTab = tabTitle;
        selectTab(false);
        SensorsTracker.trackCourseTabClick(tabTitle);
    }

    private void applyDownloadedCourse(DownloadCourseBean course) {
        // Makes this record the current download and sends its detail to the presenter. A lock
        // value of "1" sets canListen to "0" and leaves canRead as stored. Any other lock value
        // opens both. An empty decrypt result does nothing.
        currentDownloadCourse = course;
        String json = DesCipher.decrypt(course.getJson());
        if (!TextUtils.isEmpty(json)) {
            LessonDetailBean detail = new Gson().fromJson(json, LessonDetailBean.class);
            if ("1".equals(course.getLock())) {
                detail.getData().setCanListen("0");
            } else {
                detail.getData().setCanListen("1");
                detail.getData().setCanRead("1");
            }
            downloadPresenter.onRequestSuccess("getCourseDetail", detail);
        }
    }

    private void setCourseList(List<DownloadCourseBean> list) {
        // Stores the list before buildCourseList reads it. The listen time is then set to the
        // playlist's created time, so onResume treats the player as loaded from this playlist. The
        // player also gets the download list.
        downloadedCourses = list;
        List<CourseListBean.DataBean> courses = buildCourseList();
        MediaPlayManager.INSTANCE.setListenTime(playlist.getCreatedTime());
        playlist.updateAlbumCourseList(courses);
        MediaPlayManager.INSTANCE.setDownloadedCourses(downloadedCourses);
    }

    private boolean redirectToLoginIfNeeded() {
        // Opens login with source "otherLogin" and returns true, so the caller stops handling the
        // click.
        if (!UserSession.isLogin()) {
            Bundle extra = new Bundle();
            extra.putString("loginSource", "otherLogin");
            LoginActivity.open(this, extra);
            return true;
        }
        return false;
    }

    private void showTabSettings() {
        // Locked lessons open no settings. "讲解" shows a new course list built from the playlist
        // each time. "预听" reuses one settings dialog until it is dismissed.
        if (!canListen) return;
        switch (currentTab) {
            case "讲解":
                List<CourseListBean.DataBean> allCourses = playlist.getAlbumCourseList();
                courseListPopup = new PopCourseList(this, albumGoodsId);
                courseListPopup.setCourses(allCourses, new CourseListBean.DataBean());
                courseListPopup.showPopupWindow();
                break;
            case "预听":
                if (advancesSettingDialog == null) {
                    advancesSettingDialog = new AdvancesSettingDialog(this);
                    advancesSettingDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Saved preview settings are pushed to the player and the preview
                            // fragment. The dialog is dropped on every dismiss, so the next open
                            // creates a new one.
                            if (advancesSettingDialog.isSaved()) {
                                MediaPlayManager.INSTANCE.setAdvanceListPlay(PlayerState.advancesListPlayOpen);
                                advancesFragment.onPlayerReady();
                                SensorsTracker.trackCoursePreviewSetting(courseGoodsId, courseTitle);
                            }
                            advancesSettingDialog = null;
                        }
                    });
                }
                advancesSettingDialog.showPopupWindow();
                break;
        }
    }

    private void pauseCurrentFragment() {
        // Re-applies the current tab's media config to the player through its fragment. onResume
        // and togglePlay call it when the player reports nothing playable.
        switch (currentTab) {
            case "讲解":
                if (learnFragment != null) {
                    learnFragment.applyMediaConfig();
                }
                break;
            case "预听":
                if (advancesFragment != null) {
                    advancesFragment.onPlayerReady();
                }
                break;
        }
    }

    private void togglePlay() {
        // A type-four config is completed first and counts as not playing, so the tap then starts
        // normal playback. Otherwise the tap pauses when isPlaying is true and resumes when it is
        // false. On resume, the speed is re-applied, a pending "讲解" highlight is shown and the
        // player state is saved.
        MediaPlayManager manager = MediaPlayManager.INSTANCE;
        if (manager.isCurrentTypeFour()) {
            manager.onLessonComplete();
            isPlaying = false;
        }
        if (isPlaying) {
            manager.stopTimers();
            isPlaying = false;
            SensorsTracker.trackCourseExplainController("暂停", albumGoodsId, courseGoodsId, false);
        } else {
            if (!manager.isCurrentPlayable()) {
                // When the player has nothing playable, the current tab's media is loaded before
                // resuming.
                pauseCurrentFragment();
            }
            isPlaying = true;
            manager.resumePlayback();
            AudioPlayer.INSTANCE.setSpeed(PlayerState.playSpeed);
            if (currentTab.equals("讲解") && learnFragment != null) {
                learnFragment.resumePendingHighlight();
            }
            showQuickPlayer();
            SensorsTracker.trackCourseExplainController("播放", albumGoodsId, courseGoodsId, false);
        }
    }

    /**
     * Moves the pager and controls to currentTab. refreshOnly skips re-applying the "讲解" media
     * config when the player already has it. currentTab must be one of the tab titles.
     */
    private void selectTab(boolean refreshOnly) {
        // indexOf returns -1 when currentTab is not one of the titles.
        cvpContent.setCurrentItem(tabTitles.indexOf(currentTab));
        switch (currentTab) {
            case "讲解":
                rlCtrl.setVisibility(View.VISIBLE);
                ibLast.setImageResource(ThemeResources.getPrimaryTextRes());
                ibNext.setImageResource(ThemeResources.getSecondaryTextRes());
                ibSetting.setImageResource(ThemeResources.getTabTitleRes());
                if (learnFragment != null) {
                    MediaPlayManager manager = MediaPlayManager.INSTANCE;
                    // "讲解" turns off the preview list play. A lesson that can be listened to
                    // enables the transport buttons and applies its config unless refreshOnly is
                    // set. A locked lesson only shows the audio length of the fragment.
                    manager.setAdvanceListPlay(false);
                    if (canListen) {
                        ibLast.setEnabled(true);
                        ibNext.setEnabled(true);
                        if (needLearnRefresh) {
                            learnFragment.setAutoScroll(false);
                            manager.resumePlayback();
                            needLearnRefresh = false;
                        }
                        if (!refreshOnly) {
                            learnFragment.applyMediaConfig();
                        }
                    } else {
                        tvAudioDuration.setText(TimeUtils.formatTime(learnFragment.getAudioFileMs()));
                    }
                }
                break;
            case "预听":
                rlCtrl.setVisibility(View.VISIBLE);
                ibLast.setImageResource(ThemeResources.getBackIconRes(false));
                ibNext.setImageResource(ThemeResources.getHintIconRes());
                ibSetting.setImageResource(ThemeResources.getMenuIconRes());
                if (advancesFragment != null) {
                    // "预听" restores the user's list play setting. Locked lessons show the preview
                    // audio length instead of loading the player.
                    MediaPlayManager.INSTANCE.setAdvanceListPlay(PlayerState.advancesListPlayOpen);
                    if (canListen) {
                        advancesFragment.onPlayerReady();
                    } else {
                        tvAudioDuration.setText(TimeUtils.formatTime(advancesFragment.getAudioMs()));
                    }
                }
                break;
            case "练习":
                // The practice tab has no audio, so the transport bar is hidden.
                rlCtrl.setVisibility(View.GONE);
                break;
        }
        // The tab strip is kept on the same index as the pager.
        if (tlTabs != null && !tabTitles.isEmpty()) {
            tlTabs.setSelected(tabTitles.indexOf(currentTab));
        }
    }

    private void updateSpeedText() {
        // Marks the chosen speed and places the pointer under it. Every label is reset to the
        // plain color, then the match is highlighted. The left padding is the label's center minus
        // 6dp. With left 100 px, width 40 px and dp(6) equal to 18 px, it is 100 + 20 - 18 = 102.
        // The right padding leaves a 12dp slot for the icon. Any other speed leaves the padding at
        // 0.
        tvSpeed.setText(getString(2131822076, String.valueOf(PlayerState.playSpeed)));
        tvSpeed80.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(false)));
        tvSpeed100.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(false)));
        tvSpeed125.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(false)));
        tvSpeed150.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(false)));
        tvSpeed200.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(false)));
        int padding = 0;
        if (PlayerState.playSpeed == 0.8f) {
            padding = tvSpeed80.getLeft() + tvSpeed80.getMeasuredWidth() / 2 - DensityUtils.dp(6);
            tvSpeed80.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(true)));
        } else if (PlayerState.playSpeed == 1f) {
            padding = tvSpeed100.getLeft() + tvSpeed100.getMeasuredWidth() / 2 - DensityUtils.dp(6);
            tvSpeed100.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(true)));
        } else if (PlayerState.playSpeed == 1.25f) {
            padding = tvSpeed125.getLeft() + tvSpeed125.getMeasuredWidth() / 2 - DensityUtils.dp(6);
            tvSpeed125.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(true)));
        } else if (PlayerState.playSpeed == 1.5f) {
            padding = tvSpeed150.getLeft() + tvSpeed150.getMeasuredWidth() / 2 - DensityUtils.dp(6);
            tvSpeed150.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(true)));
        } else if (PlayerState.playSpeed == 2f) {
            padding = tvSpeed200.getLeft() + tvSpeed200.getMeasuredWidth() / 2 - DensityUtils.dp(6);
            tvSpeed200.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(true)));
        }
        ivSpeedIcon.setPadding(padding, 0, DensityUtils.screenWidth(getApplicationContext()) - padding - DensityUtils.dp(12), 0);
    }

    private void toggleSpeedSetting(boolean toggle) {
        // Opening an already visible panel is ignored. Both directions animate for 150 ms.
        if (toggle && flSpeedSetting.getVisibility() == View.VISIBLE) return;
        if (toggle) {
            flSpeedSetting.setVisibility(View.VISIBLE);
            clSpeedSetting.setVisibility(View.VISIBLE);
            clSpeedSetting.animate().translationY(0).setDuration(150).setListener(null).start();
            viewSetting.setVisibility(View.VISIBLE);
            viewSetting.animate().alpha(1).setDuration(150).setListener(null).start();
            // Runs after layout, because updateSpeedText reads the labels' measured positions.
            clSpeedSetting.post(new Runnable() {
                @Override
                public void run() {
                    updateSpeedText();
                }
            });
        } else {
            // Closing slides the panel 1000dp down and fades the backdrop. Visibility changes only
            // when each animation ends.
            clSpeedSetting.animate().translationY(DensityUtils.dp(1000)).setDuration(150).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    flSpeedSetting.setVisibility(View.GONE);
                    clSpeedSetting.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
            viewSetting.animate().alpha(0).setDuration(150).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    viewSetting.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
        }
    }

    private void showCoursePopup() {

        // An open note keyboard is hidden first, so it does not cover the popup.
        if(ipvInputNote.isKeyboardShowing()) {
            ipvInputNote.hideKeyboard();
            ipvInputNote.close();
        }

        // A new settings popup is built for each open, from the current lesson data.
        courseSettingPopup = new PopCourseSetting(this);
        courseSettingPopup.setLessonDetail(lessonData);
        courseSettingPopup.showPopupWindow();
    }

    private void onSpeedChanged() {
        // Reached through the "PLAY_SPEED_CHANGE" event. It refreshes the labels, saves the speed
        // per user, applies it to the audio player, tracks it and closes the panel.
        updateSpeedText();
        CacheStore.putUserValue("speed", PlayerState.playSpeed);
        AudioPlayer.INSTANCE.setSpeed(PlayerState.playSpeed);
        SensorsTracker.trackCourseSpeedPlay(getString(2131822076, String.valueOf(PlayerState.playSpeed)));
        toggleSpeedSetting(false);
    }

    @Override
    public void setCurrentMediaConfig(int broadcastDelay, MediaConfigBean config) {
        // Resumes from the position cached per user under the config's audio id, defaulting to 0.
        int progress = (int) CacheStore.getUserValue(config.getAudioId(), 0);
        csbProgress.setMax(config.getDuration());
        csbProgress.setProgress(progress);
        tvCurrentPosition.setText(TimeUtils.formatTime(progress));
        tvAudioDuration.setText(TimeUtils.formatTime(config.getDuration()));
        // resumePlayOnLoad is used once, so only the first config after a course switch inherits
        // the earlier playing state.
        playlist.playMedia(broadcastDelay, config, resumePlayOnLoad);
        resumePlayOnLoad = false;
    }

    @Override
    public void setLastButtonEnable(boolean enable) {
        // Paragraph bounds apply only on "预听". On "讲解", the buttons seek by ten seconds instead.
        if (currentTab.equals("预听")) {
            ibLast.setEnabled(enable);
        }
    }

    @Override
    public void setNextButtonEnable(boolean enable) {
        if (currentTab.equals("预听")) {
            ibNext.setEnabled(enable);
        }
    }

    @Override
    public void setTabList() {
        // Tab taps are routed to onTabSelected; the titles must already be filled in by showData.
        tlTabs.setTags(tabTitles);
        tlTabs.setOnSelectChangeListener((tab, position, fromUser)
                        -> onTabSelected(tab, position, fromUser));
    }

    @Override
    public void showData(LessonDetailBean data) {
        LessonDetailBean.DataBean bean = data.getData();
        playlist.cacheLessonDetail(data);
        courseId = bean.getCourseId();
        albumId = bean.getAlbumId();
        albumGoodsId = bean.getAlbumGoodsId();
        courseGoodsId = bean.getCourseGoodsId();
        courseGoodsName = getExplainTitle(bean.getExplain());
        lessonData = bean;
        rlCtrl.setVisibility(View.VISIBLE);
        // A lesson has now loaded, so the click gate opens.
        isLoadingCourse = false;
        canListen = "1".equals(bean.getCanListen());
        canRead = "1".equals(bean.getCanRead());
        if (!canListen) {
            lockPlayer();
        } else {
            // The play icon follows the player, because this course may already be playing.
            ibPlay.setImageResource(MediaPlayManager.INSTANCE.isPlaying() ? 2131623981 : 2131623983);
            csbProgress.setEnabled(true);
        }
        if ("1".equals(bean.getIsClockIn())) {
            tvTakeCard.setSelected(true);
        } else {
            tvTakeCard.setSelected(false);
        }

        // The share count is shown only when it is above zero.
        if (bean.getShareNum() > 0) {
            tvShareCount.setVisibility(View.VISIBLE);
            tvShareCount.setText(String.valueOf(bean.getShareNum()));
        }

        String isCollect = bean.getIsCollect();
        // Collect state is shown without a toast, because it comes from loaded data rather than a
        // user action.
        collectChange("1".equals(isCollect), false);

        tabTitles.clear();
        fragments.clear();
        ExplainBean explain = bean.getExplain();
        ReadyListenBean readyListen = bean.getReadyListen();
        PracticeBean practice = bean.getPractice();
        // Tabs are added in the fixed order "预听", "讲解", "练习", each only when it has content;
        // fragments is filled in step so a tab index is also its page index.
        if (readyListen != null) {
            List<AudioDetailBean> audioDetails = readyListen.getAudioDetail();
            if (audioDetails != null && !audioDetails.isEmpty()) {
                tabTitles.add("预听");
                advancesFragment = new AdvancesLearnFragment();
                fragments.add(advancesFragment);
            }
        }
        if (explain != null && explain.getExplainDetail() != null && !explain.getExplainDetail().isEmpty()) {
            tabTitles.add("讲解");
            learnFragment = new LearnFragment();
            fragments.add(learnFragment);
            teacherName = explain.getTeacherName();
            courseTitle = TextUtils.isEmpty(explain.getCourseTitleTranslate()) ? explain.getCourseTitle() : explain.getCourseTitleTranslate();
        } else {
            // Without "讲解" content, a "讲解" tab choice falls back to "预听" if that tab exists, else
            // to "练习".
            if ("讲解".equals(currentTab)) {
                if (advancesFragment != null) {
                    currentTab = "预听";
                } else {
                    currentTab = "练习";
                }
            }
        }
        if (practice != null) {
            tabTitles.add("练习");
            PracticeFragment practiceFrag = new PracticeFragment();
            fragments.add(practiceFrag);
        }
        setTabList();
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        // Up to two pages on each side stay alive, so with three tabs all fragments are kept.
        cvpContent.setOffscreenPageLimit(2);
        cvpContent.setAdapter(pagerAdapter);
        selectTab(false);
        if (courseListPopup != null && courseListPopup.isShowing()) {
            courseListPopup.refresh();
        }
    }

    @Override
    public void showNoNetworkDialog(String message) {
        // After a course switch the pager is refreshed and the player stopped before the dialog is
        // shown.
        if (needReload) {
            pagerAdapter.notifyDataSetChanged();
            MediaPlayManager.INSTANCE.stopTimers();
        }
        super.showNoNetworkDialog(message);
    }

    @Override
    public void showQuickPlayer() {
        // Refreshes the media notification, sets the "showPlayer" flag and saves the full player
        // state.
        MediaNotificationManager.INSTANCE.refreshNotification();
        CacheStore.putUserValue("showPlayer", true);
        MediaPlayManager.INSTANCE.persistState("all");
    }

    @Override
    public void showWordCard(String word, float[] location, boolean isSentence, boolean collected, WordSentenceChildBean sentenceBean, String source, String backup) {
        if (!isSentence && TextHelper.containsChinese(word)) {
            ToastUtils2.showToast(this, "暂不支持查询中文");
        } else {
            if (wordCardPopup != null && wordCardPopup.isShowing()) {
                wordCardPopup.dismiss();
                return;
            }
            // Stops a pending dismiss from a touch that started outside, so the new card stays
            // open.
            wordCardTimer.cancel();
            wordCardPopup = new WordCardPopup(this, location,
                    PlayerState.contentOffset + DensityUtils.dp(88), DensityUtils.screenHeight(getApplicationContext()) - DensityUtils.dp(103), collected, this);
            wordCardPopup.show(rlRoot);
            if (!isSentence) {
                downloadPresenter.requestWordDetail(courseId, word, source, backup, collected);
            } else {
                wordCardPopup.showSentence(sentenceBean);
            }
        }
    }

    @Override
    public void showWordCardResult(WordCardBean data) {
        // Fills the card opened by showWordCard with the fetched word detail.
        wordCardPopup.showCard(data);
    }

    /**
     * One-shot 150 ms countdown with no tick work. Its finish closes the word card if one is
     * showing, and cancelling it keeps the card open.
     */
    private CountDownTimer wordCardTimer = new CountDownTimer(150,150) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (wordCardPopup != null && wordCardPopup.isShowing()) {
                wordCardPopup.dismiss();
            }
        }
    };


    @Override
    public void noNetwork(RequestErrorBean error) {

    }

    @Override
    public void requestAgain() {

    }

    @Override
    protected void handlePopInfo(UserPopInfoBean userPopInfo) {
        // The pop info is ignored, and every blocked play tap gets the same toast.
        showToast("权益已失效或无权益");
    }

    @Override
    protected void onPopDownloadRetry() {
        // Closes the screen rather than retrying.
        finish();
    }
}

/*
 * Plays one course lesson and lets the user switch between the "预听", "讲解" and "练习" tabs, each
 * backed by a fragment in a view pager. initView reads the course and album ids from the intent,
 * initData lines them up with the MediaPlayManager singleton, and loadCourseData asks
 * CourseAudioPresenter for the lesson detail; showData then rebuilds the tabs, the fragments and
 * the control bar from that result. Player events come back through the PlayerCallback methods,
 * which update the seek bar and play icon and route paragraph and progress updates to the fragment
 * of currentTab. The currentTab string is the state most methods branch on: it decides what the
 * last and next buttons do, which fragment receives callbacks and which settings popup opens.
 * EventBus delivers login, speed, play-mode, album-list and payment or share results, all handled
 * on the main thread.
 */
package com.lorvetec.ylyk.module.courseAudioPlay;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.AddTeacherData;
import com.lorvetec.ylyk.beans.AlbumBroadcastBean;
import com.lorvetec.ylyk.beans.CheckOverdueBean;
import com.lorvetec.ylyk.beans.Leson.CampGuideInfoBean;
import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.beans.Leson.ExplainBean;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.Leson.PracticeBean;
import com.lorvetec.ylyk.beans.Leson.ReadyListenBean;
import com.lorvetec.ylyk.beans.Leson.UserPopInfoBean;
import com.lorvetec.ylyk.beans.Leson.WordSentenceChildBean;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.beans.RequestErrorBean;
import com.lorvetec.ylyk.beans.WXShareBean;
import com.lorvetec.ylyk.beans.WordCardBean;
import com.lorvetec.ylyk.beans.WxEvent;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.contract.BaseActivity;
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
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.advancesLearn.AdvancesLearnFragment;
import com.lorvetec.ylyk.module.courseAudioPlay.learn.LearnFragment;
import com.lorvetec.ylyk.module.courseAudioPlay.practice.PracticeFragment;
import com.lorvetec.ylyk.module.courseAudioPlay.share.AudioShareActivity;
import com.lorvetec.ylyk.module.interaction.InteractionMainActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainMine.teacher.MyTeacherActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DesCipher;
import com.lorvetec.ylyk.utils.DeviceUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.MediaConfigHelper;
import com.lorvetec.ylyk.utils.TextHelper;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.CustomSeekBar;
import com.lorvetec.ylyk.widget.CustomVideoView;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.DrawableTextView;
import com.lorvetec.ylyk.widget.InteractionPushView;
import com.lorvetec.ylyk.widget.ShareContentView;
import com.lorvetec.ylyk.widget.TagLayout;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableImageButton;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableRelativeLayout;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableTextView;
import com.lorvetec.ylyk.widget.dialog.AddTeacherDialog;
import com.lorvetec.ylyk.widget.dialog.AdvancesSettingDialog;
import com.lorvetec.ylyk.widget.dialog.OverdueDialog;
import com.lorvetec.ylyk.widget.dialog.PopCourseList;
import com.lorvetec.ylyk.widget.dialog.PopCourseSetting;
import com.lorvetec.ylyk.widget.dialog.PopSelectPayChannel;
import com.lorvetec.ylyk.widget.dialog.PopShareSkin;
import com.lorvetec.ylyk.widget.dialog.WelfareDialog;
import com.lorvetec.ylyk.widget.dialog.WordCardPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class AudioPlayActivity extends BaseActivity implements PlayerCallback, CustomSeekBar.ThumbListener, PopupWindow.OnDismissListener {

    /**
     * ButterKnife fills these view fields from the ids in the annotations; the methods below use
     * most of them without null checks, except mRlGuideTipsLayout in scheduleGuideTips, tlTabs in
     * selectTab and tvTakeCard in showGuideTips.
     */
    @BindView(R.id.rl_root)
    SkinnableRelativeLayout rlRoot;
    @BindView(R.id.tl_tabs)
    TagLayout tlTabs;
    @BindView(R.id.cl_speed_setting)
    ConstraintLayout clSpeedSetting;
    @BindView(R.id.csb_progress)
    CustomSeekBar csbProgress;
    @BindView(R.id.tv_current_position)
    SkinnableTextView tvCurrentPosition;
    @BindView(R.id.tv_audio_duration)
    SkinnableTextView tvAudioDuration;
    @BindView(R.id.ib_last)
    ImageButton ibLast;
    @BindView(R.id.ib_play)
    ImageButton ibPlay;
    @BindView(R.id.ib_next)
    ImageButton ibNext;
    @BindView(R.id.rl_ctrl)
    SkinnableRelativeLayout rlCtrl;
    @BindView(R.id.tv_speed)
    SkinnableTextView tvSpeed;
    @BindView(R.id.iv_speed_icon)
    ImageView ivSpeedIcon;
    /**
     * The five speed options map to 0.8, 1, 1.25, 1.5 and 2 in onViewClicked; updateSpeedText
     * colours the one equal to PlayerState.playSpeed and moves the indicator icon under it.
     */
    @BindView(R.id.tv_speed_80)
    TextView tvSpeed80;
    @BindView(R.id.tv_speed_100)
    TextView tvSpeed100;
    @BindView(R.id.tv_speed_125)
    TextView tvSpeed125;
    @BindView(R.id.tv_speed_150)
    TextView tvSpeed150;
    @BindView(R.id.tv_speed_200)
    TextView tvSpeed200;
    @BindView(R.id.view_setting)
    View viewSetting;
    @BindView(R.id.fl_speed_setting)
    FrameLayout flSpeedSetting;
    @BindView(R.id.cvp_content)
    CustomViewPager cvpContent;
    @BindView(R.id.ib_setting)
    ImageButton ibSetting;
    @BindView(R.id.ll_float)
    LinearLayout llFloat;
    @BindView(R.id.tv_float_title)
    TextView tvFloatTitle;
    @BindView(R.id.dtv_action)
    DrawableTextView dtvAction;
    @BindView(R.id.ib_collect)
    SkinnableImageButton ibCollect;
    @BindView(R.id.ipv_input_note)
    InteractionPushView ipvInputNote;
    @BindView(R.id.tv_take_card)
    SkinnableTextView tvTakeCard;
    @BindView(R.id.scv_share)
    ShareContentView scvShare;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.view_middle)
    View viewMiddle;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.ib_more)
    SkinnableImageButton ibMore;
    /**
     * One bubble layout is shared by the share tip and the clock-in tip, so showGuideTips staggers
     * them in time instead of showing both at once.
     */
    @BindView(R.id.rl_guide_tips_layout)
    RelativeLayout mRlGuideTipsLayout;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_interactive)
    TextView tvInteractive;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.ll_interaction)
    LinearLayout llInteraction;
    @BindView(R.id.tv_guide_tips_content)
    AppCompatTextView mTvGuideTipsContent;

    /**
     * The course on screen; loadNewCourse, onLoadingNewCourse and showData replace it, and it is
     * compared with MediaPlayManager's playable course id to decide whether the player already
     * holds this course.
     */
    protected String courseGoodsId;

    protected CourseAudioPresenter presenter;

    protected String teacherName;
    /**
     * initData turns an empty value into "0", showData takes it from the server, and the "讲解"
     * branch of showTabSettings overwrites it with the album of the first listed course.
     */
    protected String albumGoodsId;
    /**
     * Null until showData runs; some methods check for null, while shareCourse,
     * jumpToInteractionPage and the locked-play branch of onViewClicked read it directly.
     */
    protected LessonDetailBean.DataBean lessonData;
    /**
     * Kept parallel to mFragments: the title at index i belongs to the fragment at index i, and
     * selectTab finds the page by looking currentTab up in this list.
     */
    private final List<String> tabTitles = new ArrayList<>();
    private String courseTitle;
    private FragmentAdapter pagerAdapter;
    protected String courseGoodsName;
    private AdvancesLearnFragment advancesLearnFragment;
    private LearnFragment learnFragment;
    private PracticeFragment practiceFragment;
    private AdvancesSettingDialog advancesSettingDialog;
    private WordCardPopup wordCardPopup;
    private PopShareSkin sharePopup;
    /**
     * Mirrored into lessonData and into an open course setting popup by collectChange, and
     * compared with the player's flag in onResume.
     */
    protected boolean isCollected;
    /**
     * Local copy of the playing state; onPlayStatusChange sets it from the player, and togglePlay
     * flips it before the player reports back.
     */
    private boolean isPlaying;
    private PopCourseList courseListPopup;
    /**
     * Both come from the "1" flags in showData; canListen gates the control buttons, the progress
     * display, play-icon updates and tab settings.
     */
    private boolean canListen;
    private boolean canRead;
    private String source;
    private AddTeacherData addTeacherData;
    private CampGuideInfoBean campGuideInfo;

    /**
     * True only while the camp guide entry from showData has a description and has not been
     * tapped; tab switches show llFloat again only while it holds.
     */
    private boolean hasFloatEntry;

    private boolean shareClicked;
    /**
     * Set when the share popup opens and cleared by the share-success WxEvent, so the success
     * toast appears once per share.
     */
    private boolean posterShared;

    /**
     * The last tab other than "练习" that was active while playing; onTabSelected stops the timers
     * only when the user moves to an audio tab that differs from it.
     */
    private String lastTab;

    /**
     * Starts on "讲解", can be restored from saved state, and showData falls back to "预听" or "练习"
     * when the lesson has no explanation content.
     */
    private String currentTab = "讲解";

    /**
     * Both stay empty until showData; they are passed to the interaction page, the word lookup and
     * the clock-in share screen, and that share screen opens only once courseId is set.
     */
    private String courseId = "";
    private String albumId = "";

    private PopCourseSetting courseSettingPopup;
    /**
     * Once true, the sticky album-list events are ignored, so a list already copied from the
     * player or fetched earlier is not replaced.
     */
    private boolean albumListLoaded;
    /**
     * Album-level playback state created in initView; it holds the album's course list and media
     * configs and trades state with MediaPlayManager in initData, onResume and
     * setCurrentMediaConfig.
     */
    private AlbumPlaybackManager mAlbumCourseListManager;

    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * True from loadCourseData until showData; while set, clicks other than back are ignored and
     * tab taps only record the tab name.
     */
    private boolean isLoading;

    /**
     * Set when state is restored so the next showData reports the course visit even when the
     * source or play lock would skip it.
     */
    private boolean isRestore;
    /**
     * Set when the clock-in share screen opens and consumed by the share-success WxEvent.
     */
    private boolean isClickShare;
    /**
     * mPlayLock marks a course switch in progress until showData clears it; mIsResumeCourse is
     * true between onResume and onPause; mCanRefreshPlayer makes the next "讲解" selection resume
     * playback once.
     */
    private boolean mPlayLock, mIsResumeCourse, mCanRefreshPlayer;
    /**
     * needResumePlay records whether audio was playing when the album moved to a new course and is
     * used once by setCurrentMediaConfig; mHasInterruptPlaying makes showData restart list play
     * after a data error.
     */
    private boolean needResumePlay, mHasInterruptPlaying;

    /**
     * Returns true after opening the login page when no user is logged in, so callers can return
     * at once; it returns false when a user is logged in.
     */
    private boolean rememberRestoreWindowState() {
        if (!UserSession.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("loginSource", "otherLogin");
            LoginActivity.open(this, bundle);
            return true;
        }
        return false;
    }

    /**
     * Shows the guide tips one second later, and only if the bubble view is already bound.
     */
    private void scheduleGuideTips() {
        if (mRlGuideTipsLayout != null) {
            mRlGuideTipsLayout.postDelayed(() -> showGuideTips(), 1000);
        }
    }

    /**
     * Saves and closes the note input only when it is open; the "预听" and "练习" branches of
     * selectTab and shareCourse call it so a half-written note is kept.
     */
    private void closeInputNote() {
        if (ipvInputNote != null && ipvInputNote.isInputOpened()) {
            ipvInputNote.saveAndClose();
        }
    }

    /**
     * Clearing learnFragment is what lets loadCourseData pass its null guard; without it
     * requestAgain would send no request.
     */
    private void reloadCourse() {
        if (pagerAdapter != null) {
            pagerAdapter.removeFragments(cvpContent);
        }
        learnFragment = null;
        requestAgain();
    }

    /**
     * Hides the share tip and stores false so showGuideTips does not show it again on later
     * visits.
     */
    private void hideShareGuide() {
        mRlGuideTipsLayout.setVisibility(View.GONE);
        SPUtils.getInstance().put("key_guide_user_share_audio", false);
    }

    /**
     * Shows the clock-in text in the shared bubble, then hides it after five seconds and stores
     * false so it is shown only once.
     */
    private void showClockInGuide() {
        mRlGuideTipsLayout.setVisibility(View.VISIBLE);
        mRlGuideTipsLayout.setBackgroundResource(2131623952);
        mTvGuideTipsContent.setText("点我去打卡分享～");

        mRlGuideTipsLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRlGuideTipsLayout.setVisibility(View.GONE);
                SPUtils.getInstance().put("key_guide_user_clock_in_share", false);
            }
        }, 5 * 1000);
    }

    /**
     * The share tip shows at once if still unseen and hides after 5 s, so the clock-in tip waits 8
     * s in that case and 3 s otherwise. For example, on a first visit with clock-in available the
     * share tip is shown from 0 to 5 s and the clock-in tip from 8 to 13 s.
     */
    private void showGuideTips() {
        try {
            boolean shareGuideDisplay;
            int delay = 3;
            shareGuideDisplay = SPUtils.getInstance().getBoolean("key_guide_user_share_audio", true);
            if (shareGuideDisplay) {
                delay = 8;
                mRlGuideTipsLayout.setVisibility(View.VISIBLE);
                mRlGuideTipsLayout.postDelayed(() -> hideShareGuide(), 5 * 1000);
            }

            boolean clockInDisplay = SPUtils.getInstance().getBoolean("key_guide_user_clock_in_share", true);
            // The clock-in tip is offered only when clock-in is already enabled, which showData
            // sets from the server and onLearnStateChange sets once progress passes 20.
            if (tvTakeCard != null && tvTakeCard.isSelected()) {
                if (clockInDisplay) {
                    mRlGuideTipsLayout.postDelayed(() -> showClockInGuide(), delay * 1000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Registered as the tag listener in setTabList; it goes by the tab's text and ignores the
     * index and side flags. Any playing video is paused, and currentTab is stored before the
     * loading check so that showData's selectTab later opens the tab the user picked.
     */
    private void onTabSelected(TextView tv, int index, boolean isSingle) {
        String tabTxt = tv.getText().toString();
        if (("讲解".equals(tabTxt) || "预听".equals(tabTxt)) && !tabTxt.equals(lastTab)) {
            MediaPlayManager.INSTANCE.stopTimers();
        }

        if (VideoPlayer.INSTANCE.isPlaying()) {
            VideoPlayer.INSTANCE.pause();
        }

        currentTab = tabTxt;
        SensorsTracker.trackCourseTabClick(currentTab);

        // While loading, mFragments may not match the titles yet, so the switch is left to
        // showData.
        if (isLoading) return;

        selectTab(false);
    }

    /**
     * Records the share channel chosen in the share popup for tracking; the share itself is
     * handled by PopShareSkin.
     */
    private void shareByChannel(String path) {
        SensorsTracker.trackCourseShare(courseGoodsId, courseTitle, teacherName, path);
    }

    /**
     * Receives the channel tag from PopSelectPayChannel, asks the presenter to create the order
     * for the current lesson, and tracks the purchase.
     */
    private void payByChannel(String tag) {
        presenter.createOrder(lessonData, tag);
        SensorsTracker.trackBuyCourse(courseGoodsId, courseTitle, teacherName);
    }

    /**
     * Does nothing for a locked course. On "预听" it opens a preview settings dialog created on
     * demand, and on "讲解" it opens the album course list; "练习" has no settings.
     */
    private void showTabSettings() {
        try {
            if (!canListen) return;
            switch (currentTab) {
                case "预听":
                    if (advancesSettingDialog == null) {
                        advancesSettingDialog = new AdvancesSettingDialog(this);
                        // The dialog is set to null on dismiss so the next tap builds a fresh one;
                        // only a saved dialog pushes the list-play flag to the player and
                        // refreshes the preview fragment.
                        advancesSettingDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                if (advancesSettingDialog.isSaved()) {
                                    MediaPlayManager.INSTANCE.setAdvanceListPlay(PlayerState.advancesListPlayOpen);

                                    advancesLearnFragment.onPlayerReady();
                                    SensorsTracker.trackCoursePreviewSetting(courseGoodsId, courseTitle);
                                }

                                advancesSettingDialog = null;
                            }
                        });
                    }
                    advancesSettingDialog.showPopupWindow();
                    break;
                case "讲解":
                    List<CourseListBean.DataBean> data = mAlbumCourseListManager.getAlbumCourseList();
                    CourseListBean.DataBean singleCourse = null;
                    // With no album list but explain data present, a single list entry is built
                    // from the lesson itself. When the list is empty and there is no explain data,
                    // data.get(0) throws and the catch below reports it, so no popup opens.
                    if (data.isEmpty() && lessonData != null && lessonData.getExplain() != null) {
                        singleCourse = new CourseListBean.DataBean();
                        singleCourse.setCourseGoodsId(lessonData.getCourseGoodsId());
                        singleCourse.setGoodsName(lessonData.getExplain().getCourseTitle());
                    } else {
                        albumGoodsId = data.get(0).getAlbumGoodsId();
                    }
                    courseListPopup = new PopCourseList(this, albumGoodsId);
                    courseListPopup.setCourses(data, singleCourse);
                    courseListPopup.showPopupWindow();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Hands playback setup to the current tab's fragment, onPlayerReady for "预听" and
     * applyMediaConfig for "讲解"; togglePlay calls it only when the player is not prepared.
     */
    private void pauseCurrentFragment() {
        switch (currentTab) {
            case "预听":
                if (advancesLearnFragment != null) {
                    advancesLearnFragment.onPlayerReady();
                }
                break;
            case "讲解":
                if (learnFragment != null) {
                    learnFragment.applyMediaConfig();
                }
                break;
        }
    }

    /**
     * A temporary pause is first resumed and counted as not playing, so the play branch below runs
     * and restarts output. The play branch prepares media through the fragment if needed,
     * reapplies PlayerState.playSpeed, restores the explanation highlight and saves the
     * quick-player state.
     */
    private void togglePlay() {
        if (MediaPlayManager.INSTANCE.isTempPaused()) {
            MediaPlayManager.INSTANCE.resumeIfPending();
            isPlaying = false;
        }

        if (isPlaying) {
            MediaPlayManager.INSTANCE.stopTimers();
            isPlaying = false;
            SensorsTracker.trackCourseExplainController("暂停", albumGoodsId, courseGoodsId, false);
        } else {
            if (!MediaPlayManager.INSTANCE.isPrepared()) {
                pauseCurrentFragment();
            }
            isPlaying = true;
            MediaPlayManager.INSTANCE.resumePlayback();
            AudioPlayer.INSTANCE.setSpeed(PlayerState.playSpeed);
            if (currentTab.equals("讲解") && learnFragment != null) {
                learnFragment.resumePendingHighlight();
            }
            // 展示底部播放器
            showQuickPlayer();
            SensorsTracker.trackCourseExplainController("播放", albumGoodsId, courseGoodsId, false);
        }
    }

    /**
     * Runs only while learnFragment is null, which is why every reload path clears it first.
     * Course detail and album list are always requested, while the overdue check and activity info
     * need a logged-in user.
     */
    private void loadCourseData() {
        if (learnFragment == null) {
            isLoading = true;
            presenter.requestCourseDetail(courseGoodsId, albumGoodsId);
            presenter.requestAlbumCourses(albumGoodsId, albumId, courseGoodsId, courseId);
            if (!UserSession.isLogin()) {
                return;
            }
            presenter.checkOverdueStatus(albumGoodsId);
            presenter.requestCourseActivityInfo(albumGoodsId, courseGoodsId);
        }
    }

    /**
     * Sets the last, next and setting icons for the audio tabs from the current skin; "练习" leaves
     * the icons unchanged because its control bar is hidden.
     */
    private void updateControlIcons() {
        switch (currentTab) {
            case "预听":
                ibLast.setImageResource(ThemeResources.getBackIconRes(false));
                ibNext.setImageResource(ThemeResources.getHintIconRes());
                ibSetting.setImageResource(ThemeResources.getMenuIconRes());
                break;
            case "讲解":
                ibLast.setImageResource(ThemeResources.getPrimaryTextRes());
                ibNext.setImageResource(ThemeResources.getSecondaryTextRes());
                ibSetting.setImageResource(ThemeResources.getTabTitleRes());
                break;

        }
    }

    /**
     * isFirst true skips learnFragment.applyMediaConfig on "讲解"; onComplete and onResume pass
     * true, while tab taps and showData pass false. Each tab also sets the visibility of the
     * control bar and the float entry.
     */
    private void selectTab(boolean isFirst) {
        try {
            int index = tabTitles.indexOf(currentTab);
            // Covers both a tab name that is missing from the titles (index -1) and a titles list
            // that is longer than the fragment list.
            if (index < 0 || index > mFragments.size() - 1) return;
            Fragment fragment = mFragments.get(index);
            if (fragment == null) return;
            cvpContent.setCurrentItem(index);

            updateControlIcons();
            switch (currentTab) {
                case "预听":
                    rlCtrl.setVisibility(View.VISIBLE);
                    if (advancesLearnFragment != null) {
                        MediaPlayManager.INSTANCE.setAdvanceListPlay(PlayerState.advancesListPlayOpen);
                        if (canListen) {
                            advancesLearnFragment.onPlayerReady();
                        } else {
                            // A locked course still shows the audio's full length, taken from the
                            // fragment, although playback is blocked.
                            tvAudioDuration.setText(TimeUtils.formatDuration(advancesLearnFragment.getAudioMs()));
                        }
                    }
                    if (hasFloatEntry) {
                        llFloat.setVisibility(View.VISIBLE);
                    }
                    closeInputNote();
                    break;
                case "讲解":
                    rlCtrl.setVisibility(View.VISIBLE);
                    if (learnFragment != null) {
                        MediaPlayManager.INSTANCE.setAdvanceListPlay(false);
                        if (canListen) {
                            ibLast.setEnabled(true);
                            ibNext.setEnabled(true);
                            // One-time resume after loadNewCourse; auto scroll is turned off first
                            // so the text does not jump while the new course starts.
                            if (mCanRefreshPlayer) {
                                learnFragment.setAutoScroll(false);
                                MediaPlayManager.INSTANCE.resumePlayback();
                                mCanRefreshPlayer = false;
                            }
                            if (!isFirst) {
                                learnFragment.applyMediaConfig();
                            }
                        } else {
                            tvAudioDuration.setText(TimeUtils.formatDuration(learnFragment.getAudioFileMs()));
                        }
                    }
                    if (hasFloatEntry) {
                        llFloat.setVisibility(View.VISIBLE);
                    }
                    break;
                case "练习":
                    rlCtrl.setVisibility(View.GONE);
                    llFloat.setVisibility(View.GONE);
                    closeInputNote();
                    break;
            }
            if (tlTabs != null && !tabTitles.isEmpty()) {
                tlTabs.setSelected(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Resets all five options to the normal colour, highlights the one matching
     * PlayerState.playSpeed and pads the icon so its 12dp area sits centred under that option.
     * Example: option left 300px, width 100px, 6dp = 18px gives left padding 332; with 12dp = 36px
     * on a 1080px screen the right padding is 712.
     */
    private void updateSpeedText() {
        tvSpeed.setText(getString(2131822076, String.valueOf(PlayerState.playSpeed)));

        tvSpeed80.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(false)));
        tvSpeed100.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(false)));
        tvSpeed125.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(false)));
        tvSpeed150.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(false)));
        tvSpeed200.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(false)));
        int margin = 0;
        // Exact float comparison works because every speed is assigned from these same literals; a
        // cached speed outside the five leaves the margin at 0 and nothing highlighted.
        if (PlayerState.playSpeed == 0.8f) {
            margin = tvSpeed80.getLeft() + tvSpeed80.getMeasuredWidth() / 2 - DensityUtils.dp2px(6);
            tvSpeed80.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(true)));
        } else if (PlayerState.playSpeed == 1f) {
            margin = tvSpeed100.getLeft() + tvSpeed100.getMeasuredWidth() / 2 - DensityUtils.dp2px(6);
            tvSpeed100.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(true)));
        } else if (PlayerState.playSpeed == 1.25f) {
            margin = tvSpeed125.getLeft() + tvSpeed125.getMeasuredWidth() / 2 - DensityUtils.dp2px(6);
            tvSpeed125.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(true)));
        } else if (PlayerState.playSpeed == 1.5f) {
            margin = tvSpeed150.getLeft() + tvSpeed150.getMeasuredWidth() / 2 - DensityUtils.dp2px(6);
            tvSpeed150.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(true)));
        } else if (PlayerState.playSpeed == 2f) {
            margin = tvSpeed200.getLeft() + tvSpeed200.getMeasuredWidth() / 2 - DensityUtils.dp2px(6);
            tvSpeed200.setTextColor(getResources().getColor(ThemeResources.getWindowBgRes(true)));
        }

        ivSpeedIcon.setPadding(margin, 0, DensityUtils.getScreenWidth(getApplicationContext()) - margin - DensityUtils.dp2px(12), 0);
    }

    /**
     * Showing is ignored while the panel is already visible. The show path slides the panel to its
     * rest position and fades in the dim view over 150 ms; the hide path slides it 1000dp down and
     * sets the views hidden only when the animations end.
     */
    private void toggleSpeedSetting(boolean show) {
        try {
            if (show && flSpeedSetting.getVisibility() == View.VISIBLE)
                return;

            if (show) {
                flSpeedSetting.setVisibility(View.VISIBLE);
                clSpeedSetting.setVisibility(View.VISIBLE);
                // setListener(null) replaces any hide listener, so the end of this show animation
                // does not hide the panel.
                clSpeedSetting.animate().translationY(0).setDuration(150).setListener(null).start();
                viewSetting.setVisibility(View.VISIBLE);
                viewSetting.animate().alpha(1).setDuration(150).setListener(null).start();
                // Posted so updateSpeedText runs after layout, when the option views have
                // positions and measured widths.
                clSpeedSetting.post(() -> updateSpeedText());
            } else {
                clSpeedSetting.animate().translationY(DensityUtils.dp2px(1000)).setDuration(150).setListener(new Animator.AnimatorListener() {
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
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Only non-empty ids are put into the intent, so initView reads null for a missing one; source
     * is always put. courseGoodsName and shareId go only to tracking, which runs after the start
     * call.
     */
    public static void open(Context context, String courseGoodsId, String albumGoodsId, String courseGoodsName, String shareId, String source) {
        try {
            Intent intent = new Intent(context, AudioPlayActivity.class);
            if (!TextUtils.isEmpty(albumGoodsId)) {
                intent.putExtra("albumGoodsId", albumGoodsId);
            }
            if (!TextUtils.isEmpty(courseGoodsId)) {
                intent.putExtra("courseGoodsId", courseGoodsId);
            }
            intent.putExtra("source", source);

            context.startActivity(intent);

            SensorsTracker.trackCourseDetailWithSharer(albumGoodsId, courseGoodsId, courseGoodsName, shareId, source);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Same as the overload above but tracked without a sharer id.
     */
    public static void open(Context context, String courseGoodsId, String albumGoodsId, String courseGoodsName, String source) {
        try {
            Intent intent = new Intent(context, AudioPlayActivity.class);
            if (!TextUtils.isEmpty(albumGoodsId)) {
                intent.putExtra("albumGoodsId", albumGoodsId);
            }
            if (!TextUtils.isEmpty(courseGoodsId)) {
                intent.putExtra("courseGoodsId", courseGoodsId);
            }
            intent.putExtra("source", source);

            context.startActivity(intent);

            SensorsTracker.trackCourseDetail(albumGoodsId, courseGoodsId, courseGoodsName, source);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Starts with request code 0; the page can later return result 1 from handlePopInfo when
     * source is "专辑列表".
     */
    public static void openForResult(Activity activity, String courseGoodsId, String albumGoodsId, String courseGoodsName, String source) {
        try {
            Intent intent = new Intent(activity, AudioPlayActivity.class);
            if (!TextUtils.isEmpty(albumGoodsId)) {
                intent.putExtra("albumGoodsId", albumGoodsId);
            }
            if (!TextUtils.isEmpty(courseGoodsId)) {
                intent.putExtra("courseGoodsId", courseGoodsId);
            }
            intent.putExtra("source", source);

            activity.startActivityForResult(intent, 0);

            SensorsTracker.trackCourseDetail(albumGoodsId, courseGoodsId, courseGoodsName, source);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    private void shareCourse() {
        if ("1".equals(lessonData.getIsCopyRight())) {
            ToastUtils2.showToast(this, "版权课程不能分享");
            return;
        }
        if (canListen && canRead) {
            closeInputNote();

            WXShareBean bean = new WXShareBean();
            bean.setType(3);
            bean.setImageUrl(lessonData.getShareImg());
            bean.setTitle(lessonData.getShareMainTitle());
            bean.setDescription(TextUtils.isEmpty(lessonData.getShareSecondTitle()) ? getString(2131822073) : lessonData.getShareSecondTitle());
            bean.setUrl(lessonData.getShareUrl());
            sharePopup = new PopShareSkin(this, new Gson().toJson(bean), "请朋友听", getString(2131821743));
            sharePopup.setListener(AudioPlayActivity.this::shareByChannel);
            sharePopup.showPopupWindow();

            posterShared = true;
        } else {
            ToastUtils2.showToast(this, "未购买当前课程");
        }
    }

    /**
     * The note input is closed without saving here, unlike closeInputNote. When the popup is
     * dismissed the comment float and keep-screen-on setting are applied again, since the popup
     * may have changed them.
     */
    private void showCoursePopup() {
        if (ipvInputNote.isInputOpened()) {
            ipvInputNote.hideKeyboard();
            ipvInputNote.close();
        }

        courseSettingPopup = new PopCourseSetting(getApplicationContext());
        courseSettingPopup.setLessonDetail(lessonData);
        courseSettingPopup.showPopupWindow();
        courseSettingPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (learnFragment != null) {
                    learnFragment.applyCommentFloatVisibility();
                }
                applyKeepScreenOn();
            }
        });
    }

    /**
     * The pop info decides the dialog's content; the dialog is shown by tag "welfare" and tracked
     * with the course id.
     */
    private void showWelfareDialog(UserPopInfoBean popInfoBean) {
        WelfareDialog dialog = new WelfareDialog(this);
        dialog.setPopInfo(popInfoBean);
        dialog.show(getSupportFragmentManager(), "welfare");

        SensorsTracker.trackWelfareDialog(courseGoodsId);
    }

    /**
     * Runs on the PLAY_SPEED_CHANGE event posted by the speed options. The speed is cached under
     * "speed", which initView reads back with a default of 1, applied to AudioPlayer and tracked,
     * and then the panel closes.
     */
    private void onSpeedChanged() {
        try {
            updateSpeedText();
            CacheStore.put("speed", PlayerState.playSpeed);
            AudioPlayer.INSTANCE.setSpeed(PlayerState.playSpeed);

            SensorsTracker.trackCourseSpeedPlay(getString(2131822076, String.valueOf(PlayerState.playSpeed)));
            toggleSpeedSetting(false);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected RequestSender createPresenter() {
        // The typed presenter reference is kept for the course-specific calls used throughout this
        // page.
        presenter = new CourseAudioPresenter(this);
        return presenter;
    }

    /**
     * Reapplies the skin to the view tree, both fragments' adapters, the icons, the speed panel
     * and an open course setting popup.
     */
    @Override
    protected void onSkinChanged() {
        changeSkin(rlRoot);
        if (learnFragment != null) {
            learnFragment.refreshAdapters();
        }
        if (advancesLearnFragment != null) {
            advancesLearnFragment.refreshAdapter();
        }

        updateControlIcons();
        updateSpeedText();

        if (courseSettingPopup != null && courseSettingPopup.isShowing()) {
            courseSettingPopup.applySkin(PlayerState.skinType);
        }
    }

    /**
     * On a background pool thread it finds the completed download record for this user, album and
     * course, decrypts its JSON, sets isCollect to "1" or "0", then encrypts and saves it so the
     * offline copy matches. The ids are read when the task runs, and only the first match is
     * changed.
     */
    protected void updateDownloadedCollect(boolean isCollect) {
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    DownloadCourseBeanDao dao = YLYKApplication.getInstance().getDaoSession().getDownloadCourseBeanDao();
                    List<DownloadCourseBean> beans = dao.queryBuilder()
                            .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                            .where(DownloadCourseBeanDao.Properties.AlbumGoodsId.eq(albumGoodsId))
                            .where(DownloadCourseBeanDao.Properties.CourseGoodsId.eq(courseGoodsId))
                            .where(DownloadCourseBeanDao.Properties.Status.eq("complete"))
                            .build().list();
                    if (!beans.isEmpty()) {
                        DownloadCourseBean bean = beans.get(0);
                        String json = DesCipher.decrypt(bean.getJson());
                        LessonDetailBean lessonDetailBean = new Gson().fromJson(json, LessonDetailBean.class);
                        lessonDetailBean.getData().setIsCollect(isCollect ? "1" : "0");

                        bean.setJson(DesCipher.encrypt(new Gson().toJson(lessonDetailBean)));
                        dao.insertOrReplace(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    /**
     * Prefers the course title, then its translation, and gives "" for null input; showData picks
     * the translation first for courseTitle, so the two names can differ.
     */
    protected String getExplainTitle(ExplainBean explainBean) {
        if (explainBean == null) return "";
        if (!TextUtils.isEmpty(explainBean.getCourseTitle()))
            return explainBean.getCourseTitle();
        else if (!TextUtils.isEmpty(explainBean.getCourseTitleTranslate()))
            return explainBean.getCourseTitleTranslate();
        else return "";
    }

    /**
     * Login comes first; after that the lesson's pop info decides between an alert, the album
     * page, a link or the welfare dialog.
     */
    public void buyCourse() {
        if (rememberRestoreWindowState()) return;

        if (lessonData == null) return;
        handlePopInfo(lessonData.getUserPopInfo());
    }

    public void changeTextSize() {
        if (advancesLearnFragment != null) {
            advancesLearnFragment.resetTextSizes();
        }
        if (learnFragment != null) {
            learnFragment.applyTextSizes();
        }
    }

    /**
     * Updates the collect flag, the lesson data, an open setting popup and the icon. showData and
     * onResume pass needAsync false, so only other callers update the downloaded copy and track a
     * like.
     */
    public void collectChange(boolean isCollect, boolean needAsync) {
        isCollected = isCollect;

        if (lessonData != null)
            lessonData.setIsCollect(isCollect ? "1" : "0");

        if (courseSettingPopup != null && courseSettingPopup.isShowing()) {
            courseSettingPopup.setCollected(isCollected);
        }

        if (isCollected) {
            ibCollect.setImageResource(2131624035);
        } else {
            ibCollect.setImageResource(ThemeResources.getFavoriteIconRes());
        }

        if (needAsync) {
            updateDownloadedCollect(isCollected);
            if (isCollect) {
                SensorsTracker.trackCourseLike(courseGoodsId, courseTitle, teacherName);
            }
        }
    }

    /**
     * The UI is not changed here; the presenter gets the opposite of the current state, and
     * collectChange applies the new state.
     */
    public void collectClick() {
        presenter.changeCollect(!isCollected);
    }

    public void copyContent() {
        if (learnFragment != null) {
            learnFragment.copyCourseContent();
        }
    }

    /**
     * Each touch-down outside an open word card queues message 2, which closes the card 150 ms
     * later; a tap that opens a card or presses play removes that message, so those taps keep the
     * card.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (wordCardPopup != null && wordCardPopup.isShowing() && wordCardPopup.getBounds().contains((int) ev.getX(), (int) ev.getY())) {
                return super.dispatchTouchEvent(ev);
            }
            mainHandler.sendEmptyMessageDelayed(2, 150);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Message 1 requests the course detail again after a player data error; message 2 closes the
     * word card. removeMessages(msg.what) drops any copies still queued, so bursts of events lead
     * to one run.
     */
    private final Handler mainHandler = new Handler(Looper.myLooper()) {
        private int mDataErrorTime = 0;
        private boolean mCanRequest = true;

        @Override
        public void handleMessage(Message msg) {
            removeMessages(msg.what);
            switch (msg.what) {
                case 1:
                    // mDataErrorTime is never reset, so at most six retries happen while this page
                    // exists; for example, the seventh data error queues a message that does
                    // nothing.
                    if (mCanRequest && mDataErrorTime < 6) {
                        String currentCourseId = MediaPlayManager.INSTANCE.getCurrentCourseId();
                        // Prefers the course the player is on, since list play may have moved past
                        // the course this page opened with.
                        if (TextUtils.isEmpty(currentCourseId)) {
                            currentCourseId = courseGoodsId;
                        }
                        presenter.requestCourseDetail(currentCourseId, albumGoodsId);

                        mCanRequest = true;
                        mDataErrorTime += 1;
                    }
                    break;
                case 2:
                    if (wordCardPopup != null && wordCardPopup.isShowing()) {
                        wordCardPopup.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * String events from EventBus arrive on the main thread: login reloads the course, the speed
     * event applies the new speed, going to the background may move the task back, a data error
     * during list play queues a retry, and a play-mode change rebuilds the explanation config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(String message) {
        try {
            switch (message) {
                case "EVENT_LOGIN_SUCCESS":
                    if (pagerAdapter != null) {
                        pagerAdapter.removeFragments(cvpContent);
                    }
                    learnFragment = null;
                    requestAgain();
                    break;
                case "PLAY_SPEED_CHANGE":
                    onSpeedChanged();
                    break;
                case "EVENT_APP_ON_BACK":
                    LogUtils.debug("app退到后台");
                    // During list play, on devices where the device check returns false, the whole
                    // task is sent to the background instead of staying in front.
                    if (!DeviceUtils.isHuaweiDevice() && PlayerState.isListPlay()) {
                        boolean result = moveTaskToBack(true);
                        LogUtils.debug(">>>>>>设备不是华为 isFinishing:" + this.isFinishing(), "moveTaskToBack:" + result);
                    }
                    break;
                case "EVENT_AUDIO_PLAYER_DATA_ERROR":
                    if (PlayerState.isListPlay()) {
                        mHasInterruptPlaying = true;
                        // The retry waits three seconds, and the flag makes showData restart list
                        // play if audio is still stopped then.
                        mainHandler.sendEmptyMessageDelayed(1, 3000);
                    }
                    break;
                case "PLAY_MODE_CHANGE":
                    String mode = "";
                    // The codes are turned into labels only for logging and tracking; an unknown
                    // code leaves the label empty.
                    switch (PlayerState.playMode) {
                        case 65557:
                            mode = "列表循环";
                            break;
                        case 65558:
                            mode = "单篇循环";
                            break;
                        case 65559:
                            mode = "单篇播放";
                            break;
                        case 65560:
                            mode = "随机播放";
                            break;
                    }
                    LogUtils.debug(">>>>>>>>>>>mode:" + mode);
                    MediaConfigBean bean = MediaConfigHelper.buildExplainMediaConfig(lessonData, PlayerState.playMode);
                    // While the page is resumed the config is played through
                    // setCurrentMediaConfig; otherwise it is only stored on the album manager.
                    if (mIsResumeCourse) {
                        setCurrentMediaConfig(1, bean);
                    } else {
                        mAlbumCourseListManager.setCurrentMedia(bean);
                    }
                    ibSetting.setImageResource(ThemeResources.getTabTitleRes());
                    SensorsTracker.trackCoursePlayMode(courseGoodsId, courseTitle, mode);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void onPaySuccess() {
        // The loading dialog stays up while the page waits six seconds before reloadCourse
        // requests the lesson again.
        showLoadingDialog();
        rlRoot.postDelayed(() -> reloadCourse(), 6 * 1000);
    }

    @Override
    protected boolean isMainPage() {
        return true;
    }

    public LessonDetailBean.DataBean getDataBean() {
        return lessonData;
    }

    @Override
    protected int getLayoutId() {
        return 2131558434;
    }

    /**
     * Reads the extras written by open and openForResult; a missing extra gives null. It also
     * restores the cached speed with a default of 1 and registers this page as the seek bar's
     * thumb listener.
     */
    @Override
    protected void initView() {
        if (getIntent() != null) {
            albumGoodsId = getIntent().getStringExtra("albumGoodsId");
            courseGoodsId = getIntent().getStringExtra("courseGoodsId");
            source = getIntent().getStringExtra("source");
        }
        mAlbumCourseListManager = new AlbumPlaybackManager();
        mAlbumCourseListManager.setAlbumId(albumGoodsId);
        mAlbumCourseListManager.setAlbumTitle(courseGoodsId);

        PlayerState.playSpeed = CacheStore.getValue("speed", 1f);
        updateSpeedText();

        csbProgress.setOnProgressChangedListener(this);
    }

    public boolean isWordCardShowing() {
        return wordCardPopup != null && wordCardPopup.isShowing();
    }

    /**
     * "rank" also selects the "brutal" ranking tab, and canLearn needs both flags of lessonData to
     * be "1", so the lesson must be loaded before this is called.
     */
    public void jumpToInteractionPage(String tab) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        bundle.putString("albumId", albumId);
        bundle.putString("courseGoodsId", courseGoodsId);
        bundle.putString("courseGoodsName", courseGoodsName);
        bundle.putString("albumGoodsId", albumGoodsId);
        bundle.putString("type", tab);
        bundle.putString("rankingTab", tab.equals("rank") ? "brutal" : "");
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

    /**
     * A tap on the course already shown is ignored. Otherwise the quick player is saved, the next
     * "讲解" selection is set to resume playback, the fragments are dropped and initData runs again
     * with the new id.
     */
    public void loadNewCourse(CourseListBean.DataBean courseBean) {
        if (TextUtils.equals(courseBean.getCourseGoodsId(), courseGoodsId))
            return;

        showQuickPlayer();

        mCanRefreshPlayer = true;
        courseGoodsId = courseBean.getCourseGoodsId();
        if (pagerAdapter != null) {
            pagerAdapter.removeFragments(cvpContent);
        }
        learnFragment = null;
        mPlayLock = true;
        initData();
    }

    /**
     * Resets the progress display and disables seeking for a course the user cannot listen to.
     */
    public void lockPlayer() {
        csbProgress.setProgress(0.0f);
        csbProgress.setSecondProgress(0.0f);
        tvCurrentPosition.setText("00:00");
        csbProgress.setEnabled(false);
        ibPlay.setImageResource(2131623980);
    }

    /**
     * Registers for player callbacks and compares this course with the player's playable course. A
     * different course stops timers if playing. The same course copies the player's state into the
     * album manager, picks the tab from the player's type and syncs the play icon. requestAgain
     * then loads the lesson.
     */
    @Override
    protected void initData() {
        try {
            MediaPlayManager.INSTANCE.setPlayerListener(this);

            albumGoodsId = TextUtils.isEmpty(albumGoodsId) ? "0" : albumGoodsId;
            String lastCourseId = MediaPlayManager.INSTANCE.getPlayableCourseId();
            presenter.setCourseIds(courseGoodsId, albumGoodsId);
            if (!TextUtils.isEmpty(courseGoodsId)) {
                if (!courseGoodsId.equals(lastCourseId)) {
                    if (MediaPlayManager.INSTANCE.isPlaying())
                        MediaPlayManager.INSTANCE.stopTimers();
                } else {
                    // From "悬浮播放器" the whole state is copied and the album list counts as loaded,
                    // so the sticky album events are ignored; other sources copy only the config
                    // map and current config.
                    switch (source) {
                        case "专辑列表":
                            mAlbumCourseListManager.setMediaConfigs(MediaPlayManager.INSTANCE.getConfigMap());
                            mAlbumCourseListManager.setCurrentMedia(MediaPlayManager.INSTANCE.getCurrentConfig());
                            break;
                        case "悬浮播放器":
                            MediaPlayManager.INSTANCE.writeStateTo(mAlbumCourseListManager);
                            albumListLoaded = true;
                            break;

                        default:
                            mAlbumCourseListManager.setMediaConfigs(MediaPlayManager.INSTANCE.getConfigMap());
                            mAlbumCourseListManager.setCurrentMedia(MediaPlayManager.INSTANCE.getCurrentConfig());
                            break;
                    }

                    // Types 2 and 3 open "预听" and type 1 opens "讲解"; any other type keeps the
                    // current tab.
                    if (MediaPlayManager.INSTANCE.isTypeTwoOrThree()) {
                        currentTab = "预听";
                    } else if (MediaPlayManager.INSTANCE.getCurrentType() == 1) {
                        currentTab = "讲解";
                    }

                    onPlayStatusChange(MediaPlayManager.INSTANCE.isPlaying());
                }
            }
            requestAgain();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void noNetwork(RequestErrorBean requestErrorBean) {
        // A network error during a course switch stops the timers so the old course does not keep
        // playing behind the error.
        if (mPlayLock) {
            MediaPlayManager.INSTANCE.stopTimers();
        }
        super.noNetwork(requestErrorBean);
    }

    /**
     * Refreshes the explanation text after a word-book change and updates an open word card's
     * collect state.
     */
    public void notifyWordBookChanged(boolean isAdded) {
        if (learnFragment != null) {
            learnFragment.refreshDelegate();
        }
        if (wordCardPopup != null) {
            wordCardPopup.setCollected(isAdded);
        }
    }

    public void notifyWordBookError(String messge) {
        wordCardPopup.showError(messge);
    }

    /**
     * Result 1 for request code 0 reapplies keep-screen-on and text sizes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == 1) {
            applyKeepScreenOn();
            changeTextSize();
        }
    }

    /**
     * The sticky list is applied and then removed so it is not delivered again; when the list is
     * already loaded the event is left in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAlbumListEvent(CourseListBean courseListBean) {
        try {
            if (albumListLoaded) return;

            setAlbumCourseList(courseListBean.getData());
            EventBus.getDefault().removeStickyEvent(courseListBean);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * A sticky filter asks the presenter for the matching album list, unless a list is already
     * loaded.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAlbumListFilterEvent(AlbumBroadcastBean bean) {
        try {
            if (albumListLoaded) return;
            if (bean != null) {
                presenter.requestAlbumBroadcast(bean);
                EventBus.getDefault().removeStickyEvent(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onBufferedProgress(int progress) {
        csbProgress.setSecondProgress(progress);
    }

    /**
     * Play modes 2 and 3 move the page to "讲解" when an explanation exists, closing the preview
     * settings and course setting popups. Mode 4 stops the word card's animations and resets the
     * explanation animation.
     */
    @Override
    public void onComplete(int playMode) {
        try {
            switch (playMode) {
                case 2:
                case 3:
                    if (!currentTab.equals("讲解")) {
                        if (learnFragment != null) {
                            currentTab = "讲解";
                            lastTab = "讲解";
                            selectTab(true);
                            if (advancesSettingDialog != null && advancesSettingDialog.isShowing()) {
                                advancesSettingDialog.dismiss();
                            }

                            if (courseSettingPopup != null && courseSettingPopup.isShowing()) {
                                courseSettingPopup.dismiss();
                                return;
                            }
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
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);

            if (advancesSettingDialog != null && advancesSettingDialog.isShowing()) {
                advancesSettingDialog.dismiss();
            }
            if (wordCardPopup != null && wordCardPopup.isShowing()) {
                wordCardPopup.dismiss();
            }
            if (sharePopup != null && sharePopup.isShowing()) {
                sharePopup.dismiss();
            }
            if (courseSettingPopup != null && courseSettingPopup.isShowing()) {
                // The course setting popup closes its auto-close popup first. Every open popup is
                // dismissed on a configuration change.
                courseSettingPopup.dismissAutoClose();
                courseSettingPopup.dismiss();
            }
            if (courseListPopup != null && courseListPopup.isShowing()) {
                courseListPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Called when the player moves to another course. Open popups are closed; a null detail or the
     * same course id stops there, otherwise the fragments are dropped and the detail goes to the
     * presenter.
     */
    @Override
    public void onCourseChange(LessonDetailBean lessonDetailBean) {
        try {
            dismissLoadingDialog();
            if (wordCardPopup != null && wordCardPopup.isShowing()) {
                wordCardPopup.dismiss();
            }
            if (courseSettingPopup != null && courseSettingPopup.isShowing()) {
                courseSettingPopup.dismiss();
            }
            if (lessonDetailBean == null) return;
            if (lessonDetailBean.getData().getCourseGoodsId().equals(courseGoodsId)) return;

            if (pagerAdapter != null) {
                pagerAdapter.removeFragments(cvpContent);
            }
            presenter.onCourseDetailLoaded(lessonDetailBean);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(null);
        // scheduleGuideTips checks the bubble view for null, so no tips are scheduled if it is not
        // bound yet.
        scheduleGuideTips();
    }

    @Override
    protected void onDestroy() {
        // The page is marked hidden and unregistered from the player before the base teardown, so
        // later player events are not sent to it.
        MediaPlayManager.INSTANCE.setPageVisible(false);
        MediaPlayManager.INSTANCE.removePlayerListener(this);
        ipvInputNote.release();
        super.onDestroy();

        if (csbProgress.isLoading())
            csbProgress.setLoading(false);
        // Removes the queued retry and word-card dismissal so neither runs after the page is gone.
        mainHandler.removeMessages(2);
        mainHandler.removeMessages(1);

        if (wordCardPopup != null && wordCardPopup.isShowing()) {
            wordCardPopup.dismiss();
        }

        // Requests the active state only when clock-in was reached and the cached user value
        // "SHOW_EVALUATE_APP" is true, which is also its default.
        if (presenter != null && lessonData != null && tvTakeCard.isSelected()) {
            boolean showEvaluate = (Boolean) CacheStore.getUserValue("SHOW_EVALUATE_APP", Boolean.TRUE);
            if (showEvaluate)
                presenter.requestActiveState();
        }

        if (mFragments != null) {
            mFragments.clear();
        }
    }

    /**
     * Runs when a popup this page listens to closes: word selections in both fragments are cleared
     * and a temporary pause is resumed if the player still counts as playing.
     */
    @Override
    public void onDismiss() {
        if (advancesLearnFragment != null) {
            advancesLearnFragment.clearClickWords();
        }
        if (learnFragment != null) {
            learnFragment.clearWordSelection();
        }
        if (MediaPlayManager.INSTANCE.isTempPaused() && MediaPlayManager.INSTANCE.isPlaying())
            MediaPlayManager.INSTANCE.resumeIfPending();
    }

    /**
     * The duration sets the seek bar's maximum, so progress values use the same millisecond unit
     * that TimeUtils formats.
     */
    @Override
    public void onDuration(int duration) {
        csbProgress.setMax(duration);
        tvAudioDuration.setText(TimeUtils.formatDuration(duration));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Back is handled in order: leave fullscreen video, save and close the note input,
            // hide the share content; only if none applies does the default back run.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (learnFragment != null && "讲解".equals(currentTab)) {
                    CustomVideoView videoView = learnFragment.getVideoView();
                    // 9 is the full-screen mode of the video view
                    if (videoView != null && videoView.getCurrentScreenMode() == 9) {
                        videoView.exitFullscreen();
                        return true;
                    }
                }
                if (ipvInputNote.isInputOpened()) {
                    ipvInputNote.saveAndClose();
                    return true;
                }
                if (scvShare.isShowing()) {
                    scvShare.hide();
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * "预听" forwards progress to its fragment; on "讲解" a position past 20 enables clock-in, and it
     * stays enabled until showData resets it from the server flag.
     */
    @Override
    public void onLearnStateChange(int state, int position) {
        switch (currentTab) {
            case "预听":
                if (advancesLearnFragment != null) {
                    advancesLearnFragment.onProgressChanged(state, position);
                }
                break;
            case "讲解":
                if (position > 20 /*显示打卡*/)
                    tvTakeCard.setSelected(true);
                break;
        }
    }

    @Override
    public void onLoading(boolean loading) {
        csbProgress.setLoading(loading);
    }

    /**
     * The album manager is switching courses: whether audio was playing is kept for
     * setCurrentMediaConfig, both fragments are dropped so loadCourseData passes its guard, and
     * the play lock stays set until showData.
     */
    @Override
    public void onLoadingNewCourse(String albumGoodsId, CourseListBean.DataBean bean) {
        try {
            needResumePlay = MediaPlayManager.INSTANCE.isPlaying();
            MediaPlayManager.INSTANCE.stopTimers();
            courseGoodsId = bean.getCourseGoodsId();
            this.albumGoodsId = albumGoodsId;
            if (pagerAdapter != null) {
                pagerAdapter.removeFragments(cvpContent);
            }
            advancesLearnFragment = null;
            learnFragment = null;
            mPlayLock = true;
            loadCourseData();
            if (wordCardPopup != null && wordCardPopup.isShowing()) {
                wordCardPopup.dismiss();
            }
            if (courseSettingPopup != null && courseSettingPopup.isShowing()) {
                courseSettingPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Paragraph changes go to the current tab's fragment; "预听" scrolls and "讲解" highlights.
     */
    @Override
    public void onParagraphChange(int index, int p) {
        switch (currentTab) {
            case "预听":
                if (advancesLearnFragment != null) {
                    advancesLearnFragment.scrollToParagraph(index, p);
                }
                break;
            case "讲解":
                if (learnFragment != null) {
                    learnFragment.highlightParagraph(index, p);
                }
                break;
        }
    }

    @Override
    public void onParagraphEnd() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the page as not resumed, so a play-mode change only stores its config. Both
        // listeners are removed here, and onResume adds the album manager's listener again.
        mIsResumeCourse = false;
        VideoPlayer.INSTANCE.pause();

        MediaPlayManager.INSTANCE.removePlayerListener(this);
        if (mAlbumCourseListManager != null) {
            mAlbumCourseListManager.removePlaybackListener(this);
        }
    }

    @Override
    public void onPlayProgress(int progress) {
        // Progress is ignored for a loaded but locked course, so the reset display from lockPlayer
        // stays at zero.
        if (lessonData == null || canListen) {
            csbProgress.setProgress(progress);
            tvCurrentPosition.setText(TimeUtils.formatDuration(progress));
        }
    }

    @Override
    public void onPlayStatusChange(boolean isPlaying) {
        // The flag is kept even for a locked course, while the icon and lastTab change only when
        // the course can be played.
        this.isPlaying = isPlaying;
        if (!canListen) return;

        if (isPlaying) {
            ibPlay.setImageResource(2131623981);
            if (!currentTab.equals("练习")) {
                lastTab = currentTab;
            }
        } else {
            ibPlay.setImageResource(2131623983);
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        isRestore = true;
        // The saved tab replaces the default before showData picks a page, and isRestore makes the
        // next showData report the visit.
        currentTab = savedInstanceState.getString("currentTab");
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            mIsResumeCourse = true;

            MediaPlayManager.INSTANCE.setPageVisible(true);
            if (mAlbumCourseListManager != null) {
                mAlbumCourseListManager.addPlaybackListener(this);

                // When the album manager and the player hold the same play type, the player is
                // checked against this course; otherwise the player takes its state from the album
                // manager.
                if (mAlbumCourseListManager.getPlayType() == MediaPlayManager.INSTANCE.getCurrentType()) {
                    if (courseGoodsId.equals(MediaPlayManager.INSTANCE.getPlayableCourseId())) {
                        if (MediaPlayManager.INSTANCE.getCurrentConfig() != null &&
                                MediaPlayManager.INSTANCE.isCollected() != isCollected)
                            collectChange(MediaPlayManager.INSTANCE.isCollected(), false);

                        // An unprepared player is given the album manager's current media again,
                        // using that media's own type.
                        if (!MediaPlayManager.INSTANCE.isPrepared()) {
                            if (mAlbumCourseListManager != null && mAlbumCourseListManager.getCurrentMedia() != null)
                                setCurrentMediaConfig(mAlbumCourseListManager.getCurrentMedia().getType(), mAlbumCourseListManager.getCurrentMedia());
                        }

                        MediaConfigBean config = MediaPlayManager.INSTANCE.getCurrentConfig();

                        // If the player moved on to the explanation while this page showed "预听",
                        // the preview scrolls to the audio paragraph and the page switches to "讲解"
                        // with the current paragraph highlighted.
                        if ("预听".equals(currentTab)) {
                            if (learnFragment != null && config != null && config.getType() == 1) {
                                MediaConfigBean part = MediaPlayManager.INSTANCE.getCurrentAudioConfig();
                                if (advancesLearnFragment != null && part != null) {
                                    advancesLearnFragment.scrollToParagraph(part.getCurrentParagraph(), part.getCurrentParagraphOriginal());
                                }

                                currentTab = "讲解";
                                lastTab = "讲解";
                                selectTab(true);
                                learnFragment.highlightParagraph(config.getCurrentParagraph(), config.getCurrentParagraphOriginal());
                            }
                        }
                    } else {
                        if (MediaPlayManager.INSTANCE.isPlaying()) {
                            LessonDetailBean lessonDetail = MediaPlayManager.INSTANCE.getCurrentLessonDetail();
                            // Playing a different course makes this page follow it through
                            // onCourseChange; if the lesson is missing or has the same id, the
                            // timers stop instead.
                            if (lessonDetail != null && !courseGoodsId.equals(lessonDetail.getData().getCourseGoodsId())) {
                                onCourseChange(lessonDetail);
                            } else
                                MediaPlayManager.INSTANCE.stopTimers();
                        }
                    }
                } else {
                    // canRefresh is true only when this course differs from the player's playable
                    // course; in that case the timers stop before the player loads the album
                    // manager's state.
                    boolean canRefresh = TextUtils.equals(courseGoodsId, MediaPlayManager.INSTANCE.getPlayableCourseId()) ? false : true;
                    if (canRefresh) {
                        MediaPlayManager.INSTANCE.stopTimers();
                    }
                    MediaPlayManager.INSTANCE.loadStateFrom(mAlbumCourseListManager, canRefresh);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentTab", currentTab);
    }

    /**
     * Closes the speed panel, colours the time for dragging, and for the main progress bar stops
     * AudioPlayer's timer until the thumb is released.
     */
    @Override
    public void onThumbDown(View v) {
        if (clSpeedSetting.getVisibility() == View.VISIBLE)
            toggleSpeedSetting(false);
        tvCurrentPosition.setTextColor(getResources().getColor(ThemeResources.getMaskColorRes(true)));
        if (v.getId() == R.id.csb_progress) {
            AudioPlayer.INSTANCE.stopTimer();
        }
    }

    /**
     * Shows the dragged position; on "讲解" auto scroll is turned off so the text does not jump
     * while dragging.
     */
    @Override
    public void onThumbMove(View v, int position) {
        tvCurrentPosition.setText(TimeUtils.formatDuration(position));
        if ("讲解".equals(currentTab)) {
            if (learnFragment != null) {
                learnFragment.setAutoScroll(false);
            }
        }
    }

    /**
     * The seek is made only when the thumb is released, so dragging does not seek on every move.
     */
    @Override
    public void onThumbUp(View v, int position) {
        tvCurrentPosition.setTextColor(getResources().getColor(ThemeResources.getMaskColorRes(false)));
        MediaPlayManager.INSTANCE.seekTo(position);
    }

    @OnClick({R.id.tv_take_card, R.id.ib_setting, R.id.ib_last, R.id.ib_play, R.id.view_setting, R.id.tv_speed_80, R.id.tv_speed_100, R.id.tv_speed_125, R.id.tv_speed_150, R.id.tv_speed_200, R.id.ib_next, R.id.tv_speed, R.id.ib_back, R.id.ib_collect, R.id.ib_share, R.id.rl_ctrl, R.id.ib_more, R.id.ll_interaction, R.id.ll_float})
    public void onViewClicked(View view) {
        try {
            int id = view.getId();

            // The click gates run in order: loading blocks everything but back, any click closes
            // the speed panel, controls need a login, and a locked course blocks the playback
            // controls.
            if (isLoading && id != R.id.ib_back)
                return;

            if (viewSetting.getVisibility() == View.VISIBLE) {
                toggleSpeedSetting(false);
            }

            if (id == R.id.ib_play) {
                mainHandler.removeMessages(2);
            }

            // 未登录禁止操作的控件
            if (id == R.id.ib_collect || id == R.id.ib_share || id == R.id.rl_ctrl || id == R.id.ib_next
                    || id == R.id.tv_speed || id == R.id.ib_setting || id == R.id.ib_last
                    || id == R.id.ib_play || id == R.id.ib_more) {
                if (rememberRestoreWindowState()) {
                    return;
                }
            }

            if (!canListen && (id == R.id.ib_next || id == R.id.tv_speed || id == R.id.ib_last ||
                    id == R.id.ib_play)) {
                // On a locked course only the play button responds, by showing the lesson's
                // purchase pop info.
                if (id == R.id.ib_play) {
                    handlePopInfo(lessonData.getUserPopInfo());
                }
                return;
            }

            switch (id) {
                case R.id.ib_more:
                    showCoursePopup();
                    break;
                case R.id.ib_back:
                    if (ipvInputNote.getVisibility() == View.VISIBLE) {
                        ipvInputNote.saveAndClose();
                        return;
                    }
                    LogUtils.debug(">>>>>>>ExoVideoPlayerManager.INSTANCE.isPlaying():" + AudioPlayer.INSTANCE.isPlaying(), "mSource:" + source);
                    // During list play with audio running, coming from "首页" or "悬浮播放器" opens
                    // MainActivity instead of finishing, so the activity stays in the back stack;
                    // other cases finish the page.
                    if (PlayerState.isListPlay() && AudioPlayer.INSTANCE.isPlaying()) {
                        switch (source) {
                            case "首页":
                            case "悬浮播放器":
                                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                overridePendingTransition(0, 2130771984);
                                LogUtils.debug(">>>>>>>列表播放中，直接跳转到首页");
                                break;
                            default:
                                finish();
                                break;
                        }
                    } else {
                        finish();
                    }
                    break;
                case R.id.view_setting:
                    toggleSpeedSetting(false);
                    break;
                case R.id.tv_take_card:
                    if (tvTakeCard.isSelected()) {
                        if (lessonData == null) return;

                        // The share keys are cleared first so values from another course do not
                        // remain; then the album name and at most the first two prompts from
                        // getShareLearn are cached for the share screen.
                        CacheStore.put("key_share_course_Layout_album_name", "");
                        CacheStore.put("key_share_course_Layout_question_one", "");
                        CacheStore.put("key_share_course_layout_question_two", "");

                        CacheStore.put("key_share_course_Layout_album_name", lessonData.getAlbumGoodsName());

                        if (lessonData != null && lessonData.getShareLearn() != null && lessonData.getShareLearn().size() > 0) {
                            CacheStore.put("key_share_course_Layout_question_one", lessonData.getShareLearn().get(0));//设置提示词目前只取2个
                            if (lessonData.getShareLearn().size() > 1) {
                                CacheStore.put("key_share_course_layout_question_two", lessonData.getShareLearn().get(1));
                            }
                        }

                        presenter.takeCourseCard();
                        isClickShare = true;
                        if (!TextUtils.isEmpty(courseId)) {
                            AudioShareActivity.open(this, courseId);
                        }
                        SensorsTracker.trackCourseClock(courseGoodsId, courseTitle, teacherName);
                    } else {
                        ToastUtils2.showToast(this, "当前的学习进度暂时不能分享，\n请继续坚持学习");
                    }
                    break;
                case R.id.ib_collect:
                    collectClick();
                    break;
                case R.id.ib_share:
                    shareCourse();
                    break;
                case R.id.ib_setting:
                    showTabSettings();
                    break;
                case R.id.ib_last:
                    // Taps within 200 ms of the last one are ignored. "预听" jumps a paragraph while
                    // "讲解" seeks 10 s, yet tracking uses the same label on both tabs.
                    if (ClickUtils.isRapidClickWithin(200)) break;
                    switch (currentTab) {
                        case "预听":
                            MediaPlayManager.INSTANCE.jumpToPreviousParagraph();
                            break;
                        case "讲解":
                            AudioPlayer.INSTANCE.seekBy(-10 * 1000);
                            break;
                    }
                    SensorsTracker.trackCourseExplainController("快退10s", albumGoodsId, courseGoodsId, false);
                    break;
                case R.id.tv_speed:
                    toggleSpeedSetting(true);
                    break;
                case R.id.ib_play:
                    togglePlay();
                    break;
                case R.id.ib_next:
                    if (ClickUtils.isRapidClickWithin(200)) break;
                    switch (currentTab) {
                        case "预听":
                            MediaPlayManager.INSTANCE.jumpToNextParagraph();
                            break;
                        case "讲解":
                            AudioPlayer.INSTANCE.seekBy(10 * 1000);
                            break;
                    }
                    SensorsTracker.trackCourseExplainController("快进10s", albumGoodsId, courseGoodsId, false);
                    break;
                case R.id.tv_speed_80:
                    // Only the global speed is set here; the posted event reaches eventBusDo,
                    // which calls onSpeedChanged to persist and apply it.
                    PlayerState.playSpeed = 0.8f;
                    EventBus.getDefault().post("PLAY_SPEED_CHANGE");
                    break;
                case R.id.tv_speed_100:
                    PlayerState.playSpeed = 1f;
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
                case R.id.ll_interaction:
                    jumpToInteractionPage("interaction");
                    SensorsTracker.trackCourseRank("顶部入口");
                    break;
                case R.id.ll_float:
                    // The entry hides for the rest of this page's life; "buyCamp" and "buyFVip"
                    // open the operate URL and "addAdviser" opens the teacher page.
                    llFloat.setVisibility(View.GONE);
                    hasFloatEntry = false;
                    if (campGuideInfo == null || TextUtils.isEmpty(campGuideInfo.getType()))
                        return;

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

    @Override
    public void requestAgain() {
        loadCourseData();
    }

    /**
     * An open course list popup gets the new courses appended, and the list counts as loaded so
     * later sticky list events are skipped.
     */
    public void setAlbumCourseList(List<CourseListBean.DataBean> data) {
        if (courseListPopup != null) {
            courseListPopup.appendCourses(data);
        }
        albumListLoaded = true;
        mAlbumCourseListManager.updateAlbumCourseList(data);
    }

    /**
     * needResumePlay is used once, so only the first play after a course switch continues
     * playback.
     */
    public void setCurrentMediaConfig(int albumType, MediaConfigBean config) {
        mAlbumCourseListManager.playMedia(albumType, config, needResumePlay);
        needResumePlay = false;
    }

    /**
     * Only "预听" lets the player enable or disable the buttons; on "讲解" they are 10 s seeks and
     * stay enabled.
     */
    @Override
    public void setLastButtonEnable(boolean enable) {
        if (currentTab.equals("预听"))
            ibLast.setEnabled(enable);
    }

    @Override
    public void setNextButtonEnable(boolean enable) {
        if (currentTab.equals("预听"))
            ibNext.setEnabled(enable);
    }

    /**
     * The select listener is set again on every rebuild of the tabs.
     */
    public void setTabList() {
        tlTabs.setTags(tabTitles);
        tlTabs.setOnSelectChangeListener((tv, position, isLeft) -> onTabSelected(tv, position, isLeft));
    }

    public void showAddTeacherDialog(AddTeacherData data) {
        // The data is stored even when no adviser must be added, because handlePopInfo checks it
        // later.
        this.addTeacherData = data;

        if (!data.getAddAdviser()) return;

        AddTeacherDialog dialog = new AddTeacherDialog("");
        dialog.setTeacherData(addTeacherData);
        dialog.show(getSupportFragmentManager(), "addTeacher");
        SensorsTracker.trackAddTeacherDialog(String.valueOf(addTeacherData.getActivityId()), addTeacherData.getAlbumGoodsId());
    }

    /**
     * Fills the page from a lesson detail: ids and flags, control bar, collect state, camp entry,
     * then the tab titles and fragments in the fixed order "预听", "讲解", "练习", each added only when
     * its content exists, and finally the tab shown.
     */
    public void showData(LessonDetailBean result) {
        try {
            LessonDetailBean.DataBean data = result.getData();

            mAlbumCourseListManager.cacheLessonDetail(result);

            this.courseId = data.getCourseId();
            this.albumId = data.getAlbumId();
            this.albumGoodsId = data.getAlbumGoodsId();
            this.courseGoodsId = data.getCourseGoodsId();
            courseGoodsName = getExplainTitle(data.getExplain());

            lessonData = data;

            // Because && binds before ||, the visit is reported when the source is neither "专辑列表"
            // nor "悬浮播放器" and no course switch is locked, or whenever state was restored.
            if (!"专辑列表".equals(source) && !"悬浮播放器".equals(source) && !mPlayLock || isRestore) {
                presenter.reportCourseVisit(this.albumGoodsId, this.albumId, this.courseGoodsId, this.courseId);
                isRestore = false;
            }
            mPlayLock = false;
            ipvInputNote.setCourseInfo(data.getAlbumId(), data.getCourseId(), data.getAlbumGoodsId(), data.getCourseGoodsId(), courseGoodsName);

            rlCtrl.setVisibility(View.VISIBLE);
            llInteraction.setVisibility(View.VISIBLE);
            isLoading = false;

            canListen = "1".equals(data.getCanListen());
            canRead = "1".equals(data.getCanRead());

            if (!canListen) {
                lockPlayer();
            } else {
                ibPlay.setImageResource(MediaPlayManager.INSTANCE.isPlaying() ? 2131623981 : 2131623983);
                csbProgress.setEnabled(true);
            }

            tvTakeCard.setSelected("1".equals(data.getIsClockIn()));

            // The share count shows only when above zero; a zero count leaves the view as it was.
            if (data.getShareNum() > 0) {
                tvShareCount.setVisibility(View.VISIBLE);
                tvShareCount.setText(String.valueOf(data.getShareNum()));
            }

            collectChange("1".equals(data.getIsCollect()), false);

            campGuideInfo = lessonData.getCampGuideInfo();
            if (campGuideInfo != null && !TextUtils.isEmpty(campGuideInfo.getDesc())) {
                llFloat.setVisibility(View.VISIBLE);
                tvFloatTitle.setText(campGuideInfo.getDesc());
                dtvAction.setText(campGuideInfo.getOperate());

                hasFloatEntry = true;
            }

            // Both lists are rebuilt together so that titles and fragments keep matching indices;
            // a missing tab shifts the indices of those after it.
            tabTitles.clear();
            mFragments.clear();

            ExplainBean explain = data.getExplain();
            ReadyListenBean readyListenBean = data.getReadyListen();
            PracticeBean practiceBean = data.getPractice();

            if (readyListenBean != null && readyListenBean.getAudioDetail() != null && !readyListenBean.getAudioDetail().isEmpty()) {
                tabTitles.add("预听");
                advancesLearnFragment = new AdvancesLearnFragment();
                mFragments.add(advancesLearnFragment);
            }

            if (explain != null && explain.getExplainDetail() != null && !explain.getExplainDetail().isEmpty()) {
                tabTitles.add("讲解");
                learnFragment = new LearnFragment();
                mFragments.add(learnFragment);

                teacherName = explain.getTeacherName();
                courseTitle = TextUtils.isEmpty(explain.getCourseTitleTranslate()) ?
                        explain.getCourseTitle() : explain.getCourseTitleTranslate();
            } else {
                // Without an explanation, a page that wanted "讲解" falls back to "预听" if a preview
                // exists, otherwise to "练习".
                if ("讲解".equals(currentTab)) {
                    if (advancesLearnFragment != null) {
                        currentTab = "预听";
                    } else {
                        currentTab = "练习";
                    }
                }
            }

            if (practiceBean != null) {
                tabTitles.add("练习");
                practiceFragment = new PracticeFragment();
                mFragments.add(practiceFragment);
            }

            setTabList();

            pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragments);
            // An offscreen limit of 2 keeps all three pages alive, so switching tabs does not
            // recreate the fragments.
            cvpContent.setOffscreenPageLimit(2);
            cvpContent.setAdapter(pagerAdapter);

            selectTab(false);

            if (courseListPopup != null && courseListPopup.isShowing()) {
                courseListPopup.refresh();
            }

            LogUtils.debug(">>>>>>>>>>mHasInterruptPlaying: " + mHasInterruptPlaying);
            // After a data error during list play the player restarts only if it is still stopped
            // when the reloaded lesson arrives.
            if (mHasInterruptPlaying) {
                if (!AudioPlayer.INSTANCE.isPlaying()) {
                    if (PlayerState.isListPlay()) {
                        AudioPlayer.INSTANCE.restart();
                        LogUtils.debug(">>>>>>>>>>列表播放，重新开始播放了");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void showInputNote() {
        ipvInputNote.show(false);
    }

    @Override
    public void showNoNetworkDialog(String message) {
        // A network error during a course switch refreshes the pager and stops the timers before
        // the default dialog shows.
        if (mPlayLock) {
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            }

            MediaPlayManager.INSTANCE.stopTimers();
        }
        super.showNoNetworkDialog(message);
    }

    public void showOverdueDialog(CheckOverdueBean.DataBean data) {
        // The overdue data is passed to the dialog as JSON.
        OverdueDialog dialog = new OverdueDialog(new Gson().toJson(data));
        dialog.show(getSupportFragmentManager(), "overdue");
    }

    public void showQuickPlayer() {
        MediaNotificationManager.INSTANCE.refreshNotification();
        // The shown state is also cached, and the player state is saved for the quick player.
        CacheStore.put("showPlayer", true);
        MediaPlayManager.INSTANCE.persistState("all");
    }

    public void showSelectPayChannel() {
        // The static layout flag is set before the popup is built; the chosen channel comes back
        // to payByChannel.
        PopSelectPayChannel.useNewLayout = true;
        PopSelectPayChannel select = new PopSelectPayChannel(this, true);
        select.setListener(AudioPlayActivity.this::payByChannel);
        select.showPopupWindow();
    }

    /**
     * Clears the share view and fills it with the QR code, course and teacher names, the cover
     * image when explain data exists, and the three QR styles from the lesson.
     */
    public void showShareContent(String qrcode) {
        try {
            if (lessonData == null) return;
            scvShare.reset();

            ExplainBean explain = lessonData.getExplain();
            String url = explain != null ? explain.getCourseCoverImg() : null;

            scvShare.setContent(qrcode, courseGoodsId, courseGoodsName, teacherName, url, lessonData.getShareErCodeBlack(),
                    lessonData.getShareErCodeWhite(), lessonData.getShareErCodeGolden());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Chinese text is refused for single words but allowed for sentences, and a tap while a card
     * is open only closes it. The card is kept between the top inset plus 88dp and the screen
     * height minus 103dp; a word is looked up through the presenter, whose result comes back
     * through showWordCardResult.
     */
    public void showWordCard(String text, float[] position, boolean isSentence, boolean isAdding, WordSentenceChildBean data, String pid, String sid) {
        try {
            if (!isSentence && TextHelper.containsChinese(text)) {
                ToastUtils2.showToast(this, "暂不支持查询中文");
                return;
            }

            if (wordCardPopup != null && wordCardPopup.isShowing()) {
                wordCardPopup.dismiss();
                return;
            }

            mainHandler.removeMessages(2);
            wordCardPopup = new WordCardPopup(this, position, PlayerState.topInset + DensityUtils.dp2px(88),
                    DensityUtils.getScreenHeight(getApplicationContext()) - DensityUtils.dp2px(103),
                    isAdding, this);
            wordCardPopup.show(rlRoot);

            if (!isSentence)
                presenter.requestWordDetail(courseId, text, pid, sid, isAdding);
            else wordCardPopup.showSentence(data);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void showWordCardResult(WordCardBean data) {
        wordCardPopup.showCard(data);
    }

    /**
     * A pending adviser step comes first: from "专辑列表" the page returns result 1 and finishes, from
     * "已购" it opens the album page, and other sources do nothing. Only without it does the pop
     * type decide the action.
     */
    protected void handlePopInfo(UserPopInfoBean userPopInfo) {
        if (addTeacherData != null && addTeacherData.getAddAdviser()) {
            switch (source) {
                case "专辑列表":
                    setResult(1);
                    finish();
                    break;
                case "已购":
                    Bundle bundle = new Bundle();
                    bundle.putString("albumGoodsId", albumGoodsId);
                    AlbumCourseActivity.open(this, bundle);
                    break;
            }
            return;
        }

        if (userPopInfo == null) return;
        if (!TextUtils.isEmpty(userPopInfo.getPopType())) {
            /*
             * popType
             * alert弹窗 album专辑 link链接 course课程
             * */
            switch (userPopInfo.getPopType()) {
                case "alert":
                    CheckOverdueBean.DataBean overdueBean = new CheckOverdueBean.DataBean();
                    overdueBean.setPopInfo(userPopInfo.getPopInfo());
                    overdueBean.setPopBtn(userPopInfo.getPopBtn());
                    overdueBean.setPopUrl(userPopInfo.getPopUrl());
                    showOverdueDialog(overdueBean);
                    break;
                case "album":
                    if ("专辑列表".equals(source)) {
                        setResult(1);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("albumGoodsId", albumGoodsId);
                        AlbumCourseActivity.open(this, bundle);
                    }
                    finish();
                    break;
                case "course":
                    break;
                case "link":
                    // The welfare dialog needs both lock URLs; otherwise a plain pop URL opens in
                    // the web view, and with neither nothing happens.
                    if (!TextUtils.isEmpty(userPopInfo.getLockLinkUrl()) && !TextUtils.isEmpty(userPopInfo.getLockPopUrl()))
                        showWelfareDialog(userPopInfo);
                    else if (!TextUtils.isEmpty(userPopInfo.getPopUrl()))
                        WebViewActivity.open(this, userPopInfo.getPopUrl());
                    break;
            }
        }
    }

    /**
     * Payment and share results arrive as codes: success reloads after a delay, failure and cancel
     * toast and cancel the order, and a share success toasts once for each pending share flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(WxEvent wxEvent) {
        try {
            switch (wxEvent.getCode()) {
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
                case 65540:
                    if (isClickShare) {
                        ToastUtils2.showToast(this, "分享成功");
                        isClickShare = false;
                    }
                    if (posterShared) {
                        ToastUtils2.showToast(this, "分享成功");
                        posterShared = false;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}

/*
 * Bottom popup with a lesson player's settings: skin, transcript text size, collect toggle, sleep
 * timer, two persisted switches, and a download of the current lesson. setLessonDetail stores the
 * lesson, derives the collect state and looks up the user's download record on a worker thread;
 * the UI thread then redraws every control through applySkin. A download click passes purchase,
 * emulator, record-count, free-space, storage-permission and network checks before startDownload
 * queues a record with CourseDownloader and inserts it through the DAO. The inner DownloadCallback
 * is registered by updateDownloadView and removed in dismiss. Its updates are posted to the UI
 * thread and kept only when album and course goods ids match the shown lesson.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.baijiayun.liveshow.ui.R;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.Leson.LessonDetailBean;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.gen.DownloadCourseBeanDao;
import com.lorvetec.ylyk.gen.DaoSession;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.managers.download.DownloadCallback;
import com.lorvetec.ylyk.managers.download.CourseDownloader;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.mainMine.space.MySpaceActivity;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.LottieUtils;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.CirclePgBar;
import com.lorvetec.ylyk.widget.CustomProgress;
import com.lorvetec.ylyk.widget.ISwitch;

import java.util.List;

import razerdp.util.animation.TranslationConfig;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * Receives countdown ticks from MediaPlayManager through onRemainingTime while shown:
 * showPopupWindow registers this object and dismiss unregisters it.
 */
public class PopCourseSetting extends BasePopupWindow implements MediaPlayManager.SleepTimerListener {

    // 收藏状态：未收藏、收藏提交中、已收藏、取消收藏中
    private static final int COLLECT_STATE_NORMAL = 0;
    /**
     * States 1 and 3 are transient: toggleCollect ignores clicks while in either one, and only
     * setCollected moves the popup back to 0 or 2.
     */
    private static final int COLLECT_STATE_SUBMITTING = 1;
    private static final int COLLECT_STATE_COLLECTED = 2;
    private static final int COLLECT_STATE_CANCELING = 3;

    /**
     * ButterKnife assigns these fields when onViewCreated binds the content view; every update
     * method below dereferences them, so they must not run before binding.
     */
    @BindView(2131363089)
    ImageView ivDownload;
    @BindView(2131364354)
    ISwitch swCommentFloat;
    @BindView(2131364355)
    ISwitch swKeepScreenOn;
    @BindView(2131364626)
    TextView tvCollect;
    @BindView(2131364699)
    TextView tvDownload;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(2131363132)
    ImageView ivLess;
    @BindView(2131363224)
    ImageView ivSkinWhite;
    @BindView(2131363225)
    ImageView ivSkinYellow;
    @BindView(2131363223)
    ImageView ivSkinBlack;
    @BindView(2131363472)
    LinearLayout llPopAlbumListRoot;
    @BindView(2131363302)
    LottieAnimationView lavCollect;
    @BindView(2131364572)
    TextView tvAutoCloseTime;
    /**
     * Shows fontSizeLevel + 1 lit segments, set by updateTextSizeView.
     */
    @BindView(2131362495)
    CustomProgress cpTextSize;
    @BindView(2131362497)
    CirclePgBar cpbLoading;

    /**
     * Null until setLessonDetail receives a non-null lesson; the download callbacks, the purchase
     * check and startDownload all test for this.
     */
    private LessonDetailBean.DataBean lessonDetail;
    private int collectState;
    private PopAutoClose autoClosePopup;
    /**
     * The current user's record for this lesson, or null when none exists. loadDownloadStatus
     * fills it from the database and startDownload creates it. Null sends a click down the
     * first-download path; non-null skips the count check.
     */
    private DownloadCourseBean downloadCourse;
    /**
     * Assigned by queryDownloads or loadDownloadStatus; startDownload inserts the new record
     * through whichever assigned it last.
     */
    private DownloadCourseBeanDao downloadDao;
    /**
     * Set once a "complete" status is seen, after which onDownloadClick only shows a toast.
     * loadDownloadStatus resets it to false.
     */
    private boolean downloaded;

    /**
     * Each callback posts its work through tvDownload.post, so every view change runs on the UI
     * thread.
     */
    private DownloadCallback downloadListener = new DownloadCallback() {
        @Override
        public void onCourseStart(DownloadCourseBean download) {

        }

        @Override
        public void onCourseProgress(DownloadCourseBean download, int progress) {
            if (lessonDetail == null) {
                return;
            }
            // Both ids must match. With another lesson also in the queue, its progress events
            // arrive here too and would otherwise move this lesson's ring.
            if (!TextUtils.equals(download.getAlbumGoodsId(), lessonDetail.getAlbumGoodsId())
                    || !TextUtils.equals(download.getCourseGoodsId(), lessonDetail.getCourseGoodsId())) {
                return;
            }
            tvDownload.post(() -> onDownloadProgress(progress));
        }

        @Override
        public void onCourseComplete(DownloadCourseBean download) {
            // Completion and error events are posted unfiltered; the posted helper applies the
            // lesson and id checks on the UI thread.
            tvDownload.post(() -> onDownloadComplete(download));
        }

        @Override
        public void onCourseError(DownloadCourseBean download, String errorMsg) {
            tvDownload.post(() -> onDownloadFailed(download));
        }

        @Override
        public void onQueueEmpty() {

        }

        // No id check here, because onCourseProgress has already filtered before posting.
        private void onDownloadProgress(int progress) {
            cpbLoading.setVisibility(View.VISIBLE);
            cpbLoading.setProgress(progress);
            tvDownload.setText("下载中");
            ivDownload.setImageResource(ThemeResources.getCancelIconRes(false, true));
        }

        // Hides the ring and shows the failure label but leaves downloaded false, so a later click
        // can reach startDownload's retry branch.
        private void onDownloadFailed(DownloadCourseBean download) {
            if (lessonDetail == null) {
                return;
            }
            if (!TextUtils.equals(download.getAlbumGoodsId(), lessonDetail.getAlbumGoodsId())
                    || !TextUtils.equals(download.getCourseGoodsId(), lessonDetail.getCourseGoodsId())) {
                return;
            }
            cpbLoading.setVisibility(View.GONE);
            tvDownload.setText("下载失败");
            ivDownload.setImageResource(ThemeResources.getCancelIconRes(false, true));
        }

        // After the id checks, sets downloaded so a further click stops at the "already
        // downloaded" toast.
        private void onDownloadComplete(DownloadCourseBean download) {
            if (lessonDetail == null) {
                return;
            }
            if (!TextUtils.equals(download.getAlbumGoodsId(), lessonDetail.getAlbumGoodsId())
                    || !TextUtils.equals(download.getCourseGoodsId(), lessonDetail.getCourseGoodsId())) {
                return;
            }
            cpbLoading.setVisibility(View.GONE);
            tvDownload.setText("下载完成");
            ivDownload.setImageResource(ThemeResources.getCancelIconRes(true, true));
            downloaded = true;
        }
    };

    /**
     * Inflates the layout first, then stretches the popup to the full screen width reported by
     * DensityUtils.
     */
    public PopCourseSetting(Context context) {
        super(context);
        setContentView(onCreateContentView());
        int width = DensityUtils.getScreenWidth(context);
        setWidth(width);
    }

    /**
     * Dispatches on the clicked view's id. Any exception is printed and reported to Bugly instead
     * of being thrown. The click is tracked after the switch in either case.
     */
    @SensorsDataInstrumented
    @OnClick({2131363224, 2131363225, 2131363223, 2131364624, 2131363002, 2131363132, 2131363435, 2131363405, 2131363400, 2131363951, 2131364571})
    public void onClick(View view) {

        try {
            switch (view.getId()) {
                // Each skin button applies its style, re-themes the album list root and posts
                // "SKIN_CHANGE" on the default EventBus. The style numbers are not in button
                // order: the ivSkinYellow button applies 2 and the ivSkinBlack button applies 1.
                case 2131363224:
                    applySkin(0);
                    resetAlbumListRoot();
                    EventBus.getDefault().post("SKIN_CHANGE");
                    break;
                case 2131363225:
                    applySkin(2);
                    resetAlbumListRoot();
                    EventBus.getDefault().post("SKIN_CHANGE");
                    break;
                case 2131363223:
                    applySkin(1);
                    resetAlbumListRoot();
                    EventBus.getDefault().post("SKIN_CHANGE");
                    break;
                case 2131364624:
                    dismiss();
                    break;
                // Moves the font level one step up or down. The 0 to 6 range is kept only by
                // updateTextSizeView disabling the buttons at each end.
                case R.id.iv_add:
                    stepTextSizeLevel(true);
                    break;
                case 2131363132:
                    stepTextSizeLevel(false);
                    break;
                // Opens MySpaceActivity with an empty Bundle, records the entry source and closes
                // the settings popup.
                case 2131363435:
                    MySpaceActivity.open(getContext(), new Bundle());
                    SensorsTracker.trackMySpace("课程详情");
                    dismiss();
                    break;
                case 2131363951:
                    onDownloadClick();
                    break;
                // Only a hosting AudioPlayActivity can copy content; in any other context this
                // click does nothing.
                case 2131363405:
                    if (getContext() instanceof AudioPlayActivity) {
                        ((AudioPlayActivity) getContext()).copyContent();
                    }
                    break;
                case 2131363400:
                    toggleCollect();
                    break;
                case 2131364571:
                    // A new PopAutoClose is built on each click; the minutes it picks come back
                    // through applyAutoCloseTime. The field keeps it for dismissAutoClose.
                    autoClosePopup = new PopAutoClose(getContext(), this::applyAutoCloseTime);
                    autoClosePopup.showPopupWindow();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Shows the chosen minutes at once; later countdown ticks replace the text through
     * onRemainingTime.
     */
    private void applyAutoCloseTime(int minute) {
        updateAutoCloseText(minute);
        MediaPlayManager.INSTANCE.setSleepMinutes(minute);
    }

    /**
     * Any positive value is shown as minutes, e.g. 15 gives "15分钟". Zero or a negative value shows
     * the "off" label.
     */
    private void updateAutoCloseText(int minute) {
        if (minute > 0) {
            tvAutoCloseTime.setText(minute + "分钟");
        } else {
            tvAutoCloseTime.setText("不开启");
        }
    }

    /**
     * Moves 0 to 1 or 2 to 3 and starts the animation; the hosting AudioPlayActivity sends the
     * request. With no network the state is left unchanged and the offline string is shown.
     */
    private void toggleCollect() {
        if (collectState == COLLECT_STATE_SUBMITTING || collectState == COLLECT_STATE_CANCELING) {
            return;
        }
        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(getContext(), getContext().getString(2131821806));
            return;
        }
        if (collectState == COLLECT_STATE_NORMAL) {
            collectState = COLLECT_STATE_SUBMITTING;
        } else if (collectState == COLLECT_STATE_COLLECTED) {
            collectState = COLLECT_STATE_CANCELING;
        }
        updateCollectView();

        if (getContext() instanceof AudioPlayActivity) {
            ((AudioPlayActivity) getContext()).collectClick();
        }
    }

    /**
     * Checks run in this order, each ending the click with a toast: already downloaded, not
     * purchased, then emulator.
     */
    private void onDownloadClick() {
        if (downloaded) {
            ToastUtils2.showToast(getContext(), "该课程已下载");
            return;
        }
        if (lessonDetail != null) {
            // The purchase check needs canListen to equal "1"; with no lesson set it is skipped
            // entirely.
            if (!TextUtils.equals(lessonDetail.getCanListen(), "1")) {
                ToastUtils2.showToast(getContext(), "当前暂未购买该课程");
                return;
            }
        }
        // 判断模拟器
        if (DeviceUtils.isEmulator()) {
            // Emulators are refused unless DeviceUtils reports one of the two model strings listed
            // here.
            if (!DeviceUtils.getModel().equals("ROD-W09") && !DeviceUtils.getModel().equals("BAH3-W59")) {
                ToastUtils2.showToast(getContext(), "模拟器暂不支持下载课程");
                return;
            }
        }
        // A first download goes through the per-user record count; an existing record, e.g. one
        // stopped or failed, goes straight to the space and permission checks.
        if (downloadCourse == null) {//第一次下载
            scheduleDownloadCheck();
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Runs the count query on the cached thread pool so the database read stays off the main
     * thread.
     */
    private void scheduleDownloadCheck() {
        ThreadUtils.getCachedPool().execute(this::queryDownloads);
    }

    /**
     * Counts every record of the current user, across all lessons, and passes the list to
     * checkDownloadCeiling on the UI thread.
     */
    private void queryDownloads() {
        DaoSession session = YLYKApplication.getInstance().getDaoSession();

        if (session == null) {
            ToastUtils2.showToast(getContext(), "DaoSession == null");
            return;
        }

        // Keeps the DAO in the field because startDownload later inserts the new record through
        // it.
        downloadDao = session.getDownloadCourseBeanDao();
        List<DownloadCourseBean> downloadList = downloadDao.queryBuilder()
                .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                .list();

        // The query result is handed to checkDownloadCeiling through ThreadUtils.runOnUiThread.
        ThreadUtils.runOnUiThread(() -> checkDownloadCeiling(downloadList));
    }

    /**
     * With 1000 or more records the ceiling popup (type 2) is shown and the download stops. With
     * 999 records the flow continues to the permission request.
     */
    private void checkDownloadCeiling(List<DownloadCourseBean> downloadList) {
        if (downloadList.size() >= 1000) {
            PopDownloadCeiling popDownloadCeiling = new PopDownloadCeiling(getContext(), 2);
            popDownloadCeiling.showPopupWindow();
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Free space is checked before permission is asked; on a shortfall hasEnoughSpace has already
     * shown its popup. The cast requires the host context to be a BaseActivity.
     */
    private void requestStoragePermission() {
        if (!hasEnoughSpace()) {
            return;
        }

        BaseActivity activity = (BaseActivity) getContext();
        activity.requestPermissions(this::onPermissionResult,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * A denial only shows a toast; a grant moves on to the network check.
     */
    private void onPermissionResult(boolean granted) {
        if (!granted) {
            ToastUtils2.showToast(getContext(), "拒绝读写文件权限，下载功能无法正常使用");
        } else {
            checkNetworkAndDownload();
        }
    }

    private boolean hasEnoughSpace() {
        // The result of SDCardUtils.getExternalAvailableSize() is divided by 1,000,000 and compared against the lesson size plus
        // 200. Example: 650,000,000 gives 650, and a 500 MB lesson needs 700, so the space popup
        // is shown.
        long remainSpaceMB = SDCardUtils.getExternalAvailableSize() / 1000000L;
        // DurationUtils.parseSize turns the lesson's size string into a number compared with whole
        // megabytes; with no lesson it counts as 0, so only the 200 margin is needed.
        float totalSize = lessonDetail != null ? DurationUtils.parseSize(lessonDetail.getTotalFileSize()) : 0;
        if (remainSpaceMB < totalSize + 200) {

            PopDownloadSpace space = new PopDownloadSpace(getContext());
            space.showPopupWindow();
            return false;
        }
        return true;
    }

    // 检查网络状态，提示是否使用wifi
    private void checkNetworkAndDownload() {
        // Type -1 shows the same offline string as toggleCollect and type 1 downloads at once; any
        // other type asks first, unless the user has turned the prompt off.
        int network = SystemUtils.getNetworkType();

        if (network == -1) {
            ToastUtils2.showToast(getContext(), getContext().getString(2131821806));

        } else {
            if (network == 1) {
                startDownload();
            } else {
                // The USE_WIFI_DOWNLOAD user flag defaults to true, so the confirm popup appears
                // until it is switched off.
                boolean shouldPoke = (boolean) CacheStore.getUserValue("USE_WIFI_DOWNLOAD", true);
                if (shouldPoke) {
                    PopNetworkConfirm confirm = new PopNetworkConfirm(getContext(), this::onNetworkConfirmClick);
                    confirm.showPopupWindow();
                } else {
                    startDownload();
                }
            }
        }
    }

    @SensorsDataInstrumented
    private void onNetworkConfirmClick(View view) {
        switch (view.getId()) {
            case 2131362656:
                CacheStore.putUserValue("USE_WIFI_DOWNLOAD", !view.isSelected());
                break;
            case 2131364634:
                startDownload();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * With an existing record, a retry happens only when its status contains "error" or equals
     * "stop"; "wait", "complete" or any other status returns unchanged. With no lesson and no
     * record the status is "" and the method also returns.
     */
    private void startDownload() {
        if (lessonDetail == null || downloadCourse != null) {
            String status = downloadCourse != null ? downloadCourse.getStatus() : "";
            if (status.contains("error") || "stop".equals(status)) {
                CourseDownloader.getInstance().enqueue(downloadCourse);
                updateDownloadView();
            }
            return;
        }
        // A new record starts as "wait" with course type "audio" and copies ids, names, cover
        // images, index, teacher and length from the lesson.
        downloadCourse = new DownloadCourseBean();
        downloadCourse.setStatus("wait");
        downloadCourse.setCourseType("audio");
        downloadCourse.setAlbumGoodsId(lessonDetail.getAlbumGoodsId());
        downloadCourse.setCourseGoodsId(lessonDetail.getCourseGoodsId());
        downloadCourse.setUserId(UserSession.getUserId());
        downloadCourse.setAlbumId(lessonDetail.getAlbumId());
        downloadCourse.setCourseId(lessonDetail.getCourseId());
        downloadCourse.setIconUrl(lessonDetail.getListCoverImg());
        downloadCourse.setIndex(lessonDetail.getCourseIndex());
        downloadCourse.setAlbumName(lessonDetail.getAlbumGoodsName());
        downloadCourse.setCourseName(lessonDetail.getCourseGoodsName());
        downloadCourse.setAlbumIconUrl(lessonDetail.getAlbumCoverUrl());
        downloadCourse.setTeacher(lessonDetail.getTeacherName());
        downloadCourse.setDuration(lessonDetail.getCourseMs());

        // The record is queued first. updateDownloadView then registers the listener and shows the
        // waiting state. It is inserted into the database last.
        CourseDownloader.getInstance().enqueue(downloadCourse);
        ToastUtils2.showToast(getContext(), "已加入下载列表");
        updateDownloadView();
        downloadDao.insert(downloadCourse);
    }

    /**
     * Reads the shared PlayerState level, steps it by one, and writes it back both to PlayerState
     * and to the "textSizeLevel" user cache before redrawing. No clamp is applied here.
     */
    private void stepTextSizeLevel(boolean advance) {
        int textSizeLevel = PlayerState.fontSizeLevel;
        textSizeLevel = advance ? textSizeLevel + 1 : textSizeLevel - 1;
        PlayerState.fontSizeLevel = textSizeLevel;
        CacheStore.putUserValue("textSizeLevel", textSizeLevel);

        updateTextSizeView();

        //触发字体大小修改
        Context context = getContext();
        if (context != null && context instanceof AudioPlayActivity) {
            ((AudioPlayActivity) context).changeTextSize();
        }
    }

    /**
     * A null lesson is ignored and the previous one is kept. A non-null one resets the collect
     * state and starts the download lookup.
     */
    public void setLessonDetail(LessonDetailBean.DataBean lessonDetail) {
        if (lessonDetail != null) {
            this.lessonDetail = lessonDetail;
            // isCollect equal to "1" gives COLLECTED; any other value, including null, gives
            // NORMAL.
            collectState = TextUtils.equals("1", lessonDetail.getIsCollect()) ? COLLECT_STATE_COLLECTED : COLLECT_STATE_NORMAL;

            scheduleLoadDownloadStatus();
        }
    }

    private void scheduleLoadDownloadStatus() {
        ThreadUtils.getCachedPool().execute(this::loadDownloadStatus);
    }

    /**
     * Looks up this user's record for this album and course goods id pair on a worker thread. The
     * first match is used and the rest are ignored. Exceptions are reported, not thrown.
     */
    private void loadDownloadStatus() {
        try {
            DaoSession session = YLYKApplication.getInstance().getDaoSession();

            if (lessonDetail == null || session == null) {
                return;
            }

            downloadDao = session.getDownloadCourseBeanDao();
            List<DownloadCourseBean> downloadList = downloadDao.queryBuilder()
                    .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                    .where(DownloadCourseBeanDao.Properties.AlbumGoodsId.eq(lessonDetail.getAlbumGoodsId()))
                    .where(DownloadCourseBeanDao.Properties.CourseGoodsId.eq(lessonDetail.getCourseGoodsId()))
                    .list();

            // Cleared before the lookup so a lesson without a record never shows the previous
            // lesson's download.
            downloaded = false;
            downloadCourse = null;
            if (!downloadList.isEmpty()) {
                downloadCourse = downloadList.get(0);

                if (!CourseDownloader.getInstance().isDownloading()
                        && "wait".equals(downloadCourse.getStatus())) {

                    // A "wait" record left behind while the downloader is idle is saved as "stop",
                    // so the popup shows it stopped and a click re-queues it through
                    // startDownload's retry branch.
                    downloadCourse.setStatus("stop");
                    downloadDao.insertOrReplace(downloadCourse);
                }
            }

            // The redraw goes back to the UI thread, where applySkin refreshes the download views
            // along with everything else.
            ThreadUtils.runOnUiThread(this::reapplySkin);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Reapplies the current skin so the download, collect and text-size views are rebuilt from the
     * freshly loaded state.
     */
    private void reapplySkin() {
        //没下载，下载中，下载完成，刷新皮肤是要重置状态了
        try {
            applySkin(PlayerState.skinType);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Stores the style and sets the three skin icons for styles 0, 1 and 2. Any other value leaves
     * the icons alone but still refreshes the other views and saves "skin".
     */
    public void applySkin(int style) {

        try {
            PlayerState.skinType = style;
            switch (style) {
                case 0:
                    ivSkinWhite.setImageResource(2131231449);
                    ivSkinYellow.setImageResource(2131231450);
                    ivSkinBlack.setImageResource(2131231442);
                    break;
                case 1:
                    ivSkinWhite.setImageResource(2131231448);
                    ivSkinYellow.setImageResource(2131231450);
                    ivSkinBlack.setImageResource(2131231443);
                    break;
                case 2:
                    ivSkinWhite.setImageResource(2131231448);
                    ivSkinYellow.setImageResource(2131231451);
                    ivSkinBlack.setImageResource(2131231442);
                    break;
            }

            updateTextSizeView();
            updateCollectView();
            updateDownloadView();
            // With no timer set the label is reset here; a running timer is left for
            // onRemainingTime to update.
            if (MediaPlayManager.INSTANCE.getSleepMinutes() == 0) {
                tvAutoCloseTime.setText("不开启");//这个不用定时器的回调监听
            }
            CacheStore.putUserValue("skin", style);

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * A missing record resets only the icon and ring. An existing one registers the listener, then
     * maps its status to views.
     */
    private void updateDownloadView() {

        try {
            if (downloadCourse == null) {
                ivDownload.setImageResource(ThemeResources.getCancelIconRes(false, true));
                cpbLoading.setVisibility(View.GONE);
            } else {
                CourseDownloader.getInstance().setListener(downloadListener);
                String status = downloadCourse.getStatus();
                // An empty status returns early and leaves the previous views unchanged.
                if (TextUtils.isEmpty(status)) {
                    return;
                }

                // Any status containing "error" shows the failure state. Of the exact statuses
                // only "complete", "stop" and "wait" change the views; any other leaves them for
                // the listener callbacks.
                if (status.contains("error")) {

                    cpbLoading.setVisibility(View.GONE);
                    tvDownload.setText("下载失败");
                    ivDownload.setImageResource(ThemeResources.getCancelIconRes(false, true));

                } else {

                    switch (status) {
                        case "complete":
                            cpbLoading.setVisibility(View.GONE);
                            tvDownload.setText("下载完成");
                            ivDownload.setImageResource(ThemeResources.getCancelIconRes(true, true));
                            // Marks the lesson done, so onDownloadClick only shows a toast
                            // afterwards.
                            downloaded = true;
                            break;
                        case "stop":
                            cpbLoading.setVisibility(View.GONE);
                            tvDownload.setText("下载停止");
                            ivDownload.setImageResource(ThemeResources.getCancelIconRes(false, true));
                            break;
                        case "wait":
                            cpbLoading.setVisibility(View.VISIBLE);
                            cpbLoading.setProgress(0);
                            tvDownload.setText("等待下载");
                            ivDownload.setImageResource(ThemeResources.getCancelIconRes(false, true));
                            break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * The two settled states show a static icon with 6 dp padding and a label. The two transient
     * states drop the padding and play the collect or cancel animation path from ThemeResources
     * until a settled state redraws the view.
     */
    private void updateCollectView() {
        switch (collectState) {
            case COLLECT_STATE_NORMAL:
            case COLLECT_STATE_COLLECTED:
                lavCollect.setPadding(DensityUtils.dp2px(6), DensityUtils.dp2px(6), DensityUtils.dp2px(6), DensityUtils.dp2px(6));
                lavCollect.setImageResource(ThemeResources.getShareIconRes(collectState == COLLECT_STATE_COLLECTED, true));
                tvCollect.setText(collectState == COLLECT_STATE_COLLECTED ? "已收藏" : "收藏");
                break;
            case COLLECT_STATE_SUBMITTING:
            case COLLECT_STATE_CANCELING:

                lavCollect.setPadding(0, 0, 0, 0);
                LottieUtils.playLottieAnimation(lavCollect,
                        ThemeResources.getCollectAnimationPath(collectState == COLLECT_STATE_CANCELING, true), Integer.MAX_VALUE);
                break;
        }
    }

    /**
     * The level is kept within 0 to 6 by these enables: plus works below 6, minus above 0. At
     * level 3 both work and four segments light.
     */
    private void updateTextSizeView() {
        ivAdd.setEnabled(PlayerState.fontSizeLevel < 6);
        ivAdd.setImageResource(ThemeResources.getCloseIconRes(PlayerState.fontSizeLevel < 6));

        ivLess.setEnabled(PlayerState.fontSizeLevel > 0);
        ivLess.setImageResource(ThemeResources.getDialogBgRes(PlayerState.fontSizeLevel > 0));

        cpTextSize.setLightCount(PlayerState.fontSizeLevel + 1);
    }

    /**
     * Called by the constructor; inflates the popup layout through
     * BasePopupWindow.createPopupById.
     */
    public View onCreateContentView() {
        return createPopupById(2131559056);
    }

    /**
     * Slides in from the bottom over 200 ms; the dismiss animation below reverses it.
     */
    @Override
    protected Animation onCreateShowAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(200L)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(200L)).toDismiss();
    }

    /**
     * Binds the views, then restores both switches from the user cache, defaulting to on, and
     * saves each toggle back as soon as it happens.
     */
    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);

        ButterKnife.bind(this, contentView);

        boolean boolCommentFloat = (boolean) CacheStore.getUserValue("keep_comment_float_open", true);
        swCommentFloat.setIsOpen(boolCommentFloat);
        swCommentFloat.setOnISwitchOnClickListener((view, isOpen) -> CacheStore.putUserValue("keep_comment_float_open", isOpen));

        boolean toOngConfig = (boolean) CacheStore.getUserValue("keepScreenOn", true);
        swKeepScreenOn.setIsOpen(toOngConfig);
        swKeepScreenOn.setOnISwitchOnClickListener((view, isOpen) -> CacheStore.putUserValue("keepScreenOn", isOpen));

    }

    /**
     * Registers for sleep-timer ticks only once shown; dismiss removes the registration.
     */
    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        MediaPlayManager.INSTANCE.setSleepListener(this);
    }

    /**
     * Positive times are formatted by TimeUtils.formatDuration; zero or less shows the "off"
     * label.
     */
    @Override
    public void onRemainingTime(long time) {
        if (time > 0) {
            tvAutoCloseTime.setText(TimeUtils.formatDuration(time));
        } else {
            tvAutoCloseTime.setText("不开启");
        }
    }

    /**
     * Re-themes the album list root through ThemeResources after a skin change.
     */
    public void resetAlbumListRoot() {
        ThemeResources.applySkin(llPopAlbumListRoot);
    }

    /**
     * Unregisters the downloader listener and the sleep listener; the downloader's listener is
     * cleared even if this popup never set one.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        CourseDownloader.getInstance().removeListener();
        MediaPlayManager.INSTANCE.removeSleepListener(this);
    }

    /**
     * Ends a transient collect state from outside. For example, after a successful submit the host
     * calls setCollected(true), which gives COLLECTED and the "已收藏" label.
     */
    public void setCollected(boolean collect) {
        if (collect) {
            collectState = COLLECT_STATE_COLLECTED;
        } else {
            collectState = COLLECT_STATE_NORMAL;
        }
        updateCollectView();
    }

    /**
     * Closes the sleep-timer picker if it is open; does nothing when it was never created or is
     * already closed.
     */
    public void dismissAutoClose() {
        if (autoClosePopup != null && autoClosePopup.isShowing()) {
            autoClosePopup.dismiss();
        }
    }

}

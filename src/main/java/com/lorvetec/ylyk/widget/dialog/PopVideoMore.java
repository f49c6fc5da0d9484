/*
 * Bottom-sliding popup for a course player that offers a playback speed choice, an offline switch,
 * collect or uncollect, and download of the current course's replay. The constructor builds the
 * speed rows. When course detail is given, it also sets the collect state and loads the matching
 * download record on a pooled thread, then paints the download status on the UI thread. A collect
 * click moves to an in-flight state and delegates to the host VideoPlayActivity or
 * LivePlayActivity; setCollected settles the result. A download click passes ordered checks (done,
 * purchase, device, record ceiling, free space, permission, network) before startDownload enqueues
 * with CourseDownloader and stores the record.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.LiveCourseDetailBean;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.gen.DaoSession;
import com.lorvetec.ylyk.gen.DownloadCourseBeanDao;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.download.CourseDownloader;
import com.lorvetec.ylyk.managers.download.DownloadCallback;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.LottieUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.CirclePgBar;
import com.lorvetec.ylyk.widget.ISwitch;
import com.lorvetec.ylyk.widget.ShapeDrawables;

import java.util.List;

import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

/**
 * 支持视频+直播回放的更多 pop
 */
public class PopVideoMore extends BasePopupWindow {

    /**
     * When null at construction, the collect and download click handlers are never attached.
     */
    private LiveCourseDetailBean.DataBean courseDetail;
    private final LottieAnimationView collectIcon;
    private final AppCompatTextView collectText;
    private final TextView statusText;
    private final ImageView downloadIcon;
    private final CirclePgBar progressBar;
    /**
     * Set on a pooled thread by loadDownloadBean or queryDownloads; it stays null if the
     * DaoSession is null.
     */
    private DownloadCourseBeanDao downloadDao;
    /**
     * The stored record for this user, album and course. Null means it was never queued, which
     * decides between the ceiling check and direct re-queueing on a download click.
     */
    private DownloadCourseBean downloadBean;
    /**
     * Set once completion is seen; after that, download clicks only show a toast.
     */
    private boolean downloaded;

    /**
     * 0 未收藏 1 收藏中 2 已收藏 3 取消收藏中
     */
    private int collectState;

    private float speed = 1.0f;
    /**
     * Indexed by the speed row's child position minus one, so child 1 maps to 1.0f and child 5
     * maps to 2.0f.
     */
    private final float[] speeds = new float[]{1.0f, 1.25f, 1.5f, 1.75f, 2.0f};

    /**
     * Callbacks may arrive off the UI thread, so each one posts its view work to statusText's
     * message queue.
     */
    private DownloadCallback downloadListener = new DownloadCallback() {
        @Override
        public void onCourseProgress(DownloadCourseBean downloadCourseBean, int percentage) {
            // Progress for other courses is dropped here, which is why handleProgress does not
            // repeat the id check.
            if (!TextUtils.equals(downloadCourseBean.getAlbumGoodsId(), courseDetail.getAlbumGoodsId()) ||
                    !TextUtils.equals(downloadCourseBean.getCourseGoodsId(), courseDetail.getCourseGoodsId())) {
                return;
            }
            statusText.post(() -> handleProgress(percentage));
        }

        @Override
        public void onCourseStart(DownloadCourseBean downloadCourseBean) {

        }

        @Override
        public void onCourseComplete(DownloadCourseBean downloadCourseBean) {
            statusText.post(() -> handleComplete(downloadCourseBean));
        }

        @Override
        public void onCourseError(DownloadCourseBean downloadCourseBean, String error) {
            statusText.post(() -> handleError(downloadCourseBean));
        }

        @Override
        public void onQueueEmpty() {

        }

        private void handleError(DownloadCourseBean downloadCourseBean) {
            if (TextUtils.equals(downloadCourseBean.getAlbumGoodsId(), courseDetail.getAlbumGoodsId()) &&
                    TextUtils.equals(downloadCourseBean.getCourseGoodsId(), courseDetail.getCourseGoodsId())) {
                progressBar.setVisibility(View.GONE);
                statusText.setText("下载失败");
                downloadIcon.setImageResource(ThemeResources.getCancelIconRes(false, false));
            }
        }

        // Completion and error events are instead filtered by album and course goods ids after
        // posting.
        private void handleComplete(DownloadCourseBean downloadCourseBean) {
            if (TextUtils.equals(downloadCourseBean.getAlbumGoodsId(), courseDetail.getAlbumGoodsId()) &&
                    TextUtils.equals(downloadCourseBean.getCourseGoodsId(), courseDetail.getCourseGoodsId())) {
                progressBar.setVisibility(View.GONE);
                statusText.setText("下载完成");
                downloadIcon.setImageResource(ThemeResources.getCancelIconRes(true, false));
                downloaded = true;
            }
        }

        private void handleProgress(int percentage) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(percentage);
            statusText.setText("下载中");
            downloadIcon.setImageResource(ThemeResources.getCancelIconRes(false, false));
        }
    };

    /**
     * setContentView must run before the findViewById calls. Collect and download wiring happens
     * only when albumDetail is non-null.
     */
    public PopVideoMore(Context context, LiveCourseDetailBean.DataBean albumDetail, float speed, boolean isOfflineSwitchOpen, SpeedListener speedListener, ISwitch.OnSwitchClickListener switchClickListener) {
        super(context);
        setContentView(onCreateContentView());
        setWidth(DensityUtils.getScreenWidth(context));
        courseDetail = albumDetail;
        // createSpeedItem reads this to pick the highlighted row, so it must be set before the
        // rows are built.
        this.speed = speed;

        LinearLayout mPopLayout = findViewById(R.id.popLayout);
        ISwitch isSwitch = findViewById(R.id.is_switch);
        TextView mCancel = findViewById(R.id.tvCancel);
        mCancel.setOnClickListener(this::onCloseClick);
        isSwitch.setIsOpen(isOfflineSwitchOpen);
        mPopLayout.setBackground(ShapeDrawables.createRoundedDrawable(getContext(), R.color.white, 10));

        LinearLayout itemLayout = findViewById(R.id.itemLayout);
        String[] items = new String[]{"1.0X", "1.25X", "1.5X", "1.75X", "2.0X"};
        for (String item : items) {
            View view = createSpeedItem(context, item);
            itemLayout.addView(view);
        }

        // Any switch click is forwarded and then closes the popup.
        isSwitch.setOnISwitchOnClickListener((view, isClick) -> onSwitchChanged(switchClickListener, view, isClick));

        int childCount = itemLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Child 0 gets no listener. For i of 1 or more, the row picks speeds[i - 1]; for
            // example, child 3 selects 1.5f.
            if (i > 0) {
                int position = i; // for lambda
                itemLayout.getChildAt(i).setOnClickListener(view -> onSpeedItemClick(position, speedListener, view));
            }
        }

        RelativeLayout downloadLayout = findViewById(R.id.downloadLayout);
        statusText = findViewById(R.id.status);
        downloadIcon = findViewById(R.id.downloadIcon);
        progressBar = findViewById(R.id.progressBar);

        collectIcon = findViewById(R.id.collectIcon);
        collectText = findViewById(R.id.collectText);
        LinearLayout collectLayout = findViewById(R.id.collectLayout);

        if (courseDetail != null) {
            // The server flag "1" maps to state 2 (collected); any other value, null included,
            // maps to 0.
            collectState = TextUtils.equals("1", albumDetail.getIsCollect()) ? 2 : 0;
            refreshCollectState();
            collectLayout.setOnClickListener(view -> onCollectClick(view));

            // The database query runs off the UI thread, and loadDownloadBean hands the view
            // update back to the main thread itself.
            ThreadUtils.getCachedPool().execute(() -> {
                loadDownloadBean();
            });
            downloadLayout.setOnClickListener(view -> onDownloadClick(view));
        }
    }


    private void refreshStatusAsync() {
        refreshDownloadState();
    }

    /**
     * Takes the first record matching the current user, album goods id and course goods id. A
     * record left in "wait" while the downloader is idle is rewritten as "stop" and saved, so the
     * UI shows it as stopped and a download click re-enqueues it.
     */
    private void loadDownloadBean() {
        DaoSession daoSession = YLYKApplication.getInstance().getDaoSession();
        if (daoSession != null) {
            downloadDao = daoSession.getDownloadCourseBeanDao();
            List<DownloadCourseBean> downloadCourseBeans = downloadDao.queryBuilder()
                    .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                    .where(DownloadCourseBeanDao.Properties.AlbumGoodsId.eq(courseDetail.getAlbumGoodsId()))
                    .where(DownloadCourseBeanDao.Properties.CourseGoodsId.eq(courseDetail.getCourseGoodsId()))
                    .list();
            if (!downloadCourseBeans.isEmpty()) {
                downloadBean = downloadCourseBeans.get(0);
                if (!CourseDownloader.getInstance().isDownloading() && "wait".equals(downloadBean.getStatus())) {
                    downloadBean.setStatus("stop");
                    downloadDao.insertOrReplace(downloadBean);
                }
            }
            // Runs even when no record was found, so the default download icon gets drawn.
            ThreadUtils.runOnUiThread(this::refreshStatusAsync);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the setListener call in refreshDownloadState.
        CourseDownloader.getInstance().removeListener();
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.pop_video_more);
    }

    /**
     * Lets the host report the outcome of a collect request, ending the in-flight state 1 or 3
     * that toggleCollect set.
     */
    public void setCollected(boolean collected) {
        collectState = collected ? 2 : 0;
        refreshCollectState();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200L))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200L))
                .toDismiss();
    }

    @SensorsDataInstrumented
    private void onCollectClick(View view) {
        toggleCollect();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSpeedItemClick(int position, SpeedListener speedListener, View view) {
        // position is at least 1 here, because child 0 never gets a listener.
        speed = speeds[position - 1];

        if (speedListener != null) {
            speedListener.onSpeedSelected(speed);
        }
        // dismiss also detaches the download listener.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void toggleCollect() {
        // While a request is in flight further taps are ignored, so the host gets one collectClick
        // per change.
        if (collectState == 1 || collectState == 3) {
            return;
        }
        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(getContext(), getContext().getString(R.string.network_unavailable));
            return;
        }
        boolean isCollect = collectState == 0;
        // If the context is neither player activity, no request is sent, but the state below still
        // moves to in-flight.
        if (getContext() instanceof VideoPlayActivity) {
            ((VideoPlayActivity) getContext()).collectClick(isCollect);
        } else if (getContext() instanceof LivePlayActivity) {
            ((LivePlayActivity) getContext()).collectClick(isCollect);
        }

        // 0 goes to 1 (collecting) and 2 goes to 3 (uncollecting); the final state arrives later
        // through setCollected.
        if (collectState == 0) {
            collectState = 1;
            refreshCollectState();
        } else if (collectState == 2) {
            collectState = 3;
            refreshCollectState();
        }
    }

    private void refreshCollectState() {
        switch (collectState) {
            case 0:
            case 2: {
                // Stable states show a static icon with 6 dp padding on each side; the animated
                // states below clear that padding.
                collectIcon.setPadding(DensityUtils.dp2px(6), DensityUtils.dp2px(6), DensityUtils.dp2px(6), DensityUtils.dp2px(6));
                collectIcon.setImageResource(ThemeResources.getShareIconRes(collectState == 2, false));
                collectText.setText(collectState == 2 ? "已收藏" : "收藏");
                break;
            }
            case 1:
            case 3: {
                collectIcon.setPadding(0, 0, 0, 0);
                // collectState == 3 selects the uncollect animation path, and Integer.MAX_VALUE is
                // passed as the last argument.
                LottieUtils.playLottieAnimation(collectIcon, ThemeResources.getCollectAnimationPath(collectState == 3, false), Integer.MAX_VALUE);
                break;
            }
        }
    }

    @SensorsDataInstrumented
    private void onDownloadClick(View view) {
        onDownloadRequested();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Checks run in order and stop at the first failure: already downloaded, not purchased
     * (canListen other than "1"), then the tablet model check.
     */
    private void onDownloadRequested() {
        if (downloaded) {
            ToastUtils2.showToast(getContext(), "该课程已下载");
            return;
        }

        String canListen = courseDetail.getCanListen();

        if (!TextUtils.equals(canListen, "1")) {
            ToastUtils2.showToast(getContext(), "当前暂未购买该课程");
            return;
        }

        // When DeviceUtils.isTablet() is true, only the two listed model strings may download.
        if (DeviceUtils.isTablet()) {
            if (!DeviceUtils.getModel().equals("ROD-W09") && !DeviceUtils.getModel().equals("BAH3-W59")) {
                ToastUtils2.showToast(getContext(), "模拟器暂不支持下载课程");
                return;
            }
        }

        // With no record yet the course would be a new entry, so the user's total record count is
        // checked first; an existing record skips that check.
        if (downloadBean == null) {
            queryDownloadsAsync();
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Also registers downloadListener, but only when a record exists. Without a record no progress
     * is shown until startDownload calls this again.
     */
    private void refreshDownloadState() {
        if (downloadBean == null) {
            downloadIcon.setImageResource(ThemeResources.getCancelIconRes(false, false));
            progressBar.setVisibility(View.GONE);
            return;
        }

        CourseDownloader.getInstance().setListener(downloadListener);

        String status = downloadBean.getStatus();

        // A null or empty status leaves the current UI unchanged.
        if (TextUtils.isEmpty(status)) {
            return;
        }

        // Any status containing "error" counts as failed and is checked before the switch;
        // statuses other than wait, stop and complete change nothing.
        if (status.contains("error")) {
            progressBar.setVisibility(View.GONE);
            statusText.setText("下载失败");
            downloadIcon.setImageResource(ThemeResources.getCancelIconRes(false, false));
            return;
        }

        switch (status) {
            case "wait":
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(0);
                statusText.setText("等待下载");
                downloadIcon.setImageResource(ThemeResources.getCancelIconRes(false, false));
                break;

            case "stop":
                progressBar.setVisibility(View.GONE);
                statusText.setText("下载停止");
                downloadIcon.setImageResource(ThemeResources.getCancelIconRes(false, false));
                break;

            case "complete":
                progressBar.setVisibility(View.GONE);
                statusText.setText("下载完成");
                downloadIcon.setImageResource(ThemeResources.getCancelIconRes(true, false));
                downloaded = true;
                break;
        }
    }

    /**
     * The space check comes first. The permission request then casts the context to BaseActivity,
     * so the host must be one.
     */
    private void requestStoragePermission() {
        if (!hasEnoughSpace()) {
            return;
        }

        ((BaseActivity) getContext()).requestPermissions(granted -> onPermissionResult(granted),
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Both sizes become decimal megabytes by integer division, and 200 MB of headroom is added.
     * For a 350,000,000-byte replay, needSpace is 350 + 200 = 550, so 500 MB free shows
     * PopDownloadSpace and returns false. With no replay URL only 200 MB is needed.
     */
    private boolean hasEnoughSpace() {
        long availableSize = SDCardUtils.getExternalAvailableSize();
        availableSize = availableSize / 1000 / 1000;
        int needSpace = 0;
        if (courseDetail.getReplayUrl() != null) {
            needSpace = courseDetail.getReplayUrl().getFileSize() / 1000 / 1000;
        }
        needSpace = needSpace + 200;
        if (availableSize < needSpace) {
            PopDownloadSpace pop = new PopDownloadSpace(getContext());
            pop.showPopupWindow();
            return false;
        }
        return true;
    }

    private void onPermissionResult(boolean granted) {
        if (!granted) {
            ToastUtils2.showToast(getContext(), "拒绝读写文件权限，下载功能无法正常使用");
        } else {
            chooseNetworkAndDownload();
        }
    }

    private void chooseNetworkAndDownload() {
        // Permission was granted by this point; only the network type decides whether to start at
        // once or ask first.
        int network = SystemUtils.getNetworkType();
        // -1: no network, 1: wifi
        if (network == -1) {
            ToastUtils2.showToast(getContext(), getContext().getString(R.string.network_unavailable));
            return;
        }

        if (network == 1) {
            startDownload();
        } else {
            // Defaults to true, so on a non-wifi network the confirm popup appears until the
            // stored preference is turned off.
            boolean useWifi = (boolean) CacheStore.getUserValue("USE_WIFI_DOWNLOAD", true);
            if (useWifi) {
                PopNetworkConfirm popNetworkConfirm = new PopNetworkConfirm(getContext(), this::onNetworkConfirmClick);
                popNetworkConfirm.showPopupWindow();
            } else {
                startDownload();
            }
        }
    }

    @SensorsDataInstrumented
    private void onNetworkConfirmClick(View view) {
        int id = view.getId();
        if (id == R.id.checkbox) {
            // Stores the inverse of the checkbox's selected state at the moment of the click.
            CacheStore.putUserValue("USE_WIFI_DOWNLOAD", !view.isSelected());
        } else if (id == R.id.start_download) {
            startDownload();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 提交开始下载任务
     */
    private void startDownload() {
        // Any exception here, including one from the database insert, is printed and reported
        // through CrashReport instead of reaching the click handler.
        try {
            if (downloadBean == null) {
                // A new record starts as "wait" with course type "video". It is filled from the
                // course detail and, when present, from its live data.
                downloadBean = new DownloadCourseBean();
                downloadBean.setStatus("wait");
                downloadBean.setCourseType("video");
                downloadBean.setAlbumGoodsId(courseDetail.getAlbumGoodsId());
                downloadBean.setCourseGoodsId(courseDetail.getCourseGoodsId());
                downloadBean.setUserId(UserSession.getUserId());
                downloadBean.setAlbumId(courseDetail.getAlbumId());
                downloadBean.setCourseId(courseDetail.getCourseId());
                downloadBean.setAlbumName(courseDetail.getAlbumGoodsName());
                downloadBean.setAlbumIconUrl(courseDetail.getAlbumCoverUrl());
                LiveCourseDetailBean.DataBean.LiveBean live = courseDetail.getLive();
                if (live != null) {
                    downloadBean.setIconUrl(live.getCourseListUrl());
                    downloadBean.setCourseName(live.getCourseGoodsName());
                    downloadBean.setIndex(live.getCourseIndex());
                    downloadBean.setCourseHeat(String.valueOf(live.getOnlineNum()));
                    List<LiveCourseDetailBean.DataBean.LiveBean.SubTeacherBean> subTeacherBeans = live.getMainTeacher();
                    if (subTeacherBeans != null && !subTeacherBeans.isEmpty()) {
                        // Only the first main teacher's name is saved.
                        downloadBean.setTeacher(subTeacherBeans.get(0).getTeacherName());
                    }
                }
                LiveCourseDetailBean.DataBean.ReplayUrlBean replayUrl = courseDetail.getReplayUrl();
                if (replayUrl != null) {
                    // The replay duration is multiplied by 1000; for example, 95 becomes 95000.
                    downloadBean.setDuration(replayUrl.getDuration() * 1000);
                }
                CourseDownloader.getInstance().enqueue(downloadBean);
                ToastUtils2.showToast(getContext(), "已加入下载列表");
                // The UI is refreshed and the listener registered before the row is inserted. The
                // insert uses downloadDao, which one of the query methods must already have set.
                refreshDownloadState();

                downloadDao.insert(downloadBean);
            } else {
                String status = downloadBean.getStatus();
                // An existing record is re-enqueued only after an error or a stop; "wait" and
                // "complete" records are left alone.
                if (status.contains("error") || "stop".equals(status)) {
                    CourseDownloader.getInstance().enqueue(downloadBean);
                    refreshDownloadState();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    private void onSwitchChanged(ISwitch.OnSwitchClickListener switchClickListener, View view, boolean isClick) {
        if (switchClickListener != null) {
            switchClickListener.buttonChange(view, isClick);
        }
        dismiss();
    }

    public interface SpeedListener {
        void onSpeedSelected(float speed);
    }

    private android.view.View createSpeedItem(Context context, String speedTitle) {
        TextView item = new TextView(context);
        // speed + "X" uses Float.toString, so 1.5f gives "1.5X" and 1.0f gives "1.0X", matching
        // the labels; a speed not in the list highlights no row.
        if (TextUtils.equals(speedTitle, speed + "X")) {
            item.setTextColor(ContextCompat.getColor(context, R.color.color_21ce86));
        } else {
            item.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
        }
        item.setTextSize(14);
        item.setGravity(Gravity.CENTER);
        item.setText(speedTitle);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        item.setLayoutParams(params);
        return item;
    }

    private void queryDownloadsAsync() {
        // Runs only for a course with no record yet; the result reaches checkDownloadCeiling on
        // the UI thread.
        ThreadUtils.getCachedPool().execute(() -> queryDownloads());
    }

    /**
     * Loads every record of the current user on a pooled thread only to count them, then continues
     * on the UI thread.
     */
    private void queryDownloads() {
        DaoSession daoSession = YLYKApplication.getInstance().getDaoSession();
        if (daoSession != null) {
            downloadDao = daoSession.getDownloadCourseBeanDao();
            List<DownloadCourseBean> downloadCourseBeans = downloadDao.queryBuilder()
                    .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                    .list();

            ThreadUtils.runOnUiThread(() -> {
                checkDownloadCeiling(downloadCourseBeans);
            });
        } else {
            ToastUtils2.showToast(getContext(), "DaoSession == null");
        }
    }

    private void checkDownloadCeiling(List<DownloadCourseBean> downloadCourseBeans) {
        // At 1000 or more records a PopDownloadCeiling is shown and no permission request follows.
        if (downloadCourseBeans.size() >= 1000) {
            PopDownloadCeiling pop = new PopDownloadCeiling(getContext(), 2);
            pop.showPopupWindow();
        } else {
            requestStoragePermission();
        }
    }
}

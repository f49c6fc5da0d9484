/*
 * Bottom-sheet popup for picking courses of one album to download. On open it reads the current
 * user's download records on a background thread, then requests course pages through the
 * presenter. Each page passed to onCourseListLoaded is appended, and its rows are flagged as
 * downloaded or selected. Taps in onItemClick toggle a row, subject to a limit of 1000 that counts
 * selections plus downloads and to a free-storage check; refreshSummary keeps the size total and
 * the button in step. The download button posts the selection as a sticky EventBus event, opens
 * the download manager screen and closes the popup, while resetDownloadState lets callers lower
 * the download count for removed records.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.blive.R;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.AlbumCourseInfoBean;
import com.lorvetec.ylyk.beans.AlbumCourseListBean;
import com.lorvetec.ylyk.beans.AlbumFilterBean;
import com.lorvetec.ylyk.beans.AlbumInfoCourseBean;
import com.lorvetec.ylyk.beans.DownLoadInfo;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.gen.DownloadCourseBeanDao;
import com.lorvetec.ylyk.gen.DaoSession;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.module.album.CourseDownloadAdapter;
import com.lorvetec.ylyk.module.album.AlbumCoursePresenter;
import com.lorvetec.ylyk.module.download.DownloadManageActivity;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.utils.KeyboardPaddingUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.RecycleViewDivider;
import com.lorvetec.ylyk.widget.ShapeDrawables;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import razerdp.util.animation.TranslationConfig;

import razerdp.basepopup.BasePopupWindow;

/**
 * 选课下载弹窗；负责已下载课程的选择限制、空间校验和提交下载。
 */
public class PopDownloadSelect extends BasePopupWindow {
    /**
     * Used only to send page requests built from requestFilter; this class reads no result from it
     * directly.
     */
    private final AlbumCoursePresenter courseLoader;
    /**
     * Caller's filter: each first-page load copies its album id, sort type, filter and choice into
     * requestFilter.
     */
    private final AlbumFilterBean filter;
    /**
     * Supplies the album id used to match download records and to stamp selected courses, plus the
     * name and cover sent with the download request.
     */
    private final AlbumCourseInfoBean.DataBean albumInfo;
    // 下载课程总数上限，超出后不允许继续追加下载。
    private static final int MAX_DOWNLOAD = 1000;
    // 已选但尚未真正开始下载的课程列表，在提交时会整体转成 DownLoadInfo。
    private final List<AlbumInfoCourseBean> selectedCourses = new ArrayList<>();
    /**
     * Reused for every page request: loadFirstPage resets it to page 1 with 30 items, and
     * onLoadMore only increments currentPage, so later pages keep the first page's filter.
     */
    private final AlbumFilterBean requestFilter = new AlbumFilterBean();
    // 当前用户已下载的课程；打开弹窗时查库，用来标记已下载项并计入额度。
    private List<DownloadCourseBean> downloadedCourses;
    /**
     * Number of the user's download records, counted against MAX_DOWNLOAD together with the
     * selection; it stays 0 when no DAO session is available, and resetDownloadState lowers it.
     */
    private int downloadedCount;
    /**
     * Sum of the selected courses' sizes in MB, recomputed by refreshSummary and compared with
     * free storage by hasEnoughSpace.
     */
    private float selectedSizeMb;
    private CourseDownloadAdapter adapter;
    private TextView downloadButton;
    private TextView selectedInfoView;
    private RelativeLayout loadingLayout;
    private SmartRefreshLayout refreshLayout;
    /**
     * Subscription to the download-record query, disposed in dismiss so a result that arrives
     * after closing is not delivered.
     */
    private Disposable disposable;

    /**
     * The content must be set first, because loadCourses shows loadingLayout, which onViewCreated
     * looks up from the inflated content.
     */
    public PopDownloadSelect(Context context, AlbumCoursePresenter courseLoader, AlbumFilterBean filter, AlbumCourseInfoBean.DataBean albumInfo) {
        super(context);
        setContentView(onCreateContentView());
        setWidth(DensityUtils.getScreenWidth(context));
        this.courseLoader = courseLoader;
        this.filter = filter;
        this.albumInfo = albumInfo;
        loadCourses();
    }

    /**
     * Routes row clicks to onItemClick; it dereferences adapter, so onViewCreated calls it right
     * after creating the adapter.
     */
    private void setItemClickListener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
    }

    /**
     * Gate for the download button: it needs a network connection and at least one selected
     * course, and otherwise shows a toast and returns false.
     */
    private boolean checkDownloadable() {
        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(getContext(), getContext().getString(2131821806));
            return false;
        }
        if (selectedCourses.size() <= 0) {
            ToastUtils2.showToast(getContext(), "请选择要下载的课程");
            return false;
        }
        return true;
    }

    /**
     * Locked rows and rows already marked downloaded can't be toggled; the lock test is an exact
     * match on the status string "lock".
     */
    private boolean canSelect(AlbumInfoCourseBean item) {
        return !TextUtils.equals(item.getCourseStatus(), "lock") && !item.isHasDownload();
    }

    /**
     * Rebuilds the flags of every loaded row, not just the newest page. Keys join course id and
     * album id with an underscore, so course c1 in album a9 gives "c1_a9"; rows are keyed with
     * this popup's album id, so records from other albums never match. hasDownload is only ever
     * set to true here, while selected is set both ways from selectedCourses.contains.
     */
    private void refreshSelectionState() {
        Set<String> downloadedKeys = new HashSet<>();
        if (downloadedCourses != null && downloadedCourses.size() > 0) {
            // 下载记录查询时已按当前用户过滤，这里按课程+专辑拼接键。
            for (DownloadCourseBean dbItem : downloadedCourses) {
                downloadedKeys.add(dbItem.getCourseGoodsId() + "_" + dbItem.getAlbumGoodsId());
            }
        }
        // 分页加载完成后回填已下载和已选中状态。
        for (AlbumInfoCourseBean item : adapter.getData()) {
            if (downloadedKeys.contains(item.getCourseGoodsId() + "_" + albumInfo.getAlbumGoodsId())) {
                item.setHasDownload(true);
            }
            if (selectedCourses.contains(item)) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
    }

    private void loadFirstPage() {
        // 按当前筛选条件请求第一页课程。
        loadingLayout.setVisibility(View.VISIBLE);
        requestFilter.currentPage = 1;
        // Every later page also has 30 items, since onLoadMore reuses requestFilter.
        requestFilter.pageSize = 30;
        requestFilter.albumGoodsId = filter.albumGoodsId;
        requestFilter.sortType = filter.sortType;
        requestFilter.filter = filter.filter;
        requestFilter.choice = filter.choice;
        courseLoader.loadDownloadAlbumList(requestFilter);
    }

    /**
     * Reads the download records off the main thread, then on the main thread resets the summary
     * and requests the first page, so download flags exist before any row arrives. The emitted
     * list is a placeholder that onNext ignores. An exception from the query reaches onError,
     * which hides the loading view and shows its message.
     */
    private void loadCourses() {
        loadingLayout.setVisibility(View.VISIBLE);
        // Cleared first so that refreshSummary in onNext shows the empty-selection state.
        selectedCourses.clear();
        Observable.<List<AlbumInfoCourseBean>>create(emitter -> queryDownloadedCourses(emitter))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        // 回到主线程刷新汇总并加载课程列表。
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<List<AlbumInfoCourseBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(List<AlbumInfoCourseBean> value) {
                refreshSummary();
                loadFirstPage();
            }

            @Override
            public void onError(Throwable e) {
                loadingLayout.setVisibility(View.GONE);
                ToastUtils2.showToast(getContext(), "出错啦：" + e.getMessage());
            }

            @Override
            public void onComplete() {
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }

    private void startDownload() {
        // 通过 EventBus 发送下载请求，再打开下载管理页。
        DownLoadInfo downLoadInfo = new DownLoadInfo();
        downLoadInfo.setAlbumGoodsId(albumInfo.getAlbumGoodsId());
        downLoadInfo.setCourseBeanList(selectedCourses);
        downLoadInfo.setAlbumName(albumInfo.getAlbumGoodsName());
        downLoadInfo.setAlbumCover(albumInfo.getAlbumCoverUrl());
        // Posted as a sticky event, so a subscriber that registers after the activity starts still
        // receives it. The course list handed over is selectedCourses itself.
        EventBus.getDefault().postSticky(downLoadInfo);

        Intent intent = new Intent(getContext(), DownloadManageActivity.class);
        intent.putExtra("from", "album");
        getContext().startActivity(intent);

        for (AlbumInfoCourseBean item : adapter.getData()) {
            item.setSelected(false);
        }
        dismiss();
    }

    /**
     * Free space is the byte count divided by 1,000,000 with integer division. Example:
     * 1,250,000,000 free bytes give 1250; with 1100 MB selected, 1100 + 200 = 1300 exceeds that,
     * so the storage notice opens and false is returned. selectedSizeMb does not yet include the
     * course being added.
     */
    private boolean hasEnoughSpace() {
        // 剩余空间（MB）不得低于已选大小再加 200MB 缓冲。
        if (SDCardUtils.getExternalAvailableSize() / 1000000L < selectedSizeMb + 200) {
            new PopDownloadSpace(getContext()).showPopupWindow();
            return false;
        }
        return true;
    }

    /**
     * Runs on the io scheduler. With a null DAO session, downloadedCourses and downloadedCount
     * keep their current values (null and 0 on first open). In either case one empty list is
     * emitted to trigger onNext.
     */
    private void queryDownloadedCourses(ObservableEmitter emitter) throws Exception {
        DaoSession daoSession = YLYKApplication.getInstance().getDaoSession();
        if (daoSession != null) {
            // 查询当前用户的下载记录。
            downloadedCourses = daoSession.getDownloadCourseBeanDao().queryBuilder()
                    .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                    .list();
            downloadedCount = downloadedCourses.size();
        }
        emitter.onNext(new ArrayList<>());
    }

    /**
     * The download starts only when checkDownloadable passes, but the click is reported to Sensors
     * Data in every case.
     */
    @SensorsDataInstrumented
    private void onDownloadClick(View v) {
        if (checkDownloadable()) {
            startDownload();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The layout argument is unused; the next page comes from requestFilter as loadFirstPage left
     * it.
     */
    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        requestFilter.currentPage++;
        courseLoader.loadDownloadAlbumList(requestFilter);
    }

    /**
     * The adapter argument is ignored in favour of this.adapter, whose data position indexes.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AlbumInfoCourseBean dataBean = this.adapter.getData().get(position);
        if (!canSelect(dataBean)) {
            return;
        }
        // 多选额度只按总量卡 1000，这里同时考虑“当前已选”和“本地已下载”两部分占用。
        if (selectedCourses.size() == MAX_DOWNLOAD && !dataBean.isSelected()) {
            new PopDownloadCeiling(getContext(), 1).showPopupWindow();
            return;
        }
        // These checks apply only when adding a course. Example: with 990 downloads and 10
        // selected, 10 + 990 = 1000 reaches the limit, so an eleventh pick shows the ceiling popup
        // with type 2. Deselecting is still allowed.
        if (selectedCourses.size() + downloadedCount >= MAX_DOWNLOAD && !dataBean.isSelected()) {
            new PopDownloadCeiling(getContext(), 2).showPopupWindow();
            return;
        }
        // Space is checked only when adding, against the size selected before this course.
        if (!dataBean.isSelected() && !hasEnoughSpace()) {
            return;
        }
        // 切换当前课程的选中状态。
        dataBean.setSelected(!dataBean.isSelected());
        if (dataBean.isSelected()) {
            selectedCourses.add(dataBean);
        } else {
            selectedCourses.remove(dataBean);
        }
        // Redraws the whole list, then refreshSummary updates the totals and the button state.
        this.adapter.notifyDataSetChanged();
        refreshSummary();
    }

    /**
     * Recomputes selectedSizeMb and the button and info text from selectedCourses. Sizes are
     * strings parsed as MB floats: blank ones count as 0, and a non-numeric one throws
     * NumberFormatException. Example: sizes "12.5" and "3.25" sum to 15.75, shown as
     * "已选2节课程，共15.75M" with the button reading "下载(2)"; the "##0.00" pattern always prints two
     * decimals. The button is clickable only when at least one course is selected.
     */
    private void refreshSummary() {
        float sizeMb = 0;
        for (AlbumInfoCourseBean selectedCourse : selectedCourses) {
            // 为已选课程补齐专辑 ID，并累计文件大小。
            selectedCourse.setAlbumGoodsId(albumInfo.getAlbumGoodsId());
            if (!TextUtils.isEmpty(selectedCourse.getTotalFileSize())) {
                sizeMb += Float.parseFloat(selectedCourse.getTotalFileSize());
            }
        }
        selectedSizeMb = sizeMb;
        if (selectedCourses.size() > 0) {
            downloadButton.setText(String.format(Locale.getDefault(), "下载(%d)", selectedCourses.size()));
            DecimalFormat df = new DecimalFormat("##0.00");
            String info = df.format(sizeMb);
            selectedInfoView.setText(String.format(Locale.getDefault(), "已选%d节课程，共%sM", selectedCourses.size(), info));
        } else {
            downloadButton.setText("下载");
            selectedInfoView.setText("");
        }
        int downloadBgColor = selectedCourses.size() > 0
                ? 2131099842
                : 2131099991;
        downloadButton.setBackground(ShapeDrawables.createRoundedDrawable(getContext(),
                downloadBgColor, 4));
        downloadButton.setTextColor(ContextCompat.getColor(getContext(),
                selectedCourses.size() > 0 ? R.color.white : 2131099924));
        downloadButton.setClickable(selectedCourses.size() > 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Inflates the popup layout; the constructor calls it before any other setup.
     */
    public View onCreateContentView() {
        return createPopupById(2131559055);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_BOTTOM.duration(200))
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return razerdp.util.animation.AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_BOTTOM.duration(200))
                .toDismiss();
    }

    /**
     * Looks up the views, including the loading view that loadCourses shows, and builds the
     * adapter. The initial button text, colour and background match refreshSummary's
     * empty-selection state. Pull-to-refresh is off and only load-more is wired, so a new first
     * page is requested only through loadCourses.
     */
    @Override
    public void onViewCreated(@NonNull View contentView) {
        super.onViewCreated(contentView);
        RecyclerView recyclerView = findViewById(R.id.blv_course);
        downloadButton = findViewById(R.id.blv_download_position);
        selectedInfoView = findViewById(R.id.tv_course_selected);
        loadingLayout = findViewById(com.luck.picture.lib.R.id.loading);
        refreshLayout = findViewById(com.baijiayun.liveshow.ui.R.id.refreshLayout);
        KeyboardPaddingUtils.applyPadding(findViewById(R.id.root_view), BarUtils.getNavBarHeight());
        /* 设置RecyclerView */
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecycleViewDivider(
                getContext(), 0, DensityUtils.dp2px(getContext(), 0.5f),
                Color.parseColor("#EEEEEE")));
        /* end of 设置RecyclerView */
        downloadButton.setText("下载");
        downloadButton.setTextColor(ContextCompat.getColor(getContext(), 2131099924));
        downloadButton.setBackground(ShapeDrawables.createRoundedDrawable(getContext(), 2131099991, 4));
        downloadButton.setOnClickListener(v -> onDownloadClick(v));
        ((ImageView)findViewById(com.baijiayun.livecore.R.id.iv_close)).setOnClickListener(v -> onCloseClick(v));
        // The adapter starts empty; onCourseListLoaded appends the pages.
        recyclerView.setAdapter(adapter = new CourseDownloadAdapter(2131558847, new ArrayList<>()));
        setItemClickListener();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
    }

    /**
     * Clears the downloaded and selected flags on rows whose course id matches a record's and
     * whose album id equals this album's. downloadedCount drops by one per entry in courseList
     * whether or not a row matched, so three records lower it by three. Does nothing until
     * onViewCreated has created the adapter.
     */
    public void resetDownloadState(List<DownloadCourseBean> courseList) {
        if (adapter == null) {
            return;
        }
        // 撤回列表中这些课程的已下载和选中标记，并归还额度。
        for (AlbumInfoCourseBean item : adapter.getData()) {
            for (DownloadCourseBean downloadCourse : courseList) {
                if (TextUtils.equals(item.getCourseGoodsId(), downloadCourse.getCourseGoodsId())
                        && TextUtils.equals(albumInfo.getAlbumGoodsId(), downloadCourse.getAlbumGoodsId())) {
                    item.setHasDownload(false);
                    item.setSelected(false);
                }
            }
        }
        for (int i = 0; i < courseList.size(); i++) {
            downloadedCount--;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Stops the load-more indicator and hides the loading view before the null checks, so a null
     * or incomplete response still clears both. An empty page marks the end but is still passed to
     * addData, and the flags are then re-applied across all rows.
     */
    public void onCourseListLoaded(AlbumCourseListBean courseData) {
        refreshLayout.finishLoadMore();
        loadingLayout.setVisibility(View.GONE);
        if (courseData == null || courseData.getData() == null || courseData.getData().getList() == null) {
            return;
        }
        List<AlbumInfoCourseBean> courseList = courseData.getData().getList();
        if (courseList.size() == 0) {
            // 空页时结束加载更多。
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
        adapter.addData(courseList);
        refreshSelectionState();
    }

    /**
     * Hides the loading view only; the load-more indicator is left as it is.
     */
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }
}

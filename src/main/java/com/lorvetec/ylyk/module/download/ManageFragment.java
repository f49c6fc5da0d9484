/*
 * Shows the signed-in user's unfinished course downloads, with a storage-usage header and one
 * button that starts or stops the whole queue. Rows come from the local database in one of two
 * ways: a plain launch reloads them on a pool thread, and an album launch first saves the album's
 * courses from a sticky event. CourseDownloader owns the queue, and this fragment is its listener
 * while resumed; each callback is posted onto the RecyclerView so the adapter changes on its view
 * thread. Starting downloads runs a fixed chain: storage permission, then a network check with an
 * optional confirm popup, then startAllDownloads.
 */
package com.lorvetec.ylyk.module.download;

import android.Manifest;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.AlbumInfoCourseBean;
import com.lorvetec.ylyk.beans.DownLoadInfo;
import com.lorvetec.ylyk.beans.DownloadActionBean;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.gen.DownloadCourseBeanDao;
import com.lorvetec.ylyk.gen.DaoSession;
import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.download.CourseDownloader;
import com.lorvetec.ylyk.managers.download.DownloadCallback;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.CacheUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.DrawableTextView;
import com.lorvetec.ylyk.widget.dialog.PopNetworkConfirm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Download queue management fragment.
 *
 * <p>Lists the current user's unfinished course downloads, shows storage usage
 * and offers the start/stop master button.</p>
 */
public class ManageFragment extends BaseFragment
        implements DownloadCallback {

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(2131364069)
    RecyclerView rvList;
    @BindView(2131363095)
    ImageView ivEmptyIcon;
    @BindView(2131364712)
    TextView tvEmptyHint;
    @BindView(2131363952)
    RelativeLayout rlEmptyContent;
    @BindView(2131362654)
    DrawableTextView dtvManage;

    /**
     * Backing list handed to the adapter; it is only ever changed in place (clear, addAll,
     * remove), so the adapter always reads the same instance.
     */
    private List<DownloadCourseBean> courseList = new ArrayList<>();
    private DownloadCourseBeanDao courseDao;
    private DownloadCourseAdapter adapter;
    /**
     * Stays null unless an album launch happens while the downloader is idle; once set,
     * refreshListView queues only these rows instead of the whole courseList.
     */
    private List<DownloadCourseBean> selectedList;
    private DownLoadInfo downloadInfo;
    /**
     * Lets onStart skip the reload on the first start, when initData or the sticky album event
     * fills the list instead; each later start re-queries the database.
     */
    private boolean isFirstStart = true;

    @Override
    protected int getLayoutId() {
        return 2131558754;
    }

    @Override
    protected void initView() {
        // courseDao is left unset when no session exists; every query and save below goes through
        // it.
        DaoSession daoSession = YLYKApplication.getInstance().getDaoSession();
        if (daoSession != null) {
            courseDao = daoSession.getDownloadCourseBeanDao();
        }
        ivEmptyIcon.setImageResource(2131624057);
        tvEmptyHint.setText("暂无下载中的课程");

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvList.setLayoutManager(layoutManager);
        rvList.setItemAnimator(new DefaultItemAnimator());
        adapter = new DownloadCourseAdapter(context, courseList);
        // Every adapter click is routed to onDeleteClick, which acts only on the delete view's id.
        adapter.setOnCourseClickListener(this::onDeleteClick);
        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null here; an "album" launch skips the database load because
        // saveAlbumCourses fills the list later.
        if ("album".equals(getArguments().getString("from"))) {
            // Album launch — data arrives via the sticky DownLoadInfo event.
            return;
        }
        ThreadUtils.getCachedPool().execute(ManageFragment.this::loadDownloadCourses);
    }

    // ==================== DownloadCallback ====================

    @Override
    public void onCourseStart(DownloadCourseBean bean) {
        // rvList is nulled when the view bindings are cleared, so callbacks that arrive after that
        // are dropped; post() runs the update on the view's thread.
        if (rvList == null) return;
        rvList.post(this::notifyAdapterChanged);
    }

    @Override
    public void onCourseProgress(DownloadCourseBean bean, int progress) {
        if (rvList == null) return;
        rvList.post(() -> updateProgress(bean, progress));
    }

    @Override
    public void onCourseComplete(DownloadCourseBean bean) {
        if (rvList == null) return;
        rvList.post(() -> removeCourse(bean));
    }

    @Override
    public void onCourseError(DownloadCourseBean bean, String msg) {
        if (rvList == null) return;
        rvList.post(() -> updateStatus(bean, msg));
    }

    @Override
    public void onQueueEmpty() {
        if (rvList == null) return;
        rvList.post(this::refreshAdapterAndButton);
    }

    // ==================== Lifecycle ====================

    @OnClick(2131362654)
    public void onClick() {
        // The button is a toggle driven by the downloader's live state rather than by a local
        // flag, so the label from refreshManageButton and this branch stay in step.
        if (CourseDownloader.getInstance().isDownloading()) {
            // 停止全部 — stop all downloads.
            CourseDownloader.getInstance().cancelAll(false);
            // Statuses are changed only in memory here; they reach the database the next time a
            // list is saved with insertOrReplaceInTx.
            for (DownloadCourseBean course : courseList) {
                course.setStatus("stop");
            }
            adapter.closeSwipeMenu();
            adapter.notifyDataSetChanged();
            refreshManageButton();
        } else {
            // 开始下载 — clear the queue, then re-queue every course.
            CourseDownloader.getInstance().clearQueue();
            for (DownloadCourseBean course : courseList) {
                course.setStatus("wait");
                course.setProgress(0);
            }
            // This only queues the courses; downloads begin in startAllDownloads after the
            // permission and network steps, which also save the reset statuses.
            CourseDownloader.getInstance().addToQueue(courseList);
            // 检查存储权限后再启动
            checkPermission();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with setListener in onResume, so the downloader stops reporting once the view is
        // gone.
        CourseDownloader.getInstance().removeListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadActionEvent(DownloadActionBean bean) {
        bean.getBean();
        String action = bean.getAction();
        switch (action) {
            case "del":
                // Only the "del" action does anything: it recomputes the storage header, because
                // deleting files changes the occupied size.
                updateStorageText();
                break;
            default:
                break;
        }
    }

    /**
     * Consumes the sticky DownLoadInfo event, then handles persisting and
     * loading courses on a background thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDownloadListEvent(DownLoadInfo downloadInfo) {
        // Removing the sticky event means it is handled once; a later registration of this
        // subscriber will not receive the same album list again.
        EventBus.getDefault().removeStickyEvent(downloadInfo);
        this.downloadInfo = downloadInfo;
        ThreadUtils.getCachedPool().execute(() -> saveAlbumCourses(downloadInfo));
    }

    @Override
    public void onResume() {
        super.onResume();
        CourseDownloader.getInstance().setListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isFirstStart) {
            ThreadUtils.getCachedPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Runs on a pool thread; the list is swapped on the view thread, and
                    // refreshListView(false) redraws it without queuing anything.
                    List<DownloadCourseBean> list = queryUserCourses();
                    RecyclerView view = rvList;
                    if (view == null) return;
                    view.post(() -> {
                        courseList.clear();
                        courseList.addAll(list);
                        refreshListView(false);
                    });
                }
            });
        }
        isFirstStart = false;
    }

    // ==================== Business Logic ====================

    /**
     * Loads the current user's courses from the DB and queues them.
     * Called on a background thread.
     */
    private void loadDownloadCourses() {
        List<DownloadCourseBean> list = queryUserCourses();
        for (DownloadCourseBean bean : list) {
            bean.setLeftSwipe(false);
            // Not yet started AND not currently downloading -> stopped.
            if (!CourseDownloader.getInstance().isDownloading()
                    && TextUtils.equals(bean.getStatus(), "wait")) {
                bean.setStatus("stop");
            }
        }

        // Saves the wait-to-stop rewrites only while idle; during an active download the stored
        // statuses are left alone.
        if (!CourseDownloader.getInstance().isDownloading()) {
            courseDao.insertOrReplaceInTx(list);
        }

        courseList.addAll(list);
        // Passing true makes refreshListView add the whole courseList to the queue, because
        // selectedList is still null on this path.
        postRefresh(true);
    }

    private void onDeleteClick(View view, DownloadCourseBean bean) {
        // Removes the row from both lists before telling the downloader, so callbacks posted later
        // for this course no longer find it in courseList.
        if (view.getId() == 2131364682) {
            courseList.remove(bean);
            if (selectedList != null) {
                selectedList.remove(bean);
            }
            postRefresh(false);
            CourseDownloader.getInstance().removeCourse(bean);
        }
    }

    /**
     * Persists album courses to the database and kicks off downloads.
     * Called on a background thread from {@link #onDownloadListEvent}.
     */
    private void saveAlbumCourses(DownLoadInfo downloadInfo) {
        List<AlbumInfoCourseBean> list = downloadInfo.getCourseBeanList();
        List<DownloadCourseBean> beans = new ArrayList<>();

        // Each album course becomes a new row for the current user with status "wait"; album name
        // and cover come from the event and the rest from the course.
        for (int i = 0; i < list.size(); i++) {
            AlbumInfoCourseBean albumInfoCourseBean = list.get(i);

            DownloadCourseBean bean = new DownloadCourseBean();
            bean.setUserId(UserSession.getUserId());
            bean.setAlbumGoodsId(albumInfoCourseBean.getAlbumGoodsId());
            bean.setCourseGoodsId(albumInfoCourseBean.getCourseGoodsId());
            bean.setAlbumName(downloadInfo.getAlbumName());
            bean.setCourseName(albumInfoCourseBean.getCourseGoodsName());
            bean.setAlbumIconUrl(downloadInfo.getAlbumCover());
            bean.setIconUrl(albumInfoCourseBean.getCourseCoverUrl());
            bean.setCourseType(albumInfoCourseBean.getType());
            bean.setTeacher(albumInfoCourseBean.getTeacherName());
            bean.setIndex(albumInfoCourseBean.getCourseIndex());
            bean.setDuration(albumInfoCourseBean.getCourseMs());
            bean.setStatus("wait");
            beans.add(bean);
        }
        // A plain insert, unlike the insertOrReplaceInTx calls used elsewhere.
        courseDao.insertInTx(beans);
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The re-query returns all of the user's unfinished rows, older ones included, in
        // ascending id order, and not just the rows saved above.
        List<DownloadCourseBean> algList = queryUserCourses();
        for (DownloadCourseBean bean : algList) {
            bean.setLeftSwipe(false);
        }
        RecyclerView view = rvList;
        if (view == null) return;
        view.post(() -> {
            courseList.addAll(algList);

            // Example: the album sends courses A and B, and courseList then holds A, B and C;
            // selectedList becomes [A, B], the queue is cleared, and refreshListView(true) queues
            // only A and B.
            if (!CourseDownloader.getInstance().isDownloading()) {
                selectedList = new ArrayList<>();
                for (DownloadCourseBean bean : beans) {
                    for (DownloadCourseBean course : courseList) {
                        if (TextUtils.equals(bean.getAlbumGoodsId(), course.getAlbumGoodsId())
                                && TextUtils.equals(bean.getCourseGoodsId(), course.getCourseGoodsId())) {
                            selectedList.add(course);
                        }
                    }
                }
                // While a download is running this branch is skipped, so selectedList keeps its
                // previous value and the queue is left as it is.
                CourseDownloader.getInstance().clearQueue();
            }

            postRefresh(true);
            // Starts the permission, network and start chain that ends in startAllDownloads.
            checkPermission();
        });
    }

    private void updateProgress(DownloadCourseBean bean, int progress) {
        // The adapter finds the row by course goods id alone, while the other lookups here match
        // album id and course id together.
        adapter.updateDownloadProgress(bean.getCourseGoodsId(), progress);
    }

    /**
     * Removes a finished course from the list.
     */
    private void removeCourse(DownloadCourseBean bean) {
        DownloadCourseBean localBean = findMatchingCourse(bean);
        if (localBean != null) {
            // The index is read before the removal, because notifyItemRemoved needs the row's old
            // position.
            int index = courseList.indexOf(localBean);
            courseList.remove(localBean);
            if (selectedList != null) {
                selectedList.remove(localBean);
            }
            adapter.closeSwipeMenu();
            adapter.notifyItemRemoved(index);
        }
        postRefresh(false);
    }

    private void refreshListView(boolean isStartCurrent) {
        // An empty list only shows the empty-state layout; a non-empty list hides it and refreshes
        // the header.
        if (!courseList.isEmpty()) {
            adapter.notifyDataSetChanged();
            if (tvCount != null) {
                tvCount.setVisibility(View.VISIBLE);
                rlEmptyContent.setVisibility(View.GONE);

                refreshManageButton();
                updateStorageText();
            }
            // true queues selectedList when it is set and otherwise the whole courseList; false
            // only redraws.
            if (isStartCurrent) {
                if (selectedList != null) {
                    CourseDownloader.getInstance().addToQueue(selectedList);
                } else {
                    CourseDownloader.getInstance().addToQueue(courseList);
                }
            }
        } else {
            if (rlEmptyContent != null)
                rlEmptyContent.setVisibility(View.VISIBLE);
        }
    }

    private void notifyAdapterChanged() {
        adapter.notifyDataSetChanged();
    }

    private void updateStatus(DownloadCourseBean bean, String msg) {
        DownloadCourseBean localBean = findMatchingCourse(bean);
        if (localBean != null) {
            localBean.setStatus(msg);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Finds the matching DownloadCourseBean in courseList by album and course
     * IDs, or returns null if not found.
     */
    private DownloadCourseBean findMatchingCourse(DownloadCourseBean bean) {
        // Callbacks may hand over a different instance for the same course, so rows are matched by
        // album id and course id, not by identity; the first match wins.
        if (bean == null) return null;
        for (DownloadCourseBean localBean : courseList) {
            if (TextUtils.equals(bean.getAlbumGoodsId(), localBean.getAlbumGoodsId())
                    && TextUtils.equals(bean.getCourseGoodsId(), localBean.getCourseGoodsId())) {
                return localBean;
            }
        }
        return null;
    }

    /**
     * Updates the manage button icon and text based on current download state.
     */
    private void refreshManageButton() {
        if (dtvManage == null) return;
        // The label reflects the downloader's state at the moment of the call, so it is refreshed
        // after every start, stop and queue-empty event.
        if (CourseDownloader.getInstance().isDownloading()) {
            dtvManage.setImageResource(2131624049);
            dtvManage.setText("全部停止");
        } else {
            dtvManage.setImageResource(2131624050);
            dtvManage.setText("开始下载");
        }
    }

    /**
     * Refreshes both the manage button state and the list adapter.
     * Called when download state changes from callbacks.
     */
    private void refreshAdapterAndButton() {
        refreshManageButton();
        adapter.notifyDataSetChanged();
    }

    /**
     * Updates the storage usage text in the header.
     */
    private void updateStorageText() {
        String userRootDir = FilePaths.getUserRootDir();
        File file = new File(userRootDir);
        long dataSize = 0;
        try {
            // A failed folder scan is logged and the header then shows zero bytes occupied.
            dataSize = CacheUtils.getFolderSize(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The header reads as occupied size over free space, both formatted by
        // CacheUtils.formatFileSize.
        long remain = SDCardUtils.getExternalAvailableSize();
        tvCount.setText("已占用" + CacheUtils.formatFileSize(dataSize)
                + "/可用空间" + CacheUtils.formatFileSize(remain));
    }

    /**
     * Posts a refresh of the list view to the RecyclerView's post() queue,
     * ensuring it runs on the UI thread.
     */
    private void postRefresh(boolean isStartCurrent) {
        if (rvList == null) return;
        rvList.post(() -> refreshListView(isStartCurrent));
    }

    // ==================== Permission & Network ====================

    /**
     * Starts the queued downloads and persists the current list.
     */
    private void startAllDownloads() {
        // The course rows are saved after the downloader is started, so the statuses set before
        // this call, such as "wait" and progress 0 from onClick, are kept in the database.
        CourseDownloader.getInstance().startIfIdle();
        adapter.closeSwipeMenu();
        adapter.notifyDataSetChanged();
        refreshManageButton();
        courseDao.insertOrReplaceInTx(courseList);
    }

    /**
     * Requests storage permission on the UI thread before downloads start.
     */
    private void checkPermission() {
        // This is posted so the request runs on the UI thread.
        if (rvList == null) return;
        rvList.post(this::requestStoragePermission);
    }

    /**
     * Launches the storage-permission request.
     */
    private void requestStoragePermission() {
        ((BaseActivity) getActivity()).requestPermissions(
                this::onStoragePermissionResult,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
        );
    }

    /**
     * Handles the result of the storage permission request.
     */
    private void onStoragePermissionResult(boolean granted) {
        // A denial only shows a toast; the courses stay queued but are not started.
        if (!granted) {
            ToastUtils2.showToast(context, "拒绝读写文件权限，下载功能无法正常使用");
        } else {
            checkNetworkAndDownload();
        }
    }

    /**
     * Checks network conditions and either prompts the user or starts downloads
     * directly.
     */
    private void checkNetworkAndDownload() {
        // Type 1 starts at once and -1 shows a toast; any other type shows the confirm popup when
        // the "USE_WIFI_DOWNLOAD" user setting is on, which it is by default.
        int type = SystemUtils.getNetworkType();

        switch (type) {
            case -1:
                ToastUtils2.showToast(context, context.getString(2131821806));
                break;
            case 1:
                startAllDownloads();
                break;
            default:
                // The stored value is cast straight to Boolean, with Boolean.TRUE as the default
                // when nothing has been saved yet.
                boolean useWifiDownload = (Boolean) CacheStore.getUserValue("USE_WIFI_DOWNLOAD", Boolean.TRUE);
                if (useWifiDownload) {
                    new PopNetworkConfirm(context, this::onNetworkPopClick).showPopupWindow();
                } else {
                    startAllDownloads();
                }
                break;
        }
    }

    @SensorsDataInstrumented
    private void onNetworkPopClick(View view) {
        switch (view.getId()) {
            case 2131364634:
                startAllDownloads();
                break;
            case 2131362656:
                // Stores the negation of the view's selected state; for example, a selected view
                // stores false, so on a later non-1 network type the popup is skipped and
                // downloads start directly.
                CacheStore.putUserValue("USE_WIFI_DOWNLOAD", !view.isSelected());
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Queries the current user's non-completed courses from the database.
     */
    private List<DownloadCourseBean> queryUserCourses() {
        // Runs on pool threads in initData, onStart and saveAlbumCourses; rows marked "complete"
        // are left out, and ordering by id keeps insertion order.
        return courseDao.queryBuilder()
                .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                .where(DownloadCourseBeanDao.Properties.Status.notEq("complete"))
                .orderAsc(DownloadCourseBeanDao.Properties.Id)
                .list();
    }
}

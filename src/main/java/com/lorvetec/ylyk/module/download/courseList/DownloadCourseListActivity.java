/*
 * Lists one album's fully downloaded courses for the current user and lets the user play them or
 * delete them in bulk. initData reads the album id from the "extraData" extra and queries the
 * local database on a pooled thread. The rows are then handed to the UI thread and appended to
 * courseList, which is the same list instance the adapter renders. Selection lives in each bean's
 * select flag, which the adapter toggles and refreshSelectState recounts to drive the select-all
 * toggle and the delete button. Deletion updates the list at once and leaves database rows and
 * files to a background task; EventBus registration in initData is balanced in onDestroy.
 */
package com.lorvetec.ylyk.module.download.courseList;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.beans.DownloadActionBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.gen.DownloadCourseBeanDao;
import com.lorvetec.ylyk.gen.DaoSession;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.module.download.downloadPlay.DownloadAudioPlayActivity;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.CacheUtils;
import com.lorvetec.ylyk.widget.DrawableTextView;
import com.lorvetec.ylyk.widget.dialog.PopDeleteConfirm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadCourseListActivity extends BaseActivity {

    @BindView(com.baijiayun.livecore.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_select_mode)
    TextView tvSelectMode;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.dtv_select_all)
    DrawableTextView dtvSelectAll;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    private DownloadCourseListAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is only mutated and never reassigned, and each
     * mutation must be followed by a notify call before the rows change.
     */
    private List<DownloadCourseBean> courseList = new ArrayList<>();
    /**
     * Holds the beans picked for deletion; a confirmed delete replaces it with a fresh list, which
     * the background deleter then reads.
     */
    private List<DownloadCourseBean> selectedCourses;
    /**
     * Flipped directly by the select-all click, then recomputed by refreshSelectState from the
     * actual flags so it matches what is ticked.
     */
    private boolean isAllSelected;
    private PopDeleteConfirm deleteConfirmPop;

    @Override
    protected RequestSender createPresenter() {
        // No presenter; this screen reads and writes the local database directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return 2131558444;
    }

    @Override
    protected void initView() {
        rvCourseList.setLayoutManager(new LinearLayoutManager(this));
        rvCourseList.setItemAnimator(new DefaultItemAnimator());
        adapter = new DownloadCourseListAdapter(this, courseList);
        // The clicked view's id tells onCourseItemClick whether it was a selection toggle or a
        // normal row click.
        adapter.setOnItemClickListener((view, bean) -> onCourseItemClick(view, bean));
        rvCourseList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Registered before the early return, so the screen receives events even when nothing
        // loads; onDestroy unregisters in every case. The sticky subscriber is delivered here at
        // registration.
        EventBus.getDefault().register(this);
        String albumId = getIntent().getStringExtra("extraData");
        DaoSession daoSession = YLYKApplication.getInstance().getDaoSession();
        // With no album id or no database session the list stays empty, and the title and count
        // keep their layout defaults.
        if (TextUtils.isEmpty(albumId) || daoSession == null) return;
        DownloadCourseBeanDao courseBeanDao = daoSession.getDownloadCourseBeanDao();
        // The query runs on a cached pool thread so disk access stays off the main thread.
        ThreadUtils.getCachedPool().execute(() ->
                        loadCompletedCourses(courseBeanDao
                                , albumId));
    }

    /**
     * Filters by current user, "complete" status and album, sorted by Index ascending; courses
     * stored with Index 3, 1, 2 come back as 1, 2, 3.
     */
    private void loadCompletedCourses(DownloadCourseBeanDao courseBeanDao, String albumId) {
        List<DownloadCourseBean> all = courseBeanDao.queryBuilder()
                .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                .where(DownloadCourseBeanDao.Properties.Status.eq("complete"))
                .where(DownloadCourseBeanDao.Properties.AlbumGoodsId.eq(albumId))
                .orderAsc(DownloadCourseBeanDao.Properties.Index)
                .list();
        // Views and courseList are only touched on the UI thread; an empty result posts nothing.
        if (!all.isEmpty()) runOnUiThread(() -> showCourses(all));
    }

    private void showCourses(List<DownloadCourseBean> all) {
        // Safe to read element 0 because showCourses is only reached with a non-empty result.
        tvTitle.setText(all.get(0).getAlbumName());
        // For 5 courses this shows "共5节课".
        tvCount.setText("共" + all.size() + "节课");
        // addAll keeps the list instance the adapter holds, which replacing the field would not.
        courseList.addAll(all);
        adapter.notifyDataSetChanged();
    }

    /**
     * The adapter passes its status icon view for any selection toggle, including a row click in
     * select mode, and the row view otherwise.
     */
    private void onCourseItemClick(View v, DownloadCourseBean bean) {
        switch (v.getId()) {
            case R.id.iv_status:
                // The adapter has already flipped the bean's flag; this only recounts and updates
                // the bottom bar.
                refreshSelectState();
                break;
            case R.id.ll_root:
                if (!TextUtils.isEmpty(bean.getCourseType())) {
                    switch (bean.getCourseType()) {
                        //音频
                        case "audio":
                            // The whole current list, after any deletions already made, is stored
                            // as JSON under this key before the audio player opens.
                            CacheStore.put("key_download_course_list", GsonUtils.toJson(courseList));
                            DownloadAudioPlayActivity.open(DownloadCourseListActivity.this, bean.getCourseGoodsId(), bean.getAlbumGoodsId(), bean.getCourseName(), "下载");
                            break;
                        //视频
                        case "video":
                            // Video opens with the "download" source and no list is cached.
                            VideoPlayActivity.open(DownloadCourseListActivity.this, bean.getCourseGoodsId(), bean.getAlbumGoodsId(), "download");
                            break;
                        //直播
                        case "live":
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the four views bound by the view binding; every branch ends with the click being
     * tracked.
     */
    @OnClick({R.id.iv_back, R.id.tv_delete, R.id.dtv_select_all, R.id.tv_select_mode})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.dtv_select_all:
                // Toggles against the recounted state, so if every row was ticked by hand this
                // click clears them all.
                isAllSelected = !isAllSelected;
                for (DownloadCourseBean bean : courseList) {
                    bean.setSelect(isAllSelected);
                }
                refreshSelectState();
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_delete:
                // The popup is built once on first use and reused; confirming runs
                // onDeleteConfirmed.
                if (deleteConfirmPop == null) {
                    deleteConfirmPop = new PopDeleteConfirm(this, "确定删除所选内容？", v1 -> onDeleteConfirmed(v1));
                }
                deleteConfirmPop.showPopupWindow();
                break;
            case R.id.tv_select_mode:
                // Leaving select mode hides the delete bar but keeps the flags; entering clears
                // every flag first so a new session starts with nothing ticked and delete
                // disabled.
                if (adapter.isSelectMode()) {
                    viewLine.setVisibility(View.GONE);
                    llDelete.setVisibility(View.GONE);
                    adapter.setSelectMode(false);
                    tvSelectMode.setText("批量删除");
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                    llDelete.setVisibility(View.VISIBLE);
                    adapter.setSelectMode(true);
                    tvSelectMode.setText("取消");
                    for (DownloadCourseBean bean : courseList) {
                        bean.setSelect(false);
                    }
                    refreshSelectState();
                }
                // Rebinding every row shows or hides the status icon and adjusts row padding for
                // the new mode.
                adapter.notifyDataSetChanged();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDeleteConfirmed(View v) {
        // The selected rows are gathered and removed before the popup closes.
        collectSelected();
        deleteConfirmPop.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Rebuilds selectedCourses from the current ticks into a new list, and removes them.
     */
    private void collectSelected() {
        if (selectedCourses == null) {
            selectedCourses = new ArrayList<>();
        }
        selectedCourses = new ArrayList<>();
        // Only ticked beans are collected, in list order.
        for (DownloadCourseBean bean : courseList) {
            if (bean.isSelect()) {
                selectedCourses.add(bean);
            }
        }
        removeSelectedAndRefresh();
    }

    private void removeSelectedAndRefresh() {
        // Rows leave the screen immediately, before their files and database rows are gone.
        courseList.removeAll(selectedCourses);
        adapter.notifyDataSetChanged();
        refreshSelectState();
        tvCount.setText("共" + courseList.size() + "节课");
        //线程异步删除文件
        ThreadUtils.getCachedPool().execute(() -> deleteSelectedFiles());
        // Removing the last course closes the screen.
        if (courseList.isEmpty()) {
            finish();
        }
    }

    private void deleteSelectedFiles() {
        // Reading the field once keeps the whole run on one list even if a later delete replaces
        // the field.
        List<DownloadCourseBean> selectedCourses = this.selectedCourses;
        DaoSession daoSession = YLYKApplication.getInstance().getDaoSession();
        // Database rows go in one transaction before any files are touched.
        daoSession.getDownloadCourseBeanDao().deleteInTx(selectedCourses);

        // Every course on this screen comes from one album, so the first selected course gives the
        // album directory for all of them.
        String userDir = FilePaths.getUserDir(selectedCourses.get(0).getAlbumGoodsId());
        for (DownloadCourseBean downloadCourseBean : selectedCourses) {
            //删除课程封面图片
            String coverPath = FilePaths.getCoverPath(downloadCourseBean.getAlbumGoodsId(), downloadCourseBean.getCourseGoodsId());
            CacheUtils.deletePath(coverPath);
            //删除课程缓存文件
            String courseFilePath = FilePaths.getUserSubDir(downloadCourseBean.getAlbumGoodsId(), downloadCourseBean.getCourseGoodsId());
            CacheUtils.deletePath(courseFilePath);
            // One "del" event is posted per course from this background thread; this screen's own
            // handler only reacts to "add".
            EventBus.getDefault().post(new DownloadActionBean("del", downloadCourseBean));
            MediaPlayManager.INSTANCE.removeDownloadedCourse(downloadCourseBean);
        }
        //如果该专辑已经删除所有课程, 则删除该专辑所在的目录.
        File[] albumFiles = new File(userDir).listFiles();
        // A missing directory yields null and is skipped; the album directory is removed only when
        // exactly one entry is left in it.
        if (albumFiles != null && albumFiles.length == 1) CacheUtils.deletePath(userDir);
    }

    /**
     * Counts ticked rows: all ticked sets the toggle to "取消全选", any ticked enables the delete
     * button.
     */
    private void refreshSelectState() {
        int counter = 0;
        for (DownloadCourseBean bean : courseList) {
            if (bean.isSelect()) {
                counter++;
            }
        }
        // With an empty list, 0 equals 0, so the toggle shows the all-selected state.
        if (counter == courseList.size()) {
            isAllSelected = true;
            dtvSelectAll.setText("取消全选");
            dtvSelectAll.setImageResource(2131624236);
        } else {
            isAllSelected = false;
            dtvSelectAll.setText("全选");
            dtvSelectAll.setImageResource(2131624237);
        }
        if (counter > 0) {
            tvDelete.setEnabled(true);
            tvDelete.setTextColor(getResources().getColor(2131099842));
        } else {
            tvDelete.setEnabled(false);
            tvDelete.setTextColor(getResources().getColor(2131099982));
        }
    }

    /**
     * Sticky events are delivered on registration; one with this code is removed from the sticky
     * store so it is not delivered again, and other codes are left in place.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCourseListEvent(MessageEvent event) {
        if (73766 != event.getCode()) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadActionEvent(DownloadActionBean event) {
        DownloadCourseBean bean = event.getBean();
        // Only "add" events for this screen's album count; the album is read from the first row,
        // so additions while the list is empty are dropped. The contains check skips duplicates.
        if ("add".equals(event.getAction()) && !courseList.isEmpty()
                && TextUtils.equals(event.getBean().getAlbumGoodsId(), courseList.get(0).getAlbumGoodsId())) {
            if (!courseList.contains(bean)) courseList.add(bean);
            adapter.notifyDataSetChanged();
            tvCount.setText("共" + courseList.size() + "节课");
            // A new unticked course means not everything is selected, so the toggle and delete
            // button are recounted.
            refreshSelectState();
        }
    }

}

/*
 * Shows the current user's completed downloads grouped by album, and deletes a whole album's
 * downloads on request. initData loads completed rows from the database into albumCourseMap (album
 * goods id to its courses) and albumIds (display order). The adapter holds these same two objects,
 * so each change is made to them and then shown through refreshList. A delete removes the album
 * from both structures at once, then deletes rows and files on a background pool and posts a "del"
 * DownloadActionBean per course. onDownloadActionEvent applies "add" and "del" events to the same
 * structures on the main thread.
 */
package com.lorvetec.ylyk.module.download;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baijiayun.liveshow.ui.R;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.lorvetec.ylyk.beans.DownloadActionBean;
import com.lorvetec.ylyk.beans.db.DownloadCourseBean;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.gen.DownloadCourseBeanDao;
import com.lorvetec.ylyk.gen.DaoSession;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.global.FilePaths;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.module.download.courseList.DownloadCourseListActivity;
import com.lorvetec.ylyk.utils.CacheUtils;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.dialog.PopDeleteConfirm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownLoadFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;
    /**
     * Keyed by album goods id, each list holding that album's completed courses. It is the same
     * instance the adapter reads.
     */
    private ArrayMap<String, List<DownloadCourseBean>> albumCourseMap = new ArrayMap<>();
    /**
     * Album order shown in the list, kept in step with the map's keys.
     */
    private List<String> albumIds = new ArrayList<>();
    private DownloadAlbumAdapter albumAdapter;
    private DownloadCourseBeanDao courseDao;
    private PopDeleteConfirm deleteConfirmPop;
    /**
     * Courses of the album whose delete button was tapped last, read when the confirm popup fires.
     */
    private List<DownloadCourseBean> selectedCourses;

    /**
     * Updates the list first, then deletes off the main thread. selectedCourses must be non-empty,
     * because its first entry names the album.
     */
    private void removeSelectedAlbum() {
        albumCourseMap.remove(selectedCourses.get(0).getAlbumGoodsId());
        albumIds.remove(selectedCourses.get(0).getAlbumGoodsId());
        refreshList();
        // Copied into a local so the background task deletes this album even if another delete tap
        // replaces selectedCourses before the task runs.
        List<DownloadCourseBean> courses = selectedCourses;
        ThreadUtils.getCachedPool().execute(()-> deleteSelectedFiles(courses));
    }

    /**
     * Deletes the current selection on the calling thread, database writes included.
     */
    private void deleteSelectedFiles() {
        deleteSelectedFiles(selectedCourses);
    }

    /**
     * Removes the rows in one transaction, then removes each course's cover and folder and
     * notifies listeners and the play manager per course. The album folder path comes from the
     * first course, so the list must be non-empty and belong to one album.
     */
    private void deleteSelectedFiles(List<DownloadCourseBean> selectedCourses) {
        courseDao.deleteInTx(selectedCourses);
        for (DownloadCourseBean courseBean : selectedCourses) {
            CacheUtils.deletePath(FilePaths.getCoverPath(courseBean.getAlbumGoodsId(), courseBean.getCourseGoodsId()));
            CacheUtils.deletePath(FilePaths.getUserSubDir(courseBean.getAlbumGoodsId(), courseBean.getCourseGoodsId()));
            // Posted from the background thread. A ThreadMode.MAIN subscriber such as
            // onDownloadActionEvent gets it on the main thread, where the album has already left
            // the map, so it only refreshes.
            EventBus.getDefault().post(new DownloadActionBean("del",courseBean));

            MediaPlayManager.INSTANCE.removeDownloadedCourse(courseBean);
        }
        String albumPath = FilePaths.getUserDir(selectedCourses.get(0).getAlbumGoodsId());
        File albumFile = new File(albumPath);
        // The album folder is deleted only when exactly one entry remains. A missing folder is
        // skipped, since listFiles() returns null then.
        File[] albumEntries = albumFile.listFiles();
        if(albumEntries != null && albumEntries.length ==1){
            CacheUtils.deletePath(albumPath);
        }
    }


    /**
     * courses is the tapped album's list from the adapter. tv_delete asks for confirmation before
     * deleting. rl_root opens the album's course list and passes the album goods id only when the
     * list has courses.
     */
    private void onAdapterClick(View view, List courses) {
        switch (view.getId()) {
            case R.id.tv_delete:
                selectedCourses = courses;
                // Built once and reused. Its confirm action uses whatever selectedCourses holds
                // when it is tapped.
                if (deleteConfirmPop == null) {
                    deleteConfirmPop = new PopDeleteConfirm(context, v -> {
                        albumAdapter.closeSwipeMenu();
                        deleteConfirmPop.dismiss();
                        removeSelectedAlbum();
                    });
                }
                deleteConfirmPop.showPopupWindow();
                break;
            case R.id.rl_root:
                Intent intent = new Intent(context, DownloadCourseListActivity.class);
                if (courses != null && !courses.isEmpty())
                    intent.putExtra("extraData", ((DownloadCourseBean) courses.get(0)).getAlbumGoodsId());
                startActivity(intent);
                break;
        }
    }


    /**
     * Used space is the size of the user's root download folder, and free space comes from
     * external storage. If measuring the folder fails, 0 is shown as used.
     */
    private void updateStorageInfo() {
        String path = FilePaths.getUserRootDir();
        File root = new File(path);
        long filesSize;
        try {
            filesSize = CacheUtils.getFolderSize(root);
        } catch (Exception e) {
            e.printStackTrace();
            filesSize = 0;
        }
        tvCount.setText("已占用" + CacheUtils.formatFileSize(filesSize) +
                "/可用空间" + CacheUtils.formatFileSize(SDCardUtils.getExternalAvailableSize()));
        tvCount.setVisibility(View.VISIBLE);

    }

    /**
     * With albums, it refreshes the adapter and the storage line and hides the empty view. With
     * none, it shows the empty view and hint.
     */
    private void refreshList() {
        if (!albumCourseMap.isEmpty()) {
            albumAdapter.notifyDataSetChanged();
            updateStorageInfo();
            rlEmptyContent.setVisibility(View.GONE);
        } else {
            rlEmptyContent.setVisibility(View.VISIBLE);
            tvEmptyHint.setText("暂无已下载的课程");
        }
    }

    @Override
    protected void initView() {
        ivEmptyIcon.setImageResource(2131624057);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built over albumIds and albumCourseMap themselves, so later edits to them
        // appear after notifyDataSetChanged.
        albumAdapter = new DownloadAlbumAdapter(context, albumIds, albumCourseMap);
        albumAdapter.setOnAlbumDeleteListener((v, data) -> onAdapterClick(v, data));
        rvList.setAdapter(albumAdapter);
    }

    @Override
    protected int getLayoutId() {
        return 2131558764;
    }

    @Override
    protected void initData() {
        // Without a DaoSession nothing loads and courseDao stays null.
        DaoSession daoSession = YLYKApplication.getInstance().getDaoSession();
        if (daoSession != null) {
            courseDao = daoSession.getDownloadCourseBeanDao();
            // Only this user's rows with status "complete", newest id first, and grouping keeps
            // that order. Ids 5 (album A), 4 (B) and 3 (A) give albumIds [A, B] and A -> [5, 3].
            List<DownloadCourseBean> downloadCourseBeans = courseDao.queryBuilder()
                    .where(DownloadCourseBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                    .where(DownloadCourseBeanDao.Properties.Status.eq("complete"))
                    .orderDesc(DownloadCourseBeanDao.Properties.Id).list();
            if (downloadCourseBeans != null && !downloadCourseBeans.isEmpty()) {
                for (DownloadCourseBean courseBean : downloadCourseBeans) {
                    List<DownloadCourseBean> currentAlbum = albumCourseMap.get(courseBean.getAlbumGoodsId());
                    if (currentAlbum == null) {
                        currentAlbum = new ArrayList<>();
                        albumCourseMap.put(courseBean.getAlbumGoodsId(), currentAlbum);
                        albumIds.add(courseBean.getAlbumGoodsId());
                    }
                    currentAlbum.add(courseBean);
                }
            }
            refreshList();
        }
    }

    /**
     * Keeps the map and order list in step with download changes made elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadActionEvent(DownloadActionBean actionEvent) {
        DownloadCourseBean courseBean = actionEvent.getBean();
        List<DownloadCourseBean> currentAlbum;
        switch (actionEvent.getAction()) {
            case "add":
                currentAlbum = albumCourseMap.get(courseBean.getAlbumGoodsId());
                if (currentAlbum == null) {
                    currentAlbum = new ArrayList<>();
                    albumCourseMap.put(courseBean.getAlbumGoodsId(), currentAlbum);
                }
                else {
                    // An existing album moves to the front instead of appearing twice: with
                    // albumIds [A, B], adding to B gives [B, A]. The new course is appended to its
                    // album's list.
                    albumIds.remove(courseBean.getAlbumGoodsId());
                }
                albumIds.add(0, courseBean.getAlbumGoodsId());
                currentAlbum.add(courseBean);
                refreshList();
                break;
            case "del":
                currentAlbum = albumCourseMap.get(courseBean.getAlbumGoodsId());
                if (currentAlbum != null) {
                    // Removal matches by DownloadCourseBean equality. An album left empty is
                    // dropped from both the map and the order list, and an unknown album only
                    // triggers a refresh.
                    currentAlbum.remove(courseBean);
                    if (currentAlbum.isEmpty()) {
                        albumCourseMap.remove(courseBean.getAlbumGoodsId());
                        albumIds.remove(courseBean.getAlbumGoodsId());
                    }
                }
                refreshList();
                break;
        }
    }

}

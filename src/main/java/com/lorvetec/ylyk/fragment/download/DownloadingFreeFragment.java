/*
 * Shows the downloads of one download type as a list, with unfinished entries placed before
 * finished ones, and lets the user start, pause, open or delete them. initView reads the downloads
 * from the shared DownloadManager instance. loadItems filters and orders them into the items list
 * handed to FreeDownloadingAdapter, and initView then wires the adapter's item and completion
 * callbacks. A header row holds the summary text and the batch-manage toggle. In batch mode,
 * checkedCount and allChecked are shared between the row click handlers, the check-all button and
 * the bottom delete bar, and each of those paths keeps them in step. initView needs the bound
 * views, so bindViews must have run first.
 */
package com.lorvetec.ylyk.fragment.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.activity.video.FreeVideoActivity;
import com.lorvetec.ylyk.adapter.download.FreeDownloadingAdapter;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.DownloadExtraBean;
import com.lorvetec.ylyk.download.DownloadManager;
import com.lorvetec.ylyk.dao.MoreDownloadBean;
import com.lorvetec.ylyk.fragment.upload.AvatarUploader;
import com.lorvetec.ylyk.utils.StorageUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public class DownloadingFreeFragment extends YLBaseFragment implements View.OnClickListener {


    /**
     * List that shows the header row, the download rows and the empty view provided by the
     * adapter.
     */
    @BindView(R.id.downloading_recyclerView)
    RecyclerView downloadingRecyclerView;


    /**
     * Scratch list that loadItems clears and refills with the matching downloads whose state is
     * not 4; it also supplies the "downloading" count.
     */
    List<MoreDownloadBean> pendingItems = new ArrayList<>();

    /**
     * Scratch list that loadItems refills with the matching downloads in state 4; it supplies the
     * "downloaded" count.
     */
    List<MoreDownloadBean> completedItems = new ArrayList<>();

    /**
     * Rows given to the adapter: all pending entries first (item type 0), then all completed ones
     * (item type 1), rebuilt in place by each loadItems call.
     */
    List<DownloadItem> items = new ArrayList<>();
    Unbinder unbinder;
    FreeDownloadingAdapter adapter;
    /**
     * Storage bar, shown only when the first load found at least one row.
     */
    @BindView(R.id.sd_re)
    AutoRelativeLayout sdRe;
    @BindView(R.id.sd_size)
    TextView sdSize;
    /**
     * Shared manager instance used for reading, starting, pausing and deleting downloads.
     */
    private DownloadManager downloadManager;
    /**
     * Header label that loadItems fills with the downloaded / downloading counts; it is null until
     * initView inflates the header.
     */
    TextView downloadStatusText;
    /**
     * Header label whose current text decides whether toggleBatchMode enters or leaves edit mode.
     */
    TextView batchManageText;

    /**
     * Bottom bar with check-all and delete, visible only while the adapter is in edit mode.
     */
    @BindView(R.id.clean_all)
    AutoRelativeLayout cleanAll;
    @BindView(R.id.check_all)
    ImageView checkAll;
    @BindView(R.id.check_all_text)
    TextView checkAllText;
    @BindView(R.id.clean_button)
    TextView cleanButton;
    @BindView(R.id.all_set)
    FrameLayout allSet;
    /**
     * True while every row is checked, so the next check-all tap clears all checks instead of
     * setting them.
     */
    private boolean allChecked;
    /**
     * Number of beans checked in edit mode, kept by the row handlers, toggleCheckAll,
     * toggleBatchMode and the batch delete. A row handler turns check-all on when this reaches the
     * row count.
     */
    private int checkedCount = 0;
    /**
     * Read from the fragment arguments, compared with each bean's download type, and used to pick
     * the empty-view text and the open action; 0, 1 and 2 are handled.
     */
    int fragmentType;  //0 是课程 2 是视频

    @Override
    public void initView() {
        // getArguments() must be non-null here, and a missing "type" key yields 0.
        downloadManager = DownloadManager.getInstance();
        List<MoreDownloadBean> downloads = downloadManager.getAllDownloads();
        fragmentType = getArguments().getInt("type");

        // The header must be inflated and its labels found before loadItems runs, because
        // loadItems writes to downloadStatusText.
        View view = LayoutInflater.from(mContext).inflate(R.layout.download_free_empty_top, null);
        downloadStatusText = view.findViewById(R.id.all_download);
        batchManageText = view.findViewById(R.id.all_presenter);
        loadItems(downloads, fragmentType);
        // Visibility is set only on this first load; later reloads never show or hide the storage
        // bar.
        if (items.size() > 0) {
            sdRe.setVisibility(View.VISIBLE);
        } else {
            sdRe.setVisibility(View.GONE);
        }
        adapter = new FreeDownloadingAdapter(items, fragmentType);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.download_downloading_empty, null);
        ImageView emptyImg = emptyView.findViewById(R.id.empty_img);
        TextView emptyText = emptyView.findViewById(R.id.empty_text);
        // Any type other than 0, 1 or 2 leaves the empty view with its layout defaults.
        switch (fragmentType) {
            case 0:
                emptyText.setText("暂无课程");
                emptyImg.setImageResource(R.mipmap.default_class);
                break;
            case 1:
                emptyText.setText("暂无内容");
                emptyImg.setImageResource(R.mipmap.default_class);
                break;
            case 2:
                emptyText.setText("暂无内容");
                emptyImg.setImageResource(R.mipmap.default_shipin);
                break;
            default:
                break;
        }
        // The header is added as an adapter header, so adapter positions are offset by
        // getHeaderLayoutCount() from the data positions passed to the listeners.
        adapter.setEmptyView(emptyView);
        adapter.setHeaderView(view);
        downloadStatusText.setOnClickListener(this);
        batchManageText.setOnClickListener(this);
        downloadingRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        downloadingRecyclerView.setAdapter(adapter);
        // The boolean argument picks one of two storage readings; the four strings feed the footer
        // text below.
        final String internalFree = StorageUtils.getFreeSize(mContext, true);
        final String internalTotal = StorageUtils.getTotalSize(mContext, true);
        final String externalTotal = StorageUtils.getTotalSize(mContext, false);
        final String externalFree = StorageUtils.getFreeSize(mContext, false);


        // Each size string must parse as a float or initView throws NumberFormatException. The
        // footer adds the two readings of each kind. For example, totals 10.5 and 20.0 print
        // "总空间30.5G".
        float internalFreeGb = Float.parseFloat(internalFree);
        float internalTotalGb = Float.parseFloat(internalTotal);
        float externalFreeGb = Float.parseFloat(externalFree);
        float externalTotalGb = Float.parseFloat(externalTotal);
        // Float concatenation prints at least one decimal place, so 10 + 20 prints "30.0".
        sdSize.setText("总空间" + (internalTotalGb + externalTotalGb) + "G/剩余" + (internalFreeGb + externalFreeGb) + "G");
        // The callbacks below receive data positions, which index adapter.getData() directly and
        // do not include the header.
        adapter.setItemListener(new FreeDownloadingAdapter.ItemActionListener() {
            @Override
            public void onDeleteClick(int position) {
                // Confirms a single-row delete. The row is removed only from the confirm button;
                // cancel just dismisses.
                AlertDialog.Builder mTnitDialog = new AlertDialog.Builder(mContext);
                mTnitDialog.setMessage("是否确认删除？");
                mTnitDialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                    }
                });
                mTnitDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int id) {
                        // Removes the download through the manager for this course and its one
                        // video id, then drops the row by the captured position and redraws the
                        // whole list; checkedCount is not adjusted here.
                        List<DownloadItem> downloadItems = adapter.getData();
                        DownloadItem downloadItem = downloadItems.get(position);
                        MoreDownloadBean bean = downloadItem.getBean();
                        int courseId = bean.getCourseId();
                        downloadManager.deleteDownload(courseId, true, new String[]{bean.getVideoId()});
                        downloadItems.remove(position);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                    }
                });
                AlertDialog dialog = mTnitDialog.create();
                dialog.show();
            }

            // In edit mode a tap toggles the row's check; otherwise the action depends on the
            // download state.
            @Override
            public void onContentClick(int position) {
                if (adapter.isEditMode()) {
                    DownloadItem downloadItem = adapter.getData().get(position);
                    MoreDownloadBean bean = downloadItem.getBean();
                    // Checking increments the count and turns check-all on only when the count
                    // equals the row count. For example, with 3 rows the third check sets
                    // allChecked. Unchecking always clears check-all.
                    boolean check = bean.isCheck();
                    if (!check) {
                        checkedCount++;
                        bean.setCheck(true);
                        if (checkedCount == adapter.getData().size()) {
                            allChecked = true;
                            checkAll.setSelected(true);
                            checkAllText.setText("取消全选");
                        }
                    } else {
                        bean.setCheck(false);
                        checkedCount--;
                        allChecked = false;
                        checkAll.setSelected(false);
                        checkAllText.setText("全选");
                    }
                    updateCleanButton(checkedCount);
                    // Adds the header count to reach the row's adapter position. With one header,
                    // data row 0 sits at adapter position 1. Only a currently laid-out row returns
                    // a view, so off-screen rows pick up the new state when rebound.
                    View viewChild = adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.checkbox);
                    if (viewChild != null) {
                        viewChild.setSelected(!check);
                    }
                } else {
                    // Guards against the negative position a listener can report for a row that is
                    // no longer bound.
                    if (position < 0)
                        return;
                    try {
                        DownloadItem downloadItem = adapter.getData().get(position);
                        MoreDownloadBean bean = downloadItem.getBean();
                        // States 0, 3 and 5 start the download again with the bean's stored
                        // arguments, 1 and 2 pause it, and 4 (finished) opens it only for type 2.
                        switch (bean.getState()) {
                            case 0:
                            case 3:
                            case 5:
                                downloadManager.startDownload(bean.getCourseId(), bean.getExtra(), bean.getListener(), bean.getUserId(),
                                        bean.getCourseType() + "", bean.getDownloadType(),bean.getVideoId());
                                break;
                            case 1:
                            case 2:
                                downloadManager.pauseDownload(bean.getCourseId(),bean.getVideoId());
                                break;
                            case 4:
                                switch (fragmentType){
                                    case 2:
                                        // Parses the bean's extra JSON into DownloadExtraBean
                                        // through the instrumented helper; if the extra string is
                                        // null or malformed, the outer catch refreshes the list
                                        // instead.
                                        Gson gson = new Gson();
                                        String extra = bean.getExtra();
                                        DownloadExtraBean downloadExtraBean = !(gson instanceof Gson)
                                                ? gson.fromJson(extra, DownloadExtraBean.class)
                                                : NBSGsonInstrumentation.fromJson(gson, extra, DownloadExtraBean.class);
                                        // The bundle is final so that both success callbacks write
                                        // into the same instance.
                                        final Bundle bundle = new Bundle();
                                        bundle.putString("unique_id", bean.getVideoId());
                                        bundle.putString("videoName",downloadExtraBean.getName());
                                        // The success callback is shared by both upload calls.
                                        // When its second argument is "video", it stores the name
                                        // under "download" and starts FreeVideoActivity. Any other
                                        // value stores the name under "image", which reaches the
                                        // activity only if that call arrived before the video one.
                                        AvatarUploader t= new AvatarUploader(new AvatarUploader.ImageLoadCallback() {
                                        @Override
                                        public void onFailure(String imgName, String oldImgName) {

                                        }
                                        @Override
                                        public void onSuccess(String imgName, String oldImgName) {
                                            if ("video".equals(oldImgName)) {
                                                bundle.putString("download", imgName);
                                                FreeVideoActivity.start(getActivity(), bundle);
                                            } else {
                                                bundle.putString("image", imgName);
                                            }
                                        }
                                    });
                                        // Icon first, then media; an exception from either is
                                        // printed and the other code path continues.
                                        try {
                                            t.upload(downloadExtraBean.getImgUrl(), "icon");
                                            t.upload(bean.getMediaUrl(), "video");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    default:
                                        break;
                                }

                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        adapter.notifyDataSetChanged();
                    }


                }
            }

            // Same check handling as onContentClick for rows of the completed type; outside edit
            // mode only state 4 does anything.
            @Override
            public void onCompletedClick(int position) {
                if (adapter.isEditMode()) {
                    DownloadItem downloadItem = adapter.getData().get(position);
                    MoreDownloadBean bean = downloadItem.getBean();
                    // Same counting rule as in onContentClick, so checkedCount stays consistent
                    // whichever row type is tapped.
                    boolean check = bean.isCheck();
                    if (!check) {
                        checkedCount++;
                        bean.setCheck(true);
                        if (checkedCount == adapter.getData().size()) {
                            allChecked = true;
                            checkAll.setSelected(true);
                            checkAllText.setText("取消全选");
                        }
                    } else {
                        bean.setCheck(false);
                        checkedCount--;
                        allChecked = false;
                        checkAll.setSelected(false);
                        checkAllText.setText("全选");
                    }
                    updateCleanButton(checkedCount);
                    // Offset by the header count, as in onContentClick.
                    View viewChild = adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.checkbox);
                    if (viewChild != null) {
                        viewChild.setSelected(!check);
                    }
                } else {
                    if (position < 0)
                        return;
                    try {
                        DownloadItem downloadItem = adapter.getData().get(position);
                        MoreDownloadBean bean = downloadItem.getBean();
                        switch (bean.getState()) {
                            case 4:
                                // The course-type check chooses between two branches that both
                                // build the intent the same way.
                                Intent intent = null;
                                switch (fragmentType) {
                                    // Both course types open AudioPlayActivity with a one-entry
                                    // course list that holds only this course id, so position 0
                                    // selects it.
                                    case 0:

                                        if (1 == bean.getCourseType()) {
                                            intent = new Intent(getActivity(), AudioPlayActivity.class);

                                            AlbumCourseListBean courseDetailsBean = new AlbumCourseListBean();
                                            List<AlbumCourseListBean.CourseListBean> course_list = new ArrayList<>();

                                            AlbumCourseListBean.CourseListBean course_list1 = new AlbumCourseListBean.CourseListBean();
                                            course_list1.setCourse_id(bean.getCourseId() + "");


                                            course_list.add(course_list1);

                                            courseDetailsBean.setCourse_list(course_list);


                                            intent.putExtra("courseDetailsBean", courseDetailsBean);
                                            intent.putExtra("position", 0);
                                            startActivity(intent);
                                        } else {
                                            intent = new Intent(getActivity(), AudioPlayActivity.class);

                                            AlbumCourseListBean courseDetailsBean = new AlbumCourseListBean();
                                            List<AlbumCourseListBean.CourseListBean> course_list = new ArrayList<>();

                                            AlbumCourseListBean.CourseListBean course_list1 = new AlbumCourseListBean.CourseListBean();
                                            course_list1.setCourse_id(bean.getCourseId() + "");


                                            course_list.add(course_list1);

                                            courseDetailsBean.setCourse_list(course_list);


                                            intent.putExtra("courseDetailsBean", courseDetailsBean);
                                            intent.putExtra("position", 0);
                                            startActivity(intent);
                                        }
                                        break;
                                    case 2:
                                        // Same video-opening flow as the state-4 case in
                                        // onContentClick: parse the extra, run two uploads, and
                                        // start FreeVideoActivity from the "video" success.
                                        Gson gson = new Gson();
                                        String extra = bean.getExtra();
                                        DownloadExtraBean downloadExtraBean = !(gson instanceof Gson)
                                                ? gson.fromJson(extra, DownloadExtraBean.class)
                                                : NBSGsonInstrumentation.fromJson(gson, extra, DownloadExtraBean.class);
                                        final Bundle bundle = new Bundle();
                                        bundle.putString("unique_id", bean.getVideoId());
                                        bundle.putString("videoName",downloadExtraBean.getName());
                                        AvatarUploader t= new AvatarUploader(new AvatarUploader.ImageLoadCallback() {
                                            @Override
                                            public void onFailure(String imgName, String oldImgName) {
                                            }

                                            @Override
                                            public void onSuccess(String imgName, String oldImgName) {
                                                if ("video".equals(oldImgName)) {
                                                    bundle.putString("download", imgName);
                                                    FreeVideoActivity.start(getActivity(), bundle);
                                                } else {
                                                    bundle.putString("image", imgName);
                                                }
                                            }
                                        });
                                        try {
                                            t.upload(downloadExtraBean.getImgUrl(), "icon");
                                            t.upload(bean.getMediaUrl(), "video");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        adapter.notifyDataSetChanged();
                    }

                }
            }

        });
        // Fires when the adapter reports a finished download, so rows can move from the pending
        // group to the completed group.
        adapter.setCompleteListener(new FreeDownloadingAdapter.DownloadCompleteListener() {
            @Override
            public void onComplete() {
                // Re-partitions the list object fetched in initView; the header summary is
                // rewritten at once.
                loadItems(downloads, fragmentType);
                if (downloadingRecyclerView != null) {
                    // Posting defers the redraw to the view's message queue so it runs on the UI
                    // thread after the current layout pass. An exception during the redraw is
                    // ignored.
                    downloadingRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                adapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }

                        }
                    });
                }
            }
        });

    }

    /**
     * Rebuilds items from the given downloads for one type, so any previous rows are dropped
     * first. It writes to downloadStatusText, so it must only run after initView has found that
     * label.
     */
    private void loadItems(List<MoreDownloadBean> downloads, int fragmentType) {
        pendingItems.clear();
        completedItems.clear();
        items.clear();
        for (MoreDownloadBean bean : downloads) {
            // Downloads of other types are skipped entirely and counted in neither group.
            if (fragmentType == bean.getDownloadType()) {
                // state 4: download finished
                if (4 != bean.getState()) {
                    pendingItems.add(bean);
                } else {
                    completedItems.add(bean);
                }
            }
        }
        // Pending rows are added before completed rows, so the adapter groups them in that order.
        for (MoreDownloadBean bean : pendingItems) {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setItemType(0);
            downloadItem.setBean(bean);
            items.add(downloadItem);
        }
        for (MoreDownloadBean bean : completedItems) {
            DownloadItem downloadItem = new DownloadItem();
            downloadItem.setItemType(1);
            downloadItem.setBean(bean);
            items.add(downloadItem);
        }
        // Builds the header summary. For example, 2 completed and 3 pending give "共2集已下载 / 3集下载中",
        // and 0 completed with 3 pending gives "3集下载中".
        StringBuilder builder = new StringBuilder();
        int o = pendingItems.size();
        int s = completedItems.size();
        if (s > 0) {
            builder.append("共").append(s).append("集已下载");
            if (o > 0) {
                builder.append(" / ");
            }
        }
        if (o > 0) {
            builder.append(o).append("集下载中");
        }
        // When both counts are zero the previous text is kept, so deleting the last row leaves the
        // old summary on screen.
        if (builder.length() > 0) {
            downloadStatusText.setText(builder);
        }
    }

    @Override
    public void bindViews() {
        // The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_free_downloading, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references once the view is gone; bindViews must have run first.
        unbinder.unbind();
    }

    /**
     * Handles the header labels registered in initView; each branch is bracketed by the
     * instrumentation enter and exit calls.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.all_clean:

                // Asks for confirmation; "取消" on the positive button dismisses the dialog.
                AlertDialog.Builder mTnitDialog = new AlertDialog.Builder(mContext);
                mTnitDialog.setMessage("确定要清空所有下载任务?");
                mTnitDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int id) {
                        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                    }
                });
                mTnitDialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                    }
                });
                AlertDialog dialog = mTnitDialog.create();
                // A newly created dialog is not showing yet, so this shows it on every tap.
                if (!dialog.isShowing()) {
                    dialog.show();
                }

                break;
            case R.id.all_presenter:
                toggleBatchMode();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Every toggle clears all checks, check-all and checkedCount, so edit mode always starts and
     * ends with nothing selected.
     */
    private void toggleBatchMode() {
        String text = batchManageText.getText().toString();
        checkAll.setSelected(false);
        checkAllText.setText("全选");
        allChecked = false;
        for (DownloadItem item : items) {
            item.getBean().setCheck(false);
        }
        // The current label is the mode flag. "批量管理" means not editing, so the tap enters edit
        // mode and relabels the toggle "取消".
        if ("批量管理".equals(text)) {
            batchManageText.setText("取消");
            adapter.setEditMode(true);
            cleanAll.setVisibility(View.VISIBLE);
            // The delete button starts disabled until a row is checked.
            cleanButton.setSelected(false);
            cleanButton.setEnabled(false);
            cleanButton.setText("删除");
        } else {
            batchManageText.setText("批量管理");
            adapter.setEditMode(false);
            cleanAll.setVisibility(View.GONE);
            cleanButton.setSelected(true);
            cleanButton.setEnabled(true);
            cleanButton.setText("删除(" + items.size() + ")");
        }
        checkedCount = 0;
    }

    /**
     * A nonzero count enables the button and shows the count. For example, 2 gives "删除(2)", while
     * 0 disables it and shows plain "删除".
     */
    private void updateCleanButton(int checkCount) {
        if (checkCount != 0) {
            cleanButton.setEnabled(true);
            cleanButton.setSelected(true);
            cleanButton.setText("删除(" + checkCount + ")");
        } else {
            cleanButton.setEnabled(false);
            cleanButton.setSelected(false);
            cleanButton.setText("删除");
        }
    }

    /**
     * Checks or unchecks every row at once, depending on allChecked, and sets checkedCount to the
     * row count or 0 to match. Nothing happens before the adapter exists.
     */
    private void toggleCheckAll() {
        if (adapter != null) {
            if (!allChecked) {
                for (int i = 0, l = adapter.getData().size(); i < l; i++) {
                    adapter.getData().get(i).getBean().setCheck(true);
                }
                checkedCount = adapter.getData().size();
                cleanButton.setSelected(true);
                cleanButton.setEnabled(true);

                checkAll.setSelected(true);
                checkAllText.setText("取消全选");
                allChecked = true;
            } else {
                for (int i = 0, l = adapter.getData().size(); i < l; i++) {
                    adapter.getData().get(i).getBean().setCheck(false);
                }
                checkedCount = 0;
                cleanButton.setSelected(false);
                cleanButton.setEnabled(false);
                checkAll.setSelected(false);
                checkAllText.setText("全选");
                allChecked = false;
            }
            // Relabels the delete button from the new count, then redraws so every row's checkbox
            // shows its bean's state.
            updateCleanButton(checkedCount);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Bound to the bottom bar's check-all icon and delete button.
     */
    @OnClick({R.id.check_all, R.id.clean_button})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.check_all:
                toggleCheckAll();
                break;
            case R.id.clean_button:
                AlertDialog.Builder mTnitDialog = new AlertDialog.Builder(mContext);
                // Confirms deleting the checked rows; "取消" on the positive button only dismisses.
                mTnitDialog.setMessage("确定删除已勾选的课程？");
                mTnitDialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                    }
                });
                mTnitDialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int id) {
                        cleanButton.setSelected(false);
                        cleanButton.setEnabled(false);
                        cleanButton.setText("删除");
                        // Removes through the iterator because deleting from items while iterating
                        // it with for-each would throw ConcurrentModificationException. Each
                        // checked bean is also deleted through the manager.
                        Iterator<DownloadItem> itemIterator = items.iterator();
                        while (itemIterator.hasNext()) {
                            DownloadItem item = itemIterator.next();
                            if (item.getBean().isCheck()) {
                                DownloadManager.getInstance().deleteDownload(item.getBean().getCourseId(), true, new String[]{item.getBean().getVideoId()});
                                itemIterator.remove();
                            }
                        }
                        // Re-runs loadItems on the surviving beans to regroup them and refresh the
                        // header summary, with the same types and states as before.
                        List<MoreDownloadBean> remaining = new ArrayList<>();
                        for (DownloadItem item : items) {
                            remaining.add(item.getBean());
                        }
                        loadItems(remaining, fragmentType);
                        // Resets the selection state and leaves edit mode, matching what
                        // toggleBatchMode does on exit.
                        allChecked = false;
                        checkedCount = 0;
                        adapter.notifyDataSetChanged();
                        batchManageText.setText("批量管理");
                        adapter.setEditMode(false);
                        cleanAll.setVisibility(View.GONE);

                        checkAll.setSelected(false);
                        checkAllText.setText("全选");
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, id);
                    }
                });
                AlertDialog dialog = mTnitDialog.create();
                if (!dialog.isShowing()) {
                    dialog.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adapter row wrapper. getItemType returns 0 for unfinished downloads and 1 for finished ones,
     * as set by loadItems, and the multi-type adapter uses that value to pick a row layout.
     */
    public class DownloadItem implements MultiItemEntity {
        /**
         * The bean that the delete, check and open handlers read and update.
         */
        MoreDownloadBean bean;
        int itemType;

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public MoreDownloadBean getBean() {
            return bean;
        }

        public void setBean(MoreDownloadBean bean) {
            this.bean = bean;
        }

        @Override
        public int getItemType() {
            return this.itemType;
        }
    }


}

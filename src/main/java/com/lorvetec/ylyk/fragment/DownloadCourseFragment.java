/*
 * Lists the courses whose download state is 4, with a header row showing the count, a
 * storage-space line and a batch-delete bar. initData reads the download manager's list, fills
 * downloadList in reverse order, builds the adapter and registers its listener. A tap on a row
 * either opens the audio player with a playlist of same-type courses or, in edit mode, toggles
 * that row's check. Every change to downloadList is followed by notifyDataSetChanged and
 * updateCountText. EventBus messages keep the list in step with deletions made here or elsewhere;
 * the registration lasts from onCreate to onDestroy, which is longer than the bound views exist.
 */
package com.lorvetec.ylyk.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.adapter.DownloadCourseAdapter;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.DownloadExtraBean;
import com.lorvetec.ylyk.download.DownloadManager;
import com.lorvetec.ylyk.dao.MoreDownloadBean;
import com.lorvetec.ylyk.event.DownloadChangeEvent;
import com.lorvetec.ylyk.utils.StorageUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener only for the manage button in the header view, which ButterKnife
 * does not bind.
 */
@NBSInstrumented
public class DownloadCourseFragment extends YLBaseFragment implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.check_all)
    ImageView checkAll;
    @BindView(R.id.clean_button)
    TextView cleanButton;
    Unbinder unbinder;
    @BindView(R.id.check_all_text)
    TextView checkAllText;
    /**
     * Rows shown by the adapter; handed to it in initData and then changed in place, each change
     * followed by notifyDataSetChanged.
     */
    List<MoreDownloadBean> downloadList = new ArrayList<>();
    /**
     * Found in the inflated header view rather than bound, so unbind does not clear this field or
     * the next one.
     */
    TextView allDownloadText;
    TextView manageButton;
    @BindView(R.id.clean_all)
    AutoRelativeLayout cleanAll;
    @BindView(R.id.sd_size)
    TextView sdSize;
    @BindView(R.id.sd_re)
    AutoRelativeLayout sdRe;
    private DownloadManager downloadManager;
    private DownloadCourseAdapter adapter;
    /**
     * Edit-mode selection state; the tap handler, toggleSelectAll and toggleBatchMode all update
     * it.
     */
    private boolean allChecked;
    /**
     * Number of rows checked in edit mode; it drives the count shown on the delete button.
     */
    private int checkedCount = 0;

    public DownloadCourseFragment() {
        downloadManager = DownloadManager.getInstance();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        //调用inflate方法获取Fragment需要展示的View对象
        return inflater.inflate(R.layout.fragment_downloadcourse, container, false);

    }

    /**
     * The unbinder kept here is released in onDestroyView.
     */
    @Override
    public void initView() {
        //将view与Fragment绑定
        unbinder = ButterKnife.bind(this, rootView);

    }


    @Override
    public void initData() {
        // Fresh snapshot from the manager; only entries in state 4 are copied into downloadList
        // below.
        List<MoreDownloadBean> list = downloadManager.getDownloadList();
        downloadList.clear();
        // Checked for both values of the storage flag before the sizes are read.
        StorageUtils.checkStorage(context, true);
        StorageUtils.checkStorage(context, false);
        String sdAvailable = StorageUtils.getAvailableSize(context, true);
        String extSdAvailable = StorageUtils.getAvailableSize(context, false);
        String sdTotal = StorageUtils.getTotalSize(context, true);
        String extSdTotal = StorageUtils.getTotalSize(context, false);
        // The sizes arrive as strings; for example, totals of "32.0" and "16.5" sum to 48.5, which
        // is shown as total space.
        try {
            float sdAvailableF = Float.parseFloat(sdAvailable);
            float sdTotalF = Float.parseFloat(sdTotal);
            float extSdAvailableF = Float.parseFloat(extSdAvailable);
            float extSdTotalF = Float.parseFloat(extSdTotal);
            sdSize.setText("总空间" + (sdTotalF + extSdTotalF) + "G/剩余" + (sdAvailableF + extSdAvailableF) + "G");
        } catch (Exception e) {
            sdSize.setText("总空间" + extSdTotal + "G/剩余" + extSdAvailable + "G");
        }
        // walk the list backwards, keeping only beans in state 4
        for (int i = 0; i < list.size(); i++) {
            // Index example: with size 3, i = 0, 1, 2 reads elements 2, 1, 0, so downloadList
            // holds the matches in reverse order.
            MoreDownloadBean bean = list.get(list.size() - i - 1);
            if (bean.getState() == 4) {
                downloadList.add(bean);
            }
        }
        adapter = new DownloadCourseAdapter(R.layout.item_downloadcourse, downloadList);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The empty view replaces the rows when downloadList is empty; it is inflated without a
        // parent.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.download_course_empty, null);
        View topView = LayoutInflater.from(context).inflate(R.layout.download_course_empty_top, null);
        allDownloadText = (TextView) topView.findViewById(R.id.all_download);
        manageButton = (TextView) topView.findViewById(R.id.cleaning_setting);
        // Clicks go to onClick below, which switches batch mode.
        manageButton.setOnClickListener(this);
        // Must run after allDownloadText is assigned, because updateCountText writes to it.
        updateCountText();

        adapter.setHeaderView(topView);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);

        // Positions passed to the listener index the adapter data, not the header-offset adapter
        // positions.
        adapter.setListener(new DownloadCourseAdapter.OnCourseActionListener() {
            @Override
            public void onContentClick(int position) {
                if (adapter instanceof DownloadCourseAdapter) {
                    Gson gson = new Gson();
                List<MoreDownloadBean> list = adapter.getData();
                // Outside edit mode a tap opens the player; courses whose type is neither 1 nor 2
                // do nothing.
                if (!adapter.isEditMode()) {
                    int courseType = list.get(position).getCourseType();
                    AlbumCourseListBean.AlbumBean albumBean = new AlbumCourseListBean.AlbumBean();
                    albumBean.setType_id(courseType + "");
                    // The playlist holds only the courses of type 2, in list order, so the tapped
                    // position has to be mapped into that filtered list.
                    if (courseType == 2) {
                        Intent intent = new Intent(context, AudioPlayActivity.class);
                        AlbumCourseListBean bean = new AlbumCourseListBean();
                        List<AlbumCourseListBean.CourseListBean> courseListBeans = new ArrayList<>();
                        int count = 0;
                        // Example: types [1, 2, 2] and position 2; i = 1 raises count to 1, then
                        // at i = 2 click becomes 1, which is the tapped course's index in the
                        // playlist.
                        int click = position;

                        for (int i = 0; i < list.size(); i++) {
                            MoreDownloadBean downloadBean = list.get(i);
                            if (downloadBean.getCourseType() == 2) {
                                if (position == i) {
                                    click = count;
                                }
                                count++;
                                AlbumCourseListBean.CourseListBean courseListBean = new AlbumCourseListBean.CourseListBean();
                                courseListBean.setCourse_id(String.valueOf(downloadBean.getCourseId()));
                                String extraTem = downloadBean.getExtra();
                                // Each download's extra is JSON that Gson maps to
                                // DownloadExtraBean; the course name is read from it.
                                DownloadExtraBean downloadExtra = NBSGsonInstrumentation.fromJson(gson, extraTem, DownloadExtraBean.class);
                                courseListBean.setName(downloadExtra.getName());
                                courseListBeans.add(courseListBean);
                            }
                        }
                        bean.setCourse_list(courseListBeans);
                        bean.setAlbum(albumBean);
                        // The player receives the filtered playlist and the index to start from.
                        intent.putExtra("courseDetailsBean", bean);
                        intent.putExtra("position", click);
                        context.startActivity(intent);

                    } else if (courseType == 1) {
                        Intent intent = new Intent(context, AudioPlayActivity.class);
                        AlbumCourseListBean bean = new AlbumCourseListBean();
                        List<AlbumCourseListBean.CourseListBean> courseListBeans = new ArrayList<>();
                        int count = 0;
                        int click = position;

                        for (int i = 0; i < list.size(); i++) {
                            MoreDownloadBean downloadBean = list.get(i);
                            if (downloadBean.getCourseType() == 1) {
                                if (position == i) {
                                    click = count;
                                }
                                count++;
                                AlbumCourseListBean.CourseListBean courseListBean = new AlbumCourseListBean.CourseListBean();
                                courseListBean.setCourse_id(String.valueOf(downloadBean.getCourseId()));
                                String extraTem = downloadBean.getExtra();
                                DownloadExtraBean downloadExtra = NBSGsonInstrumentation.fromJson(gson, extraTem, DownloadExtraBean.class);
                                courseListBean.setName(downloadExtra.getName());
                                courseListBeans.add(courseListBean);

                            }
                        }
                        bean.setCourse_list(courseListBeans);
                        bean.setAlbum(albumBean);
                        intent.putExtra("courseDetailsBean", bean);
                        intent.putExtra("position", click);
                        context.startActivity(intent);

                    }
                } else {
                    // In edit mode a tap toggles the bean's check and adjusts checkedCount by one.
                    MoreDownloadBean bean = list.get(position);
                    boolean isSelected = bean.isCheck();
                    if (!isSelected) {
                        checkedCount++;
                        bean.setCheck(true);
                        // Reaching the full list size switches to the select-all state, for
                        // example checking the third of three rows.
                        if (checkedCount == list.size()) {
                            allChecked = true;
                            checkAll.setSelected(true);
                            checkAllText.setText("取消全选");
                        }

                    } else {
                        bean.setCheck(false);
                        checkedCount--;
                        // Unchecking any row clears the select-all state unconditionally.
                        allChecked = false;
                        checkAll.setSelected(false);
                        checkAllText.setText("全选");

                    }
                    updateDeleteButton(checkedCount);
                    // Adapter positions include the header rows, so with one header, data position
                    // 0 is adapter position 1. Only the visible checkbox is updated; null means
                    // the row has no view right now.
                    ImageView cInner = (ImageView) adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.checkbox);
                    if (cInner != null) {
                        cInner.setSelected(!isSelected);
                    }
                }
                }
            }

            // Deletes a single course at once, with no confirmation, both through the manager and
            // from the list.
            @Override
            public void onActionClick(int position) {
                List<MoreDownloadBean> list = adapter.getData();
                MoreDownloadBean bean = list.get(position);
                int courseId = bean.getCourseId();
                downloadManager.delete(courseId, true);
                list.remove(position);
                adapter.notifyDataSetChanged();
                updateCountText();
                // This fragment is subscribed too, so the string also makes it rebuild
                // downloadList from the manager.
                EventBus.getDefault().post("刷新下载数据-Course");
            }
        });
        // The delete button starts disabled because nothing is checked yet.
        cleanButton.setSelected(false);
        cleanButton.setEnabled(false);
        cleanButton.setText("删除");

    }

    /**
     * Shows the storage row only when something is downloaded and refreshes the count in the
     * header.
     */
    private void updateCountText() {
        // sdRe is null once unbind has run, and events can still arrive after that, so this guards
        // against touching cleared views.
        if (sdRe == null) {
            return;
        }
        if (downloadList.size() > 0) {
            sdRe.setVisibility(View.VISIBLE);
        } else {
            sdRe.setVisibility(View.GONE);
        }
        allDownloadText.setText("共下载" + downloadList.size() + "课");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the EventBus registration stays active until onDestroy.
        unbinder.unbind();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here rather than with the view, so onMessageEvent can run while no views are
        // bound.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Added items are put at the front; removal uses removeAll,
     * which drops every element equal to an item in the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadChangeEvent event) {
        if (event.isAdd()) {
            downloadList.addAll(0, event.getList());
            adapter.notifyDataSetChanged();
        } else {
            downloadList.removeAll(event.getList());
            adapter.notifyDataSetChanged();
        }
        updateCountText();
    }

    /**
     * Both refresh messages rebuild downloadList the same way as initData, in reverse order,
     * keeping state 4 only. Any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        if (message.equals("刷新下载数据-Album")) {
            downloadList.clear();
            List<MoreDownloadBean> list = downloadManager.getDownloadList();
            for (int i = 0; i < list.size(); i++) {
                MoreDownloadBean bean = list.get(list.size() - i - 1);
                if (bean.getState() == 4) {
                    downloadList.add(bean);
                }
            }
            adapter.notifyDataSetChanged();
            updateCountText();
        } else if (message.equals("刷新下载数据-Course")) {
            downloadList.clear();
            List<MoreDownloadBean> list = downloadManager.getDownloadList();
            for (int i = 0; i < list.size(); i++) {
                MoreDownloadBean bean = list.get(list.size() - i - 1);
                if (bean.getState() == 4) {
                    downloadList.add(bean);
                }
            }
            adapter.notifyDataSetChanged();
            updateCountText();
        }
    }

    @OnClick({R.id.check_all, R.id.clean_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.check_all:

                toggleSelectAll();
                break;
            case R.id.clean_button:
                // The positive button, labelled 取消, only dismisses the dialog; the negative
                // button, labelled 确定, carries out the deletion.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage("确定删除已勾选的课程？");
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        cleanButton.setSelected(false);
                        cleanButton.setEnabled(false);
                        cleanButton.setText("删除");
                        // Checked beans are deleted through the manager and collected here;
                        // downloadList is left unchanged so the iteration stays valid.
                        Iterator<MoreDownloadBean> iterator = downloadList.iterator();
                        List<MoreDownloadBean> removeItem = new ArrayList<>();
                        while (iterator.hasNext()) {
                            MoreDownloadBean bean = iterator.next();
                            if (bean.isCheck()) {
                                DownloadManager.getInstance().delete(bean.getCourseId(), true);
                                removeItem.add(bean);
                            }

                        }
                        // The rows are removed when this event reaches
                        // onMessageEvent(DownloadChangeEvent), which this fragment also subscribes
                        // to.
                        DownloadChangeEvent downloadChangeEvent = new DownloadChangeEvent();
                        downloadChangeEvent.setAdd(false);
                        downloadChangeEvent.setList(removeItem);
                        EventBus.getDefault().post(downloadChangeEvent);
                        // After deleting, the screen leaves edit mode and resets the select-all
                        // controls.
                        manageButton.setText("批量管理");
                        adapter.setEditMode(false);
                        cleanAll.setVisibility(View.GONE);
                        checkAll.setSelected(false);
                        checkAllText.setText("全选");
                        allChecked = false;
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                });
                AlertDialog dialog = builder.create();
                if (!dialog.isShowing()) {
                    dialog.show();
                }

                break;
        }
    }


    /**
     * The mode is decided by the manage button's current label. Both directions first clear every
     * check and the select-all state, and checkedCount and allChecked are reset at the end.
     */
    private void toggleBatchMode() {
        String text = manageButton.getText().toString();
        checkAll.setSelected(false);
        checkAllText.setText("全选");
        for (MoreDownloadBean t : downloadList) {
            t.setCheck(false);
        }
        // Entering edit mode leaves the delete button disabled until a row is checked.
        if ("批量管理".equals(text)) {
            manageButton.setText("取消");
            adapter.setEditMode(true);
            cleanAll.setVisibility(View.VISIBLE);
            cleanButton.setSelected(false);
            cleanButton.setEnabled(false);
            cleanButton.setText("删除");
        } else {
            manageButton.setText("批量管理");
            adapter.setEditMode(false);
            cleanAll.setVisibility(View.GONE);
            cleanButton.setSelected(true);
            cleanButton.setEnabled(true);
            cleanButton.setText("删除(" + downloadList.size() + ")");
        }
        checkedCount = 0;
        allChecked = false;
    }

    /**
     * The parameter shadows the field. A count of 3 gives the label 删除(3) and enables the button;
     * 0 disables it and shows the plain label.
     */
    private void updateDeleteButton(int checkedCount) {
        if (checkedCount != 0) {
            cleanButton.setEnabled(true);
            cleanButton.setSelected(true);
            cleanButton.setText("删除(" + checkedCount + ")");
        } else {
            cleanButton.setEnabled(false);
            cleanButton.setSelected(false);

            cleanButton.setText("删除");
        }

    }

    private void toggleSelectAll() {
        // The adapter is null until initData has run.
        if (adapter == null) {
            return;
        }
        // Sets every row's check to the opposite of the current select-all state, then sets
        // checkedCount to match.
        if (!allChecked) {
            for (int i = 0, j = adapter.getData().size(); i < j; i++) {
                ((MoreDownloadBean) adapter.getData().get(i)).setCheck(true);
            }
            checkedCount = adapter.getData().size();
            cleanButton.setSelected(true);
            cleanButton.setEnabled(true);
            checkAll.setSelected(true);
            checkAllText.setText("取消全选");
            allChecked = true;
        } else {
            for (int i = 0, j = adapter.getData().size(); i < j; i++) {
                ((MoreDownloadBean) adapter.getData().get(i)).setCheck(false);
            }
            checkedCount = 0;
            cleanButton.setSelected(false);
            cleanButton.setEnabled(false);
            checkAll.setSelected(false);
            checkAllText.setText("全选");
            allChecked = false;
        }
        // Rewrites the button label with the new count, and a full refresh redraws every checkbox.
        updateDeleteButton(checkedCount);
        adapter.notifyDataSetChanged();

    }

    /**
     * Only the header's manage button is handled. The instrumentation calls before and after the
     * switch bracket the handling.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.cleaning_setting:
                toggleBatchMode();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }
}

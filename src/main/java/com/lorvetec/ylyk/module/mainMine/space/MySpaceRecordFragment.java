/*
 * Shows the user's voice recordings as a paged, pull-to-refresh list of groups, plays or stops a
 * recording when it is tapped, and deletes or shares a recording through a popup menu. Requests go
 * through the presenter taken from the host MySpaceActivity, and results come back later as
 * EventBus messages filtered by code. Each search sets pageNum first, because the list handler
 * reads it to decide whether to replace or append rows. playingRecordId and recordIdToDelete carry
 * a user action's state over to the event that answers it, and initData relies on the presenter
 * fetched in initView.
 */
package com.lorvetec.ylyk.module.mainMine.space;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baijiayun.liveshow.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lorvetec.ylyk.beans.BaseResponseBean;
import com.lorvetec.ylyk.beans.DeleteRecordId;
import com.lorvetec.ylyk.beans.InteractionRecordBean;
import com.lorvetec.ylyk.beans.MediaConfigBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.ReadShareBean;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.RecycleViewDivider;
import com.lorvetec.ylyk.widget.dialog.PopRecordItem;
import com.lorvetec.ylyk.widget.dialog.PopShare;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import razerdp.basepopup.BasePopupWindow;

public class MySpaceRecordFragment extends BaseFragment {


    @BindView(R.id.iv_emptyIcon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_emptyHint)
    TextView tvEmptyHint;
    @BindView(R.id.rl_emptyContent)
    RelativeLayout rlEmptyContent;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MySpaceRecordAdapter adapter;
    private SpaceApi presenter;
    /**
     * Page of the last search request; when the result arrives, 1 or less replaces the rows and
     * anything higher appends to them.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private boolean hasMore = false;
    /**
     * Id sent in the last delete request, or -1 before any; eventDeleteRecord removes rows with
     * this id once the matching event arrives.
     */
    private int recordIdToDelete = -1;
    /**
     * Id of the recording started from this list, or -1 when none; a new first page flags the
     * matching row as playing again.
     */
    private int playingRecordId = -1;
    /**
     * Lowered by one on each successful delete event.
     */
    private int totalRecordCount = 0;
    /**
     * Term sent with every search; refreshed from the activity on each list event, and whether it
     * is empty decides which empty state appears.
     */
    private String searchContent = "";
    /**
     * Handed to the adapter at creation and changed in place, each change followed by
     * notifyDataSetChanged.
     */
    private List<InteractionRecordBean.DataBean.ListBean> records = new ArrayList<>();

    public static MySpaceRecordFragment newInstance() {
        MySpaceRecordFragment fragment = new MySpaceRecordFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Finishes the refresh animation 100 ms later through a new Handler; any exception thrown by
     * the refresh layout is printed and dropped.
     */
    private void postFinishRefresh(boolean success) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshLayout.finishRefresh(success);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    /**
     * Routes group taps to the audio player, recording taps to onRecordAction, pull-down to
     * loadFirstPage and pull-up to loadNextPage; adapter and refreshLayout must already exist, so
     * initView calls this last.
     */
    private void bindListeners() {
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        adapter.setRecordClickListener((i, recordsBean, position) -> onRecordAction(i, recordsBean, position));
        refreshLayout.setOnRefreshListener(refreshLayout -> loadFirstPage(refreshLayout));
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadNextPage(refreshLayout));
    }

    /**
     * Sharing builds share data from the recording's URL plus the titles and image of its group,
     * and opens the share popup only from the menu's dismiss listener, so it appears after the
     * menu closes. Deleting stores the id for eventDeleteRecord before sending the request.
     */
    private void onRecordMenuClick(int action, InteractionRecordBean.DataBean.ListBean.RecordsBean recordsBean, int position, PopRecordItem recordPopWindow) {
        // 259: share the record, anything else deletes it
        if (action == 259) {
            ReadShareBean.DataBean dataBean = new ReadShareBean.DataBean();
            dataBean.setShareUrl(recordsBean.getShareUrl());
            // position indexes groups in the outer adapter, not recordings within a group.
            InteractionRecordBean.DataBean.ListBean listBean = adapter.getData().get(position);
            if (listBean != null) {
                dataBean.setMainTitle(listBean.getMainTitle());
                dataBean.setSubTitle(listBean.getSubTitle());
                dataBean.setShareImageUrl(listBean.getShareImageUrl());
            }
            recordPopWindow.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PopShare mPopShare = new PopShare(requireContext(), "", getString(2131822053), " ");

                    mPopShare.setShareData(dataBean, recordsBean.getRecordUrl());
                    mPopShare.showPopupWindow();
                }
            });

        } else {
            DeleteRecordId deleteRecordId = new DeleteRecordId();
            // The request body takes an array of ids; here it holds just this one.
            int[] ints = {recordsBean.getRecordId()};
            deleteRecordId.recordId = ints;
            recordIdToDelete = recordsBean.getRecordId();
            presenter.deleteRecord(deleteRecordId);
        }

    }

    /**
     * Opens the audio player for the tapped group's course, passing its course and album goods
     * ids, its course name and a fixed source label.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        InteractionRecordBean.DataBean.ListBean listBean = adapter.getData().get(position);
        AudioPlayActivity.open(context, listBean.getCourseGoodsId(), listBean.getAlbumGoodsId(), listBean.getCourseName(), "我的空间录音");

    }

    /**
     * Forwards the chosen menu action with the record and group position captured when the menu
     * was opened.
     */
    private void onPopItemAction(InteractionRecordBean.DataBean.ListBean.RecordsBean recordsBean, int position, PopRecordItem recordPopWindow, int i, InteractionRecordBean.DataBean.ListBean.RecordsBean recordsBean1, int position1) {
        onRecordMenuClick(i, recordsBean, position, recordPopWindow);
    }

    /**
     * A recording flagged to play first stops the timers of any current playback, then plays its
     * URL and is remembered in playingRecordId; an unflagged one makes the player skip forward and
     * resets playingRecordId to -1.
     */
    private void onRecordAction(int i, InteractionRecordBean.DataBean.ListBean.RecordsBean recordsBean, int position) {
        // 258: open the record's menu, otherwise toggle playback
        if (i == 258) {
            PopRecordItem recordPopWindow = new PopRecordItem(requireContext());

            recordPopWindow.showPopupWindow();
            recordPopWindow.setListener((action, recordsBean1, position1) -> onPopItemAction(recordsBean, position, recordPopWindow, action, recordsBean1, position1));
        } else {
            if (recordsBean.isNeedPlay()) {
                MediaPlayManager mManager = MediaPlayManager.INSTANCE;
                if (mManager.isPlaying()) {
                    mManager.stopTimers();
                }
                MediaConfigBean configBean = new MediaConfigBean();
                configBean.setUrl(recordsBean.getRecordUrl());
                mManager.playTypeSeven(configBean);
                playingRecordId = recordsBean.getRecordId();

            } else {

                MediaPlayManager.INSTANCE.onSkipForward();
                playingRecordId = -1;
            }
        }
    }

    /**
     * When checkNetworkAndFinish returns false nothing is requested; otherwise pageNum goes back
     * to 1 so the result replaces the rows.
     */
    private void loadFirstPage(RefreshLayout refreshLayout1) {
        if (!checkNetworkAndFinish(refreshLayout1, true)) {
            return;
        }
        pageNum = 1;
        presenter.search(searchContent, 1, true, "oral");
    }

    /**
     * pageNum is pre-incremented so the request and the later list event agree: after page 1 the
     * request asks for page 2 and the event appends.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        if (!checkNetworkAndFinish(refreshLayout, false)) {
            return;
        }

        // Closes any running refresh before the next page is requested.
        refreshLayout.finishRefresh(false);
        presenter.search(searchContent, ++pageNum, true, "oral");
    }

    /**
     * Replaces all rows with a new first page; while a recording from this list plays, its row in
     * the new data is flagged so it is drawn as playing.
     */
    private void setFirstPageRecords(List<InteractionRecordBean.DataBean.ListBean> records) {
        if (playingRecordId != -1) {
            for (InteractionRecordBean.DataBean.ListBean record : records) {
                for (InteractionRecordBean.DataBean.ListBean.RecordsBean recordsBean : record.getRecords()) {
                    if (recordsBean.getRecordId() == playingRecordId) {
                        recordsBean.setNeedPlay(true);
                    }
                }
            }
        }

        this.records.clear();

        this.records.addAll(records);
        adapter.notifyDataSetChanged();
        refreshLayout.setEnableAutoLoadMore(true);
    }

    /**
     * A later page with fewer than 20 groups counts as the last: 12 groups marks no more data,
     * schedules the refresh to finish and turns off over-scroll drag, while exactly 20 just ends
     * this load.
     */
    private void appendRecords(List<InteractionRecordBean.DataBean.ListBean> records) {
        this.records.addAll(records);
        adapter.notifyDataSetChanged();

        if (records.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            postFinishRefresh(false);
            refreshLayout.setEnableOverScrollDrag(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Sets the page the next list event is compared against.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    /**
     * Only event code 73760 is acted on. Every group is walked and each recording whose id equals
     * recordIdToDelete is removed, with playback skipped first if its URL is the one playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventDeleteRecord(MessageEvent<BaseResponseBean> event) {
        if (event.getCode() == 73760) {
            ToastUtils2.showToast(getContext(), "删除录音成功");
            totalRecordCount--;
            for (int i = 0; i < adapter.getData().size(); i++) {
                InteractionRecordBean.DataBean.ListBean listBean = adapter.getData().get(i);
                if (listBean.getRecords() == null) continue;
                for (int j = 0; j < listBean.getRecords().size(); j++) {
                    InteractionRecordBean.DataBean.ListBean.RecordsBean recordsBean = listBean.getRecords().get(j);
                    if (recordIdToDelete == recordsBean.getRecordId()) {

                        MediaPlayManager mManager = MediaPlayManager.INSTANCE;
                        if (mManager.isPlaying() && TextUtils.equals(mManager.getCurrentConfig().getUrl(), recordsBean.getRecordUrl())) {
                            mManager.onSkipForward();
                        }

                        listBean.getRecords().remove(recordsBean);
                        // Steps back so the element that shifted into slot j is checked too:
                        // removing index 2 of 4 moves the old index 3 into 2.
                        j--;
                    }
                    // If this recording's URL is the one playing, its current time is set from the
                    // adapter's saved progress text.
                    MediaPlayManager mManager = MediaPlayManager.INSTANCE;
                    if (mManager.isPlaying() && TextUtils.equals(mManager.getCurrentConfig().getUrl(), recordsBean.getRecordUrl())) {
                        recordsBean.setRecordCurrentTime(adapter.getSelectedKey());
                    }
                }

                // A group left with no recordings is removed, and i-- keeps the group after it
                // from being skipped.
                if (listBean.getRecords().size() == 0) {
                    adapter.getData().remove(listBean);
                    i--;
                }
            }
            adapter.notifyDataSetChanged();

            // Once every group is gone, page 1 is requested again so the list event chooses the
            // right empty state.
            if (adapter.getData().size() == 0) {
                pageNum = 1;
                presenter.search(searchContent, 1, true, "oral");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRecordList(MessageEvent<InteractionRecordBean> event) {
        if (event == null) {
            return;
        }

        if (event.getCode() == 73762) {
            if (event.getMessage() == null) return;
            // The message is cast to a list of groups without a type check.
            List<InteractionRecordBean.DataBean.ListBean> records = (List<InteractionRecordBean.DataBean.ListBean>) event.getMessage();
            searchContent = ((MySpaceActivity) getActivity()).getSearchContent();
            refreshLayout.finishRefresh();

            if (records.size() > 0) {


                rlEmptyContent.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);


                if (pageNum <= 1) {
                    setFirstPageRecords(records);
                    // A first page under 20 groups is taken as everything there is, so refresh and
                    // load-more are both turned off; 20 or more turns both on.
                    if (this.records.size() < 20) {
                        refreshLayout.setEnableRefresh(false);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableRefresh(true);
                        refreshLayout.setEnableLoadMore(true);
                    }
                } else {
                    appendRecords(records);
                }

            } else if (records.size() == 0) {
                // A later page that comes back empty ends paging and keeps the rows shown.
                if (pageNum > 1) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }

                // An empty first page with no search term empties the list and returns early.
                // The "nothing found" panel below is shown only for an empty search.
                if ("".equals(searchContent)) {

                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);
                    rlEmptyContent.setVisibility(View.GONE);
                    recyclerview.setVisibility(View.VISIBLE);
                    this.records.clear();
                    adapter.setEmptyView(2131558732);
                    adapter.notifyDataSetChanged();
                    return;
                }

                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);

                rlEmptyContent.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
                ivEmptyIcon.setImageResource(2131624057);
                tvEmptyHint.setText("没有找到相关搜索内容\n换个搜索词试试吧~");


            } else {
                refreshLayout.setNoMoreData(false);
                refreshLayout.setEnableAutoLoadMore(false);
            }


        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefreshRecord(String str) {
        if (str.equals("refresh_after_record")) {
            pageNum = 1;
            presenter.search(searchContent,1,true,"oral");
        }
    }


    @Override
    protected void initView() {
        // The presenter belongs to the host activity; requireActivity throws if the fragment is
        // not attached.
        presenter = ((MySpaceActivity) requireActivity()).getPresenter();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishLoadMore(false);

        adapter = new MySpaceRecordAdapter(2131558924, records);

        // Horizontal divider 0.5 dp thick, converted to pixels for this screen.
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(requireContext(), 0.5f), ContextCompat.getColor(requireContext(), 2131099947));
        recyclerview.addItemDecoration(divider);
        recyclerview.setLayoutManager(new LinearLayoutManager(requireContext()) {
            @Override
            public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
                return false;
            }
        });
        recyclerview.setAdapter(adapter);
        bindListeners();


    }

    @Override
    protected void initData() {
        // Loads page 1 with the current term, which starts empty.
        presenter.search(searchContent,1,true,"oral");

    }

    @Override
    protected int getLayoutId() {
        return 2131558777;
    }


    /**
     * Leaving the screen stops playback through onSkipForward and clears playingRecordId, so the
     * next first page flags no row as playing.
     */
    @Override
    public void onPause() {
        super.onPause();
        MediaPlayManager mManager = MediaPlayManager.INSTANCE;
        mManager.onSkipForward();
        playingRecordId = -1;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}

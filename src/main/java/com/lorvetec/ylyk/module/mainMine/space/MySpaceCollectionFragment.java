/*
 * Shows the paged list of collected courses and lets the user delete entries by swiping. initView
 * takes the SpaceApi presenter from the host MySpaceActivity, so it must run before initData asks
 * for page 1. Search results and delete outcomes come back as MessageEvents on the main thread in
 * eventBusDo, which replaces or appends rows, switches between empty states and tunes the
 * SmartRefreshLayout. The pull-to-refresh and load-more listeners move pageIndex and start new
 * searches. A page is taken to hold 20 rows, and a shorter page is treated as the last.
 */
package com.lorvetec.ylyk.module.mainMine.space;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baijiayun.liveshow.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.desk.DeskSpaceCollectBean;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySpaceCollectionFragment extends BaseFragment {

    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;
    @BindView(R.id.rv_space_collection)
    RecyclerView rvSpaceCollection;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MySpaceCollectionAdapter adapter;
    private List<DeskSpaceCollectBean> collectionList = new ArrayList<>();  // 数据列表

    private int pageIndex = 1;
    private String searchContent = ""; // 搜索内容
    private int selectedPosition = 0;  // 选中的收藏内容

    private SpaceApi presenter;    // 业务

    // 刷新控件的提示文字
    static {
        // These are static fields of the refresh library classes, so setting them changes the
        // texts of every ClassicsHeader and ClassicsFooter in the process once this class is
        // loaded.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即加载";
        ClassicsHeader.REFRESH_HEADER_FINISH = "";
        ClassicsHeader.REFRESH_HEADER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_PULLING = "上滑查看更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新...";
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载中…";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已经到底了";
    }

    public static MySpaceCollectionFragment newInstance(String fromPage) {
        Bundle args = new Bundle();
        MySpaceCollectionFragment fragment = new MySpaceCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Closes the refresh header 100 ms later on the looper of the calling thread. If unbind has
     * already set refreshLayout to null, the resulting exception is caught and printed.
     */
    private void finishRefreshLater(final boolean success) {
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

    private void setupAdapter() {
        // The adapter shares collectionList by reference, so the screen changes only when that
        // list is mutated and a notify call follows.
        adapter = new MySpaceCollectionAdapter(R.layout.adapter_my_space_collection, collectionList);

        rvSpaceCollection.setAdapter(adapter);

        adapter.addChildClickViewIds(R.id.tv_delete);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapters, @NonNull View view, int position) {
                if (view.getId() == R.id.tv_delete) {
                    ((SwipeMenuLayout) adapter.getViewByPosition(position, R.id.swipe_menu_layout)).smoothClose();
                    // 删除点击事件
                    selectedPosition = position;
                    // The row stays in the list until the delete success event arrives;
                    // selectedPosition records which row that event removes.
                    presenter.deleteCollect(collectionList.get(position).getCourseId());
                }
            }
        });
    }

    private void replaceCollections(List<DeskSpaceCollectBean> collectList) {
        // Clearing and refilling keeps the same list instance the adapter holds, where assigning a
        // new list would leave the adapter showing stale data. Auto load-more is switched back on
        // because the failure and empty-page paths switch it off.
        collectionList.clear();
        collectionList.addAll(collectList);
        adapter.notifyDataSetChanged();

        // 设置给刷新控件
        refreshLayout.setEnableAutoLoadMore(true);
    }

    private void appendCollections(List<DeskSpaceCollectBean> collectList) {
        collectionList.addAll(collectList);
        adapter.notifyDataSetChanged();

        // 设置给刷新控件
        if (collectList.size() < 20) {   // 滑动到底部
            refreshLayout.finishLoadMoreWithNoMoreData();
            finishRefreshLater(false);
            refreshLayout.setEnableOverScrollDrag(false);
        } else {
            refreshLayout.finishLoadMore();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_space_collection;
    }

    @Override
    protected void initView() {

        // The fragment must be hosted by MySpaceActivity, or this cast throws; the presenter is
        // shared with that activity.
        presenter = ((MySpaceActivity) getActivity()).getPresenter();

        rvSpaceCollection.setLayoutManager(new LinearLayoutManager(getActivity()));

        // 设置刷新功能
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishLoadMore(false);
        finishRefreshLater(false);
        refreshLayout.setEnableOverScrollDrag(false);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

                if (!checkNetworkAndFinish(refreshlayout, true)) {
                    return;
                }

                // 下拉刷新
                finishRefreshLater(false);

                // Resetting to 1 makes the next result take the first-page branch, which replaces
                // the list instead of appending to it.
                pageIndex = 1;
                presenter.search(searchContent, pageIndex, true, "collect");
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                if (!checkNetworkAndFinish(refreshlayout, false)) {
                    return;
                }

                // 上拉加载
                pageIndex++;
                presenter.search(searchContent, pageIndex, true, "collect");
            }
        });

        setupAdapter();
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Override
    protected void initData() {

        // pageIndex already starts at 1, so this first result replaces the empty list.
        presenter.search(searchContent, 1, true, "collect");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        switch (event.getCode()) {
            case 73745:   // 获取互动列表成功
                if (event.getCode() == 73745) {

                    if (event.getMessage() == null) return;

                    // The message is expected to be a List of DeskSpaceCollectBean; a null message
                    // returns early at the check above.
                    List<DeskSpaceCollectBean> list = (List<DeskSpaceCollectBean>) event.getMessage();

                    // The query is read from the host on each result, so later refreshes, loads
                    // and the empty-state choice use the text the activity currently holds.
                    searchContent = ((MySpaceActivity) getActivity()).getSearchContent();  // 获得搜索内容

                    if (list.size() > 0) {

                        if (pageIndex <= 1) {   // 第一页
                            rlEmptyContent.setVisibility(View.GONE);
                            rvSpaceCollection.setVisibility(View.VISIBLE);

                            replaceCollections(list);   // 替换收藏列表

                            // A first page of 12 rows turns off both gestures, since no second
                            // page is expected; 20 rows leaves them on.
                            if (collectionList.size() < 20) {
                                refreshLayout.setEnableRefresh(false);
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableRefresh(true);
                                refreshLayout.setEnableLoadMore(true);
                            }
                        } else {   // 更多数据
                            appendCollections(list);   // 向收藏列表追加数据
                        }
                    } else {    // 无记录
                        // An empty first page, or an empty page with nothing loaded, switches to
                        // an empty state. Otherwise the existing rows stay and only the pending
                        // load finishes.
                        if (collectionList.size() == 0 || pageIndex <= 1) {   // 列表为空或第一页为空

                            refreshLayout.setEnableRefresh(false);
                            refreshLayout.setEnableLoadMore(false);

                            // Non-empty search text shows the search-miss icon and hint. Empty
                            // search text keeps the recycler visible, clears the rows and lets the
                            // adapter show its own empty layout.
                            if (!"".equals(searchContent)) { // 搜索为空
                                rvSpaceCollection.setVisibility(View.GONE);
                                rlEmptyContent.setVisibility(View.VISIBLE);
                                ivEmptyIcon.setImageResource(2131624057);
                                tvEmptyHint.setText("没有找到相关搜索内容\n换个搜索词试试吧~");
                            } else { // 个人收藏为空
                                rlEmptyContent.setVisibility(View.GONE);
                                rvSpaceCollection.setVisibility(View.VISIBLE);
                                collectionList.clear();
                                adapter.setEmptyView(R.layout.adapter_empty_view);
                                adapter.notifyDataSetChanged();
                            }

                        } else {   // 还存在列表，则只通知无记录
                            // Rows are already loaded, so only the pending load ends, with the
                            // no-more-data footer and auto load-more off.
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.setEnableAutoLoadMore(false);
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }

                break;
            case 73746:    // 获取互动列表失败
                ToastUtils2.showToast(getActivity(), (String) event.getMessage());

                // A first-page failure keeps pageIndex at 1. A later failure ends the load as
                // failed and steps the page back; for example, page 3 failing leaves 2, so the
                // next load-more asks for page 3 again.
                if (1 == pageIndex) {  // 第一页
                    refreshLayout.setEnableAutoLoadMore(false);   // 刷新失败
                } else {
                    refreshLayout.setNoMoreData(false);   // 加载失败
                    refreshLayout.finishLoadMore(false);
                    pageIndex--;
                }

                break;

            case 73749:   // 删除收藏成功

                ToastUtils2.showToast(getActivity(), (String) event.getMessage());  // 删除成功

                // Removes the row at the position recorded when delete was tapped.
                collectionList.remove(selectedPosition);

                // When the last row is gone, page 1 is fetched again so the empty-state branch
                // decides the view; otherwise only the removed row is animated out.
                if (collectionList.size() <= 0) {  // 如果没有数据，则刷新数据
                    finishRefreshLater(false);

                    pageIndex = 1;
                    presenter.search(searchContent, pageIndex, true, "collect");
                } else {
                    adapter.notifyItemRemoved(selectedPosition);
                }

                break;
            case 73750:     // 删除收藏失败
                // The list is left unchanged, though the swipe menu was already closed when delete
                // was tapped.
                ToastUtils2.showToast(getActivity(), (String) event.getMessage());
                break;
        }
    }
}

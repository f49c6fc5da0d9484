/*
 * Shows a paged, pull-to-refresh list of interaction items and lets the user delete one after a
 * confirm dialog. Requests go through the presenter taken from the hosting MySpaceActivity, and
 * results, delete outcomes and errors come back as MessageEvents handled on the main thread.
 * interactionList is the adapter's backing list, so every replace, append or remove changes it in
 * place and then notifies the adapter. pageIndex is the page in flight: load-more raises it before
 * requesting, refresh resets it to 1, and a failure event on a later page lowers it again. Search
 * results are applied 300 ms after their event, replacing the list on page 1 and appending
 * otherwise.
 */
package com.lorvetec.ylyk.module.mainMine.space;

import android.graphics.Color;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.desk.DeskSpaceInteractionBean;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.module.mainDesk.holder.DeskSpaceInteractionAdapter;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.RecycleViewDivider;
import com.lorvetec.ylyk.widget.dialog.AlbumRemoveDeskDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MySpaceInteractionFragment extends BaseFragment {
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;
    @BindView(R.id.rv_space_interaction)
    RecyclerView rvSpaceInteraction;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private SpaceApi presenter;

    /**
     * The adapter is built over this same instance, so it is only ever cleared, filled or trimmed
     * in place, never reassigned.
     */
    private List<DeskSpaceInteractionBean> interactionList = new ArrayList<>();
    private DeskSpaceInteractionAdapter adapter;
    /**
     * One-based page number sent with every search; handleSearchResult replaces the list while it
     * is 1 or less and appends when it is higher.
     */
    private int pageIndex = 1;
    /**
     * The empty string means no search term, and it decides which empty state handleSearchResult
     * shows; each result copies the current term back from the activity.
     */
    private String searchContent = "";
    /**
     * Recorded when a delete is confirmed, so the later success event can remove the same row.
     */
    private int clickedPosition = 0;
    private AlbumRemoveDeskDialog removeDeskDialog;

    // Texts shown by the refresh header and footer
    static {
        // These are static fields of the refresh library, so the texts set here apply to every
        // ClassicsHeader and ClassicsFooter once this class is loaded.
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

    public static MySpaceInteractionFragment newInstance(String content) {

        Bundle args = new Bundle();
        MySpaceInteractionFragment fragment = new MySpaceInteractionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a vertical list with a 0.5 dp divider over interactionList and routes taps on each
     * row's delete icon to a confirm dialog.
     */
    private void setupList() {
        rvSpaceInteraction.setLayoutManager(new LinearLayoutManager(context));
        rvSpaceInteraction.addItemDecoration(
                new RecycleViewDivider(context, 0, DensityUtils.dip2px(context, 0.5f), Color.parseColor(
                        "#EEEEEE")));
        adapter = new DeskSpaceInteractionAdapter(context,
                R.layout.desk_space_interaction_item, interactionList, true);
        rvSpaceInteraction.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.image_delete);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.image_delete) {
                    // While a dialog from an earlier tap is still added, a second tap, for example
                    // a double tap, opens nothing.
                    if (null != removeDeskDialog && removeDeskDialog.isAdded()) return;
                    removeDeskDialog = new AlbumRemoveDeskDialog("确认删除此条互动内容？");
                    // The dialog's click handler captures the position of the row that was tapped.
                    removeDeskDialog.setClickListener(v -> deleteItem(position, v));
                    removeDeskDialog.show(getFragmentManager(), "mAlbumRemoveDeskDialog");
                }
            }

            private void deleteItem(int position, View view) {
                // The bounds check skips the request if the list has shrunk below the captured
                // position since the dialog opened.
                if (position < interactionList.size()) {
                    clickedPosition = position;
                    presenter.deleteNote(interactionList.get(position).getCommentId());
                }

            }
        });
    }

    //延时结束下拉刷新
    private void finishRefreshDelayed(boolean isSuccess) {
        // Finishing is posted 100 ms later on a new Handler, and any exception thrown by
        // finishRefresh is caught and printed instead of propagating.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshLayout.finishRefresh(isSuccess);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 100L);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_space_interaction;
    }


    @Override
    protected void initView() {
        // The presenter comes from the host, so this fragment must sit inside a MySpaceActivity or
        // the cast throws; until this runs, presenter is null for every later search or delete.
        presenter = ((MySpaceActivity) getActivity()).getPresenter();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // Both indicators start as finished and unsuccessful before any data arrives.
        refreshLayout.finishLoadMore(false);
        finishRefreshDelayed(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A request is made only when checkNetworkAndFinish returns true; the page is
                // raised first, and the 73744 event lowers it again if the load fails.
                if (checkNetworkAndFinish(refreshLayout, false)) {
                    pageIndex++;
                    presenter.search(searchContent, pageIndex, false, "note");
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (checkNetworkAndFinish(refreshLayout, true)) {
                    finishRefreshDelayed(false);
                    // Resetting to page 1 makes the coming result replace the list instead of
                    // appending to it.
                    pageIndex = 1;
                    presenter.search(searchContent, pageIndex, false, "note");
                }

            }
        });
        setupList();
    }

    @Override
    protected void initData() {
        // Only this first load passes true as the third argument; refresh, load-more and the
        // reload after a delete all pass false.
        presenter.search(searchContent, pageIndex, true, "note");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        switch (event.getCode()) {
            case 73744:
                ToastUtils2.showToast(getActivity(), (String) event.getMessage());
                // On page 1 only auto load-more is turned off; on a later page the number is
                // rolled back, so if page 3 fails pageIndex becomes 2 and the next load-more asks
                // for page 3 again.
                if (1 == pageIndex) {
                    refreshLayout.setEnableAutoLoadMore(false);
                } else {
                    pageIndex--;
                    refreshLayout.finishLoadMore(false);
                }
                break;
            case 73747:
                ToastUtils2.showToast(getActivity(), (String) event.getMessage());
                // Removes the row recorded in deleteItem.
                interactionList.remove(clickedPosition);
                //判断数据是否为空
                if (interactionList.size() > 0) {
                    adapter.notifyDataSetChanged();
                } else {
                    // When the last row is gone, page 1 is requested again so that
                    // handleSearchResult can show the right empty state.
                    finishRefreshDelayed(false);
                    pageIndex = 1;
                    //重新加载数据
                    presenter.search(searchContent, pageIndex, false, "note");
                }
                break;
            case 73748:
                ToastUtils2.showToast(getActivity(), (String) event.getMessage());
                break;
            case 73737:
                // The result is handled 300 ms after the event, posted on the list view.
                rvSpaceInteraction.postDelayed(() ->
                                handleSearchResult(event)
                        , 300L);
                break;

        }
    }

    /**
     * 处理搜索结果
     *
     * @param event
     */
    private void handleSearchResult(MessageEvent event) {
        // The event must carry code 73737 and a non-null list, and the refresh layout must still
        // be bound. Twenty items is the page size: a first page with fewer disables both refresh
        // and load-more, so 12 items disables both while 20 keeps them on.
        if (event == null) return;
        if (event.getCode() == 73737
                && refreshLayout != null
                && event.getMessage() != null) {
            List<DeskSpaceInteractionBean> tempList = ((List<DeskSpaceInteractionBean>) event.getMessage());
            // Taking the activity's current term means later refresh and load-more requests reuse
            // it.
            searchContent = ((MySpaceActivity) getActivity()).getSearchContent();
            if (tempList.size() > 0) {
                rlEmptyContent.setVisibility(View.GONE);
                rvSpaceInteraction.setVisibility(View.VISIBLE);
                if (pageIndex <= 1) {
                    replaceInteractions(tempList);
                    if (interactionList.size() < 20) {
                        refreshLayout.setEnableRefresh(false);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableRefresh(true);
                        refreshLayout.setEnableLoadMore(true);
                    }

                } else {
                    appendInteractions(tempList);
                }

            } else {
                // An empty first page, or an empty result with nothing loaded, shows an empty
                // state. Otherwise a later page came back empty and the current list is kept.
                if (interactionList.size() == 0 || pageIndex <= 1) {
                    refreshLayout.setEnableRefresh(false);
                    refreshLayout.setEnableLoadMore(false);
                    // With a search term the separate empty panel is shown; without one the list
                    // is cleared and stays visible with the adapter's own empty view.
                    if (!"".equals(searchContent)) {
                        rvSpaceInteraction.setVisibility(View.GONE);
                        rlEmptyContent.setVisibility(View.VISIBLE);
                        ivEmptyIcon.setImageResource(R.drawable.ic_no_search);
                        tvEmptyHint.setText("没有找到相关搜索内容\n换个搜索词试试吧~");
                    } else {
                        rvSpaceInteraction.setVisibility(View.VISIBLE);
                        rlEmptyContent.setVisibility(View.GONE);
                        interactionList.clear();
                        adapter.setEmptyView(R.layout.view_empty_interaction);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A later page came back empty, so the footer shows that no more data remains
                    // and auto load-more stops.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    refreshLayout.setEnableAutoLoadMore(false);
                }
            }

        }
    }

    /**
     * Clears and refills the shared list and turns auto load-more back on, because the failure and
     * empty-page paths may have turned it off.
     */
    private void replaceInteractions(List<DeskSpaceInteractionBean> lapsmacthlist) {
        interactionList.clear();
        interactionList.addAll(lapsmacthlist);
        adapter.notifyDataSetChanged();
        refreshLayout.setEnableAutoLoadMore(true);

    }

    /**
     * A page shorter than 20 items is treated as the last one: 7 items end loading with no more
     * data, while exactly 20 only finish this load so another page can follow.
     */
    private void appendInteractions(List<DeskSpaceInteractionBean> lapsmacthlist) {
        interactionList.addAll(lapsmacthlist);
        adapter.notifyDataSetChanged();
        if (lapsmacthlist.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            finishRefreshDelayed(false);
            refreshLayout.setEnableOverScrollDrag(false);
        } else {
            refreshLayout.finishLoadMore();
        }

    }

    /**
     * Sets the page directly; the next load-more raises it by one, and a value of 1 or less makes
     * the next result replace the list.
     */
    public void setPage(int index) {
        this.pageIndex = index;
    }
}

/*
 * Shows the "content" tab of search results inside SearchActivity, with pull-to-refresh and
 * load-more. Requests go through the activity's SearchPresenter using the activity's current
 * search text and type "content". Results arrive over EventBus as SearchContentBean.DataBean and
 * are accepted when their search type contains "all" or "content". pageNumber decides whether a
 * result replaces the list (page 1) or is appended, and a MessageEvent carrying one specific code
 * resets it to 1.
 */
package com.lorvetec.ylyk.module.search;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baijiayun.liveshow.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.SearchContentBean;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class SearchContentFragment extends BaseFragment {

    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;

    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;

    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;

    /**
     * Shared between the request handlers and setSearchContent; a value of 1 means the next
     * accepted result replaces the list.
     */
    private int pageNumber = 1;
    private SearchPresenter presenter;
    private SearchContentAdapter contentAdapter;

    public static SearchContentFragment newInstance() {
        return new SearchContentFragment();
    }

    @Override
    protected void initView() {
        // The fragment must be hosted by SearchActivity; the casts throw otherwise. The presenter
        // is the activity's own instance.
        presenter = (SearchPresenter) ((SearchActivity) requireActivity()).getPresenter();
        SearchActivity searchActivity = (SearchActivity) requireActivity();
        rvSearch.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvSearch.addItemDecoration(new RecycleViewDivider(getActivity(), 0, DensityUtils.dpToPx(getActivity(), 0.5f), Color.parseColor("#EEEEEE")));
        // The adapter starts empty and is filled only by setSearchContent.
        contentAdapter = new SearchContentAdapter(R.layout.list_item_search_content, new ArrayList<>());
        rvSearch.setAdapter(contentAdapter);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(searchActivity,refreshLayout));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(searchActivity,refreshLayout));
        ivEmptyIcon.setImageResource(R.drawable.w_empty_search);
        tvEmptyHint.setText("没有找到相关搜索内容\n换个搜索词试试吧~");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_content;
    }

    @Override
    protected void initData() {
        // The listener is attached here, after initView has created the adapter.
        contentAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter,view,position);
        });
    }

    /**
     * Uses the same routing as the course list in SearchAlbumOrCourseActivity. The audio route
     * opens from requireActivity(), while the other two use the context field.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtils.isRapidClick()) {
            return;
        }
        SearchContentBean.DataBean.ContentBean contentBean = contentAdapter.getData().get(position);
        if ("10003".equals(contentBean.getCourseGoodsType())) {
            if ("1".equals(contentBean.getIsVideo())) {
                VideoPlayActivity.open(context, contentBean.getCourseGoodsId(), contentBean.getAlbumGoodsId(), "other");
            } else {
                LivePlayActivity.open(context, contentBean.getCourseGoodsId(), contentBean.getAlbumGoodsId(), "other");
            }
        } else {
            AudioPlayActivity.open(SearchContentFragment.this.requireActivity(), contentBean.getCourseGoodsId(), contentBean.getAlbumGoodsId(), contentBean.getGoodsName(), "搜索");
        }
    }

    /**
     * When checkNetworkAndFinish returns false, the spinner is stopped and the page number is left
     * as it was; otherwise the next page is requested.
     */
    private void onLoadMore(SearchActivity searchActivity, RefreshLayout refreshLayout) {
        if (!checkNetworkAndFinish(refreshLayout, true)) {
            refreshLayout.finishLoadMore();
        } else {
            pageNumber++;
            presenter.loadSearchList(searchActivity.getSearchContent(), pageNumber, false,"content");
        }
    }

    /**
     * Resetting to page 1 makes the reply replace the list rather than append to it.
     */
    private void onRefresh(SearchActivity searchActivity, RefreshLayout refreshLayout) {
        if (!checkNetworkAndFinish(refreshLayout, true)) {
            refreshLayout.finishRefresh();
        } else {
            pageNumber = 1;
            presenter.loadSearchList(searchActivity.getSearchContent(), pageNumber, false,"content");
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe
    public void reset(MessageEvent<String> event) {
        if (event.getCode() == 73764) {
            pageNumber = 1;
        }
    }

    @Subscribe
    public void setSearchContent(SearchContentBean.DataBean dataBean) {
        // Results for other tabs are dropped; for example, a type of "album" fails both substring
        // checks, while "all" passes.
        if (dataBean.getSearchType() == null) return;
        if (!dataBean.getSearchType().contains("all") && !dataBean.getSearchType().contains("content")) return;
        List<SearchContentBean.DataBean.ContentBean> contentList = dataBean.getContent();
        // A null content list stops both spinners and shows the empty view, but leaves any
        // existing rows in the adapter.
        if (contentList != null) {
            // On page 1 the list is replaced, the empty view follows the list size, and the list
            // scrolls to the top. On later pages an empty result marks no more data, which stops
            // further load-more.
            if (pageNumber == 1) {
                contentAdapter.setList(contentList);
                if (contentList.size() > 0) {
                    rlEmptyContent.setVisibility(View.GONE);
                } else {
                    rlEmptyContent.setVisibility(View.VISIBLE);
                }
                rvSearch.scrollToPosition(0);
            } else {
                contentAdapter.addData(contentList);
                if (contentList.size() > 0) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            // The refresh spinner is finished on every path, so a pull-to-refresh always ends
            // whichever page came back.
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            rlEmptyContent.setVisibility(View.VISIBLE);
        }
    }

}

/*
 * Shows the user's liked notes and discussions as a paged, pull-to-refresh list, then fetches a
 * medal for each author on the page just loaded. initViews binds the views, creates a presenter
 * that reports to both the list and medal callbacks, and requests page 1. The refresh and
 * load-more listeners request later pages after a one-second delay. onDataLoaded replaces or
 * appends to likeList according to the refreshing flag, may end paging, and requests medals.
 * onMedalLoaded writes those medals into likeList and redraws.
 */
package com.lorvetec.ylyk.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.adapter.TipsLikeAdapter;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.contract.CareContract;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.MyLikedTipsAnswerBean;
import com.lorvetec.ylyk.presenter.user.UserInfoPresenter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MyLikedTipsAnswerFragment extends YLBaseFragment implements CareContract.LikeDetailView, CareContract.LikeListView {
    @BindView(R.id.my_liked_tips_answer_rv)
    RecyclerView myLikedTipsAnswerRv;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    Unbinder unbinder;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.imv_no_data)
    ImageView imv_no_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    private TipsLikeAdapter adapter;
    /**
     * As in the course list, true means the next response replaces the list and false means it is
     * appended; onError also reads it.
     */
    private boolean refreshing = true;
    private UserInfoPresenter presenter;
    private String userId;
    private int pageIndex = 1;
    private List<MyLikedTipsAnswerBean.LikeListBean> likeList = new ArrayList<>();

    /**
     * 获取实例
     */
    public static MyLikedTipsAnswerFragment newInstance() {
        Bundle args = new Bundle();
        MyLikedTipsAnswerFragment fragment = new MyLikedTipsAnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPrepare() {

    }

    private void showEmptyState() {
        imv_no_data.setBackgroundResource(R.mipmap.default_note_discuss);
        tv_no_data.setText("暂无笔记/讨论");
    }

    @Override
    public void initViews() {
        unbinder = ButterKnife.bind(this, rootView);
        userId = UserSession.getUserId();
        showEmptyState();
        // The fragment is passed twice because it implements both the list view and the detail
        // view that receives onMedalLoaded.
        presenter = new UserInfoPresenter(this, this);
        presenter.loadLikeList(userId, pageIndex + "", "10", "1");
        setupRecycler();
        setupRefresh();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_my_liked_tips_answer, container, false);
        return v;
    }

    private void setupRecycler() {
        myLikedTipsAnswerRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        myLikedTipsAnswerRv.setItemAnimator(new DefaultItemAnimator());
        adapter = new TipsLikeAdapter(getActivity());
        myLikedTipsAnswerRv.setAdapter(adapter);
    }

    private void setupRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setTextColor(0xff745d5c);
        swipe.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        swipe.setBottomView(loadingView);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                swipe.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipe == null) {
                            return;
                        }
                        refreshing = true;
                        // Refresh turns load-more back on, since onDataLoaded turns it off once
                        // the end of the list is reached.
                        swipe.setEnableLoadmore(true);
                        pageIndex = 1;
                        presenter.loadLikeList(userId, pageIndex + "", "10", "1");
                        swipe.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                swipe.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipe == null) {
                            return;
                        }
                        refreshing = false;
                        pageIndex++;
                        presenter.loadLikeList(userId, pageIndex + "", "10", "1");
                        swipe.finishLoadmore();
                    }
                }, 1000);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDataLoaded(Object data, boolean isEmpty) {
        if (swipe != null) {
            if (refreshing) {
                swipe.finishRefreshing();
            } else {
                swipe.finishLoadmore();
            }
            if (data != null) {
                MyLikedTipsAnswerBean likeListBean = (MyLikedTipsAnswerBean) data;
                List<MyLikedTipsAnswerBean.LikeListBean> tempList = likeListBean.getLike_list();
                if (refreshing) {
                    likeList.clear();
                    likeList.addAll(tempList);
                } else {
                    likeList.addAll(tempList);
                }
                if (likeList.size() > 0) {
                    showList(true);
                } else {
                    showList(false);
                }
                adapter.setData(likeList);
                // Paging ends when a page returns fewer than 10 items and more than 10 are held in
                // total. Example: page 2 returns 4, so likeList has 14, the no-more footer appears
                // and load-more is disabled; a first page of 4 leaves likeList at 4, so paging
                // stays enabled.
                if (tempList.size() < 10 && likeList.size() > 10) {
                    adapter.showNoMore();
                    swipe.setEnableLoadmore(false);
                }
                // Unlike the course list, every update redraws the whole list, whether it replaced
                // or appended.
                adapter.notifyDataSetChanged();

                int size = tempList.size();
                // Builds a comma-separated id list from this page only. Example: ids 7 and 9 give
                // "7,9," and the substring trims it to "7,9"; the trim and the request run only
                // when at least one id was added.
                String userIds = "";
                for (int i = 0; i < size; i++) {
                    userIds += tempList.get(i).getUser_id() + ",";
                }
                if (size > 0) {
                    this.presenter.loadMedals(userIds.substring(0, userIds.length() - 1));
                }
            } else {
                showList(false);
            }
        }
    }

    @Override
    public void onError(String errMsg) {
        // As in the course list, only a failed load-more steps the page back, never below 1.
        if (!refreshing && pageIndex > 1) pageIndex -= 1;
    }

    /**
     * 显示列表或者空页面
     */
    private void showList(boolean show) {
        if (show) {
            myLikedTipsAnswerRv.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
        } else {
            myLikedTipsAnswerRv.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMedalLoaded(Object data, boolean isEmpty) {
        try {
            // The medal response is converted back to JSON with Gson, and its "list" object is
            // read as a map from user id to medal. Every held item, across all pages, looks up its
            // own user_id, and only non-empty values are written. An item therefore keeps an
            // earlier medal when the response has none for it.
            String json = new Gson().toJson(data);
            int size = likeList.size();
            for (int i = 0; i < size; i++) {
                String medal = new JSONObject(json).optJSONObject("list").optString(likeList.get(i).getUser_id());
                if (medal != null && !medal.equals("")) {
                    likeList.get(i).setMedal(medal);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Any failure is printed and skips the redraw; medals set before the failure stay set.
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String msg) {

    }
}

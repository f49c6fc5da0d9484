/*
 * Shows the current user's tips in a paged list with pull-to-refresh, and falls back to an
 * empty-state panel when there is nothing to show. initViews binds the views, creates the
 * TipsPresenter and wires up the list and the refresh layout. onResume, pull-down and pull-up all
 * call loadTips, and the presenter answers through showTips or showError. The isRefreshing and
 * page fields are shared between the request side and showTips, so they must be set before each
 * loadTips call for the response to be applied as a fresh first page or appended as the next page.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.adapter.TipsAdapter;
import com.lorvetec.ylyk.contract.LeaveMessageContract;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.PersonalTipsForTimeBean;
import com.lorvetec.ylyk.presenter.tips.TipsPresenter;
import com.lorvetec.ylyk.helper.AudioPlayerHelper;
import com.lorvetec.ylyk.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class AllTipsFragment extends YLBaseFragment implements LeaveMessageContract.TipsView {
    @BindView(R.id.rv_my_tips)
    RecyclerView rv_my_tips;
    @BindView(R.id.swipe_tips)
    TwinklingRefreshLayout swipe_tips;
    @BindView(R.id.rl_no_data)
    LinearLayout rl_no_data;
    @BindView(R.id.imv_no_data)
    ImageView imv_no_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    Unbinder unbinder;
    private TipsAdapter tipsAdapter;
    private String userId;
    private TipsPresenter tipsPresenter;
    private PersonalTipsForTimeBean tipsBean;
    private TipClickListener tipClickListener;
    /**
     * Handed unchanged to the TipClickListener on each item click; nothing in this class adds to
     * it.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * Backing list given to the adapter; showTips clears it on a refresh and appends to it on
     * load-more, so it holds every page loaded since the last refresh.
     */
    private List<PersonalTipsForTimeBean.InfoListBean> infoList = new ArrayList<>();
    /**
     * True while the pending request is for page 1; showTips reads it to choose between replacing
     * and appending, and to pick which refresh indicator to close.
     */
    private boolean isRefreshing = true;
    /**
     * One-based page number sent with each request; every request asks for 10 items per page.
     */
    private int page = 1;
    private AudioPlayerHelper loadingHelper;
    public static AllTipsFragment newInstance() {
        Bundle args = new Bundle();
        AllTipsFragment fragment = new AllTipsFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onLoadPrepared() {
    }
    @Override
    public void initViews() {
        // Binding has to come first because the init methods below dereference the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        tipsPresenter = new TipsPresenter(this);
        // Falls back to "0" when no user id has been stored.
        userId = (String) SpUtils.get(getActivity(),
                "USER_ID", "0");
        loadingHelper = new AudioPlayerHelper(getActivity());
        initEmptyView();
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the first page again, and showTips replaces the list with it.
        isRefreshing = true;
        page = 1;
        tipsPresenter.loadTips(userId, page + "", "10");

    }

    private void initEmptyView() {
        imv_no_data.setBackgroundResource(R.mipmap.default_note_discuss);
        tv_no_data.setText("暂无笔记/讨论");
    }

    private void initRecyclerView() {
        rv_my_tips.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_my_tips.setItemAnimator(new DefaultItemAnimator());
        tipsAdapter = new TipsAdapter(getActivity());
        rv_my_tips.setAdapter(tipsAdapter);
        tipsAdapter.setOnItemClickListener(new TipsAdapter.TipsItemClickListener() {
            @Override
            public void onItemClick(String id, String page, String model_id, String kind) {
                if (tipClickListener != null) {
                    tipClickListener.onTipClick(Integer.parseInt(id), Integer.parseInt(page), selectedIds, model_id, kind);
                }
            }
        });
    }
    private void initRefreshLayout() {
        SinaRefreshView sinaRefreshView = new SinaRefreshView(getActivity());
        sinaRefreshView.setTextColor(0xff745d5c);
        swipe_tips.setHeaderView(sinaRefreshView);
        LoadingView loadingView = new LoadingView(getActivity());
        swipe_tips.setBottomView(loadingView);
        swipe_tips.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The reload runs 1600 ms later; the null check inside guards against
                // onDestroyView having cleared the binding in the meantime.
                swipe_tips.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipe_tips != null) {
                            isRefreshing = true;
                            page = 1;
                            // Resetting to page 1 and setting isRefreshing makes showTips discard
                            // the old list instead of appending to it.
                            tipsPresenter.loadTips(userId, page + "", "10");
                            swipe_tips.finishRefreshing();
                        }
                    }
                }, 1600L);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                swipe_tips.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipe_tips != null) {
                            isRefreshing = false;
                            // page is advanced before the request, so after two pull-ups the
                            // fragment asks for page 3.
                            page++;
                            tipsPresenter.loadTips(userId, page + "", "10");
                            swipe_tips.finishLoadmore();
                        }
                    }
                }, 1600L);
            }
        });
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_all_tips, container, false);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showTips(PersonalTipsForTimeBean bean, boolean is_followed) {
        // Skips the whole update once the views are unbound, since a response can arrive after
        // onDestroyView.
        if (swipe_tips != null) {
            if (isRefreshing) {
                swipe_tips.finishRefreshing();
            } else {
                swipe_tips.finishLoadmore();
            }
            if (bean != null) {
                tipsBean = bean;
                List<PersonalTipsForTimeBean.InfoListBean> info_list = tipsBean.getInfo_list();
                if (isRefreshing) {
                    infoList.clear();
                    // Only a refreshed first page goes through loadingHelper.formatList; later
                    // pages are appended as returned.
                    List<PersonalTipsForTimeBean.InfoListBean> infoListBeen = loadingHelper.formatList(info_list);
                    infoList.addAll(infoListBeen);
                } else {
                    infoList.addAll(info_list);
                }
                tipsAdapter.setData(infoList);
                if (isRefreshing) {
                    tipsAdapter.notifyDataSetChanged();
                } else {
                    // The inserted range starts at the old size: with 10 items shown and a page of
                    // 10 arriving, infoList grows to 20 and positions 10 to 19 are announced as
                    // inserted.
                    tipsAdapter.notifyItemRangeInserted(infoList.size() - info_list.size(), info_list.size());
                }
                // An empty list hides the refresh layout and shows the empty panel, and a null
                // bean does the same.
                if (infoList != null && infoList.size() <= 0) {
                    updateContentState(false);
                } else {
                    updateContentState(true);
                }
            } else {
                updateContentState(false);
            }

        }
    }
    /**
     * Exactly one of the refresh layout and the empty panel is visible afterwards.
     */
    private void updateContentState(boolean haData) {
        if (haData) {
            swipe_tips.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        } else {
            swipe_tips.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void showError(String error) {
        // Shows the same fixed message whatever the error text is.
        Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();

    }
    public void setTipClickListener(TipClickListener tipClickListener) {
        this.tipClickListener = tipClickListener;
    }

    /**
     * Callback for item clicks; count receives the page value the adapter reports for the item.
     */
    public interface TipClickListener {
        void onTipClick(int id, int count, ArrayList<String> selected_ids, String model_id, String kind);
    }

}

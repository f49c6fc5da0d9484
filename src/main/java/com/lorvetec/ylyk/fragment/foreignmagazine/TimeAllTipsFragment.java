/*
 * Loads pages of items through TipsPresenter and shows them in a pull-to-refresh list, switching
 * to an empty-state panel when nothing comes back. init binds the views, creates the presenter and
 * audio helper, then wires up the list and the refresh layout. onResume and the refresh and
 * load-more gestures each set isRefresh and page before calling loadTips. Results arrive either in
 * onTipsLoaded, which fills infoList for infoAdapter, or in onResult, which fills tipsList for
 * tipsAdapter, the adapter attached to rv_my_tips. Both callbacks read isRefresh to choose between
 * replacing and appending, and between finishRefreshing and finishLoadmore.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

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
import com.lorvetec.ylyk.adapter.foreignmagazine.MyTipsOrLeaveAdapter;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.bean.MyTipsOrLeaveBean;
import com.lorvetec.ylyk.bean.PersonalTipsForTimeBean;
import com.lorvetec.ylyk.contract.LeaveMessageContract;
import com.lorvetec.ylyk.helper.AudioPlayerHelper;
import com.lorvetec.ylyk.presenter.tips.TipsPresenter;
import com.lorvetec.ylyk.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both TipsView and MvpView, so it receives results through onTipsLoaded and through
 * onResult.
 */
public class TimeAllTipsFragment extends YLBaseFragment implements LeaveMessageContract.TipsView, MvpView {

    @BindView(R.id.rv_my_tips)
    RecyclerView rv_my_tips;
    @BindView(R.id.swipe_tips)
    TwinklingRefreshLayout swipe_tips;
    Unbinder unbinder;
    @BindView(R.id.rl_no_data)
    LinearLayout rl_no_data;
    @BindView(R.id.imv_no_data)
    ImageView imv_no_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    private ArrayList<String> stringItems = new ArrayList<>();

    private PersonalTipsForTimeBean tipsBean;
    private TipsPresenter presenter;
    private TipsAdapter infoAdapter;
    private String userId;
    private List<PersonalTipsForTimeBean.InfoListBean> infoList = new ArrayList<>();
    /**
     * True when the pending request should replace the list and false when it should append. It
     * also picks which finish call the result callbacks make on the refresh layout.
     */
    private boolean isRefresh = true;
    /**
     * One-based page number sent to loadTips. It is reset to 1 on resume and on pull-to-refresh,
     * and goes up by one on each load-more, so two load-more gestures give 1, 2, 3.
     */
    private int page = 1;
    private int pageOffset = 0;
    /**
     * Number of items requested per page; the same size is sent on every call.
     */
    private int pageSize = 10;

    public TimeAllTipsFragment() {

    }


    public static TimeAllTipsFragment newInstance() {
        Bundle bundle = new Bundle();
        TimeAllTipsFragment fragment = new TimeAllTipsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void init() {
        // Binding must come first because every setup call below touches bound views.
        // onDestroyView later releases this Unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new com.lorvetec.ylyk.presenter.tips.TipsPresenter(this);
        // Read from shared preferences, falling back to "0" when no id is stored.
        userId = (String) SpUtils.get(getActivity(), "USER_ID", "0");
        // Created before any load so that onTipsLoaded can pass refreshed pages through its
        // convert method.
        tipsHelper = new AudioPlayerHelper(getActivity());
        setupEmptyView();
        setupRecyclerView();
        setupRefreshLayout();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume, replacing the list.
        isRefresh = true;
        page = 1;
        presenter.loadTips(ApiResult.from(this), page, pageSize);
    }

    private void setupEmptyView() {
        imv_no_data.setBackgroundResource(R.mipmap.default_note_discuss);
        tv_no_data.setText("暂无笔记/留言");
    }

    private void setupRecyclerView() {
        rv_my_tips.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_my_tips.setItemAnimator(new DefaultItemAnimator());
        // infoAdapter is filled only from onTipsLoaded; the adapter rv_my_tips shows is
        // tipsAdapter, set below.
        infoAdapter = new TipsAdapter(getActivity());

        // tipsAdapter starts with the field tipsList, which onResult later clears, replaces or
        // extends.
        tipsAdapter = new MyTipsOrLeaveAdapter(R.layout.adapter_my_tips, tipsList);
        rv_my_tips.setAdapter(tipsAdapter);
    }

    private void setupRefreshLayout() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setTextColor(0xff745D5C);
        swipe_tips.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        swipe_tips.setBottomView(loadingView);
        swipe_tips.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The request is sent 1600 ms after the pull, and the header stays in its
                // refreshing state until finishRefreshing is called.
                swipe_tips.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroyView may unbind the views during the delay, and the generated
                        // binding then sets swipe_tips to null.
                        if (swipe_tips == null) return;
                        isRefresh = true;
                        page = 1;
                        pageOffset = 0;
                        presenter.loadTips(ApiResult.from(TimeAllTipsFragment.this), page, pageSize);
                        // finishRefreshing runs right after the request is sent, not when it
                        // completes. The result callbacks call it again for the same isRefresh
                        // value.
                        swipe_tips.finishRefreshing();
                    }
                }, 1600);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                swipe_tips.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipe_tips == null) return;
                        isRefresh = false;
                        // Moves to the next page before the request; after the first page, page
                        // goes from 1 to 2.
                        page = page + 1;
                        presenter.loadTips(ApiResult.from(TimeAllTipsFragment.this), page, pageSize);
                        swipe_tips.finishLoadmore();
                    }
                }, 1600);
            }
        });
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_all_tips, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which is why the delayed runnables and the result callbacks test
        // swipe_tips for null.
        unbinder.unbind();
    }

    private AudioPlayerHelper tipsHelper;

    /**
     * 当获得笔记或留言回调
     */
    @Override
    public void onTipsLoaded(PersonalTipsForTimeBean tipsBean, boolean isZan) {
        // The response can arrive after the views are unbound; when swipe_tips is null the whole
        // result is dropped.
        if (swipe_tips != null) {
            if (isRefresh) {
                swipe_tips.finishRefreshing();
            } else {
                swipe_tips.finishLoadmore();
            }
            if (tipsBean != null) {
                this.tipsBean = tipsBean;
                List<PersonalTipsForTimeBean.InfoListBean> tipsList = this.tipsBean.getInfo_list();
                if (isRefresh) {
                    infoList.clear();
                    // Only a refresh passes the page through tipsHelper.convert; appended pages
                    // are added as they arrive.
                    List<PersonalTipsForTimeBean.InfoListBean> list = tipsHelper.convert(tipsList);
                    infoList.addAll(list);
                } else {
                    infoList.addAll(tipsList);
                }
                infoAdapter.setData(infoList);
                if (isRefresh) {
                    infoAdapter.notifyDataSetChanged();
                } else {
                    // Announces only the appended block. With 10 items already shown and 10 new
                    // ones, the range starts at 20 - 10 = 10 and spans 10 items.
                    infoAdapter.notifyItemRangeInserted(infoList.size() - tipsList.size(), tipsList.size());
                }
                // A list that is empty after the update shows the empty-state panel in place of
                // the refresh layout; any item shows the list.
                if (infoList != null && infoList.size() <= 0) {
                    showContent(false);
                } else {
                    showContent(true);
                }
            } else {
                showContent(false);
            }
        }
    }

    /**
     * Toggles between the refresh layout and the empty-state panel, so exactly one of them is
     * visible afterward.
     */
    private void showContent(boolean isShow) {

        if (isShow) {
            swipe_tips.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        } else {
            swipe_tips.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRequestFailed(String message) {
        // Shows a fixed text; the message argument is not displayed.
        Toast.makeText(getActivity(), "请求失败", Toast.LENGTH_SHORT).show();
    }

    private TipsListener listener;

    @Override
    public void onResult(ApiResult result) {
        // apiName selects the case. 0 carries a MyTipsOrLeaveBean page, 1 only switches to the
        // empty-state panel, and any other value does nothing.
        int apiName = result.apiName;
        switch (apiName) {
            case 0://笔记或留言
                MyTipsOrLeaveBean tipsResult = (MyTipsOrLeaveBean) result.data;
                if (swipe_tips != null) {
                    if (isRefresh) {
                        swipe_tips.finishRefreshing();
                    } else {
                        swipe_tips.finishLoadmore();
                    }
                    if (tipsResult != null) {
                        if (isRefresh) {
                            // Clears the current list before the field is pointed at the new
                            // page's list, which is then handed to tipsAdapter.
                            tipsList.clear();
                            tipsList = tipsResult.getList();
                            tipsAdapter.setNewData(tipsList);
                        } else {
                            // Load-more appends to the current list in place and redraws every
                            // row.
                            tipsList.addAll(tipsResult.getList());
                            tipsAdapter.notifyDataSetChanged();
                        }
                        if (tipsList != null && tipsList.size() <= 0) {
                            showContent(false);
                        } else {
                            showContent(true);
                        }
                    } else {
                        showContent(false);
                    }
                }
                break;
            case 1:
                if (swipe_tips != null) showContent(false);
                break;
        }
    }

    private MyTipsOrLeaveAdapter tipsAdapter;

    /**
     * Stores the listener; TipsListener declares no methods.
     */
    public void setListener(TipsListener listener) {
        this.listener = listener;
    }

    public interface TipsListener {

    }

    List<MyTipsOrLeaveBean.ListBean> tipsList = new ArrayList<>();

}

/*
 * Shows one paged list of YkerBean items, either the 'care' feed or the 'square' feed according to
 * the 'type' argument, inside a pull-to-refresh and load-more layout, with an empty state that
 * depends on login. initViews binds views, creates the two presenters, registers with EventBus,
 * reads the arguments and requests page 1 with page size 10. Results arrive in onListResult or
 * onListError; after each non-null batch its user ids are sent to UserInfoPresenter, and medal
 * data arriving in onMedalLoaded is attached to matching items. The refresh callbacks and result
 * handlers share page, isRefresh and dataList, so each request's kind must be set before it is
 * sent.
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.adapter.CareListAdapter;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.contract.CareContract;
import com.lorvetec.ylyk.contract.StatusCallback;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.YkerBean;
import com.lorvetec.ylyk.presenter.userinfo.UserInfoPresenter;
import com.lorvetec.ylyk.presenter.care.CarePresenter;
import com.lorvetec.ylyk.utils.AnalyticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * yker关注广场
 */

@NBSInstrumented
public class YkerCareSquareFragment extends YLBaseFragment implements ScreenAutoTracker, CareContract.LikeDetailView, StatusCallback.StatusListener {

    @BindView(R.id.yker_care_rv)
    RecyclerView ykerCareRv;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    @BindView(R.id.imv_no_data)
    ImageView imvNoData;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_no_care)
    TextView tvNoCare;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    Unbinder unbinder;

    private CarePresenter listPresenter;
    /**
     * Starts as the isTab argument and is cleared after the first empty-list tab switch, so the
     * listener fires at most once until readArguments runs again.
     */
    private boolean isTab;
    private TabSwitchListener listener;
    private String userId;
    private String type;
    /**
     * True for a page-1 reload and false for load-more; the result and error handlers read it to
     * choose finishRefreshing or finishLoadmore and to replace or append.
     */
    private boolean isRefresh = true;
    /**
     * Page number starting at 1 and sent as a string; refresh resets it to 1, and each load-more
     * adds 1 before its request.
     */
    private int page = 1;
    private CareListAdapter adapter;
    /**
     * Items accumulated across pages; the adapter receives this list in onListResult, and
     * onMedalLoaded changes its entries in place.
     */
    private List<YkerBean> dataList = new ArrayList<>();
    private UserInfoPresenter userPresenter;

    /**
     * The values go into the arguments Bundle so they survive fragment re-creation; readArguments
     * reads them back in initViews.
     */
    public static YkerCareSquareFragment newInstance(String type, boolean isTab) {
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putBoolean("isTab", isTab);
        YkerCareSquareFragment fragment = new YkerCareSquareFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void initData() {
        updateEmptyState();
    }

    @Override
    public void initViews() {
        userPresenter = new UserInfoPresenter(this);
        unbinder = ButterKnife.bind(this, rootView);
        userId = UserSession.getUserId();
        listPresenter = new CarePresenter(this);
        EventBus.getDefault().register(this);
        // Must come before setEmptyViewVisible and the checks below, because updateEmptyState
        // calls type.equals when the user is logged in.
        readArguments();
        setEmptyViewVisible(false);
        setupRecyclerView();
        setupRefresh();
        // Only 'square' and 'care' start a load; any other type leaves the list empty.
        if (type.equals("square")) {
            listPresenter.loadSquareList(String.valueOf(page), "10", "");
        } else if (type.equals("care")) {
            listPresenter.loadCareList(String.valueOf(page), "10", "");
        }
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // Expects arguments set through newInstance; a fragment without them gets null from
        // getArguments here.
        type = arguments.getString("type");
        isTab = arguments.getBoolean("isTab");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhoneBindEvent(String action) {
        // On logout both types only re-render through updateEmptyState, which hides the list and
        // shows the login prompt; dataList keeps its items.
        if ("logOut--->".equals(action)) {
            if ("square".equals(type)) {
                setEmptyViewVisible(false);
            } else if ("care".equals(type)) {
                setEmptyViewVisible(false);
            }
        } else if ("登录成功-->".equals(action)) {
            if ("square".equals(type)) {
                listPresenter.loadSquareList(String.valueOf(page), "10", "");
            } else if ("care".equals(type)) {
                listPresenter.loadCareList(String.valueOf(page), "10", "");
            }
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_yker_care, container, false);
    }


    private void setupRecyclerView() {
        ykerCareRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        ykerCareRv.setItemAnimator(new DefaultItemAnimator());
        adapter = new CareListAdapter(getActivity());
        ykerCareRv.setAdapter(adapter);
    }

    private void setupRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setTextColor(0xff745D5C);
        swipe.setHeaderView(headerView);
        LoadingView footerView = new LoadingView(getActivity());
        swipe.setBottomView(footerView);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // After 1600 ms the callback switches to refresh mode and page 1 before
                // requesting, so onListResult replaces dataList; finishRefreshing runs as soon as
                // the request is sent, and onListResult calls it again on arrival.
                swipe.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isRefresh = true;
                        page = 1;
                        if ("square".equals(type)) {
                            listPresenter.loadSquareList(String.valueOf(page), "10", "");
                        } else if ("care".equals(type)) {
                            listPresenter.loadCareList(String.valueOf(page), "10", "");
                        }
                        // swipe is null if unbind ran during the delay.
                        if (swipe != null) {
                            swipe.finishRefreshing();
                        }
                    }
                }, 1600);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                swipe.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Append mode and the next page are set before the request; for example,
                        // from page 1 this asks for page 2, and only the result or error handler
                        // closes the footer.
                        isRefresh = false;
                        page++;
                        if ("square".equals(type)) {
                            listPresenter.loadSquareList(String.valueOf(page), "10", "");
                        } else if ("care".equals(type)) {
                            listPresenter.loadCareList(String.valueOf(page), "10", "");
                        }
                    }
                }, 1600);
            }
        });
    }

    @OnClick(R.id.tv_login)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                LoginActivity.open(activity, null);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onListResult(List<YkerBean> dataList, boolean isRefresh) {
        // swipe is null after unbind, so a result arriving after the view is destroyed is ignored
        // entirely.
        if (swipe != null) {
            // The field this.isRefresh, set by the refresh callbacks, decides which indicator
            // closes and whether to replace or append; the isRefresh parameter is not read.
            if (this.isRefresh) {
                swipe.finishRefreshing();
            } else {
                swipe.finishLoadmore();
            }
            if (dataList != null) {
                if (this.isRefresh) {
                    this.dataList.clear();
                    this.dataList.addAll(dataList);
                } else {
                    this.dataList.addAll(dataList);
                }

                adapter.setData(this.dataList);
                if (this.isRefresh) {
                    adapter.notifyDataSetChanged();
                } else {
                    // Notifies only the new rows; for example, 10 existing items plus 10 new ones
                    // give size 20, so the insert starts at 10 with a count of 10.
                    adapter.notifyItemRangeInserted(this.dataList.size() - dataList.size(), dataList.size());
                }

                //获取头像认证信息
                int size = dataList.size();
                String ids = "";
                for (int i = 0; i < size; i++) {
                    ids = ids + dataList.get(i).getUser_id() + ",";
                }
                if (size > 0) {
                    userPresenter.loadMedals(ids.substring(0, ids.length() - 1));
                }
            }
            // An empty list after the merge shows the no-data block, and if this page may still
            // switch tabs, the host listener is asked once, with the listener choosing the target
            // page.
            if (this.dataList.size() <= 0) {
                ykerCareRv.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
                setEmptyViewVisible(false);//判断显示无关注和登录页面
                if (isTab && listener != null) {
                    listener.onTabSwitch(type);//切换到广场页面
                    isTab = false;
                }
            } else {
                setEmptyViewVisible(true);
            }
            // Runs last, so when the user is logged out it hides a list that was just made visible
            // and shows the login prompt.
            updateEmptyState();
        }
    }


    /**
     * true shows the list and hides the no-data block; false only delegates to updateEmptyState,
     * which changes no visibility when the user is logged in.
     */
    private void setEmptyViewVisible(boolean login) {
        if (login) {
            ykerCareRv.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
        } else {
            updateEmptyState();
        }
    }

    private void updateEmptyState() {
        // Returns early until the views are bound and an activity is attached.
        if (activity == null || ykerCareRv == null) return;
        YLApp app = (YLApp) activity.getApplication();

        // When logged in only the texts change, and visibility stays as the caller left it; when
        // logged out the list is hidden and the login prompt is shown.
        if (YLApp.isLoggedIn()) {
            tvLogin.setVisibility(View.GONE);
            tvNoCare.setText("暂无内容");
            tvNoData.setVisibility(View.VISIBLE);
            if (type.equals("square")) {
                //this_is_for_square_empty_view_man
                tvNoData.setText("");
            } else if (type.equals("care")) {
                tvNoData.setText("快去广场看看吧");
            }

        } else {
            ykerCareRv.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            tvLogin.setVisibility(View.VISIBLE);
            tvNoCare.setText("登录查看关注好友");
            tvNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onListError(String msg) {
        if (swipe != null) {
            if (isRefresh) {
                swipe.finishRefreshing();
            } else {
                swipe.finishLoadmore();
            }
        }
        updateEmptyState();
    }

    public void setListener(TabSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return AnalyticsUtils.buildScreenProperties("Yker主页");
    }


    @Override
    public void onMedalLoaded(Object result, boolean success) {
        try {
            Gson gson = new Gson();
            // A freshly created Gson is never null, so the instanceof test always picks the
            // instrumented toJson path.
            String jsonStr = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, result) : gson.toJson(result);
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                JSONObject obj = NBSJSONObjectInstrumentation.init(jsonStr).optJSONObject("list");
                String medalStr = obj.optString(dataList.get(i).getUser_id());
                if (medalStr != null && !medalStr.equals("")) {
                    dataList.get(i).setMedal(medalStr);
                }
            }
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String msg) {

    }

    /**
     * Called with this page's type when its list first comes back empty while isTab is set; the
     * implementer picks which page to show.
     */
    public interface TabSwitchListener {
        void onTabSwitch(String type);
    }
}

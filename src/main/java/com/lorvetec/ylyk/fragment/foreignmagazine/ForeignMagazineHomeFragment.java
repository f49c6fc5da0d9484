/*
 * Shows a pull-to-refresh home feed built from the sections that the presenter returns through
 * onResult. initView first renders any JSON cached under FOREIGN_MAGAZINE_HOME_DATA and then asks
 * the presenter for fresh data. renderList maps each section's part type to a view type and
 * rebuilds the adapter. Load-more fetches further article pages directly through MagazineService
 * and appends them to the current adapter. All these paths share pageIndex and isRefreshing, which
 * pick the page number and which animation to stop. A non-empty live prompt starting within the
 * hour schedules a one-second countdown that reloads the feed shortly after its begin time.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import android.os.Bundle;
import android.os.Handler;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.foreignmagazine.ClassifyHomePresenter;
import com.lorvetec.ylyk.adapter.foreignmagazine.ForeignMagazineHomeAdapter;
import com.lorvetec.ylyk.api.MagazineService;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.bean.ForeignMagazineHomeBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.utils.SpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 外刊-首页
 */
@NBSInstrumented
public class ForeignMagazineHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MvpView {

    @BindView(R.id.layout_no_network)
    View layoutNoNetwork;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.btn_refresh_network)
    Button btnRefreshNetwork;
    /**
     * ButterKnife binds these views in onCreateView, and unbind sets them back to null in
     * onDestroyView, which is why delayed callbacks and renderList check swipe for null.
     */
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    Unbinder unbinder;
    ForeignMagazineHomeAdapter adapter;
    /**
     * Page number for load-more article requests. Refresh paths reset it to 1, and loadArticles
     * can step it back after a failed request.
     */
    private int pageIndex = 1;
    /**
     * Chooses which animation the next result stops: true stops the refresh header, false stops
     * the load-more footer. It starts true because the first load counts as a refresh.
     */
    private boolean isRefreshing = true;
    /**
     * Holds the section list last passed to renderList, which replaces this reference with its
     * argument instead of copying into it.
     */
    List<ForeignMagazineHomeBean> dataList = new ArrayList<>();
    /**
     * Seconds left until the first live prompt's begin time; countdownTask decrements it and lets
     * it go negative after the start.
     */
    long countdownSeconds = 0;
    Handler handler = new Handler();
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            // Example: with countdownSeconds at 120, the value reaches -6 on the 126th run, about
            // six seconds after the begin time. The task then resets to page 1 and reloads instead
            // of posting itself again.
            if (countdownSeconds < -5) {
                pageIndex = 1;
                swipe.finishRefreshing();
                ((ClassifyHomePresenter) presenter).loadData(ApiResult.create(ForeignMagazineHomeFragment.this));
                isRefreshing = true;
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Delegates so that presenter is a ClassifyHomePresenter, which every cast in this class
     * relies on.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createHomePresenter();
    }

    /**
     * The arguments Bundle stays empty, and nothing in this class reads it.
     */
    public static ForeignMagazineHomeFragment newInstance() {
        Bundle args = new Bundle();
        ForeignMagazineHomeFragment fragment = new ForeignMagazineHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectComponent(EventMessage singleLiveEvent) {

    }

    @Override
    protected View inflateContentView(LayoutInflater inflater, ViewGroup parentView) {
        return inflater.inflate(R.layout.fragment_foreign_magazine_home, parentView, false);
    }

    @Override
    protected void initView() {
        // Progress-style refresh header tinted with the theme color.
        ProgressLayout headerView = new ProgressLayout(getActivity());
        headerView.setColorSchemeResources(R.color.yplan_theme_color);
        swipe.setHeaderView(headerView);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Both refresh and load-more wait 1600 ms before acting. The null check covers a
                // view that was destroyed and unbound during that delay.
                swipe.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipe == null) {
                            return;
                        }
                        // A refresh restarts at page 1 and reloads every section. The new adapter
                        // that renderList builds drops any article pages appended earlier.
                        pageIndex = 1;
                        swipe.finishRefreshing();
                        ((ClassifyHomePresenter) presenter).loadData(ApiResult.create(ForeignMagazineHomeFragment.this));
                        isRefreshing = true;
                    }
                }, 1600);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                swipe.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipe == null) {
                            return;
                        }
                        // Stops the footer at once, before the request; onResult or renderList may
                        // call finishLoadmore again later.
                        swipe.finishLoadmore();
                        try {
                            // The index advances before the request, so the first load-more after
                            // a refresh asks for page 2.
                            pageIndex++;
                            loadArticles(pageIndex, 5);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Cleared so a later renderList calls swipe.finishLoadmore() instead of swipe.finishRefreshing().
                        isRefreshing = false;
                    }
                }, 1600);
            }
        });

        // Overridden so that child views without their own layout params get full width and
        // wrap-content height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvIndex.setLayoutManager(linearLayoutManager);

        // Cached sections render first, so the list shows content before the network answers; the
        // fresh load below then replaces them through renderList. Gson parses the cached JSON as a
        // list of ForeignMagazineHomeBean.
        String lastData = (String) SpUtils.get(YLApp.getContext(), "FOREIGN_MAGAZINE_HOME_DATA", "");
        if (!"".equals(lastData)) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<ForeignMagazineHomeBean>>() {
            }.getType();
            renderList(gson.fromJson(lastData, type));
        }
        ((ClassifyHomePresenter) presenter).loadData(ApiResult.create(ForeignMagazineHomeFragment.this));
    }

    /**
     * Stops the animation that isRefreshing selects, then builds a new adapter. Section types map
     * to view types: course 1, category 2, live prompt 3, special 4, operation position 5, article
     * 6. Other part types, and live prompts with an empty list, are left out. Any exception is
     * caught, and the RecyclerView keeps its previous adapter.
     */
    private void renderList(List<ForeignMagazineHomeBean> dataList) {
        try {
            // Results can arrive after onDestroyView has unbound the views.
            if (swipe == null) {
                return;
            }
            if (isRefreshing) {
                swipe.finishRefreshing();
            } else {
                swipe.finishLoadmore();
            }

            ForeignMagazineHomeFragment.this.dataList.clear();
            ForeignMagazineHomeFragment.this.dataList = dataList;
            adapter = new ForeignMagazineHomeAdapter();
            for (int i = 0; i < ForeignMagazineHomeFragment.this.dataList.size(); i++) {
                switch (ForeignMagazineHomeFragment.this.dataList.get(i).getPart_type()) {
                    case "foreign_course":
                        ForeignMagazineHomeFragment.this.dataList.get(i).setType(1);
                        adapter.addData(ForeignMagazineHomeFragment.this.dataList.get(i));
                        break;
                    case "foreign_category":
                        ForeignMagazineHomeFragment.this.dataList.get(i).setType(2);
                        adapter.addData(ForeignMagazineHomeFragment.this.dataList.get(i));
                        break;
                    case "special":
                        ForeignMagazineHomeFragment.this.dataList.get(i).setType(4);
                        adapter.addData(ForeignMagazineHomeFragment.this.dataList.get(i));
                        break;
                    case "operation_position":
                        ForeignMagazineHomeFragment.this.dataList.get(i).setType(5);
                        adapter.addData(ForeignMagazineHomeFragment.this.dataList.get(i));
                        break;
                    case "foreign_article":
                        ForeignMagazineHomeFragment.this.dataList.get(i).setType(6);
                        adapter.addData(ForeignMagazineHomeFragment.this.dataList.get(i));
                        break;
                    case "live_prompt":
                        // Only a live prompt with at least one entry is shown, and only such a
                        // prompt can start a countdown.
                        if (ForeignMagazineHomeFragment.this.dataList.get(i).getLive_prompt_list().size() > 0) {
                            try {
                                // Clears any pending countdown first, so at most one countdownTask
                                // is queued across repeated renders.
                                handler.removeCallbacks(countdownTask);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ForeignMagazineHomeFragment.this.dataList.get(i).setType(3);
                            adapter.addData(ForeignMagazineHomeFragment.this.dataList.get(i));

                            long curSeconds = System.currentTimeMillis() / 1000;
                            // Compares the first entry's begin time with the current time in whole
                            // seconds. Example: a start 1800 s ahead gives 1800, inside the 1 to
                            // 3600 window, so the countdown starts; a start already past or more
                            // than an hour away schedules nothing.
                            countdownSeconds = ForeignMagazineHomeFragment.this.dataList.get(i).getLive_prompt_list().get(0).getBegin_time() - curSeconds;
                            if (countdownSeconds > 0 && countdownSeconds <= 3600) {
                                handler.postDelayed(countdownTask, 1000);
                            }
                        }
                        break;
                }
            }
            // The adapter is attached only after every section has been added.
            rvIndex.setAdapter(adapter);
        } catch (Exception e) {

        }
    }

    protected ClassifyHomePresenter createHomePresenter() {
        return new ClassifyHomePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResult(ApiResult apiResult) {
        // Code 0 carries the section list for renderList, and code 1 only stops the running
        // animation; other codes are ignored.
        switch (apiResult.code) {
            case 0:
                try {
                    renderList((List<ForeignMagazineHomeBean>) apiResult.data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                if (swipe != null) {
                    if (isRefreshing) {
                        swipe.finishRefreshing();
                    } else {
                        swipe.finishLoadmore();
                    }
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the annotated fields against the view that the base class returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stop the countdown so it does not touch the unbound views
        handler.removeCallbacks(countdownTask);
        // unbind nulls every bound view; the swipe null checks in the delayed callbacks and in
        // renderList rely on this.
        unbinder.unbind();
    }

    /**
     * Reloads through the presenter without resetting pageIndex or isRefreshing.
     */
    @Override
    public void onRefresh() {
        ((ClassifyHomePresenter) presenter).loadData(ApiResult.create(ForeignMagazineHomeFragment.this));
    }

    /**
     * Reloads the sections on the main thread when either of the two exact message strings
     * arrives; any other String event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(String message) {
        if ("登录成功-->".equals(message)) {
            ((ClassifyHomePresenter) presenter).loadData(ApiResult.create(ForeignMagazineHomeFragment.this));
        } else if ("logOut--->".equals(message)) {
            ((ClassifyHomePresenter) presenter).loadData(ApiResult.create(ForeignMagazineHomeFragment.this));
        }
    }

    /**
     * 获取文章
     */
    private void loadArticles(int page, int pageSize) {
        // Next-page article request. Results are appended to the current adapter. On error the
        // page index steps back so the next pull asks for the same page again.
        ApiClient.getInstance()
                .create(MagazineService.class)
                .getForeignArticles(page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object data) {
                        // The response is serialized back to JSON with Gson so that its list field
                        // can be read and parsed as article beans, which the adapter appends after
                        // its existing items.
                        if (data != null) {
                            Gson gson = new Gson();
                            String json = gson.toJson(data);
                            try {
                                JSONObject object = new JSONObject(json);
                                Gson gson1 = new Gson();
                                String str = object.optString("list");
                                Type type = new TypeToken<List<ForeignMagazineHomeBean.ForeignArticleListBean>>() {
                                }.getType();
                                List<ForeignMagazineHomeBean.ForeignArticleListBean> list = gson1.fromJson(str, type);
                                adapter.appendArticles(list);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Steps back only if no later load-more has moved pageIndex on: if page 3
                        // fails while the index is already 4, the index is left alone.
                        if (pageIndex == page) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}

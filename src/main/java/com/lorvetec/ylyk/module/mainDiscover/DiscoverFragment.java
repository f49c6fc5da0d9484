/*
 * Shows a scrolling page built from server-defined sections, with pull-to-refresh, a no-content
 * panel and a floating announcement. initView takes the presenter from the host activity and wires
 * up refresh, and initData asks that presenter for cached data and then fresh data. Results are
 * handled as EventBus MessageEvents in eventBusDo. One code stores the DiscoverMainBean and calls
 * buildAdapters, one ends the refresh and shows the empty panel only when no data was ever loaded,
 * and one shows the float window. buildAdapters replaces the whole adapter stack, giving each
 * non-empty section its own view type and recycle pool limit.
 */
package com.lorvetec.ylyk.module.mainDiscover;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.baijiayun.liveshow.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.DiscoverMainBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.homepage.HomeBannerListBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.module.mainDiscover.holder.DiscoverHotTopsHolder;
import com.lorvetec.ylyk.module.mainDiscover.holder.DiscoverNewCourseHolder;
import com.lorvetec.ylyk.module.mainDiscover.holder.DiscoverNewSelectionHolder;
import com.lorvetec.ylyk.module.mainDiscover.holder.DiscoverOthersLikeHolder;
import com.lorvetec.ylyk.module.mainHome.WordBookMainPresenter;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.widget.FloatWindow;
import com.lorvetec.ylyk.widget.VBaseAdapter;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverFragment extends BaseFragment {

    @BindView(R.id.rv_index)
    RecyclerView rvIndex;

    /**
     * Holds one adapter per shown section, in data order, and is cleared at the start of each
     * rebuild.
     */
    private List<DelegateAdapter.Adapter> adapterList;

    /**
     * Kept in a field so onResume and setUserVisibleHint can forward resume to the status section.
     * It is assigned only when that section is built.
     */
    private VBaseAdapter statusAdapter;

    /**
     * The last view type handed out. It is reset to 0 on each rebuild and pre-incremented, so
     * section types start at 1.
     */
    private int viewTypeCount;
    private RecyclerView.RecycledViewPool recycledPool;
    private DelegateAdapter delegateAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_connect_network)
    TextView tvConnectNetwork;

    @BindView(R.id.rl_viewGroup)
    RelativeLayout rlNoContent;

    /**
     * Null until the first successful load. The failure branch checks it to decide whether to show
     * the empty panel.
     */
    private DiscoverMainBean mainBean;
    @BindView(R.id.fw_window)
    FloatWindow fwWindow;


    private WordBookMainPresenter presenter;

    public static DiscoverFragment newInstance(String param1) {
        Bundle args = new Bundle();
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }


    /**
     * Must run after mainBean is set. A null bean or data list throws inside the try and is only
     * logged and reported.
     */
    private void buildAdapters() {
        try {

            viewTypeCount = 0;//自增id值
            // A fresh layout manager, delegate adapter and pool are created on every call, so none
            // of the previous sections are carried over on refresh.
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
            rvIndex.setLayoutManager(layoutManager);
            recycledPool = new RecyclerView.RecycledViewPool();
            delegateAdapter = new DelegateAdapter(layoutManager, false);
            rvIndex.setAdapter(delegateAdapter);

            if (adapterList != null) {
                adapterList.clear();
            } else {
                adapterList = new LinkedList<>();
            }
            // Sections keep the server's order. For example, status, rank and interact with
            // non-empty lists get view types 1, 2 and 3 with recycle limits 1, 2 and 2. An unknown
            // type or an empty list is skipped without using up a type.
            for (int i = 0; i < mainBean.getData().size(); i++) {
                DiscoverMainBean.DiscoverModuleItem item = mainBean.getData().get(i);
                if (!TextUtils.isEmpty(item.getType())) {

                    switch (item.getType()) {

                        //最新课程、课程动态
                        case "status":
                            if (item.getStatusPurposeList() != null && item.getStatusPurposeList().size() > 0) {
                                //最大缓存几条数据
                                recycledPool.setMaxRecycledViews(++viewTypeCount, 1);
                                com.alibaba.android.vlayout.layout.BaseLayoutHelper layoutHelper = new SingleLayoutHelper();
                                layoutHelper.setBgColor(Color.parseColor("#ffffff"));
                                statusAdapter = new VBaseAdapter<>(getContext(), viewTypeCount).setLayout(R.layout.item_discover_status).setLayoutHelper(layoutHelper).setItem(item).setHolder(DiscoverNewCourseHolder.class);
                                adapterList.add(statusAdapter);
                            }
                            break;

                        //排行榜
                        case "rank":
                            if (item.getRankList() != null && item.getRankList().size() > 0) {
                                recycledPool.setMaxRecycledViews(++viewTypeCount, 2);
                                com.alibaba.android.vlayout.layout.BaseLayoutHelper layoutHelper = new SingleLayoutHelper();
                                VBaseAdapter adapter = new VBaseAdapter<>(context, viewTypeCount).setLayout(R.layout.item_discover_hot_topic).setLayoutHelper(layoutHelper).setItem(item).setHolder(DiscoverHotTopsHolder.class);
                                adapterList.add(adapter);
                            }
                            break;

                        //最新精选
                        case "new":
                            if (item.getNewList() != null && item.getNewList().size() > 0) {
                                recycledPool.setMaxRecycledViews(++viewTypeCount, 3);
                                com.alibaba.android.vlayout.layout.BaseLayoutHelper layoutHelper = new SingleLayoutHelper();
                                VBaseAdapter adapter = new VBaseAdapter<>(context, viewTypeCount).setLayout(R.layout.item_discover_new_selection).setLayoutHelper(layoutHelper).setItem(item).setHolder(DiscoverNewSelectionHolder.class);
                                adapterList.add(adapter);
                            }
                            break;

                        //猜你喜欢
                        case "interact":
                            if (item.getInteractList() != null && item.getInteractList().size() > 0) {
                                recycledPool.setMaxRecycledViews(++viewTypeCount, 2);
                                com.alibaba.android.vlayout.layout.BaseLayoutHelper layoutHelper = new SingleLayoutHelper();
                                VBaseAdapter adapter = new VBaseAdapter<>(context, viewTypeCount).setLayout(R.layout.item_discover_others_like).setLayoutHelper(layoutHelper).setItem(item).setHolder(DiscoverOthersLikeHolder.class);
                                adapterList.add(adapter);
                            }
                            break;

                    }
                }
            }
            // The pool is attached only after all limits are set, and setAdapters runs last so the
            // delegate adapter receives the full list at once.
            rvIndex.setRecycledViewPool(recycledPool);
            delegateAdapter.setAdapters(adapterList);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions are reported to Bugly and swallowed, so a malformed payload does not
            // crash the fragment.
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 添加浮窗公告
     * @param bannerListBean
     */
    private void showFloatWindow(HomeBannerListBean bannerListBean){
        // Does nothing if the bound view is gone. Otherwise the window gets the banner with this
        // page's label and is bound to rvIndex.
        if (fwWindow!=null){
            fwWindow.setVisibility(View.VISIBLE);
            fwWindow.setBanner("发现",bannerListBean);
            fwWindow.bindRecyclerView(rvIndex);
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {

        try {
            switch (event.getCode()) {

                case 69668:
                    //刷新成功，隐藏无内容提示
                    rlNoContent.setVisibility(View.GONE);
                    // Ends the refresh animation with a 500 ms delay, and the new adapters are
                    // built right after.
                    refreshLayout.finishRefresh(500);
                    // The payload is cast without a check, and a wrong type lands in the catch
                    // below.
                    mainBean = (DiscoverMainBean) event.getMessage();
                    buildAdapters();
                    break;

                case 69669:
                    //刷新失败
                    refreshLayout.finishRefresh(false);
                    // A failure after an earlier success keeps the old content visible instead of
                    // showing the empty panel.
                    if (mainBean == null) {
                        rlNoContent.setVisibility(View.VISIBLE);
                    } else {
                        rlNoContent.setVisibility(View.GONE);
                    }
                    break;

               //收到公告数据
                case 73808:
                    LogUtils.error(">>>>>>>>event.getMessage():"+event.getMessage());
                    showFloatWindow((HomeBannerListBean) event.getMessage());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void initView() {
        rlNoContent.setVisibility(View.GONE);
        // Assumes the host is a BaseActivity whose presenter is a WordBookMainPresenter. initData
        // and the refresh listener both use this field.
        presenter = (WordBookMainPresenter) ((BaseActivity) getActivity()).getPresenter();

        //下拉刷新设置
        refreshLayout.setEnableLoadMore(false);

        //设置下拉刷新 监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshParam) {
                // When checkNetworkAndFinish returns false, the request is skipped.
                if (!checkNetworkAndFinish(refreshLayout, true)) return;
                presenter.requestDiscoverData();
            }
        });

    }

    /**
     * Cached data is requested before the network request.
     */
    @Override
    protected void initData() {
        //读取缓存
        presenter.loadCachedDiscoverData();
        //从网络中重新获取
        presenter.requestDiscoverData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until a status section has been built.
        if (statusAdapter!=null){
            statusAdapter.onResume();
        }
    }

    @OnClick(R.id.tv_connect_network)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_connect_network) {
            // This retry requests data directly, without the network check that pull-to-refresh
            // uses.
            presenter.requestDiscoverData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only the change to visible does work here. Becoming hidden does nothing beyond the super
        // call.
        if (!isVisibleToUser) return;

        if (statusAdapter!=null){
            statusAdapter.onResume();
        }

        // The banner event is reported only while the float window is showing.
        if (fwWindow!=null&&fwWindow.getVisibility()== View.VISIBLE){
            fwWindow.reportBannerEvent();
        }
    }
}

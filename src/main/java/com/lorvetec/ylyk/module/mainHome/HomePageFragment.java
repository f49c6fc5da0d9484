/*
 * Shows the home feed as one RecyclerView built from many per-module adapters, and rebuilds it
 * each time home data arrives. initView connects pull-to-refresh to the host activity's
 * WordBookMainPresenter, and initData asks that presenter for cached data, fresh data and search
 * hot words. Results come back as EventBus MessageEvents in eventBusDo, which stores the module
 * list and calls buildAdapters. buildAdapters turns each module with a known flag and usable data
 * into a VBaseAdapter with its own vlayout helper and view type, then hands them all to a
 * DelegateAdapter on a VirtualLayoutManager. Clicks inside modules go back through
 * onModuleItemClick or onLiveItemClick, and lifecycle and visibility changes are passed on to the
 * banner and live adapters.
 */
package com.lorvetec.ylyk.module.mainHome;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.baijiayun.liveshow.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.LiveBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.homepage.HomeAlbumListBean;
import com.lorvetec.ylyk.beans.homepage.HomeBannerListBean;
import com.lorvetec.ylyk.beans.homepage.HomePageCourseBean;
import com.lorvetec.ylyk.beans.homepage.HomePageMainBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.mainHome.holder.HomePageAllLookHolder;
import com.lorvetec.ylyk.module.mainHome.holder.HomePageBannerHolder;
import com.lorvetec.ylyk.module.mainHome.holder.HomePageCourseHolder;
import com.lorvetec.ylyk.module.mainHome.holder.HomePageDailyBestCourseHolder;
import com.lorvetec.ylyk.module.mainHome.holder.HomePageDayCourseHolder;
import com.lorvetec.ylyk.module.mainHome.holder.HomePageFreeColumnHolder;
import com.lorvetec.ylyk.module.mainHome.holder.HomePageGuideHolder;
import com.lorvetec.ylyk.module.mainHome.holder.HomePageLiveAlbumHolder;
import com.lorvetec.ylyk.module.mainHome.holder.HomePageLiveingHolder;
import com.lorvetec.ylyk.module.mainHome.holder.HomePageNewClassifyHolder;
import com.lorvetec.ylyk.module.mainHome.holder.HomePageNewCourseAlbumHolder;
import com.lorvetec.ylyk.module.mainHome.holder.HomePageNewCourseHolder;
import com.lorvetec.ylyk.module.mainHome.holder.HomePageOneCalenderAndCourseHolder;
import com.lorvetec.ylyk.module.mainHome.holder.HomePageOneCalenderHolder;
import com.lorvetec.ylyk.module.mainHome.holder.HomePageTeacherHolder;
import com.lorvetec.ylyk.module.mainHome.holder.NewHomePageLiveHolder;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.FloatWindow;
import com.lorvetec.ylyk.widget.VBaseAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * presenter is only assigned in initView, so initData, the click handlers and both event handlers
 * all depend on initView having run first with a host activity that supplies a
 * WordBookMainPresenter.
 */
public class HomePageFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * ButterKnife fills these fields from the inflated layout by raw resource id; of them, only
     * fwWindow is null-checked before use.
     */
    @BindView(2131364063)
    RecyclerView rvIndex;//首页

    @BindView(2131364639)
    TextView tvConnectNetwork;

    @BindView(2131363981)
    RelativeLayout rlNoContent;

    @BindView(2131362854)
    FloatWindow fwWindow;

    /**
     * View-type counter, reset to 0 at the start of every buildAdapters call and advanced once for
     * every adapter created, so each adapter in one build gets its own type number and pool entry.
     */
    private int viewTypeCount;
    private DelegateAdapter delegateAdapter;
    /**
     * Replaced on every build. Per-type cache limits are set on it while adapters are added, and
     * it is attached to rvIndex only after the loop.
     */
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Reused between builds: cleared when it exists, created as a LinkedList on the first build,
     * then handed to delegateAdapter.
     */
    private List<DelegateAdapter.Adapter> adapters;//首页recyclview适配器

    /**
     * Kept as a field so onPause, onResume and setUserVisibleHint can reach it; only reassigned
     * when a build contains a usable banner module, so it can still hold an adapter from an
     * earlier build.
     */
    private VBaseAdapter bannerAdapter;//轮播图适配器

    /**
     * Same as bannerAdapter, but for the app_live module; it is reassigned only when that module
     * is built.
     */
    private VBaseAdapter liveAdapter;//正在直播适配器


    /**
     * Last successful payload. The failure branch of eventBusDo checks whether it is null to
     * decide between the empty view and keeping the old content.
     */
    private HomePageMainBean homePageData;

    /**
     * Starts empty, then is swapped for the payload's own module list on every successful load;
     * buildAdapters reads it, and so does the foreign_552 case, which scans it for an app_live
     * module.
     */
    private List<HomePageMainBean.DataBean.ModuleListBean> moduleList = new ArrayList<>();

    private WordBookMainPresenter presenter;

    /**
     * Builds the fragment with an empty arguments Bundle.
     */
    public static HomePageFragment newInstance(String type) {
        Bundle args = new Bundle();
        HomePageFragment fragment = new HomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // 模块内部点击事件
    private void onModuleItemClick(HomePageMainBean.DataBean.ModuleListBean moduleListBean, View view, int index, Object data) {
        // Handles child clicks from the hot_album course list built in buildAdapters. A rapid
        // repeat click returns before anything opens or is tracked.
        if (ClickUtils.isRapidClick()) {
            return;
        }
        // Dispatches on the clicked child's view id. The first case treats data as one course of
        // the album; the second opens the whole album, using the same id under which buildAdapters
        // stores the album's isMore tag.
        switch (view.getId()) {
            case 2131363410:
                // The cast assumes this view id always comes with an AlbumCourseBean. Every route
                // below takes the parent album id from the first album of the module, because
                // hot_album only ever renders that first album.
                HomeAlbumListBean.AlbumCourseBean albumCourseBean = (HomeAlbumListBean.AlbumCourseBean) data;
                if (!TextUtils.isEmpty(albumCourseBean.getGoodsType())) {
                    // The goods type chooses the player. One value opens the audio player with the
                    // course name; the other opens the video player when isVideo is "1" and the
                    // live player otherwise. Any other type, or an empty one, opens nothing but
                    // still reaches the tracking call.
                    switch (albumCourseBean.getGoodsType()) {
                        case "10001":
                            AudioPlayActivity.open(context, albumCourseBean.getCourseGoodsId(), moduleListBean.getModuleData().getAlbumList().get(0).getAlbumGoodsId(), albumCourseBean.getCourseName(), "首页");
                            break;
                        case "10003":
                            if ("1".equals(albumCourseBean.getIsVideo())) {
                                VideoPlayActivity.open(context, albumCourseBean.getCourseGoodsId(), moduleListBean.getModuleData().getAlbumList().get(0).getAlbumGoodsId(), "other");
                            } else {
                                LivePlayActivity.open(context, albumCourseBean.getCourseGoodsId(), moduleListBean.getModuleData().getAlbumList().get(0).getAlbumGoodsId(), "other");
                            }
                            break;
                    }
                }
                break;
            case 2131365076:
                Bundle bundle = new Bundle();
                // The album page receives its id through a Bundle under the key albumGoodsId. The
                // album-detail tracking event is sent after the page has been launched.
                bundle.putString("albumGoodsId", moduleListBean.getModuleData().getAlbumList().get(0).getAlbumGoodsId());
                AlbumCourseActivity.open(getActivity(), bundle);
                HomeAlbumListBean homeAlbumListBean = moduleListBean.getModuleData().getAlbumList().get(0);
                SensorsTracker.trackAlbumDetail(homeAlbumListBean.getAlbumGoodsId(), homeAlbumListBean.getAlbumName(), "首页");
                break;
        }
        // Runs for every click that is not rapid, including clicks on ids that neither case
        // matches, so the module name is tracked even when nothing opens.
        SensorsTracker.trackHomepageClick(moduleListBean.getModuleName());
    }

    /**
     * Handles child clicks from the app_live module. A signed-out user is sent to login with
     * source otherLogin, and the click is then dropped rather than retried after login.
     */
    private void onLiveItemClick(View view, int postion, Object object) {
        if (!UserSession.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putString("loginSource", "otherLogin");
            LoginActivity.open(getActivity(), bundle);
            return;
        }
        // The book-all view passes the whole list instead of one LiveBean, so it has to be handled
        // before the LiveBean cast below.
        if (view.getId() == 2131364586) {
            List list = (List) object;
            presenter.bookLiveAll(list);
            return;
        }
        // Every id past the book-all check is expected to carry a LiveBean. The booking id sends
        // the room id with the current status converted to a string, and any other id falls
        // through to the sign-in request.
        LiveBean itemBean = (LiveBean) object;
        if (view.getId() == 2131362431) {
            //未预约去预约,已预约,取消预约
            presenter.bookLive(itemBean.getRoomId(), String.valueOf(itemBean.getPreBookStatus()));
            return;
        }
        //直播去签到
        presenter.fetchLiveSign(itemBean.getRoomId());
    }


    /**
     * RecycleView嵌套的解决方案:VirtualLayoutManager+DelegateAdapter
     */
    private void buildAdapters() {
        // The whole build sits inside try. A malformed module stops the rebuild and is reported to
        // Bugly instead of crashing; setAdapters is then never reached, so the new, still empty
        // DelegateAdapter stays on screen.
        try {
            viewTypeCount = 0;
            // A new layout manager, pool and DelegateAdapter are made on every build, so the list
            // is replaced as a whole rather than updated item by item.
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(getActivity());
            rvIndex.setLayoutManager(layoutManager);

            recycledViewPool = new RecyclerView.RecycledViewPool();
            delegateAdapter = new DelegateAdapter(layoutManager, false);

            rvIndex.setAdapter(delegateAdapter);

            if (adapters != null) {
                adapters.clear();
            } else {
                adapters = new LinkedList<>();
            }
            // Modules are handled in the order the server sends them. Each one adds zero, one or
            // two adapters; entries whose flag is empty or not listed here add nothing and use no
            // view type.
            for (int i = 0; i < moduleList.size(); i++) {
                HomePageMainBean.DataBean.ModuleListBean moduleBean = moduleList.get(i);
                if (TextUtils.isEmpty(moduleBean.getModuleFlag())) {
                    continue;
                }
                switch (moduleBean.getModuleFlag()) {

                    case "foreign_course":
                        if (moduleBean.getModuleData() == null) {
                            break;
                        }
                        // Every case follows the same pattern: reserve a view type with a cache
                        // limit, pick a vlayout helper, then chain a VBaseAdapter with a layout,
                        // the helper, an item or data list, optional tags, and a holder class.
                        recycledViewPool.setMaxRecycledViews(viewTypeCount++, 1);
                        SingleLayoutHelper courseHelper = new SingleLayoutHelper();
                        VBaseAdapter courseAdapter = new VBaseAdapter(context, viewTypeCount)
                                .setLayout(2131558858)
                                .setLayoutHelper(courseHelper)
                                .setItem(moduleBean.getModuleData())
                                .setHolder(HomePageCourseHolder.class);
                        adapters.add(courseAdapter);
                        break;
                    case "famous_teacher":
                        if (moduleBean.getModuleData() == null) {
                            break;
                        }
                        // The teacher module allows two cached views and passes the module name to
                        // the holder as a tag on the title view id.
                        recycledViewPool.setMaxRecycledViews(viewTypeCount++, 2);
                        SingleLayoutHelper frenHelper = new SingleLayoutHelper();
                        VBaseAdapter frenAdapter = new VBaseAdapter(context, viewTypeCount)
                                .setLayout(2131558872)
                                .setLayoutHelper(frenHelper)
                                .setItem(moduleBean.getModuleData())
                                .setTag(com.baijiayun.livecore.R.id.tv_title, moduleBean.getModuleName())
                                .setHolder(HomePageTeacherHolder.class);
                        adapters.add(frenAdapter);
                        break;
                    case "banner":
                        // Needs both module data and a banner list. It gets 22dp of top padding
                        // and a white background, and it is kept in bannerAdapter so pause, resume
                        // and visibility reach the carousel.
                        if (moduleBean.getModuleData() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getBannerList() == null) {
                            break;
                        }
                        recycledViewPool.setMaxRecycledViews(viewTypeCount++, 1);
                        SingleLayoutHelper bannerHelper = new SingleLayoutHelper();
                        bannerHelper.setPadding(0, DensityUtils.dp2px(getActivity(), 22.0F), 0, 0);
                        bannerHelper.setBgColor(Color.parseColor("#ffffff"));
                        bannerAdapter = new VBaseAdapter(context, viewTypeCount)
                                .setLayout(2131558854)
                                .setLayoutHelper(bannerHelper)
                                .setItem(moduleBean.getModuleData())
                                .setHolder(HomePageBannerHolder.class);
                        adapters.add(bannerAdapter);
                        break;
                    case "foreign_course_guide_bar":
                        if (moduleBean.getModuleData() == null) {
                            break;
                        }
                        // The guide bar is skipped when its description is empty, even though
                        // module data exists.
                        if (TextUtils.isEmpty(moduleBean.getModuleData().getDesc())) {
                            break;
                        }
                        recycledViewPool.setMaxRecycledViews(viewTypeCount++, 1);
                        SingleLayoutHelper kindHelper = new SingleLayoutHelper();
                        VBaseAdapter kindAdapter = new VBaseAdapter(context, viewTypeCount)
                                .setLayout(2131558861)
                                .setLayoutHelper(kindHelper)
                                .setItem(moduleBean.getModuleData())
                                .setHolder(HomePageGuideHolder.class);
                        adapters.add(kindAdapter);
                        break;
                    // 推荐专辑
                    case "hot_album":
                        // Builds two adapters from the first album only: a single header holding
                        // the album and the module name, then a linear list of that album's
                        // courses. Because of this, the album list must not be empty.
                        if (moduleBean.getModuleData() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getAlbumList().size() <= 0) {
                            break;
                        }
                        recycledViewPool.setMaxRecycledViews(viewTypeCount++, 1);
                        BaseLayoutHelper albumHelper2 = new SingleLayoutHelper();
                        albumHelper2.setBgColor(Color.parseColor("#ffffff"));
                        VBaseAdapter newAlbumAdapter = new VBaseAdapter(context, viewTypeCount)
                                .setLayout(2131558869)
                                .setLayoutHelper(albumHelper2)
                                .setItem(moduleBean.getModuleData().getAlbumList().get(0))
                                .setTag(com.baijiayun.livecore.R.id.tv_title, moduleBean.getModuleName())
                                .setHolder(HomePageNewCourseAlbumHolder.class);
                        adapters.add(newAlbumAdapter);
                        recycledViewPool.setMaxRecycledViews(viewTypeCount++, 2);
                        VBaseAdapter albumAdapter2 = new VBaseAdapter(context, viewTypeCount)
                                .setLayout(2131558868)
                                .setLayoutHelper(new LinearLayoutHelper())
                                .setData(moduleBean.getModuleData().getAlbumList().get(0).getAlbumCourse())
                                .setTag(2131365076, moduleBean.getModuleData().getAlbumList().get(0).getIsMore())
                                .setOnItemChildClickListener((view, postion, object) -> {
                                    onModuleItemClick(moduleBean, view, postion, object);
                                })
                                .setHolder(HomePageNewCourseHolder.class);
                        adapters.add(albumAdapter2);
                        break;
                    case "youker_live_course":
                        // The live-course module needs module data and a non-empty living list. It
                        // is given the whole module bean, not just its data, plus an 8dp bottom
                        // margin.
                        if (moduleBean.getModuleData() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getTvLivingList() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getTvLivingList().size() <= 0) {
                            break;
                        }
                        recycledViewPool.setMaxRecycledViews(viewTypeCount++, 1);
                        MarginLayoutHelper livingHelper = new SingleLayoutHelper();
                        livingHelper.setMargin(0, 0, 0, DensityUtils.dp2px(getActivity(), 8.0F));
                        VBaseAdapter livingAdapter = new VBaseAdapter(context, viewTypeCount)
                                .setLayout(2131558867)
                                .setLayoutHelper(livingHelper)
                                .setItem(moduleBean)
                                .setHolder(HomePageLiveingHolder.class);
                        adapters.add(livingAdapter);
                        break;
                    case "youker_everyone":
                        if (moduleBean.getModuleData() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getAllLookList() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getAllLookList().size() <= 0) {
                            break;
                        }
                        // The everyone-watching list is a linear section whose type may keep up to
                        // 10 recycled views, one cache slot for each row of the same type.
                        recycledViewPool.setMaxRecycledViews(viewTypeCount++, 10);
                        BaseLayoutHelper layoutHelper2 = new LinearLayoutHelper();
                        layoutHelper2.setBgColor(Color.parseColor("#ffffff"));
                        VBaseAdapter album2Adapter = new VBaseAdapter(context, viewTypeCount)
                                .setLayout(2131558853)
                                .setLayoutHelper(layoutHelper2)
                                .setData(moduleBean.getModuleData().getAllLookList())
                                .setTag(com.baijiayun.livecore.R.id.tv_title, moduleBean.getModuleName())
                                .setHolder(HomePageAllLookHolder.class);
                        adapters.add(album2Adapter);
                        break;
                    case "youker_live_album":
                        if (moduleBean.getModuleData() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getLiveCourseList() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getLiveCourseList().size() <= 0) {
                            break;
                        }
                        // Same pattern as the list above, for live albums, with up to 7 cached
                        // views.
                        recycledViewPool.setMaxRecycledViews(viewTypeCount++, 7);
                        BaseLayoutHelper layoutHelper7 = new LinearLayoutHelper();
                        layoutHelper7.setBgColor(Color.parseColor("#ffffff"));
                        VBaseAdapter albumAdapter7 = new VBaseAdapter(context, viewTypeCount)
                                .setLayout(2131558863)
                                .setLayoutHelper(layoutHelper7)
                                .setData(moduleBean.getModuleData().getLiveCourseList())
                                .setTag(com.baijiayun.livecore.R.id.tv_title, moduleBean.getModuleName())
                                .setHolder(HomePageLiveAlbumHolder.class);
                        adapters.add(albumAdapter7);
                        break;
                    case "free_column":
                        if (moduleBean.getModuleData() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getFreeColumnList() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getFreeColumnList().size() <= 0) {
                            break;
                        }
                        // Free columns use the same linear pattern, with up to 4 cached views and
                        // the module name as the title tag.
                        recycledViewPool.setMaxRecycledViews(viewTypeCount++, 4);
                        BaseLayoutHelper layoutHelper3 = new LinearLayoutHelper();
                        layoutHelper3.setBgColor(Color.parseColor("#ffffff"));
                        VBaseAdapter freeColumnAdapter = new VBaseAdapter(context, viewTypeCount)
                                .setLayout(2131558860)
                                .setLayoutHelper(layoutHelper3)
                                .setData(moduleBean.getModuleData().getFreeColumnList())
                                .setTag(com.baijiayun.livecore.R.id.tv_title, moduleBean.getModuleName())
                                .setHolder(HomePageFreeColumnHolder.class);
                        adapters.add(freeColumnAdapter);
                        break;
                    case "day_course":
                        // The daily course module is skipped when no course exists for today. The
                        // holder receives the whole module data, not just that course.
                        if (moduleBean.getModuleData() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getTodayCourse() == null) {
                            break;
                        }
                        recycledViewPool.setMaxRecycledViews(viewTypeCount++, 1);
                        BaseLayoutHelper layoutHelper5 = new LinearLayoutHelper();
                        layoutHelper5.setBgColor(ContextCompat.getColor(context, com.baijiayun.blive.R.color.white));
                        VBaseAdapter albumAdapter5 = new VBaseAdapter(context, viewTypeCount)
                                .setLayout(2131558857)
                                .setLayoutHelper(layoutHelper5)
                                .setItem(moduleBean.getModuleData())
                                .setTag(com.baijiayun.livecore.R.id.tv_title, moduleBean.getModuleName())
                                .setHolder(HomePageDayCourseHolder.class);
                        adapters.add(albumAdapter5);
                        break;
                    case "foreign_552":
                        // Renders the subscribed album list as a single item and needs at least
                        // one entry, because its first element is updated below.
                        if (moduleBean.getModuleData() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getSubscribeAreaAlbumList() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getSubscribeAreaAlbumList().size() <= 0) {
                            break;
                        }
                        recycledViewPool.setMaxRecycledViews(viewTypeCount++, 1);
                        List<HomePageCourseBean> list = moduleBean.getModuleData().getSubscribeAreaAlbumList();
                        // Scans the whole module list, both before and after this module, for an
                        // app_live flag. For example, if the second of five modules is app_live,
                        // the first album gets hasLive set to true. The flag is written on the
                        // bean itself and is never reset to false here.
                        for (int j = 0; j < moduleList.size(); j++) {
                            //是否有直播课
                            if ("app_live".equals(moduleList.get(j).getModuleFlag())) {
                                list.get(0).setHasLive(true);
                            }
                        }
                        BaseLayoutHelper layoutHelper6 = new LinearLayoutHelper();
                        layoutHelper6.setBgColor(ContextCompat.getColor(context, com.baijiayun.blive.R.color.white));
                        VBaseAdapter albumAdapter6 = new VBaseAdapter(context, viewTypeCount)
                                .setLayout(2131558856)
                                .setLayoutHelper(layoutHelper6)
                                .setItem(list)
                                .setTag(com.baijiayun.livecore.R.id.tv_title, moduleBean.getModuleName())
                                .setHolder(HomePageDailyBestCourseHolder.class);
                        adapters.add(albumAdapter6);
                        break;
                    case "one_way_calendar":
                        // Checked against and fed by the free column list, just like free_column,
                        // but bound to a different layout and holder with one cached view.
                        if (moduleBean.getModuleData() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getFreeColumnList() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getFreeColumnList().size() <= 0) {
                            break;
                        }
                        recycledViewPool.setMaxRecycledViews(viewTypeCount++, 1);
                        BaseLayoutHelper layoutHelper4 = new LinearLayoutHelper();
                        layoutHelper4.setBgColor(ContextCompat.getColor(context, com.baijiayun.blive.R.color.white));
                        VBaseAdapter subAlbumAdapter = new VBaseAdapter(context, viewTypeCount)
                                .setLayout(2131558870)
                                .setLayoutHelper(layoutHelper4)
                                .setData(moduleBean.getModuleData().getFreeColumnList())
                                .setTag(com.baijiayun.livecore.R.id.tv_title, moduleBean.getModuleName())
                                .setHolder(HomePageOneCalenderHolder.class);
                        adapters.add(subAlbumAdapter);
                        break;
                    case "subscribe_area":
                        if (moduleBean.getModuleData() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getSubscribeAreaAlbumList() == null) {
                            break;
                        }
                        // Only rendered when there is more than one subscribed album. With exactly
                        // one, nothing is added and viewTypeCount does not advance.
                        if (moduleBean.getModuleData().getSubscribeAreaAlbumList().size() > 1) {
                            recycledViewPool.setMaxRecycledViews(viewTypeCount++, 1);
                            BaseLayoutHelper layoutHelper8 = new LinearLayoutHelper();
                            layoutHelper8.setBgColor(ContextCompat.getColor(context, com.baijiayun.blive.R.color.white));
                            VBaseAdapter albumAdapter8 = new VBaseAdapter(context, viewTypeCount)
                                    .setLayout(2131558871)
                                    .setLayoutHelper(layoutHelper8)
                                    .setItem(moduleBean.getModuleData().getSubscribeAreaAlbumList())
                                    .setTag(com.baijiayun.livecore.R.id.tv_title, moduleBean.getModuleName())
                                    .setHolder(HomePageOneCalenderAndCourseHolder.class);
                            adapters.add(albumAdapter8);
                        }
                        break;
                    case "diamond_area":
                        // Lays the banner entries out in a five-column white grid with 12dp side
                        // padding, 10dp top padding and a 30dp vertical gap between rows.
                        if (moduleBean.getModuleData() == null) {
                            break;
                        }
                        recycledViewPool.setMaxRecycledViews(viewTypeCount++, 5);
                        GridLayoutHelper gridHelper = new GridLayoutHelper(5);
                        gridHelper.setBgColor(Color.parseColor("#ffffff"));
                        gridHelper.setPadding(DensityUtils.dp2px(getActivity(), 12.0F), DensityUtils.dp2px(getActivity(), 10.0F), DensityUtils.dp2px(getActivity(), 12.0F), 0);
                        List lists = new ArrayList<>();
                        lists.addAll(moduleBean.getModuleData().getBannerList());
                        // Auto-expand is on only for five or fewer entries. Three entries stretch
                        // to fill the row; six turn it off, so the sixth sits alone in a second
                        // row at normal column width.
                        gridHelper.setAutoExpand(lists.size() > 5 ? false : true);
                        gridHelper.setVGap(DensityUtils.dpToPx(30));
                        VBaseAdapter classifyAdapter = new VBaseAdapter(context, viewTypeCount)
                                .setLayout(2131558855)
                                .setLayoutHelper(gridHelper)
                                .setData(lists)
                                .setHolder(HomePageNewClassifyHolder.class);
                        adapters.add(classifyAdapter);
                        break;
                    case "app_live":
                        // Needs a non-empty live list. The adapter is built with the application
                        // context rather than the fragment's, kept in liveAdapter for lifecycle
                        // calls, and sends its child clicks to onLiveItemClick.
                        if (moduleBean.getModuleData() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getAppLiveList() == null) {
                            break;
                        }
                        if (moduleBean.getModuleData().getAppLiveList().size() <= 0) {
                            break;
                        }
                        recycledViewPool.setMaxRecycledViews(viewTypeCount++, 1);
                        BaseLayoutHelper liveHelper = new SingleLayoutHelper();
                        liveHelper.setBgColor(Color.parseColor("#ffffff"));
                        liveAdapter = new VBaseAdapter(YLYKApplication.getInstance(), viewTypeCount)
                                .setLayout(2131558866)
                                .setLayoutHelper(liveHelper)
                                .setItem(moduleBean)
                                .setOnItemChildClickListener((view, postion, object) -> onLiveItemClick(view, postion, object))
                                .setHolder(NewHomePageLiveHolder.class);
                        adapters.add(liveAdapter);
                        break;
                }
            }
            // The pool and the adapter list are attached only after the loop, so every cache limit
            // is already set before DelegateAdapter receives its sub-adapters.
            rvIndex.setRecycledViewPool(recycledViewPool);
            delegateAdapter.setAdapters(adapters);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    // 显示悬浮窗
    private void showFloatWindow(HomeBannerListBean banner) {
        // Runs for every float-banner event, so a new banner shows the window again, binds it to
        // the list again and reports once more. Nothing happens if the view is not bound.
        if (fwWindow != null) {
            fwWindow.setVisibility(View.VISIBLE);
            fwWindow.setBanner("首页", banner);
            fwWindow.bindRecyclerView(rvIndex);
            fwWindow.reportBannerEvent();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        // Any exception from a bad payload or cast is caught and reported to Bugly, so a single
        // bad event cannot crash the screen.
        try {
            switch (event.getCode()) {
                // Success path: ends the refresh animation after 500 ms and keeps the payload for
                // the failure branch. It rebuilds only when at least one module came back; an
                // empty list shows the no-content view and leaves the current adapters as they
                // are.
                case 73729:
                    rlNoContent.setVisibility(View.GONE);
                    refreshLayout.finishRefresh(500);
                    homePageData = (HomePageMainBean) event.getMessage();
                    if (moduleList != null) {
                        moduleList.clear();
                    }
                    // A payload with no data or no module list throws here and is caught below.
                    // The refresh has already finished and the empty view is already hidden at
                    // that point.
                    moduleList = homePageData.getData().getModuleList();
                    if (moduleList.size() > 0) {
                        rlNoContent.setVisibility(View.GONE);
                        buildAdapters();
                    } else {
                        rlNoContent.setVisibility(View.VISIBLE);
                    }
                    break;
                // Failure path: marks the refresh as failed, and shows the no-content view only
                // when no payload has ever arrived, so content already on screen stays visible
                // after a later failure.
                case 73730:
                    refreshLayout.finishRefresh(false);
                    if (homePageData == null) {
                        rlNoContent.setVisibility(View.VISIBLE);
                    } else {
                        rlNoContent.setVisibility(View.GONE);
                    }
                    break;
                case 73793:
                    // The message is cast to a float-window banner; a different type would throw
                    // and be reported below.
                    showFloatWindow((HomeBannerListBean) event.getMessage());
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131558756;
    }

    @Override
    protected void initView() {
        try {
            rlNoContent.setVisibility(View.GONE);
            // The presenter belongs to the host activity and is not created here. If the host is
            // not a BaseActivity with a WordBookMainPresenter, the cast throws, the error is
            // reported, and presenter stays null.
            presenter = (WordBookMainPresenter) ((BaseActivity) getActivity()).getPresenter();
            // Only pull-down refresh is enabled; the feed has no paging.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Gives up on the refresh when checkNetworkAndFinish returns false, passing it
                    // the bound layout field rather than the callback's own parameter.
                    if (!checkNetworkAndFinish(HomePageFragment.this.refreshLayout, true)) {
                        return;
                    }
                    presenter.fetchHomeData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void initData() {
        // Calls presenter, so it needs initView to have set it. Three requests are sent one after
        // another: cached data, network data, then search hot words.
        presenter.loadCachedHomeData();//读取本地缓存数据
        presenter.fetchHomeData();
        presenter.fetchSearchHotList();//搜索框热词
    }

    @Override
    public void onPause() {
        // Passes the pause on to whichever banner and live adapters the latest builds created.
        // Either one may still be null if no build has ever made it.
        super.onPause();
        if (liveAdapter != null) {
            liveAdapter.onPause();
        }
        if (bannerAdapter != null) {
            bannerAdapter.onPause();
        }
    }

    @Override
    public void onResume() {
        // Mirrors onPause and resumes the same two adapters.
        super.onResume();
        if (liveAdapter != null) {
            liveAdapter.onResume();
        }
        if (bannerAdapter != null) {
            bannerAdapter.onResume();
        }
    }

    @OnClick(2131364639)
    public void onViewClicked(View view) {
        // The bound click id is the only id handled: it fetches home data again, and any error is
        // reported instead of thrown.
        try {
            switch (view.getId()) {
                case 2131364639:
                    presenter.fetchHomeData();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(String tag) {
        // Login success, logout and an explicit refresh request all fetch home data again; any
        // other string tag is ignored.
        try {
            switch (tag) {
                case "EVENT_LOGIN_SUCCESS":
                case "EVENT_QUIT_LOGIN":
                case "EVENT_REFRESH_HOME": {
                    presenter.fetchHomeData();
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can be called before any build has run, hence the null checks. The banner adapter is
        // told about visibility, and becoming visible reports the float banner again only if it is
        // already showing.
        super.setUserVisibleHint(isVisibleToUser);
        if (bannerAdapter != null) {
            bannerAdapter.setUserVisibleHint(isVisibleToUser);
        }
        if (isVisibleToUser) {
            if (fwWindow != null && fwWindow.getVisibility() == View.VISIBLE) {
                fwWindow.reportBannerEvent();
            }
        }
    }
}

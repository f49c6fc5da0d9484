/*
 * Drives the home screen: a collapsing app bar over an auto-turning banner, a course list, and
 * toolbar buttons for search, QR scanning, playback and downloads. loadData creates the presenter,
 * asks it to load cached data and then to request fresh data. Its callbacks store the result in
 * homeData and banners and rebuild both the banner and the RecyclerView, while hasData decides
 * whether a failure shows the offline view. The app bar offset listener turns scroll position into
 * scrollRatio, which sets the status bar font, scrim colour, whether pull-to-refresh is allowed
 * and which icon set is shown. EventBus events for login and playback trigger a reload or an icon
 * update, and banner and button clicks open other screens, some only after login.
 */
package com.lorvetec.ylyk.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AlbumCourseListActivity;
import com.lorvetec.ylyk.module.download.DownloadManageActivity;
import com.lorvetec.ylyk.activity.LearnCalendarActivity;
import com.lorvetec.ylyk.activity.MoreShowActivity;
import com.lorvetec.ylyk.activity.PayForeignMagazineActivity;
import com.lorvetec.ylyk.activity.SearchNewActivity;
import com.lorvetec.ylyk.activity.SubjectActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.activity.login.LoginActivity;
import com.lorvetec.ylyk.activity.radiostation.QRScannerActivity;
import com.lorvetec.ylyk.activity.radiostation.RadioClassifyActivity;
import com.lorvetec.ylyk.activity.radiostation.RadioFreeFMPlayerActivity;
import com.lorvetec.ylyk.activity.radiostation.RadioSpecialActivity;
import com.lorvetec.ylyk.adapter.IndexAdapter;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.base.YLBaseActivity;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.HomeBean;
import com.lorvetec.ylyk.bean.IsPlayBean;
import com.lorvetec.ylyk.presenter.home.HomeDataCallback;
import com.lorvetec.ylyk.presenter.home.HomeDataPresenter;
import com.lorvetec.ylyk.presenter.home.HomeDataSource;
import com.lorvetec.ylyk.uiview.CustomSwipeToRefresh;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for pull-to-refresh, banner page clicks and course clicks from
 * IndexAdapter, and supplies screen properties for automatic page tracking.
 */
public class IndexFragment extends YLBaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener, ScreenAutoTracker, IndexAdapter.OnCourseClickListener {
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.imv_scanner_code)
    ImageView imvScannerCode;
    @BindView(R.id.imv_download)
    ImageView imvDownload;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.no_wifi)
    AutoRelativeLayout noWifi;
    @BindView(R.id.refresh)
    CustomSwipeToRefresh refresh;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.rv_index)
    RecyclerView rvIndex;
    @BindView(R.id.imv_audio)
    ImageView imvAudio;
    @BindView(R.id.index_search)
    LinearLayout indexSearch;

    /**
     * Holds the ButterKnife binding made in initView, released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Created in loadData; onRefresh and onLogin call it, so they rely on loadData having run
     * first.
     */
    private HomeDataSource presenter;
    /**
     * Mirrors YLApp.isPlaying() as last read in isPlay; updateIcons uses it to choose between the
     * animated GIF and the static play icon.
     */
    private boolean playing = false;

    // 标志此次界面启动是否有数据
    private boolean hasData;

    // AppBar展开比例
    private float scrollRatio;
    // 状态栏模式
    private boolean darkStatus = false;

    // 状态栏对象
    private ImmersionBar immersionBar;

    // 两种播放图标的show情况标志
    private boolean blackGifShown = false;
    /**
     * Each flag is true while its GIF is the one loaded into imvAudio, so repeated updateIcons
     * calls during scrolling do not restart the load; isPlay clears both.
     */
    private boolean whiteGifShown = false;

    // 全局banner数据
    private List<HomeBean.BannerBean> banners;
    /**
     * Latest home data on screen; onHomeListLoaded compares fresh data against it to skip
     * redundant redraws.
     */
    private HomeBean homeData;

    /**
     * Sizes the banner, then wires the presenter callbacks and starts loading; it uses views bound
     * in initView.
     */
    @Override
    public void loadData() {
        try {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) convenientBanner.getLayoutParams();
            // Keeps the banner at a 750:318 ratio of the screen width; for a 1080 px wide screen,
            // 1080*318/750 = 457.92, truncated by integer division to 457 px.
            linearParams.height = screenWidth * 318 / 750;
            convenientBanner.setLayoutParams(linearParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Several callbacks check view fields for null because the views may have been unbound by
        // the time results arrive.
        presenter = new HomeDataPresenter(new HomeDataCallback() {
            @Override
            public void onHomeLoaded(HomeBean bean) {
                // Replaces the shown data unconditionally, without the equality check used by
                // onHomeListLoaded, and marks the screen as having data so a later error keeps the
                // content visible.
                homeData = bean;
                hasData = true;
                banners = bean.getBanner();
                setupBanner(banners);
                showCourses(homeData);
                if (noWifi != null) {
                    noWifi.setVisibility(View.GONE);
                }
            }

            @Override
            public void onHomeListLoaded(List<HomeBean> beans) {
                // Does nothing once the views are unbound, since noWifi is then null.
                if (noWifi != null) {

                    // A null or empty list leaves the shown content as it is and only clears
                    // hasData, so a following error would show the offline view.
                    if (null != beans && beans.size() > 0) {
                        hasData = true;
                        noWifi.setVisibility(View.GONE);
                        if (refresh.isRefreshing()) {
                            // The spinner is stopped half a second later; the runnable checks
                            // refresh again because the views may be unbound by then.
                            refresh.postDelayed(new Runnable() {
                                public void run() {
                                    if (refresh != null) {
                                        refresh.setRefreshing(false);
                                    }
                                }
                            }, 500);
                        }
                        if (homeData != null) {

                            // Serialising both beans with Gson and comparing the strings detects
                            // identical content, for example a network response equal to the
                            // cached one, so the banner and list are not rebuilt and the list is
                            // not scrolled back to the top.
                            Gson gson = new Gson();
                            String oldHomeData = gson.toJson(homeData);

                            String newHomeData = gson.toJson(beans.get(0));

                            if (newHomeData.equals(oldHomeData)) {
                                // 两次新的homedata是完全一样的，保持静默
                                return;
                            }
                        }

                        // Only the first element of the list is used.
                        homeData = beans.get(0);

                        banners = homeData.getBanner();

                        setupBanner(banners);
                        showCourses(homeData);

                    } else {
                        hasData = false;
                    }
                }
            }

            @Override
            public void onError(Throwable t) {

                if (refresh != null) {
                    if (refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }

                    t.printStackTrace();

                    if (!hasData) {
                        noWifi.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // The cache load is requested before the network request; both deliver their results
        // through the callbacks above.
        presenter.loadCache();
        presenter.requestHomeData();
    }

    @Override
    public void initView() {
        // Binding must happen before any view field is used, including by loadData; the EventBus
        // registration here is undone in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        immersionBar = ImmersionBar.with(this);

        collapsing_toolbar.setTitle("");
        toolbar.setTitle("");

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                // verticalOffset runs from 0 when fully expanded to -totalScrollRange when
                // collapsed, so the ratio runs from 1 to 0; with a range of 400 and an offset of
                // -300 it is 100/400 = 0.25.
                scrollRatio = (totalScrollRange + verticalOffset) * 1.0f / totalScrollRange;

                collapsing_toolbar.setContentScrimColor(Color.WHITE);

                // Above 0.1 the bar counts as expanded over the banner, with light status bar text
                // and a transparent scrim; at 0.1 or below it counts as collapsed, with dark text
                // on a white scrim.
                if (scrollRatio > 0.1) {
                    // 激活状态栏设置
                    setStatusBarDark(false);
                    collapsing_toolbar.setContentScrimColor(Color.parseColor("#00000000"));
                } else {
                    // 还原状态栏设置
                    setStatusBarDark(true);
                    collapsing_toolbar.setContentScrimColor(Color.parseColor("#ffffffff"));
                }

                // When fully collapsed, pull-to-refresh is turned off and any running refresh
                // stopped; it is turned back on only when fully expanded, and in between the last
                // setting stays.
                if (scrollRatio == 0) {
                    if (refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                    refresh.setEnabled(false);
                } else if (scrollRatio == 1) {
                    refresh.setEnabled(true);
                }

                // Runs on every offset change; the flags in loadPlayGif keep this from reloading
                // the GIF each frame.
                updateIcons();
            }
        });

        // for pull refresh
        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeColors(Color.rgb(47, 223, 189));
    }

    /* 设置darkMode状态栏的操作 */
    private void setStatusBarDark(boolean dark) {
        // The offset listener calls this on every scroll step, so ImmersionBar is only reapplied
        // when the mode changes; because darkStatus starts false, a first call with false applies
        // nothing.
        if (darkStatus != dark) {
            darkStatus = dark;
            immersionBar.fitsSystemWindows(true);
            immersionBar.statusBarDarkFont(dark, 0.3f);
            immersionBar.init();
        }
    }

    /*
    * 设置参考滚动距离的icon图标样式更新
    */
    public void updateIcons() {
        // Uses its own threshold of 0.5, separate from the 0.1 used for the status bar: below it
        // black icons are shown for the white collapsed bar, otherwise white ones over the banner.
        // While playing, the audio button shows the GIF of the matching colour instead of a static
        // icon.
        if (scrollRatio < 0.5) {
            imvDownload.setImageResource(R.mipmap.nav_download_black);
            imvScannerCode.setImageResource(R.mipmap.scanner_code_black);
            if (playing) {
                loadPlayGif(true, imvAudio);
            } else {
                imvAudio.setImageResource(R.mipmap.nav_play_black);
                imvScannerCode.setImageResource(R.mipmap.scanner_code_black);
            }

        } else {
            imvDownload.setImageResource(R.mipmap.nav_download_white);
            imvScannerCode.setImageResource(R.mipmap.scanner_code);
            if (playing) {
                loadPlayGif(false, imvAudio);
            } else {
                imvAudio.setImageResource(R.mipmap.nav_play_white);
            }
        }
    }

    /*
    * 控制加载播放按钮的不同样式的方法
    * @param isBlack 是否是暗黑色的风格
    * @param imageView 控件
    */
    public void loadPlayGif(boolean isBlack, ImageView imageView) {
        // Loads the black or white playing GIF into imageView, decoded at 48 by 48 pixels with the
        // source data cached on disk. If that colour is already marked as shown it returns without
        // reloading, and switching colour clears the other flag.
        if (isBlack) {
            if (blackGifShown) return;
            blackGifShown = true;
            whiteGifShown = false;

            // With the application context, the load is not tied to this fragment's lifecycle.
            Glide
                    .with(YLApp.getAppContext())
                    .asGif()
                    .load(R.drawable.play_gif_black)
                    .override(48, 48)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imageView);
        } else {
            if (whiteGifShown) return;
            blackGifShown = false;
            whiteGifShown = true;

            Glide
                    .with(YLApp.getAppContext())
                    .asGif()
                    .load(R.drawable.play_gif_white)
                    .override(48, 48)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into(imageView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so adding the view to container is left to the caller.
        return inflater.inflate(R.layout.fragment_index, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in initView. Unbinding afterwards sets the bound view
        // fields to null, which the null checks in the presenter callbacks and posted runnables
        // rely on.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Rebuilds the list from scratch on every call, with a new layout manager, new cache sizes and
     * a new IndexAdapter.
     */
    private void showCourses(HomeBean homeData) {
        rvIndex.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Allows up to 10 recycled views of view type 0 and keeps 10 off-screen views cached.
        rvIndex.getRecycledViewPool().setMaxRecycledViews(0, 10);
        rvIndex.setItemViewCacheSize(10);

        List<CourseItem> learnSubjectses = new ArrayList<>();
        // Each course becomes one CourseItem. Only the first item also carries the specials list,
        // so with no courses the specials are not passed to the adapter.
        for (HomeBean.CourseBean courseses : homeData.getCourse()) {
            CourseItem courseItem = new CourseItem();
            courseItem.setCourse(courseses);
            learnSubjectses.add(courseItem);
        }
        if (learnSubjectses.size() > 0) {
            learnSubjectses.get(0).setSpecials(homeData.getSpecial());
        }

        IndexAdapter indexAdapter = new IndexAdapter(getActivity(), learnSubjectses);
        indexAdapter.setOnCourseClickListener(this);
        rvIndex.setAdapter(indexAdapter);

        // Posted so the scroll to the top runs after the new adapter is set; the null check covers
        // views unbound before it runs.
        rvIndex.post(new Runnable() {
            @Override
            public void run() {
                if (rvIndex != null) {
                    rvIndex.scrollToPosition(0);
                }
            }
        });
    }

    /**
     * Handles the shortcut views with the ids below. Free FM and the learning calendar require
     * login and open the login screen otherwise, with no analytics id set; specials and all
     * courses open for anyone.
     */
    @Override
    public void onClick(View v) {
        YLApp app = (YLApp) getActivity().getApplication();
        boolean islogin = YLApp.isLoggedIn();

        switch (v.getId()) {
            case R.id.ll_free_fm:
                if (islogin) {
                    RadioFreeFMPlayerActivity.start(getActivity(), null);
                    AnalyticsUtils.setViewId(v, "homepage_fm");
                } else {
                    // 没有登录。
                    LoginActivity.start(getActivity(), null);
                    return;
                }
                break;
            case R.id.ll_special:
                RadioSpecialActivity.start(getActivity(), null);
                AnalyticsUtils.setViewId(v, "homepage_special");
                break;
            case R.id.ll_life:
                if (islogin) {
                    AnalyticsUtils.setViewId(v, "homepage_calendar");
                    LearnCalendarActivity.start(getActivity(), null);
                } else {
                    // 没有登录。
                    LoginActivity.start(getActivity(), null);
                    return;
                }

                break;
            case R.id.ll_all_class:
                RadioClassifyActivity.start(getActivity(), null);
                AnalyticsUtils.setViewId(v, "homepage_allcourse");
                break;
        }

    }

    /**
     * Only requests network data; the spinner is stopped by onHomeListLoaded when data arrives, or
     * by onError.
     */
    @Override
    public void onRefresh() {
        // refresh data
        presenter.requestHomeData();
    }

    /**
     * No screen URL is supplied for automatic tracking.
     */
    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // The screen name 首页 identifies this page in analytics.
        return AnalyticsUtils.screenProperties("首页");
    }


    /**
     * Builds one full-size ImageView per banner page and fills it with the banner image.
     * createView must run before UpdateUI, since it creates the view that UpdateUI loads into.
     */
    public class BannerHolder implements Holder<HomeBean.BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeBean.BannerBean data) {
            String url = data.getBanner_url2();
            // Picks a random index from 0 to 8 and uses the same placeholder image while loading
            // and on error; an index at or past the array length is replaced with 8.
            int random = (int) (Math.random() * 9);
            if (random >= YLApp.placeholderImages.length) {
                random = 8;
            }

            // DiskCacheStrategy.ALL caches both the downloaded and the transformed image.
            Glide.with(context).load(url).placeholder(YLApp.placeholderImages[random]).error(
                    YLApp.placeholderImages[random]).diskCacheStrategy(DiskCacheStrategy.ALL).into(
                    imageView);
        }
    }

    /**
     * Replaces the banner pages with bannerList and adds a centred page indicator built from two
     * drawables. Page clicks go to onItemClick, and pages turn automatically every 5000 ms.
     */
    private void setupBanner(List<HomeBean.BannerBean> bannerList) {
        convenientBanner.setPages(
                new CBViewHolderCreator<BannerHolder>() {
                    @Override
                    public BannerHolder createHolder() {
                        return new BannerHolder();
                    }
                }, bannerList).setPageIndicator(new int[]{R.drawable.point_nomal, R.drawable.bg_white_circle_solid})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this).startTurning(5000L);

    }

    /**
     * Looks up the clicked banner by position in banners and records analytics, then opens a
     * screen chosen by type_id. Type 1 opens the album list, 2 the audio player for one course, 3
     * a special topic, 4 a web page, and 5 a product purchase after login. Any other type only
     * records the analytics.
     */
    @Override
    public void onItemClick(int position) {

        if (banners != null && banners.size() > 0) {
            HomeBean.BannerBean bannerBean = banners.get(position);

            String type_id = bannerBean.getType_id();
            String redirect_to = bannerBean.getRedirect_to();
            String paytypeId = bannerBean.getPaytype_id();

            // Integer.parseInt throws NumberFormatException on a non-numeric type_id, so such a
            // banner reaches neither the analytics calls nor the switch.
            int type = Integer.parseInt(type_id);
            AnalyticsUtils.setViewId(convenientBanner, "homepage_banner");

            try {
                JSONObject js = new JSONObject();
                js.put("bannerID", redirect_to);
                AnalyticsUtils.setViewProperties(convenientBanner, js);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            switch (type) {
                case 1:
                    // 跳到专辑详情页
                    Bundle bundle = new Bundle();
                    // For type 1, redirect_to must be an integer. If paytype_id fails to parse,
                    // only paytype_id is left out of the bundle.
                    bundle.putInt("albumId", Integer.parseInt(redirect_to));
                    bundle.putString("albumTitle", bannerBean.getName());

                    try {
                        bundle.putInt("paytype_id", Integer.parseInt(paytypeId));

                    } catch (Exception e) {

                    }

                    AlbumCourseListActivity.start(context, bundle);
                    break;

                case 2:
                    // 跳到播放页面
                    try {
                        // A click on a course banner is tracked as the homeclick event with
                        // isbanner set to true.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("courseID", String.valueOf(redirect_to));
                        jsonObject.put("courseTitle", bannerBean.getName());
                        jsonObject.put("isbanner", true);
                        AnalyticsUtils.track("homeclick", jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    // Builds a one-course album of type 2 that carries only the course id and
                    // name, and AudioPlayActivity receives it as courseDetailsBean; the banner
                    // position is passed as position.
                    ArrayList<AlbumCourseListBean.CourseListBean> courseListBeans = new ArrayList<>();

                    AlbumCourseListBean.AlbumBean albumBean = new AlbumCourseListBean.AlbumBean();
                    albumBean.setType_id("2");

                    AlbumCourseListBean.CourseListBean courseListBean = new AlbumCourseListBean.CourseListBean();
                    courseListBean.setCourse_id(String.valueOf(redirect_to));
                    courseListBean.setName(bannerBean.getName());

                    courseListBeans.add(courseListBean);

                    Intent intent = new Intent(context, AudioPlayActivity.class);

                    AlbumCourseListBean bean = new AlbumCourseListBean();
                    bean.setAlbum(albumBean);
                    bean.setCourse_list(courseListBeans);

                    intent.putExtra("courseDetailsBean", bean);
                    intent.putExtra("position", position);
                    startActivity(intent);
                    break;

                case 3:
                    // 跳到专题详情页
                    Bundle bundle1 = new Bundle();
                    // The raw redirect_to string is passed as the special id, without parsing.
                    bundle1.putString("specialId", redirect_to);
                    SubjectActivity.start(context, bundle1);
                    break;

                case 4:
                    // 跳到H5页面
                    Bundle bundle2 = new Bundle();
                    // For type 4, redirect_to holds the page URL and the banner name serves as the
                    // page title.
                    String contentUrl = bannerBean.getRedirect_to();
                    String contentTitle = bannerBean.getName();
                    bundle2.putString("url", contentUrl);
                    bundle2.putString("title", contentTitle);
                    MoreShowActivity.start(context, bundle2);
                    break;

                case 5:
                    // Without login the login screen opens instead; when logged in, redirect_to is
                    // passed as active_name.
                    if (YLApp.isLoggedIn()) {
                        // 跳转到商品
                        Bundle bundle3 = new Bundle();
                        if ("economist".equals(bannerBean.getRedirect_to())) {
                            bundle3.putString("active_name", bannerBean.getRedirect_to());
                            PayForeignMagazineActivity.start(getActivity(), bundle3);
                        } else {
                            bundle3.putString("active_name", bannerBean.getRedirect_to());
                            PayForeignMagazineActivity.start(getActivity(), bundle3);
                        }

                    } else {
                        LoginActivity.start(context, null);
                    }
                    break;
            }

        }
    }

    /**
     * ButterKnife routes clicks on the search bar and toolbar icons here, selected by view id.
     */
    @OnClick({R.id.index_search, R.id.imv_scanner_code, R.id.imv_audio, R.id.imv_download, R.id.ll_download})
    public void onViewClicked(View view) {
        YLApp app = (YLApp) getActivity().getApplication();
        boolean islogin = YLApp.isLoggedIn();
        switch (view.getId()) {
            case R.id.imv_scanner_code:
                // Requests the camera permission with request code 100 and shows the library's
                // rationale dialog when needed. A granted result opens QRScannerActivity;
                // otherwise a settings dialog with request code 400 lets the user grant it by
                // hand.
                AndPermission
                        .with(this)
                        .requestCode(100)
                        .permission(Permission.CAMERA)
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                AndPermission
                                        .rationaleDialog(getActivity(), rationale)
                                        .show();
                            }
                        })
                        .callback(new PermissionListener() {
                            @Override
                            public void onSucceed(int requestCode, @NonNull List<String> grantedList) {
                                if (AndPermission.hasPermission(getActivity(), grantedList)) {
                                    // 有相机权限
                                    Intent intent = new Intent(getActivity(), QRScannerActivity.class);
                                    startActivity(intent);
                                } else {
                                    // getActivity()询问用户，要不要设置权限
                                    AndPermission.defaultSettingDialog(getActivity(), 400).show();
                                }
                            }

                            @Override
                            public void onFailed(int requestCode, @NonNull List<String> deniedList) {
                                if (AndPermission.hasPermission(getActivity(), deniedList)) {
                                    Intent intent = new Intent(getActivity(), QRScannerActivity.class);
                                    startActivity(intent);
                                } else {
                                    // getActivity()询问用户，要不要设置权限
                                    AndPermission.defaultSettingDialog(getActivity(), 400).show();
                                }
                            }
                        })
                        .start();

                //扫一扫
                AnalyticsUtils.setViewId(view, "homepage_scan_code");
                break;

            case R.id.imv_audio:
                if (islogin) {
                    // context is cast to YLBaseActivity, which supplies playCurrentAudio; the null
                    // check covers a null context.
                    YLBaseActivity activity = (YLBaseActivity) context;
                    if (activity != null) {
                        activity.playCurrentAudio();
                    }
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.imv_download:
                if (YLApp.isLoggedIn()) {
                    Intent intent1 = new Intent(context, DownloadManageActivity.class);
                    context.startActivity(intent1);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }

                // The analytics id is set whether or not the user is logged in.
                AnalyticsUtils.setViewId(view, "homepage_download");
                break;

            case R.id.index_search:
                AnalyticsUtils.setViewId(view, "homepage_search");
                SearchNewActivity.start(getActivity(), null);
                break;
        }
    }

    /**
     * 登录成功之后，刷新首页数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(String msg) {
        // Only the exact message 登录成功--> triggers a reload; any other String posted on the bus is
        // ignored.
        if ("登录成功-->".equals(msg)) {
            // 登录状态发生变化，回调改界面的联网方法，
            presenter.requestHomeData();
        }
    }

    /**
     * 监测当前是否在播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isPlay(IsPlayBean isPlayBean) {
        // The event's content is not read; the state comes from YLApp.isPlaying(). Clearing both
        // flags makes loadPlayGif load the GIF again instead of returning early.
        playing = YLApp.isPlaying();
        blackGifShown = false;
        whiteGifShown = false;
        updateIcons();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Pairs one course with an optional specials list; showCourses sets specials only on the first
     * item, so it stays null for all the others.
     */
    public class CourseItem {

        HomeBean.CourseBean course;
        List<HomeBean.SpecialBean> specials;


        public HomeBean.CourseBean getCourse() {
            return course;
        }

        public void setCourse(HomeBean.CourseBean course) {
            this.course = course;
        }

        public List<HomeBean.SpecialBean> getSpecials() {
            return specials;
        }

        public void setSpecials(List<HomeBean.SpecialBean> specials) {
            this.specials = specials;
        }
    }

}

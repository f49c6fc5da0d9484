/*
 * Shows a home page of banners and sections. initView asks the base presenter to load a cached
 * copy and then a network copy of the home page, and both report to onResult. onResult fills the
 * auto-turning banner and sets the RecyclerView adapter. For a logged-in user whose cached
 * purchase list holds a foreign-magazine album but whose home page has no auth info, a second
 * ProgramPresenter loads that album's courses, and showCourseList swaps in an adapter that
 * includes them. The collapsing app bar's offset sets scrollFraction, which picks the icon colours
 * and scrim and turns swipe refresh on or off. Clicks open other screens, many of them only after
 * login, and EventBus events update the play icon or reload after login.
 */
package com.lorvetec.ylyk.fragment.radiostation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.NonNull;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AlbumCourseListActivity;
import com.lorvetec.ylyk.activity.LearnCalendarActivity;
import com.lorvetec.ylyk.activity.MoreShowActivity;
import com.lorvetec.ylyk.activity.PayForeignMagazineActivity;
import com.lorvetec.ylyk.activity.SearchNewActivity;
import com.lorvetec.ylyk.activity.SubjectActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.download.DownloadManageActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.activity.purchase.AlbumPurchaseActivity;
import com.lorvetec.ylyk.activity.purchase.ForeignPayActivity;
import com.lorvetec.ylyk.activity.radiostation.QRScannerActivity;
import com.lorvetec.ylyk.activity.radiostation.RadioClassifyActivity;
import com.lorvetec.ylyk.activity.radiostation.RadioFreeFMPlayerActivity;
import com.lorvetec.ylyk.activity.radiostation.RadioSpecialActivity;
import com.lorvetec.ylyk.activity.singlecourse.PaySuccessActivity;
import com.lorvetec.ylyk.adapter.radiostation.RadioStationAdapter;
import com.lorvetec.ylyk.api.PayUpdateApi;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.base.YLBaseActivity;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.AlbumMYPurchaseBean;
import com.lorvetec.ylyk.bean.IsPlayBean;
import com.lorvetec.ylyk.bean.PayUpdateBean;
import com.lorvetec.ylyk.bean.RadioStationHomePageBean;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.fragment.MeFragment;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.presenter.course.ProgramPresenter;
import com.lorvetec.ylyk.presenter.course.ProgramView;
import com.lorvetec.ylyk.uiview.CustomSwipeToRefresh;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.utils.SpUtils;

import io.reactivex.Observer;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页：电台推荐栏目
 **/

@SuppressWarnings ("all")
@NBSInstrumented
public class RadioStationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, RadioStationAdapter.OnBannerClickListener, MvpView, ProgramView {

    // ButterKnife fills these view fields from the inflated fragment_radio_station layout. They
    // stay null until that binding has happened, which is why onResult checks refresh for null
    // before using it.
    @BindView (R.id.rv_index)
    RecyclerView rvIndex;
    @BindView (R.id.toolbar)
    Toolbar toolbar;
    @BindView (R.id.imv_download)
    ImageView imvDownload;
    @BindView (R.id.imv_scanner_code)
    ImageView imvScannerCode;
    @BindView (R.id.index_search)
    LinearLayout indexSearch;
    @BindView (R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView (R.id.main_content)
    CoordinatorLayout main_content;
    @BindView (R.id.btn_refresh_network)
    Button btnRefreshNetwork;
    @BindView (R.id.layout_no_network)
    View layoutNoNetwork;
    @BindView (R.id.refresh)
    CustomSwipeToRefresh refresh;
    @BindView (R.id.appbar)
    AppBarLayout appbar;
    // The value runs from 1 when the app bar is fully expanded to 0 when it is fully collapsed.
    // The offset listener sets it, and updateIcons reads it.
    private float scrollFraction;//滑动距离百分比
    // Mirrors YLApp.isPlaying(), copied in isPlay. It decides whether the play icon shows an
    // animated GIF or a static image.
    private boolean audioPlaying = false;
    // Set to true in onResult when the cached purchase list has a foreign-magazine album. Nothing
    // in this class sets it back to false. Together with hasAuthInfo, it decides which path the
    // rl_vip click takes.
    boolean hasForeignMagazine = false;
    boolean hasAuthInfo = false;

    // These flags remember which colour of play GIF is already loaded, so repeated offset
    // callbacks don't reload the same animation. isPlay clears both flags to force a fresh load.
    private boolean blackGifShown = false;
    private boolean whiteGifShown = false;

    // Holds the latest home page from onResult. The rl_vip click reads it, and so does
    // showCourseList, which passes it to the adapter together with the course list.
    RadioStationHomePageBean homePage;
    // This is a separate object from super.presenter, which loads the home page. This one is built
    // in initView with the fragment as its ProgramView, and it answers loadCourseList through
    // showCourseList.
    private ProgramPresenter presenter;

    // The same list is given to the banner view and used later by onItemClick, so a click position
    // indexes straight into it.
    private List<RadioStationHomePageBean.BannerBean> banners;
    @BindView (R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView (R.id.imv_audio)
    ImageView imvAudio;

    // Every call site casts the presenter to RadioStationPresenter. An override of buildPresenter
    // must return that type, or those casts throw ClassCastException.
    @Override
    protected BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public void onClick(View v) {
        // Reads the login state once per click. Several cases below open the login screen instead
        // of their target when the user is not logged in.
        YLApp mApplication = (YLApp) getActivity().getApplication();
        boolean isLogin = mApplication.isLogin();
        switch (v.getId()) {
            case R.id.imv_download:
                if (isLogin) {
                    Intent intent = new Intent(getActivity(), DownloadManageActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    LoginActivity.open(getActivity(), null);
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                AnalyticsUtils.trackViewClick(v, "radio_download");
                break;
            case R.id.imv_scanner_code:
                // Asks for the camera permission before opening the QR scanner. In both callbacks,
                // the scanner opens only if AndPermission reports the listed permissions as held;
                // otherwise a dialog sends the user to the system settings.
                AndPermission.with(this).requestCode(100).permission(Permission.CAMERA).rationale(new com.yanzhenjie.permission.RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(getActivity(), rationale).show();
                    }
                }).callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                        if (AndPermission.hasPermission(getActivity(), grantedPermissions)) {
                            Intent intent = new Intent(getActivity(), QRScannerActivity.class);
                            startActivity(intent);
                        } else {
                            AndPermission.defaultSettingDialog(getActivity(), 400).show();
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        if (AndPermission.hasPermission(getActivity(), deniedPermissions)) {
                            Intent intent = new Intent(getActivity(), QRScannerActivity.class);
                            startActivity(intent);
                        } else {
                            AndPermission.defaultSettingDialog(getActivity(), 400).show();
                        }
                    }
                }).start();
                AnalyticsUtils.trackViewClick(v, "radio_qrcode");
                break;
            case R.id.index_search:
                SearchNewActivity.start(getActivity(), null);
                AnalyticsUtils.trackViewClick(v, "radio_search");
                break;
            case R.id.ll_radio_classify:
                RadioClassifyActivity.start(getActivity(), null);
                AnalyticsUtils.trackViewClick(v, "homepage_allcourse");
                break;
            case R.id.ll_free_fm:
                if (isLogin) {
                    RadioFreeFMPlayerActivity.start(getActivity(), null);
                    AnalyticsUtils.trackViewClick(v, "homepage_fm");
                } else {
                    LoginActivity.open(getActivity(), null);
                }
                break;
            case R.id.ll_special:
                RadioSpecialActivity.start(getActivity(), null);
                AnalyticsUtils.trackViewClick(v, "homepage_special");
                break;
            case R.id.ll_life://生活
                if (isLogin) {
                    AnalyticsUtils.trackViewClick(v, "homepage_calendar");
                    LearnCalendarActivity.start(getActivity(), null);
                } else {
                    LoginActivity.open(getActivity(), null);
                }
                break;
            // The retry button on the no-network layout runs the same cache-then-network load as
            // initView.
            case R.id.btn_refresh_network:
                ((RadioStationPresenter) super.presenter).loadCache(ApiResult.create(this));
                ((RadioStationPresenter) super.presenter).loadData(ApiResult.create(this));
                break;
            case R.id.imv_audio:
                if (isLogin) {
                    YLBaseActivity act = (YLBaseActivity) getActivity();
                    // getActivity() can be null once the fragment is detached, so the cast result
                    // is checked before playing audio.
                    if (act != null) act.playCurrentAudio();
                } else {
                    LoginActivity.open(getActivity(), null);
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_vip:
                if (isLogin) {
                    // Either flag means the user already has magazine access, so they are sent to
                    // the magazine or class-teacher screen. Otherwise they are sent to buy the
                    // first album of the pay-update list.
                    if (hasForeignMagazine || hasAuthInfo) {
                        try {
                            RadioStationHomePageBean.EnglishBreakfastBean englishBreakfast = homePage.getEnglishBreakfast();
                            // The time is converted to seconds, because the server's start_time
                            // and end_time are compared in seconds here. They are multiplied by
                            // 1000L below to give SimpleDateFormat milliseconds.
                            long currentTime = System.currentTimeMillis() / 1000;
                            if (1 == englishBreakfast.getIs_training()) {
                                // Before the training course starts (for example, now is 1000 and
                                // start_time is 2000), the app builds a purchase bean with the
                                // formatted dates and the teacher's details and opens
                                // PaySuccessActivity. Once it has started, or when the user is not
                                // in training, PayForeignMagazineActivity opens.
                                if (currentTime < englishBreakfast.getAuth_info().getStart_time()) {
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    AlbumMYPurchaseBean albumMYPurchaseBean = new AlbumMYPurchaseBean();
                                    albumMYPurchaseBean.setName(englishBreakfast.getAlbum_name());
                                    albumMYPurchaseBean.setAlbum_id(englishBreakfast.getAlbum_id());
                                    albumMYPurchaseBean.setStart_time(simpleDateFormat.format(englishBreakfast.getAuth_info().getStart_time() * 1000L));
                                    albumMYPurchaseBean.setEnd_time(simpleDateFormat.format(englishBreakfast.getAuth_info().getEnd_time() * 1000L));
                                    albumMYPurchaseBean.setIs_training(englishBreakfast.getIs_training());
                                    AlbumMYPurchaseBean.XdyInfoBean xdyInfoBean = new AlbumMYPurchaseBean.XdyInfoBean();
                                    xdyInfoBean.setAvatar_url(englishBreakfast.getAuth_info().getXdy_info().getAvatar_url());
                                    xdyInfoBean.setId(englishBreakfast.getAuth_info().getXdy_info().getId());
                                    xdyInfoBean.setName(englishBreakfast.getAuth_info().getXdy_info().getName());
                                    xdyInfoBean.setQrcode_url(englishBreakfast.getAuth_info().getXdy_info().getQrcode_url());
                                    xdyInfoBean.setWechat(englishBreakfast.getAuth_info().getXdy_info().getWechat());
                                    xdyInfoBean.setAvatar_url(englishBreakfast.getAuth_info().getXdy_info().getAvatar_url());
                                    albumMYPurchaseBean.setXdy_info(xdyInfoBean);
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("bean", albumMYPurchaseBean);
                                    bundle.putString("type", "添加班主任");
                                    PaySuccessActivity.start(getActivity(), bundle);
                                    return;
                                } else {
                                    AnalyticsUtils.trackViewClick(v, "homepage_newspaper_buy");
                                    PayForeignMagazineActivity.start(getActivity(), new Bundle());
                                    return;
                                }
                            } else {
                                AnalyticsUtils.trackViewClick(v, "homepage_newspaper_buy");
                                PayForeignMagazineActivity.start(getActivity(), new Bundle());
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "数据异常", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Uses MeFragment's static album list when it is already filled. When it
                        // is null, the same list is fetched from PayUpdateApi below. A non-null
                        // but empty list gives a data-error toast.
                        if (MeFragment.albumList != null) {
                            if (MeFragment.albumList != null && MeFragment.albumList.size() > 0) {
                                PayUpdateBean.AlbumListBean albumListBean = MeFragment.albumList.get(0);
                                String albumId = albumListBean.getId();
                                Bundle bundle = new Bundle();
                                // Integer.parseInt throws NumberFormatException if the album id is
                                // not numeric. Nothing in this branch catches it.
                                bundle.putInt("albumId", Integer.parseInt(albumId));
                                bundle.putString("albumTitle", albumListBean.getName());
                                // A stored MARK_AB_TEST value of "test_web" picks
                                // ForeignPayActivity. Any other value, including the default empty
                                // string, picks AlbumPurchaseActivity.
                                if ("test_web".equals(SpUtils.get(getActivity(), "MARK_AB_TEST", ""))) {
                                    ForeignPayActivity.start(getActivity(), bundle);
                                } else {
                                    AlbumPurchaseActivity.start(getActivity(), bundle);
                                }
                            } else {
                                Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The request runs on the io scheduler and is observed on the Android
                            // main thread, so the toasts and activity starts in the callbacks run
                            // on the UI thread. Because the Observer is raw, onNext receives
                            // Object and casts it to PayUpdateBean.
                            ApiClient.getInstance().create(PayUpdateApi.class).getPayUpdate("232").subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer() {
                                @Override
                                public void onNext(Object data) {
                                    onAlbumList((PayUpdateBean) data);
                                }

                                @Override
                                public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                                }

                                // Same first-album selection and A/B choice as the cached branch
                                // above, applied to the freshly fetched list.
                                public void onAlbumList(PayUpdateBean bean) {
                                    List<PayUpdateBean.AlbumListBean> albumListBeans = bean.getAlbum_list();
                                    if (albumListBeans != null && albumListBeans.size() > 0) {
                                        PayUpdateBean.AlbumListBean albumListBean = albumListBeans.get(0);
                                        String albumId = albumListBean.getId();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("albumId", Integer.parseInt(albumId));
                                        bundle.putString("albumTitle", albumListBean.getName());
                                        if ("test_web".equals(SpUtils.get(getActivity(), "MARK_AB_TEST", ""))) {
                                            ForeignPayActivity.start(getActivity(), bundle);
                                        } else {
                                            AlbumPurchaseActivity.start(getActivity(), bundle);
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A failed request shows the same toast as an empty album
                                    // list.
                                    Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                        }
                    }
                } else {
                    LoginActivity.open(getActivity(), null);
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onResult(ApiResult apiResult) {
        // Code 0 carries a RadioStationHomePageBean in data and rebuilds the screen. Code 1 only
        // ends the refresh spinner. Any other code does nothing.
        switch (apiResult.code) {
            case 0:
                if (refresh == null) {
                    return;
                }
                // The spinner is stopped 500 ms later rather than at once. The same delayed stop
                // appears in the failure case and in initView.
                if (refresh.isRefreshing()) {
                    refresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refresh.setRefreshing(false);
                        }
                    }, 500);
                }
                homePage = (RadioStationHomePageBean) apiResult.data;
                // The banner is filled before the null check on homePage below. That check only
                // switches the no-network layout between visible and gone.
                banners = homePage.getBanner();
                setBanners(banners);

                // The overridden default layout params make each child match the list's width and
                // wrap its content height.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
                    @Override
                    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    }
                };
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rvIndex.setLayoutManager(layoutManager);
                if (homePage == null) {
                    layoutNoNetwork.setVisibility(View.VISIBLE);
                } else {
                    layoutNoNetwork.setVisibility(View.GONE);
                }
                try {
                    // A plain adapter built from the home page is set at once. Failures while
                    // building it are printed, and the previous adapter stays in place. The login
                    // branch below may replace this adapter.
                    RadioStationAdapter adapter = new RadioStationAdapter(this.getActivity(), getFragmentManager(), homePage);
                    adapter.setOnBannerClickListener(this);
                    rvIndex.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean isLogin = YLApp.isLogin();
                if (isLogin) {
                    AlbumMYPurchaseBean albumMYPurchaseBean = null;
                    List<AlbumMYPurchaseBean> albumMYPurchaseBeans = new ArrayList<>();
                    // The purchased-album list is read as JSON from the local cache under
                    // MY_BUY_ALBUM_LIST. With no cache entry, the list stays empty, so
                    // hasForeignMagazine is not set.
                    CacheDaoBean cacheDaoBean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
                    if (cacheDaoBean != null) {
                        String myAlbumList = cacheDaoBean.getData();
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<AlbumMYPurchaseBean>>() {
                        }.getType();
                        albumMYPurchaseBeans = gson.fromJson(myAlbumList, type);
                    }
                    // the first purchased album of the foreign magazine is used
                    for (AlbumMYPurchaseBean bean : albumMYPurchaseBeans) {
                        if (bean.getName().contains("外刊")) {
                            hasForeignMagazine = true;
                            if (albumMYPurchaseBean == null) {
                                albumMYPurchaseBean = bean;
                            }
                        }
                    }
                    RadioStationHomePageBean.EnglishBreakfastBean englishBreakfast = homePage.getEnglishBreakfast();
                    // Auth info counts only when it is present and its end_time is non-zero. For
                    // example, auth_info with end_time 0 leaves hasAuthInfo false.
                    if (englishBreakfast.getAuth_info() != null && 0 != englishBreakfast.getAuth_info().getEnd_time()) {
                        hasAuthInfo = true;
                    } else {
                        hasAuthInfo = false;
                    }
                    // Auth info takes priority. Only with no auth info and a foreign-magazine
                    // purchase is a course list requested. Its adapter arrives later through
                    // showCourseList. If that load fails, or parsing the album id throws, the
                    // plain adapter stays.
                    if (hasAuthInfo) {
                        RadioStationAdapter adapter = new RadioStationAdapter(this.getActivity(), getFragmentManager(), homePage);
                        adapter.setOnBannerClickListener(this);
                        rvIndex.setAdapter(adapter);
                    } else if (hasForeignMagazine) {
                        try {
                            // The album id is parsed from the first matching purchase. A null bean
                            // or a non-numeric id throws, and the catch below prints the error.
                            presenter.loadCourseList(Long.parseLong(albumMYPurchaseBean.getAlbum_id()), 1, 5, "desc");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        RadioStationAdapter adapter = new RadioStationAdapter(this.getActivity(), getFragmentManager(), homePage);
                        adapter.setOnBannerClickListener(this);
                        rvIndex.setAdapter(adapter);
                    }

                } else {
                    RadioStationAdapter adapter = new RadioStationAdapter(this.getActivity(), getFragmentManager(), homePage);
                    adapter.setOnBannerClickListener(this);
                    rvIndex.setAdapter(adapter);
                }
                break;
            case 1:
                if (refresh == null) return;
                if (refresh.isRefreshing()) {
                    refresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refresh.setRefreshing(false);
                        }
                    }, 500);
                }
                break;
        }
    }

    // Nothing happens at load start or finish. The swipe spinner is stopped in onResult instead.
    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }


    // Events are handled by the @Subscribe methods isPlay and onLogin instead.
    @Override
    protected void onEventReceived(EventMessage event) {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_radio_station, container, false);
    }

    @Override
    protected void initView() {
        // Created before the loads at the end of initView, because onResult may call
        // presenter.loadCourseList.
        presenter = new ProgramPresenter(this);
        try {
            // The banner height keeps a 318:750 ratio to the screen width. For example, a width of
            // 1080 px gives 1080 * 318 / 750 = 457 px after integer division. The cast fails if
            // the banner's parent is not a LinearLayout, and that failure is caught.
            int width = getResources().getDisplayMetrics().widthPixels;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) convenientBanner.getLayoutParams();
            layoutParams.height = width * 318 / 750;
            convenientBanner.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        collapsing_toolbar.setTitle("");
        toolbar.setTitle("");
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                final int maxScroll = appBarLayout.getTotalScrollRange();
                // The fraction is the visible part of the collapsible range. For example, with a
                // maxScroll of 600 and an offset of -300, it is (600 - 300) / 600 = 0.5. An offset
                // of 0 gives 1, and an offset of -600 gives 0.
                scrollFraction = (float) (maxScroll + verticalOffset) * 1.0f / maxScroll;
                collapsing_toolbar.setContentScrimColor(Color.WHITE);
                // Above 0.1, the scrim is fully transparent (ARGB 00000000). At 0.1 or below, it
                // is opaque white.
                if (scrollFraction > 0.1) {
                    collapsing_toolbar.setContentScrimColor(Color.parseColor("#00000000"));
                } else {
                    collapsing_toolbar.setContentScrimColor(Color.parseColor("#ffffffff"));
                }
                // Swipe refresh is turned off when the bar is fully collapsed and back on only
                // when it is fully expanded. In between, it keeps its last state, and a running
                // refresh is stopped on collapse.
                if (scrollFraction == 0) {
                    if (refresh.isRefreshing()) refresh.setRefreshing(false);
                    refresh.setEnabled(false);
                } else if (scrollFraction == 1) {
                    refresh.setEnabled(true);
                }
                updateIcons();
            }
        });
        if (refresh.isRefreshing()) {
            refresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh.setRefreshing(false);
                }
            }, 500);
        }
        refresh.setOnRefreshListener(this);
        // Sets the spinner colour to RGB 47, 223, 189.
        refresh.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Only these five views are wired to onClick here.
        imvDownload.setOnClickListener(this);
        imvScannerCode.setOnClickListener(this);
        indexSearch.setOnClickListener(this);
        btnRefreshNetwork.setOnClickListener(this);
        imvAudio.setOnClickListener(this);
        ((RadioStationPresenter) super.presenter).loadCache(ApiResult.create(this));
        ((RadioStationPresenter) super.presenter).loadData(ApiResult.create(this));
    }

    // Below 0.5, the bar is mostly collapsed over the white scrim, so the icons are black. At 0.5
    // and above, they are white. While audio is playing, the play icon becomes the GIF of the
    // matching colour.
    public void updateIcons() {
        if (scrollFraction < 0.5) {
            imvDownload.setImageResource(R.mipmap.nav_download_black);
            imvScannerCode.setImageResource(R.mipmap.scanner_code_black);
            if (audioPlaying) {
                loadPlayGif(true, imvAudio);
            } else {
                imvAudio.setImageResource(R.mipmap.nav_play_black);
            }
        } else {
            imvDownload.setImageResource(R.mipmap.nav_download_white);
            imvScannerCode.setImageResource(R.mipmap.scanner_code);
            if (audioPlaying) {
                loadPlayGif(false, imvAudio);
            } else {
                imvAudio.setImageResource(R.mipmap.nav_play_white);
            }
        }
    }

    // The flags make each colour load only once until the other colour is requested or isPlay
    // clears them. Glide uses the application context, decodes at 48 by 48 px, and caches the
    // source data on disk.
    public void loadPlayGif(boolean isblack, ImageView imageView) {
        if (isblack) {
            if (!blackGifShown) {
                blackGifShown = true;
                whiteGifShown = false;
                Glide.with(YLApp.getContext()).asGif().load(R.drawable.play_gif_black).override(48, 48).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
            }
        } else {
            if (!whiteGifShown) {
                blackGifShown = false;
                whiteGifShown = true;
                Glide.with(YLApp.getContext()).asGif().load(R.drawable.play_gif_white).override(48, 48).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
            }
        }
    }

    // Supplies the value createPresenter returns. The casts to RadioStationPresenter in this class
    // rely on this type.
    protected RadioStationPresenter buildPresenter() {
        return new RadioStationPresenter();
    }

    // This fragment is the item-click listener, so banner taps arrive in onItemClick(int position). The two
    // drawables are the indicator dots, and they are centred horizontally.
    private void setBanners(List<RadioStationHomePageBean.BannerBean> banners) {
        // One BannerHolder is created per page. Pages turn automatically every 5000 ms.
        convenientBanner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHolder();
            }
        }, banners)
                .setPageIndicator(new int[]{R.drawable.point_nomal, R.drawable.bg_white_circle_solid})   //设置指示器圆点
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)   //设置指示器位置
                .setOnItemClickListener(this)
                .startTurning(5000L);
    }

    // createView builds a single stretched ImageView. UpdateUI then loads the banner image into
    // it, and that ImageView is reused when the holder is bound again.
    public class BannerHolder implements com.bigkoo.convenientbanner.holder.Holder<RadioStationHomePageBean.BannerBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, RadioStationHomePageBean.BannerBean data) {
            String url;
            // Picks a random index from 0 to 8. A value at or above the placeholders array length
            // is replaced by 8. The same image serves as placeholder and error image.
            int index = (int) (Math.random() * 9);
            if (index >= YLApp.placeholders.length) {
                index = 8;
            }

            // 海报
            url = data.getBanner_url2();
            // The second banner URL (banner_url2) is the one shown. DiskCacheStrategy.ALL caches
            // both the source and the decoded image.
            Glide.with(context).load(url).placeholder(YLApp.placeholders[index]).error(YLApp.placeholders[index]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }


    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        // A null or empty banner list makes the click do nothing. The click is logged for
        // analytics before the screen to open is chosen.
        if (banners != null && banners.size() > 0) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("bannerID", banners.get(position).getId() + "");
                properties.put("bannerTitle", banners.get(position).getName());
                AnalyticsUtils.trackEvent("clickBanner", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RadioStationHomePageBean.BannerBean bannerBean = banners.get(position);
            // type_id is turned into text and parsed back. The banner's redirect_to then means an
            // album id, a course id, a topic id, a web URL or an active_name, depending on the
            // case.
            String typeId = bannerBean.getType_id() + "";
            String redirectTo = bannerBean.getRedirect_to();
            switch (Integer.parseInt(typeId)) {
                case 1://专辑
                    bundle.putInt("albumId", Integer.parseInt(redirectTo));
                    try {
                        // An empty or non-numeric paytype_id is ignored, and the bundle then has
                        // no paytype_id key.
                        bundle.putInt("paytype_id", Integer.parseInt(bannerBean.getPaytype_id()));
                    } catch (Exception e) {
                    }

                    bundle.putString("albumTitle", bannerBean.getName());
                    AlbumCourseListActivity.start(getActivity(), bundle);
                    break;
                case 2://课程
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("courseID", String.valueOf(redirectTo));
                        properties.put("courseTitle", bannerBean.getName());
                        properties.put("isbanner", true);
                        AnalyticsUtils.trackEvent("homeclick", properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A single course is wrapped in an album with type_id "2" so
                    // AudioPlayActivity receives the same bean shape an album list would give it.
                    ArrayList<AlbumCourseListBean.CourseListBean> course_list = new ArrayList<>();
                    AlbumCourseListBean.AlbumBean album = new AlbumCourseListBean.AlbumBean();
                    album.setType_id("2");
                    AlbumCourseListBean.CourseListBean courseListBean = new AlbumCourseListBean.CourseListBean();
                    courseListBean.setCourse_id(String.valueOf(redirectTo));
                    courseListBean.setName(bannerBean.getName());
                    course_list.add(courseListBean);

                    Intent intent = new Intent(getActivity(), AudioPlayActivity.class);
                    AlbumCourseListBean bean = new AlbumCourseListBean();
                    bean.setAlbum(album);
                    bean.setCourse_list(course_list);
                    intent.putExtra("courseDetailsBean", bean);
                    // The extra "position" is the banner's position, not an index into
                    // course_list, which holds one course.
                    intent.putExtra("position", position);
                    startActivity(intent);
                    break;
                case 3://专题
                    bundle.putString("specialId", redirectTo);
                    SubjectActivity.start(getActivity(), bundle);
                    break;
                case 4://网页
                    String url = bannerBean.getRedirect_to();
                    String title = bannerBean.getName();
                    bundle.putString("url", url);
                    bundle.putString("title", title);
                    MoreShowActivity.start(getActivity(), bundle);
                    break;
                case 5:
                    // Needs login. Logged-in users open PayForeignMagazineActivity with
                    // redirect_to as active_name.
                    boolean isLogin = YLApp.isLogin();
                    if (!isLogin) {
                        LoginActivity.open(getActivity(), null);
                    } else {
                        bundle = new Bundle();
                        if ("economist".equals(bannerBean.getRedirect_to())) {
                            bundle.putString("active_name", bannerBean.getRedirect_to());
                            PayForeignMagazineActivity.start(getActivity(), bundle);
                        } else {
                            bundle.putString("active_name", bannerBean.getRedirect_to());
                            PayForeignMagazineActivity.start(getActivity(), bundle);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        ((RadioStationPresenter) super.presenter).loadData(ApiResult.create(this));
    }

    @Override
    public void showCourseList(AlbumCourseListBean courseList, String mAudioUrl) {
        RadioStationAdapter adapter = new RadioStationAdapter(this.getActivity(), getFragmentManager(), homePage, courseList);
        adapter.setOnBannerClickListener(this);
        rvIndex.setAdapter(adapter);
    }

    // Empty, error and status callbacks are left empty, so a failed course-list load keeps the
    // plain adapter from onResult.
    @Override
    public void onCourseListEmpty(AlbumCourseListBean playbillList) {

    }

    @Override
    public void onCourseUpdated(AlbumCourseListBean courseList) {

    }

    @Override
    public void onStatusMessage(String msg) {

    }

    @Override
    public void onErrorMessage(String msg) {

    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void isPlay(IsPlayBean event) {
        audioPlaying = YLApp.isPlaying();
        blackGifShown = false;
        whiteGifShown = false;
        updateIcons();
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    @SuppressLint ("RestrictedApi")
    public void onLogin(String event) {
        if ("登录成功-->".equals(event)) {
            try {
                appbar.setExpanded(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((RadioStationPresenter) super.presenter).loadCache(ApiResult.create(this));
            ((RadioStationPresenter) super.presenter).loadData(ApiResult.create(this));
        }
    }
}

/*
 * Hosts the video home screen: a tab strip above a ViewPager whose pages come from a category
 * list. During initData it takes the cached user info and asks the presenter to log into the video
 * module with its union id; when that info is missing it sends the user to login instead. Results
 * come back through onResult, keyed by their what code. Code 0 makes sure a file sid exists,
 * fetching and storing a signed one if needed, and then loads categories and the first page. Code
 * 1 fills the pager adapter and builds the tabs, and codes 2 and 3 may open SelectUpActivity.
 * Resume and pause start and stop page tracking, and pause also releases all videos.
 */
package com.lorvetec.ylyk.fragment.video;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.activity.video.SelectUpActivity;
import com.lorvetec.ylyk.adapter.videohome.VideoHomePagerAdapter;
import com.lorvetec.ylyk.api.FileSidApi;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.bean.FileSidBean;
import com.lorvetec.ylyk.bean.HttpRequestBean;
import com.lorvetec.ylyk.bean.IndexUserInfoBean;
import com.lorvetec.ylyk.contract.VideoContract;
import com.lorvetec.ylyk.helper.login.LoginGuard;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.PageTracker;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.utils.crypto.EncryptUtil;
import com.lorvetec.ylyk.view.AutoCompleteAfterFullscreen;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;

/**
 * 视屏界面
 */

@NBSInstrumented
public class VideoHomeFragment extends BaseFragment implements VideoContract.VideoHomeView, MvpView {
    /**
     * Static join-point record that onResume uses for the page tracking aspect; it is filled once
     * by the static initializer.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Created in initData and later given the tag list; setupPager reads the titles and the page
     * count from it.
     */
    private VideoHomePagerAdapter pagerAdapter;
    private LoginGuard loginGuard;

    static {
        ajc$preClinit();
    }

    // join point metadata for the page tracking aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("VideoHomeFragment.java", VideoHomeFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.lorvetec.ylyk.fragment.video.VideoHomeFragment", "", "", "", "void"), 179);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the overridable newPresenter. The casts elsewhere in this class expect the
        // result to be a VideoHomePresenter.
        return newPresenter();
    }

    @Override
    protected void onEvent(EventMessage videoPlayerEvent) {
        switch (videoPlayerEvent.getCode()) {
            case 8449:
                // player event 8449 hands over to the login guard
                loginGuard.guideToLogin();
                break;
            default:

                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_video_home, container, false);
    }

    @Override
    protected void initData() {
        // FULLSCREEN_ORIENTATION is a static on the player class shared by every screen, so it is
        // set here and set again in onPause.
        Jzvd.FULLSCREEN_ORIENTATION = 0;
        // Uses the child fragment manager, so the pages are tied to this fragment rather than to
        // the activity.
        pagerAdapter = new VideoHomePagerAdapter(getChildFragmentManager());
        //登录导流器
        loginGuard = new LoginGuard(this);
        //获取用户信息
        IndexUserInfoBean infoBean = YLApp.getIndexUserInfo();

        try {

            // A null user info or missing nested data throws NullPointerException here, and the
            // catch turns that into a login prompt. A JSONException from the login call is only
            // logged.
            String unionid = infoBean.getWxData().getUnion_id();
            ((VideoHomePresenter) presenter).loginVideo(ApiResult.obtain(this), unionid);
        } catch (NullPointerException e) {

            loginGuard.guideToLogin();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void setupPager(VideoHomePagerAdapter pagerAdapter) {
        // Runs every time code 1 delivers a non-null tag list, and each run replaces the
        // navigator.
        viewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Titles and pages both come from the adapter's data, so a title index names its page.
                return pagerAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#000000"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#1FB8CA"));
                colorTransitionPagerTitleView.setText(pagerAdapter.getPageTitle(index));
                // The size is given in pixels after converting 14 dp, so the text scales with
                // screen density.
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dp2px(14.0F));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    // Built once per title view, so every click on this title reuses the same
                    // join-point record.
                    private final JoinPoint.StaticPart clickStaticPart = makeClickStaticPart();

                    // join point metadata for the click tracking aspect
                    private JoinPoint.StaticPart makeClickStaticPart() {
                        Factory factory = new Factory("VideoHomeFragment.java", getClass());
                        return factory.makeSJP("method-execution",
                                factory.makeMethodSig("1", "onClick", "com.lorvetec.ylyk.fragment.video.VideoHomeFragment$1$1",
                                        "android.view.View", "view", "", "void"), 146);
                    }

                    @Override
                    public void onClick(View view) {
                        try {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
                            try {
                                // Jumps straight to the tapped page without the slide animation;
                                // index is the captured position of this title.
                                viewPager.setCurrentItem(index, false);
                            } finally {
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        } catch (Throwable throwable) {
                            throw rethrow(throwable);
                        }
                    }

                    // rethrows whatever the tracking aspect throws without declaring it
                    private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Wrap-content mode sizes the underline to the title text instead of the whole tab
                // width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#1FB8CA"));
                return indicator;
            }
        });
        // Turning off clipping lets the titles and the indicator draw past the navigator's bounds.
        commonNavigator.setClipChildren(false);
        commonNavigator.setClipToPadding(false);

        magicIndicator.setNavigator(commonNavigator);
        // Keeps the tab strip in step with page scrolls and with selections made by swiping.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Sets the player's default media engine only while the fragment is attached to an
        // activity.
        if (getActivity() != null) {
            AutoCompleteAfterFullscreen.setDefaultMediaInterface(cn.jzvd.JZMediaSystem.class);
        }
    }

    protected VideoHomePresenter newPresenter() {
        return new VideoHomePresenter();
    }


    @Override
    public void onResume() {
        try {
            // The join point is built before super.onResume. The finally block reports the resume
            // to the fragment tracker even if super or the page tracker throws.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            try {
                super.onResume();
                PageTracker.getInstance((Context) getActivity()).start(getActivity());
            } finally {
                FragmentTrackHelper.trackFragmentResume(this);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onUserInfoLoaded(IndexUserInfoBean data, boolean success) {

        Gson gson = new Gson();
        // The instanceof test holds for any Gson, so the instrumented toJson branch is the one
        // taken.
        String dataJson = !(gson instanceof Gson) ? gson.toJson(data) : NBSGsonInstrumentation.toJson(gson, data);
        // Stores the user info as JSON under INDEX_USER_INFO before the login call, so the saved
        // copy exists even if login fails.
        SpUtils.put(getActivity(), "INDEX_USER_INFO", dataJson);
        try {

            // Unlike in initData, missing nested data here only shows a short toast and does not
            // start the login guard.
            String unionid = data.getWxData().getUnion_id();
            ((VideoHomePresenter) presenter).loginVideo(ApiResult.obtain(this), unionid);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            Toast.makeText(getActivity(), "请使用微信登录,账号无微信信息,无法登陆视频模块", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void showLogin(String s) {

        LoginActivity.open(getActivity(), null);
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onResult(ApiResult event) {
        switch (event.what) {
            case 0:
                // When a file sid is cached, code 0 loads the categories and page 1 with 100 items
                // right away. Otherwise it fetches a sid first, and the same two loads follow on
                // success.
                if (YLApp.getFileSid() != null) {
                    ((VideoHomePresenter) presenter).loadCategories(ApiResult.obtain(this));
                    ((VideoHomePresenter) presenter).loadPage(ApiResult.obtain(this), "1", "100");
                } else {

                    try {
                        // The same random id is sent as a request parameter and also included in
                        // the signed map.
                        String uniqueid = UUID.randomUUID().toString();
                        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
                        // getTimeInMillis counts from the epoch whatever the zone, so mTime is the
                        // current time in whole seconds and the chosen zone does not change it.
                        long mTime = cal.getTimeInMillis() / 1000;
                        TreeMap<String, String> treeMap = new TreeMap<>();
                        treeMap.put("unique_id", uniqueid);
                        String sign = buildSign(treeMap, mTime);
                        // The request runs on an io thread, and its callbacks arrive on the main
                        // thread, where they call the presenter.
                        ApiClient.getInstance().create(FileSidApi.class).getFileSid(mTime + "", uniqueid, sign).observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe(new Observer<HttpRequestBean<FileSidBean>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(HttpRequestBean<FileSidBean> value) {
                                        onSuccess(value);
                                    }

                                    public void onSuccess(HttpRequestBean<FileSidBean> value) {
                                        // Stores the returned sid data as JSON on the app object
                                        // before the two loads.
                                        FileSidBean sidBean = value.getData();
                                        Gson gson = new Gson();
                                        String dataJson = !(gson instanceof Gson) ? gson.toJson(sidBean) : NBSGsonInstrumentation.toJson(gson, sidBean);
                                        YLApp.setFileSid(dataJson);
                                        ((VideoHomePresenter) VideoHomeFragment.this.presenter).loadCategories(ApiResult.obtain(VideoHomeFragment.this));
                                        ((VideoHomePresenter) VideoHomeFragment.this.presenter).loadPage(ApiResult.obtain(VideoHomeFragment.this), "1", "100");

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure it still loads if a sid is cached by now;
                                        // otherwise no categories or page are requested.
                                        if (YLApp.getFileSid() != null) {
                                            ((VideoHomePresenter) VideoHomeFragment.this.presenter).loadCategories(ApiResult.obtain(VideoHomeFragment.this));
                                            ((VideoHomePresenter) VideoHomeFragment.this.presenter).loadPage(ApiResult.obtain(VideoHomeFragment.this), "1", "100");
                                        }
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } catch (Exception e) {
                        // Catches failures while building the sign; in that case the request is
                        // never sent.
                        e.printStackTrace();
                    }

                }


                break;
            case 1:
                // Code 1 expects a response whose data is the tag list. Any other data, or a null
                // list, leaves the pager untouched.
                if (event.data instanceof HttpRequestBean) {

                    HttpRequestBean response = (HttpRequestBean) event.data;
                    List tags = (List) response.getData();
                    if (tags != null) {
                        pagerAdapter.setData(tags);
                        setupPager(pagerAdapter);
                    }
                }
                break;
            case 2:
                if (event.data instanceof List) {
                    // Code 2 with an empty list opens SelectUpActivity, but only while the
                    // UP_CENTER_SELE flag is absent or false; a non-empty list does nothing.
                    if (((List) event.data).size() == 0) {
                        Boolean isDisplay = (Boolean) SpUtils.get(getActivity(), "UP_CENTER_SELE", false);
                        if (!isDisplay) {
                            SelectUpActivity.start(getContext(), null);
                        }

                    }
                }


                break;
            case 3:
                // Code 3 applies the same flag check without looking at the data.
                Boolean isDisplay = (Boolean) SpUtils.get(getActivity(), "UP_CENTER_SELE", false);
                if (!isDisplay) {
                    SelectUpActivity.start(getContext(), null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds the timestamp, joins the non-empty entries whose keys do not start with an underscore
     * as key=value pairs in key order, and signs the result. For unique_id u1 and mTime 12345, the
     * TreeMap puts timestamp before unique_id, which gives timestamp=12345&unique_id=u1.
     */
    public String buildSign(TreeMap<String, String> treeMap, long mTime) throws Exception {
        StringBuilder sb = new StringBuilder();

        // This changes the caller's map. The timestamp entry is never empty, so at least one pair
        // is always appended.
        treeMap.put("timestamp", mTime + "");
        for (Map.Entry<String, String> m : treeMap.entrySet()) {
            // Keys that start with an underscore and empty values are left out of the signed text.
            if (m.getKey().startsWith("_") || m.getValue().equals(""))
                continue;

            sb.append("&" + m.getKey() + "=" + m.getValue());
        }
        // Drops the ampersand in front of the first pair.
        sb = new StringBuilder(sb.substring(1));
        return EncryptUtil.sign(sb.toString(), "YOUR_SIGN_KEY");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops page tracking and releases every player, so video stops when the fragment leaves
        // the foreground.
        PageTracker.getInstance((Context) getActivity()).stop();
        Jzvd.releaseAllVideos();
        Jzvd.FULLSCREEN_ORIENTATION = 0;

    }

    // rethrows whatever the tracking aspect throws without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

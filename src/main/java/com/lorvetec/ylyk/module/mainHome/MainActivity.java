/*
 * Hosts the app's four main tabs in a pager that cannot be swiped and is driven by a tab bar, and
 * coordinates the popups, deep links, clipboard detection and push setup around them. initView
 * fills the fragment list and tab entities, and initData then wires the tab bar and pager and
 * fires presenter requests. The presenter calls back into the public methods (setPopData,
 * getUserPreInfoSuccess, getCollectStatusPurposeSelectSuccess, setSearchRegexHotwords,
 * versionData, showFloat), which store results in fields and decide which dialog to show. Display
 * limits and "already shown" marks live in CacheStore, so they survive restarts. createPresenter
 * must have run before any presenter call, and initView before initData builds the adapter from
 * the fragment list.
 */
package com.lorvetec.ylyk.module.mainHome;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ClipboardUtils;
import com.lorvetec.ylyk.utils.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.CollectData;
import com.lorvetec.ylyk.beans.FloatBean;
import com.lorvetec.ylyk.beans.MainPopBean;
import com.lorvetec.ylyk.beans.MainPopBean.DataBean.PopBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.UserPreInfoData;
import com.lorvetec.ylyk.beans.VersionBean;
import com.lorvetec.ylyk.beans.homepage.HomeBannerListBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.global.AppForegroundTracker;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.NetStateChangeReceiver;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.managers.live.BaijiaLiveProvider;
import com.lorvetec.ylyk.managers.live.LiveManager;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.check.SelfCheckActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.login.collect.CollectRecommendActivity;
import com.lorvetec.ylyk.module.mainDesk.DeskMainFragment;
import com.lorvetec.ylyk.module.mainDiscover.DiscoverFragment;
import com.lorvetec.ylyk.module.mainMine.MineFragment;
import com.lorvetec.ylyk.module.mainMine.card.CardActivity;
import com.lorvetec.ylyk.module.search.SearchActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.TabEntity;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.dialog.LetterDialog;
import com.lorvetec.ylyk.widget.dialog.MainImageDialog;
import com.lorvetec.ylyk.widget.dialog.PopCalendarRemind;
import com.lorvetec.ylyk.widget.dialog.PopUpdate;
import com.lorvetec.ylyk.widget.txPlayer.VideoReportPresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Most callbacks wrap their body in try/catch and send failures to CrashReport, so one bad
 * response or view state is logged instead of crashing the main screen.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;
    @BindView(R.id.viewpager_home)
    CustomViewPager viewpagerHome;

    private MainPagerAdapter pagerAdapter;
    /**
     * The list order fixes the tab positions: 0 home, 1 desk, 2 discover, 3 mine. onTabSelect and
     * versionData cast by index, so reordering breaks those casts.
     */
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * The two icon arrays are parallel to tabTitles by index, and the loop in initView reads them
     * up to tabTitles.length, so all three must stay the same length.
     */
    private int[] unselectedIconIds = new int[]{R.drawable.ic_home, R.drawable.ic_desk, R.drawable.ic_discover, R.drawable.ic_mine};
    private int[] selectedIconIds = new int[]{R.drawable.ic_home_select, R.drawable.ic_desk_select, R.drawable.ic_discover_select, R.drawable.ic_mine_select};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private WordBookMainPresenter presenter;
    private PopUpdate updatePopup;
    private MainImageDialog popImageDialog;

    /*MainPopBean*/
    private MainPopBean.DataBean popData;
    /*日历提醒弹窗*/
    private PopCalendarRemind calendarRemindPopup;
    /**
     * Filled by getUserPreInfoSuccess and set back to null on logout, which stops showHomePop from
     * offering the letter dialog.
     */
    public UserPreInfoData userPreInfoData;
    private CollectData collectData;
    private LetterDialog letterDialog;

    private String[] tabTitles;

    /**
     * Runs from clipboardCheckTask after each resume. A clipboard containing the self-check marker
     * opens self-check. Otherwise each 《...》 title is compared with the cached hotwords, and the
     * first exact match opens search with the whole clipboard text. Example: "see 《Foo》" with
     * hotword "Foo" matches the group "《Foo》", which is trimmed to "Foo". The clipboard is cleared
     * after either action so the same text does not fire again on the next resume.
     */
    private void checkClipboardAction() {
        try {
            String ylyklink = ClipboardUtils.getText().toString();
            if (!TextUtils.isEmpty(ylyklink)) {
                if (ylyklink.contains("learnhub.example-self-check")) {
                    SelfCheckActivity.open(this);
                    //清空剪切板内容，避免继续进入该逻辑
                    ClipboardUtils.clear();
                } else if (regexHotwords.size() > 0) {
                    // The class excludes 《, 》 and also the literal '|', so a title such as 《a|b》
                    // does not match at all.
                    String regex = "《[^《|》]+》";
                    Matcher matcher = Pattern.compile(regex).matcher(ylyklink);
                    while (matcher.find()) {
                        String matchGroup = matcher.group();
                        // Drops the first and last character, which are the single-char brackets
                        // around the title.
                        String hotWord = matchGroup.substring(1, matchGroup.length() - 1);
                        for (String regexword : regexHotwords) {
                            if (hotWord.equals(regexword)) {
                                // The whole clipboard text is the search query, not just the
                                // title. The return stops scanning any further titles after the
                                // first hit.
                                SearchActivity.open(this, 1, ylyklink);
                                presenter.searchList(ylyklink, 1, true, "all");
                                ClipboardUtils.clear();
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Dispatches a deep link by host. "index" routes on its type query parameter, and "selfcheck"
     * opens self-check only when type is "1". Any other host does nothing.
     */
    private void handleUriAction(Uri uri, String host) {
        switch (host) {
            case "index":
                String courseGoodsId = uri.getQueryParameter("courseGoodsId");
                String albumGoodsId = uri.getQueryParameter("albumGoodsId");
                String courseGoodsName = uri.getQueryParameter("courseGoodsName");
                String shareUserId = uri.getQueryParameter("shareUserId");
                String uriDataType = uri.getQueryParameter("type");
                String liveRoomId = uri.getQueryParameter("roomId");

                Bundle toBundle = new Bundle();
                // A link without the type parameter does nothing here.
                if (uriDataType == null) {
                    break;
                }
                // Any id parameter absent from the link reaches the target screens as null.
                switch (uriDataType) {
                    case "coupon":
                        // The coupon, video and live types require login; without it they open the
                        // login screen with loginSource "otherLogin" and do nothing else.
                        if (UserSession.isLogin()) {
                            Intent intent = new Intent(MainActivity.this, CardActivity.class);
                            intent.putExtra("extraData", 1);
                            startActivity(intent);
                        } else {
                            toBundle.putString("loginSource", "otherLogin");
                            LoginActivity.open(this, toBundle);
                        }
                        break;
                    case "audio":
                        // The album page is started before the player, so the player ends up on
                        // top and backing out of it lands on the album.
                        toBundle.putString("albumGoodsId", albumGoodsId);
                        AlbumCourseActivity.open(this, toBundle);

                        AudioPlayActivity.open(this, courseGoodsId, albumGoodsId, courseGoodsName, shareUserId,"课程分享链接");
                        break;
                    case "album":
                        toBundle.putString("albumGoodsId", albumGoodsId);
                        AlbumCourseActivity.open(this, toBundle);
                        break;
                    case "video":
                        if (UserSession.isLogin()) {
                            toBundle.putString("albumGoodsId", albumGoodsId);
                            AlbumCourseActivity.open(this, toBundle);

                            VideoPlayActivity.open(this,courseGoodsId,albumGoodsId,courseGoodsName,shareUserId,"课程分享链接");
                        } else {
                            toBundle.putString("loginSource", "otherLogin");
                            LoginActivity.open(this, toBundle);
                        }
                        break;
                    case "live":
                        if (UserSession.isLogin()) {
                            // The sign result comes back asynchronously through the presenter, not
                            // here.
                            presenter.fetchLiveSign(liveRoomId);
                        } else {
                            toBundle.putString("loginSource", "otherLogin");
                            LoginActivity.open(this, toBundle);
                        }
                        break;
                    case "mall":
                        // Picks the test or production integral page by
                        // PlayerState.isTestServer().
                        WebViewActivity.open(this, PlayerState.isTestServer() ? "https://new-wx.learnhub.example/test/learnhub/payment.html#/integral" : "https://new-wx.learnhub.example/learnhub/payment.html#/integral");
                        break;
                    default:
                        break;
                }

                break;
            case "selfcheck":
                // Comparing from the literal side keeps a missing type parameter (null) from
                // throwing.
                if ("1".equals(uri.getQueryParameter("type"))) {
                    SelfCheckActivity.open(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * One fixed Runnable instance, so removeCallbacks in onPause cancels exactly what onResume
     * posted.
     */
    private final Runnable clipboardCheckTask = () -> checkClipboardAction();

    /**
     * Handles both the launch intent and later ones from onNewIntent. A non-empty roomId extra
     * replaces extraData with a composed live-room string. A single intent can trigger both that
     * extra handling and the deep-link routing below.
     */
    private void handleIntentData(Intent intent) {
        String pageOpenData = intent.getStringExtra("extraData");
        String liveRoomId = intent.getStringExtra("roomId");
        if (!TextUtils.isEmpty(liveRoomId)) {
            pageOpenData = "直播%&%" + liveRoomId;
        }
        if (!TextUtils.isEmpty(pageOpenData)) {
            checkUMengAction(pageOpenData);
        }
        Uri uri = intent.getData();
        if (uri != null && uri.getHost() != null) {
            handleUriAction(uri, uri.getHost());
        }
    }

    /**
     * Starts empty, so title matching in checkClipboardAction is skipped until initData loads the
     * cached set or the server reply arrives.
     */
    private Set<String> regexHotwords = new HashSet<>();

    /**
     * The popup is created only once. It is anchored to the letter dialog if that has a window,
     * else to the popup-image dialog, else to the foreground activity. Later calls reuse that
     * first anchor even if the dialogs have since changed.
     */
    private void showCalendarRemind(AppForegroundTracker instance) {
        if (calendarRemindPopup == null) {
            if (this.letterDialog != null && this.letterDialog.getDialog() != null) {
                //显示在新年信弹窗之上
                calendarRemindPopup = new PopCalendarRemind(this.letterDialog.getDialog());
            } else if (popImageDialog != null && popImageDialog.getDialog() != null) {
                //显示在最新弹窗图弹窗之上
                calendarRemindPopup = new PopCalendarRemind(this.popImageDialog.getDialog());
            } else {
                calendarRemindPopup = new PopCalendarRemind(instance.getActivity());
            }
        }
        calendarRemindPopup.showPopupWindow();
    }

    /**
     * Builds the fragments and tab entities that initData later hands to the adapter and tab bar.
     * Because it is all one try block, a failure partway leaves both lists partly filled.
     */
    @Override
    protected void initView() {
        try {
            CrashReport.setDeviceModel(this, com.blankj.utilcode.util.DeviceUtils.getModel());
            NetStateChangeReceiver.registerReceiver(getApplicationContext());
            // The last tab reads "测试" instead of "我的" only when ApiUrls.baseUrl equals the test
            // API address exactly.
            tabTitles = new String[]{"首页", "书桌", "发现", TextUtils.equals(ApiUrls.baseUrl, "https://new-app-api-test.learnhub.example/") ? "测试" : "我的"};
            fragments.add(MainFragment.Factory.newInstance());
            fragments.add(DeskMainFragment.newInstance(""));
            fragments.add(DiscoverFragment.newInstance(""));
            fragments.add(MineFragment.newInstance(""));

            for (int i = 0; i < tabTitles.length; i++) {
                tabEntities.add(new TabEntity(tabTitles[i], selectedIconIds[i], unselectedIconIds[i]));
            }

            // Registration here is paired with unregister in onDestroy. Both @Subscribe methods
            // below receive events only in between.
            EventBus.getDefault().register(this);

            MediaPlayManager.INSTANCE.saveCurrentRecord();
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Restores the cached hotwords first so the clipboard check works before the server answers.
     * It then requests the user-specific data only when logged in. The main popup is fetched 300
     * ms later, and its reply lands in setPopData.
     */
    @Override
    protected void initData() {
        try {
            regexHotwords = CacheStore.getValue("mRegexHotwords", regexHotwords);

            if (UserSession.isLogin()) {
                presenter.fetchCollectStatusPurposes();
                presenter.fetchUserPreInfo();
            }
            presenter.fetchSearchRegexHotwords();

            // 请求主页弹窗并显示
            tabLayout.postDelayed(() -> loadMainPop(), 300);
            // tabEntities must already be filled by initView, since the tab bar takes its titles
            // and icons from it.
            tabLayout.setTabData(tabEntities);
            tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    try {
                        // Switches pages without animation and stores the position in the cache on
                        // every selection.
                        viewpagerHome.setCurrentItem(position, false);
                        CacheStore.put("key_current_tab_position_of_fragment", position);

                        switch (position) {
                            case 0:
                                showHomePop();
                                break;
                            case 1:
                                MediaPlayManager.INSTANCE.saveCurrentRecord();
                                //书桌 每次进入都进行请求书桌课程数据，并更新。
                                ((DeskMainFragment) fragments.get(1)).initData();
                                if (popData == null || popData.getDeskPopList() == null || popData.getDeskPopList().isEmpty()) {
                                    return;
                                }
                                // Only the first popup of each list is used. The position string
                                // ("1" here) becomes part of showPop's cache keys and fingerprint,
                                // keeping each tab's popup state separate.
                                PopBean deskPopBean = popData.getDeskPopList().get(0);
                                deskPopBean.setPosition("1");
                                showPop(deskPopBean);
                                break;
                            case 2:
                                // On the discover tab the collect recommendation takes precedence;
                                // when it opens, the discovery popup is skipped.
                                if (showCollectRecommend()) {
                                    return;
                                }
                                if (popData == null || popData.getDiscoveryPopList() == null || popData.getDiscoveryPopList().isEmpty()) {
                                    return;
                                }
                                PopBean discoveryPopBean = popData.getDiscoveryPopList().get(0);
                                discoveryPopBean.setPosition("2");
                                showPop(discoveryPopBean);
                                break;
                            case 3:
                                //我的 每次进入都进行请求页面数据
                                ((MineFragment) fragments.get(3)).initData();
                                if (popData == null || popData.getMyPopList() == null || popData.getMyPopList().isEmpty()) {
                                    return;
                                }
                                PopBean myPopBean = popData.getMyPopList().get(0);
                                myPopBean.setPosition("3");
                                showPop(myPopBean);
                                break;
                            default:
                                break;
                        }

                        SensorsTracker.trackTabClick(tabTitles[position]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }

                @Override
                public void onTabReselect(int position) {
                }
            });

            // Only page selection is acted on, to keep the tab bar in step when the pager changes
            // page by itself.
            viewpagerHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    tabLayout.setCurrentTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

            // Swiping is turned off, so pages change only through the tab bar.
            viewpagerHome.setCanSwipe(false);
            pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
            viewpagerHome.setAdapter(pagerAdapter);
            // A limit of 4 is more than the 3 neighbours the 4 pages can have, so every page stays
            // created and is not rebuilt when tabs switch.
            viewpagerHome.setOffscreenPageLimit(4);
            viewpagerHome.setCurrentItem(0, false);
            tabLayout.setCurrentTab(0);

            // Checks for a non-empty user id rather than calling isLogin.
            if (!TextUtils.isEmpty(UserSession.getUserId())) {
                presenter.fetchWordBookPage(1);
            }

            new VideoReportPresenter(null).init();
            // The launch intent is handled here. Intents delivered to an existing instance go
            // through onNewIntent.
            if (getIntent() != null) {
                handleIntentData(getIntent());
            }

            // 请求悬浮窗数据并显示
            presenter.fetchFloat();

            // Reads the push registration id 3000 ms later and caches whatever value it has at
            // that moment.
            tabLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CacheStore.put("key_jpush_device_register_id", JPushInterface.getRegistrationID(getApplicationContext()));
                }
            }, 3000);
            // The badge is reset on every initData, and the push alias is set to the user id only
            // when logged in.
            JPushInterface.setBadgeNumber(getApplicationContext(), 0);
            if (UserSession.isLogin()) {
                JPushInterface.setAlias(getApplicationContext(), 1000, UserSession.getUserId());
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected boolean shouldShowPlayer() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The live provider is set only when the activity is recreated from saved state, not
            // on a fresh start.
            LiveManager.getInstance().setProvider(new BaijiaLiveProvider());
        }
    }

    @Override
    public View setPlayerAboveView() {
        // Returns the tab bar as the view the base class places the player above.
        return tabLayout;
    }

    private void loadMainPop() {
        // 请求顶部窗数据并显示
        presenter.fetchMainPop();
    }

    /**
     * Drops null or empty keywords, and the Set merges duplicates; ["a", "", "a", "b"] becomes {a,
     * b}. The result is cached before it replaces the field, so the next launch starts with the
     * same set.
     */
    public void setSearchRegexHotwords(@NonNull ArrayList<String> itemBeans) {
        Set<String> hotwordsTmp = new HashSet<>();
        for (String keyword : itemBeans) {
            if (!TextUtils.isEmpty(keyword)) {
                hotwordsTmp.add(keyword);
            }
        }
        CacheStore.put("mRegexHotwords", hotwordsTmp);
        regexHotwords = hotwordsTmp;
    }

    public void hideMineMessage() {
        // Index 3 is the mine tab. showMineMessage sets its badge count and shifts the badge by -5
        // horizontally.
        tabLayout.hideMsg(3);
    }

    public void showMineMessage(int unreadMessageCount) {
        tabLayout.showMsg(3, unreadMessageCount);
        tabLayout.setMsgMargin(3, -5, 0);
    }

    /**
     * Pages come straight from the activity's fragment list, and titles from tabTitles, so both
     * must be filled before setAdapter.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {
        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return fragments.get(pos);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }

    /**
     * Handles the back key. While the update popup is visible, back is consumed, and for a forced
     * update nothing else happens. Otherwise, a press that ClickUtils counts as rapid within 1500
     * ms of the last one leaves the app; any other press only shows a toast and is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

                if (null != updatePopup && updatePopup.isShowing()) {
                    if (!updatePopup.isForceUpdate()) {
                        updatePopup.show();
                    }
                    return true;
                }

                if (ClickUtils.isRapidClickWithin(1500)) {
                    //针对华为设备不进行设置
                    if (!DeviceUtils.isHuaweiDevice() && PlayerState.isLoopPlayMode()) {
                        // When the device check is false and loop play is on, the task moves to
                        // the background instead of finishing, so this activity stays alive. In
                        // every other case finish() is called.
                        boolean isFinished = moveTaskToBack(true);
                        LogUtils.error(">>>>>>设备不是华为 isFinishing:" + isFinishing(), "moveTaskToBack:" + isFinished);
                    } else {
                        finish();
                    }
                } else {
                    ToastUtils2.showToast(this, "再按一次将退出学习汇");
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        // Keys other than back, and any exception above, fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected RequestSender createPresenter() {
        // The field is set here because every presenter.* call in this class uses it.
        presenter = new WordBookMainPresenter(this);
        return presenter;
    }

    /**
     * Posts the first float item of each tab's list on its own event code, skipping empty or null
     * lists, so each tab's subscriber receives only its own item. A null getData() throws and is
     * caught below.
     */
    public void showFloat(FloatBean floatBean) {
        try {
            List<HomeBannerListBean> homeFloatList = floatBean.getData().getHomeFloatList();
            if (homeFloatList != null && !homeFloatList.isEmpty()) {
                EventBus.getDefault().post(new MessageEvent<>(73793, homeFloatList.get(0)));
            }
            List<HomeBannerListBean> deskFloatList = floatBean.getData().getDeskFloatList();
            if (deskFloatList != null && !deskFloatList.isEmpty()) {
                EventBus.getDefault().post(new MessageEvent<>(73794, deskFloatList.get(0)));
            }
            List<HomeBannerListBean> discoveryFloatList = floatBean.getData().getDiscoveryFloatList();
            if (discoveryFloatList != null && !discoveryFloatList.isEmpty()) {
                EventBus.getDefault().post(new MessageEvent<>(73808, discoveryFloatList.get(0)));
            }
            List<HomeBannerListBean> myFloatList = floatBean.getData().getMyFloatList();
            if (myFloatList != null && !myFloatList.isEmpty()) {
                EventBus.getDefault().post(new MessageEvent<>(73795, myFloatList.get(0)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Creates the popup only once. Later calls return the existing one and ignore the new
     * dataBean.
     */
    private PopUpdate initPopUpdate(VersionBean.DataBean.AndroidBean dataBean) {
        if (null == updatePopup) {
            updatePopup = new PopUpdate(this, dataBean);
        }
        return updatePopup;
    }

    /**
     * Caches the IS_PAD flag when logged in and passes the version data to the mine fragment. It
     * shows the update popup only when the data says both update and alert, and the activity is
     * not finishing.
     */
    public void versionData(VersionBean.DataBean.AndroidBean data) {
        try {
            if (this.fragments.size() >= 3) {
                if (null != data) {
                    if (UserSession.isLogin()) {
                        SPUtils.getInstance().put("IS_PAD", SystemUtils.isPad(getBaseContext()));
                    }
                    MineFragment fragment = (MineFragment) this.fragments.get(3);
                    fragment.setAndroidVersion(data);
                    if (data.isUpdate() && data.isAlert()) {
                        initPopUpdate(data);
                        if (!isFinishing()) {
                            updatePopup.showAtLocation(viewpagerHome);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 课程收藏分析结果结果回调
     */
    public void getCollectStatusPurposeSelectSuccess(CollectData data) {
        // Stores the result and checks the recommendation at once. It may open immediately if this
        // is the first showing in the current 30-day window.
        collectData = data;
        showCollectRecommend();
    }

    /**
     * 判断用户信息 并获取新年信息
     */
    public void getUserPreInfoSuccess(UserPreInfoData data) {
        // Stored first because showHomePop reads this field to decide on the letter dialog.
        userPreInfoData = data;
        // 查看首页弹窗
        showHomePop();
    }

    /**
     * 课程收藏分析结果提示，收藏引导
     */
    private boolean showCollectRecommend() {
        // Returns true only when it opened the recommendation screen. It qualifies when the
        // collect data has status -1 or an empty purpose id; collectPopupShown is then true even
        // if the counters below suppress the screen. Trace: the first call reads the default
        // deadline (now + 30 days) and count 0, so it shows and stores count 1 plus that deadline.
        // Within 30 days the count is 1, so it shows only on the discover tab while the discover
        // counter is 0. Once now reaches the deadline, the count counts as 0 again.
        if (!UserSession.isLogin()) {
            return false;
        }
        if (collectData != null && (collectData.getStatusId() == -1 || TextUtils.isEmpty(collectData.getPurposeId()))) {
            //当前存在弹窗
            PlayerState.collectPopupShown = true;

            //30天后才会弹窗提醒
            long dayAfter30 = TimeUtils.getMillisAfterDays(30);
            // The home counter and deadline are per user id, but the discover counter below uses
            // one key shared by all users.
            long nextShowTime = CacheStore.getValue("key_home_show_collect_next_time" + UserSession.getUserId(), dayAfter30);
            int showTimes = CacheStore.getValue("key_home_show_collect_count" + UserSession.getUserId(), 0);
            int showTimesInDiscoverFragment = CacheStore.getValue("key_discover_show_collect_count", 0);
            //超出30天间隔设置初始值
            if (System.currentTimeMillis() >= nextShowTime) {
                showTimes = 0;
            }
            //首页只弹一次
            if (showTimes == 0) {
                CacheStore.put("key_home_show_collect_count" + UserSession.getUserId(), showTimes + 1);
                CacheStore.put("key_home_show_collect_next_time" + UserSession.getUserId(), dayAfter30);
            } else if (tabLayout.getCurrentTab() == 2 && showTimesInDiscoverFragment == 0) {
                //在发现中显示一次
                CacheStore.put("key_discover_show_collect_count", showTimesInDiscoverFragment + 1);
            } else {
                return false;
            }
            // Passes this class's simple name as the source, the same name eventBusDo compares for
            // the calendar-reminder event.
            CollectRecommendActivity.Companion.open(this, collectData, false, getClass().getSimpleName());
            return true;
        }
        //当前不存在弹窗
        PlayerState.collectPopupShown = false;
        return false;
    }

    /**
     * 首页弹窗展示
     */
    private void showHomePop() {
        // The letter dialog is shown once per user, only to a logged-in new forever-VIP on the
        // home tab. It records the time and a shown flag, then returns so the home popup does not
        // stack on it. This runs from both setPopData and getUserPreInfoSuccess, so whichever
        // reply arrives second can show what the first could not.
        if (UserSession.isLogin() && tabLayout.getCurrentTab() == 0 && userPreInfoData != null) {
            // 新人新年信
            if (userPreInfoData.isNewForeverVip()) {
                // 判断是否看过新年信
                boolean hasshow = CacheStore.getValue("key_is_show_letter" + UserSession.getUserId(), false);
                if (!hasshow) {
                    long currentTime = System.currentTimeMillis();
                    CacheStore.put("key_show_letter_time" + UserSession.getUserId(), currentTime);
                    letterDialog = new LetterDialog(this);
                    letterDialog.setUserInfo(userPreInfoData).show(getSupportFragmentManager(), "LetterDialog");
                    CacheStore.put("key_is_show_letter" + UserSession.getUserId(), true);
                    return;
                }
            }
        }
        // 新年信正在显示时 不显示首页其他弹窗
        if ((letterDialog != null && letterDialog.getDialog() != null && letterDialog.getDialog().isShowing())) {
            return;
        }
        // 首页顶部窗数据显示
        if (popData != null && popData.getHomePopList() != null && !popData.getHomePopList().isEmpty()) {
            PopBean popBean = popData.getHomePopList().get(0);
            popBean.setPosition("0");
            showPop(popBean);
        }
    }

    /**
     * The server's per-start maximum is stored under the key that showPop checks. A value of 0 or
     * less stops every popup in showPop.
     */
    public void setPopData(MainPopBean.DataBean data) {
        popData = data;
        CacheStore.put("key_app_show_pop_count", data.getPerStartMax());
        // 设置成功就显示
        showHomePop();
    }

    /**
     * 按位置展示弹窗
     */
    void showPop(PopBean popBean) {
        // Rules by daysAppear: -1 shows once per fingerprint; -2 keeps showing until the
        // popHasRead key for the position holds the fingerprint, which the dialog receives through
        // setReadValue; any other value shows again once more than that many days have passed
        // since the last showing. All of this happens only while endDate is in the future.
        if (null == popBean) {
            return;
        }
        try {
            int showCount = CacheStore.getValue("key_app_show_pop_count", 0);
            if (showCount <= 0) {
                return;
            }
            String popImgUrl = popBean.getImgUrl();
            String goUrl = popBean.getGoUrl();
            String startDate = popBean.getStartDate();
            String endDate = popBean.getEndDate();
            int daysAppear = popBean.getDaysAppear();

            int goodsId = popBean.getGoodsId();
            String goodsType = popBean.getGoodsType();
            int isVideo = popBean.getIsVideo();
            String position = popBean.getPosition();
            // Fingerprints every field plus the position. If the server changes anything about
            // this tab's popup, the MD5 differs and the stored first-shown, read and last-show
            // state is reset below.
            String currentStr = popImgUrl + goUrl + startDate + endDate + daysAppear + goodsId + goodsType + isVideo + position;
            String md5Str = EncryptUtils.encryptMD5ToString(currentStr);
            String lastMd5Str = CacheStore.getString("last_mdd5_str" + position);
            long endDateLong = TimeUtils.toMillis(endDate);
            long currentTime = System.currentTimeMillis();

            if (!TextUtils.equals(md5Str, lastMd5Str)) {
                //如果不同，清空状态
                CacheStore.put("firstHasShow" + position, "");
                CacheStore.put("popHasRead" + position, "");
                // Key is the hash of the unhashed string, the same key read and written in the
                // interval branch, so the reset clears exactly that record.
                CacheStore.put("mainPopLastShow" + currentStr.hashCode(), 0);
                CacheStore.put("last_mdd5_str" + position, md5Str);
            }

            if (endDateLong > currentTime) {
                if (daysAppear == -1) {
                    //如果是仅首次，并且首次显示过了，直接退出
                    String first = CacheStore.getString("firstHasShow" + position);
                    if (!TextUtils.equals(first, md5Str)) {
                        String gson = new Gson().toJson(popBean);
                        MainImageDialog newInstance = new MainImageDialog(gson);
                        popImageDialog = newInstance;
                        newInstance.show(getSupportFragmentManager(), "mainPop");
                        CacheStore.put("firstHasShow" + position, md5Str);
                    }
                } else if (daysAppear == -2) {
                    //如果是仅已读，并且已读过了，直接退出
                    String read = CacheStore.getString("popHasRead" + position);
                    if (!TextUtils.equals(read, md5Str)) {
                        String gson = new Gson().toJson(popBean);
                        MainImageDialog newInstance = new MainImageDialog(gson);
                        popImageDialog = newInstance;
                        newInstance.show(getSupportFragmentManager(), "mainPop");
                        popImageDialog.setReadValue(md5Str);
                    }
                } else {
                    long lastShow = CacheStore.getValue("mainPopLastShow" + currentStr.hashCode(), 0L);
                    // The 24L keeps the product in long arithmetic: 30 days is 2,592,000,000 ms,
                    // which exceeds Integer.MAX_VALUE (2,147,483,647). With daysAppear 0 this
                    // reduces to currentTime > lastShow, which holds on every call; after a reset
                    // lastShow is 0, so the popup shows at once.
                    if ((currentTime - (daysAppear * 24L * 60 * 60 * 1000)) > lastShow) {
                        if (isDestroyed()) {
                            return;
                        }
                        String gson = new Gson().toJson(popBean);
                        MainImageDialog newInstance = new MainImageDialog(gson);
                        popImageDialog = newInstance;
                        newInstance.show(getSupportFragmentManager(), "mainPop");
                        CacheStore.put("mainPopLastShow" + currentStr.hashCode(), currentTime);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        try {
            if (event.getCode() == 73812 && event.getMessage().equals(getClass().getSimpleName())) {
                AppForegroundTracker instance = AppForegroundTracker.Companion.getInstance();
                if (null == instance || null == instance.getActivity()) {
                    return;
                }
                tabLayout.postDelayed(() -> {
                    showCalendarRemind(instance);
                }, 200);
            } else if (event.getCode() == 73810 && tabLayout.getCurrentTab() == 2) {
                if (popData != null && popData.getDiscoveryPopList() != null && !popData.getDiscoveryPopList().isEmpty()) {
                    PopBean popBean = popData.getDiscoveryPopList().get(0);
                    popBean.setPosition("2");
                    showPop(popBean);
                }
            } else if (event.getCode() == 73813) {
                //显示首页弹窗
                showHomePop();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes the receiver and EventBus registrations made in initView.
        super.onDestroy();
        NetStateChangeReceiver.unregisterReceiver(getApplicationContext());
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks the clipboard 1000 ms after each resume. onPause removes the task if the screen
        // is left sooner, so the check runs only while this activity is in front.
        getWindow().getDecorView().postDelayed(clipboardCheckTask, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().getDecorView().removeCallbacks(clipboardCheckTask);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Routes intents delivered to the already-running activity through the same path as
            // the launch intent.
            handleIntentData(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(String msg) {
        try {
            switch (msg) {
                case "EVENT_LOGIN_SUCCESS":
                    presenter.fetchWordBookPage(1);
                    presenter.fetchFloat();
                    presenter.fetchCollectStatusPurposes();
                    presenter.fetchUserPreInfo();
                    break;
                case "EVENT_QUIT_LOGIN":
                    MediaPlayManager.INSTANCE.release();
                    dismissPlayer();

                    PlayerState.collectPopupShown = false;

                    userPreInfoData = null;

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}

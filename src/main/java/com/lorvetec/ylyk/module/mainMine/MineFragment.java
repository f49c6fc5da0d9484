/*
 * Drives the account ("mine") tab: a profile header, follow, fan and certificate counters, a
 * membership card carousel, an image banner, a menu grid and badges that are mirrored onto the
 * host MainActivity. initData asks the host activity's WordBookMainPresenter to fetch several
 * resources, and the results come back as EventBus events (MineBean, MessageOverviewBean,
 * MyTeacherBean, SwitchRationalBean) that are handled on the main thread. Those handlers fill
 * shared fields such as mineData, focus, servicesExtent, unreadTotal and readStatus, which later
 * clicks and badge updates read. The loggedIn flag is set in initView and then switched by string
 * login and logout events; it decides both what the header shows and whether a tap opens its
 * screen or the login page. initView creates the presenter reference and the carousel adapter, so
 * the data handlers depend on it having run first.
 */
package com.lorvetec.ylyk.module.mainMine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.tencent.bugly.crashreport.CrashReport;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.MessageOverviewBean;
import com.lorvetec.ylyk.beans.MineBean;
import com.lorvetec.ylyk.beans.MyTeacherBean;
import com.lorvetec.ylyk.beans.SwitchRationalBean;
import com.lorvetec.ylyk.beans.UserInfoBean;
import com.lorvetec.ylyk.beans.UserPreInfoData;
import com.lorvetec.ylyk.beans.VersionBean;
import com.lorvetec.ylyk.beans.homepage.HomeBannerListBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.download.DownloadManageActivity;
import com.lorvetec.ylyk.module.letter.LetterActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.login.splash.SplashActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainHome.WordBookMainPresenter;
import com.lorvetec.ylyk.module.mainMine.card.CardActivity;
import com.lorvetec.ylyk.module.mainMine.cert.CertListActivity;
import com.lorvetec.ylyk.module.mainMine.fans.FansActivity;
import com.lorvetec.ylyk.module.mainMine.message.MessageActivity;
import com.lorvetec.ylyk.module.mainMine.personal.PersonalCenterActivity;
import com.lorvetec.ylyk.module.mainMine.report.ReportActivity;
import com.lorvetec.ylyk.module.mainMine.setting.MineSettingActivity;
import com.lorvetec.ylyk.module.mainMine.share.ShareListActivity;
import com.lorvetec.ylyk.module.mainMine.space.MySpaceActivity;
import com.lorvetec.ylyk.module.mainMine.teacher.MyTeacherActivity;
import com.lorvetec.ylyk.module.mainMine.wordBook.WordBookActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.HarmonyUtils;
import com.lorvetec.ylyk.utils.PermissionDialogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.FloatWindow;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Most work runs inside try/catch blocks that print the stack trace and report it through
 * CrashReport, so a bad server payload or a missing view leaves the screen partly updated instead
 * of crashing.
 */
public class MineFragment extends BaseFragment {
    /**
     * Bottom image carousel. It is hidden when mineData has no banners, and its auto-scroll
     * follows userVisible and the fragment lifecycle.
     */
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.ll_test)
    LinearLayout llTest;
    @BindView(R.id.tv_base_url)
    TextView tvBaseUrl;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.tv_certificate)
    TextView tvCertificate;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    /**
     * Floating entry that is only made visible by the sticky float-window event. It is tied to
     * nsvMain so it can react to scrolling.
     */
    @BindView(R.id.fw_window)
    FloatWindow fwWindow;
    /**
     * Dot on the message entry, shown while the summed unread count, which leaves out installment
     * messages, is above zero.
     */
    @BindView(R.id.view_new_msg)
    View viewNewMessage;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.ll_user_data)
    LinearLayout llUserData;
    @BindView(R.id.nsv_main)
    NestedScrollView nsvMain;
    @BindView(R.id.gl_account_layout)
    GridLayout mGlAccountLayout;
    @BindView(R.id.iv_letter)
    ImageView mIvLetter;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_copy_id)
    TextView mTvCopyId;
    @BindView(R.id.gl_layout)
    GridLayout mGridLayout;
    /**
     * Dot on the class-teacher entry, shown when the teacher event reports readStatus 0.
     */
    @BindView(R.id.view_adviser_new_msg)
    View mAdviserNewMessage;
    /**
     * Shown only when the message overview's messageShow text equals the overdue label; otherwise
     * it is INVISIBLE, so it still keeps its space.
     */
    @BindView(R.id.iv_already_delay)
    ImageView mIvAlreadyDelay;
    /**
     * Counseling entry that updateCounselingLayout detaches from mGridLayout and re-inserts at
     * index 4 depending on whether servicesExtent has entries.
     */
    @BindView(R.id.ll_counseling)
    LinearLayout mLlCounseling;
    @BindView(R.id.tv_counseling)
    TextView mTvCounseling;
    /**
     * This entry and mLlInvitedGift are removed from mGlAccountLayout when the switch event turns
     * the credit shop off. Nothing in this class adds them back.
     */
    @BindView(R.id.ll_money_points)
    LinearLayout mLlMoneyPoints;
    @BindView(R.id.ll_invited_gift)
    LinearLayout mLlInvitedGift;
    /**
     * Membership carousel. Its first child is ViewPager2's inner RecyclerView, whose padding is
     * changed in several places so neighbouring cards peek in from the edges.
     */
    @BindView(R.id.vp_vip_kind_list)
    ViewPager2 mVpVipKindList;
    @BindView(R.id.ll_not_login)
    LinearLayout llNotLogin;
    @BindView(R.id.ll_mine_setting)
    LinearLayout mLlMineSetting;
    @BindView(R.id.ll_my_order)
    LinearLayout mLlMyOrder;
    /**
     * Host activity cast to BaseActivity in initView. It is used as the Context for most
     * navigation and for clearing user info on a server switch.
     */
    private BaseActivity activity;
    /**
     * Latest payload from onMineEvent. The Sensors dynamic properties callback reads it on every
     * tracked event, so it always reports the newest value.
     */
    private MineBean.DataBean mineData;
    private MessageOverviewBean.DataBean messageOverview;
    /**
     * Presenter owned by the host activity. Every fetch goes through it, and the replies arrive as
     * EventBus events handled below.
     */
    private WordBookMainPresenter presenter;
    /**
     * Class-teacher data from onMyTeacherEvent. While it is null, tapping the teacher entry only
     * shows a toast.
     */
    private MyTeacherBean.DataBean.AdviserBean adviser;
    /**
     * Counter holder from mineData. onActivityResult changes its follow total in place after the
     * follow list reports changes.
     */
    private MineBean.DataBean.FocusBean focus;
    /**
     * Set only by setUserVisibleHint. It decides whether the banner auto-scrolls on resume and
     * whether page changes are reported as exposures.
     */
    private boolean userVisible;
    private boolean loggedIn;
    private VipKindAdapter vipKindAdapter;
    /**
     * Sum of unread messages over all types except installment. Together with readStatus it
     * decides the badge on MainActivity.
     */
    private int unreadTotal;
    private VersionBean.DataBean.AndroidBean androidVersion;
    /**
     * Extra service entries from mineData. Only index 0 is used, both for the counseling label and
     * for its tap target. The logout event sets it to null.
     */
    private List<MineBean.DataBean.ServicesExtentBean> servicesExtent;
    /**
     * Starts at 1 so no teacher badge shows until a teacher event reports 0, which this code
     * treats as unread.
     */
    private int readStatus = 1;
    /**
     * Backing list handed to VipKindAdapter. It is changed in place (clear, add, addAll) and
     * followed by notifyDataSetChanged, so the adapter and this field must keep pointing at the
     * same list.
     */
    private List<MineBean.DataBean.MembershipBean> membershipList = new ArrayList<>();

    /**
     * Posted with a 200 ms delay after the certificate list opens, so the badge disappears only
     * after the new screen has started.
     */
    private void hideLabel() {
        tvLabel.setVisibility(View.GONE);
    }

    /**
     * Click handler for banner pages that forwards the clicked item and its index to
     * onBannerClicked.
     */
    private OnBannerListener bannerListener = (bannerObj, position) -> {
        onBannerClicked(bannerObj, position);
    };

    /**
     * Creates the fragment with an empty arguments Bundle.
     */
    public static MineFragment newInstance(String type) {
        final Bundle args = new Bundle();
        final MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Opens the environment-switch popup. Its confirm callback passes the chosen URL, user id and
     * server name to switchDebugServer.
     */
    private void showLoginPopup(){
        PopSimulateLogin popSimulateLogin = new PopSimulateLogin(getContext());
        popSimulateLogin.showPopupWindow();
        popSimulateLogin.setOnConfirmListener((url, userId, serverName) -> switchDebugServer(url, userId, serverName));
    }

    /**
     * The view is null-checked because this method runs from a sticky event handler.
     */
    private void showFloatWindow(HomeBannerListBean bannerListBean) {
        if (fwWindow != null) {
            fwWindow.setVisibility(View.VISIBLE);
            fwWindow.setBanner("我的", bannerListBean);
            fwWindow.bindScrollView(nsvMain);
        }
    }

    /**
     * Does nothing while logged out. Otherwise it copies the cached nickname and avatar into the
     * header. onResume and the login event call it so the header picks up edits made on other
     * screens.
     */
    private void refresh() {
        try {
            if (!loggedIn) {
                return;
            }
            String nickName = (String) CacheStore.getUserValue("nickName", "");
            String avatarUrl = (String) CacheStore.getUserValue("avatarUrl", "");
            tvName.setText(nickName);
            if (!TextUtils.isEmpty(avatarUrl)) {
                // The decode size is 60 dp divided by 1.2. For example, if dp2px(60) returns 180,
                // both sides are overridden to 150 px. The same resource serves as placeholder and
                // error image.
                Glide
                        .with(this)
                        .load(avatarUrl)
                        .circleCrop()
                        .placeholder(2131624314)
                        .error(2131624314)
                        .override((int) (DensityUtils.dp2px(60) / 1.2f), (int) (DensityUtils.dp2px(60) / 1.2f))
                        .into(ivIcon);
            } else {
                // An empty avatar URL skips Glide and shows the default resource directly.
                ivIcon.setImageResource(2131624314);
            }
            setAndroidVersion(androidVersion);

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Returns early when there is no attached banner view or no banner data, so it is safe to call
     * from lifecycle callbacks before onMineEvent has run. A false argument only stops scrolling.
     */
    private void updateBannerPlayback(boolean resume) {
        if (banner == null || !banner.isAttachedToWindow() || mineData == null
                || mineData.getBannerList() == null || mineData.getBannerList().isEmpty()) {
            return;
        }
        if (!resume) {
            banner.stop();
            return;
        }
        // A single banner is never started. Its exposure at position 0 is recorded here on each
        // visible resume. With two or more banners, start() runs and the page-change listener set
        // in onMineEvent records exposures.
        if (mineData.getBannerList().size() == 1) {
            SensorsTracker.trackBannerExposure(mineData.getBannerList().get(0).getBannerId(),
                    0,
                    mineData.getBannerList().get(0).getImgId(),
                    mineData.getBannerList().get(0).getImgName(),
                    "我的");
        } else {
            banner.start();
        }
    }

    private void copyUserId() {
        // The toast text depends on the boolean returned by copyToClipboard.
        if (SystemUtils.copyToClipboard(context, UserSession.getUserId())) {
            ToastUtils2.showToast(context, "ID复制成功");
        } else {
            ToastUtils2.showToast(context, "ID复制失败");
        }
    }


    /**
     * With services present, the first entry's name becomes the label, the settings item gets a 15
     * dp top margin, and the counseling view is re-inserted at grid index 4. It is removed first
     * because addView throws if the child still has a parent. Without services, the view is
     * removed and the margin goes back to 0.
     */
    private void updateCounselingLayout(){
        GridLayout.LayoutParams layoutParams = (GridLayout.LayoutParams) mLlMineSetting.getLayoutParams();
        if (servicesExtent != null && servicesExtent.size()>0) {
            mTvCounseling.setText(servicesExtent.get(0).getBannerName());
            layoutParams.topMargin = DensityUtils.dp2px(15);
            mLlMineSetting.setLayoutParams(layoutParams);
            mGridLayout.removeView(mLlCounseling);
            mLlCounseling.setVisibility(View.VISIBLE);
            mGridLayout.addView(mLlCounseling, 4);
        }else{
            layoutParams.topMargin = DensityUtils.dp2px(0);
            mLlMineSetting.setLayoutParams(layoutParams);
            mGridLayout.removeView(mLlCounseling);
        }
    }

    /**
     * Combines two sources into one badge on the host activity. Example: readStatus 1 with
     * unreadTotal 2 shows it, readStatus 0 with unreadTotal 0 also shows it, and only readStatus 1
     * with unreadTotal 0 hides it. It assumes the host is a MainActivity.
     */
    private void updateMineMessage() {
        MainActivity mainActivity = (MainActivity) getActivity();

        if (readStatus == 0 || unreadTotal > 0) {
            mainActivity.showMineMessage(0);
        } else {
            mainActivity.hideMineMessage();
        }
    }

    /**
     * Opens the personal space screen at a tab index: collection taps pass 0, record passes 1 and
     * ll_mr_new passes 2.
     */
    private void openMySpace(int requestCode) {
        Intent intent = new Intent(context, MySpaceActivity.class);
        intent.putExtra("key_my_space_activity_tab_index", requestCode);
        startActivity(intent);
    }

    /**
     * Casts the banner item, hands it to jumpByBanner for navigation, and then records the click
     * with the page index.
     */
    private void onBannerClicked(Object bannerObj, int position) {
        try {
            final HomeBannerListBean obj = (HomeBannerListBean) bannerObj;
            Bundle bundle = new Bundle();
            PermissionDialogUtils.jumpByBanner(context, obj);
            SensorsTracker.trackBannerClick(obj.getBannerId(), position, obj.getImgId(), obj.getImgName(),
                    "我的");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * A null argument keeps the previous value, so a failed version fetch does not clear the
     * update flag that the settings entry passes on.
     */
    public void setAndroidVersion(@Nullable VersionBean.DataBean.AndroidBean androidVersion) {
        if (androidVersion != null) {
            this.androidVersion = androidVersion;
        }
    }

    /**
     * Handles plain string events. Every String post also reaches onMessageAlreadyRead, because
     * EventBus delivers to each subscriber method whose parameter type matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(String message) {
        try {
            switch (message) {
                // Switches the header to the logged-in layout, fills in the id text and then
                // refetches everything, because the data loaded while logged out does not belong
                // to this user.
                case "EVENT_LOGIN_SUCCESS":
                    loggedIn = true;
                    mTvCopyId.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.VISIBLE);
                    llNotLogin.setVisibility(View.GONE);
                    llUserData.setVisibility(View.VISIBLE);
                    tvId.setText(getString(2131822169, UserSession.getUserId()));
                    refresh();
                    initData();
                    break;
                // Returns the page to its logged-out state. Clearing servicesExtent makes
                // updateCounselingLayout remove the counseling entry, and the carousel is reduced
                // to a single entry whose type is empty.
                case "EVENT_QUIT_LOGIN":
                    loggedIn = false;
                    servicesExtent = null;
                    updateCounselingLayout();
                    ivEdit.setVisibility(View.GONE);
                    mTvCopyId.setVisibility(View.GONE);
                    llNotLogin.setVisibility(View.VISIBLE);
                    llUserData.setVisibility(View.GONE);
                    tvId.setText(getString(2131822169, ""));

                    membershipList.clear();
                    // A single card needs no peeking neighbours, so the inner RecyclerView padding
                    // is set to 0 on both sides.
                    RecyclerView viewById = (RecyclerView) mVpVipKindList.getChildAt(0);
                    if (viewById != null) {

                        viewById.setPadding(DensityUtils.dp2px(0), 0, DensityUtils.dp2px(0), 0);
                        viewById.setClipToPadding(false);
                    }
                    mIvAlreadyDelay.setVisibility(View.INVISIBLE);
                    MineBean.DataBean.MembershipBean membershipBean = new MineBean.DataBean.MembershipBean();
                    membershipBean.setType("");
                    membershipList.add(membershipBean);
                    vipKindAdapter.notifyDataSetChanged();
                    // Loading an empty model makes Glide fall back to the error image, which
                    // replaces the previous user's avatar.
                    Glide
                            .with(this)
                            .load("")
                            .circleCrop()
                            .placeholder(2131624314)
                            .error(2131624314)
                            .override((int) (DensityUtils.dp2px(60) / 1.2f), (int) (DensityUtils.dp2px(60) / 1.2f))
                            .into(ivIcon);
                    initData();
                    break;
                // A completed purchase can change membership and counters, so all data is fetched
                // again.
                case "EVENT_PAY_GOOD_SUCCESS":
                    initData();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Sticky, so a float-window event posted before this fragment registered is still delivered.
     * Only events carrying this one code are handled, and their payload is cast to
     * HomeBannerListBean.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void floatWindowEvent(MessageEvent event) {
        if (event.getCode() == 73795) {
            showFloatWindow((HomeBannerListBean) event.getMessage());
        }
    }

    /**
     * When the credit shop flag is false, the points and invite entries are removed from the
     * account grid. A later true value does not restore them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSwitchRationalTabs(SwitchRationalBean switchRationalBean) {
        try {
            boolean setRationalTab = switchRationalBean.getData().isCreditShop();
            if (mLlMoneyPoints != null && mLlInvitedGift != null && !setRationalTab) {
                mGlAccountLayout.removeView(mLlMoneyPoints);
                mGlAccountLayout.removeView(mLlInvitedGift);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Binds the host activity and its presenter. This requires a BaseActivity whose presenter is a
     * WordBookMainPresenter; otherwise the cast fails, the catch reports it, and presenter stays
     * null, which makes initData return early.
     */
    @Override
    protected void initView() {
        try {
            activity = (BaseActivity) getActivity();
            presenter = (WordBookMainPresenter) activity.getPresenter();
            loggedIn = UserSession.isLogin();
            if (loggedIn) {
                ivEdit.setVisibility(View.VISIBLE);
                mTvCopyId.setVisibility(View.VISIBLE);
                llNotLogin.setVisibility(View.GONE);
                llUserData.setVisibility(View.VISIBLE);
                tvId.setText(getString(2131822169, UserSession.getUserId()));
                refresh();
            }
            // Seeds the carousel with one "loading" entry so it has a page before onMineEvent
            // replaces the list.
            MineBean.DataBean.MembershipBean membershipBean = new MineBean.DataBean.MembershipBean();
            membershipBean.setType("loading");
            membershipList.add(membershipBean);
            mVpVipKindList.setOffscreenPageLimit(1);
            // The adapter receives membershipList itself, which is why later updates change that
            // list and then notify the adapter.
            vipKindAdapter = new VipKindAdapter(getContext(), 2131558954,
                    membershipList);
            mVpVipKindList.setAdapter(vipKindAdapter);

            // Adjusts the inner RecyclerView padding on each page change so the next or previous
            // card peeks in. This only happens when logged in and there are at least two cards.
            mVpVipKindList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    try {
                        super.onPageSelected(position);
                        if (loggedIn && membershipList.size() > 1){
                            RecyclerView viewById = (RecyclerView) mVpVipKindList.getChildAt(0);
                            // First card: 45 dp on the right shows the next card. Last card: 45 dp
                            // on the left shows the previous one. Middle cards: 45 dp left and 30
                            // dp right. Example: with 3 cards, position 2 is the last one and gets
                            // left 45, right 0.
                            if (position == 0) {
                                if (viewById != null) {

                                    viewById.setPadding(DensityUtils.dp2px(0), 0, DensityUtils.dp2px(45), 0);
                                    viewById.setClipToPadding(false);
                                }
                            } else if (position == membershipList.size() - 1) {
                                if (viewById != null) {

                                    viewById.setPadding(DensityUtils.dp2px(45), 0, DensityUtils.dp2px(0), 0);
                                    viewById.setClipToPadding(false);
                                }
                            } else {
                                if (viewById != null) {

                                    viewById.setPadding(DensityUtils.dp2px(45), 0, DensityUtils.dp2px(30), 0);
                                    viewById.setClipToPadding(false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                        e.printStackTrace();
                    }
                }
            });


            // The environment row appears when the base URL is the test host or anything other
            // than the production host. A stored debug description wins over the other texts.
            // Otherwise the cached testURL shows as the test label when it equals the base URL, as
            // the production label when it equals the production host, and as the raw URL in any
            // other case.
            String originalUrl = ApiUrls.baseUrl;
            if (TextUtils.equals(originalUrl, "https://api-test.app.example/")
                    || !TextUtils.equals(originalUrl, "https://api.app.example/")) {
                llTest.setVisibility(View.VISIBLE);
                String testUrl = CacheStore.getValue("testURL", originalUrl);
                String debugUrl = CacheStore.getString("key_debug_server_url_des");
                if ("".equals(debugUrl)) {
                    tvBaseUrl.setText("当前环境：" +
                            (TextUtils.equals(originalUrl, testUrl) ? "测试环境" :
                                    (TextUtils.equals(testUrl, "https://api.app.example/") ? "正式环境" : testUrl))
                    );
                } else {
                    tvBaseUrl.setText("当前环境：" + debugUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }


    }


    /**
     * Fires four fetches whose replies arrive later through EventBus handlers, so nothing here
     * waits for data. After that it updates the push tag and the letter icon.
     */
    @Override
    public void initData() {
        try {
            if (presenter == null) {
                return;
            }
            presenter.fetchSwitchRationalTabs();
            presenter.fetchMine();
            presenter.fetchMessageOverview();
            presenter.fetchVersion();

            // Logged-in users get their tags through the presenter. Logged-out users get a single
            // not-logged-in push tag, set with sequence number 0.
            if (UserSession.isLogin()) {
                presenter.fetchUserTags();
            } else {
                Set<String> tags = new HashSet<String>() {
                };
                tags.add("未登录");
                JPushInterface.setTags(context.getApplicationContext(), 0, tags);
            }
            MainActivity mainActivity = (MainActivity) getActivity();
            // The letter timestamp is stored per user id and defaults to 0, which means no letter
            // was ever shown.
            Long letterTime = CacheStore.getValue("key_show_letter_time" + UserSession.getUserId(), 0L);
            // Returns before the letter icon is touched while the host has no pre-info data, so
            // the icon keeps whatever visibility it had.
            if (mainActivity.userPreInfoData == null)return;
            // The icon is shown for a new permanent VIP only within 7 days of the stored time. 7 *
            // 24 * 3600 * 1000 = 604,800,000 ms. Example: a letter stored 3 days ago gives about
            // 259,200,000 ms, so the icon shows.
            if (mainActivity.userPreInfoData.isNewForeverVip() &&
                    letterTime != 0 &&
                    System.currentTimeMillis() - letterTime <= 7 * 24 * 3600 * 1000L) {
                Glide
                        .with(context)
                        .load(mainActivity.userPreInfoData.getLetterIcon())
                        .placeholder(2131624114)
                        .error(2131624114)
                        .into(mIvLetter);
                mIvLetter.setVisibility(View.VISIBLE);
            }else{
                mIvLetter.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }


    }

    /**
     * Request code 0 comes from the follow and fans entries. For result code 1, extraData is
     * subtracted from the follow total. Example: a total of 20 and extraData 3 displays 17. A
     * missing extra defaults to 0, which leaves the total unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        try {
            if (requestCode == 0 && resultCode == 1) {
                if (data != null && focus != null) {
                    int extraData = data.getIntExtra("extraData", 0);
                    focus.setFocusToTotal(focus.getFocusToTotal() - extraData);
                    tvFollow.setText(String.valueOf(focus.getFocusToTotal()));
                }

            }
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Re-fetches only the message overview when another screen posts "refresh_msg". The reply
     * arrives in onMessageOverviewEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageAlreadyRead(String eventMsg) {
        if (TextUtils.equals(eventMsg, "refresh_msg")) {
            presenter.fetchMessageOverview();
        }
    }

    /**
     * Keeps the overview for the installment entry, recomputes the unread sum and updates both the
     * local dot and the MainActivity badge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageOverviewEvent(MessageOverviewBean messageOverviewBean) {
        try {
            if (messageOverviewBean == null || messageOverviewBean.getData() == null) {
                return;
            }

            messageOverview = messageOverviewBean.getData();

            // Installment messages are left out of the count. Example: types with 2 system, 5
            // installment and 1 comment unread give 3.
            int unread = 0;
            for (MessageOverviewBean.DataBean.TypesBean typesBean : messageOverviewBean.getData().getTypes()) {
                if (!TextUtils.equals("installment", typesBean.getType())) {
                    unread += typesBean.getUnreadTotal();
                }
            }

            unreadTotal = unread;
            if (unread > 0) {
                viewNewMessage.setVisibility(View.VISIBLE);
            } else {
                viewNewMessage.setVisibility(View.GONE);
            }
            updateMineMessage();
            // A null messageShow leaves the overdue icon as it is; any text other than the overdue
            // label hides it.
            if (messageOverviewBean.getData() != null && messageOverviewBean.getData().getMessageShow() != null) {
                if (TextUtils.equals(messageOverviewBean.getData().getMessageShow(), "已逾期")){
                    mIvAlreadyDelay.setVisibility(View.VISIBLE);
                }else{
                    mIvAlreadyDelay.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Sticky, so a MineBean posted before registration is still handled. The event is removed at
     * the end so it is not delivered again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMineEvent(MineBean mineBean) {
        try {
            mineData = mineBean.getData();
            focus = mineData.getFocus();
            servicesExtent = mineData.getServicesExtent();
            tvFans.setText(String.valueOf(focus.getFocusFromTotal()));
            tvFollow.setText(String.valueOf(focus.getFocusToTotal()));
            tvCertificate.setText(String.valueOf(focus.getCertTotal()));
            // The certificate badge is visible only for a positive unread count. Its text is
            // always set, for example "+2".
            tvLabel.setVisibility(focus.getCertUnread() > 0 ? View.VISIBLE : View.GONE);
            tvLabel.setText("+" + String.valueOf(focus.getCertUnread()));
            // 注册公共属性
            try {
                // Registers static super properties: a channel string from resources and an OS
                // string built from "Android", the SDK version name and, on HarmonyOS, a Harmony
                // version suffix.
                JSONObject properties = new JSONObject();
                properties.put("fromChannel", YLYKApplication.getInstance().getResources().getString(2131821275));
                String harmonyInfo = HarmonyUtils.INSTANCE.isHarmonyOs()
                        ? ", Harmony" + HarmonyUtils.INSTANCE.getHarmonyVersion()
                        : "";
                properties.put("fromOS", "Android" + com.blankj.utilcode.util.DeviceUtils.getSDKVersionName() + harmonyInfo);
                SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();
            }
            if (UserSession.isLogin()) {
                // Registered only when logged in. The callback reads mineData each time it runs,
                // so it reports the latest user tags. On any error it returns null.
                SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
                    @Override
                    public JSONObject getDynamicSuperProperties() {
                        try {
                            JSONObject object =
                                    new JSONObject()
                                            .put("VIP_type", mineData.getVipType())
                                            .put("level", mineData.getUserTags().getLevel())
                                            .put("level_history", mineData.getUserTags().getLevelHistory())
                                            .put("ty_end_date", mineData.getUserTags().getTyEndDate())
                                            .put("wk_end_date", mineData.getUserTags().getWkEndDate())
                                            .put("ct_end_date", mineData.getUserTags().getCtEndDate())
                                            .put("svip_amount", mineData.getUserTags().getSvipAmount())
                                            .put("camp_buy_cnt", mineData.getUserTags().getCampBuyCnt());

                            return object;
                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                            e.printStackTrace();
                            return null;
                        }

                    }
                });
            }

            // The carousel is replaced only when the payload has at least one membership. An empty
            // or missing list keeps the current entries, such as the loading placeholder.
            if (mineData.getMembership() != null && mineData.getMembership().size() > 0){
                if (loggedIn) {
                    RecyclerView viewById = (RecyclerView) mVpVipKindList.getChildAt(0);
                    // A snap helper is attached only when no fling listener exists, because
                    // attachToRecyclerView throws if one is already set.
                    if (viewById.getOnFlingListener() == null) {
                        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                        pagerSnapHelper.attachToRecyclerView(viewById);
                    }
                    // The first card is selected after the refresh, so the padding matches the
                    // position 0 rule used by the page callback: 45 dp on the right for several
                    // cards, none for one.
                    if (mineData.getMembership().size() > 1) {
                        viewById.setPadding(DensityUtils.dp2px(0), 0, DensityUtils.dp2px(45), 0);
                        viewById.setClipToPadding(false);
                    } else {
                        viewById.setPadding(DensityUtils.dp2px(0), 0, DensityUtils.dp2px(0), 0);
                        viewById.setClipToPadding(false);
                    }
                }

                membershipList.clear();
                membershipList.addAll(mineData.getMembership());
                vipKindAdapter.notifyDataSetChanged();
            }
            // Must run after servicesExtent is updated above, because it reads that field.
            updateCounselingLayout();
            List<HomeBannerListBean> bannerList = mineData.getBannerList();
            if (bannerList == null || bannerList.isEmpty()) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
                // Banner settings: pages advance every 5000 ms with a 250 ms scroll, the indicator
                // sits on the right, and clicks go to bannerListener.
                banner.setAdapter(new ImageAdapter(bannerList))
                        .setIndicator(new RectangleIndicator(context), false)
                        .setLoopTime(5000)
                        .setScrollTime(250)
                        .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
                        .setOnBannerListener(bannerListener)
                        .addOnPageChangeListener(new OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffSet, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Exposures are recorded only while the tab is visible to the
                                // user. bannerList is the local list captured from this payload.
                                if (userVisible) {
                                    SensorsTracker.trackBannerExposure(bannerList.get(position).getBannerId(),
                                            position,
                                            bannerList.get(position).getImgId(),
                                            bannerList.get(position).getImgName(),
                                            "我的");
                                }
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        })
                        .start();

            }
            EventBus.getDefault().removeStickyEvent(mineBean);

        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Stores the adviser and readStatus for the teacher entry's tap handling, then updates the
     * MainActivity badge and the local dot from readStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyTeacherEvent(MyTeacherBean myTeacherBean) {
        try {
            adviser = myTeacherBean.getData().getAdviser();
            readStatus = myTeacherBean.getData().getReadStatus();
            updateMineMessage();
            if (myTeacherBean.getData().getReadStatus() == 0) {
                mAdviserNewMessage.setVisibility(View.VISIBLE);
            } else {
                mAdviserNewMessage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Stops auto-scroll while the fragment is paused. onResume may restart it through
     * updateBannerPlayback.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stop();
        }
    }

    /**
     * Restarts the banner only if the tab is visible, refetches teacher data and refreshes the
     * badge and header each time the fragment resumes.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();
            updateBannerPlayback(userVisible);
            presenter.fetchMyTeacher();
            updateMineMessage();
            refresh();

            // Unlike initView, this shows the environment row only when the base URL is the test
            // host, using the same label rules.
            String originalUrl = ApiUrls.baseUrl;
            if (TextUtils.equals(originalUrl, "https://api-test.app.example/")) {
                llTest.setVisibility(View.VISIBLE);
                String testUrl = CacheStore.getValue("testURL", originalUrl);
                String debugUrl = CacheStore.getString("key_debug_server_url_des");
                if ("".equals(debugUrl)) {
                    tvBaseUrl.setText("当前环境：" +
                            (TextUtils.equals(originalUrl, testUrl) ? "测试环境" :
                                    (TextUtils.equals(testUrl, "https://api.app.example/") ? "正式环境"
                                            : testUrl))
                    );
                } else {
                    tvBaseUrl.setText("当前环境：" + debugUrl);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Single handler for every menu entry. The listed ids include one given as a raw number.
     */
    @OnClick({R.id.iv_icon, R.id.ll_not_login, R.id.tv_copy_id, R.id.iv_letter, R.id.iv_edit, R.id.ll_mr_new, R.id.ll_follow,R.id.ll_certificate,
            R.id.ll_cache, R.id.ll_fans, R.id.ll_card, R.id.ll_feedback, R.id.ll_collection, R.id.ll_help, R.id.ll_record,R.id.ll_teacher,
            R.id.ll_word_book, R.id.ll_test, R.id.ll_mine_setting, R.id.ll_my_order, R.id.ll_money_points, R.id.ll_invited_gift, R.id.ll_msg, R.id.ll_counseling,
            2131363495})
    public void onViewClicked(View view) {
        try {
            // While logged out, only the ids allowed in this test open their targets; every other
            // tap opens the login page with source "otherLogin".
            if (loggedIn || view.getId() == 2131363398 || view.getId() == R.id.ll_test || view.getId() == R.id.ll_mine_setting) {
                switch (view.getId()) {
                    case R.id.ll_word_book:
                        startActivity(new Intent(context, WordBookActivity.class));
                        SensorsTracker.trackMeClick("生词本");
                        break;
                    case R.id.ll_counseling:
                        // Turns the first service entry into a banner bean so jumpByBanner can
                        // handle its redirect type, URL and mini program user name the same way it
                        // does for banners.
                        HomeBannerListBean homeBannerListBean = new HomeBannerListBean();
                        MineBean.DataBean.ServicesExtentBean servicesExtentBean = servicesExtent.get(0);
                        homeBannerListBean.setRedirectType(servicesExtentBean.getGoType());
                        homeBannerListBean.setRedirectTo(servicesExtentBean.getGoUrl());
                        homeBannerListBean.setMiniUserName(servicesExtentBean.getMiniUserName());

                        PermissionDialogUtils.jumpByBanner(activity, homeBannerListBean);
                        break;
                    case R.id.ll_test:
                        showLoginPopup();
                        break;
                    case R.id.iv_letter:
                        MainActivity mainActivity = (MainActivity) getActivity();
                        // The letter screen needs the host's pre-info data. The from field is set
                        // to 0 before the data is passed on.
                        if (mainActivity.userPreInfoData ==null)return;
                        mainActivity.userPreInfoData.setFrom(0);
                        LetterActivity.Companion.start(activity, mainActivity.userPreInfoData);
                        break;
                    case R.id.iv_icon:
                    case R.id.iv_edit:
                        startActivity(new Intent(activity, PersonalCenterActivity.class));

                        SensorsTracker.trackMeClick("个人资料");
                        break;

                    case R.id.ll_follow:
                        // Rapid-click guard so a double tap does not start two follow screens.
                        if (ClickUtils.isRapidClick()) {
                            return;
                        }
                        Intent followIntent = new Intent(activity, FansActivity.class);
                        followIntent.putExtra("extraData", 0);
                        // Request code 0 routes the result to onActivityResult. extraData 0 here
                        // and 1 for ll_fans choose the tab FansActivity shows.
                        startActivityForResult(followIntent, 0);

                        // 神策统计
                        SensorsTracker.trackMeClick("关注粉丝");
                        break;
                    case R.id.ll_msg:
                        startActivity(new Intent(activity, MessageActivity.class));
                        break;
                    case R.id.ll_certificate:
                        if (ClickUtils.isRapidClick()) {
                            return;
                        }

                        startActivity(new Intent(activity, CertListActivity.class));
                        // The badge is hidden shortly after the new screen starts, and the tracked
                        // badge text is "+n" when there are unread certificates or "无" when there
                        // are none.
                        if (focus != null && focus.getCertUnread() > 0) {
                            tvLabel.postDelayed(this::hideLabel, 200L);

                            // 神策统计
                            SensorsTracker.trackMeClickWithBadge("证书", "+" + String.valueOf(focus.getCertUnread()));
                        } else {
                            // 神策统计
                            SensorsTracker.trackMeClickWithBadge("证书", "无");
                        }
                        break;
                    // Same screen as the follow entry but opened on tab 1. Request code 0 sends
                    // its result to onActivityResult.
                    case R.id.ll_fans:
                        if (ClickUtils.isRapidClick()) {
                            return;
                        }
                        Intent fansIntent = new Intent(activity, FansActivity.class);
                        fansIntent.putExtra("extraData", 1);
                        startActivityForResult(fansIntent, 0);
                        // 神策统计
                        SensorsTracker.trackMeClick("关注粉丝");
                        break;

                    case R.id.ll_help:
                        // The help page path depends on PlayerState.isTestServer(); the order and
                        // points entries below switch between test and production pages the same
                        // way.
                        if (PlayerState.isTestServer()) {
                            WebViewActivity.open(context, "https://web.app.example/test/app/help.html#/helpCenter");
                        } else {
                            WebViewActivity.open(context, "https://web.app.example/app/help.html#/helpCenter");
                        }
                        // 神策统计
                        SensorsTracker.trackMeClick("帮助中心");
                        break;
                    case R.id.ll_feedback:
                        startActivity(new Intent(activity, ReportActivity.class));
                        // 神策统计
                        SensorsTracker.trackMeClick("意见反馈");
                        break;
                    case R.id.ll_card:
                        startActivity(new Intent(activity, CardActivity.class));
                        // 神策统计
                        SensorsTracker.trackMeClick("卡券");
                        break;

                    case R.id.ll_mine_setting:
                        Intent intent = new Intent(getContext(), MineSettingActivity.class);
                        // Passes whether the last version fetch reported an update. A missing
                        // version gives false.
                        intent.putExtra("extraData", androidVersion != null && androidVersion.isUpdate());
                        startActivity(intent);

                        break;
                    case R.id.ll_teacher:
                        // Without adviser data the tap shows a toast and does not navigate.
                        if (adviser == null) {
                            ToastUtils2.showToast(activity, "您没有班主任");
                            return;
                        }

                        // An unread teacher message is marked read on the server before the
                        // teacher screen opens.
                        if (readStatus == 0) {
                            // 班主任已读
                            presenter.readAdviserRead();
                        }

                        startActivity(new Intent(activity, MyTeacherActivity.class));
                        // 神策统计
                        SensorsTracker.trackMeClick("我的班主任");
                        break;
                    case R.id.ll_mr_new:
                        openMySpace(2);
                        // 神策统计
                        SensorsTracker.trackMySpace("个人中心");
                        SensorsTracker.trackMeClick("收藏");
                        break;
                    case R.id.ll_my_order:
                        if (PlayerState.isTestServer()){
                            WebViewActivity.open(context, "https://web.app.example/test/app/payment.html#/orderList");
                        }else{
                            WebViewActivity.open(context, "https://web.app.example/app/payment.html#/orderList");
                        }
                        // 神策统计
                        SensorsTracker.trackMeClick("订单");
                        break;
                    case R.id.ll_money_points:
                        //友邻商城
                        if (PlayerState.isTestServer()){
                            WebViewActivity.open(context, "https://web.app.example/test/app/payment.html#/integral");
                        }else{
                            WebViewActivity.open(context, "https://web.app.example/app/payment.html#/integral");
                        }
                        SensorsTracker.trackMeClick("友邻商城");
                        break;
                    case R.id.ll_invited_gift:
                        //分享有礼
                        ShareListActivity.Companion.start(activity);
                        SensorsTracker.trackMeClick("分享有礼");
                        break;
                    // Installment bill entry. It opens the URL from the last message overview and
                    // does nothing until that overview has arrived.
                    case 2131363495:
                        // 分期账单
                        if (context == null || messageOverview == null) {
                            return;
                        }
                        WebViewActivity.open(context, messageOverview.getInstalmentUrl());
                        break;
                    case R.id.ll_cache:
                        Intent downloadIntent = new Intent(activity, DownloadManageActivity.class);
                        downloadIntent.putExtra("from", "mine");
                        startActivity(downloadIntent);
                        // 神策统计
                        SensorsTracker.trackMeClick("下载管理");
                        break;
                    case R.id.ll_collection:
                        openMySpace(0);
                        // 神策统计
                        SensorsTracker.trackMySpace("个人中心");
                        SensorsTracker.trackMeClick("个人互动");
                        break;

                    case R.id.ll_record:
                        openMySpace(1);
                        // 神策统计
                        SensorsTracker.trackMySpace("个人中心");
                        SensorsTracker.trackMeClick("录音");
                        break;
                    case R.id.tv_copy_id:
                        copyUserId();
                        break;
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("loginSource", "otherLogin");
                LoginActivity.open(activity, bundle);
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }


    }

    /**
     * Visibility reported by the containing pager. When the tab becomes visible, a visible
     * floating window re-reports its banner, and banner scrolling starts or stops to match.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (userVisible) {
            if (fwWindow != null && fwWindow.getVisibility() == View.VISIBLE) {
                fwWindow.reportBannerEvent();
            }
        }
        updateBannerPlayback(isVisibleToUser);
    }

    /**
     * Shows and stores the chosen server description, which later environment labels read, and
     * clears the current user. With a non-empty user id, it saves a session made of a fixed token
     * string and that id, then restarts from SplashActivity and finishes the activity. With an
     * empty id, only the server description changes. It returns null as the Kotlin Unit result the
     * popup callback expects.
     */
    private Unit applyDebugServer(String url, String user_id, String sever_name){
        tvBaseUrl.setText("当前环境：".concat(url));
        CacheStore.put("key_debug_server_url_des",url);
        activity.cleanUserInfo();
        if (!"".equals(user_id)) {
            UserInfoBean.InfoBean infoBean = new UserInfoBean.InfoBean();
            infoBean.setToken("<DEBUG_TOKEN>");
            UserInfoBean.InfoBean.UserModelBean userBean = new UserInfoBean.InfoBean.UserModelBean();
            userBean.setUserID(user_id);
            infoBean.setUserModel(userBean);
            UserSession.saveUser(infoBean);
            startActivity(new Intent(activity, SplashActivity.class));
            activity.finish();
        }
        return null;
    }



    /**
     * Public entry point used by the environment popup's confirm listener.
     */
    public Unit switchDebugServer(String url, String user_id, String sever_name){
        return this.applyDebugServer(url, user_id, sever_name);
    }

    @Override
    protected int getLayoutId() {
        return 2131558763;
    }

    /**
     * Banner adapter. Each page inflates an item layout and loads the item's bannerUrl with Glide.
     */
    public class ImageAdapter extends BannerAdapter<HomeBannerListBean, ImageAdapter.BannerImageHolder> {
        public ImageAdapter(List<HomeBannerListBean> datas) {
            super(datas);
        }

        @Override
        public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(2131558816, parent, false);
            return new BannerImageHolder(view);
        }


        @Override
        public void onBindView(BannerImageHolder holder, HomeBannerListBean data, int position, int size) {
            if (holder.image != null) {
                // Decode size is 327 × 62 dp divided by 1.2. For example, at 3× density, 981 × 186
                // px becomes 817 × 155 px. DiskCacheStrategy.ALL caches both the source and the
                // resized image.
                Glide.with(context)
                        .load(data.getBannerUrl())
                        .override((int) (DensityUtils.dp2px(327) / 1.2f), (int) (DensityUtils.dp2px(62) / 1.2f))
                        .error(2131624265)
                        .placeholder(2131624265)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(holder.image);

            }
        }

        /**
         * The image lookup may return null when the inflated layout lacks the view, which is why
         * onBindView checks it.
         */
        class BannerImageHolder extends RecyclerView.ViewHolder {
            ImageView image;

            public BannerImageHolder(@NonNull View view) {
                super(view);
                image = view.findViewById(R.id.iv_banner);
            }
        }
    }
}

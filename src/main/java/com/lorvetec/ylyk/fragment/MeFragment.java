/*
 * Fills the profile screen, first from the profile that YLApp already holds and then from the
 * network and local stores. initView binds the views, registers the fragment on EventBus and
 * creates the presenters that initData, onResume and the event handlers call, so it has to run
 * before them. A profile accepted in onUserInfoLoaded is saved to preferences and reported to the
 * analytics profile, and then refreshPurchasedAlbums runs. That method caches the purchase list
 * and calls refreshLoginState, so updatePurchaseState reads the fresh cache. String events on the
 * bus drive the login, logout, word-book and message-dot handling, while separate Rx chains check
 * installment bills, the membership type and the user portrait. The static albumList, filled by
 * loadForeignMagazineGoods and read by two purchase clicks, and the wordBooks buffer that collects
 * word-book pages are shared across these paths.
 */
package com.lorvetec.ylyk.fragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.HttpException;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meituan.android.walle.WalleChannelReader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gcssloop.widget.RCRelativeLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.AppInfoUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.download.DownloadManageActivity;
import com.lorvetec.ylyk.activity.LearnCalendarActivity;
import com.lorvetec.ylyk.activity.LearnManagerActivity;
import com.lorvetec.ylyk.activity.LearnRemindActivity;
import com.lorvetec.ylyk.activity.MainActivity;
import com.lorvetec.ylyk.activity.MedalActivity;
import com.lorvetec.ylyk.activity.MessageCenterActivity;
import com.lorvetec.ylyk.activity.MyCareFransActivity;
import com.lorvetec.ylyk.activity.MyGiftCardActivity;
import com.lorvetec.ylyk.activity.PayForeignMagazineActivity;
import com.lorvetec.ylyk.activity.PresenterHolder;
import com.lorvetec.ylyk.activity.SettingActivity;
import com.lorvetec.ylyk.activity.TipsActivity;
import com.lorvetec.ylyk.activity.UpdateInfosActivity;
import com.lorvetec.ylyk.activity.UserPortrayalActivity;
import com.lorvetec.ylyk.activity.MyCouponsActivity;
import com.lorvetec.ylyk.module.mainMine.space.MySpaceActivity;
import com.lorvetec.ylyk.activity.login.LoginActivity;
import com.lorvetec.ylyk.activity.purchase.AlbumMyPurchaseActivity;
import com.lorvetec.ylyk.activity.purchase.AlbumPurchaseActivity;
import com.lorvetec.ylyk.activity.purchase.ForeignPayActivity;
import com.lorvetec.ylyk.activity.wordbook.MyWordBookActivity;
import com.lorvetec.ylyk.activity.wordbook.WordBookPresenter;
import com.lorvetec.ylyk.api.MyBuyAlbumApi;
import com.lorvetec.ylyk.api.PayUpdateApi;
import com.lorvetec.ylyk.api.UserApi;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.base.YLBaseActivity;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.bean.AlbumMYPurchaseBean;
import com.lorvetec.ylyk.bean.IndexUserInfoBean;
import com.lorvetec.ylyk.bean.IsPlayBean;
import com.lorvetec.ylyk.bean.LearnCalendarListBean;
import com.lorvetec.ylyk.bean.LiveAlbumMyBean;
import com.lorvetec.ylyk.bean.OrderBean;
import com.lorvetec.ylyk.bean.OrderFenQiBean;
import com.lorvetec.ylyk.bean.OrderFenQiListBean;
import com.lorvetec.ylyk.bean.PayUpdateBean;
import com.lorvetec.ylyk.bean.UserInfoBean;
import com.lorvetec.ylyk.bean.UserTypeBean;
import com.lorvetec.ylyk.constant.LoginPrefKeys;
import com.lorvetec.ylyk.contract.CareContract;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;
import com.lorvetec.ylyk.dao.WordBookBean;
import com.lorvetec.ylyk.dao.WordBookDaoUtil;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.presenter.user.UserInfoPresenter;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.utils.DateUtil;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.utils.network.NetworkUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The "me" tab: user profile, learning statistics and account entries.
 */

public class MeFragment extends YLBaseFragment implements ScreenAutoTracker, CareContract.DeskView, CareContract.SyncView, MvpView {

    @BindView(R.id.imv_head)
    CircleImageView imvHead;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.title_bg_old)
    ImageView titleBgOld;
    @BindView(R.id.tv_learn_day)
    TextView tvLearnDay;
    @BindView(R.id.tv_learn_total)
    TextView tvLearnTotal;
    @BindView(R.id.imv_audio)
    ImageView imvAudio;
    @BindView(R.id.ll_frans_care)
    AutoLinearLayout llFransCare;
    @BindView(R.id.title_alpha)
    TextView titleAlpha;
    @BindView(R.id.iv_icon_remind)
    ImageView ivIconRemind;
    @BindView(R.id.icon_learn_red)
    TextView iconLearnRed;
    @BindView(R.id.iv_icon_setting)
    ImageView ivIconSetting;
    @BindView(R.id.iv_icon_quiz)
    ImageView ivIconQuiz;
    @BindView(R.id.tv_my_quiz)
    TextView tvMyQuiz;
    @BindView(R.id.tv_my_download_num)
    TextView tvMyDownloadNum;
    @BindView(R.id.iv_icon_word_book)
    ImageView ivIconWordBook;
    @BindView(R.id.tv_my_word_num)
    TextView tvMyWordNum;
    @BindView(R.id.iv_icon_download)
    ImageView ivIconDownload;
    @BindView(R.id.icon_message_red)
    ImageView iconMessageRed;
    @BindView(R.id.me_mail)
    ImageView meMail;
    @BindView(R.id.iv_icon_my_purchase)
    ImageView ivIconMyPurchase;
    @BindView(R.id.tv_my_learn_manager)
    TextView tvMyLearnManager;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.rl_remind)
    RelativeLayout rlRemind;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.iv_my_card_arrow)
    ImageView ivMyCardArrow;
    @BindView(R.id.iv_setting_arrow)
    ImageView ivSettingArrow;
    @BindView(R.id.iv_my_download_arrow)
    ImageView ivMyDownloadArrow;
    @BindView(R.id.iv_my_purchase_arrow)
    ImageView ivMyPurchaseArrow;
    @BindView(R.id.iv_my_quiz_arrow)
    ImageView ivMyQuizArrow;
    @BindView(R.id.iv_my_remind_arrow)
    ImageView ivMyRemindArrow;
    @BindView(R.id.iv_my_calendar_arrow)
    ImageView ivMyCalendarArrow;
    @BindView(R.id.iv_my_word_arrow)
    ImageView ivMyWordArrow;
    @BindView(R.id.iv_learn_manager_arrow)
    ImageView ivLearnManagerArrow;
    @BindView(R.id.iv_icon_learn_manager)
    ImageView ivIconLearnManager;
    @BindView(R.id.iv_icon_calendar)
    ImageView ivIconCalendar;
    @BindView(R.id.rl_my_download)
    RelativeLayout rlMyDownload;
    @BindView(R.id.rl_my_purchase)
    RelativeLayout rlMyPurchase;
    @BindView(R.id.rl_my_quiz)
    RelativeLayout rlMyQuiz;
    @BindView(R.id.rl_my_word_book)
    RelativeLayout rlMyWordBook;
    @BindView(R.id.rl_learn_day)
    AutoRelativeLayout rlLearnDay;
    @BindView(R.id.rl_learn_total)
    AutoRelativeLayout rlLearnTotal;
    @BindView(R.id.rl_my_learn_manager)
    RelativeLayout rlMyLearnManager;
    @BindView(R.id.rl_medal)
    AutoLinearLayout rlMedal;
    @BindView(R.id.tv_frans_num)
    TextView tvFransNum;
    @BindView(R.id.tv_care_num)
    TextView tvCareNum;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.coordinatorlayout)
    CoordinatorLayout coordinatorlayout;
    @BindView(R.id.rl_my_calendar)
    RelativeLayout rlMyCalendar;
    @BindView(R.id.tv_my_calendar_time)
    TextView tvMyCalendarTime;
    @BindView(R.id.rl_user_img)
    RelativeLayout rlUserImg;
    @BindView(R.id.rl_my_space)
    RelativeLayout rlMySpace;
    @BindView(R.id.rl_my_card)
    RelativeLayout rlMyCard;
    @BindView(R.id.iv_my_space_arrow)
    ImageView ivMySpaceArrow;
    @BindView(R.id.iv_my_vip_arrow)
    ImageView ivMyVipArrow;
    @BindView(R.id.tv_my_vip_upgrade)
    TextView tvMyVipUpgrade;
    @BindView(R.id.rl_my_vip)
    RelativeLayout rlMyVip;
    @BindView(R.id.iv_icon_vip)
    ImageView ivIconVip;
    @BindView(R.id.iv_icon_card)
    ImageView ivIconCard;
    @BindView(R.id.iv_icon_my_space)
    ImageView ivIconMySpace;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.rl_my_plan)
    RelativeLayout rlMyPlan;
    @BindView(R.id.view_my_plan)
    View viewMyPlan;
    @BindView(R.id.rc_plan)
    RCRelativeLayout rcPlan;
    /**
     * viewBinder comes from the bind in initView and is the binder released in onDestroyView;
     * rootBinder holds the bind made in onCreateView on the same fragment.
     */
    Unbinder viewBinder, rootBinder;
    @BindView(R.id.rl_my_foreign_magazine)
    RelativeLayout rlMyForeignMagazine;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.tv_foreign_name)
    TextView tvForeignName;
    @BindView(R.id.view_foreign_magazine)
    View viewForeignMagazine;
    /**
     * Created in initView with this fragment passed twice. initData, onResume and the login event
     * call loadUserInfo on it, so those paths need initView to have run first.
     */
    private UserInfoPresenter userPresenter;
    /**
     * Receives ApiResult.obtain(this) when it loads the unread message count; onResult handles the
     * answer as what 1 and casts its data to an int count.
     */
    PresenterHolder presenter;
    /**
     * Loads word-book pages for the login sync. onResult handles them as what 10 and asks for the
     * next page while a page comes back full.
     */
    private WordBookPresenter wordBookPresenter;
    /**
     * The last profile shown, set from non-null data by onUserInfoLoaded and loadCachedUserInfo.
     * The medal, medal-total and learn-manager clicks and bindUserInfo read its fields, so it must
     * be set before any of those run.
     */
    private IndexUserInfoBean userInfo;
    /**
     * Set by the installment check when a bill due within 72 hours has a reminder key that is not
     * yet marked as shown. The mail click passes both values to MessageCenterActivity.
     * unreadMessageKey is the bill's fenqi_seq followed by "3" or "1".
     */
    private boolean hasUnreadMessage;
    private String unreadMessageKey;
    /**
     * Static, so every instance of this fragment shares it. loadForeignMagazineGoods replaces it
     * with the goods' album list. The smallBuy and rc_plan clicks read only its first entry and
     * show an error toast while it is null or empty.
     */
    public static List<PayUpdateBean.AlbumListBean> albumList;
    /**
     * Year, 1-based month and day of month in GMT+08:00, captured once in initView. onResume turns
     * them into the yyyy-MM-dd date sent with the learning-calendar request.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    /**
     * Passed as the first argument of loadLearnCalendar in onResume; nothing in this class changes
     * it.
     */
    private String dataType = "2";
    /**
     * Collects the word-book pages that arrive in onResult. Only after the last page does the
     * whole list replace the local word-book store.
     */
    List<WordBookBean> wordBooks = new ArrayList<>();
    /**
     * Page counters for the word-book sync. Pages start at 1 and hold up to 500 entries, and a
     * page of 500 or more makes onResult request the next index.
     */
    private int wordPageIndex = 1;
    private int wordPageSize = 500;
    public static long lastRefreshTime = 0L;
    /**
     * Starts at 1; the logout event sets it to 4.
     */
    public static int userState = 1;

    /**
     * Returns a fragment with an empty arguments bundle.
     */
    public static MeFragment newInstance() {
        Bundle args = new Bundle();
        MeFragment fragment = new MeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * First fills the screen from the profile YLApp already holds (passed with the cache flag
     * false) and from the current play and login state. It then starts the installment check and a
     * fresh profile request. The remaining steps depend on the login state and stored flags, and
     * the method ends by showing the local word count.
     */
    @Override
    public void initData() {
        // 用户信息
        onUserInfoLoaded(YLApp.getIndexUserInfo(), false);
        // 音频条
        refreshAudioIcon();
        // 登录提示
        refreshLoginState();
        // 分期账单逾期提醒
        checkInstallmentReminder();
        // 请求网络获取用户信息
        userPresenter.loadUserInfo();
        // The network request above is issued even when offline. When no connection is seen, the
        // held profile is bound again through loadCachedUserInfo, which also sets the bundled
        // default avatar image.
        if (!NetworkUtil.isConnected(getContext())) {
            // 从缓存读取信息
            loadCachedUserInfo();
        }
        boolean isLogin = YLApp.isLogin();
        if (isLogin) {
            // The portrait check runs only for a logged-in user whose held profile is missing or
            // has no vip data, and only until USER_PORTRAYAL_SHOWN is stored as true.
            // checkUserPortrayal stores that flag after it opens the portrait screen.
            if ((YLApp.getIndexUserInfo() == null || YLApp.getIndexUserInfo().getVipdata() == null)) {
                boolean isUserPortrayals = (boolean) SpUtils.get(getActivity(), LoginPrefKeys.USER_PORTRAYAL_SHOWN, false);
                if (!isUserPortrayals) {
                    checkUserPortrayal();
                    Log.e("mengdepeng", "initData: ");
                }
            }

            // LEARN_REMIND_CLICK stays false until the reminder row is clicked. Until then the red
            // dot shows, the app bar collapses and, 800 ms later, the scroll view moves to the
            // reminder row's position. Any exception from that delayed scroll is printed, not
            // thrown.
            boolean isLearningRemind = (boolean) SpUtils.get(getActivity(), "LEARN_REMIND_CLICK", false);
            if (isLearningRemind) {
                iconLearnRed.setVisibility(View.GONE);
                appbar.setExpanded(true);
            } else {
                iconLearnRed.setVisibility(View.VISIBLE);
                appbar.setExpanded(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            nestedScrollView.smoothScrollTo((int) rlRemind.getX(), (int) rlRemind.getY());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 800);
            }
        }
        // This local list hides the wordBooks field, so the paged-sync buffer is left as it is.
        // The count comes from the local store with the 个 suffix: 37 entries show as 37个.
        List<WordBookBean> wordBooks = WordBookDaoUtil.INSTANCE.queryAll();
        tvMyWordNum.setText(wordBooks.size() + "个");
    }

    /**
     * Runs two chained requests for a logged-in user: the installment orders of
     * UserSession.getUserId(), then the bill list of the last order returned. Both run on the io
     * scheduler and deliver on the main thread. Errors from either request are dropped, and
     * nothing happens when the user is logged out.
     */
    private void checkInstallmentReminder() {
        YLApp yl = (YLApp) context.getApplicationContext();
        boolean isLogin = YLApp.isLogin();
        if (isLogin) {
            final UserApi userApi = ApiClient.getInstance().create(UserApi.class);
            userApi.getInstallmentOrders(UserSession.getUserId()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<List<OrderFenQiBean>>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {

                }

                @Override
                public void onNext(List<OrderFenQiBean> orderFenQiBeans) {
                    handleOrders(orderFenQiBeans);
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {

                }

                private void handleOrders(List<OrderFenQiBean> orderFenQiBeans) {
                    if (orderFenQiBeans == null || orderFenQiBeans.size() <= 0) {
                        return;
                    }
                    // Only the last order in the list is examined; a null or empty list ends the
                    // check with no change to the UI.
                    final String orderSn = orderFenQiBeans.get(orderFenQiBeans.size() - 1).getOrder_sn();
                    // 获取账单列表
                    userApi.getInstallmentList(orderSn).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList<OrderFenQiListBean>>() {

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {

                        }

                        @Override
                        public void onNext(ArrayList<OrderFenQiListBean> value) {
                            handleInstallments(value);
                        }

                        private void handleInstallments(ArrayList<OrderFenQiListBean> fenQiList) {
                            if (fenQiList == null || fenQiList.size() <= 0) {
                                return;
                            }
                            // The current time in whole seconds, to match the repayment times
                            // computed below.
                            long currentTimeMillions = System.currentTimeMillis() / 1000;
                            for (OrderFenQiListBean bean : fenQiList) {
                                String time = bean.getRepayment_time();
                                int repaymentStatus = bean.getIs_repayment();
                                String fenQi = bean.getFenqi_seq();
                                // Each repayment_time is parsed as yyyy-MM-dd in the device time
                                // zone, which gives midnight at the start of that day, then
                                // converted to seconds. A bill whose date fails to parse is
                                // skipped and the loop goes on.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                try {
                                    Date d1 = sdf.parse(time);
                                    long repaymentTime = d1.getTime() / 1000;
                                    //如果已逾期或不需还款
                                    if (currentTimeMillions >= repaymentTime || repaymentStatus != 0) {
                                        if (repaymentStatus == 0) {
                                            YLApp.hasOverdueInstallment = true;
                                            EventBus.getDefault().post("分期逾期商品-->");
                                            return;
                                        }
                                        continue;
                                    } else {
                                        // Some examples: a bill due in 172800 s (two days) falls
                                        // in the window keyed with "3"; one due in 36000 s falls
                                        // in the window keyed with "1"; one due in 400000 s shows
                                        // nothing. A delay of exactly 86400 matches neither test,
                                        // and a delay of 259200 or more shows nothing.
                                        long delay = repaymentTime - currentTimeMillions;
                                        //如果小于三日提前提醒
                                        if (delay < 259200 && delay > 86400) {
                                            //判断fenqi_seq对应3未弹过故显示
                                            String key = fenQi + "3";
                                            // SpUtils returns true when the key is absent, so the
                                            // reminder shows until something stores false under
                                            // fenqi_seq plus "3". This class never writes that
                                            // key; it only hands the key to the message center
                                            // through unreadMessageKey.
                                            boolean isFirstShow = (boolean) SpUtils.get(context, key, true);
                                            if (isFirstShow) {//还款时间在24小时~72小时以内
                                                hasUnreadMessage = true;
                                                unreadMessageKey = key;
                                                iconMessageRed.setVisibility(View.VISIBLE);
                                                try {
                                                    // Sets the launcher badge to 1. Any exception from
                                                    // the badge library is swallowed, and the red dot
                                                    // set above stays visible.
                                                    me.leolin.shortcutbadger.ShortcutBadger.applyCount(context, 1);
                                                } catch (Exception e) {
                                                }
                                            }
                                        } else if (delay < 86400) {
                                            //判断fenqi_seq对应1未弹过显示
                                            String key = fenQi + "1";
                                            // Works like the window above, but for bills due in
                                            // less than 24 hours, keyed by fenqi_seq plus "1".
                                            // Each seq therefore has a separate key for each
                                            // window.
                                            boolean isFirstShow = (boolean) SpUtils.get(context, key, true);
                                            if (isFirstShow) {
                                                hasUnreadMessage = true;
                                                unreadMessageKey = key;
                                                iconMessageRed.setVisibility(View.VISIBLE);
                                                try {
                                                    me.leolin.shortcutbadger.ShortcutBadger.applyCount(context, 1);
                                                } catch (Exception e) {
                                                }
                                            }
                                        }
                                        return;
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                }
            });
        }
    }

    /**
     * Called on the main thread for every IsPlayBean posted on EventBus. Only the arrival of the
     * event matters; its contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isPlay(IsPlayBean isPlayBean) {
        refreshAudioIcon();
    }

    /**
     * Reads the play state from YLApp, so it can run at any time. While audio plays, imvAudio
     * shows the animation; otherwise it shows the static play icon.
     */
    public void refreshAudioIcon() {
        boolean isPlaying = YLApp.isPlaying();
        if (isPlaying) {
            YLApp.showPlayingAnimation(imvAudio);
        } else {
            imvAudio.setImageResource(R.drawable.nav_play);
        }
    }

    /**
     * Switches the header and entry rows between the logged-out layout and the logged-in one. Any
     * exception from these view updates is printed, so callers, including the Rx callbacks, carry
     * on.
     */
    public void refreshLoginState() {
        try {
            boolean isLogin = YLApp.isLogin();
            if (!isLogin) {
                showLoggedOutState();
            } else {
                updatePurchaseState();
                refreshVipEntry();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录状态改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(String event) {
        // Every String posted on EventBus reaches this method, refreshVipEvent and messageCenter
        // alike, and each acts only on the strings it compares against. The login-success branch
        // repeats the reminder and portrait logic of initData, then starts a full word-book
        // download and the installment check.
        if ("登录成功-->".equals(event)) {
            userPresenter.loadUserInfo();
            refreshVipEntry();
            if ((YLApp.getIndexUserInfo() == null || YLApp.getIndexUserInfo().getVipdata() == null)) {
                boolean isUserPortrayals = (boolean) SpUtils.get(getActivity(), LoginPrefKeys.USER_PORTRAYAL_SHOWN, false);
                if (!isUserPortrayals) {
                    checkUserPortrayal();
                    Log.e("mengdepeng", "onLogin: EVENT_LOGIN_SUCCESS");
                }
            }
            boolean isLearningRemind = (boolean) SpUtils.get(getActivity(), "LEARN_REMIND_CLICK", false);
            if (isLearningRemind) {
                iconLearnRed.setVisibility(View.GONE);
                appbar.setExpanded(true);
            } else {
                iconLearnRed.setVisibility(View.VISIBLE);
                appbar.setExpanded(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nestedScrollView.smoothScrollTo((int) rlRemind.getX(), (int) rlRemind.getY());
                    }
                }, 800);
            }
            // The stored count is shown at once. When the paged download below finishes, onResult
            // replaces both the store and the count.
            List<WordBookBean> wordBooks = WordBookDaoUtil.INSTANCE.queryAll();
            tvMyWordNum.setText(wordBooks.size() + "个");
            //查询
            this.wordBooks.clear();
            // onResult appends each page to wordBooks before writing the store. Clearing
            // it above keeps an earlier run from being counted twice.
            wordBookPresenter.loadWordBook(ApiResult.obtain(this), wordPageIndex, wordPageSize);
            //查询账单
            checkInstallmentReminder();
        } else if ("logOut--->".equals(event)) {
            // On logout, the logged-out layout is applied, the vip row and the learn red dot are
            // hidden and the word count text is cleared. The local word-book store is not touched
            // here.
            refreshLoginState();
            userState = 4;
            rlMyVip.setVisibility(View.GONE);
            iconLearnRed.setVisibility(View.GONE);
            tvMyWordNum.setText("");
        } else if ("单词本改变-->".equals(event)) {
            List<WordBookBean> wordBooks = WordBookDaoUtil.INSTANCE.queryAll();
            tvMyWordNum.setText(wordBooks.size() + "个");
        }
    }

    @Override
    public void initView() {
        // Calendar.MONTH is zero-based, hence the +1: March reads as 2 and is stored as 3. The
        // zone is fixed at GMT+08:00 rather than the device zone.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // onDestroyView undoes this bind and the EventBus registration together.
        viewBinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        collapsingToolbar.setTitle("");
        toolbar.setTitle("");
        // verticalOffset runs from 0 when the bar is expanded to minus totalScrollRange when it is
        // collapsed, so currentOffset counts the pixels still open. With a range of 300, a fully
        // collapsed bar gives 0 and the title becomes opaque. An offset of -100 gives 200 and a
        // ratio w of about 0.67, and the title is hidden. Ratios above 0 and up to 0.3 change
        // nothing and leave the last alpha in place.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int currentOffset = totalScrollRange + verticalOffset;
                float w = currentOffset * 1f / totalScrollRange;
                // currentOffset is an int, so this test holds only at 0 or below, which means
                // fully collapsed. A zero scroll range also lands here, because its float ratio is
                // NaN and is not used on this path.
                if (currentOffset < 0.3) {
                    titleAlpha.setAlpha(1f);
                } else if (w > 0.3 && w <= 1) {
                    titleAlpha.setAlpha(0f);
                }
            }
        });
        // A white scrim covers the collapsing toolbar's content once the bar collapses.
        collapsingToolbar.setContentScrimColor(Color.WHITE);
        userPresenter = new UserInfoPresenter(this, this);
        presenter = new PresenterHolder();
        wordBookPresenter = new WordBookPresenter();
    }

    /**
     * Sets the logged-out layout. Profile texts, medals, counts and statistics are hidden, and the
     * default avatar and placeholder texts are restored. The learn-manager text goes back to its
     * default label, and the foreign-magazine entry is shown.
     */
    private void showLoggedOutState() {
        rlMedal.setVisibility(View.GONE);
        tvNickname.setVisibility(View.GONE);
        tvLogin.setVisibility(View.VISIBLE);
        tvIntro.setVisibility(View.GONE);
        imvHead.setImageResource(R.mipmap.icon_hepburn);
        tvMyLearnManager.setText("班主任");
        rlLearnDay.setVisibility(View.GONE);
        rlLearnTotal.setVisibility(View.GONE);
        tvLearnDay.setText("一");
        tvLearnTotal.setText("一");
        llFransCare.setVisibility(View.GONE);
        ivVip.setVisibility(View.GONE);
        rlMyForeignMagazine.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the layout without attaching it to the container; the fragment framework attaches
     * the returned view itself.
     */
    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup ct) {
        return inflater.inflate(R.layout.fragment_me_home, ct, false);
    }

    /**
     * Runs on every return to this screen. It starts a fresh profile request, loads the unread
     * message count (handled as what 1 in onResult) and loads today's learning calendar with the
     * date kept from initView. For example, month 9 and day 5 become 09 and 05.
     */
    @Override
    public void onResume() {
        super.onResume();
        userPresenter.loadUserInfo();
        presenter.loadMessageCount(ApiResult.obtain(this));
        String currentMonthString = padTwoDigits(currentMonth);
        String currentDayString = formatTwoDigits(currentDay);
        userPresenter.loadLearnCalendar(dataType, currentYear + "-" + currentMonthString + "-" + currentDayString);
    }

    /**
     * Left-pads a value below 10 with one zero: 9 gives "09" and 10 gives "10". Only month values
     * reach it here.
     */
    private String padTwoDigits(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return "" + value;
    }

    /**
     * Applies the same padding as padTwoDigits and is used for the day value; 1 gives "01".
     */
    public String formatTwoDigits(int value) {
        if (value < 10) {
            return "0" + value;
        }
        return "" + value;
    }

    /**
     * Rebinds the profile that YLApp holds; when no profile is held, nothing changes. The avatar
     * is set to the default image instead of loading its URL.
     */
    private void loadCachedUserInfo() {
        IndexUserInfoBean userInfoBean = YLApp.getIndexUserInfo();
        if (null != userInfoBean) {
            this.userInfo = userInfoBean;
            imvHead.setImageResource(R.mipmap.icon_hepburn);
            bindUserInfo(userInfoBean);
        }
    }

    /**
     * Sets the logged-in layout. With vip data in the held profile, the foreign-magazine entry and
     * the vip badge are hidden. Without vip data, the purchase list cached under MY_BUY_ALBUM_LIST
     * by refreshPurchasedAlbums decides the magazine entry, the plan row and the badge, and the
     * method returns before the vip block.
     */
    private void updatePurchaseState() {
        rlMedal.setVisibility(View.VISIBLE);
        tvNickname.setVisibility(View.VISIBLE);
        tvLogin.setVisibility(View.GONE);
        llFransCare.setVisibility(View.VISIBLE);
        try {
            IndexUserInfoBean infoBean = YLApp.getIndexUserInfo();
            boolean hasPurchaseVip = false;
            if (null != infoBean && null != infoBean.getVipdata()) {//存在会员信息，不显示
                hasPurchaseVip = true;
            } else {//不存在，显示付费状态
                boolean isForeignMagazineVip = false;
                // A missing cache row means no purchases are known yet. The entry then shows, and
                // the goods are fetched for the purchase clicks.
                CacheDaoBean liveAlbumsCacheBean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
                if (liveAlbumsCacheBean != null) {
                    Gson gson = new Gson();
                    List<AlbumMYPurchaseBean> purchaseList = gson.fromJson(liveAlbumsCacheBean.getData(),
                            new TypeToken<List<AlbumMYPurchaseBean>>() {
                            }.getType());
                    // Only albums with id "6" set isForeignMagazineVip. For such an album,
                    // is_training 1 shows the upgrade text and the plan row and hides the badge.
                    // Any other value hides the plan row and shows the badge while the current
                    // time is not past end_time as parsed by DateUtil. When several albums match,
                    // the settings of the last one win.
                    for (AlbumMYPurchaseBean item : purchaseList) {
                        String albumId = item.getAlbum_id();
                        if ("6".equals(albumId)) {
                            isForeignMagazineVip = true;
                            long currentTime = System.currentTimeMillis();
                            long endTime = DateUtil.parseTime(item.getEnd_time());
                            if (1 == item.getIs_training()) {
                                tvMyVipUpgrade.setVisibility(View.VISIBLE);
                                ivVip.setVisibility(View.GONE);
                                rlMyPlan.setVisibility(View.VISIBLE);
                                viewMyPlan.setVisibility(View.VISIBLE);
                            } else {
                                rlMyPlan.setVisibility(View.GONE);
                                viewMyPlan.setVisibility(View.GONE);
                                if (currentTime <= endTime) {
                                    ivVip.setVisibility(View.VISIBLE);
                                } else {
                                    ivVip.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                // When no album matches, including when the list is empty, the entry shows and
                // loadForeignMagazineGoods starts. That call fills the static albumList the
                // purchase clicks need.
                if (isForeignMagazineVip) {
                    rlMyForeignMagazine.setVisibility(View.GONE);
                } else {
                    rlMyForeignMagazine.setVisibility(View.VISIBLE);
                    loadForeignMagazineGoods();
                }
                return;
            }
            if (hasPurchaseVip) {
                rlMyForeignMagazine.setVisibility(View.GONE);
                ivVip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves EventBus and releases the bind made in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        viewBinder.unbind();
    }

    /**
     * Creates an order for one unit of the given goods id, with the wx_app channel and an empty
     * address. The payment package it returns is handed to the WeChat SDK through the API object
     * held by YLApp. A JSONException while building the body is printed, and no request is sent.
     */
    private void createWechatOrder(String courseId) {
        try {
            UserApi userApi = ApiClient.getInstance().create(UserApi.class);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", UserSession.getUserId());
            jsonObject.put("goods_id", courseId);
            jsonObject.put("goods_count", 1);
            jsonObject.put("channel", "wx_app");
            jsonObject.put("page_for", "App");
            jsonObject.put("address_id", "");
            jsonObject.put("is_distribution", "0");
            // The body is sent as a UTF-8 JSON string, not as form fields.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            userApi.createOrder(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<OrderBean>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {

                }

                @Override
                public void onNext(OrderBean value) {
                    handleOrder(value);
                }

                @Override
                public void onError(Throwable e) {
                    // For HttpException errors that carry a response body, the body's "message" field
                    // is shown as a toast. Other errors, and bodies that cannot be read or parsed,
                    // show nothing.
                    if (e instanceof HttpException) {
                        okhttp3.ResponseBody body = ((HttpException) e).response().errorBody();
                        if (body != null) {
                            try {
                                String content = body.string();
                                try {
                                    JSONObject jsonObject = new JSONObject(content);
                                    String msg = jsonObject.getString("message");
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onComplete() {

                }

                // The PayReq fields are copied one-to-one from the order's package. The timestamp
                // is turned into a string, and packageValue is the fixed Sign=WXPay value that
                // WeChat app payment uses. getActivity() must still return an activity when the
                // order comes back, because the API object is fetched through it.
                private void handleOrder(OrderBean bean) {
                    OrderBean.PackageBean packagex = bean.getPackageX();
                    PayReq req = new PayReq();
                    req.appId = packagex.getAppid();
                    req.partnerId = packagex.getPartnerid();
                    req.prepayId = packagex.getPrepayid();
                    req.nonceStr = packagex.getNoncestr();
                    req.timeStamp = packagex.getTimestamp() + "";
                    req.packageValue = "Sign=WXPay";
                    req.sign = packagex.getSign();
                    req.extData = "app data"; // optional
                    ((YLApp) getActivity().getApplication()).getWxApi().sendReq(req);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The annotation lists click targets by raw resource ids, while the body matches them by R.id
     * names. Nearly every entry sends a logged-out user to LoginActivity and otherwise opens its
     * own screen; tv_login, rl_my_plan and smallBuy behave differently.
     */
    @OnClick({2131756483, 2131756489, 2131755929, 2131756495, 2131756501, 2131756084, 2131756505, 2131755925,
            2131755939, 2131756470, 2131756469, 2131756468, 2131755283, 2131756474, 2131756493, 2131756523,
            2131756535, 2131756516, 2131756512, 2131756547, 2131756544
    })
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        YLApp yl = (YLApp) getActivity().getApplication();
        boolean isLogin = YLApp.isLogin();
        int id = view.getId();
        // Playback goes through the hosting YLBaseActivity, so context has to be one or the cast
        // throws.
        if (id == R.id.imv_audio) {
            if (isLogin) {
                YLBaseActivity baseActivity = (YLBaseActivity) context;
                if (null != baseActivity) {
                    baseActivity.playCurrentAudio();
                }
            } else {
                LoginActivity.start(context, null);
            }
        } else if (id == R.id.imv_head) {
            if (!isLogin) {
                LoginActivity.start(context, null);
            } else {
                UpdateInfosActivity.start(getActivity());
            }
        } else if (id == R.id.ll_frans_care) {
            if (!isLogin) {
                LoginActivity.start(context, null);
            } else {
                MyCareFransActivity.start(getActivity());
            }
        } else if (id == R.id.rl_medal) {
            if (!isLogin) {
                LoginActivity.start(context, null);
            } else {
                // The medal count and nickname come from userInfo, which must already hold a
                // loaded profile.
                bundle.putString("medal", userInfo.getMedal());
                bundle.putString("name", userInfo.getNickname());
                MedalActivity.start(getActivity(), bundle);
            }
        } else if (id == R.id.rl_remind) {
            if (!isLogin) {
                LoginActivity.start(context, null);
            } else {
                //小红点
                iconLearnRed.setVisibility(View.GONE);
                // Storing LEARN_REMIND_CLICK keeps the red dot hidden in later initData and login
                // runs, and posting LEARN_REMIND_GONE lets other subscribers drop their own dot.
                SpUtils.put(getActivity(), "LEARN_REMIND_CLICK", true);
                EventBus.getDefault().post("LEARN_REMIND_GONE");
                LearnRemindActivity.start(getActivity(), new Bundle());
            }
        } else if (id == R.id.rl_vip) {
            if (!isLogin) {
                LoginActivity.start(context, null);
            } else {
                PayForeignMagazineActivity.start(getActivity(), new Bundle());
                AnalyticsUtils.trackClick(view, "homepage_newspaper_buy");
            }
        } else if (id == R.id.rl_update_vip) {
            if (!isLogin) {
                LoginActivity.start(context, null);
            } else {
                PayForeignMagazineActivity.start(getActivity(), new Bundle());
                AnalyticsUtils.trackClick(view, "homepage_newspaper_buy");
            }
        } else if (id == R.id.tv_login) {
            // The login text opens the login screen without checking the login state.
            LoginActivity.start(context, null);
        } else if (id == R.id.rl_learn_day) {
            if (!isLogin) {
                LoginActivity.start(context, null);
            } else {
                LearnCalendarActivity.start(getActivity(), null);
            }
        } else if (id != R.id.rl_learn_total) {
            if (id == R.id.rl_my_calendar) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                    return;
                } else {
                    LearnCalendarActivity.start(getActivity(), null);
                    return;
                }
            } else if (id == R.id.rl_medal_total) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                } else {
                    bundle.putString("medal", userInfo.getMedal());
                    bundle.putString("name", userInfo.getNickname());
                    MedalActivity.start(getActivity(), bundle);
                }
            } else if (id == R.id.me_mail) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                } else {
                    // Only the installment check sets this key. When the key is present, the
                    // launcher badge is cleared (failures are ignored), the dot is hidden and the
                    // key is passed as isShowMessageString. isShowMessage carries hasUnreadMessage
                    // on every click, and a toast confirms the open when YLApp.isDebug is set.
                    if (null != unreadMessageKey) {
                        try {
                            me.leolin.shortcutbadger.ShortcutBadger.removeCount(context);
                        } catch (Exception e) {
                        }
                        iconMessageRed.setVisibility(View.GONE);
                        bundle.putString("isShowMessageString", unreadMessageKey);
                    }
                    bundle.putBoolean("isShowMessage", hasUnreadMessage);
                    MessageCenterActivity.start(context, bundle);
                    if (YLApp.isDebug) {
                        Toast.makeText(yl, "打开消息中心", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (id == R.id.smallBuy) {
                AnalyticsUtils.trackClick(view, "me_joinfree");
                if (!isLogin) {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                } else {
                    if (albumList == null || albumList.size() <= 0) {
                        Toast.makeText(yl, "数据错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PayUpdateBean.AlbumListBean bean = albumList.get(0);
                    bundle.putInt("albumId", Integer.parseInt(bean.getId()));
                    bundle.putString("albumTitle", bean.getName());
                    // The stored MARK_AB_TEST value picks the purchase screen: "test_web" opens
                    // ForeignPayActivity, and any other value opens AlbumPurchaseActivity. The
                    // rc_plan click makes the same choice.
                    String yzTestUrl = (String) SpUtils.get(getActivity(), "MARK_AB_TEST", "");
                    if ("test_web".equals(yzTestUrl)) {
                        ForeignPayActivity.start(context, bundle);
                    } else {
                        AlbumPurchaseActivity.start(context, bundle);
                    }
                }
            } else if (id == R.id.rl_my_word_book) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                    return;
                } else {
                    MyWordBookActivity.start(context, null);
                    return;
                }
            } else if (id == R.id.rl_my_tips) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                    return;
                } else {
                    TipsActivity.start(context, null);
                    return;
                }
            } else if (id == R.id.rl_my_download) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                    return;
                } else {
                    Intent intent = new Intent(context, DownloadManageActivity.class);
                    context.startActivity(intent);
                    return;
                }
            } else if (id == R.id.rl_my_purchase) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                    return;
                } else {
                    AlbumMyPurchaseActivity.start(getActivity(), null);
                    return;
                }
            } else if (id == R.id.rl_my_vip) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                    return;
                } else {
                    PayForeignMagazineActivity.start(getActivity(), new Bundle());
                    AnalyticsUtils.trackClick(view, "homepage_newspaper_buy");
                    return;
                }
            } else if (id == R.id.rl_gift_card) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                    return;
                } else {
                    MyGiftCardActivity.start(getActivity(), null);
                    return;
                }
            } else if (id == R.id.rl_my_money) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                    return;
                }
                return;
            } else if (id == R.id.rl_my_learn_manager) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                    return;
                } else {
                    // Passes the learn manager's name and wechat fields from userInfo, which must
                    // already be loaded.
                    bundle.putString("name", userInfo.getXdy_name());
                    bundle.putString("wechat", userInfo.getXdy_wechat());
                    LearnManagerActivity.start(getActivity(), bundle);
                    return;
                }
            } else if (id == R.id.rl_setting) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                    return;
                } else {
                    SettingActivity.start(getActivity());
                    return;
                }
            } else if (id == R.id.rc_plan) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                    return;
                } else {
                    if (albumList == null || albumList.size() <= 0) {
                        Toast.makeText(yl, "数据错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PayUpdateBean.AlbumListBean bean = albumList.get(0);
                    bundle.putInt("albumId", Integer.parseInt(bean.getId()));
                    bundle.putString("albumTitle", bean.getName());
                    String yzTestUrl = (String) SpUtils.get(getActivity(), "MARK_AB_TEST", "");
                    if ("test_web".equals(yzTestUrl)) {
                        ForeignPayActivity.start(context, bundle);
                    } else {
                        AlbumPurchaseActivity.start(context, bundle);
                    }
                }
            } else if (id == R.id.rl_my_space) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                    return;
                } else {
                    MySpaceActivity.open(getActivity(), null);
                    return;
                }
            } else if (id == R.id.rl_my_card) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                    return;
                } else {
                    MyCouponsActivity.start(getActivity(), null);
                    return;
                }
            } else if (id == R.id.rl_my_plan) {
                PayForeignMagazineActivity.start(getActivity(), new Bundle());
                return;
            } else if (id == R.id.tv_buy_305) {
                if (!isLogin) {
                    LoginActivity.start(context, null);
                    return;
                } else {
                    // Starts a direct WeChat order for goods id 305 instead of opening a purchase
                    // screen.
                    createWechatOrder("305");
                    return;
                }
            } else {
                return;
            }
            return;
        } else if (!isLogin) {
            LoginActivity.start(context, null);
        } else {
            LearnCalendarActivity.start(getActivity(), null);
        }
    }

    /**
     * Acts only when data is non-null and the header view is bound; the cache flag is not read.
     * The profile is saved as JSON under INDEX_USER_INFO, shown, and reported to the analytics
     * profile, and only then does refreshPurchasedAlbums fetch purchases. An exception outside the
     * inner try blocks, for example while reading YLApp.getUserInfo(), falls to the outer catch,
     * which shows the purchase row.
     */
    @Override
    public void onUserInfoLoaded(IndexUserInfoBean data, boolean cache) {
        if (null != data && null != imvHead) {
            this.userInfo = data;
            Gson gson = new Gson();
            String userString = gson.toJson(data);
            SpUtils.put(context, "INDEX_USER_INFO", userString);
            loadAvatar(userInfo.getAvatar_url());
            bindUserInfo(data);
            try {
                UserInfoBean userInfoBean = YLApp.getUserInfo();
                String sex = userInfoBean.getSex();
                String userId = userInfoBean.getId();
                String city = userInfoBean.getCity();
                String yearofBirth = userInfoBean.getBirthday();
                JSONObject sensor = new JSONObject();
                try {
                    // A sex of "0" gives the female label and any other number gives the male
                    // label. A value that does not parse, including null, also falls back to the
                    // male label.
                    if (Integer.parseInt(sex) == 0) {
                        sensor.put("gender", "女");
                    } else {
                        sensor.put("gender", "男");
                    }
                } catch (Exception e) {
                    sensor.put("gender", "男");
                }
                sensor.put("userId", userId);
                sensor.put("city", city);
                sensor.put("yearofBirth", yearofBirth);
                try {
                    // source is the packaging channel read by Walle, or the JPUSH_CHANNEL metadata
                    // value when Walle finds none. isphone is false for a null, empty or literal
                    // "null" phone. An exception in this block skips its remaining keys without
                    // stopping the rest of the method.
                    String channel = WalleChannelReader.getChannel(context.getApplicationContext());
                    String jpushChannel = AppInfoUtils.getAppInfoBundle(context).getString("JPUSH_CHANNEL");
                    sensor.put("source", channel == null ? jpushChannel : channel);
                    String phone = userInfoBean.getMobilephone();
                    sensor.put("phone", phone);
                    if (phone != null && !"".equals(phone) && !"null".equals(phone)) {
                        sensor.put("isphone", true);
                    } else {
                        sensor.put("isphone", false);
                    }
                } catch (Exception e) {
                }
                // VIPstarttime is added only when vip data exists. If reading it fails, isVIP
                // stays true without a start time.
                if (data.getVipdata() != null) {
                    sensor.put("isVIP", true);
                    try {
                        sensor.put("VIPstarttime", data.getVipdata().getStart_time());
                    } catch (Exception e) {
                    }
                } else {
                    sensor.put("isVIP", false);
                }
                // The profile is sent first. reportUserType then adds VIPType in a second profile
                // call once the server answers.
                SensorsDataAPI.sharedInstance(context).profileSet(sensor);
                reportUserType();
                // The purchase row shows when the vip end time is before a fixed cutoff; otherwise
                // it shows only if the cached purchase list is non-empty. Without vip data,
                // reading getEnd_time throws, and the catch below shows the row.
                String endTime = "2018-12-31 00:00:00";
                long backTime = DateUtil.parseTime(endTime);
                long vipEndTime = DateUtil.parseTime(data.getVipdata().getEnd_time());
                boolean isShowPurchase = vipEndTime >= backTime;
                if (!isShowPurchase) {
                    rlMyPurchase.setVisibility(View.VISIBLE);
                } else {
                    CacheDaoBean liveAlbumsCacheBean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
                    if (liveAlbumsCacheBean != null) {
                        Gson gson1 = new Gson();
                        List<AlbumMYPurchaseBean> purchaseList = gson1.fromJson(liveAlbumsCacheBean.getData(),
                                new TypeToken<List<AlbumMYPurchaseBean>>() {
                                }.getType());
                        if (purchaseList.size() > 0) {
                            rlMyPurchase.setVisibility(View.VISIBLE);
                        } else {
                            rlMyPurchase.setVisibility(View.GONE);
                        }
                    } else {
                        rlMyPurchase.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                rlMyPurchase.setVisibility(View.VISIBLE);
            }
            // Runs for every accepted profile, including the held one that initData passes in.
            // Each load therefore also refreshes the purchase cache, the login layout and the live
            // albums.
            refreshPurchasedAlbums();
        }
    }

    /**
     * Fetches the user type and writes a VIPType label into the analytics profile; errors are
     * dropped.
     */
    private void reportUserType() {
        PayUpdateApi payUpdateApi = ApiClient.getInstance().create(
                PayUpdateApi.class);
        Observable<UserTypeBean> msg = payUpdateApi.getUserType();
        Observer<UserTypeBean> observer = new Observer<UserTypeBean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(UserTypeBean msg) {
                handleUserType(msg);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            private void handleUserType(UserTypeBean msg) {
                int userType = msg.getUsertype();
                String vipType = "";
                // Codes 1 to 6 map to fixed labels, and any other code gets the same label as 1.
                // Only code 6 also writes isVIP false, replacing the true that onUserInfoLoaded
                // may have sent.
                switch (userType) {
                    case 1:
                        vipType = "所有人";
                        break;
                    case 2:
                        vipType = "体验会员";
                        break;
                    case 3:
                        vipType = "特惠月卡";
                        break;
                    case 4:
                        vipType = "年卡";
                        break;
                    case 5:
                        vipType = "终身会员";
                        break;
                    case 6:
                        vipType = "非会员";
                        break;
                    default:
                        vipType = "所有人";
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("VIPType", vipType);
                    if ("非会员".equals(vipType)) {
                        jsonObject.put("isVIP", false);
                    }
                    SensorsDataAPI.sharedInstance(context).profileSet(jsonObject);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        };
        // observeOn comes before subscribeOn here, but subscribeOn takes effect from any position
        // in an RxJava chain. The request still runs on io and the result still arrives on the
        // main thread.
        msg.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(observer);
    }

    /**
     * Fills the texts and medal icons from a profile. learned_time and medal are parsed with
     * Long.parseLong and Integer.parseInt, so both must be decimal strings; a parse failure is
     * thrown to the caller.
     */
    private void bindUserInfo(IndexUserInfoBean userInfoBean) {
        tvNickname.setText(userInfoBean.getNickname());
        tvFransNum.setText(userInfoBean.getFansnum() + "粉丝");
        rlLearnDay.setVisibility(View.VISIBLE);
        rlLearnTotal.setVisibility(View.VISIBLE);
        tvCareNum.setText(userInfoBean.getFocusnum() + "关注");
        tvLearnDay.setText(userInfoBean.getLearning_days() + "天");
        // TextUtils.isEmpty already covers null and empty text, so the intro shows only when it
        // has at least one character.
        if (!TextUtils.isEmpty(userInfoBean.getIntro()) && userInfoBean.getIntro().length() > 0) {
            tvIntro.setText(userInfoBean.getIntro());
            tvIntro.setVisibility(View.VISIBLE);
        } else {
            tvIntro.setVisibility(View.GONE);
        }
        // Integer division gives whole minutes: 125 gives 2 and 59 gives 0.
        long timeLong = Long.parseLong(userInfoBean.getLearned_time()) / 60;
        tvLearnTotal.setText(timeLong + "分钟");
        tvMyLearnManager.setText(userInfoBean.getXdy_name());
        // The icons are rebuilt on every bind, one for each level from 1 up to the count. A count
        // of 3 adds levels 1, 2 and 3, and a count of 0 or less leaves the row empty. Removing the
        // old views first stops repeated binds from stacking icons.
        int medalCount = Integer.parseInt(userInfoBean.getMedal());
        rlMedal.removeAllViews();
        for (int i = 1; i <= medalCount; i++) {
            addMedalView(i);
        }
        // This reads the userInfo field, not the argument; both callers assign the same object to
        // the field before the call. The learn-manager text is hidden for a null, empty or literal
        // "null" name.
        if (userInfo.getXdy_name() == null || "".equals(userInfo.getXdy_name()) || "null".equals(userInfo.getXdy_name())) {
            tvMyLearnManager.setVisibility(View.GONE);
        } else {
            tvMyLearnManager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds one centred 48 dp square icon with 5 dp margins on the left and right. Levels 1 to 5
     * get an image; any other level adds an ImageView with no image that still takes up space.
     */
    private void addMedalView(int medal) {
        ImageView imageView = new ImageView(getActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(48), DensityUtils.dp2px(48));
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(DensityUtils.dp2px(5), 0, DensityUtils.dp2px(5), 0);
        imageView.setLayoutParams(layoutParams);
        switch (medal) {
            case 1:
                imageView.setImageResource(R.mipmap.putongtongxue_middle);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.chuji_middle);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.zhongji_middle);
                break;
            case 4:
                imageView.setImageResource(R.mipmap.gaoji_middle);
                break;
            case 5:
                imageView.setImageResource(R.mipmap.super_middle);
                break;
            default:
                break;
        }
        rlMedal.addView(imageView);
    }

    /**
     * Loads with the application context, so the request follows the application's lifecycle
     * rather than this fragment's. The default avatar shows until the image arrives, and
     * DiskCacheStrategy.ALL keeps both the source and the resized copies on disk.
     */
    private void loadAvatar(String avatarUrl) {
        Glide.with(YLApp.getAppContext()).load(avatarUrl).placeholder(R.mipmap.icon_hepburn)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imvHead);
    }

    @Override
    public void onDataError(String title) {

    }


    /**
     * Fetches the bought albums and stores them as JSON under MY_BUY_ALBUM_LIST, creating the row
     * on first use. Only then does it call refreshLoginState, so updatePurchaseState reads the
     * list just written. A failed request still calls refreshLoginState, which then uses the older
     * cache.
     */
    public void refreshPurchasedAlbums() {
        MyBuyAlbumApi myBuyAlbumApi = null;
        try {
            myBuyAlbumApi = ApiClient.getInstance().create(MyBuyAlbumApi.class);
            myBuyAlbumApi.getMyBuyAlbums()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<AlbumMYPurchaseBean>>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {

                        }

                        @Override
                        public void onNext(List<AlbumMYPurchaseBean> albums) {
                            handlePurchasedAlbums(albums);
                        }

                        @Override
                        public void onError(Throwable e) {
                            refreshLoginState();
                        }

                        @Override
                        public void onComplete() {
                        }

                        private void handlePurchasedAlbums(List<AlbumMYPurchaseBean> albums) {
                            Gson gson = new Gson();
                            String listString = gson.toJson(albums);
                            CacheDaoBean liveAlbumsCacheBean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
                            if (liveAlbumsCacheBean == null) {
                                liveAlbumsCacheBean = new CacheDaoBean();
                                liveAlbumsCacheBean.setData(listString);
                                liveAlbumsCacheBean.setKey("MY_BUY_ALBUM_LIST");
                                CacheDaoUtil.INSTANCE.add(liveAlbumsCacheBean);
                            } else {
                                liveAlbumsCacheBean.setData(listString);
                                CacheDaoUtil.INSTANCE.update(liveAlbumsCacheBean);
                            }
                            // The magazine entry shows only when the held profile has no vip data
                            // and the list is empty. With no held profile, the call throws and the
                            // visibility is left as it was.
                            try {
                                if (YLApp.getIndexUserInfo().getVipdata() == null && albums.size() <= 0) {
                                    rlMyForeignMagazine.setVisibility(View.VISIBLE);
                                } else {
                                    rlMyForeignMagazine.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                            }
                            refreshLoginState();
                            // The live-album fetch is chained here, so live albums are fetched
                            // only after a successful purchase fetch.
                            refreshLiveAlbums();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Stores the live-album response as JSON under MY_BUY_LIVE_ALBUM_LIST, adding or updating the
     * cache row the same way as the purchase list. Errors are dropped.
     */
    public void refreshLiveAlbums() {
        try {
            MyBuyAlbumApi myBuyAlbumApi = ApiClient.getInstance().create(MyBuyAlbumApi.class);
            myBuyAlbumApi.getMyLiveAlbums()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<LiveAlbumMyBean>() {
                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {

                        }

                        @Override
                        public void onNext(LiveAlbumMyBean albums) {
                            handleLiveAlbums(albums);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }

                        private void handleLiveAlbums(LiveAlbumMyBean liveAlbums) {
                            Gson gson = new Gson();
                            String listString = gson.toJson(liveAlbums);
                            CacheDaoBean liveAlbumsCacheBean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_LIVE_ALBUM_LIST");
                            if (liveAlbumsCacheBean == null) {
                                liveAlbumsCacheBean = new CacheDaoBean();
                                liveAlbumsCacheBean.setData(listString);
                                liveAlbumsCacheBean.setKey("MY_BUY_LIVE_ALBUM_LIST");
                                CacheDaoUtil.INSTANCE.add(liveAlbumsCacheBean);
                            } else {
                                liveAlbumsCacheBean.setData(listString);
                                CacheDaoUtil.INSTANCE.update(liveAlbumsCacheBean);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests goods "232", keeps its album list in the static albumList read by the smallBuy and
     * rc_plan clicks, and shows the goods name in the magazine row. Errors are dropped and leave
     * albumList as it was.
     */
    private void loadForeignMagazineGoods() {
        PayUpdateApi payUpdateApi = ApiClient.getInstance().create(PayUpdateApi.class);
        Observable<PayUpdateBean> msg = payUpdateApi.getGoodsInfo("232");
        Observer<PayUpdateBean> observer = new Observer<PayUpdateBean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(PayUpdateBean msg) {
                handleForeignGoods(msg);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            private void handleForeignGoods(PayUpdateBean msg) {
                albumList = msg.getAlbum_list();
                try {
                    tvForeignName.setText(msg.getGoods_name());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        msg.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void refreshVipEntry() {
        try {
            IndexUserInfoBean indexUserInfoBean = YLApp.getIndexUserInfo();
            if (null != indexUserInfoBean && null != indexUserInfoBean.getVipdata()) {
                rlMyVip.setVisibility(View.VISIBLE);
            } else {
                rlMyVip.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTime(MainActivity.CountdownTime time) {
    }

    /**
     * Every String event arrives here; only the desk-entering event starts a purchase refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVipEvent(String vipEvent) {
        if (vipEvent.equals("进入书桌")) {
            refreshPurchasedAlbums();
        }
    }

    @Override
    public void onSyncStart() {

    }

    @Override
    public void onSyncEnd() {

    }

    /**
     * Handles presenter results by their what code; codes other than 1 and 10 are ignored.
     */
    @Override
    public void onResult(ApiResult result) {
        switch (result.what) {
            case 1:
                try {
                    // A positive count shows the mail dot and posts MESSAGE_CENTER_VISIBLE, which
                    // messageCenter in this class also receives. A count of 0 leaves the dot as it
                    // was, and data that is not an Integer is caught and printed.
                    int messageCount = (int) result.data;
                    if (messageCount > 0) {
                        iconMessageRed.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post("MESSAGE_CENTER_VISIBLE");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    // A full page means more pages may follow. Each page is appended, and a page
                    // of 500 or more asks for the next index. With 1200 words, pages of 500, 500
                    // and 200 arrive, the third ends the loop and 1200 entries replace the store.
                    // With exactly 1000 words, an empty third page ends it.
                    List<WordBookBean> temp = (List<WordBookBean>) result.data;
                    wordBooks.addAll(temp);
                    List<WordBookBean> wordBookBeanList = (List<WordBookBean>) result.data;
                    if (wordBookBeanList.size() >= wordPageSize) {
                        this.wordPageIndex++;
                        wordBookPresenter.loadWordBook(ApiResult.obtain(this), this.wordPageIndex, this.wordPageSize);
                        return;
                    }
                    // The store is cleared and refilled only after the last page, so a page that
                    // never arrives leaves the old local words in place.
                    WordBookDaoUtil.INSTANCE.deleteAll();
                    WordBookDaoUtil.INSTANCE.addAll(wordBooks);
                    tvMyWordNum.setText(wordBooks.size() + "个");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the mail dot from events posted by other screens; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageCenter(String messageCenter) {
        if (messageCenter.equals("MESSAGE_CENTER_GONE")) {
            iconMessageRed.setVisibility(View.GONE);
        } else if (messageCenter.equals("MESSAGE_CENTER_VISIBLE")) {
            iconMessageRed.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    /**
     * The page properties for screen tracking carry the tab name 我 through
     * AnalyticsUtils.pageProperties.
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        String tabName = "我";
        return AnalyticsUtils.pageProperties(tabName);
    }

    /**
     * Asks the server whether the user has a portrait. The raw response is turned back into JSON
     * text with Gson and read with org.json, whose optString gives "" for a missing key. An absent
     * or empty portrayals value opens UserPortrayalActivity and stores USER_PORTRAYAL_SHOWN as
     * true, which stops later checks. A non-empty value stores nothing, so initData and the login
     * event check again.
     */
    private void checkUserPortrayal() {
        PayUpdateApi payUpdateApi = ApiClient.getInstance().create(PayUpdateApi.class);
        Observable<Object> msg = payUpdateApi.getUserPortrayal();
        Observer<Object> observer = new Observer<Object>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }

            @Override
            public void onNext(Object msg) {
                //解析
                Gson gson = new Gson();
                String json = gson.toJson(msg);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String portrayals = jsonObject.optString("portrayals");
                    //跳转
                    if (null == portrayals || "".equals(portrayals)) {
                        UserPortrayalActivity.start(getActivity(), null);
                        boolean isUserPortrayals = true;
                        SpUtils.put(getActivity(), LoginPrefKeys.USER_PORTRAYAL_SHOWN, isUserPortrayals);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        msg.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Binds the views on the view the base class returns. initView binds again into viewBinder,
     * and that second binder is the one released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        rootBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onMessageTick(String message) {

    }

    /**
     * Shows today's listened total in whole minutes: 3599 gives 59 and 3600 gives 60. A null bean
     * or a failing getter is caught and printed, and the previous text stays.
     */
    @Override
    public void onLearnCalendarLoaded(LearnCalendarListBean learnCalendarListBean, boolean cache) {
        try {
            int listenedtime_sum = learnCalendarListBean.getListenedtime_sum();
            tvMyCalendarTime.setText("今日学习" + (listenedtime_sum / 60) + "分钟");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Drives the "me" tab screen: it fills the profile header, stats, medal row and a set of entry
 * rows, and sends each row tap to its screen, or to login when no user is logged in. User data
 * comes from UserInfoPresenter through onUserInfoLoaded. That method renders the data, stores it
 * in preferences, updates the analytics profile and then fetches purchased albums, whose cached
 * JSON later decides which VIP rows show. Separate RxJava requests check the newest installment
 * order for due payments, the user type, the portrait state and the upgrade offer. EventBus events
 * keep the header in step with login, logout, word book changes, countdown ticks and
 * message-center state. initView binds views, registers on EventBus and creates the presenters
 * that initData and onResume use, and onDestroyView undoes those steps.
 */
package com.lorvetec.ylyk.fragment.newversion;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meituan.android.walle.WalleChannelReader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.util.AppInfoUtils;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.download.DownloadManageActivity;
import com.lorvetec.ylyk.activity.LearnCalendarActivity;
import com.lorvetec.ylyk.activity.LearnManagerActivity;
import com.lorvetec.ylyk.activity.LearnRemindActivity;
import com.lorvetec.ylyk.activity.MainActivity;
import com.lorvetec.ylyk.activity.MedalActivity;
import com.lorvetec.ylyk.activity.MessageCenterActivity;
import com.lorvetec.ylyk.activity.MyCareFransActivity;
import com.lorvetec.ylyk.activity.MyCouponsActivity;
import com.lorvetec.ylyk.activity.MyGiftCardActivity;
import com.lorvetec.ylyk.activity.PayForeignMagazineActivity;
import com.lorvetec.ylyk.activity.PresenterHolder;
import com.lorvetec.ylyk.activity.SettingActivity;
import com.lorvetec.ylyk.activity.TipsActivity;
import com.lorvetec.ylyk.activity.UpdateInfosActivity;
import com.lorvetec.ylyk.activity.UserPortrayalActivity;
import com.lorvetec.ylyk.activity.login.LoginActivity;
import com.lorvetec.ylyk.activity.purchase.AlbumMyPurchaseActivity;
import com.lorvetec.ylyk.activity.purchase.AlbumPurchaseActivity;
import com.lorvetec.ylyk.activity.purchase.ForeignPayActivity;
import com.lorvetec.ylyk.activity.wordbook.MyWordBookActivity;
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
import com.lorvetec.ylyk.bean.OrderFenQiBean;
import com.lorvetec.ylyk.bean.OrderFenQiListBean;
import com.lorvetec.ylyk.bean.PayUpdateBean;
import com.lorvetec.ylyk.bean.UserInfoBean;
import com.lorvetec.ylyk.bean.UserTypeBean;
import com.lorvetec.ylyk.constant.LoginPrefKeys;
import com.lorvetec.ylyk.contract.CareContract;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;
import com.lorvetec.ylyk.dao.WordBookDaoUtil;
import com.lorvetec.ylyk.presenter.user.UserInfoPresenter;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.utils.DateUtil;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.utils.network.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的主界面
 */

public class MeHomeFragment extends YLBaseFragment implements ScreenAutoTracker, CareContract.DeskView, MvpView {
    @BindView(R.id.imv_audio)
    ImageView imv_audio;
    /**
     * Offer albums from the last loadPayUpdate response. The field is static, so it outlives this
     * fragment; the smallBuy tap reads it and uses only its first element.
     */
    public static List<PayUpdateBean.AlbumListBean> albumList;
    @BindView(R.id.rl_my_coupons) //我的优惠卷
            RelativeLayout rlMyCoupons;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.title_alpha)
    TextView title_alpha;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.rl_setting)
    RelativeLayout rl_setting;
    @BindView(R.id.rl_my_vip)
    RelativeLayout rl_my_vip;
    @BindView(R.id.imv_head)
    ImageView imv_head;

    @BindView(R.id.me_mail)
    ImageView me_mail;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_login)
    TextView tv_login;

    @BindView(R.id.tv_frans_num)
    TextView tv_frans_num;
    @BindView(R.id.tv_care_num)
    TextView tv_care_num;
    @BindView(R.id.ll_frans_care)
    LinearLayout ll_frans_care;

    @BindView(R.id.tv_learn_day)
    TextView tv_learn_day;
    @BindView(R.id.tv_my_money)
    TextView tv_my_money;

    @BindView(R.id.tv_learn_total)
    TextView tv_learn_total;

    @BindView(R.id.tv_medal_total)
    TextView tvMedalTotal;

    @BindView(R.id.rl_medal)
    LinearLayout rl_medal;

    @BindView(R.id.rl_my_purchase)
    RelativeLayout rlMyPurchase;
    @BindView(R.id.tv_my_word_num)
    TextView tv_my_word_num;
    @BindView(R.id.rl_medal_total)
    RelativeLayout rlMedalTotal;

    @BindView(R.id.rl_my_learn_manager)
    RelativeLayout rl_my_learn_manager;

    @BindView(R.id.rl_my_liked)
    RelativeLayout rl_my_liked;
    @BindView(R.id.rl_my_word_book)
    RelativeLayout rl_my_word_book;
    @BindView(R.id.rl_remind)
    RelativeLayout rlRemind;
    @BindView(R.id.rl_my_tips)
    RelativeLayout rl_my_tips;
    @BindView(R.id.rl_update_vip)
    RelativeLayout rlUpdateVip;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.rl_my_record)
    RelativeLayout rl_my_record;
    @BindView(R.id.rl_my_download)
    RelativeLayout rl_my_download;

    @BindView(R.id.rl_my_money)
    RelativeLayout rl_my_money;
    @BindView(R.id.rl_gift_card)
    RelativeLayout rlGiftCard;
    @BindView(R.id.tv_my_learn_manager)
    TextView tv_my_learn_manager;

    @BindView(R.id.icon_learn_red)
    TextView iconLearnRed;
    @BindView(R.id.icon_message_red)
    ImageView icon_message_red;

    @BindView(R.id.hour)
    TextView hourText;
    @BindView(R.id.min)
    TextView minText;
    @BindView(R.id.seconds)
    TextView secondsText;

    @BindView(R.id.topBuy)
    RelativeLayout topBuy;
    @BindView(R.id.view_top_buy)
    View viewTopBuy;
    @BindView(R.id.smallBuy)
    TextView smallBuy;
    @BindView(R.id.closeTime)
    TextView closeTime;
    @BindView(R.id.allMTime)
    LinearLayout allMTime;
    /**
     * Latest profile given to onUserInfoLoaded or loadCachedUserInfo. It stays null until one of
     * them runs, and bindUserInfo and several row taps read it.
     */
    private IndexUserInfoBean userInfo;
    /**
     * Shared by all instances: it starts at 1, becomes 3 when the trial countdown reaches zero and
     * becomes 4 on logout.
     */
    public static int vipState = 1;
    public static long lastRefreshTime = 0;
    Unbinder unbinder;
    private UserInfoPresenter userInfoPresenter;
    PresenterHolder presenterHolder;
    /**
     * Set when the installment check finds a reminder that has not been seen; it is passed to the
     * message center when the mail icon is tapped.
     */
    private boolean hasUnreadMessage;
    /**
     * Preference key of that reminder, made of the installment sequence plus "3" or "1". It is
     * also passed to the message center, and while it is non-null the mail tap clears the launcher
     * badge.
     */
    private String unreadMessageKey;
    /**
     * Main-looper handler for the delayed scroll to the reminder row. onDestroyView removes its
     * callbacks, so a pending scroll does not run after the views are unbound.
     */
    private final Handler remindHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the two installment requests so onDestroyView can dispose them together.
     */
    private final CompositeDisposable installmentDisposables = new CompositeDisposable();

    @Override
    public void initData() {
        // Renders the application's cached profile first, with loadFromNet false, so the header
        // has data before the network result arrives; onUserInfoLoaded ignores a null cache.
        IndexUserInfoBean cacheUserInfo = YLApp.getIndexUserInfo();
        onUserInfoLoaded(cacheUserInfo, false);
        refreshPlayIcon();
        refreshUserState();
        checkInstallmentReminder();
        // Fresh profile request; its result comes back through onUserInfoLoaded.
        userInfoPresenter.loadUserInfo();
        // When the network is unavailable, the cached profile is bound again with the placeholder
        // head image set directly.
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            loadCachedUserInfo();
        }
        // A tap on the countdown area logs a button-click event and opens the magazine purchase
        // screen; an analytics failure is swallowed, so navigation still happens.
        allMTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject props = new JSONObject();
                    props.put("buttonName", "倒计时长");
                    AnalyticsUtils.trackEvent("buttonClick", props);
                } catch (Exception e) {
                    // ignore
                }
                PayForeignMagazineActivity.start(activity, new Bundle());
            }
        });
        // Logged-in users without VIP data get the portrait check. The PORTRAYAL_SHOWN flag
        // becomes true only when checkUserPortrait actually opens the portrait screen, so users
        // who already have a portrait are checked again on each visit.
        if (YLApp.isLogin()) {
            if (YLApp.getIndexUserInfo() == null || YLApp.getIndexUserInfo().getVipdata() == null) {
                boolean isShown = (boolean) SpUtils.get(getActivity(), LoginPrefKeys.PORTRAYAL_SHOWN, false);
                if (!isShown) {
                    checkUserPortrait();
                    Log.e("zhangsan", "initData: ");
                }
            }
            // Until the reminder row has been tapped (LEARN_REMIND_CLICK false), the red dot shows
            // and the app bar collapses. Then, 800 ms later, the scroll view moves to the reminder
            // row; the delay lets the collapse and layout settle before the row's coordinates are
            // read.
            boolean isClick = (boolean) SpUtils.get(getActivity(), "LEARN_REMIND_CLICK", false);
            if (isClick) {
                iconLearnRed.setVisibility(View.GONE);
                appbar.setExpanded(true);
            } else {
                iconLearnRed.setVisibility(View.VISIBLE);
                appbar.setExpanded(false);
                remindHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nestedScrollView.smoothScrollTo((int) rlRemind.getX(), (int) rlRemind.getY());
                    }
                }, 800);
            }
        }
        // Shows the local word book size; for example, 12 entries gives "12个". An empty book
        // leaves the text as it was.
        List list = WordBookDaoUtil.INSTANCE.queryAll();
        if (list.size() > 0) {
            tv_my_word_num.setText(list.size() + "个");
        }
    }

    /**
     * Checks whether the newest installment order has an overdue or soon-due payment, and if so
     * sets a flag, posts an event or shows the message dot. It chains two requests: first the
     * order list, then the detail list of the last order in that list.
     */
    private void checkInstallmentReminder() {
        final YLApp applcation = (YLApp) activity.getApplicationContext();
        // Only logged-in users are checked.
        if (!YLApp.isLogin()) {
            return;
        }
        final UserApi userApi = ApiClient.getInstance().create(UserApi.class);
        userApi.getFenqiOrderList(UserSession.getUserId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered so onDestroyView can dispose this request.
                installmentDisposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                handleOrders((List<OrderFenQiBean>) o);
            }

            public void handleOrders(List<OrderFenQiBean> data) {
                if (data != null && data.size() > 0) {
                    // Only the last order in the list is checked; a null or empty list ends the
                    // check with nothing changed.
                    OrderFenQiBean orderFenQiBean = data.get(data.size() - 1);
                    String orderSn = orderFenQiBean.getOrder_sn();
                    userApi.getFenqiDetailList(orderSn).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Registered for disposal in the same way as the outer request.
                            installmentDisposables.add(d);
                        }

                        @Override
                        public void onNext(Object o) {
                            handleFenqiList((ArrayList<OrderFenQiListBean>) o);
                        }

                        // Walks the installments in order and stops at the first one that decides
                        // anything. An unpaid one due now or earlier sets the overdue flag; paid
                        // ones are skipped. The first unpaid future one either shows a reminder or
                        // ends the scan without one.
                        public void handleFenqiList(ArrayList<OrderFenQiListBean> data) {
                            if (data != null && data.size() > 0) {
                                // Times are compared in whole seconds. The due date is parsed as
                                // midnight in the device time zone, so an installment due today
                                // counts as overdue from that midnight on.
                                long nowTimeSeconds = System.currentTimeMillis() / 1000;
                                for (OrderFenQiListBean orderFenQiListBean : data) {
                                    String repaymentDay = orderFenQiListBean.getRepayment_time();
                                    int isRepayment = orderFenQiListBean.getIs_repayment();
                                    String fenqiSeq = orderFenQiListBean.getFenqi_seq();
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    try {
                                        Date date = sdf.parse(repaymentDay);
                                        long repaymentSeconds = date.getTime() / 1000;
                                        // Seconds until the due date; for example, a due date two
                                        // days ahead gives about 172800.
                                        long diff = repaymentSeconds - nowTimeSeconds;
                                        // Unpaid and at or past the due time: the application-wide
                                        // overdue flag is set, the string event goes to other
                                        // subscribers, and the scan ends.
                                        if ((nowTimeSeconds >= repaymentSeconds) && isRepayment == 0) {
                                            YLApp.hasOverdueInstallment = true;
                                            EventBus.getDefault().post("分期逾期商品-->");
                                            return;
                                        } else if (isRepayment != 0) {
                                            continue;
                                        }
                                        // Strictly between one and three days ahead, for example
                                        // diff 172800 (two days), uses the key made of the
                                        // sequence plus "3".
                                        if (diff < 3 * 24 * 3600 && diff > 24 * 3600) {
                                            String key = fenqiSeq + "3";//距还款日1到3天
                                            // A missing preference reads as true, so the reminder
                                            // shows unless false has been stored under this key; a
                                            // stored false ends the scan with no dot.
                                            Boolean hasSendMessage = (Boolean) SpUtils.get(activity, key, true);
                                            if (!hasSendMessage) {
                                                return;
                                            }
                                            hasUnreadMessage = true;
                                            unreadMessageKey = key;
                                            // Shows the mail dot and a launcher badge of 1; any
                                            // exception from the badge call is ignored.
                                            icon_message_red.setVisibility(View.VISIBLE);
                                            try {
                                                ShortcutBadger.applyCount(activity, 1);
                                            } catch (Exception e) {
                                                // ignore
                                            }
                                            return;
                                        } else if (diff >= 24 * 3600) {
                                            return;
                                        }
                                        // Reached only when the payment is less than one day ahead
                                        // (diff under 86400). It follows the same flow as above,
                                        // using the "1" key.
                                        String key = fenqiSeq + "1";//距还款日不足1天
                                        Boolean hasSendMessage = (Boolean) SpUtils.get(activity, key, true);
                                        if (!hasSendMessage) {
                                            return;
                                        }
                                        hasUnreadMessage = true;
                                        unreadMessageKey = key;
                                        icon_message_red.setVisibility(View.VISIBLE);
                                        try {
                                            ShortcutBadger.applyCount(activity, 1);
                                        } catch (Exception e) {
                                            // ignore
                                        }
                                        return;
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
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
            }


            // Request errors are dropped, leaving the header unchanged.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Playback state changed elsewhere; only the current state is read, not the event's fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isPlay(IsPlayBean isPlayBean) {
        refreshPlayIcon();
    }

    /**
     * Shows the animated audio icon while audio plays, otherwise the static play icon.
     */
    public void refreshPlayIcon() {
        if (YLApp.isPlaying()) {
            YLApp.startAudioAnimation(imv_audio);
        } else {
            imv_audio.setImageResource(R.drawable.nav_play);
        }
    }

    /**
     * Switches between the logged-out and logged-in layouts, and for logged-in users updates the
     * VIP row as well. Exceptions from either step are printed and swallowed.
     */
    public void refreshUserState() {
        try {
            if (!YLApp.isLogin()) {
                showLoggedOutView();
            } else {
                showLoggedInView();
                refreshVipEntry();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(String message) {
        // Every String posted on EventBus reaches this method and also refreshVipEvent and
        // messageCenter; each of them acts only on its own values.
        if ("登录成功-->".equals(message)) {
            // After login, the profile is reloaded and the portrait, reminder and word-count steps
            // of initData are repeated for the new user.
            userInfoPresenter.loadUserInfo();
            refreshVipEntry();
            if (YLApp.getIndexUserInfo() == null || YLApp.getIndexUserInfo().getVipdata() == null) {
                boolean isShown = (boolean) SpUtils.get(getActivity(), LoginPrefKeys.PORTRAYAL_SHOWN, false);
                if (!isShown) {
                    checkUserPortrait();
                    Log.e("zhangsan", "onLogin: EVENT_LOGIN_SUCCESS");
                }
            }
            boolean isClick = (boolean) SpUtils.get(getActivity(), "LEARN_REMIND_CLICK", false);
            if (isClick) {
                iconLearnRed.setVisibility(View.GONE);
                appbar.setExpanded(true);
            } else {
                iconLearnRed.setVisibility(View.VISIBLE);
                appbar.setExpanded(false);
                remindHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nestedScrollView.smoothScrollTo((int) rlRemind.getX(), (int) rlRemind.getY());
                    }
                }, 800);
            }
            List list = WordBookDaoUtil.INSTANCE.queryAll();
            if (list.size() > 0) {
                tv_my_word_num.setText(list.size() + "个");
            }
        } else if ("logOut--->".equals(message)) {
            // Logout switches to the logged-out layout, hides the VIP row and the reminder dot,
            // shows the buy banner and clears the word count.
            refreshUserState();
            vipState = 4;
            rl_my_vip.setVisibility(View.GONE);
            topBuy.setVisibility(View.VISIBLE);
            viewTopBuy.setVisibility(View.VISIBLE);
            iconLearnRed.setVisibility(View.GONE);
            tv_my_word_num.setText("");
        } else if ("单词本改变-->".equals(message)) {
            // The word book changed elsewhere; an empty book leaves the old count text in place.
            List list = WordBookDaoUtil.INSTANCE.queryAll();
            if (list.size() > 0) {
                tv_my_word_num.setText(list.size() + "个");
            }
        }
    }

    @Override
    public void initView() {
        // Binding must come first, because every listener and setter below uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroyView; the @Subscribe methods receive events only
        // between the two calls.
        EventBus.getDefault().register(this);
        collapsing_toolbar.setTitle("");
        toolbar.setTitle("");
        // Shows title_alpha only when the app bar is fully collapsed. For example, with a range of
        // 300: offset -300 gives currentScroll 0 and alpha 1; offset -100 gives 200, percentage
        // 0.67 and alpha 0; offset -250 gives 50 and percentage 0.17, which matches neither
        // branch, so the previous alpha stays.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int currentScroll = totalScrollRange + verticalOffset;
                float percentage = currentScroll * 1.0f / totalScrollRange;
                if (currentScroll < 0.3) {
                    title_alpha.setAlpha(1.0f);
                } else if (percentage <= 1f && percentage > 0.3) {
                    title_alpha.setAlpha(0.0f);
                }
            }
        });
        collapsing_toolbar.setContentScrimColor(Color.WHITE);
        // Created here because initData and onResume call them.
        userInfoPresenter = new UserInfoPresenter(this);
        presenterHolder = new PresenterHolder();
    }

    /**
     * Logged-out header: the placeholder head image, the login prompt, fixed placeholder text for
     * the stats, and both VIP rows hidden.
     */
    private void showLoggedOutView() {
        rl_medal.setVisibility(View.GONE);
        tv_nickname.setVisibility(View.GONE);
        tv_login.setVisibility(View.VISIBLE);
        tv_intro.setVisibility(View.GONE);
        imv_head.setImageResource(R.mipmap.icon_hepburn);
        tv_my_learn_manager.setText("班主任");
        tv_learn_day.setText("一");
        tv_my_money.setVisibility(View.GONE);
        tv_learn_total.setText("一");
        tvMedalTotal.setText("一");
        ll_frans_care.setVisibility(View.GONE);
        rlVip.setVisibility(View.GONE);
        rlUpdateVip.setVisibility(View.GONE);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_me, container, false);
    }

    @Override
    public void onResume() {
        // Reloads the profile on every resume and hands PresenterHolder an ApiResult built for
        // this fragment. onResult below treats result type 1 as an unread message count.
        super.onResume();
        userInfoPresenter.loadUserInfo();
        presenterHolder.attach(ApiResult.create(this));
    }

    /**
     * Offline fallback used by initData; it does nothing when no profile is cached.
     */
    private void loadCachedUserInfo() {
        IndexUserInfoBean cachedInfo = YLApp.getIndexUserInfo();
        if (cachedInfo != null) {
            userInfo = cachedInfo;
            imv_head.setImageResource(R.mipmap.icon_hepburn);
            bindUserInfo(cachedInfo);
        }
    }

    /**
     * Logged-in header. Without VIP data, the rows depend on the purchase list that
     * loadPurchasedAlbums caches: the upgrade row shows by default, and an entry for album "6" can
     * change that. With VIP data, both rows are hidden.
     */
    private void showLoggedInView() {
        rl_medal.setVisibility(View.VISIBLE);
        tv_nickname.setVisibility(View.VISIBLE);
        tv_login.setVisibility(View.GONE);
        ll_frans_care.setVisibility(View.VISIBLE);
        tv_my_money.setVisibility(View.VISIBLE);
        try {
            if (YLApp.getIndexUserInfo() == null || YLApp.getIndexUserInfo().getVipdata() == null) {
                rlVip.setVisibility(View.GONE);
                rlUpdateVip.setVisibility(View.VISIBLE);
                // Reads the purchase list cached under MY_BUY_ALBUM_LIST; with no cache, the
                // default above stands.
                CacheDaoBean cacheDaoBean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
                if (cacheDaoBean != null) {
                    Gson gson = new Gson();
                    String cacheData = cacheDaoBean.getData();
                    java.lang.reflect.Type type = new TypeToken<List<AlbumMYPurchaseBean>>() {
                    }.getType();
                    List<AlbumMYPurchaseBean> albumMYPurchaseBeanList = gson.fromJson(cacheData, type);
                    for (AlbumMYPurchaseBean albumMYPurchaseBean : albumMYPurchaseBeanList) {
                        // For album "6": a training entry (is_training 1) shows the upgrade row.
                        // Otherwise an end time still ahead, such as ten days left, shows the VIP
                        // row, and a past end time shows the upgrade row. If the list repeats the
                        // album, the last entry wins.
                        if ("6".equals(albumMYPurchaseBean.getAlbum_id())) {
                            long currentTime = System.currentTimeMillis();
                            long endTime = DateUtil.toMillis(albumMYPurchaseBean.getEnd_time());
                            if (1 == albumMYPurchaseBean.getIs_training()) {
                                rlUpdateVip.setVisibility(View.VISIBLE);
                                rlVip.setVisibility(View.GONE);
                            } else if (currentTime <= endTime) {
                                rlVip.setVisibility(View.VISIBLE);
                                rlUpdateVip.setVisibility(View.GONE);
                            } else {
                                rlVip.setVisibility(View.GONE);
                                rlUpdateVip.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } else {
                rlVip.setVisibility(View.GONE);
                rlUpdateVip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tears down in reverse order of setup: stop events, drop the pending scroll, dispose the
     * installment requests, then unbind. This way none of them run against views that ButterKnife
     * has set to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        remindHandler.removeCallbacksAndMessages(null);
        installmentDisposables.clear();
        unbinder.unbind();
    }


    /**
     * Most rows open their screen when a user is logged in and the login screen otherwise; the
     * exceptions are noted in their cases.
     */
    @OnClick({R.id.rl_remind, R.id.rl_vip, R.id.imv_head, R.id.me_mail, R.id.tv_login, R.id.rl_my_vip, R.id.rl_medal_total,
            R.id.rl_update_vip, R.id.rl_learn_total, R.id.rl_learn_day, R.id.rl_medal, R.id.ll_frans_care, R.id.rl_my_word_book, R.id.rl_my_tips, R.id.rl_my_download, R.id.rl_my_coupons
            , R.id.rl_my_purchase, R.id.rl_gift_card, R.id.rl_my_money, R.id.rl_my_learn_manager, R.id.smallBuy, R.id.rl_setting,
            R.id.imv_audio})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        YLApp app = (YLApp) getActivity().getApplication();
        boolean isLogin = YLApp.isLogin();
        switch (view.getId()) {
            // The audio icon asks the host activity, cast to YLBaseActivity, to play the current
            // track.
            case R.id.imv_audio:
                if (isLogin) {
                    YLBaseActivity mActivity = (YLBaseActivity) activity;
                    if (mActivity != null) {
                        mActivity.playCurrentAudio();
                    }
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            case R.id.imv_head: {
                if (isLogin) {
                    UpdateInfosActivity.start(getActivity());
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            }
            case R.id.ll_frans_care:
                if (isLogin) {
                    MyCareFransActivity.start(getActivity());
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            // Reads userInfo directly, so a profile must have loaded before this tap.
            case R.id.rl_medal:
                if (isLogin) {
                    bundle.putString("medal", userInfo.getMedal());
                    bundle.putString("name", userInfo.getNickname());
                    MedalActivity.start(getActivity(), bundle);
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            case R.id.rl_my_coupons:
                if (isLogin) {
                    MyCouponsActivity.start(getActivity(), null);
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            // Tapping the reminder clears its dot for good: the stored flag stops initData and
            // onLogin from showing it again, and the posted event tells other subscribers.
            case R.id.rl_remind:
                if (isLogin) {
                    iconLearnRed.setVisibility(View.GONE);
                    SpUtils.put(getActivity(), "LEARN_REMIND_CLICK", true);
                    EventBus.getDefault().post("LEARN_REMIND_GONE");
                    LearnRemindActivity.start(getActivity(), new Bundle());
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            case R.id.rl_vip: {
                if (isLogin) {
                    PayForeignMagazineActivity.start(getActivity(), new Bundle());
                    AnalyticsUtils.trackEvent(view, "homepage_newspaper_buy");
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            }
            case R.id.rl_update_vip: {
                if (isLogin) {
                    PayForeignMagazineActivity.start(getActivity(), new Bundle());
                    AnalyticsUtils.trackEvent(view, "homepage_newspaper_buy");
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            }
            case R.id.tv_login:
                LoginActivity.start(activity, null);
                break;
            case R.id.rl_learn_day:
                if (isLogin) {
                    LearnCalendarActivity.start(getActivity(), null);
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            case R.id.rl_learn_total:
                if (isLogin) {
                    LearnCalendarActivity.start(getActivity(), null);
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            // Same as the medal row, but it returns silently if no profile has loaded yet.
            case R.id.rl_medal_total: {
                if (isLogin) {
                    if (userInfo == null) {
                        break;
                    }
                    bundle.putString("medal", userInfo.getMedal());
                    bundle.putString("name", userInfo.getNickname());
                    MedalActivity.start(getActivity(), bundle);
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            }
            // When a reminder key exists, opening messages clears the launcher badge and the dot
            // and passes that key on. The unread flag is always passed to the message center, and
            // debug builds also show a toast.
            case R.id.me_mail: {
                if (isLogin) {
                    if (unreadMessageKey != null) {
                        try {
                            ShortcutBadger.removeCount(activity);
                        } catch (Exception e) {
                            // ignore
                        }
                        icon_message_red.setVisibility(View.GONE);
                        bundle.putString("isShowMessageString", unreadMessageKey);
                    }
                    bundle.putBoolean("isShowMessage", hasUnreadMessage);
                    MessageCenterActivity.start(activity, bundle);
                    if (YLApp.isDebug) {
                        Toast.makeText(app, "打开消息中心", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            }
            // Trial upgrade button. It logs the click first, even when logged out, and logged-out
            // users only get a toast, not the login screen. It needs albumList from loadPayUpdate
            // and buys its first album, opening the web payment screen when the stored A/B value
            // is "test_web"; an empty list shows an error toast.
            case R.id.smallBuy: {
                AnalyticsUtils.trackEvent(view, "me_joinfree");
                if (isLogin) {
                    if (albumList != null && albumList.size() > 0) {
                        PayUpdateBean.AlbumListBean listBean = albumList.get(0);
                        // The album id string must be numeric, or parseInt throws.
                        bundle.putInt("albumId", Integer.parseInt(listBean.getId()));
                        bundle.putString("albumTitle", listBean.getName());
                        String abRouteName = (String) SpUtils.get(getActivity(), "MARK_AB_TEST", "");
                        if ("test_web".equals(abRouteName)) {
                            ForeignPayActivity.start(activity, bundle);
                        } else {
                            AlbumPurchaseActivity.start(activity, bundle);
                        }
                    } else {
                        Toast.makeText(app, "数据错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.rl_my_word_book:
                if (isLogin) {
                    MyWordBookActivity.start(activity, null);
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            case R.id.rl_my_tips:
                if (isLogin) {
                    TipsActivity.start(activity, null);
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            case R.id.rl_my_download:
                if (isLogin) {
                    Intent it = new Intent(activity, DownloadManageActivity.class);
                    activity.startActivity(it);
                } else {
                    LoginActivity.start(activity, null);
                }
                break;

            case R.id.rl_my_purchase:
                if (isLogin) {
                    AlbumMyPurchaseActivity.start(getActivity(), null);
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            case R.id.rl_my_vip:
                if (isLogin) {
                    PayForeignMagazineActivity.start(activity, new Bundle());
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            case R.id.rl_gift_card: {
                if (isLogin) {
                    MyGiftCardActivity.start(getActivity(), null);
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            }
            // When a user is logged in, this row does nothing.
            case R.id.rl_my_money: {
                if (!isLogin) {
                    LoginActivity.start(activity, null);
                }
                break;
            }
            case R.id.rl_my_learn_manager:
                if (isLogin) {
                    // Passes the learning manager's name and contact from userInfo, which must
                    // already be loaded.
                    bundle.putString("name", userInfo.getXdy_name());
                    bundle.putString("wechat", userInfo.getXdy_wechat());
                    LearnManagerActivity.start(getActivity(), bundle);
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            case R.id.rl_setting: {
                if (isLogin) {
                    SettingActivity.start(getActivity());
                } else {
                    LoginActivity.start(activity, null);
                }
                break;
            }
        }
    }

    @Override
    public void onDataError(String message) {

    }

    @Override
    public void onUserInfoLoaded(IndexUserInfoBean indexUserInfoBean, boolean loadFromNet) {
        // Receives profile data from the presenter and from initData's cache pass. It skips when
        // the data is null or the views are already unbound, since ButterKnife sets them to null.
        // Otherwise it renders the profile, stores it, updates the analytics profile, sets the
        // purchase row and then fetches purchased albums.
        if (indexUserInfoBean != null && imv_head != null) {
            userInfo = indexUserInfoBean;
            Gson gson = new Gson();
            String indexUserInfoBeanString =
                    !(gson instanceof Gson) ? gson.toJson(indexUserInfoBean) : NBSGsonInstrumentation.toJson(gson, indexUserInfoBean);
            // Saved as JSON under INDEX_USER_INFO in preferences.
            SpUtils.put(activity, "INDEX_USER_INFO", indexUserInfoBeanString);
            loadAvatar(userInfo.getAvatar_url());
            bindUserInfo(indexUserInfoBean);
            refreshUserState();
            try {
                UserInfoBean userInfoBean = YLApp.getUserInfoBean();
                String sex = userInfoBean.getSex();
                String userId = userInfoBean.getId();
                String city = userInfoBean.getCity();
                String yearofBirth = userInfoBean.getBirthday();
                JSONObject properties = new JSONObject();
                try {
                    // Gender code 0 maps to the female label, any other number to male, and a
                    // non-numeric value also to male.
                    int sex_num = Integer.parseInt(sex);
                    if (sex_num == 0) {
                        properties.put("gender", "女");
                    } else {
                        properties.put("gender", "男");
                    }
                } catch (Exception e) {
                    properties.put("gender", "男");
                }
                properties.put("userId", userId);
                properties.put("city", city);
                properties.put("yearofBirth", yearofBirth);

                try {
                    // The source is the channel embedded in the APK if there is one, else the
                    // JPUSH_CHANNEL manifest metadata; the phone fields follow. Any error leaves
                    // the rest of this block's keys unset.
                    String channelName = WalleChannelReader.getChannel(activity.getApplicationContext());
                    String appInfo = AppInfoUtils.getAppInfoBundle(activity).getString("JPUSH_CHANNEL");
                    properties.put("source", channelName != null ? channelName : appInfo);
                    String phone = userInfoBean.getMobilephone();
                    properties.put("phone", phone);
                    // A null, empty or literal "null" phone counts as no phone.
                    if (phone == null || "".equals(phone) || "null".equals(phone)) {
                        properties.put("isphone", false);
                    } else {
                        properties.put("isphone", true);
                    }
                } catch (Exception e) {
                }
                if (indexUserInfoBean.getVipdata() != null) {
                    properties.put("isVIP", true);
                    try {
                        properties.put("VIPstarttime", indexUserInfoBean.getVipdata().getStart_time());
                    } catch (Exception e) {
                    }
                } else {
                    properties.put("isVIP", false);
                }
                SensorsDataAPI.sharedInstance(activity).profileSet(properties);
                // Sends a separate user-type request, whose result may overwrite isVIP with false.
                reportVipType(); //神策统计
                // If the VIP end time is at or after this fixed cutoff, the purchase row shows
                // only when the cached purchase list is non-empty; an earlier end time always
                // shows it. Any exception in this block falls back to showing the row.
                long changeLightTime = DateUtil.toMillis("2018-12-31 00:00:00");
                long endTime = DateUtil.toMillis(indexUserInfoBean.getVipdata().getEnd_time()); //用户到期时间
                if (endTime >= changeLightTime) {
                    CacheDaoBean cacheDaoBean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
                    if (cacheDaoBean != null) {
                        String cacheData = cacheDaoBean.getData();
                        java.lang.reflect.Type type = new TypeToken<List<AlbumMYPurchaseBean>>() {
                        }.getType();
                        List<AlbumMYPurchaseBean> albumMYPurchaseBeanList = gson.fromJson(cacheData, type);
                        if (albumMYPurchaseBeanList.size() > 0) {
                            rlMyPurchase.setVisibility(View.VISIBLE);
                        } else {
                            rlMyPurchase.setVisibility(View.GONE);
                        }
                    } else {
                        rlMyPurchase.setVisibility(View.GONE);
                    }
                } else {
                    rlMyPurchase.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                rlMyPurchase.setVisibility(View.VISIBLE);
            }
            // Runs on every profile load, so the purchase cache is refreshed each time.
            loadPurchasedAlbums();
        }
    }

    /**
     * Fetches the user type and writes its label to the analytics profile as VIPType.
     */
    private void reportVipType() {
        PayUpdateApi api = ApiClient.getInstance().create(PayUpdateApi.class);
        Observer observer = new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleUserType((UserTypeBean) o);
            }

            public void handleUserType(UserTypeBean bean) {
                int usertype = bean.getUsertype();
                String typeString = "";
                // Codes 1 to 6 map to fixed labels, and any other code gets the same label as 1.
                switch (usertype) {
                    case 1:
                        typeString = "所有人";
                        break;
                    case 2:
                        typeString = "体验会员";
                        break;
                    case 3:
                        typeString = "特惠月卡";
                        break;
                    case 4:
                        typeString = "年卡";
                        break;
                    case 5:
                        typeString = "终身会员";
                        break;
                    case 6:
                        typeString = "非会员";
                        break;
                    default:
                        typeString = "所有人";
                        break;
                }
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("VIPType", typeString);
                    // Only the non-member label also sets isVIP false; other labels leave the
                    // isVIP that onUserInfoLoaded wrote.
                    if (typeString.equals("非会员")) {
                        jsonObject.put("isVIP", false);
                    }
                    SensorsDataAPI.sharedInstance(activity).profileSet(jsonObject);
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
        // subscribeOn takes effect wherever it sits in the chain, so the request runs on the IO
        // scheduler and the result still reaches the main thread.
        api.getUserType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * Fills the header and stats from the profile. It reads the userInfo field for the manager
     * check, so callers must set userInfo first, as both callers do.
     */
    private void bindUserInfo(IndexUserInfoBean indexUserInfoBean) {
        tv_nickname.setText(indexUserInfoBean.getNickname());
        tv_frans_num.setText(indexUserInfoBean.getFansnum() + "粉丝");
        tv_care_num.setText(indexUserInfoBean.getFocusnum() + "关注");
        tv_learn_day.setText(indexUserInfoBean.getLearning_days() + "天");
        // An empty or null balance shows "0".
        if (!TextUtils.isEmpty(indexUserInfoBean.getUmoney())) {
            if (indexUserInfoBean.getUmoney().length() > 0) {
                tv_my_money.setText("" + indexUserInfoBean.getUmoney());
            } else {
                tv_my_money.setText("0");
            }
        } else {
            tv_my_money.setText("0");
        }

        if (TextUtils.isEmpty(indexUserInfoBean.getIntro())) {
            tv_intro.setVisibility(View.GONE);
        } else {
            if (indexUserInfoBean.getIntro().length() > 0) {
                tv_intro.setText(indexUserInfoBean.getIntro());
                tv_intro.setVisibility(View.VISIBLE);
            } else {
                tv_intro.setVisibility(View.GONE);
            }
        }

        // learned_time is in seconds and is rounded down to minutes; for example, "3725" gives
        // "62分钟". A non-numeric value throws out of this method.
        long learned_minute = Long.parseLong(indexUserInfoBean.getLearned_time()) / 60;
        String learn_total = learned_minute + "分钟";
        tv_learn_total.setText(learn_total);
        tv_my_learn_manager.setText(indexUserInfoBean.getXdy_name());
        //设置勋章等级
        int type = Integer.parseInt(indexUserInfoBean.getMedal());
        // Rebuilds the medal row from scratch. Medal "3" adds icons for levels 1, 2 and 3 and
        // leaves the count text at "3张"; medal "0" leaves the row empty and the count text
        // unchanged.
        rl_medal.removeAllViews();
        for (int i = 1; i <= type; i++) {
            addMedalIcon(i);
        }
        // The manager row is hidden when the name is null, empty or the literal "null".
        if (userInfo.getXdy_name() == null || "".equals(userInfo.getXdy_name()) || "null".equals(userInfo.getXdy_name())) {
            rl_my_learn_manager.setVisibility(View.GONE);
        } else {
            rl_my_learn_manager.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Appends one medal icon with 5 dp side margins. Levels 1 to 5 have images, and other levels
     * add an ImageView with no image. It also sets the count text to this level, so the last call
     * leaves the highest level shown.
     */
    private void addMedalIcon(int level) {
        //勋章总数
        tvMedalTotal.setText(level + "张");
        ImageView imageView = new ImageView(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(DensityUtils.dpToPx(5.0f), 0, DensityUtils.dpToPx(5.0f), 0);
        imageView.setLayoutParams(params);
        switch (level) {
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
        }
        rl_medal.addView(imageView);
    }

    private void loadAvatar(final String avatarUrl) {
        // Loads the avatar with the application context, shows the placeholder until the image
        // arrives, and caches both the source and the resized images on disk.
        Glide.with(YLApp.getAppContext())
                .load(avatarUrl)
                .placeholder(R.mipmap.icon_hepburn)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imv_head);
    }

    /**
     * 加载我购买的专辑
     */
    public void loadPurchasedAlbums() {
        // Fetches purchased albums and caches the list JSON for showLoggedInView and
        // onUserInfoLoaded, then sets the top buy banner. Exceptions thrown here are caught and
        // printed.
        try {
            MyBuyAlbumApi api = ApiClient.getInstance().create(MyBuyAlbumApi.class);
            Observer observer = new Observer<Object>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object o) {
                    handleBoughtAlbums((List<AlbumMYPurchaseBean>) o);
                }

                @Override
                public void onError(Throwable e) {
                    try {
                        // On error, the banner depends only on VIP data: it shows when there is
                        // none and hides when there is. An exception here is ignored.
                        if (YLApp.getIndexUserInfo().getVipdata() == null) {
                            topBuy.setVisibility(View.VISIBLE);
                            viewTopBuy.setVisibility(View.VISIBLE);
                        } else {
                            topBuy.setVisibility(View.GONE);
                            viewTopBuy.setVisibility(View.GONE);
                        }
                    } catch (Exception exception) {
                    }
                }

                @Override
                public void onComplete() {

                }

                public void handleBoughtAlbums(List<AlbumMYPurchaseBean> data) {
                    Gson gson = new Gson();
                    String indexUserInfoBeanString =
                            !(gson instanceof Gson) ? gson.toJson(data) : NBSGsonInstrumentation.toJson(gson, data);
                    // Inserts the cache row the first time and updates it in place after that, so
                    // one row holds the latest list.
                    CacheDaoBean cacheDaoBean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
                    if (cacheDaoBean == null) {
                        CacheDaoBean cacheDaoBeanSave = new CacheDaoBean();
                        cacheDaoBeanSave.setData(indexUserInfoBeanString);
                        cacheDaoBeanSave.setKey("MY_BUY_ALBUM_LIST");
                        CacheDaoUtil.INSTANCE.add(cacheDaoBeanSave);
                    } else {
                        cacheDaoBean.setData(indexUserInfoBeanString);
                        CacheDaoUtil.INSTANCE.update(cacheDaoBean);
                    }
                    try {
                        // Non-VIP users with no purchased albums get the banner and the offer
                        // request; any purchase or any VIP data hides the banner.
                        if (YLApp.getIndexUserInfo().getVipdata() == null) {
                            if (data.size() > 0) {
                                topBuy.setVisibility(View.GONE);
                                viewTopBuy.setVisibility(View.GONE);
                            } else {
                                topBuy.setVisibility(View.VISIBLE);
                                viewTopBuy.setVisibility(View.VISIBLE);
                                loadPayUpdate();
                            }
                        } else {
                            topBuy.setVisibility(View.GONE);
                            viewTopBuy.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                }
            };
            api.getMyBuyAlbums()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the upgrade offer. It stores the offer's albums in the static albumList for the
     * smallBuy tap and shows the goods name in closeTime.
     */
    private void loadPayUpdate() {
        PayUpdateApi api = ApiClient.getInstance().create(PayUpdateApi.class);
        Observer observer = new Observer<PayUpdateBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PayUpdateBean payUpdateBean) {
                handlePayUpdate(payUpdateBean);
            }

            public void handlePayUpdate(PayUpdateBean bean) {
                albumList = bean.getAlbum_list();
                try {
                    closeTime.setText(bean.getGoods_name());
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
        api.getPayUpdate("232")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void refreshVipEntry() {
        try {
            // The VIP row shows only when the cached profile has VIP data.
            if (YLApp.getIndexUserInfo() == null || YLApp.getIndexUserInfo().getVipdata() == null) {
                rl_my_vip.setVisibility(View.GONE);
            } else {
                rl_my_vip.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTime(MainActivity.CountdownTime countdownTime) {
        // Countdown tick from MainActivity: hours, minutes and seconds show without padding, for
        // example 1, 5, 9. At 0:0:0 the timer hides, the expired-trial text and claim button
        // appear, and vipState becomes 3.
        int hourInt = countdownTime.getHours();
        int minutesInt = countdownTime.getMinutes();
        int secondsInt = countdownTime.getSeconds();
        hourText.setText("" + hourInt);
        minText.setText("" + minutesInt);
        secondsText.setText("" + secondsInt);
        if (hourInt == 0 && minutesInt == 0 && secondsInt == 0) {
            vipState = 3;
            allMTime.setVisibility(View.GONE);
            smallBuy.setVisibility(View.VISIBLE);
            closeTime.setVisibility(View.VISIBLE);
            closeTime.setText("体验会员已到期");
            smallBuy.setText("领取额外两天体验");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshVipEvent(String event) {
        // Fetches purchased albums again on this event, so the banner and the cache follow the
        // change.
        if (event.equals("进入书桌")) {
            loadPurchasedAlbums();
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onResult(ApiResult event) {
        // Type 1 carries the unread message count. A positive count shows the dot and posts
        // MESSAGE_CENTER_VISIBLE, which this fragment's messageCenter also receives; a zero count
        // leaves the dot as it was.
        switch (event.type) {
            case 1:
                try {
                    int unreadCount = (int) event.data;
                    if (unreadCount > 0) {
                        icon_message_red.setVisibility(View.VISIBLE);
                        EventBus.getDefault().post("MESSAGE_CENTER_VISIBLE");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageCenter(String event) {
        // Message-center state set elsewhere turns the dot off or on.
        if (event.equals("MESSAGE_CENTER_GONE")) {
            icon_message_red.setVisibility(View.GONE);
        } else if (event.equals("MESSAGE_CENTER_VISIBLE")) {
            icon_message_red.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Page properties attached to this screen's automatic analytics events.
        return AnalyticsUtils.buildProperties("我");
    }

    /**
     * Asks the server for the user's portrait. If the portrayals field is missing or empty, it
     * opens the portrait screen and sets PORTRAYAL_SHOWN, so initData and onLogin skip later
     * checks.
     */
    private void checkUserPortrait() {
        PayUpdateApi api = ApiClient.getInstance().create(PayUpdateApi.class);
        Observer observer = new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                Gson gson = new Gson();
                // Turns the untyped response back into JSON so JSONObject can read it; optString
                // returns an empty string for a missing key.
                String json = !(gson instanceof Gson) ? gson.toJson(o) : NBSGsonInstrumentation.toJson(gson, o);
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
                    String portraya = jsonObject.optString("portrayals");
                    if (portraya == null || "".equals(portraya)) {
                        UserPortrayalActivity.start(getActivity(), null);
                        SpUtils.put(getActivity(), LoginPrefKeys.PORTRAYAL_SHOWN, true);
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
        api.getUserPortrayal()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

}

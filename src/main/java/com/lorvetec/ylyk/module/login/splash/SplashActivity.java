/*
 * Shows a launch screen that either forwards straight to the main screen or displays a promotional
 * image with a five-second skippable countdown. onCreate checks privacy consent first: while
 * consent is missing it only shows the dialog, and otherwise it runs initThirdSdkOpration. That
 * method reads any push payload into extraData, sets up SDKs and per-launch cache flags, and then
 * chooses showImage or jumpToMain from the "splashData" JSON that SplashPresenter cached from an
 * earlier response. The countdown's end, the skip label, an EventBus event with code 73809 and
 * onRestart all lead to jumpToMain. A click on the image opens the target named by its goType
 * instead.
 */
package com.lorvetec.ylyk.module.login.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.JGMessageBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.SplashBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.managers.AudioPlayService;
import com.lorvetec.ylyk.managers.live.BaijiaLiveProvider;
import com.lorvetec.ylyk.managers.live.LiveManager;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.login.tips.TipsActivity;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainHome.WordBookMainPresenter;
import com.lorvetec.ylyk.module.mainMine.share.ShareIntroduceActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.ActivityStack;
import com.lorvetec.ylyk.utils.ActivityUtils;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.CacheUtils;
import com.lorvetec.ylyk.utils.CrashHandler;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DeviceUtils;
import com.lorvetec.ylyk.utils.JsonUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.CirclePgBar;
import com.lorvetec.ylyk.widget.dialog.PrivacyPolicyDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Set;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.tv_jump)
    TextView tvJump;
    @BindView(R.id.cpb_jump)
    CirclePgBar cpbJump;
    private String extraData;
    private SplashPresenter presenter;
    private SplashBean splashBean;
    private boolean privacyAgreed;
    /**
     * Runs for 5000 ms and ticks every 50 ms. It only starts in showImage; elsewhere onFinish is
     * called directly as a plain "go to main" action without the timer having run.
     */
    private final CountDownTimer jumpTimer = new CountDownTimer(5000, 50) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Progress is the elapsed time against the max of 5000 set in showImage. For example,
            // with 3200 ms left the bar shows 1800.
            cpbJump.setProgress((int) (5000 - millisUntilFinished));
        }

        @Override
        public void onFinish() {
            jumpToMain();
        }
    };

    /**
     * Forwards extraData and the launch URI to MainActivity, then finishes so the back stack no
     * longer holds this screen.
     */
    private void jumpToMain() {
        boolean loginTipShow = CacheStore.getValue("loginTipShow", false);
        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        mainIntent.putExtra("extraData", extraData);
        mainIntent.setData(getIntent().getData());
        if (loginTipShow) {
            Intent tipsIntent = new Intent(getApplicationContext(), TipsActivity.class);
            // startActivities puts TipsActivity on top of MainActivity, so leaving the tips screen
            // returns to main.
            startActivities(new Intent[]{mainIntent, tipsIntent});
        } else {
            startActivity(mainIntent);
        }
        finish();
    }

    /**
     * On this path startup stops at the dialog. Nothing in this class calls initThirdSdkOpration
     * afterwards, so launch continues only if something else calls it.
     */
    private void showPrivacyDialog() {
        new PrivacyPolicyDialog().show(getSupportFragmentManager(), "PrivacyPolicyDialog");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected RequestSender createPresenter() {
        // Also stores the presenter in the field; initThirdSdkOpration and showImage dereference
        // it, so they must run after this.
        return presenter = new SplashPresenter(this);
    }

    @Override
    protected boolean isEventBusEnabled() {
        // Enabling this is what lets eventBusDo receive MessageEvent posts.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        if (event.getCode() == 73809) {
            // Jumps only when MainActivity is not already open, so a second main screen is not
            // stacked.
            if (!ActivityStack.Companion.getInstance().isActivityOpen(MainActivity.class)) {
                jumpTimer.onFinish();
            }
        }
    }

    public void initThirdSdkOpration() {
        try {
            presenter.loadSplashImage();
            // The intent extra is the starting value; a push payload found below replaces it.
            extraData = this.getIntent().getStringExtra("extraData");
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String data = bundle.getString("JMessageExtra");
                if (!TextUtils.isEmpty(data)) {
                    JGMessageBean jgMessageBean = new Gson().fromJson(data, JGMessageBean.class);
                    if (null != jgMessageBean && null != jgMessageBean.getN_extras()) {
                        Set<String> keys = jgMessageBean.getN_extras().keySet();
                        // Each pass overwrites extraData with "key%&%value", so only the last
                        // entry in the map's iteration order remains. For example, {"type":"3"}
                        // yields "type%&%3".
                        for (String key : jgMessageBean.getN_extras().keySet()) {
                            extraData = key + "%&%";
                            extraData = extraData + jgMessageBean.getN_extras().get(key);
                        }
                        // Reports the opened notification to JPush with its message id and ROM
                        // type narrowed to a byte.
                        JPushInterface.reportNotificationOpened(getApplicationContext(),
                                String.valueOf(jgMessageBean.getMsg_id()), (byte) jgMessageBean.getRom_type());
                    }
                }
            }
            // The nested try keeps malformed URI JSON from aborting the rest of startup.
            try {
                Uri uri = getIntent().getData();
                // Only a data URI whose whole string is JSON is parsed here. Ordinary deep links
                // pass untouched to MainActivity through jumpToMain's setData.
                if (uri != null && JsonUtils.isJson(uri.toString())) {
                    JGMessageBean jgMessageBean = new Gson().fromJson(uri.toString(), JGMessageBean.class);
                    if (null != jgMessageBean && null != jgMessageBean.getN_extras()) {
                        Set<String> keys = jgMessageBean.getN_extras().keySet();
                        for (String key : jgMessageBean.getN_extras().keySet()) {
                            extraData = key + "%&%";
                            extraData = extraData + jgMessageBean.getN_extras().get(key);
                        }
                        JPushInterface.reportNotificationOpened(getApplicationContext(),
                                String.valueOf(jgMessageBean.getMsg_id()), (byte) jgMessageBean.getRom_type());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ActivityUtils.setup(this);
            LiveManager.getInstance().setProvider(new BaijiaLiveProvider());
            // The analytics login id is set only for a logged-in user, while the crash-report user
            // id is set in every case.
            if (UserSession.isLogin()) {
                SensorsDataAPI.sharedInstance().login(UserSession.getUserId());
            }
            CrashReport.setUserId(UserSession.getUserId());
        /*
         * 达标列表弹窗显示次数标记
         */
            CacheStore.put("key_main_show_pop_count", 0);
            CacheStore.put("key_desk_show_pop_count", 0);
            CacheStore.put("key_mine_show_pop_count", 0);
            CacheStore.put("key_discover_show_pop_count", 0);
            //桌面日历默认收起状态
            CacheStore.putUserValue("desk_calender_expend_status", false);
            //首次进入，清除图片缓存
            if (CacheStore.getValue("firstEnter", true)) {
                CacheUtils.clearCache(this);
                CacheStore.putUserValue("showPlayer", false);
                CacheStore.put("firstEnter", false);
            }

            // The audio service is started only while the app is in the foreground, since recent
            // Android versions reject startService from the background.
            if (!DeviceUtils.isAppInBackground(getApplicationContext())) {
                Intent it = new Intent(this, AudioPlayService.class);
                startService(it);
            }

            String splashBeanJson = CacheStore.getValue("splashData", "");
            // Any non-null extraData, whether from a push or the intent, skips the promotional
            // image and goes straight to main.
            if (!TextUtils.isEmpty(splashBeanJson) && extraData == null) {
                splashBean = new Gson().fromJson(splashBeanJson, SplashBean.class);
                if (splashBean.getData() != null) {
                    showImage(splashBean.getData());
                } else {
                    jumpToMain();
                }
            } else {
                jumpToMain();
            }

            //避免从桌面启动程序后，会重新实例化入口类的activity
            if (!this.isTaskRoot()) {
                Intent intent = getIntent();
                if (intent != null) {
                    String action = intent.getAction();
                    if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            jumpToMain();
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            String splashBeanJson = CacheStore.getValue("splashData", "");
            presenter.reportHomeJson(splashBeanJson);
            CrashHandler.getInstance().saveLogFile(getBaseContext(), "splashData");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // Stored before super.onCreate runs.
            SPUtils.getInstance().put("IS_PAD", SystemUtils.isPad(getBaseContext()));
            super.onCreate(savedInstanceState);
            boolean showAgreeSp = CacheStore.getValue("SHOW_PRIVATE", true);
            privacyAgreed = CacheStore.getValue("AGREE_PRIVATE", false);
            // SHOW_PRIVATE defaults to true, so the dialog appears even when AGREE_PRIVATE is true
            // until SHOW_PRIVATE is set false. For example, with agreed=true and show=true, the
            // dialog is still shown.
            if (!privacyAgreed || showAgreeSp) {
                showPrivacyDialog();
            } else {
                initThirdSdkOpration();
            }
        } catch (Exception e) {
            // A failure in this block still runs the full SDK setup.
            initThirdSdkOpration();
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from firing a navigation after this activity is gone.
        jumpTimer.cancel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // privacyAgreed is read only in onCreate, so agreeing in the dialog does not change it
        // until the activity is recreated.
        if (!privacyAgreed) {
            return;
        }
        jumpTimer.onFinish();
    }

    @OnClick({R.id.tv_jump, R.id.iv_splash})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.iv_splash:
                    // With goType 0 or no data the image ignores clicks and the countdown keeps
                    // running.
                    if (splashBean != null && splashBean.getData() != null && splashBean.getData().getGoType() != 0) {
                        // Stopping the timer keeps it from opening main behind the target screen;
                        // onRestart opens main when the user comes back.
                        jumpTimer.cancel();
                        switch (splashBean.getData().getGoType()) {
                            case 1:
                                WebViewActivity.open(this, splashBean.getData().getGoUrl(), 0);
                                break;
                            case 2:
                                Bundle bundle = new Bundle();
                                bundle.putString("albumGoodsId", splashBean.getData().getGoodsId());
                                AlbumCourseActivity.open(this, bundle);
                                break;
                            case 3:
                                // "10003" opens video when isVideo is "1" and live otherwise,
                                // "10001" opens audio, and any other type falls back to the main
                                // screen.
                                switch (splashBean.getData().getGoodsType()) {
                                    case "10003":
                                        if ("1".equals(splashBean.getData().getIsVideo())) {
                                            VideoPlayActivity.open(this, splashBean.getData().getGoodsId(), "", "other");
                                        } else {
                                            LivePlayActivity.open(this, splashBean.getData().getGoodsId(), "", "other");
                                        }
                                        break;
                                    case "10001":
                                        AudioPlayActivity.open(this, splashBean.getData().getGoodsId(), "", "广告弹窗","首页");
                                        break;
                                    default:
                                        jumpTimer.onFinish();
                                        break;
                                }
                                break;
                            case 5:
                                // Activity id 5 requires a session; without one, login opens
                                // instead and the share target is not shown.
                                if (UserSession.isLogin()) {
                                    ShareIntroduceActivity.Companion.start(this, splashBean.getData().getActivityId());
                                } else {
                                    Bundle loginBundle = new Bundle();
                                    loginBundle.putString("loginSource", "otherLogin");
                                    LoginActivity.open(this, loginBundle);
                                }
                                break;
                            case 6:
                                WeChatManager.INSTANCE.launchMiniProgram(splashBean.getData().getMiniUserName(), splashBean.getData().getGoUrl());
                                break;
                            case 7:
                                new WordBookMainPresenter(this).fetchLiveData(splashBean.getData().getRoomId());
                                break;
                            default:break;
                        }
                        // Tracked for every non-zero goType, including values no case handles.
                        SensorsTracker.trackLaunchScreenClick(String.valueOf(splashBean.getData().getPopPageId()), splashBean.getData().getImgId(), splashBean.getData().getImgName());
                    }
                    break;
                case R.id.tv_jump:
                    // The timer may still be running; onDestroy cancels it after finish.
                    jumpToMain();
                    break;
                default:break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @SuppressLint("CheckResult")
    public void showImage(SplashBean.DataBean data) {
        try {
            // The image is shown only while its end date is in the future. An expired entry
            // cancels the timer, requests fresh config and goes to main.
            if(TimeUtils.toMillis(data.getEndDate()) > System.currentTimeMillis()) {
                if (null != cpbJump) {
                    cpbJump.setMax(5000);
                }
                jumpTimer.start();
                tvJump.setVisibility(View.VISIBLE);
                cpbJump.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(data.getImgUrl())
                        .override(((int) (DensityUtils.getScreenWidth(this) / 1.2f)), ((int) (DensityUtils.getScreenHeight(this) / 1.2f)))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(ivSplash);
            }else {
                jumpTimer.cancel();
                presenter.loadSplashImage();
                jumpToMain();
            }
            // Exposure is tracked whether or not the image was shown.
            SensorsTracker.trackLaunchScreenExposure(String.valueOf(data.getPopPageId()),data.getImgId(),data.getImgName());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
            jumpToMain();
        }
    }
}

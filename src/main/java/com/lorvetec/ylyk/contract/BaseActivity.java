/*
 * Abstract activity base that runs a fixed onCreate sequence (global settings, orientation, status
 * bar, layout, presenter, then the view and data hooks) and serves each subclass as the request
 * view for its presenter. Failed requests reported through noNetwork are queued. requestAgain
 * replays them when the network observer registered in onResume reports a connection. A Gloading
 * holder, created lazily by initRequestTracker, shows loading, error and login states. A floating
 * quick player is shown or hidden by touch drags, the first window focus and configuration
 * changes. Many methods wrap their body in a try that prints and reports exceptions rather than
 * rethrowing them.
 */
package com.lorvetec.ylyk.contract;

import android.content.ComponentCallbacks;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.billy.android.loading.Gloading;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.PayTask;
import com.baijiayun.blive.R;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.CookieManager;
import com.lorvetec.ylyk.beans.CreateCourseOrderBean;
import com.lorvetec.ylyk.beans.LiveVerifySignBean;
import com.lorvetec.ylyk.beans.RequestErrorBean;
import com.lorvetec.ylyk.beans.UserInfoBean;
import com.lorvetec.ylyk.beans.db.WordBean;
import com.lorvetec.ylyk.gen.DaoSession;
import com.lorvetec.ylyk.gen.WordBeanDao;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.managers.NetStateChangeReceiver;
import com.lorvetec.ylyk.managers.NetStateListener;
import com.lorvetec.ylyk.managers.NetworkType;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.managers.download.CourseDownloader;
import com.lorvetec.ylyk.managers.live.LiveCallback;
import com.lorvetec.ylyk.managers.live.LiveEnterParams;
import com.lorvetec.ylyk.managers.live.LiveManager;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.mainHome.FragmentVisibleListener;
import com.lorvetec.ylyk.module.mainHome.MainActivity;
import com.lorvetec.ylyk.module.mainHome.WordBookMainPresenter;
import com.lorvetec.ylyk.module.mainHome.foreign.ForeignCourseActivity;
import com.lorvetec.ylyk.module.mainMine.card.CardActivity;
import com.lorvetec.ylyk.module.mainMine.report.ReportActivity;
import com.lorvetec.ylyk.module.mainMine.teacher.MyTeacherActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.ActivityStack;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.KeyboardPaddingUtils;
import com.lorvetec.ylyk.utils.LoadingDialogUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.changeSkin.Skinnable;
import com.lorvetec.ylyk.widget.dialog.PopDownloadCheckError;
import com.lorvetec.ylyk.widget.dialog.PopEvaluateAPP;
import com.lorvetec.ylyk.widget.dialog.PopMessage;
import com.lorvetec.ylyk.widget.dialog.PopOtherLogin;
import com.lorvetec.ylyk.widget.dialog.PopQuickPlayer;
import com.lorvetec.ylyk.widget.dialog.PopZoneFloat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity
        extends AppCompatActivity
        implements RequestView, NetStateListener, FragmentVisibleListener {

    /**
     * Set from createPresenter() during onCreate and nulled after cancelRequests() in onDestroy,
     * which is why requestAgain checks it for null before replaying.
     */
    protected RequestSender mPresenter;
    /**
     * When true, each error queued by noNetwork also shows the tracker's error state through
     * showNoNetworkDialog with an empty message.
     */
    public boolean needEmptyView;
    /**
     * When true, the first window focus skips showPlayer; later focus changes never show it
     * either, because focusHandled is set regardless.
     */
    public boolean isAlbumList;
    /**
     * Set only when a live room launches while audio is playing, and cleared on quit after
     * playback resumes, so quitting a room never resumes audio that was not playing before.
     */
    private boolean liveRoomPending;
    /**
     * Raw Y of the last ACTION_DOWN, the reference point for the 100-pixel drag thresholds in
     * dispatchTouchEvent.
     */
    private float touchStartY;
    /**
     * Updated through onFragmentVisible; while true, showPlayer returns early and drag gestures
     * leave the player alone.
     */
    private boolean fragmentVisible;
    private View statusBarView;
    /**
     * Gates the actual show call in showPlayer; without focus the player object is still created
     * but not displayed.
     */
    private boolean hasWindowFocus;
    private PopOtherLogin loginPopup;
    /**
     * Errors queued by noNetwork and replayed, then cleared, by requestAgain; the list is created
     * on the first error.
     */
    private List<RequestErrorBean> pendingErrors;
    /**
     * Makes the focus-triggered showPlayer run only once per activity instance.
     */
    private boolean focusHandled;
    private PopQuickPlayer popPlayer;
    private PopZoneFloat zoneFloatPop;
    /**
     * Lazily created by initRequestTracker; every status method calls that first because the
     * holder may still be null.
     */
    private Gloading.Holder requestTracker;
    /**
     * Registered at the end of onCreate, then unregistered and nulled in onDestroy.
     */
    private ComponentCallbacks memoryCallbacks;

    public BaseActivity() {
        liveRoomPending = false;
        fragmentVisible = false;
        // The anonymous callback captures BaseActivity.this, so it has to be unregistered in
        // onDestroy for the activity to be released.
        memoryCallbacks = new ComponentCallbacks() {
            @Override
            public void onLowMemory() {
                // Frees Glide's in-memory image cache; configuration changes are handled by the
                // activity's own override instead.
                Glide.get(BaseActivity.this).clearMemory();
            }

            @Override
            public void onConfigurationChanged(Configuration configuration) {
            }
        };
    }

    /**
     * onDestroy guards unregister with the same condition, so register and unregister stay paired
     * as long as isMainPage() and isEventBusEnabled() return the same values both times.
     */
    private void registerEventBusIfNeeded() {
        if (isMainPage() || isEventBusEnabled()) {
            if (isMainPage()) {
                // Main pages apply the skin's system UI flags once at registration, before any
                // SKIN_CHANGE event arrives.
                applySkinUiVisibility();
            }
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Copies persisted preferences into the static PlayerState before the layout is inflated, so
     * views built later read current values; the defaults are text size level 2, no advance list
     * play, skin 0 and not a pad.
     */
    private void loadGlobalSettings() {
        PlayerState.statusBarHeight = DensityUtils.getStatusBarHeight(getApplicationContext());
        PlayerState.fontSizeLevel = (int) CacheStore.getUserValue("textSizeLevel", 2);
        PlayerState.advancesListPlayOpen = (boolean) CacheStore.getUserValue("advancesListPlayOpen", false);
        PlayerState.skinType = (int) CacheStore.getUserValue("skin", 0);
        PlayerState.isPad = SPUtils.getInstance().getBoolean("IS_PAD", false);
        // The query goes through ThreadUtils.getCachedPool().execute rather than running inline, and only while the
        // cache is empty, so later activities reuse the filled cache.
        if (PlayerState.wordCache.isEmpty()) {
            ThreadUtils.getCachedPool().execute(() -> this.loadWordCache());
        }
    }

    /**
     * Runs after setContentView because findViewById(R.id.view) needs the inflated layout; on API
     * 23 and later a view with that id, if present, is made visible and padded by the status bar
     * height.
     */
    private void init() {
        applyKeepScreenOn();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            statusBarView = findViewById(R.id.view);
            if (statusBarView != null) {
                statusBarView.setVisibility(View.VISIBLE);
                KeyboardPaddingUtils.applyPadding(statusBarView, PlayerState.statusBarHeight);
            }
        }
        // Only MainActivity and ForeignCourseActivity get a PopZoneFloat; for every other subclass
        // getPopZoneFloat() returns null.
        if ((this instanceof MainActivity) || (this instanceof ForeignCourseActivity)) {
            if (zoneFloatPop == null) {
                zoneFloatPop = new PopZoneFloat(this);
            }
        }
    }

    /**
     * Depth-first walk that refreshes every Skinnable descendant and recurses into each nested
     * ViewGroup; the root itself is not checked here, so changeSkin handles it separately.
     */
    private void applySkinToChildren(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof Skinnable) {
                ((Skinnable) child).refreshSkin();
            }
            if (child instanceof ViewGroup) {
                applySkinToChildren((ViewGroup) child);
            }
        }
    }

    /**
     * Runs on a pool thread and returns quietly when there is no DAO session.
     */
    private void loadWordCache() {
        try {
            DaoSession session = YLYKApplication.getInstance().getDaoSession();
            if (session == null) return;
            // Loads only the words stored for the current user id.
            List<WordBean> wordList = session.getWordBeanDao().queryBuilder()
                    .where(WordBeanDao.Properties.UserId.eq(UserSession.getUserId()))
                    .list();
            for (WordBean word : wordList) {
                // Keys are lower-cased, so lookups must lower-case as well; rows whose words
                // differ only in case share a key, and the later row in the list wins, e.g.
                // "Apple" then "apple" leaves the "apple" row.
                PlayerState.wordCache.put(word.getWord().toLowerCase(), word);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    private void handlePayResult(Map<String, String> result) {
        // "9000" is Alipay's success status
        if ("9000".equals(result.get("resultStatus"))) {
            onPaySuccess();
        } else {
            onPayFailed(result);
        }
    }

    /**
     * payV2 blocks until the payment UI returns, which is why startAlipayPayment calls this from a
     * pool thread; the result goes back to the UI thread before the pay callbacks run.
     */
    private void payAlipayOrder(String orderInfo) {
        PayTask alipayTask = new PayTask(this);
        Map<String, String> result = alipayTask.payV2(orderInfo, false);
        runOnUiThread(() -> this.handlePayResult(result));
    }

    /**
     * Resets the system UI flags for the current skin, then refreshes the root and every nested
     * Skinnable view; any exception is reported instead of thrown.
     */
    public void changeSkin(ViewGroup root) {
        try {
            applySkinUiVisibility();
            if (root instanceof Skinnable) {
                ((Skinnable) root).refreshSkin();
            }
            applySkinToChildren(root);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * When offline, this toasts, calls finishLoadMore() for load-more or finishRefresh() otherwise, and returns false so
     * the caller skips the request.
     */
    public boolean checkNetwork(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, boolean isLoadMore) {
        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(getApplicationContext(), getString(R.string.network_not_connected));
            if (isLoadMore) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
            return false;
        }
        return true;
    }

    /**
     * Handles an action string of the form type%&%payload, where type is one of the literal keys
     * below; input with fewer than two parts, or with an unknown type, does nothing.
     */
    public void checkUMengAction(String action) {
        try {
            if (TextUtils.isEmpty(action)) return;
            // The stored action is cleared before parsing, so it is consumed once even if routing
            // fails.
            CacheStore.put("UMENG_ACTION", "");
            String[] parts = action.split("%&%");
            if (parts.length < 2) return;
            String type = parts[0];
            switch (type) {
                case "网页":
                    WebViewActivity.open(this, parts[1]);
                    return;
                case "课程":
                    // Course payloads are split on dots and need at least three parts, and parts 2
                    // and 1 are passed in that order, e.g. "课程%&%视频.12.34" opens VideoPlayActivity
                    // with "34" then "12".
                    String[] params = parts[1].split("\\.");
                    if (params.length < 3) return;
                    switch (params[0]) {
                        case "视频":
                            VideoPlayActivity.open(this, params[2], params[1], "other");
                            break;
                        case "音频":
                            AudioPlayActivity.open(this, params[2], params[1], "", "友盟");
                            break;
                        case "直播":
                            LivePlayActivity.open(this, params[2], params[1], "other");
                            break;
                    }
                    return;
                case "专辑":
                    Bundle args = new Bundle();
                    args.putString("albumGoodsId", parts[1]);
                    AlbumCourseActivity.open(this, args);
                    return;
                case "直播":
                    // Builds a fresh presenter only to fetch the live sign for the payload.
                    new WordBookMainPresenter(this).fetchLiveSign(parts[1]);
                    return;
                case "礼品卡":
                    Intent intent = new Intent(this, CardActivity.class);
                    // A non-numeric payload throws NumberFormatException, which the outer catch
                    // reports, so no activity starts.
                    intent.putExtra("extraData", Integer.parseInt(parts[1]));
                    startActivity(intent);
                    return;
                case "班主任":
                    startActivity(new Intent(this, MyTeacherActivity.class));
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Logs the user out locally: clears per-album filter data, the session, the cached profile and
     * search history, and cookies, then posts EVENT_QUIT_LOGIN and cancels any download in
     * progress.
     */
    public void cleanUserInfo() {
        try {
            String albumIds = (String) CacheStore.getUserValue("album_list_filter_album_id", "");
            // Stored ids are comma-separated, e.g. "3,7" clears album_list_filter_data3 and
            // album_list_filter_data7; an empty value splits into one empty id and clears the bare
            // key.
            String[] ids = albumIds.split(",");
            for (String id : ids) {
                CacheStore.putUserValue("album_list_filter_data" + id, "");
            }
            UserSession.clear();
            SPUtils.getInstance().put("key_user_login_vip_type", "");
            CacheStore.putUserValue("nickName", "");
            CacheStore.putUserValue("avatarUrl", "");
            CacheStore.putUserValue("SAVE_SEARCH_HISTORY_DATA", "");
            CacheStore.putUserValue("save_space_search_history_data", "");
            CacheStore.put("key_discover_show_collect_count", 0);
            // Cookies are removed asynchronously and the result callback is ignored.
            CookieManager.getInstance().removeAllCookies(value -> {});
            EventBus.getDefault().post("EVENT_QUIT_LOGIN");
            if (CourseDownloader.getInstance().isDownloading()) {
                CourseDownloader.getInstance().cancelAll(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Instead of closing a dialog, this passes a fixed status code to the tracker, creating the
     * tracker first if needed; onDestroy calls it too.
     */
    @Override
    public void dismissLoadingDialog() {
        try {
            initRequestTracker();
            requestTracker.showLoadingStatus(73777);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Works like dismissLoadingDialog, with its own status code.
     */
    @Override
    public void dismissNoNetworkDialog() {
        try {
            initRequestTracker();
            requestTracker.showLoadingStatus(73776);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void dismissPlayer() {
        if (popPlayer != null) {
            popPlayer.hide();
        }
    }

    /**
     * Watching touches here, before any child view sees them, lets a drag anywhere on screen drive
     * the quick player, while super still passes every event on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        try {
            if (shouldShowPlayer() && !fragmentVisible && isPlayerEnabled()) {
                // Dragging down shows the quick player, dragging up hides it
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: down at y=500; a move to 620 (+120) shows the player, a move to
                        // 380 (-120, magnitude 120) dismisses it, and moves within 100 either way
                        // do nothing.
                        if (event.getRawY() - touchStartY > 100.0F) {
                            showPlayer();
                        } else if (Math.abs(event.getRawY() - touchStartY) > 100.0F) {
                            dismissPlayer();
                        }
                        break;
                }
            }
            return super.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            // A thrown exception makes the event count as not handled.
            return false;
        }
    }

    /**
     * Hands payAlipayOrder to the cached pool because payV2 blocks the calling thread.
     */
    protected void startAlipayPayment(String orderInfo) {
        ThreadUtils.getCachedPool().execute(() -> this.payAlipayOrder(orderInfo));
    }

    /**
     * The default failure handler toasts the memo field of the pay result; subclasses may override
     * it.
     */
    protected void onPayFailed(Map<String, String> result) {
        ToastUtils2.showToast(this, "支付失败：" + result.get("memo"));
    }

    public PopQuickPlayer getPopPlayer() {
        return popPlayer;
    }

    public PopZoneFloat getPopZoneFloat() {
        return zoneFloatPop;
    }

    public RequestSender getPresenter() {
        return mPresenter;
    }

    /**
     * Skin 1 leaves out the light-status-bar flag, so status bar icons draw light; every other
     * skin sets the flag for dark icons. This only applies on API 23 and later.
     */
    protected void applySkinUiVisibility() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PlayerState.skinType == 1) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Stops playback timers, saves the current play record, hides the quick player, forces skin 0
     * and broadcasts SKIN_CHANGE so open pages revert, shows tracker status 2 and then the login
     * popup. While that popup is showing, showPlayer, showLoadingDialog and showNoNetworkDialog
     * all return early.
     */
    @Override
    public void jumpToLogin() {
        try {
            MediaPlayManager playManager = MediaPlayManager.INSTANCE;
            playManager.stopTimers();
            playManager.saveCurrentRecord();
            if (loginPopup == null) {
                loginPopup = new PopOtherLogin(this);
            }
            PopQuickPlayer player = popPlayer;
            if (player != null && player.isShowing()) {
                player.hide();
            }
            PlayerState.skinType = 0;
            EventBus.getDefault().post("SKIN_CHANGE");
            initRequestTracker();
            requestTracker.showLoadingStatus(2);
            loginPopup.show(getWindow().getDecorView());
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Creates the holder once per activity, wrapping this activity, wiring retry to requestAgain
     * and passing the content top offset as data, e.g. a 60-pixel status bar plus dp2px(45)=135
     * gives "195".
     */
    protected void initRequestTracker() {
        try {
            if (requestTracker == null) {
                requestTracker = Gloading.getDefault().wrap(this)
                        .withRetry(() -> this.requestAgain());
                requestTracker.withData(String.valueOf(getContentTopOffset()));
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Each failed request is kept so requestAgain can repeat it; duplicates are not filtered, so a
     * request that fails twice is replayed twice.
     */
    @Override
    public void noNetwork(RequestErrorBean error) {
        if (pendingErrors == null) {
            pendingErrors = new ArrayList<>();
        }
        pendingErrors.add(error);
        if (needEmptyView) {
            showNoNetworkDialog("");
        }
    }

    /**
     * Runs in onCreate before super.onCreate and setContentView. On API 19 to 22 it finds the
     * platform statusBarBackground view by id and colors it black if found. On 23 and later it
     * sets fullscreen layout flags with a light or stable status bar per isLightStatusBar, draws
     * system bar backgrounds and applies getStatusBarColor().
     */
    protected void setupStatusBar() {
        try {
            Window window = getWindow();
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.KITKAT && sdk < Build.VERSION_CODES.M) {
                int statusBarId = getResources().getIdentifier("statusBarBackground", "id", "android");
                View statusBar = getWindow().findViewById(statusBarId);
                if (statusBar != null) {
                    statusBar.setBackgroundResource(R.color.black);
                }
            } else if (sdk >= Build.VERSION_CODES.M) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                if (isLightStatusBar()) {
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                } else {
                    window.getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Translucent status must be off for setStatusBarColor to take effect, because the
                // platform ignores the color while that flag is set.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getStatusBarColor());
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * The quick player is released and discarded rather than reused, so a new one is built for the
     * new screen height; it is shown again only if it was showing before.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            PlayerState.screenHeight = DensityUtils.getScreenHeight(this);
            boolean wasShowing = false;
            if (popPlayer != null) {
                wasShowing = popPlayer.isShowing();
                popPlayer.hide();
                popPlayer.release();
            }
            popPlayer = null;
            if (wasShowing) {
                showPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * The order matters. Settings load first because the orientation check reads
     * PlayerState.isPad. The layout is set before init and ButterKnife.bind look up views. The
     * presenter exists before initView and initData run, and EventBus registers after the views
     * exist. An exception in any step skips all later steps and is only reported.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            loadGlobalSettings();
            if (!PlayerState.isPad) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            setupStatusBar();
            super.onCreate(savedInstanceState);
            setContentView(getLayoutId());
            // Pushed here and removed in onDestroy, so the shared stack holds the live instances
            // of every subclass.
            ActivityStack.Companion.getInstance().push(this);
            mPresenter = createPresenter();
            init();
            ButterKnife.bind(this);
            initView();
            registerEventBusIfNeeded();
            initData();
            registerComponentCallbacks(memoryCallbacks);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    protected abstract int getLayoutId();

    /**
     * Unregisters EventBus under the same condition used for registration, drops the memory
     * callbacks, resets tracker state, releases the player, stops network observation, cancels
     * presenter requests and leaves the activity stack, all before the framework teardown.
     */
    @Override
    protected void onDestroy() {
        if (isMainPage() || isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        unregisterComponentCallbacks(memoryCallbacks);
        memoryCallbacks = null;
        dismissLoadingDialog();
        if (popPlayer != null) {
            popPlayer.release();
            popPlayer = null;
        }
        NetStateChangeReceiver.unregisterObserver(this);
        if (mPresenter != null) {
            mPresenter.cancelRequests();
            mPresenter = null;
        }
        ActivityStack.Companion.getInstance().remove(this);
        super.onDestroy();
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        fragmentVisible = visible;
    }

    /**
     * A reconnect replays every request queued by noNetwork.
     */
    @Override
    public void onNetConnected(NetworkType type) {
        requestAgain();
    }

    @Override
    public void onNetDisconnected() {
        ToastUtils2.showToast(getApplicationContext(), "网络连接不可用，请检查");
    }

    /**
     * Network observation follows the resumed state: the observer is registered in onResume and
     * removed here, so a paused activity gets no connect events from the receiver.
     */
    @Override
    protected void onPause() {
        super.onPause();
        NetStateChangeReceiver.unregisterObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NetStateChangeReceiver.registerObserver(this);
    }

    /**
     * Receives every String event posted to EventBus, on the main thread, for activities
     * registered by registerEventBusIfNeeded; only SKIN_CHANGE, which jumpToLogin also posts,
     * reaches onSkinChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkinChange(String event) {
        if ("SKIN_CHANGE".equals(event)) {
            onSkinChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Records focus and multi-window state, refreshes the screen height used by showPlayer, and on
     * the first gain of focus shows the player unless this is an album list.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        try {
            hasWindowFocus = hasFocus;
            super.onWindowFocusChanged(hasFocus);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PlayerState.inMultiWindow = isInMultiWindowMode();
            }
            PlayerState.screenHeight = DensityUtils.getScreenHeight(this);
            if (hasFocus && !focusHandled) {
                if (!isAlbumList) {
                    showPlayer();
                }
                focusHandled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Routes by pay type: "ZFB" goes through startAlipayPayment, "WX" to WeChatManager, and any
     * other value does nothing.
     */
    public void pay(CreateCourseOrderBean.DataBean order) {
        String payType = order.getPayType();
        switch (payType) {
            case "ZFB":
                startAlipayPayment(order.getOrderInfo());
                break;
            case "WX":
                WeChatManager.INSTANCE.pay(order);
                break;
        }
    }

    /**
     * Builds room parameters from the sign data; a non-numeric room id or group id throws before
     * enterRoom is called and is reported, so no room opens.
     */
    public void preEnterRoom(LiveVerifySignBean.DataBean signData) {
        try {
            LiveEnterParams params = new LiveEnterParams();
            params.setEnvironmentPrefix(signData.getPrivateDomainPrefix());
            params.setRoomId(Long.parseLong(signData.getRoomId()));
            params.setUserName(signData.getUserName());
            params.setUserNumber(signData.getUserNumber().toString());
            params.setToken(signData.getUserAvatar());
            params.setRole(Integer.parseInt(signData.getGroupId()));
            params.setNickName(signData.getSign());
            LiveManager manager = LiveManager.getInstance();
            manager.enterRoom(this, params);
            // The exit callback is set on the shared LiveManager instance after enterRoom is
            // called.
            manager.setRoomExitCallback(new LiveCallback() {
                @Override
                public void onLaunchSuccess() {
                    MediaPlayManager playManager = MediaPlayManager.INSTANCE;
                    // Audio that was playing when the room launched is paused and flagged, so
                    // onQuit resumes exactly that playback.
                    if (playManager.isPlaying()) {
                        liveRoomPending = true;
                        playManager.stopTimers();
                    }
                }

                @Override
                public void onOpenBuyUrl(String url) {
                    WebViewActivity.open(BaseActivity.this, url);
                }

                @Override
                public void onQuit(Object data) {
                    if (liveRoomPending) {
                        liveRoomPending = false;
                        MediaPlayManager.INSTANCE.resumePlayback();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Unlike dismissPlayer, which calls hide(), this calls dismiss() on the popup.
     */
    public void quickDismissPlayer() {
        if (popPlayer != null) {
            popPlayer.dismiss();
        }
    }

    /**
     * Replays each queued request through the presenter with its original url, params, tag, class
     * and flags, then empties the queue. "get" requests receive an extra true argument, and
     * unknown types are dropped when the queue clears. If a call throws, the exception is reported
     * and the queue is kept, so earlier entries are sent again on the next replay.
     */
    public void requestAgain() {
        if (mPresenter != null && pendingErrors != null && !pendingErrors.isEmpty()) {
            try {
                for (RequestErrorBean error : pendingErrors) {
                    switch (error.getType()) {
                        case "post":
                            mPresenter.postForm(
                                    error.getUrl(), error.getParams(), error.getTag(),
                                    error.getClazz(), error.getProgress(), error.isRemove()
                            );
                            break;
                        case "get":
                            mPresenter.getForm(
                                    error.getUrl(), error.getParams(), error.getTag(),
                                    error.getClazz(), error.getProgress(), true, error.isRemove()
                            );
                            break;
                        case "postJson":
                            mPresenter.postJson(
                                    error.getUrl(), error.getRequestBean(), error.getTag(),
                                    error.getClazz(), error.getProgress(), error.isRemove()
                            );
                            break;
                    }
                }
                pendingErrors.clear();
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * The callback receives one boolean from RxPermissions, true only when every requested
     * permission was granted; errors are ignored, so the callback may never run.
     */
    public void requestPermissions(PermissionCallback callback, String... permissions) {
        new com.tbruyelle.rxpermissions2.RxPermissions(this).request(permissions)
                .subscribe(new io.reactivex.Observer<Boolean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (callback != null) {
                            callback.onResult(aBoolean);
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

    /**
     * Stores the session first and then drops session cookies; a missing user model returns before
     * the profile fields are cached, the analytics login runs and the push alias is set.
     */
    public void saveUserInfo(UserInfoBean userInfo) {
        try {
            UserSession.saveUser(userInfo.getInfo());
            CookieManager.getInstance().removeSessionCookies(null);
            UserInfoBean.InfoBean.UserModelBean user = userInfo.getInfo().getUserModel();
            if (user == null) return;
            CacheStore.putUserValue("nickName", user.getNickname());
            CacheStore.putUserValue("avatarUrl", user.getAvtarUrl());
            CacheStore.putUserValue("phone", user.getMobileNumber());
            CacheStore.putUserValue("code", user.getCountryCode());
            SensorsDataAPI.sharedInstance().login(UserSession.getUserId());
            JPushInterface.setAlias(getApplicationContext(), 0, UserSession.getUserId());
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    /**
     * Appends the server message directly after the fixed prefix, with no separator.
     */
    public void serviceError(String message) {
        showToast("服务器异常，请重试" + message);
    }

    public void setHasFocus(boolean focus) {
        hasWindowFocus = focus;
    }

    /**
     * Unlike the no-argument override, this shows a separate dialog rather than the tracker state.
     */
    public void showLoadingDialog(String message) {
        LoadingDialogUtils.showLoading(this, message);
    }

    /**
     * Returns early while the login popup is showing or on MainActivity. Tracker data becomes
     * "offset:message", e.g. "195:" for an empty message. Two listed product messages pick one
     * status pair. Otherwise, with no network, "showCloseIcon" picks its own status, and the
     * remaining cases split on isMainPage() into separate offline and online codes.
     */
    @Override
    public void showNoNetworkDialog(String message) {
        try {
            if (loginPopup != null && loginPopup.isShowing()) return;
            if (this instanceof MainActivity) return;
            initRequestTracker();
            requestTracker.withData(getContentTopOffset() + ":" + message);
            if (message.contains("该商品不存在") || message.contains("该商品已下架")) {
                requestTracker.showLoadingStatus(isMainPage() ? 73779 : 4);
            } else if (!SystemUtils.isNetworkAvailable()) {
                if (TextUtils.equals("showCloseIcon", message)) {
                    requestTracker.showLoadingStatus(73783);
                } else {
                    requestTracker.showLoadingStatus(isMainPage() ? 73778 : 73769);
                }
            } else {
                requestTracker.showLoadingStatus(isMainPage() ? 73780 : 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Shows the floating player only when the subclass opts in through shouldShowPlayer, no
     * fragment covers it, the login popup is hidden and the user's showPlayer setting is on; with
     * the setting off, an open player is hidden. The popup is created on first need but displayed
     * only with window focus.
     */
    public void showPlayer() {
        try {
            if (!shouldShowPlayer() || fragmentVisible) return;
            if (loginPopup != null && loginPopup.isShowing()) return;
            boolean shouldShow = (boolean) CacheStore.getUserValue("showPlayer", false);
            if (!shouldShow) {
                if (popPlayer != null && popPlayer.isShowing()) {
                    popPlayer.hide();
                }
                return;
            }
            if (popPlayer == null) {
                popPlayer = new PopQuickPlayer(this);
            }
            if (hasWindowFocus) {
                View aboveView = setPlayerAboveView();
                int aboveHeight = aboveView != null ? aboveView.getMeasuredHeight() : 0;
                // Bottom offset for the player: a 2000-pixel screen, a 150-pixel above view and
                // dp2px(77)=231 give 1619; with no above view its height counts as 0.
                int bottomMargin = PlayerState.screenHeight - aboveHeight - DensityUtils.dp2px(77);
                popPlayer.show(getWindow().getDecorView(), bottomMargin);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public void showPopCheckDownloadError() {
        new PopDownloadCheckError(this, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                onPopDownloadRetry();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }).showPopupWindow();
    }

    public void showPopEvaluateApp() {
        new PopEvaluateAPP(this, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_report:
                        startActivity(new Intent(getApplicationContext(), ReportActivity.class));
                        break;
                    case R.id.ll_good:
                        SystemUtils.openAppMarket(BaseActivity.this);
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }).showPopupWindow();
    }

    public void showPopMessage(String message) {
        new PopMessage(this, message).show(getWindow().getDecorView());
    }

    public void showSkinPopMessage(String message) {
        new PopMessage(this, message, true).show(getWindow().getDecorView());
    }

    /**
     * Posts to the UI thread, so a presenter may call this from a background thread.
     */
    @Override
    public void showToast(final String message) {
        runOnUiThread(new Runnable() {
            public void run() {
                ToastUtils2.showToast(getApplicationContext(), message);
            }
        });
    }

    /**
     * Status bar height plus 45dp, passed to the tracker as layout data.
     */
    protected int getContentTopOffset() {
        return PlayerState.statusBarHeight + DensityUtils.dp2px(45);
    }

    protected void onPaySuccess() {
    }

    protected void onPopDownloadRetry() {
    }

    protected void applyKeepScreenOn() {
        try {
            if ((boolean) CacheStore.getUserValue("keepScreenOn", true)) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Every two-argument service error shows the tracker's error state with an empty message,
     * ignoring both code and message.
     */
    @Override
    public void serviceError(String code, String message) {
        showNoNetworkDialog("");
    }

    /**
     * Shows the tracker's loading status, except while the login popup is showing.
     */
    @Override
    public void showLoadingDialog() {
        try {
            if (loginPopup != null && loginPopup.isShowing()) return;
            initRequestTracker();
            requestTracker.showLoadingStatus(1);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Runs the doJumpToLogin hook first, then opens LoginActivity with the source under
     * "loginSource".
     */
    public void jumpToLogin(String source) {
        doJumpToLogin();
        Bundle args = new Bundle();
        args.putString("loginSource", source);
        LoginActivity.open(this, args);
    }

    /**
     * Off by default, so only subclasses that return true get the quick player from showPlayer and
     * drag gestures.
     */
    protected boolean shouldShowPlayer() {
        return false;
    }

    protected abstract RequestSender createPresenter();

    protected abstract void initView();

    protected int getStatusBarColor() {
        return 0;
    }

    protected boolean isLightStatusBar() {
        return true;
    }

    protected void onSkinChanged() {
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    public void doJumpToLogin() {
    }

    protected abstract void initData();

    /**
     * Subclasses return a view whose measured height showPlayer subtracts when placing the player;
     * null counts as 0.
     */
    public View setPlayerAboveView() {
        return null;
    }

    protected boolean isMainPage() {
        return false;
    }

    /**
     * Gates only the drag gestures in dispatchTouchEvent; showPlayer does not check it.
     */
    protected boolean isPlayerEnabled() {
        return true;
    }

    public interface PermissionCallback {
        void onResult(boolean granted);
    }
}

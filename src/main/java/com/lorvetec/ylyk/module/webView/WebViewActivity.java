/*
 * Hosts a bridge-enabled web view that loads the URL from the "extraData" extra and exposes native
 * features to page script through named handlers registered in initView. Page script can start
 * payments, shares, login, native course, album, coupon, poster and mall screens, status-bar
 * styling and local key-value storage. Payment outcomes from onPaySuccess, onPayFailed and WeChat
 * EventBus events flow back into the page by evaluating window.payOrderNative_Callback with the
 * saved order JSON. The chrome client moves full-screen video into a holder on the window's decor
 * view and hands file-chooser results back through onActivityResult. When started for a result,
 * the activity finishes with result code 3 and any data the page sent through exerciseFinish.
 */
package com.lorvetec.ylyk.module.webView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.blive.R;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.lorvetec.ylyk.beans.CreateCourseOrderBean;
import com.lorvetec.ylyk.beans.H5ShareBean;
import com.lorvetec.ylyk.beans.MyTeacherBean;
import com.lorvetec.ylyk.beans.WXShareBean;
import com.lorvetec.ylyk.beans.WxEvent;
import com.lorvetec.ylyk.beans.response.MiniAppShareBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.mainMine.card.CardActivity;
import com.lorvetec.ylyk.module.mainMine.share.ShareIntroduceActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.ImageSaveUtils;
import com.lorvetec.ylyk.utils.LogUtils;
import com.lorvetec.ylyk.utils.PermissionDialogUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.utils.jsBridge.BridgeWebView;
import com.lorvetec.ylyk.utils.jsBridge.JsCallback;
import com.lorvetec.ylyk.utils.jsBridge.JsHandler;
import com.lorvetec.ylyk.widget.dialog.PopCalendarShare;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览器Activity
 */
public class WebViewActivity extends BaseActivity {
    /**
     * Shown or hidden in initView from showTitle; bound by ButterKnife.
     */
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * Bridge web view that every register* method attaches its named handler to.
     */
    @BindView(R.id.wv_main)
    BridgeWebView wvMain;
    /**
     * Launch URL read in initView; onResume reloads this value after a login trip, and onNewIntent
     * loads its new URL without replacing it.
     */
    private String url;
    /**
     * Raw JSON text from the last payOrderNative call; callPayOrderCallback inserts it unquoted as
     * the first argument of the page callback.
     */
    private String payOrderData;
    private PopCalendarShare calendarSharePop;
    /**
     * Pending chooser callback for the single-Uri API; onActivityResult delivers to it and then
     * clears it.
     */
    private ValueCallback<Uri> uploadCallback;
    /**
     * Pending chooser callback for the Uri-array API; handled and cleared the same way as
     * uploadCallback.
     */
    private ValueCallback<Uri[]> uploadCallbackArray;
    /**
     * View the web page asked to show full screen; attached inside fullscreenHolder.
     */
    private View customView;
    /**
     * Non-null exactly while full-screen content is on the decor view, so showCustomView uses it
     * to refuse a second full-screen view.
     */
    private FullscreenHolder fullscreenHolder;
    /**
     * Callback from the web view, told the custom view is hidden when exitFullscreen runs.
     */
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * One match-parent params object reused for both the custom view inside the holder and the
     * holder inside the decor view.
     */
    private ViewGroup.LayoutParams fullscreenLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Set only by the open overloads that take a request code; makes finishWithResult call
     * setResult.
     */
    private boolean needResult;
    /**
     * Set when leaving for login so the next onResume reloads the page once with the new session.
     */
    private boolean needReloadOnResume;
    /**
     * Payload from the page's exerciseFinish call, returned to the caller as "extraData" on
     * finish.
     */
    private String resultData;

    /**
     * Request code shared by both file-chooser paths; onActivityResult recognises chooser results
     * only by this value.
     */
    private int fileChooserRequestCode = 1;
    private boolean showTitle;

    /**
     * Starts the page with the title bar defaulted from the URL; FLAG_ACTIVITY_SINGLE_TOP makes an
     * instance already on top receive the URL in onNewIntent instead of a new one being created.
     * Launch failures go to the crash reporter rather than the caller.
     */
    public static void open(Context context, String url) {
        try {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("extraData", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Same as open(Context, String) but the explicit showTitle extra overrides the URL-based
     * default computed in initView.
     */
    public static void open(Context context, String url, boolean showTitle) {
        try {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("extraData", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("showTitle", showTitle);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Started for a result, so finishWithResult sends result code 3 to this activity's
     * onActivityResult with the given requestCode.
     */
    public static void open(Activity activity, String url, int requestCode) {
        try {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("extraData", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("needResult", true);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Fragment variant; the result is delivered to the fragment's onActivityResult.
     */
    public static void open(Fragment fragment, String url, int requestCode) {
        try {
            Intent intent = new Intent(fragment.getContext(), WebViewActivity.class);
            intent.putExtra("extraData", url);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("needResult", true);
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }


    /**
     * No presenter: this screen sends no requests through RequestSender.
     */
    @Override
    protected RequestSender createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The loading dialog stays up until finishLoad receives the load-finish event; registering
        // with EventBus before loading means that event cannot arrive before a subscriber exists.
        showLoadingDialog();
        EventBus.getDefault().register(this);
        url = getIntent().getStringExtra("extraData");
        // With no URL the method returns before the chrome client, long-press listener and JS
        // handlers are set up.
        if (TextUtils.isEmpty(url)) {
            ToastUtils2.showToast(this, "网址为空");
            return;
        }
        needResult = getIntent().getBooleanExtra("needResult", false);
        // Default: title shown unless the URL contains "app-host.example/"; a URL on that host
        // therefore hides it, any other shows it. An explicit "showTitle" extra wins over this
        // default.
        showTitle = getIntent().getBooleanExtra("showTitle", !url.contains("app-host.example/"));
        LogUtils.error(">>>>>>>>>>>>>>>浏览器链接", url);
        LogUtils.error(">>>>>>>>>>>>>>>showTitle", showTitle);
        rlTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        // Script text to inject into the page, built once per initView and rerun on progress
        // updates.
        String jsCode = PermissionDialogUtils.getInjectJs(this);
        wvMain.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
                // Runs on every progress callback above 50, so the script can be injected several
                // times per page load, and again on each later navigation.
                if (i > 50) {
                    BridgeWebView webViewTmp = wvMain;
                    String strUrl = "javascript:" + jsCode;
                    webViewTmp.loadUrl(strUrl);
                    // Each loadUrl in this class is mirrored to JSHookAop.loadUrl with the same
                    // URL so the analytics bridge sees it.
                    JSHookAop.loadUrl(webViewTmp, strUrl);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                // Full-screen video may rotate freely; onHideCustomView locks the screen back to
                // portrait.
                showCustomView(view, callback);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }

            @Override
            public void onHideCustomView() {
                exitFullscreen();
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public View getVideoLoadingProgressView() {
                // Returns an empty frame filling its parent as the video loading view.
                FrameLayout frameLayout = new FrameLayout(WebViewActivity.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }


            // 结果在onActivityResult中回调给uploadCallbackArray
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // The callback is held until onActivityResult, which sends either the picked Uri
                // or null on cancel, so the page's pending chooser is always answered.
                uploadCallbackArray = filePathCallback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                // Any MIME type is offered; the page's accept types in fileChooserParams are not
                // applied.
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), fileChooserRequestCode);
                // True tells the web view this app owns the chooser and will answer
                // filePathCallback.
                return true;
            }

            // 结果在onActivityResult中回调给uploadCallback
            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadCallback = valueCallback;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                startActivityForResult(Intent.createChooser(i, "File Chooser"), fileChooserRequestCode);
            }
        });
        // Long press saves the image under the finger when there is one; see saveHitImage.
        wvMain.setOnLongClickListener(this::onWebViewLongClick);

        // Page load starts before the handlers below are registered; all registration happens in
        // this same main-thread call.
        wvMain.loadPage(url);
        setDefaultJsHandler();
        registerStatusBarStyle();
        registerBackToApp();
        registerGotoMiniProgram();
        registerGotoMiniProgramV2();
        registerMergeAccountFinish();
        registerGotoPosterPage();
        registerDataHandle();
        registerCallingPhone();
        registerOpenWebPage();
        registerSetTitle();
        registerExerciseFinish();
        registerGetShareImg();
        registerToShare();
        registerToShareMini();
        registerPayOrderNative();
        registerToAppLogin();
        registerPaySuccess();
        registerJumpCourse();
        registerCouponCashed();
        registerGotoAlbumPage();
        registerGotoMallPage();
        registerGotoCouponPage();
        // Reports the opened URL to the analytics tracker.
        SensorsTracker.trackWebView(url);

    }


    /**
     * 跳转登陆界面
     */
    public void jumpToLoginPage() {
        // Ignores rapid repeats so a double trigger opens one login screen; setting
        // needReloadOnResume makes the page reload when the user comes back.
        if (ClickUtils.isRapidClick()) return;
        Bundle bundle = new Bundle();
        bundle.putString("loginSource", "otherLogin");
        LoginActivity.open(this, bundle);
        needReloadOnResume = true;
    }


    /**
     * 跳转登录页面，返回后重新加载页面
     */
    public void jumpToLoginPageReLogin() {
        if (ClickUtils.isRapidClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // Differs from jumpToLoginPage only in the empty loginSource value passed to
        // LoginActivity.
        bundle.putString("loginSource", "");
        LoginActivity.open(this, bundle);
        needReloadOnResume = true;
    }


    @Override
    protected void initData() {
        // Loads the stored launch URL through plain loadUrl and mirrors it to the analytics hook.
        BridgeWebView webView = wvMain;
        String pageUrl = url;
        webView.loadUrl(pageUrl);
        JSHookAop.loadUrl(webView, pageUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Either chooser API may have left a callback, so both are checked. A cancelled pick
            // or missing data sends null; one picked file reaches the array callback as a
            // one-element array. Both are cleared afterwards so the next chooser starts empty.
            if (requestCode == fileChooserRequestCode) {
                if (null != uploadCallback) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    if (result != null) {
                        uploadCallback.onReceiveValue(result);
                    } else {
                        uploadCallback.onReceiveValue(null);
                    }
                }
                if (null != uploadCallbackArray) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
                    if (result != null) {
                        uploadCallbackArray.onReceiveValue(new Uri[]{result});
                    } else {
                        uploadCallbackArray.onReceiveValue(null);
                    }
                }
                uploadCallback = null;
                uploadCallbackArray = null;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>>>>>>>>exception:" + e.toString());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here to pair with the register call in initView.
        EventBus.getDefault().unregister(this);
        try {
            if (wvMain != null) {
                // Passing true also removes the web view's disk cache files, not only memory.
                wvMain.clearCache(true);
                wvMain.destroy();
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>>>>>>>>exception:" + e.toString());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Back key is always consumed: it pages back through web history first, and only on
            // the first page closes the activity with its result.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // WebView有上一页则返回上一页，否则关闭页面
                if (null != wvMain && wvMain.canGoBack()) {
                    wvMain.goBack();
                } else {
                    finishWithResult();
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Loads the URL of a single-top relaunch into the existing page; the url field keeps the
        // original value.
        String url = intent.getStringExtra("extraData");
        wvMain.loadUrl(url);
        JSHookAop.loadUrl(wvMain, url);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            if (wvMain == null) return;
            // Reload happens once per login trip because the flag is reset right after.
            if (needReloadOnResume) {
                wvMain.loadPage(url);
                needReloadOnResume = false;
            }
            // Tells the page it is visible again on every resume; the returned value is ignored.
            wvMain.evaluateJavascript("window.webviewDidAppear()", s -> {

            });
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>>>>>>>>exception:" + e.toString());
        }
    }

    /**
     * "WX" orders go to WeChat pay and "ZFB" orders to the Alipay flow in BaseActivity; any other
     * pay type does nothing and the page gets no callback. Outcomes come back through
     * onPaySuccess, onPayFailed or a WxEvent.
     */
    @Override
    public void pay(CreateCourseOrderBean.DataBean orderBean) {
        String payType = orderBean.getPayType();
        switch (payType) {
            case "WX":
                WeChatManager.INSTANCE.pay(orderBean);
                break;
            case "ZFB":
                startAlipayPayment(orderBean.getOrderInfo());
                break;
        }
    }

    @Override
    protected void onPaySuccess() {
        // Page callback type "0" marks a successful payment.
        callPayOrderCallback("0");
    }

    @Override
    protected void onPayFailed(Map<String, String> resultInfo) {
        try {
            // A resultStatus of "6001" is reported to the page as "-2"; every other failure status
            // as "-1".
            if ("6001".equals(resultInfo.get("resultStatus"))) {
                callPayOrderCallback("-2");
            } else {
                callPayOrderCallback("-1");
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>>>>>>>>exception:" + e.toString());
        }
    }

    /**
     * Title-bar back button: same behaviour as the hardware back key.
     */
    @OnClick(2131363022)
    public void onViewClicked() {
        if (wvMain.canGoBack()) {
            wvMain.goBack();
        } else {
            finishWithResult();
        }
    }

    private void setDefaultJsHandler() {
        // Handles page messages sent without a registered handler name: toasts the raw data and
        // replies with a fixed string.
        wvMain.setDefaultHandler(new JsHandler() {
            @Override
            public void handle(String s, JsCallback callback) {
                Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
                callback.onCallBack("js调用安卓默认接口后callback返回数据");
            }
        });
    }

    /**
     * When a result is wanted the code is always 3; "extraData" is added only if exerciseFinish
     * stored non-empty data, so callers must allow it to be absent.
     */
    private void finishWithResult() {
        if (needResult) {
            Intent intent = new Intent();
            if (!TextUtils.isEmpty(resultData)) {
                intent.putExtra("extraData", resultData);
            }
            setResult(3, intent);
        }
        finish();
    }

    /**
     * With the title bar hidden the content gets no top offset from BaseActivity.
     */
    @Override
    protected int getContentTopOffset() {
        if (showTitle) {
            return super.getContentTopOffset();
        }
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxEvent(WxEvent wxEvent) {
        // Only these three WeChat event codes are forwarded, with the event message passed as the
        // callback type; other codes are ignored.
        switch (wxEvent.getCode()) {
            case 65537:
            case 65538:
            case 65539:
                callPayOrderCallback(wxEvent.getMessage());
                break;
        }

    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishLoad(String msg) {
        // String events are shared across the app, so only the exact load-finish string dismisses
        // the dialog.
        if (TextUtils.equals(msg, "event_web_view_load_finish")) {
            dismissLoadingDialog();
        }
    }

    private void registerSetTitle() {
        // Replies before parsing, so even a malformed payload gets the reply; parse errors are
        // only reported.
        wvMain.registerHandler("setTitle", (data, callback) -> {
            callback.onCallBack("from Android");
            try {
                JSONObject o = new JSONObject(data);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                LogUtils.error(">>>>>>>>>>>>>exception:" + e.toString());
            }

        });
    }


    private void registerCallingPhone() {
        wvMain.registerHandler("callingPhoneByWeb", (data, function) -> callPhone(data, function));
    }

    private void registerGotoMiniProgram() {
        wvMain.registerHandler("gotoMiniProgram", (data, function) -> {
            try {
                Gson gson = new Gson();
                // Both mini-program user name and path must be non-empty. The path gets the user
                // id appended, e.g. path "pages/a" with user 42 becomes "pages/a?userId=42".
                MyTeacherBean.DataBean.AdviserBean adviser = gson.fromJson(data, MyTeacherBean.DataBean.AdviserBean.class);
                LogUtils.error(">>>>>>>>>>gotoMiniProgram:data" + data);
                if (adviser != null && adviser.getMiniUserName() != null && !"".equals(adviser.getMiniUserName())
                        && adviser.getGoMiniUrl() != null && !"".equals(adviser.getGoMiniUrl())) {
                    WeChatManager.INSTANCE.launchMiniProgram(adviser.getMiniUserName(), adviser.getGoMiniUrl() + "?userId=" + UserSession.getUserId());
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                LogUtils.error(">>>>>>>>>>>>>exception:" + e.toString());
            }
        });
    }
    private void registerOpenWebPage() {
        wvMain.registerHandler("openWebPage", (data, function) -> openWebPage(data, function));
    }

    private void registerGotoMiniProgramV2() {
        wvMain.registerHandler("gotoMiniProgramV2", (data, function) -> {
            try {
                Gson gson = new Gson();
                MyTeacherBean.DataBean.AdviserBean adviser = gson.fromJson(data, MyTeacherBean.DataBean.AdviserBean.class);
                // Same checks as gotoMiniProgram, but the path is passed on unchanged without a
                // user id.
                if (adviser != null && !TextUtils.isEmpty(adviser.getMiniUserName()) && !TextUtils.isEmpty(adviser.getGoMiniUrl())) {
                    WeChatManager.INSTANCE.launchMiniProgram(adviser.getMiniUserName(), adviser.getGoMiniUrl());
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        });
    }

    private void registerMergeAccountFinish() {
        // Page signals the account merge is done: the session is cleared, login opens, and this
        // screen closes.
        wvMain.registerHandler("mergeAccountFinish", (data, function) -> handleMergeAccountFinish(data, function));
    }

    private void registerPayOrderNative() {
        wvMain.registerHandler("payOrderNative", (data, function) -> payOrderNative(data, function));
    }

    private void registerExerciseFinish() {
        wvMain.registerHandler("exerciseFinish", (data, function) -> handleExerciseFinish(data, function));
    }

    private void registerGetShareImg() {
        wvMain.registerHandler("getShareImg", (data, function) -> getShareImg(data, function));
    }

    private void registerPaySuccess() {
        wvMain.registerHandler("paySuccess", (data, function) -> {
            try {
                // Broadcasts the purchase-success string event to other subscribers; the page gets
                // no reply.
                EventBus.getDefault().post("EVENT_PAY_GOOD_SUCCESS");
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                LogUtils.error(">>>>>>>>>>>>>exception:" + e.toString());
            }
        });
    }

    private void registerDataHandle() {
        // Each key's first three characters choose the action and the rest is the storage name.
        // Example {"setToken":"abc","getToken":""} stores "Token"="abc", then replies
        // {"getToken":"abc"}; Android's JSONObject keeps payload key order, so a set placed before
        // a get is visible to it. Each get key sends its own reply, a missing value comes back as
        // SPUtils' default "", and a key shorter than three characters throws in substring, which
        // ends the loop through the catch.
        wvMain.registerHandler("dataHandle", (data, function) -> {
            LogUtils.error(">>>>>>>>>>>>saveAndGetLocalDataToH5" + data);
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject obj = new JSONObject(data);
                    Iterator<String> keys = obj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String name = key.substring(3, key.length());
                        if (key.startsWith("set")) {
                            String value = obj.getString(key);
                            SPUtils.getInstance().put(name, value);
                        } else if (key.startsWith("get")) {
                            String value = SPUtils.getInstance().getString(name);
                            JSONObject valueObj = new JSONObject();
                            valueObj.put(key, value);
                            function.onCallBack(valueObj.toString());
                        }
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                    LogUtils.error(">>>>>>>>>>>>>exception:" + e.toString());
                }
            }
        });
    }

    private void registerToShare() {
        wvMain.registerHandler("toShare", (data, function) -> handleToShare(data, function));
    }

    private void registerToShareMini() {
        wvMain.registerHandler("toShareMini", (data, function) -> handleToShareMini(data, function));
    }

    private void registerToAppLogin() {
        wvMain.registerHandler("toAppLogin", (data, function) -> handleToAppLogin(data, function));
    }

    private void registerJumpCourse() {
        wvMain.registerHandler("jumpCourse", (data, function) -> jumpCourse(data, function));
    }

    private void registerStatusBarStyle() {
        wvMain.registerHandler("statusBarStyle", (data, function) -> setStatusBarStyle(data, function));
    }


    private void registerBackToApp() {
        wvMain.registerHandler("backToAppCallBack", (data, function) -> handleBackToApp(data, function));
    }

    private void registerCouponCashed() {
        wvMain.registerHandler("couponCashed", (data, callback) -> {
            // Posts the "EVENT_LOGIN_SUCCESS" string event when a coupon is cashed; the page gets
            // no reply.
            EventBus.getDefault().post("EVENT_LOGIN_SUCCESS");
        });
    }

    private void registerGotoAlbumPage() {
        wvMain.registerHandler("gotoAlbumPage", (data, callback) -> {
            gotoAlbum(data, callback);
        });
    }

    private void registerGotoCouponPage() {
        wvMain.registerHandler("gotoCouponPage", (data, callback) -> {
            gotoCoupon(data, callback);
        });
    }

    private void registerGotoPosterPage() {
        wvMain.registerHandler("gotoPosterPage", (data, callback) -> {
            gotoPoster(data, callback);
        });
    }


    private void registerGotoMallPage() {
        wvMain.registerHandler("gotoMallPage", (data, callback) -> {
            gotoMall(data, callback);
        });
    }

    /**
     * 打开海报页
     */
    private void gotoPoster(String data, JsCallback callback) {
        LogUtils.error(">>>>>>>>>>>>gotoPosterPage:data" + data);
        // Stays -1 when the key is missing, is JSON null, or the payload does not parse; optInt
        // turns a numeric string like "12" into 12 and any other non-number into 0.
        int activityId = -1;
        try {
            JSONObject json = new JSONObject(data);
            if (!json.isNull("activityId")) {
                activityId = json.optInt("activityId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShareIntroduceActivity.Companion.start(this, activityId);
    }

    private void handleMergeAccountFinish(String data, JsCallback callback) {
        LogUtils.error(">>>>>>>>>>>>mergeAccountFinish:data" + data);
        logoutAndGotoLogin();
        finish();

    }

    private void logoutAndGotoLogin() {
        cleanUserInfo();
        // Set after clearing the session and before the login screen opens.
        CacheStore.putUserValue("key_is_first_selected_identify_purpose", true);
        Bundle bundle = new Bundle();
        bundle.putString("loginSource", "personalCenter");
        LoginActivity.open(this, bundle);
    }

    /**
     * 跳转商城
     */
    private void gotoMall(String data, JsCallback callback) {
        try {
            Intent intent = new Intent(this, WebViewActivity.class);
            // Picks the test or production points-mall page from PlayerState; no single-top flag,
            // so a new web view instance stacks on this one.
            intent.putExtra("extraData", PlayerState.isTestServer() ? "https://web.app-host.example/test/app/payment.html#/integral" : "https://web.app-host.example/app/payment.html#/integral");
            startActivity(intent);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();

        }
    }

    /**
     * 点击优惠券跳转
     */
    private void gotoCoupon(String data, JsCallback callback) {
        try {
            Intent intent = new Intent(this, CardActivity.class);
            // Page data is ignored; CardActivity always receives integer 1 as "extraData".
            intent.putExtra("extraData", 1);
            startActivity(intent);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    /**
     * 点击专辑跳转
     */
    private void gotoAlbum(String data, JsCallback callback) {
        try {
            JSONObject obj = new JSONObject(data);
            Bundle bundle = new Bundle();
            // A missing "albumGoodsId" is passed on as an empty string.
            bundle.putString("albumGoodsId", obj.optString("albumGoodsId"));
            AlbumCourseActivity.open(this, bundle);

        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    /**
     * 改变状态栏颜色
     */
    private void setStatusBarStyle(String data, JsCallback callback) {
        LogUtils.error(">>>>>>>>>>>>h5SettingNativeStatusBarStyle" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                // "light" sets a black bar with default icons, "dark" a white bar with dark icons
                // via SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; both need API 23 for that flag and
                // getColor(int), and any other style is ignored.
                switch (obj.optString("style")) {
                    case "light":
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            getWindow().setStatusBarColor(getColor(R.color.black));
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                        }
                        break;
                    case "dark":
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            getWindow().setStatusBarColor(getColor(R.color.white));
                            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                        break;
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();
            }
        }
    }

    private void handleToShare(String data, JsCallback callback) {
        Gson gson = new Gson();
        // The reply below is sent as soon as the share request is handed to WeChat, not when
        // sharing finishes.
        H5ShareBean shareBean = gson.fromJson(data, H5ShareBean.class);
        WeChatManager.INSTANCE.shareWebpage(this, shareBean.getSharePageUrl(), shareBean.getShareImg(), shareBean.getShareMainTitle()
                , shareBean.getShareSecondTitle(), 0);
        callback.onCallBack("toShare success");
    }

    private void handleToShareMini(String data, JsCallback callback) {
        Gson gson = new Gson();
        MiniAppShareBean miniAppShareBean = gson.fromJson(data, MiniAppShareBean.class);
        // Every share field comes straight from the page's JSON; the reply below follows the
        // request, not the share outcome.
        WeChatManager.INSTANCE.shareMiniProgram(this, miniAppShareBean.getWebpageUrl(), miniAppShareBean.getUserName(), miniAppShareBean.getPath(),
                miniAppShareBean.getTitle(), miniAppShareBean.getDesc(), miniAppShareBean.getImageUrl(), miniAppShareBean.isShareTicket());
        callback.onCallBack("toShareMini success");
    }

    /**
     * 返回app
     */
    private void handleBackToApp(String data, JsCallback callback) {
        // Same exit path as the back key on the first page, returning any exercise result to the
        // caller.
        finishWithResult();
    }

    /**
     * 执行支付逻辑
     */
    private void payOrderNative(String data, JsCallback callback) {
        try {
            // Stored before parsing so later payment callbacks can echo exactly what the page
            // sent.
            payOrderData = data;
            Gson gson = new Gson();
            CreateCourseOrderBean.DataBean dataBean = gson.fromJson(data, CreateCourseOrderBean.DataBean.class);
            pay(dataBean);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>>>>>>>>exception:" + e.toString());
        }
    }

    /**
     * 答题完成
     */
    private void handleExerciseFinish(String data, JsCallback callback) {
        // Replies first; empty data keeps any earlier result instead of clearing it.
        callback.onCallBack("from Android");
        if (!TextUtils.isEmpty(data)) {
            resultData = data;
        }
    }

    private void callPayOrderCallback(String type) {
        // Both values are spliced into script text as-is, e.g. payOrderData {"orderId":"5"} and
        // type "0" give window.payOrderNative_Callback({"orderId":"5"}, 0). Before any
        // payOrderNative call the first argument is the text null.
        wvMain.evaluateJavascript("window.payOrderNative_Callback(" + payOrderData + ", " + type + ")", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }


    /**
     * 全屏Holder，用于存放WebView的全屏内容
     */
    public static class FullscreenHolder extends FrameLayout {
        /**
         * Transparent background; returning true from onTouchEvent consumes touches no child
         * handled, so they never reach views beneath the holder on the decor view.
         */
        public FullscreenHolder(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    /**
     * 全屏显示WebView的内容，将视图添加到FullscreenHolder上
     */
    private void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {

        // Only one full-screen view at a time: a second request is answered hidden at once and its
        // view is dropped.
        if (this.fullscreenHolder != null) {
            callback.onCustomViewHidden();
            return;
        }
        this.customView = view;
        getWindow().getDecorView();
        // Attaching to the decor view overlays the whole window, including the title bar.
        FrameLayout decorView = (FrameLayout) getWindow().getDecorView();
        this.fullscreenHolder = new FullscreenHolder(this);
        this.fullscreenHolder.addView(this.customView, this.fullscreenLayoutParams);
        decorView.addView(this.fullscreenHolder, this.fullscreenLayoutParams);
        this.customViewCallback = callback;
    }

    private void exitFullscreen() {
        // 删除填充视频内容的 视图
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }
        if (fullscreenHolder != null) {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.fullscreenHolder);
            fullscreenHolder = null;
        }
    }

    /**
     * Returns true, consuming the long press, only when an image save was started; otherwise the
     * web view handles the press normally.
     */
    private boolean onWebViewLongClick(View view) {
        return saveHitImage();
    }

    /**
     * 打开网页
     */
    private void openWebPage(String data, JsCallback callback) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                // Empty or missing URL does nothing; otherwise a new instance opens in a new task
                // with the title hidden.
                String url = obj.optString("url");
                if (!"".equals(url)) {
                    Intent intent = new Intent(this.getBaseContext(), WebViewActivity.class);
                    intent.putExtra("extraData", url);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("showTitle", false);
                    startActivity(intent);
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                LogUtils.error(">>>>>>>>>>>>>exception:" + e.toString());
            }
        }
    }

    private void callPhone(String data, JsCallback callback) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject obj = new JSONObject(data);
                String phoneNumber = obj.optString("phoneNumber");
                if (!"".equals(phoneNumber)) {
                    // ACTION_DIAL only opens the dialer with the number filled in; nothing is
                    // dialled without the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri phoneUri = Uri.parse("tel:" + phoneNumber);
                    intent.setData(phoneUri);
                    startActivity(intent);
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示分享图片弹窗
     */
    private void getShareImg(String data, JsCallback callback) {
        try {
            JSONObject obj = new JSONObject(data);
            // A missing "imgUrl" reaches the dialog as an empty path.
            String imgUrl = obj.optString("imgUrl");
            showShareDialog(imgUrl);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>>>>>>>>exception:" + e.toString());
        }
    }

    private void showShareDialog(String path) {
        WXShareBean wxShareBean = new WXShareBean();
        wxShareBean.setType(1);
        wxShareBean.setAbsolutePath(path);
        // Each call replaces the stored pop-up with a new one anchored to the web view.
        calendarSharePop = new PopCalendarShare(this, "立即分享", wxShareBean);
        calendarSharePop.showAt(wvMain);
    }

    /**
     * 跳转课程界面
     */
    private void jumpCourse(String data, JsCallback callback) {
        try {
            JSONObject obj = new JSONObject(data);
            String courseId = obj.optString("courseGoodsId");
            String courseName = obj.optString("courseName");
            String bookId = obj.optString("albumGoodsId");
            String type = obj.optString("goodsType");
            String isVideo = obj.optString("isVideo");
            // goodsType "10001" opens the audio player; "10003" opens the video player when
            // isVideo is "1" and the live player otherwise; any other type does nothing.
            // courseGoodsId is passed twice to the audio player and courseName is unused.
            if ("10001".equals(type)) {
                AudioPlayActivity.open(this, courseId, bookId, courseId, "H5书桌");
            } else if ("10003".equals(type)) {//直播分为视频直播和语音直播
                if (TextUtils.equals("1", isVideo)) {
                    VideoPlayActivity.open(this, courseId, bookId, "H5书桌");
                } else {
                    LivePlayActivity.open(this, courseId, bookId, "H5书桌");
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            LogUtils.error(">>>>>>>>>>>>>exception:" + e.toString());
        }
    }

    private void handleToAppLogin(String data, JsCallback callback) {
        jumpToLoginPage();
    }

    @SuppressLint("CheckResult")
    private boolean saveHitImage() {
        // Reflects the element under the most recent touch, which is what the long press landed
        // on.
        final WebView.HitTestResult result = wvMain.getHitTestResult();
        if (result == null) {
            return false;
        }
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // 子线程加载图片，主线程保存
            Observable.<Bitmap>create(emitter -> loadHitImageBitmap(result, emitter))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> saveBitmap(bitmap), CrashReport::postCatchedException);
            return true;
        } else {
            return false;
        }
    }

    private void loadHitImageBitmap(WebView.HitTestResult result, ObservableEmitter<Bitmap> emitter) throws Exception {
        Bitmap bitmap = null;
        String imgUrl = result.getExtra();
        // http and https images are fetched with a blocking Glide get, allowed here because this
        // runs off the main thread.
        if (URLUtil.isNetworkUrl(imgUrl)) {
            bitmap = Glide.with(this).asBitmap().load(imgUrl).submit().get();
        } else {
            // data URI：取逗号后的Base64部分
            String[] arr = imgUrl.split(",");
            byte[] bitmapArray = Base64.decode(arr.length > 1 ? arr[1] : arr[0], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        }
        // If decoding yields no bitmap, RxJava rejects the null value and the error consumer
        // reports it instead of saving.
        emitter.onNext(bitmap);
    }

    private void saveBitmap(Bitmap bitmap) throws Exception {
        // Runs on the main thread per observeOn in saveHitImage.
        ImageSaveUtils.saveBitmap(WebViewActivity.this, bitmap);
    }

}

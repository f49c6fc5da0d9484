package com.lorvetec.ylyk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorvetec.ylyk.beans.LiveBean;
import com.lorvetec.ylyk.beans.homepage.HomeBannerListBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.global.AppForegroundTracker;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.album.classify.AlbumClassifyActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.mainHome.WordBookMainPresenter;
import com.lorvetec.ylyk.module.mainMine.share.ShareIntroduceActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.jsBridge.BridgeWebView;
import com.lorvetec.ylyk.widget.dialog.PermissionDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Routes banner taps, opens live rooms, and asks for runtime permissions behind an explaining dialog.
 */
public class PermissionDialogUtils {

    /**
     * Routes a banner by its redirect type, with the same codes as the splash and popup images:
     * 1 web page, 2 album, 3 course (goods type 10001 audio, else video or live by isVideo),
     * 4 album category, 5 share campaign (after login), 6 WeChat mini program, 7 live room.
     * Other types do nothing.
     */
    public static void openBannerAction(Context context, HomeBannerListBean banner) {
        if (banner == null || TextUtils.isEmpty(banner.getRedirectType())) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (banner.getRedirectType()) {
            case "1":
                WebViewActivity.open(context, banner.getRedirectTo());
                break;
            case "2":
                bundle.putString("albumGoodsId", banner.getRedirectAlbumGoodsId());
                AlbumCourseActivity.open(context, bundle);
                break;
            case "3":
                if ("10001".equals(banner.getRedirectGoodsType())) {
                    AudioPlayActivity.open(context, banner.getRedirectCourseGoodsId(), banner.getRedirectAlbumGoodsId(), banner.getRedirectName(), "banner");
                } else if ("1".equals(banner.getIsVideo())) {
                    VideoPlayActivity.open(context, banner.getRedirectCourseGoodsId(), banner.getRedirectAlbumGoodsId(), "banner");
                } else {
                    LivePlayActivity.open(context, banner.getRedirectCourseGoodsId(), banner.getRedirectAlbumGoodsId(), "banner");
                }
                break;
            case "4":
                bundle.putString("classId", banner.getRedirectCourseCategoryId());
                AlbumClassifyActivity.open(context, bundle);
                break;
            case "5":
                if (UserSession.isLogin()) {
                    ShareIntroduceActivity.Companion.start(context, banner.getActivityId());
                } else {
                    openLogin(context);
                }
                break;
            case "6":
                WeChatManager.INSTANCE.launchMiniProgram(banner.getMiniUserName(), banner.getRedirectTo());
                break;
            case "7":
                if (context instanceof BaseActivity) {
                    new WordBookMainPresenter((BaseActivity) context).fetchLiveData(banner.getRoomId());
                }
                break;
            default:
                break;
        }
    }

    public static void jumpByBanner(Context context, HomeBannerListBean banner) {
        openBannerAction(context, banner);
    }

    public static void handleBannerClick(Context context, HomeBannerListBean banner) {
        openBannerAction(context, banner);
    }

    /**
     * Entering needs an account; with one, the room's sign-in is requested and its answer enters
     * the room through BaseActivity.preEnterRoom.
     */
    public static void enterLiveRoom(WordBookMainPresenter presenter, BaseActivity activity, LiveBean live) {
        if (!UserSession.isLogin()) {
            openLogin(activity);
            return;
        }
        presenter.fetchLiveSign(live.getRoomId());
    }

    /**
     * Runs onGranted at once when every permission is held. Otherwise PermissionDialog explains why (title,
     * content); its confirm asks the system, and a refusal shows deniedTip, which points to the settings.
     */
    public static void requestPermissions(FragmentActivity activity, String title, String content, String deniedTip,
                                          Function0<Unit> onGranted, String... permissions) {
        if (activity == null) {
            return;
        }
        boolean held = true;
        for (String permission : permissions) {
            held &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            onGranted.invoke();
            return;
        }
        new PermissionDialog().setTitle(title).setContent(content).setConfirmAction(() -> {
            new RxPermissions(activity).request(permissions).subscribe(granted -> {
                if (granted) {
                    onGranted.invoke();
                } else {
                    ToastUtils2.showToast(activity, deniedTip);
                }
            });
            return Unit.INSTANCE;
        }).show(activity.getSupportFragmentManager(), "permissionDialog");
    }

    /**
     * The re-validation of the downloaded lessons failed: the page in front offers to check again.
     */
    public static void showValidFailed() {
        Activity top = currentActivity();
        if (top instanceof BaseActivity) {
            ((BaseActivity) top).showPopCheckDownloadError();
        }
    }

    /**
     * Asks the user to rate the app (or report a problem) on the page in front.
     */
    public static void showEvaluateDialog() {
        Activity top = currentActivity();
        if (top instanceof BaseActivity) {
            ((BaseActivity) top).showPopEvaluateApp();
        }
    }

    private static Activity currentActivity() {
        AppForegroundTracker tracker = AppForegroundTracker.Companion.getInstance();
        Activity top = tracker == null ? null : tracker.getActivity();
        return top == null || top.isFinishing() ? null : top;
    }

    /**
     * The page side of BridgeWebView, injected once the page has loaded halfway; it is injected
     * again on later progress steps, so it keeps an existing bridge.
     */
    public static String getInjectJs(Context context) {
        return "(function(){if(window.WebViewJavascriptBridge){return;}var callbacks={},id=0;"
                + "window.WebViewJavascriptBridge={callHandler:function(name,data,cb){var cid='';"
                + "if(cb){cid='cb_'+(++id);callbacks[cid]=cb;}"
                + "window." + BridgeWebView.JS_INTERFACE + ".send(name,typeof data==='string'?data:JSON.stringify(data||{}),cid);},"
                + "_handleResponse:function(cid,data){var cb=callbacks[cid];if(cb){delete callbacks[cid];cb(data);}}};"
                + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";
    }

    private static void openLogin(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("loginSource", "otherLogin");
        LoginActivity.open(context, bundle);
    }
}

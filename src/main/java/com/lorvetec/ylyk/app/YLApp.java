/*
 * Gives the older screens one static entry point. Application, context and login questions go
 * straight to YLYKApplication and UserSession, while playing, clock-in, user-info and file-session
 * state lives in static fields that any screen reads and writes. Changing the playing state posts
 * an IsPlayBean on the default EventBus. showPlayingAnimation reads that state only when it is
 * called, so an icon follows playback only if it is passed in again after each post. The instance
 * part tracks open activities through callbacks registered in onCreate.
 */
package com.lorvetec.ylyk.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.lorvetec.ylyk.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.lorvetec.ylyk.bean.IndexUserInfoBean;
import com.lorvetec.ylyk.cache.DeskCache;
import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.WeChatManager;
import com.lorvetec.ylyk.utils.UserSession;

import java.util.ArrayList;

/**
 * The older version's Application. The running app is YLYKApplication: the static members below
 * answer from it and from the current UserSession, and keep the older screens' playing state.
 */
public class YLApp extends Application {

    /** Placeholder covers the older list rows pick from by index (at least nine each). */
    public static final int[] placeholderImages = {R.mipmap.hold1, R.mipmap.hold11_1, R.mipmap.hold41_1,
            R.mipmap.hold1, R.mipmap.hold11_1, R.mipmap.hold41_1, R.mipmap.hold1, R.mipmap.hold11_1, R.mipmap.hold41_1};
    /**
     * Each alias below refers to the very same nine-entry array, not a copy, so writing an element
     * through any name changes it for all; the entries repeat three covers, so index 4 gives
     * hold11_1 just as index 1 does.
     */
    public static final int[] coverPlaceholders = placeholderImages;
    public static final int[] placeholderRes = placeholderImages;
    public static final int[] placeholders = placeholderImages;
    public static final int[] defaultCovers = placeholderImages;
    public static final int[] defaultImages = placeholderImages;
    public static final int[] defaultIcons = placeholderImages;
    public static final int[] placeholderResIds = placeholderImages;
    /**
     * Holds a single entry, so only index 0 is valid; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int[] defaultImageRes = {R.mipmap.hold1};
    public static final String cacheKeyPrefix = "ylyk";

    public static boolean hasInstallment;
    public static boolean hasOverdueInstallment;
    /**
     * isDebug gates both canShowShakeDialog and isShakeFeedbackEnabled.
     */
    public static boolean isDebug;

    /**
     * An instance field, unlike the static state around it: it fills only after this object's
     * onCreate has registered the callbacks, and it holds each activity until that activity is
     * destroyed.
     */
    private final ArrayList<Activity> activityList = new ArrayList<>();
    /**
     * Null until setUserInfo is called; getUserInfo, getIndexUserInfo and getUserInfoBean all
     * return this same field.
     */
    private static IndexUserInfoBean userInfo;
    /**
     * Built once when the class loads, so every caller of getDeskCache shares one cache.
     */
    private static final DeskCache DESK_CACHE = new DeskCache();
    /**
     * playing is the flag both play setters write; fmPlaying is written only by setFmPlaying, so a
     * later setPlaying(false) leaves fmPlaying at its last value.
     */
    private static boolean playing;
    private static boolean fmPlaying;
    private static boolean clockedIn;
    private static boolean checkInReady;
    private static int playPosition;
    private static int courseType;
    private static String playSource;
    private static String fileSid;

    public static Application getInstance() {
        return YLYKApplication.getInstance();
    }

    public static Context getContext() {
        return YLYKApplication.getInstance();
    }

    public static Context getAppContext() {
        return YLYKApplication.getInstance();
    }

    public static boolean isLogin() {
        return UserSession.isLogin();
    }

    public static boolean isLoggedIn() {
        return UserSession.isLogin();
    }

    public static String getCurrentUserId() {
        return UserSession.getUserId();
    }

    public static String getToken() {
        return UserSession.getToken();
    }

    /**
     * Only a null or empty token has an effect, and it clears the whole UserSession; any other
     * value leaves the session as it is.
     */
    public static void setToken(String token) {
        if (token == null || token.isEmpty()) {
            UserSession.clear();
        }
    }

    public static IndexUserInfoBean getUserInfo() {
        return userInfo;
    }

    public static DeskCache getDeskCache() {
        return DESK_CACHE;
    }

    public static IndexUserInfoBean getIndexUserInfo() {
        return userInfo;
    }

    public static IndexUserInfoBean getUserInfoBean() {
        return userInfo;
    }

    public static void setUserInfo(IndexUserInfoBean info) {
        userInfo = info;
    }

    public static boolean isPlaying() {
        return playing;
    }

    public static void setPlaying(boolean isPlaying) {
        // The field is written before the event is posted, so a subscriber that calls isPlaying
        // sees the new value; the event carries no data and is posted even when the value did not
        // change.
        playing = isPlaying;
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.lorvetec.ylyk.bean.IsPlayBean());
    }

    public static void setFmPlaying(boolean isPlaying) {
        fmPlaying = isPlaying;
        playing = isPlaying;
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.lorvetec.ylyk.bean.IsPlayBean());
    }

    public static int getPlayPosition() {
        return playPosition;
    }

    public static void setPlayPosition(int position) {
        playPosition = position;
    }

    public static int getCourseType() {
        return courseType;
    }

    public static void setPlaySource(String source) {
        playSource = source;
    }

    public static void setCheckInReady(boolean ready) {
        checkInReady = ready;
    }

    public static boolean isClockedIn() {
        return clockedIn;
    }

    public static void setClockedIn(boolean clocked) {
        clockedIn = clocked;
    }

    /**
     * True if either flag is set: with clockedIn false and checkInReady true it returns true.
     */
    public static boolean isTodayLearned() {
        return clockedIn || checkInReady;
    }

    public static String getFileSid() {
        return fileSid;
    }

    public static void setFileSid(String sid) {
        fileSid = sid;
    }

    /** The stored file session, or null while none is held. */
    public static com.lorvetec.ylyk.bean.FileSidBean getFileSidBean() {
        // Parses the stored JSON anew on each call with a fresh Gson, so each call returns a
        // separate object and changing that object leaves fileSid untouched; text that is not
        // valid JSON for FileSidBean makes Gson throw.
        return fileSid == null ? null : new com.google.gson.Gson().fromJson(fileSid, com.lorvetec.ylyk.bean.FileSidBean.class);
    }

    /** CDN prefixes: the older covers are full URLs or paths on the app's own server, so none is added. */
    public static String getCdnUrl(Object sid, Object bucketSid) {
        return "";
    }

    /**
     * Each alias below forwards its arguments to getCdnUrl, which does not read them, so all five
     * return the same value.
     */
    public static String getCdnBaseUrl(Object sid, Object bucketSid) {
        return getCdnUrl(sid, bucketSid);
    }

    public static String getCdnDomain(Object sid, Object bucketSid) {
        return getCdnUrl(sid, bucketSid);
    }

    public static String getCdnHost(Object sid, Object bucketSid) {
        return getCdnUrl(sid, bucketSid);
    }

    public static String getCdnPrefix(Object sid, Object bucketSid) {
        return getCdnUrl(sid, bucketSid);
    }

    public static String getMediaHost() {
        return "";
    }

    public static String getMediaScheme() {
        return "http";
    }

    public static boolean isNetworkCheckEnabled() {
        return true;
    }

    public static boolean canShowShakeDialog() {
        return isDebug;
    }

    public boolean isShakeFeedbackEnabled() {
        return isDebug;
    }

    public static boolean useFrameAnimation() {
        return true;
    }

    /** The WeChat API: the current version's WeChatManager holds it. */
    public IWXAPI getWxApi() {
        return WeChatManager.INSTANCE.getApi();
    }

    /** The open activities, oldest first, kept by the callbacks registered in onCreate. */
    public ArrayList<Activity> getActivityList() {
        return activityList;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onActivityCreated appends, so the list runs oldest first, and onActivityDestroyed
        // removes the activity again; the other callbacks do nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
    }

    /** The playing icon: an animation while audio plays, else its first frame. */
    public static void showPlayingAnimation(ImageView view) {
        // A view with no drawable, or with a drawable of another kind, is left untouched because
        // instanceof is false for both.
        Drawable drawable = view.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            if (playing) {
                ((AnimationDrawable) drawable).start();
            } else {
                ((AnimationDrawable) drawable).stop();
            }
        }
    }

    public static void startAudioAnimation(ImageView view) {
        showPlayingAnimation(view);
    }

    public static void setPlayingIcon(ImageView view) {
        showPlayingAnimation(view);
    }
}

package com.lorvetec.ylyk.global;

import android.text.TextUtils;

import com.lorvetec.ylyk.beans.db.WordBean;
import com.lorvetec.ylyk.utils.CacheStore;

import java.util.concurrent.ConcurrentHashMap;

/**
 * App-wide state shared by the screens: play mode and speed, skin, text size level, screen
 * metrics, and the word-book cache (lower-cased word to its entry).
 */
public class PlayerState {

    /** Play modes: 65557 list loop, 65558 single loop, 65559 single play, 65560 shuffle. */
    public static int playMode = 65557;
    public static float playSpeed = 1f;
    public static boolean listLoop;
    public static boolean advanceListPlay;
    public static boolean advancesListOpen;
    public static boolean advancesListPlayOpen;

    /** Skin / theme: 0 default, 1 dark, 2 eye care. */
    public static int skin;
    public static int skinType;
    public static int skinMode;
    public static int skinStyle;
    public static int theme;
    public static int themeMode;

    /** Text size level, an index into the AppConfig size arrays (6 = follow system). */
    public static int textSizeLevel = 2;
    public static int textSizeIndex = 2;
    public static int textSizeMode = 2;
    public static int fontSizeLevel = 2;
    public static int fontLevel = 2;
    public static int fontSize = 2;

    public static boolean isPad;
    public static boolean isTablet;
    public static boolean isLargeScreen;
    public static boolean isWideScreen;
    public static boolean isLandscape;
    public static boolean padMode;
    public static boolean inMultiWindow;
    public static boolean rtlLayout;
    public static int statusBarHeight;
    public static int topInset;
    public static int contentOffset;
    public static int defaultPadding;
    public static int screenHeight;
    public static int screenWidth;
    public static boolean lockKeyboardPadding;
    public static boolean isFixedCardHeight;

    public static boolean newCourseVisible;
    public static boolean collectPopupShown;
    public static boolean isCollecting;
    public static boolean wordBookLoaded;

    public static ConcurrentHashMap<String, WordBean> wordCache = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<String, WordBean> wordBeanMap = wordCache;

    /** List loop and shuffle go on to the next lesson when one ends. */
    public static boolean isLoopPlayMode() {
        return playMode == 65557 || playMode == 65560;
    }

    public static boolean isListPlay() {
        return isLoopPlayMode();
    }

    /** True unless the app talks to the production server. */
    public static boolean isTestServer() {
        String server = CacheStore.getValue("testURL", ApiUrls.baseUrl);
        return !TextUtils.equals(server, "https://api.app.example/");
    }
}

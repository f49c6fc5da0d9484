/*
 * Static helpers that get InputMethodManager from the application instance to hide, show or toggle
 * the soft keyboard; each returns quietly if the service is unavailable.
 */
package com.lorvetec.ylyk.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.lorvetec.ylyk.global.YLYKApplication;

/**
 * hideSoftInput/showSoftInput，隐藏/显示键盘
 */
public final class KeyboardUtils2 {

    /**
     * 隐藏键盘
     *
     * @param view 视图
     */
    public static void hideSoftInput(@NonNull final View view) {
        InputMethodManager imm = (InputMethodManager) YLYKApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The view supplies the window token, and flag 0 puts no restriction on hiding.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    public static void showSoftInput() {
        //从Application中获取InputMethodManager
        InputMethodManager im = (InputMethodManager) YLYKApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard with SHOW_FORCED when it is hidden; when it is shown,
        // HIDE_IMPLICIT_ONLY hides it only if it was shown implicitly.
        if (im == null) {
            return;
        }
        //显示输入法软键盘
        im.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Toggle the soft input display for the window.
     */
    public static void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) YLYKApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Zero flags toggle with no show or hide restrictions.
        imm.toggleSoftInput(0, 0);
    }
}

/*
 * Every public entry point ends in showToastWithDuration; show and showFormattedToast only forward
 * to showToast, which fixes the duration at LENGTH_SHORT.
 */
package com.lorvetec.ylyk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; an empty message shows nothing.
 */
public class ToastUtils2 {

    public static void showToast(Context context, String message) {
        showToastWithDuration(context, message, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void showFormattedToast(Context context, String message) {
        showToast(context, message);
    }

    public static void showToastWithDuration(Context context, String message, int duration) {
        // A null context also ends the call without a toast, as does a null message.
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, duration).show();
    }
}

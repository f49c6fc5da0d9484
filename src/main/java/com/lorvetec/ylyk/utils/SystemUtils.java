/*
 * Static helpers with no state of their own. The network checks use the system connectivity
 * service or NetworkUtils2. The clipboard and market calls catch their failures and return false
 * or show a toast. The screen checks read the context's resources.
 */
package com.lorvetec.ylyk.utils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.lorvetec.ylyk.global.YLYKApplication;
import com.lorvetec.ylyk.managers.NetworkType;

/**
 * Network state, clipboard, screen and device checks.
 */
public class SystemUtils {

    /**
     * Uses the application's connectivity service, not a caller's context; false when the service
     * or an active network is missing, or the active one is not connected yet.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) YLYKApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** -1 offline, 1 Wi-Fi, 0 any other connection. */
    public static int getNetworkType() {
        NetworkType type = NetworkUtils2.getNetworkType();
        if (type == NetworkType.NETWORK_NO) {
            return -1;
        }
        // Any type other than NETWORK_NO and NETWORK_WIFI falls through to 0.
        return type == NetworkType.NETWORK_WIFI ? 1 : 0;
    }

    public static boolean copyToClipboard(Context context, String text) {
        // Any exception from the clipboard service is swallowed and reported as false, the same as
        // a null text.
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null || text == null) {
                return false;
            }
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void openAppMarket(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils2.showToast(context, "未找到应用市场");
        }
    }

    public static boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(YLYKApplication.getInstance(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isPad(Context context) {
        // Keeps only the size bits of screenLayout, so LARGE and XLARGE count as a pad and SMALL
        // and NORMAL do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}

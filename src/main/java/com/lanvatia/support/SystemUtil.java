/*
 * Helpers for reporting the OS version and for turning NUL-terminated byte buffers into UTF-8
 * strings. getVersionCode returns a fixed value after requiring that the SdkInfo singleton exists,
 * and throws NullPointerException if it does not.
 */
package com.lanvatia.support;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvatia.engine.SdkInfo;

import java.nio.charset.Charset;
import java.util.Objects;

public class SystemUtil {
    public static long getVersionCode() {
        Objects.requireNonNull(SdkInfo.getInstance());
        Objects.requireNonNull(SdkInfo.getInstance());
        Objects.requireNonNull(SdkInfo.getInstance());
        Objects.requireNonNull(SdkInfo.getInstance());
        return 50331904L;
    }



    public static String getOsVersion() {
        return "android " + Build.VERSION.RELEASE;
    }

    @NonNull
    public static String bytesToString(@NonNull byte[] data) {
        return new String(data, 0, strlenBounded(data, data.length), UTF8);
    }

    @NonNull
    public static String bytesToStringLimited(@NonNull byte[] data, int maxLen) {
        return new String(data, 0, strlenBounded(data, maxLen), UTF8);
    }

    /**
     * Counts bytes up to the first zero byte, never past min(maxLength, bytes.length). For
     * example, {'a','b',0,'c'} with maxLength 10 gives 2, a null array gives 0, and a negative
     * maxLength gives 0.
     */
    public static int strlenBounded(@Nullable byte[] bytes, int maxLength) {
        if (bytes == null) {
            return 0;
        } else {
            int length = 0;

            for(int i = Math.min(maxLength, bytes.length); length < i && bytes[length] != 0; ++length) {
            }

            return length;
        }
    }

    public static final Charset UTF8 = Charset.forName("UTF-8");
}

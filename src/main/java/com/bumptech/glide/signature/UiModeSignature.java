/*
 * Combines the app version signature with the device's day/night bits into one cache key, so
 * cached entries differ when either changes; obtain reads both from the Context, and equals,
 * hashCode and the disk digest all use both fields.
 */
package com.bumptech.glide.signature;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A cache signature that finds changes to the device UI mode.
 */
public final class UiModeSignature implements Key {
    private final int uiMode;
    private final Key signature;

    /**
     * 构造方法
     * @param uiMode        uiMode
     * @param signature     应用版本签名
     */
    private UiModeSignature(int uiMode, Key signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    @NonNull
    public static Key obtain(@NonNull Context context) {
        Key signature = ApplicationVersionSignature.obtain(context);

        int currentNightMode = context.getResources().getConfiguration().uiMode;
        // Masking keeps only the night bits, so a change in the UI mode type alone leaves the key
        // unchanged.
        int dayNightBits = currentNightMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(dayNightBits, signature);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            return uiMode == other.uiMode && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(signature, uiMode);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);
        // Writes the version digest first, then uiMode as four big-endian bytes; swapping the
        // order would change every digest.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }
}

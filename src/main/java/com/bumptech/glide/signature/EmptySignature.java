package com.bumptech.glide.signature;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * A model used to represent the absence of a stable signature.
 */
public final class EmptySignature implements Key {
    /**
     * There is only one instance, and equals is inherited, so all obtained signatures are equal to
     * each other.
     */
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
    }

    @NonNull
    public static EmptySignature obtain() {
        return INSTANCE;
    }

    /**
     * Adds no bytes, so it leaves the disk key unchanged.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}

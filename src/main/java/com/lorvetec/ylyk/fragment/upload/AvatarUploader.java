package com.lorvetec.ylyk.fragment.upload;

import android.text.TextUtils;

/**
 * Resolves the address an older list shows an avatar or cover from. The image store that signed
 * these addresses is not part of this app: an address is handed back as it is (Glide loads web
 * addresses and local files alike); an empty one fails.
 */
public class AvatarUploader {

    /** Older callers implement the pair of callbacks their version named. */
    public interface ImageLoadCallback {
        default void onLoadStart(String requestId, String path) {
        }

        default void onStart(String path, String tag) {
        }

        default void onLoadSuccess(String requestId, String cdnUrl) {
        }

        default void onSuccess(String url, String tag) {
        }

        default void onFailure(String path, String tag) {
        }
    }

    private final ImageLoadCallback callback;

    public AvatarUploader(ImageLoadCallback callback) {
        this.callback = callback;
    }

    /** The same step under the name other older callers use. */
    public void load(String path, String tag) {
        upload(path, tag);
    }

    public void upload(String path, String tag) {
        callback.onLoadStart(tag, path);
        callback.onStart(path, tag);
        if (TextUtils.isEmpty(path)) {
            callback.onFailure(path, tag);
            return;
        }
        callback.onLoadSuccess(tag, path);
        callback.onSuccess(path, tag);
    }
}

package com.lorvetec.ylyk.fragment.video;

import android.text.TextUtils;

/**
 * Hands a video row's resources to its listener by kind: "video" and "srt" are media, anything
 * else ("icon", "userIcon") an image. A row without the resource gets no call for it.
 */
public class VideoResourceLoader {

    public interface ResourceListener {
        void onMediaReady(String path, String type);

        void onImageReady(String url, String type);
    }

    private final ResourceListener listener;

    public VideoResourceLoader(ResourceListener listener) {
        this.listener = listener;
    }

    public void load(String url, String type) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if ("video".equals(type) || "srt".equals(type)) {
            listener.onMediaReady(url, type);
        } else {
            listener.onImageReady(url, type);
        }
    }
}

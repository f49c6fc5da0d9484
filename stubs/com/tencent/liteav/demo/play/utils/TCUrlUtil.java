/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.utils.TCUrlUtil): tells a
 * live stream's kind from its URL.
 */
package com.tencent.liteav.demo.play.utils;

public class TCUrlUtil {

    public static boolean isRTMPPlay(String url) {
        return url != null && url.startsWith("rtmp://");
    }

    public static boolean isFLVPlay(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv");
    }
}

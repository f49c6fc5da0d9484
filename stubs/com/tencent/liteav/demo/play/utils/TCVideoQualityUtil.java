/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.utils.TCVideoQualityUtil):
 * turns one bitrate of an adaptive stream into a quality the controls can list.
 */
package com.tencent.liteav.demo.play.utils;

import com.tencent.liteav.demo.play.bean.TCVideoQuality;
import com.tencent.rtmp.TXBitrateItem;

import java.util.List;

public class TCVideoQualityUtil {

    /** The quality is titled with the stream's own resolution name at the bitrate's index, if it has one. */
    public static TCVideoQuality convertToVideoQuality(TXBitrateItem item, List<String> resolutionNames) {
        TCVideoQuality quality = convertToVideoQuality(item, item.index);
        if (resolutionNames != null && item.index >= 0 && item.index < resolutionNames.size()) {
            quality.title = resolutionNames.get(item.index);
        }
        return quality;
    }

    /** The quality is titled with the bitrate's picture height. */
    public static TCVideoQuality convertToVideoQuality(TXBitrateItem item, int index) {
        TCVideoQuality quality = new TCVideoQuality();
        quality.index = item.index;
        quality.title = Math.min(item.width, item.height) + "P";
        return quality;
    }
}

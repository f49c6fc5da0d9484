/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.bean.TCPlayImageSpriteInfo):
 * the thumbnail sprites of a cloud video, as its play-info answer gives them.
 */
package com.tencent.liteav.demo.play.bean;

import java.util.List;

public class TCPlayImageSpriteInfo {
    public List<String> imageUrls;
    public String webVttUrl;
}

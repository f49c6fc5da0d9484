/*
 * Extends the window controls by holding the quality list, the chosen quality, the sprite preview
 * info and the key-frame notes handed to it. Each setter only stores the newest value in place of
 * the old one and draws nothing.
 */
package com.lorvetec.ylyk.widget.txPlayer;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.liteav.demo.play.bean.TCPlayImageSpriteInfo;
import com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo;
import com.tencent.liteav.demo.play.bean.TCVideoQuality;

import java.util.List;

/**
 * The full-screen controls: the window controls plus the video quality choice and the seek
 * preview data (image sprites, key frame notes) of the current video.
 */
public class TCControllerFullScreen extends TCControllerWindow {

    /**
     * This holds the caller's list itself, so later changes the caller makes to that list show
     * here too.
     */
    private List<TCVideoQuality> videoQualityList;
    private TCVideoQuality videoQuality;
    private TCPlayImageSpriteInfo imageSpriteInfo;
    private List<TCPlayKeyFrameDescInfo> keyFrameDescInfo;

    public TCControllerFullScreen(Context context) {
        super(context);
    }

    public TCControllerFullScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoQualityList(List<TCVideoQuality> videoQualityList) {
        this.videoQualityList = videoQualityList;
    }

    public void updateVideoQuality(TCVideoQuality videoQuality) {
        this.videoQuality = videoQuality;
    }

    public void updateImageSpriteInfo(TCPlayImageSpriteInfo info) {
        this.imageSpriteInfo = info;
    }

    public void updateKeyFrameDescInfo(List<TCPlayKeyFrameDescInfo> info) {
        this.keyFrameDescInfo = info;
    }
}

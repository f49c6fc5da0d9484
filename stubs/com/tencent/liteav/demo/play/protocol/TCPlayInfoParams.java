/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.protocol.TCPlayInfoParams):
 * what a play-info request asks about.
 */
package com.tencent.liteav.demo.play.protocol;

import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.tencent.liteav.demo.play.SuperPlayerVideoIdV2;

public class TCPlayInfoParams {
    public int appId;
    public String fileId;
    public SuperPlayerVideoId videoId;
    public SuperPlayerVideoIdV2 videoIdV2;
}

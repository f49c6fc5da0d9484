/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.SuperPlayerVideoIdV2): a
 * video in Tencent's cloud by file id, for the older play-info protocol.
 */
package com.tencent.liteav.demo.play;

public class SuperPlayerVideoIdV2 {
    public String fileId;
}

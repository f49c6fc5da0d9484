/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.SuperPlayerVideoId): a
 * video in Tencent's cloud by file id and play signature.
 */
package com.tencent.liteav.demo.play;

public class SuperPlayerVideoId {
    public String fileId;
    public String pSign;
}

/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.bean.TCPlayKeyFrameDescInfo):
 * a marked moment of a cloud video, as its play-info answer gives it.
 */
package com.tencent.liteav.demo.play.bean;

public class TCPlayKeyFrameDescInfo {
    public String content;
    public float time;
}

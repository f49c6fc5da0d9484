/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.bean.TCVideoQuality): one
 * quality of a video, its title and its URL or bitrate index.
 */
package com.tencent.liteav.demo.play.bean;

public class TCVideoQuality {

    public int index;
    public String title;
    public String url;

    public TCVideoQuality() {
    }

    public TCVideoQuality(int index, String title, String url) {
        this.index = index;
        this.title = title;
        this.url = url;
    }
}

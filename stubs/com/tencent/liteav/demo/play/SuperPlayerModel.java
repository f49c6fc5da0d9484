/*
 * Stand-in for Tencent's SuperPlayer demo module (com.tencent.liteav.demo.play.SuperPlayerModel): what to
 * play, either a URL (with its other qualities in multiURLs) or a cloud file id.
 */
package com.tencent.liteav.demo.play;

import java.util.ArrayList;
import java.util.List;

public class SuperPlayerModel {

    public int appId;
    public String url = "";
    public String title = "";
    public SuperPlayerVideoId videoId;
    public SuperPlayerVideoIdV2 videoIdV2;
    public List<SuperPlayerURL> multiURLs = new ArrayList<>();
    public int playDefaultIndex;

    public static class SuperPlayerURL {
        public String url = "";
        public String qualityName = "";

        public SuperPlayerURL(String url, String qualityName) {
            this.url = url;
            this.qualityName = qualityName;
        }
    }
}

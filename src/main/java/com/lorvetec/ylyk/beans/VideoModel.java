package com.lorvetec.ylyk.beans;

import java.util.List;

/**
 * What a player is asked to play: a plain or Tencent-VOD url (videoURL), or a cloud fileid, with the
 * qualities of a multi-bitrate stream in multiVideoURLs.
 */
public class VideoModel {

    public int appid;
    public String title;
    public String videoURL;
    public String fileid;
    public List<VideoPlayerURL> multiVideoURLs;

    public static class VideoPlayerURL {

        public String url;
        public String title;
    }
}

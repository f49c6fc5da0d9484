package com.lorvetec.ylyk.bean;

/**
 * A video an up-centre user published, as the older video lists show it (duration in seconds).
 */
public class UpUserVideoListBean {
    private String video_name_zh;
    private String view_count;
    private String duration;
    private String publish_time;
    private String thumb_url;

    public String getVideo_name_zh() {
        return video_name_zh;
    }

    public String getView_count() {
        return view_count;
    }

    public String getDuration() {
        return duration;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getThumb_url() {
        return thumb_url;
    }
}

package com.lorvetec.ylyk.bean;

/**
 * A category tile of the older "more" page: id, name and icon (icon_url_bucket_sid names its CDN
 * bucket).
 */
public class YoukeMoreClassBean {

    private int id;
    private String class_name;
    private String icon_url;
    private String icon_url_bucket_sid;

    public int getId() {
        return id;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getIcon_url_bucket_sid() {
        return icon_url_bucket_sid;
    }
}

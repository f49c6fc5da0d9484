package com.lorvetec.ylyk.beans.response;

/**
 * What a page asks to share as a WeChat mini program card (the toShareMini bridge call).
 */
public class MiniAppShareBean {
    private String title;
    private String desc;
    private String imageUrl;
    private String webpageUrl;
    private String userName;
    private String path;
    private boolean shareTicket;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public boolean isShareTicket() {
        return shareTicket;
    }
}

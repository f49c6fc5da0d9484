/*
 * Holds five share strings: an image, a main title, a page URL, a platform and a second title.
 * Each is set and read through plain accessors with no validation or defaults, so any field left
 * unset reads as null.
 */
package com.lorvetec.ylyk.beans;

public class H5ShareBean {
    private String shareImg ;
    private String shareMainTitle ;
    private String sharePageUrl ;
    /**
     * A plain String rather than an enum, so any value can be stored; this class does not check it
     * against a fixed set.
     */
    private String sharePlatform ;
    private String shareSecondTitle ;

    public String getShareImg() {
        return shareImg;
    }

    public String getShareMainTitle() {
        return shareMainTitle;
    }

    public String getSharePageUrl() {
        return sharePageUrl;
    }

    public String getSharePlatform() {
        return sharePlatform;
    }

    public String getShareSecondTitle() {
        return shareSecondTitle;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public void setShareMainTitle(String shareMainTitle) {
        this.shareMainTitle = shareMainTitle;
    }

    public void setSharePageUrl(String sharePageUrl) {
        this.sharePageUrl = sharePageUrl;
    }

    public void setSharePlatform(String sharePlatform) {
        this.sharePlatform = sharePlatform;
    }

    public void setShareSecondTitle(String shareSecondTitle) {
        this.shareSecondTitle = shareSecondTitle;
    }
}

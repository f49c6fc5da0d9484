/*
 * Bundles seven independent String fields for lock text and links, popup button, URLs, type and
 * info. Each accessor reads or replaces one field, and none checks URLs or types.
 */
package com.lorvetec.ylyk.beans.Leson;

public class UserPopInfoBean {

    private String lockText;
    private String lockLinkUrl;
    private String popBtn;
    private String popUrl;
    /**
     * lockPopUrl and popUrl are separate fields, so setting one leaves the other unchanged.
     */
    private String lockPopUrl;
    /**
     * popType is free text, so this class does not limit which kinds exist, and readers must
     * handle null and unknown values.
     */
    private String popType;
    private String popInfo;

    public String getLockText() {
        return lockText;
    }

    public String getLockLinkUrl() {
        return lockLinkUrl;
    }

    public String getPopBtn() {
        return popBtn;
    }

    public String getPopUrl() {
        return popUrl;
    }

    public String getLockPopUrl() {
        return lockPopUrl;
    }

    public String getPopType() {
        return popType;
    }

    public String getPopInfo() {
        return popInfo;
    }

    public void setLockText(String lockText) {
        this.lockText = lockText;
    }

    public void setLockLinkUrl(String lockLinkUrl) {
        this.lockLinkUrl = lockLinkUrl;
    }

    public void setPopBtn(String popBtn) {
        this.popBtn = popBtn;
    }

    public void setPopUrl(String popUrl) {
        this.popUrl = popUrl;
    }

    public void setLockPopUrl(String lockPopUrl) {
        this.lockPopUrl = lockPopUrl;
    }

    public void setPopType(String popType) {
        this.popType = popType;
    }

    public void setPopInfo(String popInfo) {
        this.popInfo = popInfo;
    }
}

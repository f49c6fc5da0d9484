/*
 * Holds one guide entry made of five text fields, each with a getter and a setter that only read
 * or assign, so unset fields read as null.
 */
package com.lorvetec.ylyk.beans.homepage;

public class HomeGuideInfoBean {
    private String desc;
    private String guideCssType;
    /**
     * goUrl is returned as stored; no check is made on its format.
     */
    private String goUrl;
    /**
     * Progress is stored as text; nothing here parses it or keeps it within any range.
     */
    private String calendarProgress;
    private String onClass;

    public String getCalendarProgress() {
        return calendarProgress;
    }

    public String getDesc() {
        return desc;
    }

    public String getGoUrl() {
        return goUrl;
    }

    public String getGuideCssType() {
        return guideCssType;
    }

    public String getOnClass() {
        return onClass;
    }

    public void setCalendarProgress(String calendarProgress) {
        this.calendarProgress = calendarProgress;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGoUrl(String goUrl) {
        this.goUrl = goUrl;
    }

    public void setGuideCssType(String guideCssType) {
        this.guideCssType = guideCssType;
    }

    public void setOnClass(String onClass) {
        this.onClass = onClass;
    }
}

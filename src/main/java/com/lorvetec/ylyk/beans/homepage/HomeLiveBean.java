/*
 * Holds one live-session record as plain mutable state, where each field is read and written
 * through a matching getter and setter with no checks, conversion or derived values. Several times
 * are kept both as text and as a Long, and nothing here keeps the two forms in step. A caller that
 * changes one form must change the other itself. Every field is a boxed or reference type, so any
 * value never set reads back as null.
 */
package com.lorvetec.ylyk.beans.homepage;

public class HomeLiveBean {
    private String endTime;
    /**
     * Stored apart from endTime and never computed from it. Because it is a Long, unboxing it into
     * a long when it was never set throws NullPointerException.
     */
    private Long endTimeTimestamp;
    /**
     * Boxed Integer, null when absent. Compare it with equals or after a null check, since == on
     * Integer compares object identity for values outside the small cached range.
     */
    private Integer liveType;
    private Integer preBookStatus;
    private String privateDomainPrefix;
    private String roomId;
    private String srcImg;
    /**
     * A second image field beside srcImg. Neither getter falls back to the other, so a caller
     * wanting either must check both for null itself.
     */
    private String srcImgNew;
    private String startShowTime;
    private Long startShowTimeTimestamp;
    /**
     * startTime, startTimeStr and startTimeTimestamp are three independent fields. Setting one
     * leaves the other two unchanged.
     */
    private String startTime;
    private String startTimeStr;
    private Long startTimeTimestamp;
    private Integer status;
    private String title;

    public String getEndTime() {
        return this.endTime;
    }

    public Long getEndTimeTimestamp() {
        return this.endTimeTimestamp;
    }

    public Integer getLiveType() {
        return this.liveType;
    }

    public Integer getPreBookStatus() {
        return this.preBookStatus;
    }

    public String getPrivateDomainPrefix() {
        return this.privateDomainPrefix;
    }

    public String getRoomId() {
        return this.roomId;
    }

    public String getSrcImg() {
        return this.srcImg;
    }

    public String getSrcImgNew() {
        return this.srcImgNew;
    }

    public String getStartShowTime() {
        return this.startShowTime;
    }

    public Long getStartShowTimeTimestamp() {
        return this.startShowTimeTimestamp;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getStartTimeStr() {
        return this.startTimeStr;
    }

    public Long getStartTimeTimestamp() {
        return this.startTimeTimestamp;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getTitle() {
        return this.title;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndTimeTimestamp(Long endTimeTimestamp) {
        this.endTimeTimestamp = endTimeTimestamp;
    }

    public void setLiveType(Integer liveType) {
        this.liveType = liveType;
    }

    public void setPreBookStatus(Integer preBookStatus) {
        this.preBookStatus = preBookStatus;
    }

    public void setPrivateDomainPrefix(String privateDomainPrefix) {
        this.privateDomainPrefix = privateDomainPrefix;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSrcImg(String srcImg) {
        this.srcImg = srcImg;
    }

    public void setSrcImgNew(String srcImgNew) {
        this.srcImgNew = srcImgNew;
    }

    public void setStartShowTime(String startShowTime) {
        this.startShowTime = startShowTime;
    }

    public void setStartShowTimeTimestamp(Long startShowTimeTimestamp) {
        this.startShowTimeTimestamp = startShowTimeTimestamp;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    /**
     * Stores the value as given, including null. Nothing here checks it against startTime or
     * startTimeStr.
     */
    public void setStartTimeTimestamp(Long startTimeTimestamp) {
        this.startTimeTimestamp = startTimeTimestamp;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

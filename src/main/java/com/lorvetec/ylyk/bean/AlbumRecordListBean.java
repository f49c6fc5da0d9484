/*
 * Describes one recording entry: the course and album it belongs to, the person who recorded it, a
 * local and a remote file path, an icon URL and two long time values. The class has only plain
 * getters and setters, so each field keeps whatever value the caller last set.
 */
package com.lorvetec.ylyk.bean;

import java.io.Serializable;

public class AlbumRecordListBean implements Serializable {
    /**
     * Starts as an empty string rather than null, so getRecId on a fresh object can be compared or
     * concatenated without a null check. The same holds for shareUrl.
     */
    private String recId="";
    private int courseId;
    /**
     * recordTime and inTime are long fields that stay 0 until their setters run.
     */
    private long recordTime;

    private String courseName;
    /**
     * recordFilePath and httprecordFilePath are separate fields. Setting one never fills in the
     * other, so callers must choose which of the two to read.
     */
    private String recordFilePath;

    private String httprecordFilePath;
    private String iconUrl;

    private String recordPeopleName;
    private int albumId;
    private String albumName;
    private long inTime;
    private String shareUrl="";
    
    public String getHttprecordFilePath() {
        return httprecordFilePath;
    }
    
    public void setHttprecordFilePath(String httprecordFilePath) {
        this.httprecordFilePath = httprecordFilePath;
    }
    
    public String getIconUrl() {
        return iconUrl;
    }
    
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    
    public int getCourseId() {
        return courseId;
    }
    
    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }
    
    public long getRecordTime() {
        return recordTime;
    }
    
    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }
    
    public String getRecordFilePath() {
        return recordFilePath;
    }
    
    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }
    
    public String getCourseName() {
        return courseName;
    }
    
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
    
    public String getAlbumName() {
        return albumName;
    }
    
    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
    
    public int getAlbumId() {
        return albumId;
    }
    
    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }
    
    public String getRecordPeopleName() {
        return recordPeopleName;
    }
    
    public void setRecordPeopleName(String recordPeopleName) {
        this.recordPeopleName = recordPeopleName;
    }
    
    public long getInTime() {
        return inTime;
    }
    
    public void setInTime(long inTime) {
        this.inTime = inTime;
    }
    
    public String getRecId() {
        return recId;
    }
    
    public void setRecId(String recId) {
        this.recId = recId;
    }
    
    public String getShareUrl() {
        return shareUrl;
    }
    
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}

/*
 * Plain entity for one course download: the eleven-argument constructor fills the eleven stored
 * fields, and check and listener are not among them, so a bean built that way starts unticked and
 * with no listener. No method checks a value or keeps state and progress consistent with each
 * other.
 */
package com.lorvetec.ylyk.dao;

import com.lorvetec.ylyk.listener.DownloadStateListener;

/**
 * One course download of the older version: what it fetches, where to, its state and progress (0 to 1), and extra as JSON.
 */
public class MoreDownloadBean {

    private Long id;
    private int courseId;
    private int courseType;
    private int downloadType;
    private String videoId;
    private String userId;
    private String mediaUrl;
    private String targetFolder;
    private String extra;
    private int state;
    /**
     * A fraction: 0.5 is half done, and multiplying by 100 gives the percent.
     */
    private float progress;
    /** Whether the row is ticked in edit mode; not stored. */
    private boolean check;
    /** The row that shows this download and hears of its progress; not stored. */
    private transient DownloadStateListener listener;

    public MoreDownloadBean() {
    }

    /**
     * Example: a bean rebuilt with state and progress 0.4 keeps both, but getListener returns null
     * until setListener is called.
     */
    public MoreDownloadBean(Long id, int courseId, int courseType, int downloadType, String videoId, String userId, String mediaUrl, String targetFolder, String extra, int state, float progress) {
        this.id = id;
        this.courseId = courseId;
        this.courseType = courseType;
        this.downloadType = downloadType;
        this.videoId = videoId;
        this.userId = userId;
        this.mediaUrl = mediaUrl;
        this.targetFolder = targetFolder;
        this.extra = extra;
        this.state = state;
        this.progress = progress;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getTargetFolder() {
        return targetFolder;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    /**
     * Kept as text; this class neither parses nor checks the JSON.
     */
    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * check is false again on every newly built bean, so a tick lasts only as long as this object.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * The field is transient, so Java serialization and Gson skip it and it comes back null after
     * such a round trip.
     */
    public DownloadStateListener getListener() {
        return listener;
    }

    public void setListener(DownloadStateListener listener) {
        this.listener = listener;
    }
}

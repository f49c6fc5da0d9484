/*
 * Serializable record of one downloaded course for a user: album and course ids and goods ids,
 * display names and icons, type, teacher, a JSON payload, lock and encryption details, status,
 * ordering and download progress. One constructor fills the stored fields, and a no-argument one
 * lets code build an empty bean and fill it through setters. A few UI-only flags and the progress
 * value sit outside that constructor and change only through setters.
 */
package com.lorvetec.ylyk.beans.db;

import java.io.Serializable;

public class DownloadCourseBean implements Serializable {
    /**
     * Fixed serialization version; Java rejects stored instances whose version differs, so
     * changing this makes beans serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 20230801L;


    /**
     * Boxed Long, so it stays null until a value is given through the constructor or setId.
     */
    private Long id;//唯一ID
    private String userId;//用户ID

    private String albumId;//专辑id
    private String albumGoodsId;//专辑goodsId
    private String courseId;//课程id
    private String courseGoodsId;//课程goodsId

    private String albumName;//专辑名称
    private String iconUrl;//课程头像
    private String albumIconUrl;//专辑头像
    private String courseName;//课程名称
    private String courseType;//课程类型
    private String courseHeat;//课程时长
    private String teacher;//老师名称
    private String json;//课程json
    /**
     * Text value, separate from the boolean encrypt field; neither one is derived from the other
     * anywhere in this class.
     */
    private String lock;//是否加密
    private String lockMessage;//加密提示
    private String status;//下载状态

    /**
     * Held as text, so any ordering done on it compares characters unless it is parsed first: "10"
     * sorts before "9".
     */
    private String index;//排序
    private String readyListen;//准备听课提醒
    /**
     * Like select and progress, not a constructor parameter, so it starts at its default (false,
     * or 0 for progress) whichever constructor is used.
     */
    private boolean leftSwipe;
    private int progress; //下载进度
    private int duration;//时长
    /**
     * Float, unlike duration, so fractional sizes can be kept.
     */
    private float size;//大小

    private boolean encrypt; // 是否入口加密
    private boolean select;



    /**
     * Many String parameters sit next to each other, so passing two of them in the wrong order
     * still compiles; match the order of the fields carefully. progress, leftSwipe and select stay
     * at their defaults.
     */
    public DownloadCourseBean(Long id, String userId, String albumId, String albumGoodsId,
                              String courseId, String courseGoodsId, String albumName, String iconUrl,
                              String albumIconUrl, String courseName, String courseType, String courseHeat,
                              String teacher, String json, String lock, String lockMessage,
                              String status, String index, String readyListen, int duration,
                              float size, boolean encrypt) {
        this.id = id;
        this.userId = userId;
        this.albumId = albumId;
        this.albumGoodsId = albumGoodsId;
        this.courseId = courseId;
        this.courseGoodsId = courseGoodsId;
        this.albumName = albumName;
        this.iconUrl = iconUrl;
        this.albumIconUrl = albumIconUrl;
        this.courseName = courseName;
        this.courseType = courseType;
        this.courseHeat = courseHeat;
        this.teacher = teacher;
        this.json = json;
        this.lock = lock;
        this.lockMessage = lockMessage;
        this.status = status;
        this.index = index;
        this.readyListen = readyListen;
        this.duration = duration;
        this.size = size;
        this.encrypt = encrypt;
    }

    /**
     * Leaves every field at its default: null for objects, 0 and false for primitives.
     */
    public DownloadCourseBean() {
    }



    public String getAlbumGoodsId() {
        return albumGoodsId;
    }

    public String getAlbumIconUrl() {
        return albumIconUrl;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getCourseGoodsId() {
        return courseGoodsId;
    }

    public String getCourseHeat() {
        return courseHeat;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Returns the same field as isEncrypt; both accessor styles exist side by side, and either one
     * can be used.
     */
    public boolean getEncrypt() {
        return this.encrypt;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public Long getId() {
        return this.id;
    }

    public String getIndex() {
        return index;
    }

    public String getJson() {
        return json;
    }

    /**
     * Returns the raw text as stored; callers decide how to read it as locked or not.
     */
    public String getLock() {
        return lock;
    }

    public String getLockMessage() {
        return lockMessage;
    }

    /**
     * Starts at 0 and changes only through setProgress; the constructors never set it.
     */
    public int getProgress() {
        return progress;
    }

    public String getReadyListen() {
        return readyListen;
    }

    public float getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

    public String getTeacher() {
        return teacher;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Same value as getEncrypt.
     */
    public boolean isEncrypt() {
        return encrypt;
    }

    public boolean isLeftSwipe() {
        return leftSwipe;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAlbumGoodsId(String albumGoodsId) {
        this.albumGoodsId = albumGoodsId;
    }

    public void setAlbumIconUrl(String albumIconUrl) {
        this.albumIconUrl = albumIconUrl;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setCourseGoodsId(String courseGoodsId) {
        this.courseGoodsId = courseGoodsId;
    }

    public void setCourseHeat(String courseHeat) {
        this.courseHeat = courseHeat;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * Changes only local UI state; no other member reads this field.
     */
    public void setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public void setLockMessage(String lockMessage) {
        this.lockMessage = lockMessage;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setReadyListen(String readyListen) {
        this.readyListen = readyListen;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}

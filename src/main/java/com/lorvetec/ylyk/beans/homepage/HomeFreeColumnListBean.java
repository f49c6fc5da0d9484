/*
 * Holds one free resource entry. It carries both album and course identifiers alongside its cover,
 * difficulty, name, type, course-count text, tags, introduction, flag and video marker. Methods
 * only read or assign fields, and none of them validates a value.
 */
package com.lorvetec.ylyk.beans.homepage;

import java.util.List;

/**
 * 免费资源
 */
public class HomeFreeColumnListBean {

    private String freeResourceCoverUrl;
    private String freeResourceDifficulty;
    private String freeResourceName;
    private String freeResourceType;
    /**
     * Album ids and course ids are kept side by side; nothing here requires one set or the other,
     * or chooses between them by freeResourceType.
     */
    private String albumGoodsId;
    private String courseGoodsId;
    /**
     * The course count is text, so no arithmetic or validation is done on it.
     */
    private String freeResourceCourseCountChar;
    private List<String> freeResourceTags;
    /**
     * The class has no setter for albumFlag; its own methods never assign it, so getAlbumFlag
     * returns null.
     */
    private String albumFlag;
    private String courseId;
    private String freeResourceIntroduce;
    private String albumId;
    /**
     * The cover scale is text; nothing here parses it.
     */
    private String freeResourceCoverScale;

    public String getAlbumFlag() {
        return albumFlag;
    }

    public String getAlbumGoodsId() {
        return albumGoodsId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getCourseGoodsId() {
        return courseGoodsId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getFreeResourceCourseCountChar() {
        return freeResourceCourseCountChar;
    }

    public String getFreeResourceCoverScale() {
        return freeResourceCoverScale;
    }

    public String getFreeResourceCoverUrl() {
        return freeResourceCoverUrl;
    }

    public String getFreeResourceDifficulty() {
        return freeResourceDifficulty;
    }

    public String getFreeResourceIntroduce() {
        return freeResourceIntroduce;
    }

    public String getFreeResourceName() {
        return freeResourceName;
    }

    /**
     * Returns the stored tag list itself, or null if setFreeResourceTags was never called.
     */
    public List<String> getFreeResourceTags() {
        return freeResourceTags;
    }

    public String getFreeResourceType() {
        return freeResourceType;
    }

    /**
     * Declared after the getters but behaves like the other fields: a String that stays null until
     * setIsVideo runs.
     */
    private String isVideo;

    public String getIsVideo() {
        return isVideo;
    }

    public void setAlbumGoodsId(String albumGoodsId) {
        this.albumGoodsId = albumGoodsId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCourseGoodsId(String courseGoodsId) {
        this.courseGoodsId = courseGoodsId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setFreeResourceCourseCountChar(String freeResourceCourseCountChar) {
        this.freeResourceCourseCountChar = freeResourceCourseCountChar;
    }

    public void setFreeResourceCoverScale(String freeResourceCoverScale) {
        this.freeResourceCoverScale = freeResourceCoverScale;
    }

    public void setFreeResourceCoverUrl(String freeResourceCoverUrl) {
        this.freeResourceCoverUrl = freeResourceCoverUrl;
    }

    public void setFreeResourceDifficulty(String freeResourceDifficulty) {
        this.freeResourceDifficulty = freeResourceDifficulty;
    }

    public void setFreeResourceIntroduce(String freeResourceIntroduce) {
        this.freeResourceIntroduce = freeResourceIntroduce;
    }

    public void setFreeResourceName(String freeResourceName) {
        this.freeResourceName = freeResourceName;
    }

    public void setFreeResourceTags(List<String> freeResourceTags) {
        this.freeResourceTags = freeResourceTags;
    }

    public void setFreeResourceType(String freeResourceType) {
        this.freeResourceType = freeResourceType;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }
}

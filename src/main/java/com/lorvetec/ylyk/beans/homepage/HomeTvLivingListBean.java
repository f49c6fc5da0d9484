/*
 * Holds one TV live-listing entry, with every field a String set and read through plain accessors.
 * Order state, video flag, live state and period are all kept as text. Nothing here parses them or
 * checks them against each other. Fields never assigned read back as null, so readers must guard
 * each one.
 */
package com.lorvetec.ylyk.beans.homepage;

public class HomeTvLivingListBean {
    /**
     * Order status as text rather than a boolean. Compare it with equals after a null check.
     */
    private String isOrder;
    private String isVideo;
    /**
     * Three separate identifiers: the course goods id, the album goods id and the album id. Each
     * must be set on its own, since none is derived from another.
     */
    private String liveCourseGoodsId;
    private String livingCourseAlbumGoodsId;
    private String livingCourseAlbumId;
    private String livingCourseName;
    /**
     * Cover scale kept as text. It must be parsed by whoever sizes the cover.
     */
    private String livingCoverScale;
    private String livingCoverUrl;
    /**
     * Target link stored as given, with no format check.
     */
    private String livingGoUrl;
    private String livingPeriod;
    /**
     * Live state as text. Nothing here restricts it to a fixed set of values.
     */
    private String livingState;
    private String livingTitle;
    private String teacherName;

    public String getIsOrder() {
        return this.isOrder;
    }

    public String getIsVideo() {
        return this.isVideo;
    }

    public String getLiveCourseGoodsId() {
        return this.liveCourseGoodsId;
    }

    public String getLivingCourseAlbumGoodsId() {
        return this.livingCourseAlbumGoodsId;
    }

    public String getLivingCourseAlbumId() {
        return this.livingCourseAlbumId;
    }

    public String getLivingCourseName() {
        return this.livingCourseName;
    }

    public String getLivingCoverScale() {
        return this.livingCoverScale;
    }

    public String getLivingCoverUrl() {
        return this.livingCoverUrl;
    }

    public String getLivingGoUrl() {
        return this.livingGoUrl;
    }

    public String getLivingPeriod() {
        return this.livingPeriod;
    }

    public String getLivingState() {
        return this.livingState;
    }

    public String getLivingTitle() {
        return this.livingTitle;
    }

    public String getTeacherName() {
        return this.teacherName;
    }

    public void setIsOrder(String isOrder) {
        this.isOrder = isOrder;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public void setLiveCourseGoodsId(String liveCourseGoodsId) {
        this.liveCourseGoodsId = liveCourseGoodsId;
    }

    public void setLivingCourseAlbumGoodsId(String livingCourseAlbumGoodsId) {
        this.livingCourseAlbumGoodsId = livingCourseAlbumGoodsId;
    }

    public void setLivingCourseAlbumId(String livingCourseAlbumId) {
        this.livingCourseAlbumId = livingCourseAlbumId;
    }

    public void setLivingCourseName(String livingCourseName) {
        this.livingCourseName = livingCourseName;
    }

    public void setLivingCoverScale(String livingCoverScale) {
        this.livingCoverScale = livingCoverScale;
    }

    public void setLivingCoverUrl(String livingCoverUrl) {
        this.livingCoverUrl = livingCoverUrl;
    }

    public void setLivingGoUrl(String livingGoUrl) {
        this.livingGoUrl = livingGoUrl;
    }

    public void setLivingPeriod(String livingPeriod) {
        this.livingPeriod = livingPeriod;
    }

    /**
     * Stores the value unchanged, including null or any unexpected text.
     */
    public void setLivingState(String livingState) {
        this.livingState = livingState;
    }

    public void setLivingTitle(String livingTitle) {
        this.livingTitle = livingTitle;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}

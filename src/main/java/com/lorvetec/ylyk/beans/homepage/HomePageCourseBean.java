/*
 * Describes one course entry. HomePageMainBean reuses it both for list items and for single today
 * and tomorrow entries. Almost every field is a String passed through unchanged. The two
 * exceptions are hasLive and showLimitFree, which are primitive booleans, so when never set they
 * read false rather than null. Nothing here validates, derives or links the fields.
 */
package com.lorvetec.ylyk.beans.homepage;

public class HomePageCourseBean {

    private String albumGoodsId;
    private String albumGoodsName;
    /**
     * Cover scale kept as text. Callers must parse it and cope with null or non-numeric values.
     */
    private String courseCoverScale;
    private String courseCoverUrl;
    private String courseGoodsId;
    private String courseGoodsName;
    /**
     * Held as a String with no parsing or unit conversion applied.
     */
    private String courseMs;
    /**
     * Sale date kept as plain text. No date format is enforced here.
     */
    private String courseSaleDate;
    /**
     * courseTeacherName and teacherName are two independent fields. Setting one does not fill the
     * other.
     */
    private String courseTeacherName;
    private String dispName;
    private String goodsType;
    /**
     * Primitive boolean, so an unset value and an explicit false cannot be told apart.
     */
    private boolean hasLive;
    private String introduce;
    /**
     * Unlike hasLive, this flag is a String, so it can be null and needs a text comparison rather
     * than a boolean test.
     */
    private String isVideo;
    private boolean showLimitFree;
    private String teacherName;
    public String getAlbumGoodsId() {
        return this.albumGoodsId;
    }

    public String getAlbumGoodsName() {
        return this.albumGoodsName;
    }

    public String getCourseCoverScale() {
        return this.courseCoverScale;
    }

    public String getCourseCoverUrl() {
        return this.courseCoverUrl;
    }

    public String getCourseGoodsId() {
        return this.courseGoodsId;
    }

    public String getCourseGoodsName() {
        return this.courseGoodsName;
    }

    public String getCourseMs() {
        return this.courseMs;
    }

    public String getCourseSaleDate() {
        return this.courseSaleDate;
    }

    public String getCourseTeacherName() {
        return this.courseTeacherName;
    }

    public String getDispName() {
        return this.dispName;
    }

    public String getGoodsType() {
        return this.goodsType;
    }

    public String getIntroduce() {
        return this.introduce;
    }

    public String getIsVideo() {
        return this.isVideo;
    }

    public String getTeacherName() {
        return this.teacherName;
    }

    /**
     * Boolean getters use the is prefix, giving isHasLive rather than getHasLive.
     */
    public boolean isHasLive() {
        return this.hasLive;
    }

    public boolean isShowLimitFree() {
        return this.showLimitFree;
    }

    public void setAlbumGoodsId(String albumGoodsId) {
        this.albumGoodsId = albumGoodsId;
    }

    public void setAlbumGoodsName(String albumGoodsName) {
        this.albumGoodsName = albumGoodsName;
    }

    public void setCourseCoverScale(String courseCoverScale) {
        this.courseCoverScale = courseCoverScale;
    }

    public void setCourseCoverUrl(String courseCoverUrl) {
        this.courseCoverUrl = courseCoverUrl;
    }

    public void setCourseGoodsId(String courseGoodsId) {
        this.courseGoodsId = courseGoodsId;
    }

    public void setCourseGoodsName(String courseGoodsName) {
        this.courseGoodsName = courseGoodsName;
    }

    public void setCourseMs(String courseMs) {
        this.courseMs = courseMs;
    }

    public void setCourseSaleDate(String courseSaleDate) {
        this.courseSaleDate = courseSaleDate;
    }

    public void setCourseTeacherName(String courseTeacherName) {
        this.courseTeacherName = courseTeacherName;
    }

    public void setDispName(String dispName) {
        this.dispName = dispName;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setHasLive(boolean hasLive) {
        this.hasLive = hasLive;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    /**
     * Stores the string as given. No normalisation to a boolean happens here.
     */
    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public void setShowLimitFree(boolean showLimitFree) {
        this.showLimitFree = showLimitFree;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}

/*
 * Describes one related item through flat String fields for course and album ids, names, covers,
 * difficulty and type, plus two String lists and a long courseMs. Every accessor reads or
 * overwrites one field, with no validation and no derived value. Course-level and album-level
 * values sit side by side, and nothing here checks that they belong together, for instance that
 * albumId matches albumGoodsId.
 */
package com.lorvetec.ylyk.beans.Leson;

import java.util.List;

public class RelationBean {

    private String courseGoodsId;
    private String courseTeacherName;
    private String goodsName;
    private String courseCoverUrl;
    /**
     * isVideo, albumFlag and goodsType are Strings, so this class does not restrict their values;
     * any text or null is stored.
     */
    private String isVideo;
    private String albumDifficulty;
    private String albumFlag;
    /**
     * albumTags and albumTeacherNames are List<String> fields held by reference. A null list and
     * an empty list are both possible, and this class treats them no differently.
     */
    private List<String> albumTags;
    private String albumCover;
    private List<String> albumTeacherNames;
    private String courseId;
    /**
     * courseMs is a long here but an int in LessonDetailBean.DataBean. A value such as 3000000000
     * fits this long but exceeds the int maximum of 2147483647, so casting it into that field
     * wraps it to a negative number.
     */
    private long courseMs;
    private String albumId;
    private String albumGoodsId;
    private String goodsType;
    /**
     * albumCourseCountChar is a String, not a number, so any counting with it needs a parse that
     * may fail.
     */
    private String albumCourseCountChar;
    private String courseDifficulty;



    public String getCourseGoodsId() {
        return courseGoodsId;
    }

    public String getCourseTeacherName() {
        return courseTeacherName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getCourseCoverUrl() {
        return courseCoverUrl;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public String getAlbumDifficulty() {
        return albumDifficulty;
    }

    public String getAlbumFlag() {
        return albumFlag;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes tags changes this bean.
     */
    public List<String> getAlbumTags() {
        return albumTags;
    }

    public String getAlbumCover() {
        return albumCover;
    }

    public List<String> getAlbumTeacherNames() {
        return albumTeacherNames;
    }

    public String getCourseId() {
        return courseId;
    }

    public long getCourseMs() {
        return courseMs;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumGoodsId() {
        return albumGoodsId;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getAlbumCourseCountChar() {
        return albumCourseCountChar;
    }

    public String getCourseDifficulty() {
        return courseDifficulty;
    }

    public void setCourseGoodsId(String courseGoodsId) {
        this.courseGoodsId = courseGoodsId;
    }

    public void setCourseTeacherName(String courseTeacherName) {
        this.courseTeacherName = courseTeacherName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCourseCoverUrl(String courseCoverUrl) {
        this.courseCoverUrl = courseCoverUrl;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public void setAlbumDifficulty(String albumDifficulty) {
        this.albumDifficulty = albumDifficulty;
    }

    public void setAlbumFlag(String albumFlag) {
        this.albumFlag = albumFlag;
    }

    /**
     * Keeps the caller's list; later edits the caller makes to it remain visible through
     * getAlbumTags.
     */
    public void setAlbumTags(List<String> albumTags) {
        this.albumTags = albumTags;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
    }

    public void setAlbumTeacherNames(List<String> albumTeacherNames) {
        this.albumTeacherNames = albumTeacherNames;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    /**
     * Accepts the full long range, so no narrowing happens when storing.
     */
    public void setCourseMs(long courseMs) {
        this.courseMs = courseMs;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumGoodsId(String albumGoodsId) {
        this.albumGoodsId = albumGoodsId;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setAlbumCourseCountChar(String albumCourseCountChar) {
        this.albumCourseCountChar = albumCourseCountChar;
    }

    /**
     * Like every setter here, it overwrites without checks, so a null clears the field.
     */
    public void setCourseDifficulty(String courseDifficulty) {
        this.courseDifficulty = courseDifficulty;
    }
}

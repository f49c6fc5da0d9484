/*
 * Describes one course entry, linking it to its album, goods ids and teacher and carrying cover,
 * difficulty, popularity, type and status values, all as Strings. It is the element type of the
 * course lists in TeacherInfoBean.DataBean and TeacherLiveCourseBean.DataBean. Implementing
 * Serializable lets instances go through Java object serialization, so every field type here must
 * stay serializable.
 */
package com.lorvetec.ylyk.beans;

import java.io.Serializable;

public class TeacherInfoCourseBean implements Serializable {

    private String albumGoodsId;
    private String albumId;
    private String albumName;
    /**
     * A String rather than a number, so a caller needing a ratio must parse it; Float.parseFloat
     * throws NumberFormatException on non-numeric text and NullPointerException on null.
     */
    private String courseCoverScale;
    private String courseCoverUrl;
    private String courseDifficulty;
    private String courseGoodsId;
    /**
     * Numeric-looking values such as courseHeat are Strings, so sorting them as text puts "10"
     * before "9"; parse them before comparing.
     */
    private String courseHeat;
    private String courseId;
    private String courseMs;
    private String courseName;
    private String courseTeacher;
    private String courseTeacherName;
    private String goodsType;
    /**
     * A String, not a boolean, reached through getIsVideo, so checks need equals against the
     * expected text and must allow for null.
     */
    private String isVideo;
    private String status;


    public String getAlbumGoodsId() {
        return albumGoodsId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getCourseCoverScale() {
        return courseCoverScale;
    }

    public String getCourseCoverUrl() {
        return courseCoverUrl;
    }

    public String getCourseDifficulty() {
        return courseDifficulty;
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

    public String getCourseMs() {
        return courseMs;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseTeacher() {
        return courseTeacher;
    }

    public String getCourseTeacherName() {
        return courseTeacherName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public String getStatus() {
        return status;
    }

    public void setAlbumGoodsId(String albumGoodsId) {
        this.albumGoodsId = albumGoodsId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setCourseCoverScale(String courseCoverScale) {
        this.courseCoverScale = courseCoverScale;
    }

    public void setCourseCoverUrl(String courseCoverUrl) {
        this.courseCoverUrl = courseCoverUrl;
    }

    public void setCourseDifficulty(String courseDifficulty) {
        this.courseDifficulty = courseDifficulty;
    }

    public void setCourseGoodsId(String courseGoodsId) {
        this.courseGoodsId = courseGoodsId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseMs(String courseMs) {
        this.courseMs = courseMs;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseTeacher(String courseTeacher) {
        this.courseTeacher = courseTeacher;
    }

}

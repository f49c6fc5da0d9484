/*
 * Describes one collected course: album and course goods ids, cover, difficulty, id, a courseMs
 * value, name, teacher id and name, a video marker and a goods type. Every field is a String, so
 * numeric or flag-like values must be parsed by callers. Several field names match
 * DeskCalendarCourseBean, but the two classes share no type or code.
 */
package com.lorvetec.ylyk.beans.desk;

public class DeskSpaceCollectBean {

    private String albumGoodsId;
    private String courseCoverUrl;
    private String courseDifficulty;
    private String courseGoodsId;
    private String courseId;
    private String courseMs;
    private String courseName;
    private String courseTeacherId;
    private String courseTeacherName;
    /**
     * A String, not a boolean, so tests against it compare text.
     */
    private String isVideo;
    /**
     * Has a getter but no setter here, so it stays null unless filled some other way.
     */
    private String goodsType;

    public String getAlbumGoodsId() {
        return albumGoodsId;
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

    public String getCourseId() {
        return courseId;
    }

    public String getCourseMs() {
        return courseMs;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseTeacherId() {
        return courseTeacherId;
    }

    public String getCourseTeacherName() {
        return courseTeacherName;
    }

    /**
     * Returns goodsType, which no method in this class assigns.
     */
    public String getGoodsType() {
        return goodsType;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setAlbumGoodsId(String albumGoodsId) {
        this.albumGoodsId = albumGoodsId;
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

    public void setCourseTeacherId(String courseTeacherId) {
        this.courseTeacherId = courseTeacherId;
    }

    public void setCourseTeacherName(String courseTeacherName) {
        this.courseTeacherName = courseTeacherName;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }
}

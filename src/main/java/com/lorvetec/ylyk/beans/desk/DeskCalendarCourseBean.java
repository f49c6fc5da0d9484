/*
 * Holds one course entry on a calendar day: album and course goods ids, cover, id, name, three
 * scores, a start time, a length, a note count, a goods type and a video marker. Every field is a
 * String, including the scores, counts and times, so callers must parse them and handle null or
 * non-numeric text themselves.
 */
package com.lorvetec.ylyk.beans.desk;

public class DeskCalendarCourseBean {

    private String albumGoodsId;
    private String courseCoverUrl;
    private String courseId;
    private String courseName;
    /**
     * The full-read, question and segment-read scores are separate strings, and none is computed
     * from the others.
     */
    private String fullReadScore;
    private String learnStartTime;
    private String learnTimeLength;
    private String noteCount;
    private String questionScore;
    private String segmentReadScore;
    private String courseGoodsId;
    private String goodsType;
    /**
     * Kept as a String, not a boolean, so tests against it must compare text.
     */
    private String isVideo;

    public String getAlbumGoodsId() {
        return albumGoodsId;
    }

    public String getCourseCoverUrl() {
        return courseCoverUrl;
    }

    public String getCourseGoodsId() {
        return courseGoodsId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getFullReadScore() {
        return fullReadScore;
    }

    /**
     * goodsType and isVideo have getters but no setters in this class, so they stay null unless
     * filled some other way.
     */
    public String getGoodsType() {
        return goodsType;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public String getLearnStartTime() {
        return learnStartTime;
    }

    public String getLearnTimeLength() {
        return learnTimeLength;
    }

    public String getNoteCount() {
        return noteCount;
    }

    public String getQuestionScore() {
        return questionScore;
    }

    public String getSegmentReadScore() {
        return segmentReadScore;
    }

    public void setAlbumGoodsId(String albumGoodsId) {
        this.albumGoodsId = albumGoodsId;
    }

    public void setCourseCoverUrl(String courseCoverUrl) {
        this.courseCoverUrl = courseCoverUrl;
    }

    public void setCourseGoodsId(String courseGoodsId) {
        this.courseGoodsId = courseGoodsId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setFullReadScore(String fullReadScore) {
        this.fullReadScore = fullReadScore;
    }

    public void setLearnStartTime(String learnStartTime) {
        this.learnStartTime = learnStartTime;
    }

    public void setLearnTimeLength(String learnTimeLength) {
        this.learnTimeLength = learnTimeLength;
    }

    public void setNoteCount(String noteCount) {
        this.noteCount = noteCount;
    }

    public void setQuestionScore(String questionScore) {
        this.questionScore = questionScore;
    }

    public void setSegmentReadScore(String segmentReadScore) {
        this.segmentReadScore = segmentReadScore;
    }
}

/*
 * Holds one course entry as Serializable plain data, with a nested list of MainTeacherBean for its
 * teachers. Almost every value is a String, including the flags and the file size, while courseMs
 * is an int and isSelected and hasDownload are booleans. Each private field has its own getter and
 * setter with no logic, so unset values stay null, 0 or false.
 */
package com.lorvetec.ylyk.beans;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing members makes earlier serialized copies fail to load with InvalidClassException.
 */
public class AlbumInfoCourseBean implements Serializable{

    private String type;
    private String albumGoodsId;
    private String canDownload;
    private String courseCoverUrl;
    private String courseDifficulty;
    private String courseGoodsId;
    private String courseGoodsName;
    private String courseHeat;
    private String courseIndex;
    /**
     * The only int among the course values; it reads 0 when never set.
     */
    private int courseMs;
    private String courseStatus;
    private String courseTranslate;
    private String isLastStudy;
    /**
     * isLock, isTry and isVideo are Strings, so tests must compare their content with equals, and
     * a missing value is null, not false.
     */
    private String isLock;
    private String isTry;
    private String isVideo;
    private String onSaleDate;
    private String status;
    private String studyStatus;
    private String teacherName;
    /**
     * A String, so any size arithmetic needs a parse first, and parsing null throws.
     */
    private String totalFileSize;
    /**
     * isSelected and hasDownload start false, and each changes only through its own setter.
     */
    private boolean isSelected;
    private boolean hasDownload;
    /**
     * Teachers as a nested list, separate from the teacherName String above; setting one leaves
     * the other unchanged.
     */
    private List<MainTeacherBean> mainTeacher;

    /**
     * Like the enclosing class, this implements Serializable.
     */
    public static class MainTeacherBean implements Serializable {

        /**
         * teacherId defaults to 0 and teacherName stays null until set.
         */
        private int teacherId;
        private String teacherName;

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<MainTeacherBean> getMainTeacher() {
        return mainTeacher;
    }

    public void setMainTeacher(List<MainTeacherBean> mainTeacher) {
        this.mainTeacher = mainTeacher;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlbumGoodsId() {
        return albumGoodsId;
    }

    public void setAlbumGoodsId(String albumGoodsId) {
        this.albumGoodsId = albumGoodsId;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getStudyStatus() {
        return studyStatus;
    }

    public void setStudyStatus(String studyStatus) {
        this.studyStatus = studyStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCourseStatus() {
        return courseStatus;
    }

    public void setCourseStatus(String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public String getCourseIndex() {
        return courseIndex;
    }

    public void setCourseIndex(String courseIndex) {
        this.courseIndex = courseIndex;
    }

    public String getCourseTranslate() {
        return courseTranslate;
    }

    public void setCourseTranslate(String courseTranslate) {
        this.courseTranslate = courseTranslate;
    }

    public String getIsLastStudy() {
        return isLastStudy;
    }

    public void setIsLastStudy(String isLastStudy) {
        this.isLastStudy = isLastStudy;
    }

    public String getCourseHeat() {
        return courseHeat;
    }

    public void setCourseHeat(String courseHeat) {
        this.courseHeat = courseHeat;
    }

    public String getCourseGoodsId() {
        return courseGoodsId;
    }

    public void setCourseGoodsId(String courseGoodsId) {
        this.courseGoodsId = courseGoodsId;
    }

    public String getCourseGoodsName() {
        return courseGoodsName;
    }

    public void setCourseGoodsName(String courseGoodsName) {
        this.courseGoodsName = courseGoodsName;
    }

    public String getCourseCoverUrl() {
        return courseCoverUrl;
    }

    public void setCourseCoverUrl(String courseCoverUrl) {
        this.courseCoverUrl = courseCoverUrl;
    }

    public String getCourseDifficulty() {
        return courseDifficulty;
    }

    public void setCourseDifficulty(String courseDifficulty) {
        this.courseDifficulty = courseDifficulty;
    }

    public int getCourseMs() {
        return courseMs;
    }

    public void setCourseMs(int courseMs) {
        this.courseMs = courseMs;
    }

    public String getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(String totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public String getCanDownload() {
        return canDownload;
    }

    public void setCanDownload(String canDownload) {
        this.canDownload = canDownload;
    }

    public String getIsLock() {
        return isLock;
    }

    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public String getOnSaleDate() {
        return onSaleDate;
    }

    public void setOnSaleDate(String onSaleDate) {
        this.onSaleDate = onSaleDate;
    }

    public String getIsTry() {
        return isTry;
    }

    public void setIsTry(String isTry) {
        this.isTry = isTry;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named selected, so the bare assignment targets the field isSelected without
     * needing this.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isHasDownload() {
        return hasDownload;
    }

    public void setHasDownload(boolean hasDownload) {
        this.hasDownload = hasDownload;
    }
}

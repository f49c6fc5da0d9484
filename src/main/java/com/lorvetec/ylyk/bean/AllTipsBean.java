/*
 * Represents a tip written for a course: the course and teacher names, the text, a list of
 * selected image strings, a time value and a publish flag. It can be built empty and filled
 * through setters, or built whole with the seven-argument constructor. It is Serializable, and
 * toString lists every field.
 */
package com.lorvetec.ylyk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AllTipsBean implements Serializable {
    private String courseId;
    private String courseName;
    private String teacherName;
    private String tipsContent;
    /**
     * Declared as ArrayList rather than List. ArrayList is serializable, so this field does not
     * prevent the bean from being serialized.
     */
    private ArrayList<String> selectedImageList;
    private long time;
    
    /**
     * Leaves every reference field null, time at 0 and isNoPublish false.
     */
    public AllTipsBean() {
    }
    
    //是否发布标志位
    private boolean isNoPublish;
    
    public AllTipsBean(String courseId, String courseName,
                       String teacherName, String tipsContent,
                       ArrayList<String> selectedImageList,
                       long time, boolean isNoPublish) {
        this.courseId = courseId;
        this.courseName = courseName;
        this.teacherName = teacherName;
        this.tipsContent = tipsContent;
        // Stores the caller's list itself, not a copy, so later changes to that list show up in
        // this bean.
        this.selectedImageList = selectedImageList;
        this.time = time;
        this.isNoPublish = isNoPublish;
    }
    
    public String getCourseId() {
        return courseId;
    }
    
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
    
    public String getCourseName() {
        return courseName;
    }
    
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
    
    public String getTeacherName() {
        return teacherName;
    }
    
    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
    
    public String getTipsContent() {
        return tipsContent;
    }
    
    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }
    
    public ArrayList<String> getSelectedImageList() {
        return selectedImageList;
    }
    
    public void setSelectedImageList(ArrayList<String> selectedImageList) {
        this.selectedImageList = selectedImageList;
    }
    
    public long getTime() {
        return time;
    }
    
    public void setTime(long time) {
        this.time = time;
    }
    
    /**
     * The accessor pair drops the is prefix from the field name: the getter is isNoPublish and the
     * setter is setNoPublish.
     */
    public boolean isNoPublish() {
        return isNoPublish;
    }
    
    public void setNoPublish(boolean noPublish) {
        isNoPublish = noPublish;
    }
    
    /**
     * Null fields print as the text null. The image list prints through ArrayList's own toString,
     * so a list holding a and b appears as [a, b].
     */
    @Override
    public String toString() {
        return "AllTipsBean{" +
                "courseId='" + courseId + '\'' +
                ", courseName='" + courseName + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", tipsContent='" + tipsContent + '\'' +
                ", selectedImageList=" + selectedImageList +
                ", time=" + time +
                ", isNoPublish=" + isNoPublish +
                '}';
    }
}

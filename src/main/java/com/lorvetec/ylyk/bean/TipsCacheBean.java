/*
 * Serializable record of a course id, an audio name, text content, a list of selected image
 * strings and a long saveCacheTime. The constructor fills all five fields at once. The setters
 * replace single fields afterwards, and toString prints all five.
 */
package com.lorvetec.ylyk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TipsCacheBean implements Serializable {
    private String courseId;
    private String audioName;
    private String content;
    /**
     * ArrayList is itself Serializable, so the list is serialized along with the bean. The
     * constructor and the setter keep the caller's list object, not a copy.
     */
    private ArrayList<String> selectedImageList;
    /**
     * The value's unit and clock come from whoever calls the constructor or setSaveCacheTime. This
     * class only stores the value.
     */
    private long saveCacheTime;

    public TipsCacheBean(String courseId, String audioName, String content, ArrayList<String> selectedImageList, long saveCacheTime) {
        this.courseId = courseId;
        this.audioName = audioName;
        this.content = content;
        this.selectedImageList = selectedImageList;
        this.saveCacheTime = saveCacheTime;
    }

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getContent() {
        return content;
    }

    public ArrayList<String> getSelectedImageList() {
        return selectedImageList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSelectedImageList(ArrayList<String> selectedImageList) {
        this.selectedImageList = selectedImageList;
    }

    public long getSaveCacheTime() {
        return saveCacheTime;
    }

    public void setSaveCacheTime(long saveCacheTime) {
        this.saveCacheTime = saveCacheTime;
    }

    @Override
    public String toString() {
        return "TipsCacheBean{" +
                "courseId='" + courseId + '\'' +
                ", audioName='" + audioName + '\'' +
                ", content='" + content + '\'' +
                ", selectedImageList=" + selectedImageList +
                ", saveCacheTime=" + saveCacheTime +
                '}';
    }
}

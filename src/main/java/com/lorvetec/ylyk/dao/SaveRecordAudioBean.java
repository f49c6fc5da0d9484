/*
 * Holds one saved recording: its row id, the user name and course id it belongs to as text, and
 * the path of the recorded file, behind plain getters and setters that SaveRecordAudioBeanDao
 * reads and fills.
 */
package com.lorvetec.ylyk.dao;

/**
 * A recording a user made of a course, and the file it is in.
 */
public class SaveRecordAudioBean {

    /**
     * Null until the row is inserted, when the DAO writes the generated row id here.
     */
    private Long id;
    private String userName;
    private String courseId;
    private String recordFilePath;

    public SaveRecordAudioBean() {
    }

    /**
     * Argument order matches the column order the DAO reads when it builds an instance from a
     * cursor.
     */
    public SaveRecordAudioBean(Long id, String userName, String courseId, String recordFilePath) {
        this.id = id;
        this.userName = userName;
        this.courseId = courseId;
        this.recordFilePath = recordFilePath;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getRecordFilePath() {
        return recordFilePath;
    }

    public void setRecordFilePath(String recordFilePath) {
        this.recordFilePath = recordFilePath;
    }
}

/*
 * Entity row for LocalCourseBeanDao: id is the table key, null until an insert sets it, and
 * courseId and json are text columns that may be null.
 */
package com.lorvetec.ylyk.dao;

/**
 * A course stored for playing offline: its id and its details as JSON.
 */
public class LocalCourseBean {

    private Long id;
    private String courseId;
    private String json;

    public LocalCourseBean() {
    }

    /**
     * Arguments go in column order, as readEntity passes them.
     */
    public LocalCourseBean(Long id, String courseId, String json) {
        this.id = id;
        this.courseId = courseId;
        this.json = json;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}

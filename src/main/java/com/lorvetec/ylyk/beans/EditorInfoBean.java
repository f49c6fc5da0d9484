/*
 * Holds one teacher entry: a role name, a display name, avatar and main URLs, a numeric teacher id
 * and an integer order, all read and written through plain accessors with no checks.
 */
package com.lorvetec.ylyk.beans;

public class EditorInfoBean {
    /**
     * Defaults to 0 when never set; nothing in this class sorts by it or checks its range.
     */
    private int order;
    private String roleName;
    private String teacherAvtarUrl;
    private int teacherId;
    private String teacherMainUrl;
    private String teacherName;

    public int getOrder() {
        return order;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getTeacherAvtarUrl() {
        return teacherAvtarUrl;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public String getTeacherMainUrl() {
        return teacherMainUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setTeacherAvtarUrl(String teacherAvtarUrl) {
        this.teacherAvtarUrl = teacherAvtarUrl;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherMainUrl(String teacherMainUrl) {
        this.teacherMainUrl = teacherMainUrl;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }
}

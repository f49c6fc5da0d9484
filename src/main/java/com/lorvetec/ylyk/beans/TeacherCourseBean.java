/*
 * Holds a status code, a message, an int named hashcode and one DataBean that wraps a list of
 * TeacherInfoCourseBean items, all through plain getters and setters.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class TeacherCourseBean {

    private int code;
    private DataBean data;
    /**
     * Ordinary field. getHashcode does not override Object.hashCode, because the two names differ
     * in letter case.
     */
    private int hashcode;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getHashcode() {
        return hashcode;
    }

    public void setHashcode(int hashcode) {
        this.hashcode = hashcode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        private List<TeacherInfoCourseBean> list;

        /**
         * Exposes the field list under the name courses, so getCourses and setCourses read and
         * write list directly.
         */
        public List<TeacherInfoCourseBean> getCourses() {
            return list;
        }

        public void setCourses(List<TeacherInfoCourseBean> list) {
            this.list = list;
        }
    }

}

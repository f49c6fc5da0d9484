/*
 * Holds a response with a code, message and stored hashcode around a DataBean carrying an int
 * total and a list of TeacherInfoCourseBean entries.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class TeacherLiveCourseBean {

    private int code;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public int getHashcode() {
        return hashcode;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setHashcode(int hashcode) {
        this.hashcode = hashcode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Declared after the accessors; field order in source has no effect on behavior.
     */
    private DataBean data;
    private int hashcode;
    private String message;

    public static class DataBean {

        private int total;
        private List<TeacherInfoCourseBean> list;

        /**
         * Exposes the field named list under the name getCourses. total is stored separately, so
         * nothing here keeps it equal to the list's size.
         */
        public List<TeacherInfoCourseBean> getCourses() {
            return list;
        }


        public int getTotal() {
            return total;
        }

    }
}

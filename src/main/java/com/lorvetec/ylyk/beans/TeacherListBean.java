/*
 * Wraps the teacher answer in the code, message and data shape, with data a plain list of
 * HomeFamousTeacherBean entries rather than a nested object.
 */
package com.lorvetec.ylyk.beans;

import com.lorvetec.ylyk.beans.homepage.HomeFamousTeacherBean;

import java.util.List;

/**
 * All teachers (TEACHER_LIST_URL).
 */
public class TeacherListBean {

    private int code;
    private String message;
    private List<HomeFamousTeacherBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<HomeFamousTeacherBean> getData() {
        return data;
    }
}

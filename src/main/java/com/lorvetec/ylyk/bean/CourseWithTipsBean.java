/*
 * Bundles one course from AlbumCourseListBean with its teachers and a list of AllTipsBean tips
 * into a single Serializable object. Writing it out requires the course, teacher and tip objects
 * to be serializable too; AllTipsBean is.
 */
package com.lorvetec.ylyk.bean;

import java.io.Serializable;
import java.util.List;

public class CourseWithTipsBean implements Serializable {
    private AlbumCourseListBean.CourseListBean courseList;
    private List<AlbumCourseListBean.CourseListBean.TeachersBean> teacherBeanList;
    private List<AllTipsBean> tipBeanList;
    
    public List<AlbumCourseListBean.CourseListBean.TeachersBean> getTeacherBeanList() {
        return teacherBeanList;
    }
    
    public void setTeacherBeanList(List<AlbumCourseListBean.CourseListBean.TeachersBean> teacherBeanList) {
        this.teacherBeanList = teacherBeanList;
    }
    
    public List<AllTipsBean> getTipBeanList() {
        return tipBeanList;
    }
    
    public void setTipBeanList(List<AllTipsBean> tipBeanList) {
        this.tipBeanList = tipBeanList;
    }
    
    public AlbumCourseListBean.CourseListBean getCourseList() {
        return courseList;
    }
    
    public void setCourseList(AlbumCourseListBean.CourseListBean courseList) {
        this.courseList = courseList;
    }
    
    /**
     * Builds its text from each part's own toString, so the output depends on those classes. A
     * null field prints as null.
     */
    @Override
    public String toString() {
        return "CourseWithTipsBean{" +
                "courseList=" + courseList +
                ", teacherBeanList=" + teacherBeanList +
                ", tipBeanList=" + tipBeanList +
                '}';
    }
}

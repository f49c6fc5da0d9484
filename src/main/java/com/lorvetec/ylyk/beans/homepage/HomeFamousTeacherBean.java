/*
 * Holds one teacher entry that implements Serializable, with accessor methods that only read or
 * assign.
 */
package com.lorvetec.ylyk.beans.homepage;

import java.io.Serializable;

/**
 * 名师推荐bean
 */
public class HomeFamousTeacherBean implements Serializable{

    /**
     * No serialVersionUID is declared, so Java computes one from the shape of the class; adding or
     * removing fields changes it, and copies serialized earlier then fail to deserialize.
     */
    private String teacherId;
    private String teacherName;
    private String teacherIcon;
    private String teacherIntroduce;
    private String brief;
    private String avtarUrl;


    public String getAvtarUrl() {
        return avtarUrl;
    }

    public String getBrief() {
        return brief;
    }

    public String getTeacherIcon() {
        return teacherIcon;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherIntroduce() {
        return teacherIntroduce;
    }

    public String getTeacherName() {
        return teacherName;
    }


    /**
     * Writes only avtarUrl, whatever the parameter is called; teacherIcon keeps its own value.
     */
    public void setAvtarUrl(String teacherIcon) {
        this.avtarUrl = teacherIcon;
    }

    /**
     * Writes only brief; teacherIntroduce is untouched and keeps whatever setTeacherIntroduce
     * stored.
     */
    public void setBrief(String teacherIntroduce) {
        this.brief = teacherIntroduce;
    }

    public void setTeacherIcon(String teacherIcon) {
        this.teacherIcon = teacherIcon;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTeacherIntroduce(String teacherIntroduce) {
        this.teacherIntroduce = teacherIntroduce;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

}

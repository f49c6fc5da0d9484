/*
 * Pairs an action string with the DownloadCourseBean it applies to; the constructor sets both, and
 * the setters can replace either afterward.
 */
package com.lorvetec.ylyk.beans;

import com.lorvetec.ylyk.beans.db.DownloadCourseBean;

public class DownloadActionBean {
    private String action ;
    private DownloadCourseBean bean ;

    public DownloadActionBean(String action, DownloadCourseBean bean) {
        this.action = action;
        this.bean = bean;
    }

    public String getAction() {
        return action;
    }

    public DownloadCourseBean getBean() {
        return bean;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setBean(DownloadCourseBean bean) {
        this.bean = bean;
    }
}

/*
 * Holds two separate lists of AllAlbumBean.TeacherBean, data and infoData. Each accessor stores or
 * returns its list as given, with no copy, merge or null check between them.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

public class PayUpdateLocalData {
    private List<AllAlbumBean.TeacherBean> data;
    private List<AllAlbumBean.TeacherBean> infoData;

    public List<AllAlbumBean.TeacherBean> getData() {
        return data;
    }

    public void setData(List<AllAlbumBean.TeacherBean> data) {
        this.data = data;
    }

    public List<AllAlbumBean.TeacherBean> getInfoData() {
        return infoData;
    }

    public void setInfoData(List<AllAlbumBean.TeacherBean> infoData) {
        this.infoData = infoData;
    }
}

/*
 * Holds one album's cover, goods id and name together with its list of AlbumInfoCourseBean
 * entries, each set and read through plain accessors with no checks.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class DownLoadInfo {
    private String albumCover;     // 专辑封面
    private String albumGoodsId;
    private String albumName;
    /**
     * Stays null until setCourseBeanList is called; the getter hands back the same list reference,
     * so changes made through it show in this object.
     */
    private List<AlbumInfoCourseBean> courseBeanList;

    public String getAlbumCover() {
        return albumCover;
    }

    public String getAlbumGoodsId() {
        return albumGoodsId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public List<AlbumInfoCourseBean> getCourseBeanList() {
        return courseBeanList;
    }

    public void setAlbumCover(String albumCover) {
        this.albumCover = albumCover;
    }

    public void setAlbumGoodsId(String albumGoodsId) {
        this.albumGoodsId = albumGoodsId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setCourseBeanList(List<AlbumInfoCourseBean> courseBeanList) {
        this.courseBeanList = courseBeanList;
    }
}

/*
 * Groups the data for one album, namely its id, name, icon and two counts, with the list of
 * RecordCourseBean entries that belong to it. Because it is Serializable it can be written out
 * whole, which requires the list and every element in it to be serializable as well.
 */
package com.lorvetec.ylyk.bean;

import java.io.Serializable;
import java.util.List;

public class AlbumRecordBean implements Serializable {
    private String albumIcon;
    private int albumId;
    private String albumName;
    /**
     * allSize and courseSize are set independently of the list. Nothing here keeps either count
     * equal to the size of recourdCourseBean.
     */
    private int allSize;
    private int courseSize;
    private List<RecordCourseBean> recourdCourseBean;
    
    public String getAlbumIcon() {
        return albumIcon;
    }
    
    public void setAlbumIcon(String albumIcon) {
        this.albumIcon = albumIcon;
    }
    
    public List<RecordCourseBean> getRecourdCourseBean() {
        return recourdCourseBean;
    }
    
    public void setRecourdCourseBean(List<RecordCourseBean> recourdCourseBean) {
        this.recourdCourseBean = recourdCourseBean;
    }
    
    public int getAlbumId() {
        return albumId;
    }
    
    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }
    
    public int getAllSize() {
        return allSize;
    }
    
    public void setAllSize(int allSize) {
        this.allSize = allSize;
    }
    
    public String getAlbumName() {
        return albumName;
    }
    
    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
    
    public int getCourseSize() {
        return courseSize;
    }
    
    public void setCourseSize(int courseSize) {
        this.courseSize = courseSize;
    }
}

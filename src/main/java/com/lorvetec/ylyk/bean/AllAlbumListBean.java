/*
 * Collects, in one object, the parts of an album listing that come as nested types of
 * AllAlbumBean: tree entries, free course albums, one genre, special items and teachers, plus an
 * int type. Every field is null or zero until its setter runs. The class is not Serializable, so
 * it stays in memory.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

public class AllAlbumListBean {
  
    /**
     * The upper-case field name carries through to its accessors, getTREE and setTREE.
     */
    private List<AllAlbumBean.TREEBean> TREE;
    private List<AllAlbumBean.TREEBean.AlbumTreeBean> free_course_album;
    private AllAlbumBean.GenreBean genreBean;
    private List<AllAlbumBean.SpecialBean>special;
    private List<AllAlbumBean.TeacherBean> teacher;
    /**
     * An int tag that callers set and read. Nothing in this class checks which of the other fields
     * are filled for a given value.
     */
    private int type;
    
    public List<AllAlbumBean.TREEBean.AlbumTreeBean> getFree_course_album() {
        return free_course_album;
    }
    
    public void setFree_course_album(List<AllAlbumBean.TREEBean.AlbumTreeBean> free_course_album) {
        this.free_course_album = free_course_album;
    }
    
    public int getType() {
        return type;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public List<AllAlbumBean.SpecialBean> getSpecial() {
        return special;
    }
    
    public void setSpecial(List<AllAlbumBean.SpecialBean> special) {
        this.special = special;
    }
    
    public List<AllAlbumBean.TREEBean> getTREE() {
        return TREE;
    }
    
    public void setTREE(List<AllAlbumBean.TREEBean> TREE) {
        this.TREE = TREE;
    }
    
    public List<AllAlbumBean.TeacherBean> getTeacher() {
        return teacher;
    }
    
    public void setTeacher(List<AllAlbumBean.TeacherBean> teacher) {
        this.teacher = teacher;
    }
    
    public AllAlbumBean.GenreBean getGenreBean() {
        return genreBean;
    }
    
    public void setGenreBean(AllAlbumBean.GenreBean genreBean) {
        this.genreBean = genreBean;
    }
}

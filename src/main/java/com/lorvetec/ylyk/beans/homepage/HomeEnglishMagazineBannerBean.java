/*
 * Holds one magazine carousel item: album and course ids with their goods ids, the course cover,
 * title, difficulty and cover scale, and the teacher's id, name and icon. Every field is a String
 * with a getter and a setter that only read or assign, so unset fields read as null and no value
 * is checked.
 */
package com.lorvetec.ylyk.beans.homepage;

/**
 * 美文轮播
 */

public class HomeEnglishMagazineBannerBean {

    /**
     * The album ids and the course ids are stored separately; setting one pair never fills the
     * other.
     */
    private String magazineAlbumId;
    private String magazineAlbumGoodsId;
    private String magazineCourseId;
    private String magazineCourseGoodsId;
    private String magazineCourseCover;
    private String magazineCourseTitle;
    /**
     * Teacher id, name and icon are three independent fields; nothing here checks that they
     * describe the same teacher.
     */
    private String magazineCourseTeacherId;
    private String magazineCourseTeacherName;
    private String magazineCourseTeacherIcon;
    private String magazineCourseDifficulty;
    /**
     * The cover scale is text; nothing here converts it to a number.
     */
    private String magazineCourseCoverScale;

    public String getMagazineAlbumGoodsId() {
        return magazineAlbumGoodsId;
    }

    public String getMagazineAlbumId() {
        return magazineAlbumId;
    }

    public String getMagazineCourseCover() {
        return magazineCourseCover;
    }

    public String getMagazineCourseCoverScale() {
        return magazineCourseCoverScale;
    }

    public String getMagazineCourseDifficulty() {
        return magazineCourseDifficulty;
    }

    public String getMagazineCourseGoodsId() {
        return magazineCourseGoodsId;
    }

    public String getMagazineCourseId() {
        return magazineCourseId;
    }

    public String getMagazineCourseTeacherIcon() {
        return magazineCourseTeacherIcon;
    }

    public String getMagazineCourseTeacherId() {
        return magazineCourseTeacherId;
    }

    public String getMagazineCourseTeacherName() {
        return magazineCourseTeacherName;
    }

    /**
     * The title is returned exactly as stored, with no trimming and no fallback when it is null.
     */
    public String getMagazineCourseTitle() {
        return magazineCourseTitle;
    }

    public void setMagazineAlbumGoodsId(String magazineAlbumGoodsId) {
        this.magazineAlbumGoodsId = magazineAlbumGoodsId;
    }

    public void setMagazineAlbumId(String magazineAlbumId) {
        this.magazineAlbumId = magazineAlbumId;
    }

    public void setMagazineCourseCover(String magazineCourseCover) {
        this.magazineCourseCover = magazineCourseCover;
    }

    public void setMagazineCourseCoverScale(String magazineCourseCoverScale) {
        this.magazineCourseCoverScale = magazineCourseCoverScale;
    }

    public void setMagazineCourseDifficulty(String magazineCourseDifficulty) {
        this.magazineCourseDifficulty = magazineCourseDifficulty;
    }

    public void setMagazineCourseGoodsId(String magazineCourseGoodsId) {
        this.magazineCourseGoodsId = magazineCourseGoodsId;
    }

    public void setMagazineCourseId(String magazineCourseId) {
        this.magazineCourseId = magazineCourseId;
    }

    public void setMagazineCourseTeacherIcon(String magazineCourseTeacherIcon) {
        this.magazineCourseTeacherIcon = magazineCourseTeacherIcon;
    }

    public void setMagazineCourseTeacherId(String magazineCourseTeacherId) {
        this.magazineCourseTeacherId = magazineCourseTeacherId;
    }

    public void setMagazineCourseTeacherName(String magazineCourseTeacherName) {
        this.magazineCourseTeacherName = magazineCourseTeacherName;
    }

    public void setMagazineCourseTitle(String magazineCourseTitle) {
        this.magazineCourseTitle = magazineCourseTitle;
    }
}

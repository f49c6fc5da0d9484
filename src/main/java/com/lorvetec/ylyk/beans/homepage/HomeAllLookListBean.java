/*
 * Holds one listed album entry: access count, cover, difficulty, course-count text, tags, sale
 * price, teachers, name, two ids, a show state, price and VIP tags, a flag and a cover scale.
 * Methods only read or assign fields; none of them computes or validates anything, and fields that
 * were never set read as null, or 0 for the count.
 */
package com.lorvetec.ylyk.beans.homepage;

import java.util.List;

public class HomeAllLookListBean {

    /**
     * accessCount : 数字(访问量)
     * lookAlbumCoverUrl :  专辑封面
     * lookAlbumDifficulty : 难度
     * lookAlbumTags : [标签1，标签2，标签3]
     */

    private int accessCount;
    private String lookAlbumCoverUrl;
    private String lookAlbumDifficulty;
    /**
     * The course count is held as text, not as a number, so no arithmetic is done on it here.
     */
    private String lookAlbumCourseNumChar;
    private List<String> lookAlbumTags;
    /**
     * The price is kept as a String; no rounding, parsing or currency handling is done here.
     */
    private String lookAlbumSalePrice;
    private String lookAlbumTeachers;
    private String lookAlbumName;
    /**
     * lookAlbumId and lookGoodsAlbumId are separate fields; setting one never fills the other.
     */
    private String lookAlbumId;
    private String lookGoodsAlbumId;
    private String lookAlbumShowState;
    /**
     * priceTag and vipTag are free text; nothing here checks them against lookAlbumSalePrice.
     */
    private String priceTag;
    private String vipTag;
    private String albumFlag;
    private String lookAlbumCoverScale;

    /**
     * The class has no setter for accessCount, so none of its methods changes it from the int
     * default of 0.
     */
    public int getAccessCount() {
        return accessCount;
    }

    public String getAlbumFlag() {
        return albumFlag;
    }

    public String getLookAlbumCourseNumChar() {
        return lookAlbumCourseNumChar;
    }

    public String getLookAlbumCoverScale() {
        return lookAlbumCoverScale;
    }

    public String getLookAlbumCoverUrl() {
        return lookAlbumCoverUrl;
    }

    public String getLookAlbumDifficulty() {
        return lookAlbumDifficulty;
    }

    public String getLookAlbumId() {
        return lookAlbumId;
    }

    public String getLookAlbumName() {
        return lookAlbumName;
    }

    public String getLookAlbumSalePrice() {
        return lookAlbumSalePrice;
    }

    public String getLookAlbumShowState() {
        return lookAlbumShowState;
    }

    /**
     * Returns the stored list itself, or null if setLookAlbumTags was never called.
     */
    public List<String> getLookAlbumTags() {
        return lookAlbumTags;
    }

    public String getLookAlbumTeachers() {
        return lookAlbumTeachers;
    }

    public String getLookGoodsAlbumId() {
        return lookGoodsAlbumId;
    }

    public String getPriceTag() {
        return priceTag;
    }

    public String getVipTag() {
        return vipTag;
    }

    public void setAlbumFlag(String albumFlag) {
        this.albumFlag = albumFlag;
    }

    public void setLookAlbumCourseNumChar(String lookAlbumCourseNumChar) {
        this.lookAlbumCourseNumChar = lookAlbumCourseNumChar;
    }

    public void setLookAlbumCoverScale(String lookAlbumCoverScale) {
        this.lookAlbumCoverScale = lookAlbumCoverScale;
    }

    public void setLookAlbumCoverUrl(String lookAlbumCoverUrl) {
        this.lookAlbumCoverUrl = lookAlbumCoverUrl;
    }

    public void setLookAlbumDifficulty(String lookAlbumDifficulty) {
        this.lookAlbumDifficulty = lookAlbumDifficulty;
    }

    public void setLookAlbumId(String lookAlbumId) {
        this.lookAlbumId = lookAlbumId;
    }

    public void setLookAlbumName(String lookAlbumName) {
        this.lookAlbumName = lookAlbumName;
    }

    public void setLookAlbumSalePrice(String lookAlbumSalePrice) {
        this.lookAlbumSalePrice = lookAlbumSalePrice;
    }

    public void setLookAlbumShowState(String lookAlbumShowState) {
        this.lookAlbumShowState = lookAlbumShowState;
    }

    public void setLookAlbumTags(List<String> lookAlbumTags) {
        this.lookAlbumTags = lookAlbumTags;
    }

    public void setLookAlbumTeachers(String lookAlbumTeachers) {
        this.lookAlbumTeachers = lookAlbumTeachers;
    }

    public void setLookGoodsAlbumId(String lookGoodsAlbumId) {
        this.lookGoodsAlbumId = lookGoodsAlbumId;
    }

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
    }

    public void setVipTag(String vipTag) {
        this.vipTag = vipTag;
    }
}

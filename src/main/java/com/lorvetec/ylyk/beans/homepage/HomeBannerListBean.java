/*
 * Holds one banner entry: its identifiers, image and title data, scale, a video marker, an
 * activity id, a room id, a set of redirect fields and a mini user name. Every field has a getter
 * and a setter that only read or assign. No method ties the redirect fields together, so any rule
 * about which of them are filled for a given redirectType is left to the callers.
 */
package com.lorvetec.ylyk.beans.homepage;

public class HomeBannerListBean {

    private String bannerId;
    private String imgId;
    private String areaMark;
    private String bannerUrl;
    /**
     * The scale is text; nothing here parses or checks it.
     */
    private String scale;

    private String bannerTitle;
    /**
     * imgName : 图标名称
     */

    private String imgName;

    /**
     * isVideo is a String whose values are not checked.
     */
    private String isVideo;

    /**
     * 活动id
     */
    private int activityId;
    /**
     * 直播间id
     */

    private String roomId;


    /**
     * The redirect fields are independent Strings; setting redirectType does not clear or fill any
     * of the others.
     */
    private String redirectType;
    private String redirectAlbumGoodsId;
    private String redirectTo;
    private String redirectCourseGoodsId;
    private String redirectId;
    private String redirectCourseCategoryId;
    private String redirectGoodsType;
    private String redirectName;
    /**
     * Defaults to an empty string, so getMiniUserName returns "" rather than null until it is set;
     * setMiniUserName(null) makes it null.
     */
    private String miniUserName = "";

    /**
     * activityId is an int, so an unset banner reports 0 here rather than null, unlike the String
     * fields.
     */
    public int getActivityId() {
        return activityId;
    }

    public String getAreaMark() {
        return areaMark;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getImgId() {
        return imgId;
    }

    public String getImgName() {
        return imgName;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public String getMiniUserName() {
        return miniUserName;
    }

    public String getRedirectAlbumGoodsId() {
        return redirectAlbumGoodsId;
    }

    public String getRedirectCourseCategoryId() {
        return redirectCourseCategoryId;
    }

    public String getRedirectCourseGoodsId() {
        return redirectCourseGoodsId;
    }

    public String getRedirectGoodsType() {
        return redirectGoodsType;
    }

    public String getRedirectId() {
        return redirectId;
    }

    public String getRedirectName() {
        return redirectName;
    }

    public String getRedirectTo() {
        return redirectTo;
    }

    public String getRedirectType() {
        return redirectType;
    }

    /**
     * roomId is a String while activityId is an int; no other method here reads either of them.
     */
    public String getRoomId() {
        return roomId;
    }

    public String getScale() {
        return scale;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setAreaMark(String areaMark) {
        this.areaMark = areaMark;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public void setMiniUserName(String miniUserName) {
        this.miniUserName = miniUserName;
    }

    public void setRedirectAlbumGoodsId(String redirectAlbumGoodsId) {
        this.redirectAlbumGoodsId = redirectAlbumGoodsId;
    }

    public void setRedirectCourseCategoryId(String redirectCourseCategoryId) {
        this.redirectCourseCategoryId = redirectCourseCategoryId;
    }

    public void setRedirectCourseGoodsId(String redirectCourseGoodsId) {
        this.redirectCourseGoodsId = redirectCourseGoodsId;
    }

    public void setRedirectGoodsType(String redirectGoodsType) {
        this.redirectGoodsType = redirectGoodsType;
    }

    public void setRedirectId(String redirectId) {
        this.redirectId = redirectId;
    }

    public void setRedirectName(String redirectName) {
        this.redirectName = redirectName;
    }

    public void setRedirectTo(String redirectTo) {
        this.redirectTo = redirectTo;
    }

    public void setRedirectType(String redirectType) {
        this.redirectType = redirectType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }
}

/*
 * Carries one entry of a live-course album listing, with every field held as a String and exposed
 * through plain getters and setters. Counts, scales and identifiers are not parsed or checked
 * here. Turning them into numbers and handling null or badly formed text is left to whoever reads
 * them. Fields never assigned read back as null.
 */
package com.lorvetec.ylyk.beans.homepage;

public class HomeLiveCourseListBean {
    /**
     * A flag kept as text rather than a boolean. Compare it with equals after a null check, since
     * nothing here converts or defaults it.
     */
    private String albumFlag;
    /**
     * Cover scale kept as text. A caller needing a number must parse it and handle null or
     * non-numeric content itself.
     */
    private String liveCourseAlbumCoverScale;
    private String liveCourseAlbumCoverUrl;
    /**
     * The goods id and the album id beneath are separate identifiers. Neither is derived from the
     * other, so both must be set.
     */
    private String liveCourseAlbumGoodsId;
    private String liveCourseAlbumId;
    private String liveCourseAlbumIntroduce;
    private String liveCourseAlbumName;
    /**
     * The course count is held as a String, not a number. Arithmetic on it needs parsing by the
     * caller.
     */
    private String liveCourseNumChar;
    /**
     * Progress text is stored exactly as set, with no range or format check.
     */
    private String liveCourseProgressShow;

    public String getAlbumFlag() {
        return this.albumFlag;
    }

    public String getLiveCourseAlbumCoverScale() {
        return this.liveCourseAlbumCoverScale;
    }

    public String getLiveCourseAlbumCoverUrl() {
        return this.liveCourseAlbumCoverUrl;
    }

    public String getLiveCourseAlbumGoodsId() {
        return this.liveCourseAlbumGoodsId;
    }

    public String getLiveCourseAlbumId() {
        return this.liveCourseAlbumId;
    }

    public String getLiveCourseAlbumIntroduce() {
        return this.liveCourseAlbumIntroduce;
    }

    public String getLiveCourseAlbumName() {
        return this.liveCourseAlbumName;
    }

    public String getLiveCourseNumChar() {
        return this.liveCourseNumChar;
    }

    public String getLiveCourseProgressShow() {
        return this.liveCourseProgressShow;
    }

    public void setLiveCourseAlbumCoverScale(String liveCourseAlbumCoverScale) {
        this.liveCourseAlbumCoverScale = liveCourseAlbumCoverScale;
    }

    public void setLiveCourseAlbumCoverUrl(String liveCourseAlbumCoverUrl) {
        this.liveCourseAlbumCoverUrl = liveCourseAlbumCoverUrl;
    }

    public void setLiveCourseAlbumGoodsId(String liveCourseAlbumGoodsId) {
        this.liveCourseAlbumGoodsId = liveCourseAlbumGoodsId;
    }

    public void setLiveCourseAlbumId(String liveCourseAlbumId) {
        this.liveCourseAlbumId = liveCourseAlbumId;
    }

    public void setLiveCourseAlbumIntroduce(String liveCourseAlbumIntroduce) {
        this.liveCourseAlbumIntroduce = liveCourseAlbumIntroduce;
    }

    public void setLiveCourseAlbumName(String liveCourseAlbumName) {
        this.liveCourseAlbumName = liveCourseAlbumName;
    }

    public void setLiveCourseNumChar(String liveCourseNumChar) {
        this.liveCourseNumChar = liveCourseNumChar;
    }

    public void setLiveCourseProgressShow(String liveCourseProgressShow) {
        this.liveCourseProgressShow = liveCourseProgressShow;
    }
}

/*
 * Describes one album card: cover URL, goods id, album id, name, stage and a flag, plus a
 * selection state that starts false. Instances are kept in the three lists of
 * DeskMainInfoBean.DataBean.DeskBean.
 */
package com.lorvetec.ylyk.beans.desk;

import java.io.Serializable;

/**
 * Marked Serializable; every field is a String or a boolean, so an instance can be serialized
 * whole.
 */
public class DeskAlbumBean implements Serializable {

    private boolean isSelect = false;
    private String albumCoverUrl;
    private String albumGoodsId;
    private String albumId;
    private String albumName;
    private String learnStage;
    /**
     * Only a getter reads this field and no method here assigns it, so it is null on a newly built
     * object.
     */
    private String albumFlag;

    public String getAlbumCoverUrl() {
        return albumCoverUrl;
    }

    public String getAlbumFlag() {
        return albumFlag;
    }

    public String getAlbumGoodsId() {
        return albumGoodsId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getLearnStage() {
        return learnStage;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAlbumCoverUrl(String albumCoverUrl) {
        this.albumCoverUrl = albumCoverUrl;
    }

    public void setAlbumGoodsId(String albumGoodsId) {
        this.albumGoodsId = albumGoodsId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setLearnStage(String learnStage) {
        this.learnStage = learnStage;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

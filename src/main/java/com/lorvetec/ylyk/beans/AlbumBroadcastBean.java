/*
 * Carries album filter and sort choices as public fields; both constructors leave choice false,
 * and the one-argument form also sets albumGoodsId.
 */
package com.lorvetec.ylyk.beans;

public class AlbumBroadcastBean {
    public String albumGoodsId;
    public boolean choice;
    public AlbumFilterBean.AlbumFilter filter;
    public String simpleFmt;
    public String sortType;

    public AlbumBroadcastBean() {
        this.choice = false;
    }

    public AlbumBroadcastBean(String albumGoodsId) {
        this.choice = false;
        this.albumGoodsId = albumGoodsId;
    }
}

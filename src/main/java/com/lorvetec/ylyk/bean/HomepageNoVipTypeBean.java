/*
 * Wraps one goods or album entry of the non-member section as a row of a multi-type list, where
 * getItemType picks the row's layout. The values are filled through setters before the row is
 * shown, and the row reads whichever bean matches its type.
 */
package com.lorvetec.ylyk.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a non-members' home section: type 1 carries goods, types 2 and 3 an album.
 */
public class HomepageNoVipTypeBean implements MultiItemEntity {
    /**
     * Stays 0 until setType is called; each row is expected to set only the bean that matches its
     * type, and the other one stays null unless it is set.
     */
    private int type;
    private RadioStationHomePageBean.NonmemberBean.GoodsBean goodsBean;
    private RadioStationHomePageBean.NonmemberBean.AlbumsBean albumsBean;

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public RadioStationHomePageBean.NonmemberBean.GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(RadioStationHomePageBean.NonmemberBean.GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public RadioStationHomePageBean.NonmemberBean.AlbumsBean getAlbumsBean() {
        return albumsBean;
    }

    public void setAlbumsBean(RadioStationHomePageBean.NonmemberBean.AlbumsBean albumsBean) {
        this.albumsBean = albumsBean;
    }
}

package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * Posted on the EventBus when a radio category is opened (expand, with its albums) or closed again.
 */
public class RadioClassifyEvent {
    private int id;
    private boolean expand;
    private List<RadioClassifyAlbumBean> radioClassifyAlbumBeans;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public List<RadioClassifyAlbumBean> getRadioClassifyAlbumBeans() {
        return radioClassifyAlbumBeans;
    }

    public void setRadioClassifyAlbumBeans(List<RadioClassifyAlbumBean> radioClassifyAlbumBeans) {
        this.radioClassifyAlbumBeans = radioClassifyAlbumBeans;
    }
}

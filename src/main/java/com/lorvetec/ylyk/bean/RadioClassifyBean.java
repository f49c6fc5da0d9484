package com.lorvetec.ylyk.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A radio category with its sub-categories (children) or, grouped for the screen, a row of one to
 * three of them (its item type is how many), whether the selected one's albums are shown, and
 * those albums.
 */
public class RadioClassifyBean implements MultiItemEntity {
    private String class_name;
    private List<ChildrenBean> children;
    private List<RadioClassifyAlbumBean> radioClassifyAlbumBeanList;
    private boolean show;
    private int type;

    public String getClass_name() {
        return class_name;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public List<RadioClassifyAlbumBean> getRadioClassifyAlbumBeanList() {
        return radioClassifyAlbumBeanList;
    }

    public void setRadioClassifyAlbumBeanList(List<RadioClassifyAlbumBean> radioClassifyAlbumBeanList) {
        this.radioClassifyAlbumBeanList = radioClassifyAlbumBeanList;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /** A category with its icons, plain and selected. */
    public static class ChildrenBean {
        private String id;
        private String class_name;
        private String icon_url;
        private String icon_url_select;
        private boolean is_select;

        public String getId() {
            return id;
        }

        public String getClass_name() {
            return class_name;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getIcon_url_select() {
            return icon_url_select;
        }

        public boolean isIs_select() {
            return is_select;
        }
    }
}

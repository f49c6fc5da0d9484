/*
 * Implements MultiItemEntity so a multi-type list adapter can choose each item's layout from
 * getItemType. getItemType returns the same type field as getType.
 */
package com.lorvetec.ylyk.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class TreeBean implements MultiItemEntity {

    /**
     * These are the two declared item types. type starts at 0, which matches neither constant,
     * until setType is called.
     */
    public static final int TREE_CONTENT = 1;
    public static final int TREE_ITEM = 2;

    String tree_id;
    List<AllAlbumBean.TREEBean.AlbumTreeBean> tree;

    private int type;

    public String getTree_id() {
        return tree_id;
    }

    public void setTree_id(String tree_id) {
        this.tree_id = tree_id;
    }

    public List<AllAlbumBean.TREEBean.AlbumTreeBean> getTree() {
        return tree;
    }

    public void setTree(List<AllAlbumBean.TREEBean.AlbumTreeBean> tree) {
        this.tree = tree;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

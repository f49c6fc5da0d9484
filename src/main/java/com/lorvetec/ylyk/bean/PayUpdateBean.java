package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * A goods item's offer as the older purchase prompts show it: its name and the albums it holds.
 */
public class PayUpdateBean {

    private String goods_name;
    private List<AlbumListBean> album_list;

    public String getGoods_name() {
        return goods_name;
    }

    public List<AlbumListBean> getAlbum_list() {
        return album_list;
    }

    public static class AlbumListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

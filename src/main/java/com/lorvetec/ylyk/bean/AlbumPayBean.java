/*
 * Collects, through its setters, everything about one purchase option and is passed on as a whole
 * by Java serialization. Only album_id has a getter in this class; the other fields are only
 * written here. Because the whole object is serialized, each field type, the nested XdyBean
 * included, has to stay Serializable.
 */
package com.lorvetec.ylyk.bean;

import java.io.Serializable;

/**
 * What the older pay screen is handed for one way to buy an album: the album, the chosen goods,
 * its price and camp dates, what the order must ask for, and the camp's head teacher.
 */
public class AlbumPayBean implements Serializable {
    private String album_id;
    private String album_name;
    private String cover_url;
    /**
     * An int flag that stays 0 when setIs_training is never called.
     */
    private int is_training;
    private String goods_id;
    private String goods_name;
    private String purchase_notice;
    /**
     * A primitive long, so it is 0 rather than null when never set.
     */
    private long ext_rights_time;
    private String training_start_time;
    private String training_end_time;
    private String training_deadline;
    /**
     * Both prices stay as the text given to the setters; nothing here parses or compares them, so
     * a caller doing arithmetic must parse them first.
     */
    private String market_price;
    private String shop_price;
    /**
     * need_mobilephone and need_address are int flags that default to 0 when their setters are not
     * called.
     */
    private int need_mobilephone;
    private int need_address;
    /**
     * Null unless setXdy_info is called; when set, serialization writes the teacher along with the
     * bean, which would throw NotSerializableException if XdyBean stopped implementing
     * Serializable.
     */
    private XdyBean xdy_info;

    public String getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(String album_id) {
        this.album_id = album_id;
    }

    public void setAlbum_name(String album_name) {
        this.album_name = album_name;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setIs_training(int is_training) {
        this.is_training = is_training;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setPurchase_notice(String purchase_notice) {
        this.purchase_notice = purchase_notice;
    }

    public void setExt_rights_time(long ext_rights_time) {
        this.ext_rights_time = ext_rights_time;
    }

    public void setTraining_start_time(String training_start_time) {
        this.training_start_time = training_start_time;
    }

    public void setTraining_end_time(String training_end_time) {
        this.training_end_time = training_end_time;
    }

    public void setTraining_deadline(String training_deadline) {
        this.training_deadline = training_deadline;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public void setNeed_mobilephone(int need_mobilephone) {
        this.need_mobilephone = need_mobilephone;
    }

    public void setNeed_address(int need_address) {
        this.need_address = need_address;
    }

    public void setXdy_info(XdyBean xdy_info) {
        this.xdy_info = xdy_info;
    }

    /** The camp's head teacher and how to reach them. */
    public static class XdyBean implements Serializable {
        /**
         * Only setters exist, so this class offers no way to read the teacher's fields back.
         */
        private String id;
        private String name;
        private String avatar_url;
        private String qrcode_url;
        private String wechat;

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }
    }
}

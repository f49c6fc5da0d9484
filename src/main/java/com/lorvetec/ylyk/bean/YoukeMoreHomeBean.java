/*
 * Carries one section of a page. Unlike the read-only beans, it has setters for every top-level
 * field, so code can build or refill a section itself. Its three lists sit side by side, and
 * nothing ties which one is filled to type. Each getter returns the stored list itself, so changes
 * a caller makes to that list show through this bean.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * One section of the older "more" home page: its kind, title, row count and the goods, albums or
 * live albums it lists.
 */
public class YoukeMoreHomeBean {

    /**
     * Primitive int, 0 until set or filled.
     */
    private int type;
    private String title;
    /**
     * line_num is 0 until set, so layout code that divides by it or uses it as a column count must
     * guard against 0.
     */
    private int line_num;
    private String ext_items;
    private List<GoodsBean> goods;
    private List<AlbumsBean> albums;
    /**
     * Named in camel case, unlike its snake-case siblings; setLiveBeans is the shown way it gets
     * filled.
     */
    private List<LiveBean> liveBeans;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLine_num() {
        return line_num;
    }

    public void setLine_num(int line_num) {
        this.line_num = line_num;
    }

    public void setExt_items(String ext_items) {
        this.ext_items = ext_items;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public List<AlbumsBean> getAlbums() {
        return albums;
    }

    public void setAlbums(List<AlbumsBean> albums) {
        this.albums = albums;
    }

    public List<LiveBean> getLiveBeans() {
        return liveBeans;
    }

    public void setLiveBeans(List<LiveBean> liveBeans) {
        this.liveBeans = liveBeans;
    }

    public static class GoodsBean {
        /**
         * The getter below sits between field declarations; Java ignores member order, so the
         * fields after it are ordinary instance fields.
         */
        private int goods_id;
        private String goods_name;

        public int getGoods_id() {
            return goods_id;
        }
        private String goods_remark;
        private String share_icon;
        /**
         * Both prices are strings and must be parsed before any comparison or arithmetic.
         */
        private String shop_price;
        private String market_price;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_remark() {
            return goods_remark;
        }

        public String getShare_icon() {
            return share_icon;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }
    }

    public static class AlbumsBean {
        private int id;
        private String name;
        private String desc;
        private String teacher_name;
        private String cover_url;
        /**
         * The two course counts are strings here, while
         * RadioStationHomePageBean.NonmemberBean.AlbumsBean uses ints for them; parse them before
         * arithmetic.
         */
        private String course_count;
        private String expected_course_count;
        /**
         * paytype_id and is_finished are ints, 0 when not set.
         */
        private int paytype_id;
        private int is_finished;
        private String update_time;
        /**
         * goods_info reuses GoodsBean, so an album's goods carry the same fields as a section's
         * goods list.
         */
        private GoodsBean goods_info;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getCourse_count() {
            return course_count;
        }

        public String getExpected_course_count() {
            return expected_course_count;
        }

        public int getPaytype_id() {
            return paytype_id;
        }

        public int getIs_finished() {
            return is_finished;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public GoodsBean getGoods_info() {
            return goods_info;
        }
    }

    public static class LiveBean {
        /**
         * id and goods_id are separate ints; the getter for goods_id again sits among the fields
         * without effect.
         */
        private int id;
        private int goods_id;

        public int getGoods_id() {
            return goods_id;
        }
        private String album_name;
        private String description;
        /**
         * live_count is a string, so parse it before using it as a number.
         */
        private String live_count;
        private String teacher_name;
        /**
         * An int, 0 when not set, so a missing value reads like 0.
         */
        private int has_permission;
        private String cover_url;
        /**
         * cover_bucket_sid is stored next to cover_url and returned unchanged.
         */
        private String cover_bucket_sid;

        public int getId() {
            return id;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public String getDescription() {
            return description;
        }

        public String getLive_count() {
            return live_count;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public int getHas_permission() {
            return has_permission;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getCover_bucket_sid() {
            return cover_bucket_sid;
        }
    }
}

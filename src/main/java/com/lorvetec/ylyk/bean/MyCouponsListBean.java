/*
 * Plain data holder for one coupon record: an id, use and time fields, display strings, two string
 * lists and two values with explicit starting values. Every getter returns exactly what its setter
 * last stored. Nothing is computed, validated or derived from another field.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

public class MyCouponsListBean {

    private int id;
    private int is_used;
    private long expire_time;
    private long use_time;
    private long create_time;
    private String voucher_name;
    /**
     * The amount and the threshold are kept as strings, so the caller must parse them before any
     * comparison or sum.
     */
    private String voucher_amount;
    private String description;
    private String voucher_threshold;
    /**
     * The initializers 0 and false equal Java's defaults, so they only make the starting values
     * explicit. Neither field is linked to is_used or expire_time here.
     */
    private int coupons_state = 0;

    private boolean is_show_title = false;
    /**
     * goods_ids and goods are independent lists that stay null until set. The getters hand back
     * the stored list itself, so edits made by a caller show up in this bean.
     */
    private List<String> goods_ids;

    private List<String> goods;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_used() {
        return is_used;
    }

    public void setIs_used(int is_used) {
        this.is_used = is_used;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(long expire_time) {
        this.expire_time = expire_time;
    }

    public long getUse_time() {
        return use_time;
    }

    public void setUse_time(long use_time) {
        this.use_time = use_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getVoucher_name() {
        return voucher_name;
    }

    public void setVoucher_name(String voucher_name) {
        this.voucher_name = voucher_name;
    }

    public String getVoucher_amount() {
        return voucher_amount;
    }

    public void setVoucher_amount(String voucher_amount) {
        this.voucher_amount = voucher_amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVoucher_threshold() {
        return voucher_threshold;
    }

    public void setVoucher_threshold(String voucher_threshold) {
        this.voucher_threshold = voucher_threshold;
    }

    public int getCoupons_state() {
        return coupons_state;
    }

    public void setCoupons_state(int coupons_state) {
        this.coupons_state = coupons_state;
    }

    public boolean isIs_show_title() {
        return is_show_title;
    }

    public void setIs_show_title(boolean is_show_title) {
        this.is_show_title = is_show_title;
    }

    public List<String> getGoods_ids() {
        return goods_ids;
    }

    public void setGoods_ids(List<String> goods_ids) {
        this.goods_ids = goods_ids;
    }

    public List<String> getGoods() {
        return goods;
    }

    public void setGoods(List<String> goods) {
        this.goods = goods;
    }
}

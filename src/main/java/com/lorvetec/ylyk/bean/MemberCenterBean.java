package com.lorvetec.ylyk.bean;

/**
 * A membership offer; is_selete marks the chosen one.
 */
public class MemberCenterBean {

    private String goods_name;
    private String shop_price;
    private boolean is_selete;

    public String getGoods_name() {
        return goods_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public boolean isIs_selete() {
        return is_selete;
    }
}

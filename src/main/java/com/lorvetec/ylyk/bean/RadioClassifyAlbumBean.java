package com.lorvetec.ylyk.bean;

/**
 * An album of a radio category: its price kind (paytype_id 3 free, 4 paid), price, cover and how
 * many courses it will have.
 */
public class RadioClassifyAlbumBean {
    private int id;
    private String name;
    private int paytype_id;
    private int expected_course_count;
    private String shop_price;
    private String cover_url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPaytype_id() {
        return paytype_id;
    }

    public int getExpected_course_count() {
        return expected_course_count;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getCover_url() {
        return cover_url;
    }
}

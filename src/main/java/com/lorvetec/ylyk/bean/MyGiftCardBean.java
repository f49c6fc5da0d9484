package com.lorvetec.ylyk.bean;

/**
 * A gift card of the user; status is one letter (Y usable, N expired, ...) and use_end_time Unix seconds;
 * card_type and explain are what its page shows of its kind and use.
 */
public class MyGiftCardBean implements java.io.Serializable {

    private String name;
    private String status;
    private String use_end_time;
    private String image;
    private String card_type;
    private String explain;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getUse_end_time() {
        return use_end_time;
    }

    public String getImage() {
        return image;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getExplain() {
        return explain;
    }
}

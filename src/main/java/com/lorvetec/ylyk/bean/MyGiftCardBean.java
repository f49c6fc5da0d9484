package com.lorvetec.ylyk.bean;

/**
 * A gift card of the user; status is one letter (Y usable, N expired, ...) and use_end_time Unix seconds.
 */
public class MyGiftCardBean implements java.io.Serializable {

    private String name;
    private String status;
    private String use_end_time;
    private String image;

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
}

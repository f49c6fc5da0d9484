package com.lorvetec.ylyk.beans;

/**
 * Feature switches (SWITCH_RATIONAL_TABS): creditShop off removes the points and invite entries.
 */
public class SwitchRationalBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private boolean creditShop;

        public boolean isCreditShop() {
            return creditShop;
        }
    }
}

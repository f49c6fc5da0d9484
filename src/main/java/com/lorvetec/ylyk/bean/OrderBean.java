/*
 * Holds the payment fields a created order returns. Gson reads them into one nested object, and
 * each getter hands its value on unchanged; nothing here computes or checks them.
 */
package com.lorvetec.ylyk.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A created order's WeChat payment package, as the server hands it for the pay request.
 */
public class OrderBean {

    /**
     * Gson maps the JSON key "package" onto this field, because package is a reserved word in Java
     * and cannot name a field.
     */
    @SerializedName("package")
    private PackageBean packageX;

    public PackageBean getPackageX() {
        return packageX;
    }

    public static class PackageBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private long timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}

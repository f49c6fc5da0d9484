package com.lorvetec.ylyk.beans;

/**
 * A server-created order: payType "ZFB" pays through Alipay with orderInfo, "WX" through WeChat Pay with
 * the signed partnerid, prepayid, noncestr, timestamp and sign; paymentPrepayId asks for its pay status.
 */
public class CreateCourseOrderBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String payType;
        private String orderInfo;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
        private String paymentPrepayId;

        public String getPayType() {
            return payType;
        }

        public String getOrderInfo() {
            return orderInfo;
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

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }

        public String getPaymentPrepayId() {
            return paymentPrepayId;
        }
    }
}

package com.lorvetec.ylyk.beans;

/**
 * The answer to an SMS code request: data carries the batchID that the verification sends back with the code.
 * As in UserInfoBean, the payload field is data and its accessor getInfo.
 */
public class VerificationCodeGetBean {

    private int code;
    private InfoBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * nickname names the WeChat account to bind when the server answers 10021.
     */
    public static class InfoBean {

        private String batchID;
        private String nickname;

        public String getBatchID() {
            return batchID;
        }

        public String getNickname() {
            return nickname;
        }
    }
}

package com.lorvetec.ylyk.beans;

/**
 * An upload token for the file store (IMAGE_TOKEN, MEDIA_TOKEN) and the domain the uploaded file is
 * served from.
 */
public class QiNiuTokenBean extends BaseResponseBean<QiNiuTokenBean.DataBean> {

    public static class DataBean {

        private String token;
        private String domain;

        public String getToken() {
            return token;
        }

        public String getDomain() {
            return domain;
        }
    }
}

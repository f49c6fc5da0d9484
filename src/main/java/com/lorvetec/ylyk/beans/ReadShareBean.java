/*
 * Extends BaseResponseBean, so the share payload arrives through getData() alongside the usual
 * code and message.
 */
package com.lorvetec.ylyk.beans;

/**
 * The share page of a read-aloud recording (READ_SHARE_URL) and the titles and image shown with it.
 */
public class ReadShareBean extends BaseResponseBean<ReadShareBean.DataBean> {

    /**
     * Every field has a setter, so a caller can build or change the link, titles and image itself.
     */
    public static class DataBean {

        private String shareUrl;
        private String mainTitle;
        private String subTitle;
        /**
         * Null until it is set or parsed; check it before loading the image.
         */
        private String shareImageUrl;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getShareImageUrl() {
            return shareImageUrl;
        }

        public void setShareImageUrl(String shareImageUrl) {
            this.shareImageUrl = shareImageUrl;
        }
    }
}

/*
 * Reuses the code and message envelope of BaseResponseBean and adds only the card payload, which
 * is read through getData().
 */
package com.lorvetec.ylyk.beans;

/**
 * The share card of a course (URL_SHARE_COURSE_DETAIL): its titles, the learner's counts, the card
 * pictures and the QR content.
 */
public class CourseShareBean extends BaseResponseBean<CourseShareBean.DataBean> {

    public static class DataBean {

        /**
         * An array, so a caller indexes the pictures directly and must check for null and length
         * before picking one.
         */
        private String[] shareImgUrls;
        /**
         * An int, so it reads as 0 when absent; learnWithCount below is a String and stays null
         * when absent.
         */
        private int accLearnDayCount;
        private String learnWithCount;
        private String courseEnglishTitle;
        private String courseChineseTitle;
        private String shareActivityErUrl;
        private String shareQrContent;

        public String[] getShareImgUrls() {
            return shareImgUrls;
        }

        public int getAccLearnDayCount() {
            return accLearnDayCount;
        }

        public String getLearnWithCount() {
            return learnWithCount;
        }

        public String getCourseEnglishTitle() {
            return courseEnglishTitle;
        }

        public String getCourseChineseTitle() {
            return courseChineseTitle;
        }

        public String getShareActivityErUrl() {
            return shareActivityErUrl;
        }

        public String getShareQrContent() {
            return shareQrContent;
        }
    }
}

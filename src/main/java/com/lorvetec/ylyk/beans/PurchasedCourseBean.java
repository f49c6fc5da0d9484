/*
 * Models the bought-course answer as a DataBean holding courseList, one CourseListBean per course;
 * there is no code field, so success can't be told from this object alone.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

/**
 * The user's bought single courses (PURCHASED_COURSES). courseGoodsType "10001" is an audio course,
 * "10003" a video or live one (isVideo "1" for video).
 */
public class PurchasedCourseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CourseListBean> courseList;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public static class CourseListBean {

            private String albumGoodsId;
            private String courseGoodsId;
            /**
             * A String code, so a check is a text comparison such as "10001".equals(type); a
             * numeric comparison needs parsing first.
             */
            private String courseGoodsType;
            private String effectiveEndTime;
            private String iconUrl;
            /**
             * A String flag compared with "1"; read it together with courseGoodsType, since the
             * class rule applies it to "10003" courses.
             */
            private String isVideo;
            /**
             * Kept as text, so an amount such as "19.90" must be parsed before any sum or
             * comparison.
             */
            private String realPayAmount;
            private String source;
            private String status;
            /**
             * A single String, while album entries carry a list of teachers.
             */
            private String teacher;
            private String title;

            public String getAlbumGoodsId() {
                return albumGoodsId;
            }

            public String getCourseGoodsId() {
                return courseGoodsId;
            }

            public String getCourseGoodsType() {
                return courseGoodsType;
            }

            public String getEffectiveEndTime() {
                return effectiveEndTime;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getIsVideo() {
                return isVideo;
            }

            public String getRealPayAmount() {
                return realPayAmount;
            }

            public String getSource() {
                return source;
            }

            public String getStatus() {
                return status;
            }

            public String getTeacher() {
                return teacher;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}

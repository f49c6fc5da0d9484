/*
 * Only the nested ListBean holds data: one lesson's title, teacher, cover address, cover bucket
 * sid and its begin and end times. The outer class has no fields of its own.
 */
package com.lorvetec.ylyk.bean;

/**
 * The live lessons of an album in the older live list: times are in seconds.
 */
public class LiveAlbumListBean {

    public static class ListBean {
        private String title;
        private String teacher_name;
        private String cover_url;
        private String cover_bucket_sid;
        /**
         * The times are longs in seconds, so millisecond clock values must be divided by 1000
         * before comparing; for example, 90,000 ms is 90 s.
         */
        private long begin_time;
        private long end_time;

        public String getTitle() {
            return title;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getCover_bucket_sid() {
            return cover_bucket_sid;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }
    }
}

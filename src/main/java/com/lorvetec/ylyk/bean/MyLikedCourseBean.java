/*
 * The list of liked courses, each with ids, names, cover, teacher, duration, album data and note
 * and like counts, all kept as strings. Every value is read through a getter.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The courses the user liked, as the older liked-course list shows them (album_type "1" or "2"
 * tells the player which kind of album the course is in; duration in seconds).
 */
public class MyLikedCourseBean {
    private List<LikeListBean> like_list;

    public List<LikeListBean> getLike_list() {
        return like_list;
    }

    public static class LikeListBean {
        private String course_id;
        private String name;
        private String cover_url;
        private String teacher_name;
        /**
         * A string of seconds, so it must be parsed before formatting; for example, "125" gives 2
         * min 5 s, and Integer.parseInt throws on null or non-numeric text.
         */
        private String duration;
        private String album_id;
        private String album_name;
        /**
         * A String, so compare it with "1".equals(...) or "2".equals(...).
         */
        private String album_type;
        /**
         * Both counts are strings and must be parsed before any arithmetic.
         */
        private String note_cnt;
        private String like_cnt;

        public String getCourse_id() {
            return course_id;
        }

        public String getName() {
            return name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getDuration() {
            return duration;
        }

        public String getAlbum_id() {
            return album_id;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public String getAlbum_type() {
            return album_type;
        }

        public String getNote_cnt() {
            return note_cnt;
        }

        public String getLike_cnt() {
            return like_cnt;
        }
    }
}

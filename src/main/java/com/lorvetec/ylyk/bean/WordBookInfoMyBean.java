/*
 * Describes the other courses a word occurs in, each as an OtherSourceBean with an id, names,
 * covers, a duration, teachers, the matched text and a course kind. The outer class holds no
 * fields, so only the nested types carry data.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * A word of the older word book with the other courses it appears in (duration in seconds;
 * course_type 1 or 2 is a course the player opens).
 */
public class WordBookInfoMyBean {

    public static class OtherSourceBean {
        private int id;
        private String name;
        private String album_name;
        private String cover_url;
        private List<ExtCoverUrlBean> ext_cover_url;
        /**
         * duration is an int. To show it as minutes and seconds, use duration / 60 and duration %
         * 60, so 125 becomes 2:05.
         */
        private int duration;
        /**
         * teacher_list is one string, not a list.
         */
        private String teacher_list;
        private String text;
        /**
         * course_type is a String, so check a kind with "1".equals(getCourse_type()) rather than
         * as an int.
         */
        private String course_type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public List<ExtCoverUrlBean> getExt_cover_url() {
            return ext_cover_url;
        }

        public int getDuration() {
            return duration;
        }

        public String getTeacher_list() {
            return teacher_list;
        }

        public String getText() {
            return text;
        }

        public String getCourse_type() {
            return course_type;
        }

        public static class ExtCoverUrlBean {
            private String type;
            private String url;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}

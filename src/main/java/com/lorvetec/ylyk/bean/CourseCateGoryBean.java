/*
 * Holds a category's course list as plain data: ListBean and its cover and teacher types only have
 * getters, so nothing here changes a course once its fields are filled.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The courses of a magazine category: each with when it went online (seconds), its covers, its
 * teachers and whether the learner has listened to it (is_listen 1) and finished it
 * (is_learning_complete 1).
 */
public class CourseCateGoryBean {

    public static class ListBean {
        private String name;
        private long online_time;
        private String cover_url;
        /**
         * No empty list is created for either list, so both stay null unless filled; check before
         * iterating.
         */
        private List<ExtCoverUrlBean> ext_cover_url;
        private List<TeacherListBean> teacher_list;
        /**
         * Both flags are ints that read 0, meaning not finished or not listened, when never set.
         */
        private int is_learning_complete;
        private int is_listen;

        public String getName() {
            return name;
        }

        public long getOnline_time() {
            return online_time;
        }

        public String getCover_url() {
            return cover_url;
        }

        public List<ExtCoverUrlBean> getExt_cover_url() {
            return ext_cover_url;
        }

        public List<TeacherListBean> getTeacher_list() {
            return teacher_list;
        }

        public int getIs_learning_complete() {
            return is_learning_complete;
        }

        public int getIs_listen() {
            return is_listen;
        }

        public static class ExtCoverUrlBean {
            /**
             * Tells which shape this cover is, so a caller picks a cover by comparing type rather
             * than by its position in the list.
             */
            private String type;
            private String url;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class TeacherListBean {
            private String name;
            private String avatar_url;

            public String getName() {
                return name;
            }

            public String getAvatar_url() {
                return avatar_url;
            }
        }
    }
}

/*
 * Wraps the list of albums for a teacher. Each album keeps every field, including is_finished and
 * course_count, as a string, and the getters return them unchanged.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * A teacher with the albums they teach.
 */
public class TeacherInfosBean {

    private List<AlbumListBean> album_list;

    public List<AlbumListBean> getAlbum_list() {
        return album_list;
    }

    public static class AlbumListBean {
        private String name;
        private String cover_url;
        private String teacher_name;
        /**
         * is_finished and course_count are strings, so flag tests need a string compare and counts
         * need parsing before arithmetic.
         */
        private String is_finished;
        private String course_count;

        public String getName() {
            return name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getIs_finished() {
            return is_finished;
        }

        public String getCourse_count() {
            return course_count;
        }
    }
}

/*
 * The outer class holds nothing but the nested InfoBean. InfoBean and both types nested in it
 * implement Serializable, so the whole album, lists included, can be placed in a Bundle argument.
 * Java serialization fails with NotSerializableException on any element that is not Serializable.
 */
package com.lorvetec.ylyk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A free album as the older free-course page gets it in its arguments.
 */
public class FreeAlbumListBean {

    public static class InfoBean implements Serializable {
        /**
         * The field name tecahers stands as written. Name-based JSON parsing and Java
         * serialization both key on it, so renaming it would break the matching.
         */
        private List<TecahersBean> tecahers;
        private String cover_url;
        /**
         * Covers by shape, each with its own type and url. teacher_name is a separate string from
         * the tecahers list.
         */
        private List<ExtCoverUrlBean> ext_cover_url;
        private String teacher_name;
        private String name;
        private String intro;

        public List<TecahersBean> getTecahers() {
            return tecahers;
        }

        public String getCover_url() {
            return cover_url;
        }

        public List<ExtCoverUrlBean> getExt_cover_url() {
            return ext_cover_url;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public static class TecahersBean implements Serializable {
            private String avatar_url;

            public String getAvatar_url() {
                return avatar_url;
            }
        }

        public static class ExtCoverUrlBean implements Serializable {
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

/*
 * Holds text-search hits as CourseBean objects, each with a name, album name, a single cover URL
 * plus a list of typed covers, and a highlight block. The outer class has no fields of its own, so
 * all the data sits in the nested classes.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The courses a text search of the older version finds, each with the matched text highlighted.
 */
public class SearchCourseContentBean {

    public static class CourseBean {
        private String name;
        private String album_name;
        private String cover_url;
        /**
         * There are two cover sources, cover_url and this typed list; picking one by type is left
         * to callers.
         */
        private List<ExtCoverUrlBean> ext_cover_url;
        private HighlightBean highlight;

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

        public HighlightBean getHighlight() {
            return highlight;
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

        public static class HighlightBean {
            /**
             * A list of strings, so one course can carry several highlighted fragments, which come
             * back in list order.
             */
            private List<String> content_plain;

            public List<String> getContent_plain() {
                return content_plain;
            }
        }
    }
}

package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * A page of radio specials, each with its name and covers in several shapes (type "67_30" is the
 * wide one).
 */
public class RadioSpecialBean {

    public static class ListBean {
        private String name;
        private List<ExtCoverUrlBean> ext_cover_url;

        public String getName() {
            return name;
        }

        public List<ExtCoverUrlBean> getExt_cover_url() {
            return ext_cover_url;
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

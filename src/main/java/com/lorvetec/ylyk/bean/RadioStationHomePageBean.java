package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The older radio station home page: banners, English breakfast, the non-member offer and the
 * recommended albums.
 */
public class RadioStationHomePageBean {

    private List<BannerBean> banner;

    public List<BannerBean> getBanner() {
        return banner;
    }

    /** type_id: 1 album, 2 course, 3 column, 4 web page, 5 pay page; redirect_to is its target. */
    public static class BannerBean {
        private int id;
        private String name;
        private int type_id;
        private String paytype_id;
        private String redirect_to;
        private String banner_url2;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType_id() {
            return type_id;
        }

        public String getPaytype_id() {
            return paytype_id;
        }

        public String getRedirect_to() {
            return redirect_to;
        }

        public String getBanner_url2() {
            return banner_url2;
        }
    }

    public static class EnglishBreakfastBean {
    }

    public static class NonmemberBean {

        public static class AlbumsBean {
        }
    }

    public static class RecommendAlbumsBean {
    }
}

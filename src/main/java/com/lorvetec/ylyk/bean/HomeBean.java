package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The older home page's data. The desk lists read the albums updated today (course.day_course_data);
 * the subject row reads the specials, each with covers by shape ("67_30", "4_3").
 */
public class HomeBean {
    private List<CourseBean> course;
    private List<BannerBean> banner;
    private List<SpecialBean> special;

    public List<CourseBean> getCourse() {
        return course;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<SpecialBean> getSpecial() {
        return special;
    }

    /**
     * A banner page: its picture, name, and where a tap leads (type 1 album, 2 course, 3 column,
     * 4 web page, 5 membership offer; redirect_to holds the id or address).
     */
    public static class BannerBean {
        private String name;
        private String banner_url2;
        private String type_id;
        private String redirect_to;
        private String paytype_id;

        public String getName() {
            return name;
        }

        public String getBanner_url2() {
            return banner_url2;
        }

        public String getType_id() {
            return type_id;
        }

        public String getRedirect_to() {
            return redirect_to;
        }

        public String getPaytype_id() {
            return paytype_id;
        }
    }

    public static class CourseBean {
        private List<DayCourseDataBean> day_course_data;

        public List<DayCourseDataBean> getDay_course_data() {
            return day_course_data;
        }

        public static class DayCourseDataBean {
            private String album_id;

            public String getAlbum_id() {
                return album_id;
            }
        }
    }

    public static class SpecialBean {
        private String id;
        private String name;
        private String desc;
        private List<ExtCoverUrlBean> ext_cover_url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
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

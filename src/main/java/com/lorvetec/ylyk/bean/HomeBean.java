package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The older home page's data. The desk lists read the albums updated today (course.day_course_data);
 * the subject row reads the specials, each with covers by shape ("67_30", "4_3").
 */
public class HomeBean {
    private List<CourseBean> course;

    public List<CourseBean> getCourse() {
        return course;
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

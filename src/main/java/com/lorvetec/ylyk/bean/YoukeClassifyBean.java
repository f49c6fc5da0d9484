package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The albums of a "more" category: each with its courses (so far and in all), whether it is
 * finished (is_finished 1), how often it was played, its teachers and the price of its goods.
 */
public class YoukeClassifyBean {

    public static class ListBean {
        private int id;
        private String name;
        private String desc;
        private String cover_url;
        private String teacher_name;
        private int course_count;
        private int expected_course_count;
        private int is_finished;
        private int play_count;
        private GoodsInfoBean goods_info;
        private List<TeachersBean> teachers;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getCover_url() {
            return cover_url;
        }

        /** The teachers' names, separated by commas. */
        public String getTeacher_name() {
            return teacher_name;
        }

        public int getCourse_count() {
            return course_count;
        }

        public int getExpected_course_count() {
            return expected_course_count;
        }

        public int getIs_finished() {
            return is_finished;
        }

        public int getPlay_count() {
            return play_count;
        }

        public GoodsInfoBean getGoods_info() {
            return goods_info;
        }

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public static class GoodsInfoBean {
            private String shop_price;

            public String getShop_price() {
                return shop_price;
            }
        }

        public static class TeachersBean {
            private String avatar_url;

            public String getAvatar_url() {
                return avatar_url;
            }
        }
    }
}

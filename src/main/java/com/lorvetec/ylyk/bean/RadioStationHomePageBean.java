/*
 * Carries the home page as four independent parts, each a list or object of nested beans reached
 * by plain getters. Nested classes mirror the nested objects of the data. Nothing here validates,
 * defaults or links the parts, so any part that is never set stays null and callers must check it
 * before use.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The older radio station home page: banners, English breakfast, the non-member offer and the
 * recommended albums.
 */
public class RadioStationHomePageBean {

    /**
     * One entry per banner, in the order the list holds them.
     */
    private List<BannerBean> banner;
    private EnglishBreakfastBean english_breakfast;
    private List<NonmemberBean> nonmember;
    private List<RecommendAlbumsBean> recommend_albums;

    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * The getter is camel case while the field is snake case, so search for english_breakfast when
     * tracing where this value is filled.
     */
    public EnglishBreakfastBean getEnglishBreakfast() {
        return english_breakfast;
    }

    public List<NonmemberBean> getNonmember() {
        return nonmember;
    }

    /**
     * Same naming split as getEnglishBreakfast: the field is recommend_albums.
     */
    public List<RecommendAlbumsBean> getRecommendAlbums() {
        return recommend_albums;
    }

    /** type_id: 1 album, 2 course, 3 column, 4 web page, 5 pay page; redirect_to is its target. */
    public static class BannerBean {
        /**
         * The id is an int here, while RecommendAlbumsBean keeps its id as a String.
         */
        private int id;
        private String name;
        private int type_id;
        /**
         * paytype_id is a String while type_id is an int, so compare it as text, such as
         * "4".equals(getPaytype_id()), and not with ==.
         */
        private String paytype_id;
        /**
         * One string holds the target for every banner kind. Its form is not checked here, so
         * callers must read it according to type_id.
         */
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

    /**
     * The daily English breakfast (the magazine membership) album; is_training 1 when it is a camp,
     * and auth_info holds the learner's membership (times in seconds) with the camp's head teacher.
     */
    public static class EnglishBreakfastBean {
        private String album_id;
        private String album_name;
        /**
         * An int flag, 0 when never set, so a missing value reads the same as 0.
         */
        private int is_training;
        private AuthInfoBean auth_info;

        public String getAlbum_id() {
            return album_id;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public int getIs_training() {
            return is_training;
        }

        public AuthInfoBean getAuth_info() {
            return auth_info;
        }

        /**
         * Holds the membership window and the head teacher's details.
         */
        public static class AuthInfoBean {
            /**
             * start_time and end_time are primitive longs, so both are 0 when not set, and a zero
             * end_time cannot be told apart from one that was never sent.
             */
            private long start_time;
            private long end_time;
            /**
             * An object reference, so it is null when not set; check it before reading the
             * teacher's fields.
             */
            private XdyInfoBean xdy_info;

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public XdyInfoBean getXdy_info() {
                return xdy_info;
            }

            /**
             * All five fields are strings, including the id, and they are returned as stored.
             */
            public static class XdyInfoBean {
                private String id;
                private String name;
                private String avatar_url;
                private String qrcode_url;
                private String wechat;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getQrcode_url() {
                    return qrcode_url;
                }

                public String getWechat() {
                    return wechat;
                }
            }
        }
    }

    /**
     * A section of the home page for non-members: type 1 lists goods, type 2 albums (line_num 1 in
     * one column).
     */
    public static class NonmemberBean {
        /**
         * Primitive int: 0 when not set, which matches neither section kind named above.
         */
        private int type;
        private String title;
        /**
         * line_num is 0 when not set, so any layout that uses it as a column count must guard
         * against 0.
         */
        private int line_num;
        /**
         * Both lists sit side by side; the bean does not enforce that only the list matching type
         * is filled.
         */
        private List<GoodsBean> goods;
        private List<AlbumsBean> albums;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public int getLine_num() {
            return line_num;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public List<AlbumsBean> getAlbums() {
            return albums;
        }

        public static class GoodsBean {
            /**
             * goods_id is an int, and the prices below stay strings.
             */
            private int goods_id;
            private String goods_name;
            private String goods_remark;
            /**
             * market_price and shop_price are text, so any comparison or discount calculation
             * needs parsing first.
             */
            private String market_price;
            private String shop_price;
            private String share_icon;

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_remark() {
                return goods_remark;
            }

            public String getMarket_price() {
                return market_price;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getShare_icon() {
                return share_icon;
            }
        }

        /** An album: paytype_id 3 free, 4 paid; update_time_str says when it last grew. */
        public static class AlbumsBean {
            /**
             * This album shape uses an int id and an int paytype_id. RecommendAlbumsBean stores
             * the same ideas as Strings, so code that handles both must convert.
             */
            private int id;
            private String name;
            private String desc;
            private String cover_url;
            private int paytype_id;
            private String shop_price;
            /**
             * course_count and expected_course_count are separate ints. A ratio such as 12 of 30
             * must guard against an expected count of 0, the default when not set.
             */
            private int course_count;
            private int expected_course_count;
            /**
             * teachers_count is stored apart from the teachers list, so it need not equal
             * teachers.size().
             */
            private int teachers_count;
            private List<TeachersBean> teachers;
            /**
             * Both a raw update_time and a display string update_time_str are kept; neither is
             * derived from the other here.
             */
            private String update_time;
            private String update_time_str;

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

            public int getPaytype_id() {
                return paytype_id;
            }

            public String getShop_price() {
                return shop_price;
            }

            public int getCourse_count() {
                return course_count;
            }

            public int getExpected_course_count() {
                return expected_course_count;
            }

            public int getTeachers_count() {
                return teachers_count;
            }

            public List<TeachersBean> getTeachers() {
                return teachers;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getUpdate_time_str() {
                return update_time_str;
            }

            public static class TeachersBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }

    /** A recommended album: paytype_id "3" free, "4" paid; update_time_str says when it last grew. */
    public static class RecommendAlbumsBean {
        /**
         * Every identifier and flag here is a String, except expected_course_count.
         */
        private String id;
        private String name;
        private String teacher_name;
        private String cover_url;
        /**
         * Being a String, paytype_id is compared with "3".equals(...), and never with ==.
         */
        private String paytype_id;
        private String shop_price;
        /**
         * An int, 0 when not set.
         */
        private int expected_course_count;
        private String update_time;
        private String update_time_str;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getPaytype_id() {
            return paytype_id;
        }

        public String getShop_price() {
            return shop_price;
        }

        public int getExpected_course_count() {
            return expected_course_count;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public String getUpdate_time_str() {
            return update_time_str;
        }
    }
}

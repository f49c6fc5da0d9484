/*
 * Holds two things in one object: the home page's lists (operation slots and categories) and the
 * fields of a single home section, from part_type down to its course, live, column and article
 * lists. JSON fills whichever of these fields its keys match by name, so field names such as
 * cover_url_bucket_sid must stay spelled as the data sends them. Columns and articles reuse
 * CourseListBean's nested cover and source types, so those types are shared between sections.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The older foreign-magazine home page: its operation slots and its categories.
 */
public class ForeignMagazineHomeBean {

    /**
     * A list stays null when the JSON lacks its key; no empty list is put in its place.
     */
    private List<OperationPositionListBean> operation_position_list;
    private List<CategoryListBean> category_list;

    public List<OperationPositionListBean> getOperation_position_list() {
        return operation_position_list;
    }

    public List<CategoryListBean> getCategory_list() {
        return category_list;
    }

    // A home section: part_type names it, type is the row type the list gives it.
    private String part_type;
    private String subject;
    private int type;
    private int album_id;
    private int the_few_days_of_period_start;
    private int start_class_sign_days;
    /**
     * Each info object stays null in a section whose JSON has no such object.
     */
    private AuthInfoBean auth_info;
    private GoodsPeriodInfoBean goods_period_info;
    /**
     * Each list is filled only from its own key. A section whose JSON lacks one of these keys
     * leaves that list null.
     */
    private List<CourseListBean> course_list;
    private List<LivePromptListBean> live_prompt_list;
    private List<SpecialListBean> special_list;
    private List<ForeignArticleListBean> foreign_article_list;

    public String getPart_type() {
        return part_type;
    }

    public String getSubject() {
        return subject;
    }

    public int getType() {
        return type;
    }

    /**
     * Overwrites the parsed value. This is the only setter among the section-level fields.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getAlbum_id() {
        return album_id;
    }

    public int getThe_few_days_of_period_start() {
        return the_few_days_of_period_start;
    }

    public int getStart_class_sign_days() {
        return start_class_sign_days;
    }

    public AuthInfoBean getAuth_info() {
        return auth_info;
    }

    public GoodsPeriodInfoBean getGoods_period_info() {
        return goods_period_info;
    }

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public List<LivePromptListBean> getLive_prompt_list() {
        return live_prompt_list;
    }

    public List<SpecialListBean> getSpecial_list() {
        return special_list;
    }

    public List<ForeignArticleListBean> getForeign_article_list() {
        return foreign_article_list;
    }

    /** The user's access to the magazine album; times in Unix seconds. */
    public static class AuthInfoBean {
        /**
         * These times are kept as long because they are often multiplied by 1000 to get
         * milliseconds. For example, 3000000 seconds times 1000 is 3000000000, which is past the
         * int limit of 2147483647.
         */
        private long start_time;
        private long end_time;
        /**
         * Both are plain ints; nothing in this class limits them to 0 or 1.
         */
        private int is_training;
        private int is_finished;
        private String album_name;
        private int album_id;
        private int xdy_id;

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getIs_training() {
            return is_training;
        }

        public int getIs_finished() {
            return is_finished;
        }

        public String getAlbum_name() {
            return album_name;
        }

        /**
         * The only setter in AuthInfoBean, so code may replace the album name after parsing; every
         * other access field stays as parsed.
         */
        public void setAlbum_name(String album_name) {
            this.album_name = album_name;
        }

        public int getAlbum_id() {
            return album_id;
        }

        public int getXdy_id() {
            return xdy_id;
        }
    }

    /** A training camp period; times in Unix seconds, days its length. */
    public static class GoodsPeriodInfoBean {
        /**
         * The period lasts end_time minus start_time seconds; for example, 864000 seconds divided
         * by 86400 is 10 days. The days field is parsed on its own, and nothing here derives it
         * from these two times.
         */
        private long start_time;
        private long end_time;
        private long online_time;
        private int days;

        public long getStart_time() {
            return start_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public long getOnline_time() {
            return online_time;
        }

        public int getDays() {
            return days;
        }
    }

    /** A course of a section; online_time in Unix seconds. */
    public static class CourseListBean {
        /**
         * An int id that is absent from the JSON stays 0 rather than null.
         */
        private int id;
        private String name;
        private String album_name;
        private int course_type;
        private String cover_url;
        private long online_time;
        private int user_count;
        /**
         * Declared as java.util.List, which is the same type as the imported List.
         */
        private java.util.List<ExtCoverUrlBean> ext_cover_url;
        private SourceInfoBean source_info;
        private java.util.List<TeacherListBean> teacher_list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public int getCourse_type() {
            return course_type;
        }

        public String getCover_url() {
            return cover_url;
        }

        public long getOnline_time() {
            return online_time;
        }

        public int getUser_count() {
            return user_count;
        }

        public java.util.List<ExtCoverUrlBean> getExt_cover_url() {
            return ext_cover_url;
        }

        public SourceInfoBean getSource_info() {
            return source_info;
        }

        public java.util.List<TeacherListBean> getTeacher_list() {
            return teacher_list;
        }

        public static class ExtCoverUrlBean {
            private String type;
            private String url;

            public String getType() {
                return type;
            }

            /**
             * getTypeX and getType both return the same type field.
             */
            public String getTypeX() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * ForeignArticleListBean also uses this type, so a change here changes article parsing
         * too.
         */
        public static class SourceInfoBean {
            private String name;
            private String icon;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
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

    /** A coming live class; times in Unix seconds, is_reserve 1 once reserved. */
    public static class LivePromptListBean {
        private int id;
        private String title;
        private String subtitle;
        private String cover_url;
        private String cover_bucket_sid;
        /**
         * The class's window in seconds is end_time minus begin_time; for example, begin 1000 and
         * end 4600 give 3600 seconds.
         */
        private long begin_time;
        private long end_time;
        /**
         * Both setters change only this object. The two values are independent, and neither setter
         * updates the other.
         */
        private int is_reserve;
        private int reserve_number;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getCover_bucket_sid() {
            return cover_bucket_sid;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getIs_reserve() {
            return is_reserve;
        }

        public void setIs_reserve(int is_reserve) {
            this.is_reserve = is_reserve;
        }

        public int getReserve_number() {
            return reserve_number;
        }

        public void setReserve_number(int reserve_number) {
            this.reserve_number = reserve_number;
        }
    }

    /** A column of the magazine. */
    public static class SpecialListBean {
        private int id;
        private String name;
        private String desc;
        private String cover_url;
        /**
         * Reuses CourseListBean.ExtCoverUrlBean, so column covers parse from the same type and url
         * keys as course covers.
         */
        private java.util.List<CourseListBean.ExtCoverUrlBean> ext_cover_url;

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

        public java.util.List<CourseListBean.ExtCoverUrlBean> getExt_cover_url() {
            return ext_cover_url;
        }
    }

    /** An article; online_time in Unix seconds. */
    public static class ForeignArticleListBean {
        private int id;
        private String subject;
        private String media_url;
        private String tag_text;
        private String cover_url;
        private String cover_bucket_sid;
        private long online_time;
        /**
         * The level is a nested object holding two strings, text and level.
         */
        private LevelBean level;
        /**
         * Reuses CourseListBean.SourceInfoBean, so an article's source has the same name and icon
         * keys as a course's source.
         */
        private CourseListBean.SourceInfoBean source_info;

        public int getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getMedia_url() {
            return media_url;
        }

        public String getTag_text() {
            return tag_text;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getCover_bucket_sid() {
            return cover_bucket_sid;
        }

        public long getOnline_time() {
            return online_time;
        }

        public LevelBean getLevel() {
            return level;
        }

        public CourseListBean.SourceInfoBean getSource_info() {
            return source_info;
        }

        public static class LevelBean {
            private String text;
            private String level;

            public String getText() {
                return text;
            }

            public String getLevel() {
                return level;
            }
        }
    }

    /**
     * An operation slot. Its fields are split around ParamsBean, but declaration order does not
     * affect how they are filled.
     */
    public static class OperationPositionListBean {
        private String type;
        private ParamsBean params;
        private String subject;

        /**
         * Named getTypeX, but it returns the type field.
         */
        public String getTypeX() {
            return type;
        }

        public ParamsBean getParams() {
            return params;
        }

        /** course_type 1 or 2 picks the player; url is a web page's address. */
        public static class ParamsBean {
            /**
             * These ints stay 0 when the params lack them.
             */
            private int course_type;
            private int course_id;
            private String url;

            public int getCourse_type() {
                return course_type;
            }

            public int getCourse_id() {
                return course_id;
            }

            public String getUrl() {
                return url;
            }
        }
        /**
         * Declared after ParamsBean, yet filled the same way as the fields above it.
         */
        private String content;
        private String cover_url;
        private String cover_bucket_sid;

        public String getSubject() {
            return subject;
        }

        public String getContent() {
            return content;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getCover_bucket_sid() {
            return cover_bucket_sid;
        }
    }

    /**
     * A category with an id, a name and a cover. Its bucket key is cover_url_bucket_sid, not the
     * cover_bucket_sid used by other types in this class.
     */
    public static class CategoryListBean {
        private int id;
        private String category_name;

        public int getId() {
            return id;
        }
        private String cover_url;
        private String cover_url_bucket_sid;

        public String getCategory_name() {
            return category_name;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getCover_url_bucket_sid() {
            return cover_url_bucket_sid;
        }
    }
}

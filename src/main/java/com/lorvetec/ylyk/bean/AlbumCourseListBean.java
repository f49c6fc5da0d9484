/*
 * Carries one album's detail answer as plain Serializable beans: the album with its teachers, the
 * course rows, the goods offered for it, and the teacher and category filters for the course list.
 * Each nested class is static and Serializable, so the whole tree can be written as one object.
 * Fields keep the server's snake-case keys as their names. Two transient flags hold list-selection
 * state that neither Java serialization nor a default Gson mapping carries.
 */
package com.lorvetec.ylyk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An album with its courses, goods (ways to buy it) and the filters of its course list, as the
 * older album screens show them.
 */
public class AlbumCourseListBean implements Serializable {

    /**
     * If this bean is read with Gson, as BasePresenter.get reads answers, each field is filled
     * from the key of the same name, so renaming a field leaves it null.
     */
    private AlbumBean album;
    /**
     * Stays null, not an empty list, when the key is absent, so check it before iterating.
     */
    private List<CourseListBean> course_list;
    private List<GoodsBean> goods;
    private FiltersBean filters;

    public AlbumBean getAlbum() {
        return album;
    }

    public void setAlbum(AlbumBean album) {
        this.album = album;
    }

    public List<CourseListBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseListBean> course_list) {
        this.course_list = course_list;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * goods and filters have no setters here; only the mapper fills them.
     */
    public FiltersBean getFilters() {
        return filters;
    }

    /**
     * Every nested bean implements Serializable because serializing the outer object also writes
     * each object it refers to, and a bean that did not would make that throw
     * NotSerializableException.
     */
    public static class AlbumBean implements Serializable {
        private String id;
        private String name;
        private String desc;
        private String cover_url;
        private String type_id;
        private AlbumIntroBean album_intro;

        public String getId() {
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

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public AlbumIntroBean getAlbum_intro() {
            return album_intro;
        }

        /**
         * Teachers come as a list inside album_intro rather than on the album itself, so both
         * getAlbum_intro and the list it holds can be null.
         */
        public static class AlbumIntroBean implements Serializable {
            private List<TeacherBean> teacher;

            public List<TeacherBean> getTeacher() {
                return teacher;
            }

            public static class TeacherBean implements Serializable {
                private String id;
                private String name;
                private String desc;
                private String avatar_url;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getDesc() {
                    return desc;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }
            }
        }
    }

    /**
     * Most values are kept as Strings as received; only is_learning_complete and is_free_listening
     * are ints, and they stay 0 when their key is absent.
     */
    public static class CourseListBean implements Serializable {
        private String course_id;
        private String name;
        private String teacher_name;
        private String duration;
        private String cover_url;
        private List<ExtCoverUrlBean> ext_cover_url;
        private String album_id;
        private String online_time;
        private String is_listen;
        private int is_learning_complete;
        private int is_free_listening;
        private String album_name;
        private String album_type;
        private String note_cnt;
        private String like_cnt;
        /** Whether the row is ticked in a selection list; not part of the server's data. */
        private transient boolean check;

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getDuration() {
            return duration;
        }

        public String getCover_url() {
            return cover_url;
        }

        public List<ExtCoverUrlBean> getExt_cover_url() {
            return ext_cover_url;
        }

        public String getAlbum_id() {
            return album_id;
        }

        public void setAlbum_id(String album_id) {
            this.album_id = album_id;
        }

        /**
         * Setters exist for these fields but not for online_time, is_listen or the two int flags,
         * which only the mapper fills.
         */
        public void setAlbum_name(String album_name) {
            this.album_name = album_name;
        }

        public void setAlbum_type(String album_type) {
            this.album_type = album_type;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setNote_cnt(String note_cnt) {
            this.note_cnt = note_cnt;
        }

        public void setLike_cnt(String like_cnt) {
            this.like_cnt = like_cnt;
        }

        public String getOnline_time() {
            return online_time;
        }

        public String getIs_listen() {
            return is_listen;
        }

        public int getIs_learning_complete() {
            return is_learning_complete;
        }

        public int getIs_free_listening() {
            return is_free_listening;
        }

        /**
         * check is transient, which Java serialization skips and Gson skips by default, so it is
         * false again after a row is serialized and read back, and a row fresh from the server
         * starts unticked.
         */
        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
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

        /** A teacher of the course, as CourseWithTipsBean keeps them. */
        public static class TeachersBean implements Serializable {
        }
    }

    /** The album's comments, as the older sale page lists them. */
    public static class CommentListBean implements Serializable {

        /**
         * CommentListBean declares no fields of its own, only this row type.
         */
        public static class ListBean implements Serializable {
            private String in_time;
            private String nickname;
            private String content;
            private String avatar_url;

            public String getIn_time() {
                return in_time;
            }

            public String getNickname() {
                return nickname;
            }

            public String getContent() {
                return content;
            }

            public String getAvatar_url() {
                return avatar_url;
            }
        }
    }

    /**
     * One way to buy the album. Prices and training times are Strings as received, while
     * need_mobilephone and need_address are ints that stay 0 when absent.
     */
    public static class GoodsBean implements Serializable {
        private String goods_id;
        private String goods_name;
        private String goods_name_short;
        private String shop_price;
        private String market_price;
        private String training_period;
        private String training_start_time;
        private String training_end_time;
        private String ext_rights_time;
        private int is_training;
        private String purchase_notice;
        private int need_mobilephone;
        private int need_address;
        private String training_deadline;
        /**
         * The type is borrowed from AlbumMYPurchaseBean, so changes to that class change what this
         * field maps.
         */
        private AlbumMYPurchaseBean.XdyInfoBean xdy_info;
        /** Whether this way to buy is the chosen one; not part of the server's data. */
        private transient boolean select;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_name_short() {
            return goods_name_short;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getTraining_period() {
            return training_period;
        }

        public String getTraining_start_time() {
            return training_start_time;
        }

        public String getTraining_end_time() {
            return training_end_time;
        }

        public String getExt_rights_time() {
            return ext_rights_time;
        }

        /**
         * Like the other int flags, this one is 0 both when the key is absent and when the server
         * sends 0, so the two cases can't be told apart.
         */
        public int getIs_training() {
            return is_training;
        }

        public String getPurchase_notice() {
            return purchase_notice;
        }

        public int getNeed_mobilephone() {
            return need_mobilephone;
        }

        public int getNeed_address() {
            return need_address;
        }

        public String getTraining_deadline() {
            return training_deadline;
        }

        public AlbumMYPurchaseBean.XdyInfoBean getXdy_info() {
            return xdy_info;
        }

        /**
         * select is transient like check, so the chosen offer is not carried across serialization
         * and starts false.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class FiltersBean implements Serializable {
        /**
         * Inside FiltersBean the name TeachersBean means its own nested class, which shadows
         * CourseListBean.TeachersBean, so this list holds rows that each carry a teacher_name.
         */
        private List<TeachersBean> teachers;
        private List<CategoryNamesBean> category_names;

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public List<CategoryNamesBean> getCategory_names() {
            return category_names;
        }

        public static class TeachersBean implements Serializable {
            private String teacher_name;

            public String getTeacher_name() {
                return teacher_name;
            }
        }

        public static class CategoryNamesBean implements Serializable {
            private String category_name;

            public String getCategory_name() {
                return category_name;
            }
        }
    }
}

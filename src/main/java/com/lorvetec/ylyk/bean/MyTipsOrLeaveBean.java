/*
 * One page of the viewer's items as a list of ListBean. Each ListBean has a type string, an expand
 * flag, an InfoBean with the item's own data and a CourseInfoBean with its course. InfoBean has
 * fields for both kinds of item, and the type says which of them to read. Only is_expand,
 * like_count and is_like have setters, so they are the only values that can change in place after
 * loading.
 */
package com.lorvetec.ylyk.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the viewer's own notes ("note") and discussion answers ("answer") with their courses;
 * times are Unix seconds.
 */
public class MyTipsOrLeaveBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        /**
         * Compare it with "note".equals(...) or "answer".equals(...), since it decides which
         * InfoBean fields apply.
         */
        private String type;
        /**
         * Defaults to false when absent; setIs_expand changes it on this object only, so a page
         * reloaded from new data loses the change.
         */
        private boolean is_expand;
        private InfoBean info;
        private CourseInfoBean course_info;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public boolean isIs_expand() {
            return is_expand;
        }

        public void setIs_expand(boolean is_expand) {
            this.is_expand = is_expand;
        }

        public InfoBean getInfo() {
            return info;
        }

        public CourseInfoBean getCourse_info() {
            return course_info;
        }

        /** The note (content, in_time) or the answer (answer, intime, question_info). */
        public static class InfoBean {
            private int id;
            private int course_id;
            private int question_id;
            private String content;
            private String answer;
            /**
             * Both times are longs in Unix seconds, and the one the item's type does not use stays
             * 0. Multiply by 1000L for millis; for example, 60 becomes 60,000 ms.
             */
            private long in_time;
            private long intime;
            /**
             * A count kept as a plain int.
             */
            private int dis_cnt;
            /**
             * Both like values have setters, so a like toggle can be shown on this object without
             * reloading; they are separate fields and nothing here keeps them in step.
             */
            private int like_count;
            private boolean is_like;
            /**
             * Concrete ArrayList fields, returned as the same objects and null when absent.
             */
            private ArrayList<String> images_url;
            private ArrayList<String> images_url_thumb;
            /**
             * Holds only the question's title.
             */
            private QuestionInfoBean question_info;

            public int getId() {
                return id;
            }

            public int getCourse_id() {
                return course_id;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public String getContent() {
                return content;
            }

            public String getAnswer() {
                return answer;
            }

            public long getIn_time() {
                return in_time;
            }

            public long getIntime() {
                return intime;
            }

            public int getDis_cnt() {
                return dis_cnt;
            }

            public int getLike_count() {
                return like_count;
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public boolean isIs_like() {
                return is_like;
            }

            public void setIs_like(boolean is_like) {
                this.is_like = is_like;
            }

            public ArrayList<String> getImages_url() {
                return images_url;
            }

            public ArrayList<String> getImages_url_thumb() {
                return images_url_thumb;
            }

            public QuestionInfoBean getQuestion_info() {
                return question_info;
            }

            public static class QuestionInfoBean {
                private String title;

                public String getTitle() {
                    return title;
                }
            }
        }

        /** The course the tip belongs to; duration in seconds, course_type "1" or "2". */
        public static class CourseInfoBean {
            private int id;
            private String name;
            private String album_id;
            private String album_name;
            /**
             * A String: compare it with "1".equals(...) or "2".equals(...).
             */
            private String course_type;
            private String cover_url;
            /**
             * Seconds as a string, so parse it before formatting; Integer.parseInt throws on null.
             */
            private String duration;
            /**
             * A single String despite the name, so it is shown as it is rather than iterated.
             */
            private String teacher_list;
            /**
             * Pairs of type and url; pick a cover by matching the type string.
             */
            private List<ExtCoverUrlBean> ext_cover_url;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAlbum_id() {
                return album_id;
            }

            public String getAlbum_name() {
                return album_name;
            }

            public String getCourse_type() {
                return course_type;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getDuration() {
                return duration;
            }

            public String getTeacher_list() {
                return teacher_list;
            }

            public List<ExtCoverUrlBean> getExt_cover_url() {
                return ext_cover_url;
            }

            /**
             * A separate nested type from the like-named classes in other beans, so their
             * instances cannot be passed in place of each other.
             */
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
}

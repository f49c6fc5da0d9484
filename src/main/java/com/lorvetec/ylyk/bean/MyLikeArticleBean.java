/*
 * Nests the liked list as list, then ListBean, then ForeignArticleInfoBean, which holds the
 * article's id, subject, media address, level, source, online time, tag and cover, then LevelBean
 * and SourceInfoBean. Every value is read through a getter.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The articles the user liked, as the older liked-article list shows them (online_time in seconds).
 */
public class MyLikeArticleBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Two separate ids: this one belongs to the list entry and the inner one to
         * foreign_article_info, and they need not be equal.
         */
        private int id;
        private ForeignArticleInfoBean foreign_article_info;

        public int getId() {
            return id;
        }

        public ForeignArticleInfoBean getForeign_article_info() {
            return foreign_article_info;
        }

        public static class ForeignArticleInfoBean {
            private int id;
            private String subject;

            public int getId() {
                return id;
            }
            /**
             * Fields declared after getId are ordinary instance fields; where they are declared
             * inside the class has no effect on them.
             */
            private String media_url;
            private LevelBean level;
            private SourceInfoBean source_info;
            /**
             * In seconds and held as a long, so multiply by 1000L to get millis without int
             * overflow; for example, 1,000 s becomes 1,000,000 ms.
             */
            private long online_time;
            private String tag_text;
            private String cover_url;
            private String cover_bucket_sid;

            public String getSubject() {
                return subject;
            }

            public String getMedia_url() {
                return media_url;
            }

            public LevelBean getLevel() {
                return level;
            }

            public SourceInfoBean getSource_info() {
                return source_info;
            }

            public long getOnline_time() {
                return online_time;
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

            /**
             * A level's display text and level value, both strings.
             */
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

            /**
             * The source's name and icon address.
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
        }
    }
}

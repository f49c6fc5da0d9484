package com.lorvetec.ylyk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One course of the older version with its explained text in paragraphs (AudioContBean keeps a
 * paragraph with its audio).
 */
public class CourseDetailsBean implements Serializable {

    private BasicBean basic;
    private ExplainInfoBean explain_info;
    private ReadaloudInfoBean readaloud_info;
    private ReadaloudInfoBean readaloud2_info;
    private List<RecommendBean> recommend;
    private CourseShareBean course_share;
    private List<QuestionBean> question;

    public BasicBean getBasic() {
        return basic;
    }

    public ExplainInfoBean getExplain_info() {
        return explain_info;
    }

    /** Further reading the course points to. */
    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    /** How often the course was given to friends. */
    public CourseShareBean getCourse_share() {
        return course_share;
    }

    /** The course's discussion questions; the first one collects the leave messages. */
    public List<QuestionBean> getQuestion() {
        return question;
    }

    /** A further reading: its title, cover and the address it opens. */
    public static class RecommendBean implements Serializable {
        private String title;
        private String cover_url;
        private String turnurl;

        public String getTitle() {
            return title;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getTurnurl() {
            return turnurl;
        }
    }

    public static class CourseShareBean implements Serializable {
        private long count;

        public long getCount() {
            return count;
        }
    }

    public static class QuestionBean implements Serializable {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

    /** The read-aloud text in English. */
    public ReadaloudInfoBean getReadaloud_info() {
        return readaloud_info;
    }

    /** The read-aloud text in the second language. */
    public ReadaloudInfoBean getReadaloud2_info() {
        return readaloud2_info;
    }

    /** A read-aloud text: its rows and the teacher who reads it. */
    public static class ReadaloudInfoBean implements Serializable {
        private List<ContentBean> content;
        private TeacherInfoBean teacher_info;

        public List<ContentBean> getContent() {
            return content;
        }

        public TeacherInfoBean getTeacher_info() {
            return teacher_info;
        }

        /** A row: type "text" holds words, "image" an image address; start_time "999999" is not played. */
        public static class ContentBean implements Serializable {
            private String type;
            private String content;
            private String start_time;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getStart_time() {
                return start_time;
            }
        }
    }

    /** A teacher who reads or explains the course. */
    public static class TeacherInfoBean implements Serializable {
        private String id;
        private String name;
        private String avatar_url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }
    }

    /** The course itself: names, album, price kind (paytype 4: a paid album) and the user's rights and like. */
    public static class BasicBean implements Serializable {
        private String id;
        private String course_id;
        private String name;
        private String content;
        private String album_id;
        private String album_name;
        private String album_type_id;
        private int paytype_id;
        private int is_permissions;
        private boolean is_like;
        private String like_count;
        private List<ExtCoverUrlBean> ext_cover_url;
        private SourceInfoBean source_info;
        private int chose_note_count;

        public String getId() {
            return id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getAlbum_id() {
            return album_id;
        }

        public String getAlbum_name() {
            return album_name;
        }

        public String getAlbum_type_id() {
            return album_type_id;
        }

        public int getPaytype_id() {
            return paytype_id;
        }

        public int getIs_permissions() {
            return is_permissions;
        }

        public boolean getIs_like() {
            return is_like;
        }

        public String getLike_count() {
            return like_count;
        }

        public List<ExtCoverUrlBean> getExt_cover_url() {
            return ext_cover_url;
        }

        /** Where the course's text comes from, if it is taken from a publication. */
        public SourceInfoBean getSource_info() {
            return source_info;
        }

        /** How many learners' notes were chosen for the course. */
        public int getChose_note_count() {
            return chose_note_count;
        }

        public static class SourceInfoBean implements Serializable {
            private String name;
            private String icon;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }

        /** A cover in one shape (type "1_1" is square). */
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
    }

    public static class ExplainInfoBean implements Serializable {

        private String duration;
        private List<ParagraphBean> paragraph;
        private String ext_info;
        private ExpandInfoBean expand_info;
        private String like_count;
        private TeacherInfoBean teacher_info;
        private List<WordsBean> words;

        /** The audio's length in seconds. */
        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public List<ParagraphBean> getParagraph() {
            return paragraph;
        }

        public void setParagraph(List<ParagraphBean> paragraph) {
            this.paragraph = paragraph;
        }

        /** The course's background text. */
        public String getExt_info() {
            return ext_info;
        }

        /** The knowledge extension: a title and an HTML page. */
        public ExpandInfoBean getExpand_info() {
            return expand_info;
        }

        public String getLike_count() {
            return like_count;
        }

        public TeacherInfoBean getTeacher_info() {
            return teacher_info;
        }

        /** The course's new words and phrases. */
        public List<WordsBean> getWords() {
            return words;
        }

        public static class ExpandInfoBean implements Serializable {
            private String expand_title;
            private String content;

            public String getExpand_title() {
                return expand_title;
            }

            public String getContent() {
                return content;
            }
        }

        /** A word or phrase: as written in the text (original, may be ""), its headword, phonetic symbol, meaning and an HTML note (expand, may be ""). */
        public static class WordsBean implements Serializable {
            private String original;
            private String keywords;
            private String translation_symbol;
            private String translation_interpretation;
            private String expand;

            public String getOriginal() {
                return original;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getTranslation_symbol() {
                return translation_symbol;
            }

            public String getTranslation_interpretation() {
                return translation_interpretation;
            }

            public String getExpand() {
                return expand;
            }
        }

        /** A paragraph of the text: type "text" holds words, any other an image address. */
        public static class ParagraphBean implements Serializable {
            private String type;
            private String content;
            private String zhContent;

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            /** The paragraph's Chinese translation. */
            public String getZhContent() {
                return zhContent;
            }
        }
    }
}

/*
 * Carries a result made of an int code, a String message and a nested DataBean for one word: its
 * text, translation, two audio URLs, two pronunciations, a single SourceBean and a list of
 * OtherSourceBean items. Every nested class is static, so each can be built without an outer
 * instance, and every accessor just reads or overwrites one field. SourceBean and OtherSourceBean
 * declare the same six String fields but are separate types, so one cannot be assigned to the
 * other and moving values across takes field-by-field copying. Until set, code reads 0 and all
 * references read null.
 */
package com.lorvetec.ylyk.beans.Leson;

import java.util.List;

public class WordDetailBean {

    /**
     * Primitive status number, so an unset value reads 0.
     */
    private int code;
    /**
     * Null until setData runs, so it must be checked before any word field is read.
     */
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be created without a WordDetailBean, and it keeps references as
     * given without copying.
     */
    public static class DataBean {

        private String wordRecordId;
        /**
         * extendInfo is an opaque String that nothing here parses or checks.
         */
        private String extendInfo;
        private String word;
        /**
         * A single SourceBean kept apart from the otherSource list; nothing prevents the same
         * course from appearing in both.
         */
        private SourceBean source;
        private String wordTranslate;
        /**
         * The two audio URLs and the two pronunciations are set separately, so either one of a
         * pair may be null while the other holds a value.
         */
        private String usaAudioUrl;
        private String ukAudioUrl;
        private String usaPronounce;
        private String ukPronounce;
        /**
         * List held by reference; it may be null or empty, and the two cases are handled no
         * differently here.
         */
        private List<OtherSourceBean> otherSource;

        public String getWordRecordId() {
            return wordRecordId;
        }

        public String getExtendInfo() {
            return extendInfo;
        }

        public String getWord() {
            return word;
        }

        public SourceBean getSource() {
            return source;
        }

        public String getWordTranslate() {
            return wordTranslate;
        }

        public String getUsaAudioUrl() {
            return usaAudioUrl;
        }

        public String getUkAudioUrl() {
            return ukAudioUrl;
        }

        public String getUsaPronounce() {
            return usaPronounce;
        }

        public String getUkPronounce() {
            return ukPronounce;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<OtherSourceBean> getOtherSource() {
            return otherSource;
        }

        public void setWordRecordId(String wordRecordId) {
            this.wordRecordId = wordRecordId;
        }

        public void setExtendInfo(String extendInfo) {
            this.extendInfo = extendInfo;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public void setSource(SourceBean source) {
            this.source = source;
        }

        public void setWordTranslate(String wordTranslate) {
            this.wordTranslate = wordTranslate;
        }

        public void setUsaAudioUrl(String usaAudioUrl) {
            this.usaAudioUrl = usaAudioUrl;
        }

        public void setUkAudioUrl(String ukAudioUrl) {
            this.ukAudioUrl = ukAudioUrl;
        }

        public void setUsaPronounce(String usaPronounce) {
            this.usaPronounce = usaPronounce;
        }

        public void setUkPronounce(String ukPronounce) {
            this.ukPronounce = ukPronounce;
        }

        /**
         * Keeps the caller's list without copying it, so later edits by the caller show through
         * getOtherSource.
         */
        public void setOtherSource(List<OtherSourceBean> otherSource) {
            this.otherSource = otherSource;
        }

        /**
         * Same six String fields as OtherSourceBean, but a distinct type; a value of one cannot be
         * stored where the other is expected.
         */
        public static class SourceBean {

            private String courseGoodsId;
            private String courseName;
            private String courseCoverUrl;
            private String courseId;
            private String goodsId;
            /**
             * wordSentence is plain text stored as given, with no link checked between it and the
             * word field of the enclosing DataBean.
             */
            private String wordSentence;

            public String getCourseGoodsId() {
                return courseGoodsId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseCoverUrl() {
                return courseCoverUrl;
            }

            public String getCourseId() {
                return courseId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getWordSentence() {
                return wordSentence;
            }

            public void setCourseGoodsId(String courseGoodsId) {
                this.courseGoodsId = courseGoodsId;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setCourseCoverUrl(String courseCoverUrl) {
                this.courseCoverUrl = courseCoverUrl;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public void setWordSentence(String wordSentence) {
                this.wordSentence = wordSentence;
            }
        }

        /**
         * Element type of the otherSource list. Its fields mirror SourceBean one for one, yet
         * converting between them needs each field to be copied.
         */
        public static class OtherSourceBean {

            private String courseGoodsId;
            private String courseName;
            private String courseCoverUrl;
            private String courseId;
            private String goodsId;
            private String wordSentence;

            public String getCourseGoodsId() {
                return courseGoodsId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseCoverUrl() {
                return courseCoverUrl;
            }

            public String getCourseId() {
                return courseId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public String getWordSentence() {
                return wordSentence;
            }

            public void setCourseGoodsId(String courseGoodsId) {
                this.courseGoodsId = courseGoodsId;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setCourseCoverUrl(String courseCoverUrl) {
                this.courseCoverUrl = courseCoverUrl;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            /**
             * Overwrites with no checks, like every setter in these classes.
             */
            public void setWordSentence(String wordSentence) {
                this.wordSentence = wordSentence;
            }
        }
    }
}

/*
 * Holds the answer for one word card: a status code plus a DataBean with the word, its
 * translation, the British and American pronunciations with their audio links, extra info, the
 * word-book flag and the ids of where the word came from. All of it is plain fields with getters
 * and setters, and no method checks or converts a value, so a field the answer lacks stays null, 0
 * for code and false for isAdd.
 */
package com.lorvetec.ylyk.beans;

/**
 * A word's card (WORD_DETAIL) or a good sentence shown as one: isAdd tells whether it is in the word book;
 * itemType, itemId, goodSentenceId, courseId and courseGoodsId are filled in by the page and sent back
 * when the word is added.
 */
public class WordCardBean {

    /**
     * Stays 0 when the answer carries no code.
     */
    private int code;
    /**
     * Null when the answer carries no data, so callers of getData must check before reading the
     * word.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String word;
        private String wordTranslate;
        /**
         * Each accent comes as a pronunciation text and a separate audio link, and nothing here
         * ties the two, so either one may be null on its own.
         */
        private String ukPronounce;
        private String ukAudioUrl;
        private String usaPronounce;
        private String usaAudioUrl;
        private String extendInfo;
        /**
         * Because the getter is isAdd and the setter setAdd, JavaBeans-style tools see a property
         * named add, while a field-based mapper uses the name isAdd; false means not in the word
         * book.
         */
        private boolean isAdd;
        private String itemType;
        private String itemId;
        private String goodSentenceId;
        private String courseId;
        private String courseGoodsId;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getWordTranslate() {
            return wordTranslate;
        }

        public void setWordTranslate(String wordTranslate) {
            this.wordTranslate = wordTranslate;
        }

        public String getUkPronounce() {
            return ukPronounce;
        }

        public void setUkPronounce(String ukPronounce) {
            this.ukPronounce = ukPronounce;
        }

        public String getUkAudioUrl() {
            return ukAudioUrl;
        }

        public void setUkAudioUrl(String ukAudioUrl) {
            this.ukAudioUrl = ukAudioUrl;
        }

        public String getUsaPronounce() {
            return usaPronounce;
        }

        public void setUsaPronounce(String usaPronounce) {
            this.usaPronounce = usaPronounce;
        }

        public String getUsaAudioUrl() {
            return usaAudioUrl;
        }

        public void setUsaAudioUrl(String usaAudioUrl) {
            this.usaAudioUrl = usaAudioUrl;
        }

        public String getExtendInfo() {
            return extendInfo;
        }

        public void setExtendInfo(String extendInfo) {
            this.extendInfo = extendInfo;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }

        public String getItemType() {
            return itemType;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getGoodSentenceId() {
            return goodSentenceId;
        }

        public void setGoodSentenceId(String goodSentenceId) {
            this.goodSentenceId = goodSentenceId;
        }

        /**
         * courseId and courseGoodsId have setters but no getters in this class, so code here can
         * write them but not read them back.
         */
        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCourseGoodsId(String courseGoodsId) {
            this.courseGoodsId = courseGoodsId;
        }
    }
}

/*
 * Models reading content as a code, a message and a data object. The data holds an overall highest
 * score, a read count, an audio length in ms, an audio URL and a list of items to read. Each item
 * carries its text, evaluation text, id, pass fraction, start and end offsets in ms, a playing
 * flag and its counts. Each item also has two further slots: a ReadRecordBean and a list of
 * CSResultBean word results. Accessors only store and return references, so an item's record and
 * word list are shared with whoever set them.
 */
package com.lorvetec.ylyk.beans;

import com.lorvetec.ylyk.beans.db.ReadRecordBean;

import java.util.List;

public class ReadContentBean {

    private int code;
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
     * Scores and counts are ints that default to 0, so an unset highestScore cannot be told apart
     * from a real score of 0.
     */
    public static class DataBean {

        private int highestScore;
        private int readTimes;
        private List<ReadItemsBean> readItems;
        /**
         * Held in an int, so the largest value is 2,147,483,647 ms, about 24.8 days.
         */
        private int readAudioMs;// 读音时长
        private String readAudioUrl;


        public int getHighestScore() {
            return highestScore;
        }

        public int getReadAudioMs() {
            return readAudioMs;
        }

        public String getReadAudioUrl() {
            return readAudioUrl;
        }

        public List<ReadItemsBean> getReadItems() {
            return readItems;
        }

        public int getReadTimes() {
            return readTimes;
        }

        public void setHighestScore(int highestScore) {
            this.highestScore = highestScore;
        }

        public void setReadAudioMs(int readAudioMs) {
            this.readAudioMs = readAudioMs;
        }

        public void setReadAudioUrl(String readAudioUrl) {
            this.readAudioUrl = readAudioUrl;
        }

        public void setReadItems(List<ReadItemsBean> readItems) {
            this.readItems = readItems;
        }

        public void setReadTimes(int readTimes) {
            this.readTimes = readTimes;
        }

        /**
         * An item's highestScore and readTimes are separate from the totals on DataBean, and
         * nothing here keeps the two levels in step.
         */
        public static class ReadItemsBean {

            private String evaluateContent;
            private int highestScore;
            private String itemId;
            private int passFraction;//读音通过分数
            private String readContent;
            /**
             * Together with readItemStartMs this marks the item's span in milliseconds; for
             * example, a start of 1200 and an end of 3500 give a span of 2300 ms. Nothing checks
             * that the end is later than the start.
             */
            private int readItemEndMs;
            private int readItemStartMs;
            private boolean readPlaying;
            private int readTimes;
            /**
             * Nothing here checks that thisTimeCount stays within repeatCount, and nothing
             * decrements either value; both are plain stored numbers.
             */
            private int thisTimeCount;//本次允许评测次数
            private int repeatCount;//总共允许评测次数
            /**
             * Null until setReadRecordBean is called, so code that reads an item before a record
             * is attached must handle null.
             */
            private ReadRecordBean readRecordBean;
            /**
             * Uses the word type nested in CSResultBean. Any change to that class's shape changes
             * what this list holds and what ReadWordResultConverter writes.
             */
            private List<CSResultBean.ResultBean.DetailsBean.WordsBean> readResultWords;


            public String getEvaluateContent() {
                return evaluateContent;
            }

            public int getHighestScore() {
                return highestScore;
            }

            public String getItemId() {
                return itemId;
            }

            public int getPassFraction() {
                return passFraction;
            }

            public String getReadContent() {
                return readContent;
            }

            public int getReadItemEndMs() {
                return readItemEndMs;
            }

            public int getReadItemStartMs() {
                return readItemStartMs;
            }

            public ReadRecordBean getReadRecordBean() {
                return readRecordBean;
            }

            public List<CSResultBean.ResultBean.DetailsBean.WordsBean> getReadResultWords() {
                return readResultWords;
            }

            public int getReadTimes() {
                return readTimes;
            }

            public int getRepeatCount() {
                return repeatCount;
            }

            public int getThisTimeCount() {
                return thisTimeCount;
            }

            public boolean isReadPlaying() {
                return readPlaying;
            }

            public void setEvaluateContent(String evaluateContent) {
                this.evaluateContent = evaluateContent;
            }

            public void setHighestScore(int highestScore) {
                this.highestScore = highestScore;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public void setPassFraction(int passFraction) {
                this.passFraction = passFraction;
            }

            public void setReadContent(String readContent) {
                this.readContent = readContent;
            }

            public void setReadItemEndMs(int readItemEndMs) {
                this.readItemEndMs = readItemEndMs;
            }

            public void setReadItemStartMs(int readItemStartMs) {
                this.readItemStartMs = readItemStartMs;
            }

            public void setReadPlaying(boolean readPlaying) {
                this.readPlaying = readPlaying;
            }

            public void setReadRecordBean(ReadRecordBean readRecordBean) {
                this.readRecordBean = readRecordBean;
            }

            public void setReadResultWords(List<CSResultBean.ResultBean.DetailsBean.WordsBean> readResultWords) {
                this.readResultWords = readResultWords;
            }

            public void setReadTimes(int readTimes) {
                this.readTimes = readTimes;
            }

            public void setRepeatCount(int repeatCount) {
                this.repeatCount = repeatCount;
            }

            public void setThisTimeCount(int thisTimeCount) {
                this.thisTimeCount = thisTimeCount;
            }
        }
    }
}

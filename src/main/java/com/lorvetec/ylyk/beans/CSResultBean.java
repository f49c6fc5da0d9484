/*
 * Holds one scored evaluation as nested read-only values: ResultBean carries the totals,
 * FluencyBean the fluency overall score, and DetailsBean groups WordsBean entries, each with a
 * word's text and its own score.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

/**
 * A speech evaluation result: overall, fluency, integrity, rhythm and pronunciation scores, the
 * recording length, and per-word details.
 */
public class CSResultBean {
    /**
     * getResult() returns null when the answer had no result object, so check it before reading
     * any score.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private double overall;
        /**
         * Fluency is an object rather than a number, so its score is read through
         * getFluency().getOverall().
         */
        private FluencyBean fluency;
        private double integrity;
        private double rhythm;
        private double pron;
        /**
         * Kept as an int, unlike the double scores.
         */
        private int wavetime;
        /**
         * Each entry groups words, so every word score is reached by walking details and then each
         * entry's words list.
         */
        private List<DetailsBean> details;

        public double getOverall() {
            return overall;
        }

        public FluencyBean getFluency() {
            return fluency;
        }

        public double getIntegrity() {
            return integrity;
        }

        public double getRhythm() {
            return rhythm;
        }

        public double getPron() {
            return pron;
        }

        public int getWavetime() {
            return wavetime;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public static class FluencyBean {
            private double overall;

            public double getOverall() {
                return overall;
            }
        }

        public static class DetailsBean {
            private List<WordsBean> words;

            public List<WordsBean> getWords() {
                return words;
            }

            public static class WordsBean {
                private String text;
                private double score;

                public String getText() {
                    return text;
                }

                public double getScore() {
                    return score;
                }
            }
        }
    }
}

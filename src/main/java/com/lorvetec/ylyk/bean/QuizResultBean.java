/*
 * Holds two floats, a fluctuation string and a nested MottoBean with words and author, and makes
 * both classes Parcelable. The outer writeToParcel writes its own values, then hands the motto to
 * writeParcelable. The constructor mirrors that order and rebuilds the motto through MottoBean's
 * CREATOR.
 */
package com.lorvetec.ylyk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuizResultBean implements Parcelable {

    /**
     * These fields have package access, so other classes in this package can read or set them
     * directly as well as through the accessors.
     */
    float current_score;
    float correct_rate;
    String fluctuation;
    MottoBean motto;

    protected QuizResultBean(Parcel in) {
        current_score = in.readFloat();
        correct_rate = in.readFloat();
        fluctuation = in.readString();
        // writeParcelable stores the class name ahead of the motto's fields. readParcelable needs
        // a class loader to resolve that name, and MottoBean's own loader lets it find
        // MottoBean.CREATOR. A null motto on the writing side comes back as null.
        motto = in.readParcelable(MottoBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(current_score);
        dest.writeFloat(correct_rate);
        dest.writeString(fluctuation);
        // Passes flags on so the nested write sees the same flags as the outer one.
        dest.writeParcelable(motto, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QuizResultBean> CREATOR = new Creator<QuizResultBean>() {
        @Override
        public QuizResultBean createFromParcel(Parcel in) {
            return new QuizResultBean(in);
        }

        @Override
        public QuizResultBean[] newArray(int size) {
            return new QuizResultBean[size];
        }
    };

    public MottoBean getMotto() {
        return motto;
    }

    public void setMotto(MottoBean motto) {
        this.motto = motto;
    }

    public static class MottoBean implements Parcelable {

        String words;
        String author;

        /**
         * Reads words, then author, the same order MottoBean.writeToParcel writes them.
         */
        protected MottoBean(Parcel in) {
            words = in.readString();
            author = in.readString();
        }

        public static final Creator<MottoBean> CREATOR = new Creator<MottoBean>() {
            @Override
            public MottoBean createFromParcel(Parcel in) {
                return new MottoBean(in);
            }

            @Override
            public MottoBean[] newArray(int size) {
                return new MottoBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(words);
            dest.writeString(author);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }
    }

    public float getCurrent_score() {
        return current_score;
    }

    public void setCurrent_score(float current_score) {
        this.current_score = current_score;
    }

    public float getCorrect_rate() {
        return correct_rate;
    }

    public void setCorrect_rate(float correct_rate) {
        this.correct_rate = correct_rate;
    }

    public String getFluctuation() {
        return fluctuation;
    }

    public void setFluctuation(String fluctuation) {
        this.fluctuation = fluctuation;
    }
}

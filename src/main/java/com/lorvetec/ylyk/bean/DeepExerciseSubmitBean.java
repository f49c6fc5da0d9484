/*
 * Carries the results of an exercise submission between Android components as a Parcelable: a word
 * count, three float scores, a listen time and an optional motto. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. Android rebuilds an object from a
 * Parcel through the static CREATOR. MottoBean follows the same pattern for its two strings and is
 * nested in the parcel through writeParcelable.
 */
package com.lorvetec.ylyk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DeepExerciseSubmitBean implements Parcelable {
    
    int words_num;
    float current_score;
    float correct_rate;
    float fluctuation;
    int listen_time;
    
    MottoBean motto;
    
    /**
     * Reads the fields in exactly the order writeToParcel writes them: an int, three floats, an
     * int, then the motto. Adding or reordering a field on one side without the other shifts every
     * later value. As the only constructor, and a protected one, it leaves CREATOR as the way code
     * outside this package and its subclasses gets instances.
     */
    protected DeepExerciseSubmitBean(Parcel in) {
        words_num = in.readInt();
        current_score = in.readFloat();
        correct_rate = in.readFloat();
        fluctuation = in.readFloat();
        listen_time = in.readInt();
        // Passing MottoBean's class loader lets the parcel find that class when it rebuilds the
        // nested object. A null motto written by writeParcelable comes back as null.
        motto = in.readParcelable(MottoBean.class.getClassLoader());
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(words_num);
        dest.writeFloat(current_score);
        dest.writeFloat(correct_rate);
        dest.writeFloat(fluctuation);
        dest.writeInt(listen_time);
        dest.writeParcelable(motto, flags);
    }
    
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Android looks up this public static field by name when unparceling, so it must keep the name
     * CREATOR.
     */
    public static final Creator<DeepExerciseSubmitBean> CREATOR = new Creator<DeepExerciseSubmitBean>() {
        @Override
        public DeepExerciseSubmitBean createFromParcel(Parcel source) {
            return new DeepExerciseSubmitBean(source);
        }
        
        @Override
        public DeepExerciseSubmitBean[] newArray(int size) {
            return new DeepExerciseSubmitBean[size];
        }
    };
    
    public MottoBean getMotto() {
        return motto;
    }
    
    public void setMotto(MottoBean motto) {
        this.motto = motto;
    }
    
    public int getWords_num() {
        return words_num;
    }
    
    public void setWords_num(int words_num) {
        this.words_num = words_num;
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
    
    public float getFluctuation() {
        return fluctuation;
    }
    
    public void setFluctuation(float fluctuation) {
        this.fluctuation = fluctuation;
    }
    
    public int getListen_time() {
        return listen_time;
    }
    
    public void setListen_time(int listen_time) {
        this.listen_time = listen_time;
    }
    
    public static class MottoBean implements Parcelable {

        
        String author;
        String words;
        
        /**
         * Reads words before author, matching writeToParcel, even though the fields are declared
         * with author first. The parcel order must match; the declaration order does not matter.
         */
        protected MottoBean(Parcel in) {
            words = in.readString();
            author = in.readString();
            
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(words);
            dest.writeString(author);
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        public static final Creator<MottoBean> CREATOR = new Creator<MottoBean>() {
            @Override
            public MottoBean createFromParcel(Parcel source) {
                return new MottoBean(source);
            }
            
            @Override
            public MottoBean[] newArray(int size) {
                return new MottoBean[size];
            }
        };
        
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
}

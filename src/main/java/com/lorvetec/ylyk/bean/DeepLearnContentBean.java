/*
 * Holds one lesson and carries it between components through a Parcel. writeToParcel writes basic,
 * explain_info and preview_words as three Java-serialized objects, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Every nested type implements
 * Serializable so each part, with everything inside it, goes through writeSerializable in one
 * piece.
 */
package com.lorvetec.ylyk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One deep-learning lesson of the older version: its basic data, the explained text in paragraphs
 * with their key words, and the words to preview. It travels in a Bundle as a Parcelable.
 */
public class DeepLearnContentBean implements Parcelable {

    private BasicBean basic;
    private ExplainInfoBean explain_info;
    /**
     * Declared as the List interface, which is not itself Serializable; writeToParcel copies it
     * into an ArrayList for that reason.
     */
    private List<PreviewWordsBean> preview_words;

    public BasicBean getBasic() {
        return basic;
    }

    public ExplainInfoBean getExplain_info() {
        return explain_info;
    }

    public List<PreviewWordsBean> getPreview_words() {
        return preview_words;
    }

    public static class BasicBean implements Serializable {
        private String deep_course_id;

        public String getDeep_course_id() {
            return deep_course_id;
        }
    }

    public static class ExplainInfoBean implements Serializable {
        private List<ParagraphBean> paragraph;

        public List<ParagraphBean> getParagraph() {
            return paragraph;
        }

        public static class ParagraphBean implements Serializable {
            private String content;
            private List<WordsBean> words;

            public String getContent() {
                return content;
            }

            public List<WordsBean> getWords() {
                return words;
            }

            public static class WordsBean implements Serializable {
                private String keywords;
                private String translation;

                public String getKeywords() {
                    return keywords;
                }

                public String getTranslation() {
                    return translation;
                }
            }
        }
    }

    public static class PreviewWordsBean implements Serializable {
        private String word;
        private String paraphrase;

        public String getWord() {
            return word;
        }

        public String getParaphrase() {
            return paraphrase;
        }
    }

    public DeepLearnContentBean() {
    }

    /**
     * The annotation covers the cast of the deserialized list: generics are erased, so the element
     * type is not checked here and a wrong element would only fail when used.
     */
    @SuppressWarnings("unchecked")
    protected DeepLearnContentBean(Parcel in) {
        basic = (BasicBean) in.readSerializable();
        explain_info = (ExplainInfoBean) in.readSerializable();
        preview_words = (List<PreviewWordsBean>) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(basic);
        dest.writeSerializable(explain_info);
        // Null stays null; any other list is replaced by an ArrayList with the same elements in
        // the same order, which writeSerializable can handle whatever List class the field held.
        dest.writeSerializable(preview_words == null ? null : new ArrayList<>(preview_words));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Looked up by this exact name when a DeepLearnContentBean is read back from a Parcel.
     */
    public static final Creator<DeepLearnContentBean> CREATOR = new Creator<DeepLearnContentBean>() {
        @Override
        public DeepLearnContentBean createFromParcel(Parcel in) {
            return new DeepLearnContentBean(in);
        }

        @Override
        public DeepLearnContentBean[] newArray(int size) {
            return new DeepLearnContentBean[size];
        }
    };
}

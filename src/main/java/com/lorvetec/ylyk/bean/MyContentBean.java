package com.lorvetec.ylyk.bean;

/**
 * One item of the older "my content" list: an article (type 1, with its word count), a listening
 * (types 2 and 3, with a duration in seconds) or a word card with its date.
 */
public class MyContentBean {
    private String title;
    private int type;
    private String duration;
    private int vocabulary;
    private String sub_title;
    private String cover;
    private String cover2;
    private String word_date;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getDuration() {
        return duration;
    }

    public int getVocabulary() {
        return vocabulary;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getCover() {
        return cover;
    }

    public String getCover2() {
        return cover2;
    }

    public String getWord_date() {
        return word_date;
    }
}

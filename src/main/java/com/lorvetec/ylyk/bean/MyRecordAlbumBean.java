/*
 * An album's id, name, cover, course count and recording count, all strings read through getters.
 */
package com.lorvetec.ylyk.bean;

/**
 * An album with the user's read-aloud recordings in it.
 */
public class MyRecordAlbumBean {

    private String id;
    private String name;
    private String cover_url;
    /**
     * Both counts are strings, so they must be parsed before they are used as numbers.
     */
    private String course_num;
    private String rec_num;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getCourse_num() {
        return course_num;
    }

    public String getRec_num() {
        return rec_num;
    }
}

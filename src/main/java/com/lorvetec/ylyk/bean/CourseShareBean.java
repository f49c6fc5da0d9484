package com.lorvetec.ylyk.bean;

/**
 * A course's share card: its cover, title and the link it opens.
 */
public class CourseShareBean {

    private String cover_url;
    private String title;
    private String link;

    public String getCover_url() {
        return cover_url;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}

/*
 * Holds one row of DEEP_NOTE_BEAN as plain fields with getters and setters. The all-fields
 * constructor is the one the DAO's readEntity uses, with its arguments in column order.
 */
package com.lorvetec.ylyk.dao;

/** 
 * Entity mapped to table "DEEP_NOTE_BEAN".
*/
public class DeepNoteBean {

    /**
     * Boxed so a new note can carry null and receive its id from the database on insert.
     */
    private Long id;
    /**
     * Primitive, so it is never null and maps to a NOT NULL column; an unset value is 0.
     */
    private int deep_course_id;
    private String content;
    private String title_en;
    private long create_time;

    public DeepNoteBean() {
    }

    public DeepNoteBean(Long id, int deep_course_id, String content, String title_en, long create_time) {
        this.id = id;
        this.deep_course_id = deep_course_id;
        this.content = content;
        this.title_en = title_en;
        this.create_time = create_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDeep_course_id() {
        return deep_course_id;
    }

    public void setDeep_course_id(int deep_course_id) {
        this.deep_course_id = deep_course_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle_en() {
        return title_en;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

}

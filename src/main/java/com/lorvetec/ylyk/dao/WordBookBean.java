/*
 * Plain data holder for one word-book entry: a nullable Long key_id alongside int ids for the
 * entry, user and course, the word with its position, original text and basic fields, a long
 * create_time, and the ints part_number, start and end. All stored members are bare getters and
 * setters with no checks, conversions or derived values. One extra boolean, marked transient,
 * carries display state next to the stored fields.
 */
package com.lorvetec.ylyk.dao;

/**
 * Entity mapped to table "WORD_BOOK_BEAN".
*/
public class WordBookBean {

    /**
     * key_id is the only boxed number and so the only one that can be null; the int and long
     * fields default to 0 when the no-argument constructor is used.
     */
    private Long key_id;
    private int id;
    private int user_id;
    private int course_id;
    /**
     * Held as an int rather than a boolean, so any value a caller sets is kept as it is.
     */
    private int is_high_frequency;
    private String word;
    private String position;
    private String original_text;
    /**
     * The only primitive long here, so values beyond the int range fit.
     */
    private long create_time;
    private String basic;
    private int part_number;
    private int start;
    private int end;

    public WordBookBean() {
    }

    /**
     * Arguments follow field declaration order. Several neighbouring parameters are plain ints, so
     * swapped arguments such as user_id and course_id compile without error.
     */
    public WordBookBean(Long key_id, int id, int user_id, int course_id, int is_high_frequency, String word, String position, String original_text, long create_time, String basic, int part_number, int start, int end) {
        this.key_id = key_id;
        this.id = id;
        this.user_id = user_id;
        this.course_id = course_id;
        this.is_high_frequency = is_high_frequency;
        this.word = word;
        this.position = position;
        this.original_text = original_text;
        this.create_time = create_time;
        this.basic = basic;
        this.part_number = part_number;
        this.start = start;
        this.end = end;
    }

    public Long getKey_id() {
        return key_id;
    }

    public void setKey_id(Long key_id) {
        this.key_id = key_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCourse_id() {
        return course_id;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public int getIs_high_frequency() {
        return is_high_frequency;
    }

    public void setIs_high_frequency(int is_high_frequency) {
        this.is_high_frequency = is_high_frequency;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getOriginal_text() {
        return original_text;
    }

    public void setOriginal_text(String original_text) {
        this.original_text = original_text;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getBasic() {
        return basic;
    }

    public void setBasic(String basic) {
        this.basic = basic;
    }

    public int getPart_number() {
        return part_number;
    }

    public void setPart_number(int part_number) {
        this.part_number = part_number;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    /** Not stored: whether the row shows its translation. */
    private transient boolean is_show_translate;

    /**
     * Follows the is-prefix for a boolean getter, which gives the doubled name; the flag starts
     * false and, being transient, is also skipped by Java serialization.
     */
    public boolean isIs_show_translate() {
        return is_show_translate;
    }

    public void setIs_show_translate(boolean is_show_translate) {
        this.is_show_translate = is_show_translate;
    }
}

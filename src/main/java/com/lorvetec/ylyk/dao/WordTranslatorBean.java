/*
 * Stores a nullable Long id with two text fields, key and translate, behind plain getters and
 * setters with no checks.
 */
package com.lorvetec.ylyk.dao;

/**
 * A looked-up word and its translation (table WORD_TRANSLATOR_BEAN).
 */
public class WordTranslatorBean {

    /**
     * Null after the no-argument constructor until a value is set.
     */
    private Long id;
    private String key;
    private String translate;

    public WordTranslatorBean() {
    }

    public WordTranslatorBean(Long id, String key, String translate) {
        this.id = id;
        this.key = key;
        this.translate = translate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }
}

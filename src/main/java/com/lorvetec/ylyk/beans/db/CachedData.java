package com.lorvetec.ylyk.beans.db;

/**
 * A cached value stored under a key; "clean cache" in the settings deletes all of them.
 */
public class CachedData {
    private Long id;
    private String key;
    private String value;

    public CachedData(Long id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public CachedData() {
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

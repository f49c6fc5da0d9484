package com.lorvetec.ylyk.dao;

/**
 * A cached JSON answer of the older version, stored under a key (table CACHE_DAO_BEAN).
 */
public class CacheDaoBean {

    private Long id;
    private String key;
    private String data;

    public CacheDaoBean() {
    }

    public CacheDaoBean(Long id, String key, String data) {
        this.id = id;
        this.key = key;
        this.data = data;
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

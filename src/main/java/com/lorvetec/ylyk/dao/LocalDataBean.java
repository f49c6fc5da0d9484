package com.lorvetec.ylyk.dao;

/**
 * A row of the older local data table; nothing reads more than its id.
 */
public class LocalDataBean {

    private Long id;

    public LocalDataBean() {
    }

    public LocalDataBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}

/*
 * Holds one selectable key/value entry with a selected flag; the constructor sets all three, and
 * each can be changed later through its setter.
 */
package com.lorvetec.ylyk.beans;

public class AddressSelectInfoBean {
    private String key;
    private String value;
    /**
     * This starts as whatever the constructor was given, and nothing here clears the flags of
     * other entries.
     */
    private boolean select;

    public AddressSelectInfoBean(String key, String value,boolean select) {
        this.key = key;
        this.value = value;
        this.select=select;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

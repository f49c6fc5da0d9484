package com.lorvetec.ylyk.beans;

/**
 * One row of the self-check page: what is checked (name) and its result (desc).
 */
public class SelfCheck {

    private String name;
    private String desc;

    public SelfCheck(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}

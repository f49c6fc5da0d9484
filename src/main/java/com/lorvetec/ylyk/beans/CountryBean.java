package com.lorvetec.ylyk.beans;

/**
 * One entry of the areaCode.json asset: a country, its dial code without "+", and the index tag
 * of the group it starts ("#" for the common group), empty inside a group.
 */
public class CountryBean {
    private String name;
    private String code;
    private String tag;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getTag() {
        return tag;
    }
}

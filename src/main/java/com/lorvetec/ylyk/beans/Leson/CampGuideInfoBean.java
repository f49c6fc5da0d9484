/*
 * Holds one lesson guide entry as four strings: a description, an operation label, the URL tied to
 * that operation, and a type. The getters and setters only store and return these strings, with no
 * parsing or checking of the URL.
 */
package com.lorvetec.ylyk.beans.Leson;

/**
 * 课程指引信息
 */
public class CampGuideInfoBean {
    private String desc;
    private String operate;
    private String operateUrl;
    private String type;

    public String getDesc() {
        return desc;
    }

    public String getOperate() {
        return operate;
    }

    public String getOperateUrl() {
        return operateUrl;
    }

    public String getType() {
        return type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public void setOperateUrl(String operateUrl) {
        this.operateUrl = operateUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}

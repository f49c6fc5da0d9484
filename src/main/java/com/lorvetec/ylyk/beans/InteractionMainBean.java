/*
 * Wrapper with a numeric code, a message and a list of InteractionListBean entries; the list field
 * is named data but its accessors are getInfo and setInfo.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class InteractionMainBean {

    private int code;
    private String message;
    private List<InteractionListBean> data;

    public int getCode() {
        return code;
    }

    public List<InteractionListBean> getInfo() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(List<InteractionListBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}

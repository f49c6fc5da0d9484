/*
 * Wraps the user's address list with a status code and a message; data stays null unless the
 * parsed answer sets it.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

/**
 * The user's delivery addresses.
 */
public class AddressListBean {

    private int code;
    private String message;
    private List<AddressInfoBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<AddressInfoBean> getData() {
        return data;
    }
}

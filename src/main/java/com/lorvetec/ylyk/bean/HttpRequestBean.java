package com.lorvetec.ylyk.bean;

/**
 * An answer of the older video endpoints: code 0 with its data, else the message.
 */
public class HttpRequestBean<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

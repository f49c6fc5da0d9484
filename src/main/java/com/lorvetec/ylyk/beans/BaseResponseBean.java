package com.lorvetec.ylyk.beans;

/**
 * The envelope of every server answer: code 0 means success, message explains a failure
 * ("token失效" when the token has expired), data carries the payload.
 */
public class BaseResponseBean<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

package com.lorvetec.ylyk.beans;

/**
 * An EventBus event: a numeric code saying what happened and the object it concerns.
 */
public class MessageEvent<T> {
    public int code;
    public T message;

    public MessageEvent(int code, T message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public T getMessage() {
        return message;
    }
}

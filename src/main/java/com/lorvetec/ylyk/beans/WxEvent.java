package com.lorvetec.ylyk.beans;

/**
 * A WeChat callback result posted on the event bus: the code tells login, share and payment
 * results apart, the message carries the auth code or the SDK's error text.
 */
public class WxEvent {
    private int code;
    private String message;

    public WxEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

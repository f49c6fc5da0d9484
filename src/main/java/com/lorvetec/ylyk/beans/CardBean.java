package com.lorvetec.ylyk.beans;

/**
 * The user's cards (GET_CARD), posted as a sticky event for the card page.
 */
public class CardBean {

    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}

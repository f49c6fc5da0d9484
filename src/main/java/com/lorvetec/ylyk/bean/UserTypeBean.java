package com.lorvetec.ylyk.bean;

/**
 * The user's membership kind: 1 everyone, 2 trial, 3 month card, 4 year card, 5 lifelong, 6 none.
 */
public class UserTypeBean {

    private int usertype;

    public int getUsertype() {
        return usertype;
    }
}

package com.lorvetec.ylyk.bean;

/**
 * The user's own profile as the older screens read it (sex "0" is female); IndexUserInfoBean, the
 * user summary, carries it.
 */
public class UserInfoBean {

    private String id;
    private String sex;
    private String city;
    private String birthday;
    private String mobilephone;

    public String getId() {
        return id;
    }

    public String getSex() {
        return sex;
    }

    public String getCity() {
        return city;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMobilephone() {
        return mobilephone;
    }
}

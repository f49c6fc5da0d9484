package com.lorvetec.ylyk.bean;

/**
 * A recommended user of the older up-centre list; is_like is not 0 once the user follows them.
 */
public class ManageRecommendBean {
    private String nickname;
    private String avatar_url;
    private int is_like;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public int getIs_like() {
        return is_like;
    }
}

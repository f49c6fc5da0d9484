/*
 * One followed user with id, nickname, avatar, description and a like flag. Every field has a
 * setter, so a row's state, such as is_like, can be changed in place after loading.
 */
package com.lorvetec.ylyk.bean;

/**
 * A user the current user follows, as the older follow list shows it; is_like is 1 while followed.
 */
public class LikeUpCenterBean {
    /**
     * There is no equals override, so lists compare these objects by reference, not by this id.
     */
    private String unique_id;
    private String nickname;
    private String avatar_url;
    private String description;
    private int is_like;

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }
}

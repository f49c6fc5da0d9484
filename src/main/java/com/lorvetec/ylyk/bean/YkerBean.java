package com.lorvetec.ylyk.bean;

/**
 * One entry of the older Yker care or square list: who posted it, what they said, and the medal
 * the author holds (filled in from a separate medal request).
 */
public class YkerBean {

    private String user_id;
    private String nickname;
    private String avatar_url;
    private String content;
    private String medal;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getContent() {
        return content;
    }

    public String getMedal() {
        return medal;
    }

    public void setMedal(String medal) {
        this.medal = medal;
    }
}

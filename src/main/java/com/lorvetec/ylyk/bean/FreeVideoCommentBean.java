package com.lorvetec.ylyk.bean;

/**
 * A comment on a free video: its writer (user_id, nickname, intro, avatar), text, when it was sent
 * (push_time, seconds as text), its like and reply counts, whether the viewer likes it (is_like)
 * or wrote it (is_myself), and the comment it replies to.
 */
public class FreeVideoCommentBean {
    private String unique_id;
    private String user_id;
    private String nickname;
    private String intro;
    private String avatar_url;
    private String comment;
    private String push_time;
    private String like_count;
    private String comment_totals;
    private int is_like;
    private int is_myself;
    private FreeVideoCommentBean reply;

    public String getUnique_id() {
        return unique_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIntro() {
        return intro;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getComment() {
        return comment;
    }

    public String getPush_time() {
        return push_time;
    }

    public String getLike_count() {
        return like_count;
    }

    public String getComment_totals() {
        return comment_totals;
    }

    public int getIs_like() {
        return is_like;
    }

    public int getIs_myself() {
        return is_myself;
    }

    public FreeVideoCommentBean getReply() {
        return reply;
    }
}

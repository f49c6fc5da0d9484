/*
 * Holds one answer; all its fields have getters, but only the like count and the liked flag have
 * setters, so a like toggled in the list is recorded by changing this object in place.
 */
package com.lorvetec.ylyk.bean;

/**
 * One answer in the older answer-comments list: who wrote it, to whom, the text, its likes and
 * whether the user likes it.
 */
public class CommentsBean {
    private String commentsId;
    private String courseId;
    private String userName;
    private String userNameImgUrl;
    private String commentFor;
    private String commentForImgUrl;
    private String content;
    /**
     * Kept as the text received; no format is checked here.
     */
    private String in_time;
    private String medal;
    /**
     * setLike does not touch likeCnt, so marking an answer liked means updating both, e.g. false
     * and 5 becoming true and 6.
     */
    private int likeCnt;
    private boolean like;

    public String getCommentsId() {
        return commentsId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNameImgUrl() {
        return userNameImgUrl;
    }

    public String getCommentFor() {
        return commentFor;
    }

    public String getCommentForImgUrl() {
        return commentForImgUrl;
    }

    public String getContent() {
        return content;
    }

    public String getIn_time() {
        return in_time;
    }

    public String getMedal() {
        return medal;
    }

    public int getLikeCnt() {
        return likeCnt;
    }

    public void setLikeCnt(int likeCnt) {
        this.likeCnt = likeCnt;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}

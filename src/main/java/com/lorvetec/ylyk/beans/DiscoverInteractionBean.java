/*
 * Carries one interaction entry: a comment's text, author, time, like state, optional images and
 * nested replies, together with details of the course it refers to. It is a mutable holder whose
 * values go in through setters and come out through the matching getters, with no validation or
 * derived values. Most reference fields start null. The exceptions are category, which starts as
 * an empty string, and is_expand, which starts false.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class DiscoverInteractionBean {

    private String courseTeacherName;
    private String createTime;
    private String commentId;
    /**
     * Starts as an empty string rather than null, so callers can compare it or test its length
     * without a null check until setCategory(null) is called.
     */
    private String category = "";
    private String userId;
    private String content;
    private String albumGoodsId;
    private String courseId;
    /**
     * Stored apart from likeNum, and nothing here updates the count when this flag changes, so a
     * like toggle must set both to keep them consistent.
     */
    private boolean like;
    /**
     * A String rather than a boolean, so any test on it compares text.
     */
    private String isVideo;
    private String courseDifficulty;
    private String courseMs;
    private String courseTeacherId;
    private String courseCoverUrl;
    private String courseName;
    private String courseGoodsId;
    /**
     * Takes any int, including negatives, and defaults to 0 when never set.
     */
    private int likeNum;
    /**
     * Stays null until setReplies is called. The getter hands back the stored list itself, so
     * changes made through it show up in this bean.
     */
    private List<InteractionRepliesBean> replies;
    /**
     * The full-size and thumbnail lists have no check that they are the same length. A caller
     * pairing them by index must guard against the shorter one.
     */
    private List<String> imgUrls;
    private List<String> imgThumbUrls;

    /**
     * Starts false and is not derived from any other field; it changes only through setIs_expand.
     */
    private boolean is_expand = false;

    public String getCourseTeacherName() {
        return courseTeacherName;
    }

    public void setCourseTeacherName(String courseTeacherName) {
        this.courseTeacherName = courseTeacherName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAlbumGoodsId() {
        return albumGoodsId;
    }

    public void setAlbumGoodsId(String albumGoodsId) {
        this.albumGoodsId = albumGoodsId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public String getCourseDifficulty() {
        return courseDifficulty;
    }

    public void setCourseDifficulty(String courseDifficulty) {
        this.courseDifficulty = courseDifficulty;
    }

    public String getCourseMs() {
        return courseMs;
    }

    public void setCourseMs(String courseMs) {
        this.courseMs = courseMs;
    }

    public String getCourseTeacherId() {
        return courseTeacherId;
    }

    public void setCourseTeacherId(String courseTeacherId) {
        this.courseTeacherId = courseTeacherId;
    }

    public String getCourseCoverUrl() {
        return courseCoverUrl;
    }

    public void setCourseCoverUrl(String courseCoverUrl) {
        this.courseCoverUrl = courseCoverUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseGoodsId() {
        return courseGoodsId;
    }

    public void setCourseGoodsId(String courseGoodsId) {
        this.courseGoodsId = courseGoodsId;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public List<InteractionRepliesBean> getReplies() {
        return replies;
    }

    public void setReplies(List<InteractionRepliesBean> replies) {
        this.replies = replies;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public List<String> getImgThumbUrls() {
        return imgThumbUrls;
    }

    public void setImgThumbUrls(List<String> imgThumbUrls) {
        this.imgThumbUrls = imgThumbUrls;
    }

    public boolean isIs_expand() {
        return is_expand;
    }

    public void setIs_expand(boolean is_expand) {
        this.is_expand = is_expand;
    }
}

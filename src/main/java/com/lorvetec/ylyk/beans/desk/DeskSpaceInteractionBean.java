/*
 * Holds one interaction entry, the course it refers to, the replies beneath it and two local state
 * flags. Every field is private and has a getter and a setter that only read or assign, so no
 * method derives or checks a value and no call order is required. Lists are stored by reference,
 * so if a caller later changes a list it passed in, the getters return the changed list.
 */
package com.lorvetec.ylyk.beans.desk;

import com.lorvetec.ylyk.beans.InteractionRepliesBean;

import java.util.List;

public class DeskSpaceInteractionBean {

    private String commentId;
    private String albumGoodsId;
    private String courseGoodsId;
    private String userId;
    /**
     * Starts as an empty string rather than null, so getCategory returns "" until setCategory
     * runs; passing null to the setter makes it null.
     */
    private String category="";
    private String content;

    private String courseId;

    /**
     * Kept as a String that nothing here parses, so callers decide which text values mean a video.
     */
    private String isVideo;

    /**
     * imgUrls and imgThumbUrls are independent lists; nothing here keeps their lengths or orders
     * aligned.
     */
    private List<String> imgUrls;
    private List<String> imgThumbUrls;
    /**
     * likeNum and like are set separately; setLike does not adjust likeNum, so a caller that
     * toggles one must update the other itself.
     */
    private int likeNum;
    private boolean like;
    private String createTime;
    private String courseName;
    private String courseCoverUrl;
    private String courseDifficulty;
    private String courseMs;
    private String courseTeacherId;
    private String courseTeacherName;
    /**
     * Null until setReplies is called; getReplies returns the same list object that was stored.
     */
    private List<InteractionRepliesBean> replies;
    /**
     * Defaults to false and changes only through setIs_expand; no other method here reads or
     * writes it.
     */
    private boolean is_expand = false;



    public String getAlbumGoodsId() {
        return albumGoodsId;
    }

    public String getCategory() {
        return category;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCourseCoverUrl() {
        return courseCoverUrl;
    }

    public String getCourseDifficulty() {
        return courseDifficulty;
    }

    public String getCourseGoodsId() {
        return courseGoodsId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseMs() {
        return courseMs;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseTeacherId() {
        return courseTeacherId;
    }

    public String getCourseTeacherName() {
        return courseTeacherName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<String> getImgThumbUrls() {
        return imgThumbUrls;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public List<InteractionRepliesBean> getReplies() {
        return replies;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The getter uses the is prefix on a field that already starts with is_, which gives the name
     * isIs_expand.
     */
    public boolean isIs_expand() {
        return is_expand;
    }

    public boolean isLike() {
        return like;
    }

    public void setAlbumGoodsId(String albumGoodsId) {
        this.albumGoodsId = albumGoodsId;
    }

    public void setCategory(String category) {

        this.category = category;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseCoverUrl(String courseCoverUrl) {
        this.courseCoverUrl = courseCoverUrl;
    }

    public void setCourseDifficulty(String courseDifficulty) {
        this.courseDifficulty = courseDifficulty;
    }

    public void setCourseGoodsId(String courseGoodsId) {
        this.courseGoodsId = courseGoodsId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseMs(String courseMs) {
        this.courseMs = courseMs;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseTeacherId(String courseTeacherId) {
        this.courseTeacherId = courseTeacherId;
    }

    public void setCourseTeacherName(String courseTeacherName) {
        this.courseTeacherName = courseTeacherName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setImgThumbUrls(List<String> imgThumbUrls) {
        this.imgThumbUrls = imgThumbUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public void setIs_expand(boolean is_expand) {
        this.is_expand = is_expand;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setReplies(List<InteractionRepliesBean> replies) {
        this.replies = replies;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

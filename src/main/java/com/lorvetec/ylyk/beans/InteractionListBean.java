/*
 * Models one entry of an interaction list, which is either a banner group or a user comment with
 * its replies. getItemType turns the showType text into one of two int constants so that a
 * multi-item list adapter from the imported library can choose a layout for each entry.
 * BannersBean and CommentBean are the two payload shapes. The item type decides which one a
 * consumer reads, and nothing here clears the other. CommentBean holds a list of
 * InteractionRepliesBean plus a local expand flag kept next to its data fields.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class InteractionListBean implements com.chad.library.adapter.base.entity.MultiItemEntity {

    /**
     * Only the exact text "banner" makes this entry a banner; any other value, null included,
     * makes it a list entry.
     */
    private String showType;
    /**
     * Stored and returned as the same list reference; null until set, and not emptied when the
     * entry is a comment.
     */
    private List<BannersBean> banners;
    private CommentBean comment;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public CommentBean getComment() {
        return comment;
    }


    public String getShowType() {
        return showType;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }


    public void setShowType(String showType) {
        this.showType = showType;
    }

    /**
     * Item type values returned by getItemType: 0 for list entries and 1 for banner entries, so
     * the two must stay distinct for the layouts to be told apart.
     */
    public static final int INTERACTION_LIST = 0;
    public static final int INTERACTION_BANNER = 1;



    @Override
    public int getItemType() {
        // equals is called on the literal, so a null showType does not throw and falls through to
        // INTERACTION_LIST; the match is case-sensitive, so "Banner" also yields 0.
        if ("banner".equals(getShowType())){
            return INTERACTION_BANNER;
        }else {
            return INTERACTION_LIST;
        }
    }

    /**
     * Banner payload with image address, title, display scale and redirect data, all kept as raw
     * strings with no parsing or defaults here.
     */
    public static class BannersBean {

        private String bannerUrl;
        private String bannerTitle;
        private String scale;
        private String redirectName;
        private String redirectType;
        private String redirectTo;

        public String getBannerTitle() {
            return bannerTitle;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getRedirectName() {
            return redirectName;
        }

        public String getRedirectTo() {
            return redirectTo;
        }

        public String getRedirectType() {
            return redirectType;
        }

        public String getScale() {
            return scale;
        }

        public void setBannerTitle(String bannerTitle) {
            this.bannerTitle = bannerTitle;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public void setRedirectName(String redirectName) {
            this.redirectName = redirectName;
        }

        public void setRedirectTo(String redirectTo) {
            this.redirectTo = redirectTo;
        }

        public void setRedirectType(String redirectType) {
            this.redirectType = redirectType;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }
    }

    /**
     * Comment payload; like, likeNum and top are strings rather than booleans or numbers, so
     * consumers convert them themselves.
     */
    public static class CommentBean {
        private String avatarUrl;
        private String category;
        private String commentId;
        private String content;
        private String createTime;
        private String like;
        private String likeNum;
        private String nickname;
        private String top;
        private String userId;
        /**
         * imgUrls and thumbImgUrls are separate lists, and nothing here keeps their lengths or
         * order in step.
         */
        private List<String> imgUrls;
        private List<String> thumbImgUrls;
        /**
         * Replies to this comment as InteractionRepliesBean items; null until set.
         */
        private List<InteractionRepliesBean> replies;


        /**
         * Starts false and changes only through setIs_expand; no other method here reads or writes
         * it.
         */
        private boolean is_expand = false;



        public String getAvatarUrl() {
            return avatarUrl;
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

        public String getCreateTime() {
            return createTime;
        }

        public String getLike() {
            return like;
        }

        public String getLikeNum() {
            return likeNum;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTop() {
            return top;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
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

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public void setLikeNum(String likeNum) {
            this.likeNum = likeNum;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }



        public List<String> getImgUrls() {
            return imgUrls;
        }

        public List<InteractionRepliesBean> getReplies() {
            return replies;
        }

        public void setImgUrls(List<String> imgUrls) {
            this.imgUrls = imgUrls;
        }


        public void setReplies(List<InteractionRepliesBean> replies) {
            this.replies = replies;
        }

        public List<String> getThumbImgUrls() {
            return thumbImgUrls;
        }

        public void setThumbImgUrls(List<String> thumbImgUrls) {
            this.thumbImgUrls = thumbImgUrls;
        }

        public boolean isIs_expand() {
            return is_expand;
        }

        public void setIs_expand(boolean is_expand) {
            this.is_expand = is_expand;
        }
    }
}

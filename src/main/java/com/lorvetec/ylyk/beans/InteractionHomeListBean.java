/*
 * Holds a code, a message and a DataBean that groups a course id, a total and a list of ListBean
 * entries. Each ListBean is one item with a category, content, image and thumbnail URL lists,
 * replies, like state and author fields. getInteractionType maps the category, and for notes the
 * choice flag, to a tag string; getContent replaces null or empty content with "" in place;
 * toString prints a subset of the fields.
 */
package com.lorvetec.ylyk.beans;

import android.text.TextUtils;

import java.util.List;

public class InteractionHomeListBean {

    private int code;
    private InteractionHomeListBean.DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public InteractionHomeListBean.DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(InteractionHomeListBean.DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private String courseId;
        /**
         * Kept apart from list, so it need not equal list.size(); nothing here keeps them in step.
         */
        private int total;
        private List<InteractionHomeListBean.DataBean.ListBean> list;

        public String getCourseId() {
            return courseId;
        }

        public int getTotal() {
            return total;
        }

        public List<InteractionHomeListBean.DataBean.ListBean> getList() {
            return list;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<InteractionHomeListBean.DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * One item in the list. Its fields are filled through setters, and two getters,
         * getInteractionType and getContent, derive or normalise a value instead of returning a
         * field as stored.
         */
        public static class ListBean {

            private int commentId;
            private String category;
            private String content;
            private boolean top;
            private int likeNum;
            private boolean like;
            /**
             * A per-entry total, separate from DataBean.total; this class neither fills nor checks
             * it.
             */
            private int total;
            private String userId;
            private String nickname;
            private String avatarUrl;
            private String vipTag;
            private String vipTagUrl;
            private String createTime;
            /**
             * The only field with an explicit initializer; it starts false and changes only
             * through setIs_expand.
             */
            private boolean is_expand = false;
            /**
             * imgUrls and imgThumbUrls are independent lists; nothing here keeps them the same
             * length or order, so pairing them by index is up to the caller.
             */
            private List<String> imgUrls;
            private List<String> imgThumbUrls;
            /**
             * toString prints these through List.toString, which calls each reply's own toString.
             */
            private List<InteractionRepliesBean> replies;

            /**
             * canListen and choice are left out of toString; choice also changes the tag that
             * getInteractionType returns for notes.
             */
            private boolean canListen;
            private boolean choice;

            public int getCommentId() {
                return commentId;
            }

            /**
             * 根据分类返回显示用的标签文字
             */
            public String getInteractionType() {
                // Switches on the String category, so a null category throws NullPointerException
                // before any case is tried. "question" and "message" each map to one fixed tag,
                // "note" maps to one of two tags picked by isChoice(), and any other value reaches
                // the empty string below.
                switch (getCategory()) {
                    case "question":
                        return "#提问#";
                    case "note":
                        // With category "note" and choice true this returns the featured-note tag;
                        // with choice false control falls to the plain note tag on the next line.
                        if (isChoice())
                            return "#精选笔记#";
                        return "#笔记#";
                    case "message":
                        return "#留言#";
                }
                // Reached for any category not matched above, so callers get an empty string
                // rather than null.
                return "";
            }

            public String getCategory() {
                return category;
            }

            public String getContent() {
                // TextUtils.isEmpty treats both null and "" as empty, and the getter writes ""
                // back into the field, so after one call content stays non-null until setContent
                // is given null again.
                if (TextUtils.isEmpty(content)) {
                    content = "";
                }
                return content;
            }

            public boolean isTop() {
                return top;
            }

            public int getLikeNum() {
                return likeNum;
            }

            public boolean isLike() {
                return like;
            }

            public int getTotal() {
                return total;
            }

            public String getUserId() {
                return userId;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getVipTag() {
                return vipTag;
            }

            public String getVipTagUrl() {
                return vipTagUrl;
            }

            public String getCreateTime() {
                return createTime;
            }

            public boolean isIs_expand() {
                return is_expand;
            }

            public List<String> getImgUrls() {
                return imgUrls;
            }

            public List<String> getImgThumbUrls() {
                return imgThumbUrls;
            }

            public List<InteractionRepliesBean> getReplies() {
                return replies;
            }

            public boolean isCanListen() {
                return canListen;
            }

            public boolean isChoice() {
                return choice;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            /**
             * Stores the value as given, including null; the replacement with "" happens only
             * later, in getContent.
             */
            public void setContent(String content) {
                this.content = content;
            }

            public void setTop(boolean top) {
                this.top = top;
            }

            public void setLikeNum(int likeNum) {
                this.likeNum = likeNum;
            }

            public void setLike(boolean like) {
                this.like = like;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setVipTag(String vipTag) {
                this.vipTag = vipTag;
            }

            public void setVipTagUrl(String vipTagUrl) {
                this.vipTagUrl = vipTagUrl;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIs_expand(boolean is_expand) {
                this.is_expand = is_expand;
            }

            public void setImgUrls(List<String> imgUrls) {
                this.imgUrls = imgUrls;
            }

            public void setImgThumbUrls(List<String> imgThumbUrls) {
                this.imgThumbUrls = imgThumbUrls;
            }

            public void setReplies(List<InteractionRepliesBean> replies) {
                this.replies = replies;
            }

            public void setCanListen(boolean canListen) {
                this.canListen = canListen;
            }

            public void setChoice(boolean choice) {
                this.choice = choice;
            }

            @Override
            public String toString() {
                // Prints commentId, user fields, createTime, category, content, top, like data,
                // both image lists, replies, is_expand and total; vipTag, vipTagUrl, canListen and
                // choice are not included. Content is read from the field directly, so it prints
                // as null unless getContent ran first.
                return "ListBean{" +
                        "commentId=" + commentId +
                        ", userId='" + userId + '\'' +
                        ", nickname='" + nickname + '\'' +
                        ", avatarUrl='" + avatarUrl + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", category='" + category + '\'' +
                        ", content='" + content + '\'' +
                        ", top=" + top +
                        ", likeNum=" + likeNum +
                        ", like=" + like +
                        ", imgUrls=" + imgUrls +
                        ", imgThumbUrls=" + imgThumbUrls +
                        ", replies=" + replies +
                        ", is_expand=" + is_expand +
                        ", total=" + total +
                        '}';
            }


        }
    }
}

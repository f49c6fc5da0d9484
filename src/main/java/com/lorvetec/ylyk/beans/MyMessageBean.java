/*
 * Holds one message entry and what it refers to, as plain fields with getters and setters. The top
 * level has string ids, type, title, content, reply and time, a numeric userId and two ArrayList
 * picture lists. SourceBean nests a UserBean, a CommentBean, a CourseBean, an int reply id and
 * reply text. SourceBean and CommentBean each keep their own is_expand flag, starting false.
 * Nothing converts or validates fields.
 */
package com.lorvetec.ylyk.beans;

import java.util.ArrayList;
import java.util.List;

public class MyMessageBean {

    private String type;
    private int userId;
    private String avtarUrl;
    private String title;
    /**
     * id is a String while userId is an int, and the ids inside SourceBean are ints. Comparing ids
     * across these levels needs a conversion.
     */
    private String id;
    /**
     * Kept as a string with no parsing here. Any sorting or formatting by time has to parse it
     * first.
     */
    private String createTime;
    private SourceBean source;
    private String content;
    private String reply;
    /**
     * Typed as the concrete ArrayList, so the setters accept only an ArrayList. A List of another
     * kind must be copied into one before it can be set.
     */
    private ArrayList<String> questionPics;
    private ArrayList<String> replyPics;

    public String getAvtarUrl() {
        return avtarUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public ArrayList<String> getQuestionPics() {
        return questionPics;
    }

    public String getReply() {
        return reply;
    }

    public ArrayList<String> getReplyPics() {
        return replyPics;
    }

    public SourceBean getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public void setAvtarUrl(String avtarUrl) {
        this.avtarUrl = avtarUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestionPics(ArrayList<String> questionPics) {
        this.questionPics = questionPics;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setReplyPics(ArrayList<String> replyPics) {
        this.replyPics = replyPics;
    }

    public void setSource(SourceBean source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Bundles the user, comment and course the message refers to. Any of them may be null until
     * set, since nothing here fills defaults.
     */
    public static class SourceBean {

        private UserBean user;
        private CommentBean comment;
        /**
         * An int that defaults to 0, so 0 is returned both when no id was set and when the id is
         * really 0.
         */
        private int commentReplyId;
        private CourseBean course;
        private String replyContent;

        public CommentBean getComment() {
            return comment;
        }

        public int getCommentReplyId() {
            return commentReplyId;
        }

        public CourseBean getCourse() {
            return course;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public UserBean getUser() {
            return user;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public void setCommentReplyId(int commentReplyId) {
            this.commentReplyId = commentReplyId;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * Starts false and changes only through setIs_expand. It is separate from the CommentBean
         * flag of the same name. The getter is named isIs_expand because it prefixes the field
         * name is_expand with "is".
         */
        private boolean is_expand = false;

        public boolean isIs_expand() {
            return is_expand;
        }

        public void setIs_expand(boolean is_expand) {
            this.is_expand = is_expand;
        }

        public static class UserBean {

            private String avatarUrl;
            private String nickname;
            private int userId;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getNickname() {
                return nickname;
            }

            public int getUserId() {
                return userId;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }

        /**
         * imgThumbUrls and imgUrls are set separately, and nothing keeps them the same length.
         * Index i in one list need not exist in the other, so check both sizes.
         */
        public static class CommentBean {

            private String category;
            private String content;
            private int courseId;
            private int commentId;
            private List<String> imgThumbUrls;
            private List<String> imgUrls;

            public String getCategory() {
                return category;
            }

            public String getContent() {
                return content;
            }

            public int getCourseId() {
                return courseId;
            }

            public int getCommentId() {
                return commentId;
            }

            public List<String> getImgThumbUrls() {
                return imgThumbUrls;
            }

            public List<String> getImgUrls() {
                return imgUrls;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public void setImgThumbUrls(List<String> imgThumbUrls) {
                this.imgThumbUrls = imgThumbUrls;
            }

            public void setImgUrls(List<String> imgUrls) {
                this.imgUrls = imgUrls;
            }

            /**
             * Starts false and is independent of SourceBean's is_expand. Toggling one leaves the
             * other unchanged.
             */
            private boolean is_expand = false;

            public boolean isIs_expand() {
                return is_expand;
            }

            public void setIs_expand(boolean is_expand) {
                this.is_expand = is_expand;
            }
        }

        /**
         * Its three ints, shareNum, courseId and noteId, default to 0, so 0 cannot distinguish
         * unset from real. courseDifficulty and courseType are free strings with no checked
         * values.
         */
        public static class CourseBean {

            private String courseNameTranslate;
            private String courseDifficulty;
            private String courseCoverUrl;
            private String courseName;
            private String courseType;
            private int shareNum;
            private int courseId;
            private int noteId;

            public String getCourseCoverUrl() {
                return courseCoverUrl;
            }

            public String getCourseDifficulty() {
                return courseDifficulty;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCourseNameTranslate() {
                return courseNameTranslate;
            }

            public String getCourseType() {
                return courseType;
            }

            public int getNoteId() {
                return noteId;
            }

            public int getShareNum() {
                return shareNum;
            }

            public void setCourseCoverUrl(String courseCoverUrl) {
                this.courseCoverUrl = courseCoverUrl;
            }

            public void setCourseDifficulty(String courseDifficulty) {
                this.courseDifficulty = courseDifficulty;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setCourseNameTranslate(String courseNameTranslate) {
                this.courseNameTranslate = courseNameTranslate;
            }

            public void setCourseType(String courseType) {
                this.courseType = courseType;
            }

            public void setNoteId(int noteId) {
                this.noteId = noteId;
            }

            public void setShareNum(int shareNum) {
                this.shareNum = shareNum;
            }
        }
    }
}

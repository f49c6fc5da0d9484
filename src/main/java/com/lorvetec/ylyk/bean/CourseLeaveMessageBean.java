package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * A page of the leave messages (learners' answers) to a course's discussion question.
 */
public class CourseLeaveMessageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One answer: who wrote it and when (intime, in seconds), its text, the teacher's reply, how
     * many comments and likes it has and whether the viewer likes it. is_expand (whether its whole
     * text shows) is not part of the server's data.
     */
    public static class ListBean {
        private int id;
        private long course_id;
        private int album_id;
        private int question_id;
        private String answer;
        private long intime;
        private int dis_cnt;
        private int like_cnt;
        private boolean is_like;
        private transient boolean is_expand;
        private UserInfoBean user_info;
        private TeacherReplyBean teacher_reply;

        public int getId() {
            return id;
        }

        public long getCourse_id() {
            return course_id;
        }

        public int getAlbum_id() {
            return album_id;
        }

        public int getQuestion_id() {
            return question_id;
        }

        public String getAnswer() {
            return answer;
        }

        public long getIntime() {
            return intime;
        }

        public int getDis_cnt() {
            return dis_cnt;
        }

        public int getLike_cnt() {
            return like_cnt;
        }

        public void setLike_cnt(int like_cnt) {
            this.like_cnt = like_cnt;
        }

        public boolean isIs_like() {
            return is_like;
        }

        public void setIs_like(boolean is_like) {
            this.is_like = is_like;
        }

        public boolean isIs_expand() {
            return is_expand;
        }

        public void setIs_expand(boolean is_expand) {
            this.is_expand = is_expand;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public TeacherReplyBean getTeacher_reply() {
            return teacher_reply;
        }

        public static class UserInfoBean {
            private String id;
            private String nickname;
            private String avatar_url;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAvatar_url() {
                return avatar_url;
            }
        }

        public static class TeacherReplyBean {
            private String name;
            private String reply;

            public String getName() {
                return name;
            }

            public String getReply() {
                return reply;
            }
        }
    }
}

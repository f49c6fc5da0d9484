package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The leave messages to a magazine article: who wrote each and when (create_time, in seconds), its
 * text, and the replies to it (children) with the replying teacher. is_expand (whether its whole
 * text shows) is not part of the server's data.
 */
public class ArticleLeaveMessageBean {

    public static class ListBean {
        private String content;
        private long create_time;
        private UserInfoBean user_info;
        private List<ListBean> children;
        private TeacherInfoBean teacher_info;
        private transient boolean is_expand;

        public String getContent() {
            return content;
        }

        public long getCreate_time() {
            return create_time;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public List<ListBean> getChildren() {
            return children;
        }

        public TeacherInfoBean getTeacher_info() {
            return teacher_info;
        }

        public boolean isIs_expand() {
            return is_expand;
        }

        public void setIs_expand(boolean is_expand) {
            this.is_expand = is_expand;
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

        public static class TeacherInfoBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}

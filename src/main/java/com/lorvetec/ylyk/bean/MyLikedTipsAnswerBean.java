package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * The notes and answers the user liked, as the older liked list shows them: the author (with the
 * medal filled in from a separate medal request) and the text.
 */
public class MyLikedTipsAnswerBean {

    private List<LikeListBean> like_list;

    public List<LikeListBean> getLike_list() {
        return like_list;
    }

    public static class LikeListBean {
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
}

/*
 * One page of the follow or fan list: an int total and the user rows. Every field on both levels
 * has a setter, so the page and its rows can be changed after loading.
 */
package com.lorvetec.ylyk.bean;

import java.util.List;

/**
 * A page of the users one follows or of one's fans, as the older follow/fan list shows them.
 */
public class MyCareFransBean {
    /**
     * Defaults to 0 when absent; it is stored apart from the list and is not derived from the
     * list's size.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One user row with id, nickname, avatar and description, all mutable strings.
     */
    public static class ListBean {
        private String id;
        private String nickname;
        private String avatar_url;
        private String desc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}

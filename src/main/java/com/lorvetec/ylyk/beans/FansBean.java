/*
 * Nests three levels. The outer class holds a code, a message, a fans flag and a DataBean;
 * DataBean holds a total and a list of ListBean; each ListBean describes one user with avatar,
 * description, nickname, id and follow state. FollowChangeBean reuses ListBean, so editing
 * ListBean's fields also changes what FollowChangeBean carries.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class FansBean {
    private int code;
    private DataBean data;
    /**
     * Sits on the outer object, apart from the per-user follow flags in ListBean, and defaults to
     * false.
     */
    private boolean fans;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFans() {
        return fans;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setFans(boolean fans) {
        this.fans = fans;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean{
        private List<ListBean> list;
        /**
         * Kept separately from the list, so it need not equal list.size(); nothing here keeps the
         * two in step.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public static class ListBean{
            private String avatarUrl;
            private String desc;
            /**
             * followHim and followMe are independent booleans, while isMutually is a separate int;
             * no code here derives one from the others, so they can disagree if set apart.
             */
            private boolean followHim;
            private boolean followMe;
            private int isMutually;
            private String nickname;
            private int userId;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getDesc() {
                return desc;
            }

            public int getIsMutually() {
                return isMutually;
            }

            public String getNickname() {
                return nickname;
            }

            public int getUserId() {
                return userId;
            }

            public boolean isFollowHim() {
                return followHim;
            }

            public boolean isFollowMe() {
                return followMe;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setFollowHim(boolean followHim) {
                this.followHim = followHim;
            }

            public void setFollowMe(boolean followMe) {
                this.followMe = followMe;
            }

            public void setIsMutually(int isMutually) {
                this.isMutually = isMutually;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}

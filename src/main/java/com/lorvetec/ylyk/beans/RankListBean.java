/*
 * Carries a ranking result: a code and a message around a data object holding the rank name, time
 * and type, a list of description lines, the ranked entries and a separate currRole entry.
 * currRole uses the same RankBean shape as each entry, so code that renders a row from ranks can
 * render currRole the same way. All ranking values are Strings, rankNo and rankScore included, so
 * sorting or comparing them as numbers needs parsing first. Accessors store and return references
 * directly, so a list obtained from getRanks or getRankDesc is the same object held here.
 */
package com.lorvetec.ylyk.beans;

import java.util.List;

public class RankListBean {

    private int code;
    private DataBean data;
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

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        /**
         * Kept apart from ranks. Nothing here checks whether the same role also appears in that
         * list.
         */
        private RankBean currRole;
        private String rankName;
        private String rankTime;
        private String rankType;
        /**
         * Null until it is set. Callers iterating it must treat an unset list differently from an
         * empty one.
         */
        private List<String> rankDesc;
        private List<RankBean> ranks;

        public RankBean getCurrRole() {
            return currRole;
        }

        public List<String> getRankDesc() {
            return rankDesc;
        }

        public String getRankName() {
            return rankName;
        }

        public String getRankTime() {
            return rankTime;
        }

        public String getRankType() {
            return rankType;
        }

        public List<RankBean> getRanks() {
            return ranks;
        }

        public void setCurrRole(RankBean currRole) {
            this.currRole = currRole;
        }

        public void setRankDesc(List<String> rankDesc) {
            this.rankDesc = rankDesc;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        public void setRankTime(String rankTime) {
            this.rankTime = rankTime;
        }

        public void setRankType(String rankType) {
            this.rankType = rankType;
        }

        public void setRanks(List<RankBean> ranks) {
            this.ranks = ranks;
        }

        public static class RankBean {

            /**
             * Held as text, so under string comparison "10" sorts before "9". Parse these values
             * before ordering entries by them.
             */
            private String rankNo;
            private String rankScore;
            private String roleId;
            private String roleImageUrl;
            private String roleName;

            public String getRankNo() {
                return rankNo;
            }

            public String getRankScore() {
                return rankScore;
            }

            public String getRoleId() {
                return roleId;
            }

            public String getRoleImageUrl() {
                return roleImageUrl;
            }

            public String getRoleName() {
                return roleName;
            }

            public void setRankNo(String rankNo) {
                this.rankNo = rankNo;
            }

            public void setRankScore(String rankScore) {
                this.rankScore = rankScore;
            }

            public void setRoleId(String roleId) {
                this.roleId = roleId;
            }

            public void setRoleImageUrl(String roleImageUrl) {
                this.roleImageUrl = roleImageUrl;
            }

            public void setRoleName(String roleName) {
                this.roleName = roleName;
            }
        }
    }
}

/*
 * Holds a response envelope: an int code, a text message and a DataBean payload, each with a
 * getter and setter. DataBean groups one FocusBean of counters, one UserTagsBean, a vipType string
 * and three lists. The lists hold MembershipBean entries, ServicesExtentBean entries and
 * HomeBannerListBean items. No type computes or checks anything: each getter returns the stored
 * reference and each setter replaces it. Lists and nested objects are therefore null until set and
 * shared with whoever passed them in.
 */
package com.lorvetec.ylyk.beans;

import com.lorvetec.ylyk.beans.homepage.HomeBannerListBean;

import java.util.List;

public class MineBean {

    /**
     * Defaults to 0 until set. Nothing here defines which codes mean success.
     */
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

    /**
     * Each of its six fields is independent. Setting one list or object leaves the others as they
     * were.
     */
    public static class DataBean {

        /**
         * Stays null until setFocus is called. A chain such as getFocus().getCertTotal() needs a
         * null check first.
         */
        private FocusBean focus;
        private UserTagsBean userTags;
        /**
         * A plain String rather than an enum, so any value, including null or an empty string, is
         * accepted.
         */
        private String vipType;
        private List<MembershipBean> membership;
        private List<ServicesExtentBean> servicesExtent;
        /**
         * Reuses HomeBannerListBean from the homepage package. Changes to that type change the
         * shape of this payload as well.
         */
        private List<HomeBannerListBean> bannerList;

        public List<HomeBannerListBean> getBannerList() {
            return bannerList;
        }

        public FocusBean getFocus() {
            return focus;
        }

        public List<MembershipBean> getMembership() {
            return membership;
        }

        public List<ServicesExtentBean> getServicesExtent() {
            return servicesExtent;
        }

        public UserTagsBean getUserTags() {
            return userTags;
        }

        public String getVipType() {
            return vipType;
        }

        public void setBannerList(List<HomeBannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public void setFocus(FocusBean focus) {
            this.focus = focus;
        }

        public void setMembership(List<MembershipBean> membership) {
            this.membership = membership;
        }

        public void setServicesExtent(List<ServicesExtentBean> servicesExtent) {
            this.servicesExtent = servicesExtent;
        }

        public void setUserTags(UserTagsBean userTags) {
            this.userTags = userTags;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }

        /**
         * Five int counters that all default to 0, so a 0 can mean unset as well as a real zero.
         * Nothing checks that certUnread stays at or below certTotal.
         */
        public static class FocusBean {

            private int certTotal;
            private int certUnread;
            private int focusFromTotal;
            private int focusToTotal;
            private int medals;

            public int getCertTotal() {
                return certTotal;
            }

            public int getCertUnread() {
                return certUnread;
            }

            public int getFocusFromTotal() {
                return focusFromTotal;
            }

            public int getFocusToTotal() {
                return focusToTotal;
            }

            public int getMedals() {
                return medals;
            }

            public void setCertTotal(int certTotal) {
                this.certTotal = certTotal;
            }

            public void setCertUnread(int certUnread) {
                this.certUnread = certUnread;
            }

            public void setFocusFromTotal(int focusFromTotal) {
                this.focusFromTotal = focusFromTotal;
            }

            public void setFocusToTotal(int focusToTotal) {
                this.focusToTotal = focusToTotal;
            }

            public void setMedals(int medals) {
                this.medals = medals;
            }
        }

        /**
         * Mixes ints, strings and a double. No field is derived from another; level and
         * levelHistory, for example, are set and read separately.
         */
        public static class UserTagsBean {

            private int userId;
            private int level;
            private int levelHistory;
            private int campBuyCnt;
            /**
             * The three end dates are kept as strings, and nothing here parses them. A plain
             * String comparison orders them correctly only if all share one fixed-width format.
             */
            private String ctEndDate;
            private String wkEndDate;
            private String tyEndDate;
            /**
             * Stored as a binary double, so a value such as 0.1 is not exact. Adding several
             * amounts can drift in the last digits, so round before display or comparison.
             */
            private double svipAmount;

            public int getCampBuyCnt() {
                return campBuyCnt;
            }

            public String getCtEndDate() {
                return ctEndDate;
            }

            public int getLevel() {
                return level;
            }

            public int getLevelHistory() {
                return levelHistory;
            }

            public double getSvipAmount() {
                return svipAmount;
            }

            public String getTyEndDate() {
                return tyEndDate;
            }

            public int getUserId() {
                return userId;
            }

            public String getWkEndDate() {
                return wkEndDate;
            }

            public void setCampBuyCnt(int campBuyCnt) {
                this.campBuyCnt = campBuyCnt;
            }

            public void setCtEndDate(String ctEndDate) {
                this.ctEndDate = ctEndDate;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setLevelHistory(int levelHistory) {
                this.levelHistory = levelHistory;
            }

            public void setSvipAmount(double svipAmount) {
                this.svipAmount = svipAmount;
            }

            public void setTyEndDate(String tyEndDate) {
                this.tyEndDate = tyEndDate;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public void setWkEndDate(String wkEndDate) {
                this.wkEndDate = wkEndDate;
            }
        }

        /**
         * Fourteen fields, all Strings except the two ints groupType and groupRelationUser.
         * Nothing here validates status, type or limitType against a fixed set.
         */
        public static class MembershipBean {

            private String title;
            private String status;
            private String type;
            private String endTime;
            private String renewalLink;
            /**
             * desc and description are two separate fields. Setting one leaves the other
             * unchanged, so code must read the one it needs.
             */
            private String desc;
            /**
             * groupType is an int while groupSubType is a String. They are compared in different
             * ways, such as == against equals.
             */
            private int groupType;
            private String limitType;
            private String introLink;
            private String groupSubType;
            private String groupName;
            /**
             * groupName and groupSubName are set independently. Either may be null while the other
             * is filled.
             */
            private String groupSubName;
            private int groupRelationUser;
            private String description;

            public String getDesc() {
                return desc;
            }

            public String getDescription() {
                return description;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getGroupName() {
                return groupName;
            }

            public int getGroupRelationUser() {
                return groupRelationUser;
            }

            public String getGroupSubName() {
                return groupSubName;
            }

            public String getGroupSubType() {
                return groupSubType;
            }

            public int getGroupType() {
                return groupType;
            }

            public String getIntroLink() {
                return introLink;
            }

            public String getLimitType() {
                return limitType;
            }

            public String getRenewalLink() {
                return renewalLink;
            }

            public String getStatus() {
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            public void setGroupRelationUser(int groupRelationUser) {
                this.groupRelationUser = groupRelationUser;
            }

            public void setGroupSubName(String groupSubName) {
                this.groupSubName = groupSubName;
            }

            public void setGroupSubType(String groupSubType) {
                this.groupSubType = groupSubType;
            }

            public void setGroupType(int groupType) {
                this.groupType = groupType;
            }

            public void setIntroLink(String introLink) {
                this.introLink = introLink;
            }

            public void setLimitType(String limitType) {
                this.limitType = limitType;
            }

            public void setRenewalLink(String renewalLink) {
                this.renewalLink = renewalLink;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Nine fields describing one entry, with only id, moduleId and seq as ints. Nothing links
         * goType to goUrl or checks bannerUrl and goUrl for content.
         */
        public static class ServicesExtentBean {

            private int id;
            private int moduleId;
            private String moduleFlag;
            private String bannerName;
            private String bannerUrl;
            private String goUrl;
            private String goType;
            private String miniUserName;
            /**
             * Nothing in this class sorts by seq. A servicesExtent list keeps whatever order it
             * was given.
             */
            private int seq;

            public String getBannerName() {
                return bannerName;
            }

            public String getBannerUrl() {
                return bannerUrl;
            }

            public String getGoType() {
                return goType;
            }

            public String getGoUrl() {
                return goUrl;
            }

            public int getId() {
                return id;
            }

            public String getMiniUserName() {
                return miniUserName;
            }

            public String getModuleFlag() {
                return moduleFlag;
            }

            public int getModuleId() {
                return moduleId;
            }

            public int getSeq() {
                return seq;
            }

            public void setBannerName(String bannerName) {
                this.bannerName = bannerName;
            }

            public void setBannerUrl(String bannerUrl) {
                this.bannerUrl = bannerUrl;
            }

            public void setGoType(String goType) {
                this.goType = goType;
            }

            public void setGoUrl(String goUrl) {
                this.goUrl = goUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMiniUserName(String miniUserName) {
                this.miniUserName = miniUserName;
            }

            public void setModuleFlag(String moduleFlag) {
                this.moduleFlag = moduleFlag;
            }

            public void setModuleId(int moduleId) {
                this.moduleId = moduleId;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }
        }
    }


}

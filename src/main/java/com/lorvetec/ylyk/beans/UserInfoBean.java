/*
 * Holds the user-info response: a code and message around an InfoBean that groups a token, a
 * nickname, a change code and URL, the user's profile in UserModelBean and an adviser in
 * AdviserModelBean. The payload field is named data but is read and written through getInfo and
 * setInfo. UserModelBean adds one derived check, isCollect, which reports whether both a status
 * and a purpose are recorded. Everything else is plain storage with no validation.
 */
package com.lorvetec.ylyk.beans;

import android.text.TextUtils;

public class UserInfoBean {

    private int code;
    /**
     * Named data while its accessors say Info; code that looks the field up by name sees data, so
     * renaming the field or the accessors affects different callers.
     */
    private InfoBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public InfoBean getInfo() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setInfo(InfoBean info) {
        this.data = info;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class InfoBean {

        /**
         * Static nested, so a UserModelBean can be built without an InfoBean instance.
         */
        public static class UserModelBean {

            private String accountStatus;
            private String avtarUrl;
            private String countryCode;
            private String interestId;
            private String mobileNumber;
            private String nickname;
            /**
             * One of the two inputs to isCollect: null or "" makes isCollect return false whatever
             * statusId holds.
             */
            private String purposeId;
            private String questionStatus;

            public String getAccountStatus() {
                return accountStatus;
            }

            public String getAvtarUrl() {
                return avtarUrl;
            }

            public String getCountryCode() {
                return countryCode;
            }

            public String getInterestId() {
                return interestId;
            }

            public String getMobileNumber() {
                return mobileNumber;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPurposeId() {
                return purposeId;
            }

            public String getQuestionStatus() {
                return questionStatus;
            }

            public int getStatusId() {
                return statusId;
            }

            public String getUserID() {
                return userID;
            }

            public String getWxOpenId() {
                return wxOpenId;
            }

            public String getWxUnionId() {
                return wxUnionId;
            }

            /**
             * An int, so when never set it is 0, not -1; isCollect treats only -1 as missing, so
             * an unset statusId with a non-empty purposeId counts as collected.
             */
            private int statusId;
            private String userID;
            private String wxOpenId;
            private String wxUnionId;

            /**
             * True only when statusId is not -1 and purposeId is neither null nor empty, tested
             * with TextUtils.isEmpty. For example, statusId 3 with purposeId "2" gives true,
             * statusId -1 with "2" gives false, and statusId 3 with "" or null gives false.
             * TextUtils is an Android class, so this method needs the Android runtime or a stubbed
             * android.jar in local unit tests.
             */
            public boolean isCollect() {
                return !(statusId == -1 || TextUtils.isEmpty(purposeId));
            }

            public void setAccountStatus(String accountStatus) {
                this.accountStatus = accountStatus;
            }

            public void setAvtarUrl(String avtarUrl) {
                this.avtarUrl = avtarUrl;
            }

            public void setCountryCode(String countryCode) {
                this.countryCode = countryCode;
            }

            public void setInterestId(String interestId) {
                this.interestId = interestId;
            }

            public void setMobileNumber(String mobileNumber) {
                this.mobileNumber = mobileNumber;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setPurposeId(String purposeId) {
                this.purposeId = purposeId;
            }

            public void setQuestionStatus(String questionStatus) {
                this.questionStatus = questionStatus;
            }

            public void setStatusId(int statusId) {
                this.statusId = statusId;
            }

            public void setUserID(String userID) {
                this.userID = userID;
            }

            public void setWxOpenId(String wxOpenId) {
                this.wxOpenId = wxOpenId;
            }

            public void setWxUnionId(String wxUnionId) {
                this.wxUnionId = wxUnionId;
            }
        }

        /**
         * Adviser details stored as plain values; priLevel and type are ints with no constants or
         * range checks here, so any int is accepted.
         */
        public static class AdviserModelBean {

            private String adviserName;
            /**
             * Spelled avatarUrl here but avtarUrl in UserModelBean, so anything keyed by field
             * name treats them as different names.
             */
            private String avatarUrl;
            private String erCode;
            private String goMiniUrl;
            private String id;
            private String miniAppId;
            private String miniUserName;
            private int priLevel;
            private int type;

            public String getAdviserName() {
                return adviserName;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public String getErCode() {
                return erCode;
            }

            public String getGoMiniUrl() {
                return goMiniUrl;
            }

            public String getId() {
                return id;
            }

            public String getMiniAppId() {
                return miniAppId;
            }

            public String getMiniUserName() {
                return miniUserName;
            }

            public int getPriLevel() {
                return priLevel;
            }

            public int getType() {
                return type;
            }

            public void setAdviserName(String adviserName) {
                this.adviserName = adviserName;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            public void setErCode(String erCode) {
                this.erCode = erCode;
            }

            public void setGoMiniUrl(String goMiniUrl) {
                this.goMiniUrl = goMiniUrl;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMiniAppId(String miniAppId) {
                this.miniAppId = miniAppId;
            }

            public void setMiniUserName(String miniUserName) {
                this.miniUserName = miniUserName;
            }

            public void setPriLevel(int priLevel) {
                this.priLevel = priLevel;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        private AdviserModelBean adviser;
        /**
         * changeCode and changeUrl are independent fields; either may be null while the other is
         * set.
         */
        private String changeCode;
        private String changeUrl;
        /**
         * Separate from UserModelBean.nickname; nothing here keeps the two values equal.
         */
        private String nickname;
        /**
         * A plain String with no checks or expiry logic here; null until set.
         */
        private String token;
        /**
         * May be null, so getUserModel().isCollect() throws NullPointerException unless the result
         * is checked first.
         */
        private UserModelBean userModel;

        public AdviserModelBean getAdviser() {
            return adviser;
        }

        public String getChangeCode() {
            return changeCode;
        }

        public String getChangeUrl() {
            return changeUrl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getToken() {
            return token;
        }

        public UserModelBean getUserModel() {
            return userModel;
        }

        public void setAdviser(AdviserModelBean adviser) {
            this.adviser = adviser;
        }

        public void setChangeCode(String changeCode) {
            this.changeCode = changeCode;
        }

        public void setChangeUrl(String changeUrl) {
            this.changeUrl = changeUrl;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUserModel(UserModelBean userModel) {
            this.userModel = userModel;
        }
    }

}

/*
 * Holds the profile answer as a code, a message and a DataBean of read-only Strings. Each
 * reviewable field comes as a pair, the current value and its *Audit flag, so nickname, avatar and
 * brief are each read with their flag to know whether a change is pending.
 */
package com.lorvetec.ylyk.beans;

/**
 * The profile page's user details (USER_INFO_DETAIL). An *Audit value "1" means that field's change is
 * still being reviewed; gender "1" male, "2" female; birthday "yyyy-MM-dd".
 */
public class UserInfoDetailBean {

    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String userId;
        private String nickname;
        private String nicknameAudit;
        private String avatarUrl;
        private String avatarUrlAudit;
        private String brief;
        private String briefAudit;
        /**
         * A String code, so compare it with "1" or "2" as text; any other value, or null, matches
         * neither.
         */
        private String gender;
        /**
         * Text, so it must be parsed with the yyyy-MM-dd pattern before any date arithmetic.
         */
        private String birthday;
        /**
         * The number and countryCode are separate fields, so a full number is built by joining
         * both.
         */
        private String mobileNumber;
        private String countryCode;
        private String wxNickname;
        private String wxUnionId;

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNicknameAudit() {
            return nicknameAudit;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getAvatarUrlAudit() {
            return avatarUrlAudit;
        }

        public String getBrief() {
            return brief;
        }

        public String getBriefAudit() {
            return briefAudit;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public String getWxNickname() {
            return wxNickname;
        }

        public String getWxUnionId() {
            return wxUnionId;
        }
    }
}

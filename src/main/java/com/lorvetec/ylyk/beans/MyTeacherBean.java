/*
 * Holds a nested record with a numeric code, a message and a data object. The data object carries
 * a read status and one adviser record with adviserName, avatarUrl, erCode, goMiniUrl, id,
 * miniUserName and wxAccount. Each class is a plain holder: setters store the given value and
 * getters return it unchanged, with no checks, copying or shared state. A field that is never set
 * keeps the Java default, so getData and getAdviser return null, and code, readStatus and id
 * return 0, until they are filled.
 */
package com.lorvetec.ylyk.beans;

public class MyTeacherBean {

    /**
     * An int, so a code that was never set reads as 0, the same as an explicit 0. Callers can't
     * tell the two apart from this field alone.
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
     * Static, so it can be created without an outer MyTeacherBean instance.
     */
    public static class DataBean {

        /**
         * Null until setAdviser is called, so callers must check it before reading any adviser
         * field.
         */
        private AdviserBean adviser;
        private int readStatus;

        public AdviserBean getAdviser() {
            return adviser;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setAdviser(AdviserBean adviser) {
            this.adviser = adviser;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        /**
         * Only id is numeric. Every other adviser field is a String that stays null when not set.
         */
        public static class AdviserBean {

            private String adviserName;
            private String avatarUrl;
            private String erCode;
            private String goMiniUrl;
            private int id;
            private String miniUserName;
            private String wxAccount;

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

            public int getId() {
                return id;
            }

            public String getMiniUserName() {
                return miniUserName;
            }

            public String getWxAccount() {
                return wxAccount;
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

            public void setId(int id) {
                this.id = id;
            }

            public void setMiniUserName(String miniUserName) {
                this.miniUserName = miniUserName;
            }

            public void setWxAccount(String wxAccount) {
                this.wxAccount = wxAccount;
            }
        }
    }
}

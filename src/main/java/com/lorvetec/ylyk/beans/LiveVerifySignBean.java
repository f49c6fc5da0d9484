/*
 * Holds a response made of a nullable Integer code, a message and a DataBean with group, room,
 * sign and user fields, all plain getters and setters. Gson's @SerializedName ties annotated
 * fields to snake_case JSON keys, so their Java names can change without affecting JSON mapping,
 * while unannotated fields depend on their own names.
 */
package com.lorvetec.ylyk.beans;

import com.google.gson.annotations.SerializedName;

public class LiveVerifySignBean {

    /**
     * Boxed Integer, so it is null when never set; unboxing getCode() into an int then throws
     * NullPointerException.
     */
    private Integer code;
    private DataBean data;
    private String message;

    public Integer getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {
        @SerializedName("group_id")
        private String groupId;
        private String privateDomainPrefix;
        @SerializedName("room_id")
        private String roomId;
        private String sign;
        @SerializedName("user_avatar")
        private String userAvatar;
        @SerializedName("user_name")
        private String userName;
        /**
         * Also a boxed Integer, so the same null check applies before using it as an int.
         */
        @SerializedName("user_number")
        private Integer userNumber;
        @SerializedName("user_role")
        private String userRole;

        public String getGroupId() {
            return groupId;
        }

        public String getPrivateDomainPrefix() {
            return privateDomainPrefix;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getSign() {
            return sign;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserName() {
            return userName;
        }

        public Integer getUserNumber() {
            return userNumber;
        }

        public String getUserRole() {
            return userRole;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setPrivateDomainPrefix(String privateDomainPrefix) {
            this.privateDomainPrefix = privateDomainPrefix;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserNumber(Integer userNumber) {
            this.userNumber = userNumber;
        }

        public void setUserRole(String userRole) {
            this.userRole = userRole;
        }
    }
}

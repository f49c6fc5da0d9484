/*
 * Holds the values needed to enter a live room, filled through setters and read by a provider's
 * enterRoom. Unset fields stay null, or 0 for role and roomId, and are passed on as they are.
 */
package com.lorvetec.ylyk.managers.live;

public class LiveEnterParams {
    /**
     * Copied into the SDK's static LiveSDK.customEnvironmentPrefix by BaijiaLiveProvider before it
     * enters the room.
     */
    private String environmentPrefix;
    /**
     * Passed through unchanged as the role argument of the signed room model.
     */
    private int role;
    private long roomId;
    private String nickName;
    private String token;
    private String userName;
    private String userNumber;

    public String getEnvironmentPrefix() {
        return environmentPrefix;
    }

    public int getRole() {
        return role;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public void setEnvironmentPrefix(String environmentPrefix) {
        this.environmentPrefix = environmentPrefix;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}

// Stand-in for the live-class SDK's reward order and broadcast (com.baijiayun.livecore.models.livereward.LPRewardModel):
// what a gift or cash reward asks for, and what the room shows when one is sent.
package com.baijiayun.livecore.models.livereward;

public class LPRewardModel {
    private String token;
    private String rewardName;
    private int money;
    private int type;
    private String customImg;
    private int specialEffects;
    private boolean isFloat;
    private String giftUrl;
    private String imgUrl;
    private String sendUserName = "";

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getRewardName() { return rewardName; }
    public void setRewardName(String rewardName) { this.rewardName = rewardName; }
    public int getMoney() { return money; }
    public void setMoney(int money) { this.money = money; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getCustomImg() { return customImg; }
    public void setCustomImg(String customImg) { this.customImg = customImg; }
    public int getSpecialEffects() { return specialEffects; }
    public void setSpecialEffects(int specialEffects) { this.specialEffects = specialEffects; }
    public boolean isFloat() { return isFloat; }
    public void setFloat(boolean isFloat) { this.isFloat = isFloat; }
    public String getGiftUrl() { return giftUrl; }
    public void setGiftUrl(String giftUrl) { this.giftUrl = giftUrl; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getSendUserName() { return sendUserName; }
    public void setSendUserName(String sendUserName) { this.sendUserName = sendUserName; }
}

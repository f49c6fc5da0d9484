// Stand-in for the live-class SDK's reward data of a chat message: the gift or cash a reward message carries.
package com.baijiayun.livecore.models.imodels;

public class LPMessageDataModel {
    public String giftName = "";
    public String giftImg;
    public String price = "";

    public String getGiftName() { return giftName; }
    public String getGiftImg() { return giftImg; }
    public String getPrice() { return price; }
}

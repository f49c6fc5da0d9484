// Stand-in for the live-class SDK's com.baijiayun.livebase.models.LPUserModel: a room member as the app signs it in.
package com.baijiayun.livebase.models;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;

public class LPUserModel implements IUserModel {
    public String userId;
    public String number;
    public String name;
    public String avatar;
    public LPConstants.LPUserType type = LPConstants.LPUserType.Student;
    public int group;

    public LPUserModel() { }

    public LPUserModel(String number, String name, String avatar, LPConstants.LPUserType type) {
        this.userId = number;
        this.number = number;
        this.name = name;
        this.avatar = avatar;
        this.type = type;
    }

    @Override public String getUserId() { return userId; }
    @Override public String getNumber() { return number; }
    @Override public String getName() { return name; }
    @Override public String getAvatar() { return avatar; }
    @Override public LPConstants.LPUserType getType() { return type; }
    @Override public int getGroup() { return group; }
}

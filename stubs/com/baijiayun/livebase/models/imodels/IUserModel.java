// Stand-in for the live-class SDK's com.baijiayun.livebase.models.imodels.IUserModel: a room member.
package com.baijiayun.livebase.models.imodels;

import com.baijiayun.livebase.context.LPConstants;

public interface IUserModel {
    String getUserId();
    String getNumber();
    String getName();
    String getAvatar();
    LPConstants.LPUserType getType();
    int getGroup();
}

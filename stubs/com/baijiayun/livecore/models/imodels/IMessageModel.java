// Stand-in for the live-class SDK's chat message interface (com.baijiayun.livecore.models.imodels.IMessageModel).
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.livebase.models.imodels.IUserModel;
import java.util.Date;

public interface IMessageModel {
    IUserModel getFrom();
    String getContent();
    LPConstants.MessageType getMessageType();
    String getUrl();
    Date getTime();
    LPMessageDataModel getData();
    IMessageModel getReference();
}

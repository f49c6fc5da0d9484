// Stand-in for the live-class SDK's media stream interface (com.baijiayun.livecore.models.imodels.IMediaModel): one
// user's audio and video state on stage.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livebase.models.imodels.IUserModel;

public interface IMediaModel {
    IUserModel getUser();
    boolean isAudioOn();
    boolean isVideoOn();
    String getMediaId();
    boolean isKeepAlive();
    boolean isWarmingUpVideo();
    boolean isMixedStream();
}

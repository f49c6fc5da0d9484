// Stand-in for the live-class SDK's media stream (com.baijiayun.livecore.models.LPMediaModel).
package com.baijiayun.livecore.models;

import com.baijiayun.livebase.models.imodels.IUserModel;
import com.baijiayun.livecore.models.imodels.IMediaModel;

public class LPMediaModel implements IMediaModel {
    private final IUserModel user;
    public boolean audioOn;
    public boolean videoOn;
    public boolean keepAlive;
    public boolean warmingUpVideo;
    public boolean mixedStream;

    public LPMediaModel(IUserModel user) { this.user = user; }

    @Override public IUserModel getUser() { return user; }
    @Override public boolean isAudioOn() { return audioOn; }
    @Override public boolean isVideoOn() { return videoOn; }
    @Override public String getMediaId() { return user.getUserId() == null ? "" : user.getUserId(); }
    @Override public boolean isKeepAlive() { return keepAlive; }
    @Override public boolean isWarmingUpVideo() { return warmingUpVideo; }
    @Override public boolean isMixedStream() { return mixedStream; }
}

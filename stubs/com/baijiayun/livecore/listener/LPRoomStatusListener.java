// Stand-in for the live-class SDK's com.baijiayun.livecore.listener.LPRoomStatusListener: launch and room callbacks.
package com.baijiayun.livecore.listener;

import com.baijiayun.livebase.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;

public interface LPRoomStatusListener {
    void onLaunchError(LPError error);
    void onLaunchSteps(int step, int totalSteps);
    void onLaunchSuccess(LiveRoom room);
    void onLivingError(LPError error);
    void onQuitRoom();
}

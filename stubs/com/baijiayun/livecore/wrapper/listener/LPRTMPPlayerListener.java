// Stand-in for the live-class SDK's com.baijiayun.livecore.wrapper.listener.LPRTMPPlayerListener.
package com.baijiayun.livecore.wrapper.listener;

public abstract class LPRTMPPlayerListener {
    public void onPlayClose(String id) { }
    public void onPlayAudioSuccess(String id) { }
    public void onReadyToPlay(String id) { }
    public void onPlayVideoSuccess(String id) { }
    public void onPlayComplete(String id) { }
    public void onBufferingUpdate(String mediaId, int percent) { }
    public void onSeekComplete(String mediaId) { }
}

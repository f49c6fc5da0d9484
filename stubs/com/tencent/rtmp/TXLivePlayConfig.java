/*
 * Stand-in for Tencent's LiteAV player SDK (com.tencent.rtmp.TXLivePlayConfig): the buffering settings
 * of a TXLivePlayer. The stand-in buffers nothing.
 */
package com.tencent.rtmp;

public class TXLivePlayConfig {

    public void setAutoAdjustCacheTime(boolean enabled) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }
}

/*
 * Stand-in for Tencent's LiteAV player SDK (com.tencent.rtmp.TXLiveBase): the SDK-wide settings. The
 * stand-in players need no licence or app id.
 */
package com.tencent.rtmp;

public class TXLiveBase {

    public static void setAppID(String appId) {
    }
}

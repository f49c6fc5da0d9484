/*
 * Stand-in for Tencent's LiteAV player SDK (com.tencent.rtmp.ITXLivePlayListener): told of a
 * TXLivePlayer's events (the event code and a Bundle with "EVT_MSG").
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}

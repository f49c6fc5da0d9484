/*
 * Stand-in for Tencent's LiteAV player SDK (com.tencent.rtmp.ITXVodPlayListener): told of a TXVodPlayer's
 * events (the event code and a Bundle with "EVT_MSG", "EVT_PLAY_PROGRESS_MS", "EVT_PLAY_DURATION_MS").
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}

// Stand-in for the live-class SDK's com.baijiayun.liveuibase.ascamera.AsCameraListener: what an activity hosting
// the camera-mode error screen offers to it.
package com.baijiayun.liveuibase.ascamera;

public interface AsCameraListener {
    boolean isReconnect();
    void reEnterRoom(boolean checkUnique, boolean reconnect);
    void dismissErrorDlg();
}

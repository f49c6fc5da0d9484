/*
 * Stand-in for Tencent's LiteAV player SDK (com.tencent.rtmp.ui.TXCloudVideoView): the view a player
 * renders into. The stand-in players draw nothing, so it stays an empty frame.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Detaches the rendering surface; the stand-in has none. */
    public void removeVideoView() {
    }
}

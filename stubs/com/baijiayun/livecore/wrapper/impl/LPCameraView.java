// Stand-in for the live-class SDK's local camera preview (com.baijiayun.livecore.wrapper.impl.LPCameraView): a
// SurfaceView that shows nothing, since no camera is captured here.
package com.baijiayun.livecore.wrapper.impl;

import android.content.Context;
import android.view.SurfaceView;
import com.baijiayun.livebase.context.LPConstants;

public class LPCameraView extends SurfaceView {
    public LPCameraView(Context context) { super(context); }
    public void setAspectRatio(LPConstants.LPAspectRatio ratio) { }
}

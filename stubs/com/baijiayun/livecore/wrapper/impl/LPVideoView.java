// Stand-in for the live-class SDK's remote video view (com.baijiayun.livecore.wrapper.impl.LPVideoView): a surface
// that shows nothing, since no stream renders here.
package com.baijiayun.livecore.wrapper.impl;

import android.content.Context;
import android.view.SurfaceView;
import com.baijiayun.livebase.context.LPConstants;

public class LPVideoView extends SurfaceView {
    public LPVideoView(Context context) { super(context); }
    public void setAspectRatio(LPConstants.LPAspectRatio ratio) { }
    public void setWaterMarkVisibility(int visibility) { }
}

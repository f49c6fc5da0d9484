// Stand-in for the live-class SDK's com.baijiayun.livecore.ppt.whiteboard.OnDoubleTapListener2.
package com.baijiayun.livecore.ppt.whiteboard;

import com.baijiayun.livecore.ppt.whiteboard.shape.Shape;

public interface OnDoubleTapListener2 {
    void onDoubleTapConfirmed();
    void onDoubleTapOnShape(Shape shape);
}

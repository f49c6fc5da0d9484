// Stand-in for the live-class SDK's courseware view (com.baijiayun.livecore.ppt.PPTView): shows the page background
// and counts the pages the room turns to; no courseware is drawn.
package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.baijiayun.livecore.ppt.whiteboard.OnDoubleTapListener2;

public class PPTView extends FrameLayout {
    private OnDoubleTapListener2 doubleTapListener;
    private int currentPage;

    public PPTView(Context context) { super(context); }
    public PPTView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setPptBackground(Drawable drawable) { setBackground(drawable); }
    public Drawable getPptBackground() { return getBackground(); }
    public void setOnDoubleTapListener(OnDoubleTapListener2 listener) { doubleTapListener = listener; }
    public OnDoubleTapListener2 getOnDoubleTapListener() { return doubleTapListener; }
    public void updatePage(int page) { currentPage = page; }
    public int getCurrentPageIndex() { return currentPage; }
}

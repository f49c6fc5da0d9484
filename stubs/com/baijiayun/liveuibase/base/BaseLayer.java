// Stand-in for the live-class SDK's com.baijiayun.liveuibase.base.BaseLayer: the frame the room's floating windows
// are added to.
package com.baijiayun.liveuibase.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseLayer extends FrameLayout {
    public BaseLayer(Context context) { super(context); }
    public BaseLayer(Context context, AttributeSet attrs) { super(context, attrs); }
}

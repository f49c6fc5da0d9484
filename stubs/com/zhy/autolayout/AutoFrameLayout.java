/*
 * Stand-in for AutoLayout (com.zhy.autolayout.AutoFrameLayout): the library scales its children's
 * px sizes from the design size to the screen. The older-version files use it as a plain FrameLayout,
 * which this is; sizes stay as the layout gives them.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AutoFrameLayout extends FrameLayout {
    public AutoFrameLayout(Context context) {
        super(context);
    }

    public AutoFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

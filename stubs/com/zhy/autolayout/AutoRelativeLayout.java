/*
 * Stand-in for AutoLayout (com.zhy.autolayout.AutoRelativeLayout): the library scales its children's
 * px sizes from the design size to the screen. The older-version files use it as a plain RelativeLayout,
 * which this is; sizes stay as the layout gives them.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context) {
        super(context);
    }

    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

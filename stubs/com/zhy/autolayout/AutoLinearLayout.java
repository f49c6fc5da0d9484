/*
 * Stand-in for AutoLayout (com.zhy.autolayout.AutoLinearLayout): the library scales its children's
 * px sizes from the design size to the screen. The older-version files use it as a plain LinearLayout,
 * which this is; sizes stay as the layout gives them.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context) {
        super(context);
    }

    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

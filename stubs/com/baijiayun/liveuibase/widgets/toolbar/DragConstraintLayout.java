// Stand-in for the live-class SDK's com.baijiayun.liveuibase.widgets.toolbar.DragConstraintLayout: the brush
// menu's container; here a plain ConstraintLayout that does not move.
package com.baijiayun.liveuibase.widgets.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class DragConstraintLayout extends ConstraintLayout {
    public DragConstraintLayout(Context context) { super(context); }
    public DragConstraintLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}

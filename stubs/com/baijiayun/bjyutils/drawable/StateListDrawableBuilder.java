// Stand-in for the live-class SDK's com.baijiayun.bjyutils.drawable.StateListDrawableBuilder.
package com.baijiayun.bjyutils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateListDrawableBuilder {
    private Drawable normal;
    private Drawable selected;

    public StateListDrawableBuilder normal(Drawable drawable) { normal = drawable; return this; }
    public StateListDrawableBuilder selected(Drawable drawable) { selected = drawable; return this; }

    public StateListDrawable build() {
        StateListDrawable list = new StateListDrawable();
        if (selected != null) list.addState(new int[]{android.R.attr.state_selected}, selected);
        if (normal != null) list.addState(new int[]{}, normal);
        return list;
    }
}

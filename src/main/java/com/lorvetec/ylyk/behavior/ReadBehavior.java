package com.lorvetec.ylyk.behavior;

import android.content.Context;
import android.support.design.widget.BasicBehavior;
import android.util.AttributeSet;
import android.view.View;

public class ReadBehavior extends BasicBehavior<View>{
    /**
     * The only constructor; callers must supply a Context and an AttributeSet.
     */
    public ReadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

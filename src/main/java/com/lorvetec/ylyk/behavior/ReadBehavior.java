/*
 * Provides a coordinator-layout behavior for any view. It passes its XML-inflation constructor
 * arguments to the base class and overrides nothing.
 */
package com.lorvetec.ylyk.behavior;

import android.content.Context;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class ReadBehavior extends CoordinatorLayout.Behavior<View>{
    public ReadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

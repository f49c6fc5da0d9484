/*
 * Adds nothing to AppCompatImageView; its two constructors only pass their arguments through, so
 * it works as a plain image view from code or XML.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Cover image of CustomVideoView; a plain image view.
 */
public class CustomImageView extends AppCompatImageView {
    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

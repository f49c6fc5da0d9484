package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.indicator.RectangleIndicator;

/**
 * Page indicator of the live banner on the home page: the banner library's rectangle indicator.
 */
public class CustomRectangleIndicator extends RectangleIndicator {
    public CustomRectangleIndicator(Context context) {
        super(context);
    }

    public CustomRectangleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

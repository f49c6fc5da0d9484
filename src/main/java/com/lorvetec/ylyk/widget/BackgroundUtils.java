package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/**
 * Outlined rounded backgrounds for status labels.
 */
public class BackgroundUtils {

    /**
     * A transparent pill with a strokeDp outline in the colour resource colorRes.
     */
    public static GradientDrawable createBackground(Context context, int colorRes, int strokeDp) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(100 * density);
        drawable.setStroke((int) (strokeDp * density), ContextCompat.getColor(context, colorRes));
        return drawable;
    }
}

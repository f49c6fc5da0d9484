// Stand-in for the live-class SDK's com.baijiayun.bjyutils.drawable.DrawableBuilder: builds a GradientDrawable.
package com.baijiayun.bjyutils.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableBuilder {
    private final GradientDrawable drawable = new GradientDrawable();
    private int strokeWidth;
    private int strokeColor;
    private boolean gradient;
    private int[] colors;
    private int angle;

    public DrawableBuilder rounded() { drawable.setCornerRadius(10000f); return this; }
    public DrawableBuilder solidColor(int color) { drawable.setColor(color); return this; }
    public DrawableBuilder cornerRadius(int radius) { drawable.setCornerRadius(radius); return this; }
    public DrawableBuilder cornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        return this;
    }
    public DrawableBuilder strokeWidth(int width) { strokeWidth = width; return this; }
    public DrawableBuilder strokeColor(int color) { strokeColor = color; return this; }
    public DrawableBuilder gradient(boolean enable) { gradient = enable; return this; }
    public DrawableBuilder gradientType(int type) { drawable.setGradientType(type); return this; }
    public DrawableBuilder linearGradient() { drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT); return this; }
    public DrawableBuilder angle(int degrees) { angle = degrees; return this; }
    public DrawableBuilder gradientColors(int startColor, int endColor, Integer centerColor) {
        colors = centerColor == null ? new int[]{startColor, endColor} : new int[]{startColor, centerColor, endColor};
        return this;
    }

    public DrawableBuilder gradientColors(int startColor, int endColor) { return gradientColors(startColor, endColor, null); }

    public Drawable build() {
        if (strokeWidth > 0) drawable.setStroke(strokeWidth, strokeColor);
        if (gradient && colors != null) {
            drawable.setColors(colors);
            GradientDrawable.Orientation[] o = {GradientDrawable.Orientation.LEFT_RIGHT, GradientDrawable.Orientation.BOTTOM_TOP,
                    GradientDrawable.Orientation.RIGHT_LEFT, GradientDrawable.Orientation.TOP_BOTTOM};
            drawable.setOrientation(o[((angle % 360 + 360) % 360) / 90]);
        }
        return drawable;
    }
}

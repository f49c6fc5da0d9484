// Stand-in for the live-class SDK's theme helper (com.baijiayun.livebase.utils.ThemeDataUtil): theme colours and
// the window backgrounds of the room's panels.
package com.baijiayun.livebase.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

public class ThemeDataUtil {
    private static final int WINDOW_BG = Color.parseColor("#FF1C1D33");
    private static final int MAIN_TEXT = Color.parseColor("#FF333333");
    private static final int PRODUCT = Color.parseColor("#FFFF5E3A");

    public static int getColorFromThemeConfigByAttrId(Context context, int attrId) {
        TypedValue value = new TypedValue();
        if (context != null && context.getTheme().resolveAttribute(attrId, value, true)) return value.data;
        return Color.WHITE;
    }

    private static Drawable windowBg(Context context, float radiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(WINDOW_BG);
        float density = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        drawable.setCornerRadius(radiusDp * density);
        return drawable;
    }

    public static Drawable getCommonWindowBg(Context context) { return windowBg(context, 8f); }

    public static Drawable getBiggerHalfCornerWindowBg(Context context) { return windowBg(context, 12f); }

    private static ColorStateList checked(int checkedColor, int normalColor) {
        return new ColorStateList(
                new int[][]{{android.R.attr.state_checked}, {android.R.attr.state_selected}, {}},
                new int[]{checkedColor, checkedColor, normalColor});
    }

    public static ColorStateList getColorCheckWhite2MainText(Context context) { return checked(Color.WHITE, MAIN_TEXT); }

    public static ColorStateList getColorSelectProduct2MainText(Context context) { return checked(PRODUCT, MAIN_TEXT); }
}

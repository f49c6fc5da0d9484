/*
 * Static factories for GradientDrawable backgrounds: solid shapes with some or all corners
 * rounded, with or without a stroke, plus a top-to-bottom two-color linear gradient. Colors are
 * passed as resource ids and resolved through ContextCompat with the given context. Radii and
 * stroke widths are given in dp and converted to pixels with DensityUtils.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.lorvetec.ylyk.utils.DensityUtils;

public class ShapeDrawables {

    public static GradientDrawable createTopRoundedDrawable(Context ctx, int colorRes, float radiusDp) {
        GradientDrawable shape = new GradientDrawable();
        int radius = DensityUtils.dpToPx(radiusDp);
        // Radii come in x,y pairs running clockwise from the top-left, so only the top-left
        // and top-right corners are rounded here.
        shape.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        shape.setColor(ContextCompat.getColor(ctx, colorRes));
        return shape;
    }

    public static GradientDrawable createBottomRoundedDrawable(Context ctx, int colorRes, float radiusDp) {
        GradientDrawable shape = new GradientDrawable();
        int radius = DensityUtils.dpToPx(radiusDp);
        shape.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        shape.setColor(ContextCompat.getColor(ctx, colorRes));
        return shape;
    }

    /**
     * Colors run from startColorId at the top to endColorId at the bottom, and no corners are
     * rounded.
     */
    public static GradientDrawable createGradientDrawable(Context ctx, int startColorId, int endColorId) {
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ContextCompat.getColor(ctx, startColorId),
                ContextCompat.getColor(ctx, endColorId)});
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        return gradientDrawable;
    }

    /**
     * setCornerRadius gives all four corners the same radius; for example, radius 8 rounds each
     * corner by dp2px(8) pixels.
     */
    public static GradientDrawable createRoundedDrawable(Context ctx, int colorRes, int radius) {

        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(DensityUtils.dp2px(radius));
        shape.setColor(ContextCompat.getColor(ctx, colorRes));
        return shape;
    }

    /**
     * Setting all eight radii to one value rounds every corner equally. The stroke width is a
     * float dp value converted with dpToPx.
     */
    public static GradientDrawable createStrokedRoundedDrawable(Context ctx, int solidColor, int strokeColor, float strokeWidthDp, int cornerRadiusDp) {
        int radius = DensityUtils.dp2px(cornerRadiusDp);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        shape.setStroke(DensityUtils.dpToPx(strokeWidthDp), ContextCompat.getColor(ctx, strokeColor));
        shape.setColor(ContextCompat.getColor(ctx, solidColor));
        return shape;
    }

    /**
     * Draws the same kind of shape as createStrokedRoundedDrawable, but the corner radius comes
     * before the stroke width in the parameters, so callers must keep that order.
     */
    public static GradientDrawable createStrokedDrawable(Context ctx, int solidColor, int strokeColor, int cornerRadiusDp, float strokeWidth) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(DensityUtils.dp2px(cornerRadiusDp));
        shape.setStroke(DensityUtils.dpToPx(strokeWidth), ContextCompat.getColor(ctx, strokeColor));
        shape.setColor(ContextCompat.getColor(ctx, solidColor));
        return shape;
    }

}

/*
 * setShadow and setShapeShadow set a ShadowDrawable as the view's background. The drawable paints
 * the shape twice: once with a shadow layer and once plain over it. It fits the shape inside its
 * bounds with enough margin for the blurred and offset shadow.
 */
package com.lorvetec.ylyk.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Backgrounds with a drop shadow for the older coupon rows: a rounded rectangle (shape 1) or a
 * circle (shape 2) in the given colour, with a shadow of the given colour, blur radius and offset.
 * The view draws in software, as shadow layers need.
 */
public class ShapeHelper {

    /**
     * Any shape value other than SHAPE_CIRCLE draws the rounded rectangle.
     */
    public static final int SHAPE_ROUND = 1;
    public static final int SHAPE_CIRCLE = 2;

    public static void setShadow(View view, int bgColor, int radius, int shadowColor, int shadowRadius,
                                 int offsetX, int offsetY) {
        setShapeShadow(view, SHAPE_ROUND, bgColor, radius, shadowColor, shadowRadius, offsetX, offsetY);
    }

    public static void setShapeShadow(View view, int shape, int bgColor, int radius, int shadowColor,
                                      int shadowRadius, int offsetX, int offsetY) {
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(shape, bgColor, radius, shadowColor, shadowRadius, offsetX, offsetY));
    }

    private static class ShadowDrawable extends Drawable {
        private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int shape;
        private final int radius;
        private final int shadowRadius;
        private final int offsetX;
        private final int offsetY;
        private final RectF rect = new RectF();

        ShadowDrawable(int shape, int bgColor, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
            this.shape = shape;
            this.radius = radius;
            this.shadowRadius = shadowRadius;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            shadowPaint.setColor(bgColor);
            // The shadow pass fills with the background colour too, so the shadow is cast by the
            // same shape.
            shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
            bgPaint.setColor(bgColor);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Insets the shape by the blur radius and shifts it against the offset so the shadow
            // stays inside the bounds. For example, bounds 0,0,200,100 with blur 10 and offset
            // (0,4) give 10,6,190,86. The shadow, moved down 4 and blurred 10, then covers rows 0
            // to 100.
            rect.set(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                    bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
        }

        @Override
        public void draw(Canvas canvas) {
            if (shape == SHAPE_CIRCLE) {
                // The circle uses the shorter side of the inset rectangle and is centred in it.
                float r = Math.min(rect.width(), rect.height()) / 2;
                canvas.drawCircle(rect.centerX(), rect.centerY(), r, shadowPaint);
                canvas.drawCircle(rect.centerX(), rect.centerY(), r, bgPaint);
            } else {
                // The shadow pass is drawn first and the background pass covers its body, leaving
                // only the shadow edge visible.
                canvas.drawRoundRect(rect, radius, radius, shadowPaint);
                canvas.drawRoundRect(rect, radius, radius, bgPaint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            shadowPaint.setAlpha(alpha);
            bgPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            // Only the background paint takes the filter; the shadow keeps its colours.
            bgPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the shadow and the area outside the shape leave
            // pixels uncovered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}

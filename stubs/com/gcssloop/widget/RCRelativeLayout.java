/*
 * Stand-in for RCLayout's RCRelativeLayout (com.gcssloop.widget.RCRelativeLayout): a RelativeLayout
 * whose content is clipped to rounded corners and framed by a stroke. Here the corners are 8dp and the
 * stroke is drawn over the content in the colour set by setStrokeColor.
 */
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private boolean clipBackground;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The corner radius is fixed at 8dp and the stroke width at 1dp, and the XML attributes
        // are ignored, unlike RCLayout, which reads the corner radii and stroke width from the
        // layout's attributes.
        radius = 8 * getResources().getDisplayMetrics().density;
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(getResources().getDisplayMetrics().density);
        stroke.setColor(0);
        setWillNotDraw(false);
    }

    public void setStrokeColor(int color) {
        stroke.setColor(color);
        invalidate();
    }

    public void setClipBackground(boolean clipBackground) {
        this.clipBackground = clipBackground;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (clipBackground) {
            canvas.save();
            canvas.clipPath(clip);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
        if (stroke.getColor() != 0) {
            canvas.drawRoundRect(bounds, radius, radius, stroke);
        }
    }
}

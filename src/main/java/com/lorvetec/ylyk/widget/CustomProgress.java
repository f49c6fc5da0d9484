/*
 * Draws SEGMENTS equal bars across the full width, teal for indexes below lightCount and grey for
 * the rest; setLightCount triggers a redraw.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of seven segments, one per text size level; the first lightCount segments are lit.
 */
public class CustomProgress extends View {
    private static final int SEGMENTS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lightCount;

    public CustomProgress(Context context) {
        this(context, null);
    }

    public CustomProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLightCount(int lightCount) {
        this.lightCount = lightCount;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gap between bars is half the view height. With width 300 and height 10, the six gaps
        // take 30, so each bar is 270 / 7 ≈ 38.6 wide. A lightCount of 7 or more lights every bar,
        // and 0 or less lights none.
        float gap = getHeight() / 2f;
        float width = (getWidth() - gap * (SEGMENTS - 1)) / SEGMENTS;
        for (int i = 0; i < SEGMENTS; i++) {
            paint.setColor(i < lightCount ? Color.parseColor("#006666") : Color.parseColor("#DDDDDD"));
            float left = i * (width + gap);
            canvas.drawRect(left, 0, left + width, getHeight(), paint);
        }
    }
}

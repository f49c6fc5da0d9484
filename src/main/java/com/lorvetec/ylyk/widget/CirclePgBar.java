/*
 * Draws progress as a ring with a 3dp stroke: the full oval in grey as the track, then a teal arc
 * over it. setMax and setProgress only store the value and invalidate, so onDraw recomputes the
 * fraction on every draw.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular progress ring: a grey track with an arc from twelve o'clock covering progress / max.
 */
public class CirclePgBar extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public CirclePgBar(Context context) {
        this(context, null);
    }

    public CirclePgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#DDDDDD"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.parseColor("#006666"));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        // Insets the oval by half the stroke so the stroke stays inside the view instead of being
        // clipped at its edges.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(oval, trackPaint);
        // Clamps the fraction to 0..1 and treats a max of 0 or less as empty. Progress 30 of max
        // 120 gives 0.25, an arc of 90 degrees.
        float ratio = max > 0 ? Math.max(0, Math.min(1f, progress / (float) max)) : 0;
        // -90 degrees is twelve o'clock, and the sweep runs clockwise from there.
        canvas.drawArc(oval, -90, 360 * ratio, false, arcPaint);
    }
}

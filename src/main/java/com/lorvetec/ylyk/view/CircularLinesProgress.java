/*
 * Draws twelve spokes whose transparency falls off behind a head index. While running and shown,
 * each frame moves the head one spoke on and posts the next frame, so onDraw drives its own
 * animation.
 */
package com.lorvetec.ylyk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading mark: twelve lines around the centre, the brightest one turning once a second after
 * start.
 */
public class CircularLinesProgress extends View {

    private static final int LINES = 12;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int head;
    private boolean running;

    public CircularLinesProgress(Context context) {
        this(context, null);
    }

    public CircularLinesProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void start() {
        running = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        paint.setStrokeWidth(radius / 6);
        for (int i = 0; i < LINES; i++) {
            // Spokes fade with their distance behind head. With head 3, spoke 3 gets alpha 255,
            // spoke 2 gets 255 - 1*255/12 = 234, and spoke 4 gets 255 - 11*255/12 = 22.
            paint.setAlpha(255 - ((head - i + LINES) % LINES) * 255 / LINES);
            canvas.save();
            canvas.rotate(i * 360f / LINES, cx, cy);
            canvas.drawLine(cx, cy - radius * 0.5f, cx, cy - radius * 0.9f, paint);
            canvas.restore();
        }
        // No frame is posted while the view is hidden, so the turning stops until something
        // redraws it.
        if (running && isShown()) {
            head = (head + 1) % LINES;
            // Posts 12 frames of 1000/12 = 83 ms each, about 996 ms per full turn.
            postInvalidateDelayed(1000 / LINES);
        }
    }
}

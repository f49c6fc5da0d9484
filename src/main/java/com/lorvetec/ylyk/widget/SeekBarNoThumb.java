/*
 * Paints the whole bounds as a track, then paints a fill from the left whose width is the clamped
 * ratio of progress to max. Each setter stores its value and asks for a redraw.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin horizontal progress line with no thumb: a light track filled from the left by progress / max.
 */
public class SeekBarNoThumb extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public SeekBarNoThumb(Context context) {
        this(context, null);
    }

    public SeekBarNoThumb(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        paint.setColor(Color.parseColor("#E5E5E5"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        // A max of zero or less draws no fill. Otherwise the ratio is clamped to 0..1, so progress
        // 30 of max 100 on a 200 px view fills 60 px, and progress 150 fills all 200.
        float ratio = max > 0 ? Math.max(0, Math.min(1f, progress / (float) max)) : 0;
        paint.setColor(Color.parseColor("#006666"));
        canvas.drawRect(0, 0, getWidth() * ratio, getHeight(), paint);
    }
}

/*
 * Draws a column of index strings, each in an equal slice of the view's height, and turns touches
 * into one of them. onTouchEvent maps the touch y to a slice, marks that string as current through
 * setCurrentPosition, and tells the listener only when it differs from the current one. onDraw
 * paints the current string in the highlight colour and the rest in grey. setStrings and
 * setCurrentPosition change the same strings list and current field that both paths read, and each
 * asks for a redraw.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical letter index (A to Z until setStrings) beside a sorted list. Touching or sliding over a letter reports it to the
 * listener; setCurrentPosition highlights the letter of the row shown at the top.
 */
public class QuickIndexView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts as the 26 capital letters; setStrings replaces the contents, and a null list leaves
     * it empty.
     */
    private final List<String> strings = new ArrayList<>();
    /**
     * May be null or a string not in strings, and then nothing is highlighted.
     */
    private String current;
    private IndexChangedListener listener;

    public QuickIndexView(Context context) {
        this(context, null);
    }

    public QuickIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        for (char c = 'A'; c <= 'Z'; c++) {
            strings.add(String.valueOf(c));
        }
    }

    public void setStrings(List<String> strings) {
        this.strings.clear();
        if (strings != null) {
            this.strings.addAll(strings);
        }
        invalidate();
    }

    public void setCurrentPosition(String letter) {
        current = letter;
        invalidate();
    }

    public void setOnIndexChangedListener(IndexChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Zero for an empty list, so nothing divides by the list size; a 520 px view with 26 strings
     * gives 20 px cells.
     */
    private float cellHeight() {
        return strings.isEmpty() ? 0 : getHeight() / (float) strings.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (strings.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Clamped slice index: with 20 px cells, y = 105 gives 5 ("F" with the default
            // letters), y = -3 truncates to 0, and y = 530 gives 26, which is clamped to 25.
            int index = Math.max(0, Math.min(strings.size() - 1, (int) (event.getY() / cellHeight())));
            String letter = strings.get(index);
            // Repeats within the same slice during a slide are dropped, so the listener hears each
            // change once.
            if (!letter.equals(current)) {
                setCurrentPosition(letter);
                if (listener != null) {
                    listener.onIndexChanged(letter);
                }
            }
            // Consuming DOWN is what makes the view receive the MOVE events that follow.
            return true;
        }
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        for (int i = 0; i < strings.size(); i++) {
            String letter = strings.get(i);
            paint.setColor(letter.equals(current) ? Color.parseColor("#006666") : Color.parseColor("#999999"));
            // Ascent is negative, so subtracting the mean of descent and ascent lowers the
            // baseline until the text is centred in its cell.
            float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letter, getWidth() / 2f, y, paint);
        }
    }

    public interface IndexChangedListener {
        void onIndexChanged(String letter);
    }
}

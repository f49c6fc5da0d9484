/*
 * Draws one small white oval dot per page and highlights a single dot by opacity. createIndicators
 * removes every child and rebuilds the row, while animatePageSelected only changes the alpha of
 * two existing dots. Both record the highlighted index in mLastPosition, which the next call uses
 * to find the dot to dim.
 */
package com.baijiayun.liveshow.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of page dots: one per page, the current page drawn opaque and the others faded.
 * mLastPosition is the page currently highlighted, -1 for none.
 */
public class CustomerIndicator extends LinearLayout {
    protected int mLastPosition = -1;

    public CustomerIndicator(Context context) { this(context, null); }
    public CustomerIndicator(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public CustomerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * For example, count 3 with current 1 gives alphas 0.4, 1, 0.4. A count of 0 or less leaves
     * the row empty, and a current outside 0..count-1 leaves every dot faded but is still stored.
     */
    public void createIndicators(int count, int currentPosition) {
        removeAllViews();
        if (count <= 0) return;
        // 6dp in pixels; at density 2 that is a 12px dot with 6px on each side, so neighbouring
        // dots are 12px apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.WHITE);
            dot.setBackground(shape);
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
            dot.setAlpha(i == currentPosition ? 1f : 0.4f);
        }
        mLastPosition = currentPosition;
    }

    public void animatePageSelected(int position) {
        // The range checks let a stale or out-of-range index skip only its own dot. A position of
        // -1 dims the old dot and highlights none.
        if (mLastPosition == position) return;
        if (mLastPosition >= 0 && mLastPosition < getChildCount()) getChildAt(mLastPosition).setAlpha(0.4f);
        if (position >= 0 && position < getChildCount()) getChildAt(position).setAlpha(1f);
        mLastPosition = position;
    }
}

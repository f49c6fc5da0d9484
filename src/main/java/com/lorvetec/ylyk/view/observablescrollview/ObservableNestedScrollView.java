/*
 * Tracks touch state in onTouchEvent and reports each scroll change through ScrollViewCallbacks.
 * It passes the vertical position, whether this is the first scroll since a finger went down, and
 * whether a finger is still down.
 */
package com.lorvetec.ylyk.view.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that tells its ScrollViewCallbacks each time it scrolls.
 */
public class ObservableNestedScrollView extends NestedScrollView {

    private ScrollViewCallbacks callbacks;
    /**
     * True from finger down until up or cancel, so a fling after lifting reports false.
     */
    private boolean dragging;
    /**
     * Reset on every finger down and cleared after the first callback that follows.
     */
    private boolean firstScroll;

    public ObservableNestedScrollView(Context context) {
        super(context);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewCallbacks(ScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            dragging = true;
            firstScroll = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        // The base class still handles the event; these flags only record its phase.
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            callbacks.onScrollChanged(t, firstScroll, dragging);
            // Cleared only when a callback was made, so the first reported scroll is the one
            // flagged.
            firstScroll = false;
        }
    }
}

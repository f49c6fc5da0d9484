/*
 * Reports each scroll through ScrollViewCallbacks with the vertical scroll offset, a first-scroll
 * flag that resets whenever scrolling comes to rest, and whether the current scroll state is
 * dragging.
 */
package com.lorvetec.ylyk.view.observablescrollview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that tells its ScrollViewCallbacks each time it scrolls, with the distance it has
 * scrolled from its top.
 */
public class ObservableRecyclerView extends RecyclerView {

    private ScrollViewCallbacks callbacks;
    /**
     * Starts true so the very first scroll is flagged before any state change.
     */
    private boolean firstScroll = true;

    public ObservableRecyclerView(Context context) {
        super(context);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewCallbacks(ScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Coming to rest re-arms the flag for the next scroll.
        if (state == SCROLL_STATE_IDLE) {
            firstScroll = true;
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (callbacks != null) {
            // computeVerticalScrollOffset gives the distance scrolled from the top. dragging
            // reflects the scroll state, so flings and programmatic scrolls report false.
            callbacks.onScrollChanged(computeVerticalScrollOffset(), firstScroll,
                    getScrollState() == SCROLL_STATE_DRAGGING);
            firstScroll = false;
        }
    }
}

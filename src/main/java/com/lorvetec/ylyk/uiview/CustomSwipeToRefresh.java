/*
 * Records where each gesture starts and, on every move, compares horizontal travel with the touch
 * slop and with vertical travel. Once a gesture is judged sideways it stays so until the next
 * down, and each later move returns false. The layout therefore never takes that gesture over, and
 * all other events go to SwipeRefreshLayout's own handling.
 */
package com.lorvetec.ylyk.uiview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh that leaves sideways drags (a banner being swiped) to the child: it takes over a
 * gesture only when the finger moves further down than sideways.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    /**
     * Distance in pixels a finger must travel before a move counts.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    /**
     * Latch for the current gesture, reset on each ACTION_DOWN.
     */
    private boolean sideways;

    public CustomSwipeToRefresh(Context context) {
        this(context, null);
    }

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                sideways = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(event.getX() - startX);
                // With a slop of 16, dx 20 and dy 10 latch sideways; dx 20 and dy 30 leave the
                // choice to the refresh layout.
                if (sideways || (dx > touchSlop && dx > Math.abs(event.getY() - startY))) {
                    sideways = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}

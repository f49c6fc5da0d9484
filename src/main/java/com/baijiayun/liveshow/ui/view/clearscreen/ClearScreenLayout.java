/*
 * Moves the last child only sideways, between left 0 (on screen) and left equal to the layout
 * width (cleared), using a ViewDragHelper. Touches pass through onInterceptTouchEvent and
 * onTouchEvent into the helper. A release settles by position, open and close slide the overlay,
 * and computeScroll drives both animations frame by frame. When the helper becomes idle, the side
 * the overlay ended on is stored in isOut and sent to every listener. onLayout puts the offset
 * back after FrameLayout moves the child to its normal position.
 */
package com.baijiayun.liveshow.ui.view.clearscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the room's overlay (its last child) and lets the user drag it sideways off the screen to
 * clear the screen, and back. A drag released past half the width finishes the move. close()
 * moves the overlay out, open() brings it back; listeners hear the drag and where it ended.
 */
public class ClearScreenLayout extends FrameLayout {
    public interface DragListener {
        void onDragStateChanged(int newState);

        void onDragging(@NonNull View dragView, float normalizedOffset);

        void onDragToOut(@NonNull View dragView);

        void onDragToIn(@NonNull View dragView);
    }

    /**
     * Called in the order they were added, on every drag step and every state change.
     */
    private final List<DragListener> listeners = new ArrayList<>();
    private final ViewDragHelper dragHelper;
    private boolean dragEnabled = true;
    /**
     * The side the overlay is on or heading for. It is set when a slide starts and confirmed from
     * the real position once the helper is idle.
     */
    private boolean isOut = false;

    public ClearScreenLayout(Context context) { this(context, null); }

    public ClearScreenLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Only the top child can be captured, and only while dragging is enabled.
                return dragEnabled && child == dragView();
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                // When cleared, the overlay lies beyond the right edge where no finger can touch
                // it, so a drag from the right edge captures it directly.
                captureOutView(pointerId);
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                // Keeps left within 0..width, so the overlay can never move left of the screen.
                return Math.max(0, Math.min(getWidth(), left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A non-zero range lets the helper start a horizontal drag once the finger passes
                // touch slop.
                return getWidth();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // Fraction of the width moved: width 1080 and left 540 give 0.5.
                float offset = getWidth() == 0 ? 0f : left / (float) getWidth();
                for (DragListener listener : listeners) listener.onDragging(changedView, offset);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Velocity is ignored. With width 1080, a release at left 600 settles out at 1080,
                // while one at 500 or at exactly 540 returns to 0.
                boolean out = releasedChild.getLeft() > getWidth() / 2;
                settle(out);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                for (DragListener listener : listeners) listener.onDragStateChanged(state);
                View view = dragView();
                if (state == ViewDragHelper.STATE_IDLE && view != null) {
                    // Counts as out only when fully at the width. A zero-width layout always
                    // counts as in.
                    boolean out = view.getLeft() >= getWidth() && getWidth() > 0;
                    isOut = out;
                    for (DragListener listener : listeners) {
                        if (out) listener.onDragToOut(view);
                        else listener.onDragToIn(view);
                    }
                }
            }
        });
        // Required for onEdgeDragStarted to fire for drags from the right edge.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_RIGHT);
    }

    private View dragView() {
        // The last child is drawn on top in a FrameLayout.
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private void captureOutView(int pointerId) {
        View view = dragView();
        if (dragEnabled && isOut && view != null) dragHelper.captureChildView(view, pointerId);
    }

    private void settle(boolean out) {
        View view = dragView();
        if (view == null) return;
        isOut = out;
        // settleCapturedViewAt works only while a released view is being handled. A true result
        // means motion remains, and postInvalidateOnAnimation leads to computeScroll.
        if (dragHelper.settleCapturedViewAt(out ? getWidth() : 0, view.getTop())) {
            postInvalidateOnAnimation();
        }
    }

    private void moveTo(boolean out) {
        View view = dragView();
        if (view == null) return;
        // a layout pass while it slides keeps the overlay on the side it is heading for
        isOut = out;
        // smoothSlideViewTo needs no captured view, so open and close work without a touch.
        if (dragHelper.smoothSlideViewTo(view, out ? getWidth() : 0, view.getTop())) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Only blocks touch capture and interception; open and close still move the overlay.
     */
    public void enableDrag(boolean enable) { dragEnabled = enable; }

    public void addDragListener(DragListener listener) { listeners.add(listener); }

    /** Brings the overlay back onto the screen. */
    public void open() { moveTo(false); }

    /** Moves the overlay off the screen. */
    public void close() { moveTo(true); }

    public boolean isCleared() { return isOut; }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View view = dragView();
        // Read before super.onLayout, which puts the child back at its normal position.
        int held = view == null ? 0 : view.getLeft();
        super.onLayout(changed, left, top, right, bottom);
        // a layout pass while the finger holds the overlay leaves it under the finger
        if (view != null && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) view.offsetLeftAndRight(held - view.getLeft());
        else if (view != null && isOut) view.offsetLeftAndRight(getWidth() - view.getLeft());
    }

    @Override
    public void computeScroll() {
        // Advances the slide one frame and posts again until it finishes; the helper then becomes
        // idle and isOut is confirmed.
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragEnabled && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, touches get the FrameLayout's own handling. Otherwise it returns true so
        // the later events of the gesture keep arriving here.
        if (!dragEnabled) return super.onTouchEvent(event);
        dragHelper.processTouchEvent(event);
        return true;
    }
}

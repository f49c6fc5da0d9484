/*
 * Implements a swipeable row: the first visible child is the content and sets the row's width, and
 * the other children form a menu laid out past its right edge, or past its left edge when
 * rightSideMenu is false. A drag scrolls the whole row through scrollX, clamped to [0,
 * maxMenuWidth], or to [-maxMenuWidth, 0] for a left menu. On release, fling velocity or the
 * distance travelled chooses between an animated open and close. Two static fields are shared by
 * every instance: openLayout holds the row that is open or opening, so touching another row closes
 * it, and touchLocked stops a second row from starting a gesture while one is in progress.
 * onMeasure must run before touch handling or opening, because it computes the menu width, the
 * open threshold and contentView.
 */
package com.lorvetec.ylyk.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.lorvetec.ylyk.R;

public class SwipeMenuLayout extends ViewGroup {
    /**
     * Set on ACTION_DOWN and cleared on up or cancel. A down on any row while it is set returns
     * false, so that row receives none of that gesture.
     */
    private static boolean touchLocked;
    private ValueAnimator closeAnimator;
    private ValueAnimator openAnimator;
    private VelocityTracker velocityTracker;
    /**
     * Set by smoothOpen and openImmediately. Cleared by smoothClose, closeImmediately and on
     * detach. Read on every down to close a different open row.
     */
    private static SwipeMenuLayout openLayout;

    private int touchSlop;
    private PointF lastTouchPoint = new PointF();
    private PointF downTouchPoint = new PointF();
    /**
     * Set on up when the finger ended more than touchSlop from where it went down.
     * dispatchTouchEvent updates it before super dispatches, so onInterceptTouchEvent sees the new
     * value and takes the up from children.
     */
    private boolean moved;
    /**
     * Stays true until a single move step exceeds touchSlop. A tap on the content of an open row
     * closes it only while this is true.
     */
    private boolean canClickClose = true;
    /**
     * True for a gesture that began while another row was open and leftSwipeAllowed is set. Such a
     * gesture neither scrolls nor settles this row, and intercept swallows it from the children.
     */
    private boolean interceptDisabled;
    private boolean swipeEnabled;
    private boolean isOpen;


    /**
     * Sum of the measured widths of the visible children after the first one. It is the scroll
     * limit for both dragging and opening.
     */
    private int maxMenuWidth;
    private int maxFlingVelocity;
    private int maxChildHeight;
    /**
     * Set in onMeasure to 4/10 of maxMenuWidth. For example, menus 100 and 80 px wide give 180, so
     * a slow release opens beyond 72 px of scroll.
     */
    private int halfMenuWidth;
    private View contentView;
    private boolean leftSwipeAllowed;
    private boolean rightSideMenu;
    private int pointerId;

    private SwipeStateListener stateListener;

    /**
     * Obtains the tracker lazily on the first event; it is released on up or cancel.
     */
    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void cancelAnimators() {
        if (closeAnimator != null && closeAnimator.isRunning()) {
            closeAnimator.cancel();
        }
        if (openAnimator != null && openAnimator.isRunning()) {
            openAnimator.cancel();
        }
    }

    /**
     * Second measure pass for children with MATCH_PARENT height when the row's height was not
     * exact. They are given the row's now-known measured height, from which
     * measureChildWithMargins subtracts padding and margins. Their width is pinned to the
     * first-pass result by swapping params.width temporarily, and the original value is restored
     * afterwards.
     */
    private void measureMatchParentChildren(int childCount, int widthMeasureSpec) {
        int viewHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();
            if (params.height == LayoutParams.MATCH_PARENT) {
                int originWidth = params.width;
                params.width = child.getMeasuredWidth();
                measureChildWithMargins(child, widthMeasureSpec, 0, viewHeight, 0);
                params.width = originWidth;
            }
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        swipeEnabled = true;
        leftSwipeAllowed = true;
        rightSideMenu = true;

        // Each of the three flags defaults to true. Only attributes actually present in the XML or
        // style are visited, and each one overrides a single flag. The TypedArray must be recycled
        // afterwards.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == 2) {
                swipeEnabled = typedArray.getBoolean(attr, true);
            } else if (attr == 0) {
                leftSwipeAllowed = typedArray.getBoolean(attr, true);
            } else if (attr == 1) {
                rightSideMenu = typedArray.getBoolean(attr, true);
            }
        }
        typedArray.recycle();
    }

    /**
     * Returns the row that is currently open or opening, or null when none is.
     */
    public static SwipeMenuLayout getViewCache() {
        return openLayout;
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Swipe handling lives here rather than in onTouchEvent, so it sees every event, including
        // those a child consumes.
        if (swipeEnabled) {
            trackVelocity(ev);
            VelocityTracker velocityTracker = this.velocityTracker;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    canClickClose = true;
                    moved = false;
                    interceptDisabled = false;
                    if (touchLocked) {
                        // Returning false on a down means no further events of this gesture reach
                        // this row.
                        return false;
                    }
                    touchLocked = true;
                    lastTouchPoint.set(ev.getRawX(), ev.getRawY());
                    downTouchPoint.set(ev.getRawX(), ev.getRawY());
                    // When any row is open, including this one, the parent is told not to
                    // intercept, so a scrolling list does not steal the gesture.
                    if (openLayout != null) {
                        if (openLayout != this) {
                            openLayout.smoothClose();
                            if (leftSwipeAllowed) {
                                interceptDisabled = true;
                            } else {
                                interceptDisabled = false;
                            }
                        }
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    pointerId = ev.getPointerId(0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (interceptDisabled) {
                        return super.dispatchTouchEvent(ev);
                    }
                    // The value is positive when the finger moves left, and scrollBy with a
                    // positive value reveals a right-side menu.
                    float offsetX = lastTouchPoint.x - ev.getRawX();
                    if (Math.abs(offsetX) > 10 || Math.abs(getScrollX()) > 10) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (Math.abs(offsetX) > touchSlop) {
                        canClickClose = false;
                    }
                    scrollBy((int) offsetX, 0);
                    if (rightSideMenu) {
                        if (getScrollX() < 0) {
                            scrollTo(0, 0);
                        }
                        // Clamp example: with maxMenuWidth 200, a scrollX of 190 plus a 30 px
                        // leftward step gives 220, which is pulled back to 200.
                        if (getScrollX() > maxMenuWidth) {
                            scrollTo(maxMenuWidth, 0);
                        }
                    } else {
                        if (getScrollX() < -maxMenuWidth) {
                            scrollTo(-maxMenuWidth, 0);
                        }
                        if (getScrollX() > 0) {
                            scrollTo(0, 0);
                        }
                    }
                    lastTouchPoint.set(ev.getRawX(), ev.getRawY());
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (Math.abs(ev.getRawX() - downTouchPoint.x) > touchSlop) {
                        moved = true;
                    }
                    if (!interceptDisabled) {
                        // Velocity is in pixels per second, capped at maxFlingVelocity. A fling
                        // faster than 1000 px/s decides by direction alone, and a negative value
                        // (finger moving left) opens a right menu. A slower release decides by
                        // position: with halfMenuWidth 80, a scroll of 90 opens and 70 closes.
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        float xVelocity = velocityTracker.getXVelocity(pointerId);
                        if (Math.abs(xVelocity) > 1000) {
                            if (xVelocity < -1000) {
                                if (rightSideMenu) {
                                    smoothOpen();
                                } else {
                                    smoothClose();
                                }
                            } else {
                                if (rightSideMenu) {
                                    smoothClose();
                                } else {
                                    smoothOpen();
                                }
                            }
                        } else if (Math.abs(getScrollX()) > halfMenuWidth) {
                            smoothOpen();
                        } else {
                            smoothClose();
                        }
                    }

                    releaseVelocityTracker();
                    // Unlocking here, on up or cancel, lets the next down on any row proceed.
                    touchLocked = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Child params must be MarginLayoutParams because onMeasure and measureMatchParentChildren
        // cast to that type.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * Does nothing unless this row is the open one. No animation runs, and any running one is
     * cancelled first.
     */
    public void closeImmediately() {
        if (this == openLayout) {
            cancelAnimators();
            openLayout.scrollTo(0, 0);
            openLayout = null;
            if (stateListener != null) {
                stateListener.onStateChanged(false);
            }
        }
    }

    public void openImmediately() {
        cancelAnimators();
        // Before the first measure pass maxMenuWidth is 0, so this has no visible effect.
        scrollTo(rightSideMenu ? maxMenuWidth : -maxMenuWidth, 0);
        openLayout = this;
        if (stateListener != null) {
            stateListener.onStateChanged(true);
        }
    }

    public interface SwipeStateListener {
        void onStateChanged(boolean open);
    }

    /**
     * openLayout is cleared at once, not when the animation ends, so a new down no longer treats
     * this row as open. Cancelling the other animator first keeps two animators from driving
     * scrollX. Android calls onAnimationEnd on cancel too, so an interrupted open still reports
     * true before the close reports false.
     */
    public void smoothClose() {
        openLayout = null;
        if (contentView != null) {
            contentView.setLongClickable(true);
        }
        cancelAnimators();
        closeAnimator = ValueAnimator.ofInt(getScrollX(), 0);
        closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        closeAnimator.setInterpolator(new AccelerateInterpolator());
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isOpen = false;
                if (stateListener != null) {
                    stateListener.onStateChanged(isOpen);
                }
            }
        });
        closeAnimator.setDuration(300).start();
    }

    public void smoothOpen() {
        openLayout = this;
        if (contentView != null) {
            // While open, long clicks on the content are turned off; smoothClose turns them back
            // on.
            contentView.setLongClickable(false);
        }
        cancelAnimators();

        openAnimator = ValueAnimator.ofInt(getScrollX(), rightSideMenu ? maxMenuWidth : -maxMenuWidth);
        openAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        // The overshoot carries scrollX briefly past the menu width before it settles at the
        // target.
        openAnimator.setInterpolator(new OvershootInterpolator());
        openAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isOpen = true;
                if (stateListener != null) {
                    stateListener.onStateChanged(isOpen);
                }
            }
        });
        openAnimator.setDuration(300).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (this == openLayout) {
            openLayout.smoothClose();
            // Clears the static reference right away, so a detached row is no longer treated as
            // the open one.
            openLayout = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Once horizontal travel from the down point exceeds touchSlop, this row takes
                    // the gesture: children receive a cancel and their clicks do not fire.
                    if (Math.abs(ev.getRawX() - downTouchPoint.x) > touchSlop) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (rightSideMenu) {
                        if (getScrollX() > touchSlop) {
                            // ev.getX is not shifted by this row's scroll, so the visible content
                            // spans x below width minus scrollX. For example, with width 360 and
                            // scrollX 200, a tap at x < 160 hits the content. The tap closes the
                            // row when it was not a drag, and the up is consumed so the content's
                            // click does not fire.
                            if (ev.getX() < getWidth() - getScrollX()) {
                                if (canClickClose) {
                                    smoothClose();
                                }
                                return true;
                            }
                        }
                    } else {
                        if (-getScrollX() > touchSlop) {
                            // For a left menu the visible content starts at -scrollX, so only taps
                            // to the right of that point count as content taps.
                            if (ev.getX() > -getScrollX()) {
                                if (canClickClose) {
                                    smoothClose();
                                }
                                return true;
                            }
                        }
                    }

                    if (moved) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            if (interceptDisabled) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int i, int i1, int i2, int i3) {
        int childCount = getChildCount();
        // The two cursors start at the same point: right-side menus advance rightward from the
        // content's right edge, and left-side menus stack leftward from its left edge, outside the
        // visible area until scrollX goes negative.
        int rightStart = 0 + getPaddingLeft();
        int leftStart = 0 + getPaddingLeft();
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != GONE) {
                if (index == 0) {
                    childAt.layout(rightStart, getPaddingTop(), rightStart + childAt.getMeasuredWidth(), getPaddingTop() + childAt.getMeasuredHeight());
                    rightStart += childAt.getMeasuredWidth();
                } else {
                    if (rightSideMenu) {
                        childAt.layout(rightStart, getPaddingTop(), rightStart + childAt.getMeasuredWidth(), getPaddingTop() + childAt.getMeasuredHeight());
                        rightStart += childAt.getMeasuredWidth();
                    } else {
                        childAt.layout(leftStart - childAt.getMeasuredWidth(), getPaddingTop(), leftStart, getPaddingTop() + childAt.getMeasuredHeight());
                        leftStart -= childAt.getMeasuredWidth();
                    }

                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = 0;
        // A clickable view's onTouchEvent consumes the down event, so the row and each child keep
        // receiving the rest of the gesture.
        setClickable(true);
        maxMenuWidth = 0;
        maxChildHeight = 0;
        int childCount = getChildCount();
        boolean hasHeightUnDefined = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        boolean needMeasureTwo = false;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            childAt.setClickable(true);
            if (childAt.getVisibility() != GONE) {
                // measureChild passes the row's own specs and ignores child margins. The row's
                // width comes from the content alone, and its height comes from the tallest
                // visible child plus padding.
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams layoutParams = (MarginLayoutParams) childAt.getLayoutParams();
                maxChildHeight = Math.max(maxChildHeight, childAt.getMeasuredHeight());
                // A MATCH_PARENT child under a non-exact height would otherwise keep the height it
                // measured to by itself, so it is flagged for the second pass.
                if (hasHeightUnDefined && layoutParams.height == LayoutParams.MATCH_PARENT) {
                    needMeasureTwo = true;
                }
                if (i > 0) {
                    maxMenuWidth += childAt.getMeasuredWidth();
                } else {
                    contentView = childAt;
                    measuredWidth = childAt.getMeasuredWidth();
                }
            }
        }
        setMeasuredDimension(getPaddingLeft() + getPaddingRight() + measuredWidth, maxChildHeight + getPaddingTop() + getPaddingBottom());
        halfMenuWidth = maxMenuWidth * 4 / 10;
        if (needMeasureTwo) {
            measureMatchParentChildren(childCount, widthMeasureSpec);
        }
    }

    @Override
    public boolean performLongClick() {
        // Suppresses long clicks while the row is scrolled by more than touchSlop, so a long press
        // during or after a swipe does not fire.
        if (Math.abs(getScrollX()) > touchSlop) {
            return false;
        }
        return super.performLongClick();
    }

    public void setOnSwipeStateChangeListener(SwipeStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Switches state without animation.
     */
    public void setOpen(boolean open) {
        if (open) {
            openImmediately();
        } else {
            closeImmediately();
        }
    }

    /**
     * When disabled, dispatch and intercept skip all swipe logic, and the row stays at whatever
     * scroll it had.
     */
    public void setSwipeEnable(boolean enable) {
        swipeEnabled = enable;
    }

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }
}

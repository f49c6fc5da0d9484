/*
 * Arranges its visible children in rows that wrap, and does all of it during measuring.
 * layoutChildren measures each visible child at its natural size, positions it, and records the
 * lowest child bottom in contentHeight, which becomes the measured height. onLayout is empty
 * because positions are already set there. The gap between children and between rows comes from
 * the first StackLabel attribute, defaulting to 4 dp.
 */
package com.lorvetec.ylyk.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lorvetec.ylyk.R;

import java.util.ArrayList;
import java.util.List;

public class StackLayout extends ViewGroup {
    private int itemSpacing = 0;
    private int contentHeight = 0;
    private List<View> visibleChildren;
    private Context context;

    public StackLayout(Context context) {
        super(context);
        this.context = context;
    }

    public StackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
    }

    public StackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        readAttributes(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    /**
     * Rounds to the nearest pixel using the system display density: at density 3, 4 dp gives
     * 4*3+0.5 = 12.5, cast down to 12.
     */
    private int dpToPx(float dps) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dps * density + 0.5f);
    }

    /**
     * If reading the attributes throws, the 4 dp default assigned first remains in effect.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        try {
            itemSpacing = dpToPx(4);
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StackLabel);
            itemSpacing = a.getDimensionPixelOffset(0, itemSpacing);
            a.recycle();
        } catch (Exception e) {
        }
    }

    // Places visible children left to right, wrapping to a new row when the width is exceeded.
    private void layoutChildren() {
        // Uses the width set by super.onMeasure, so this must run after that call.
        int width = getMeasuredWidth();
        visibleChildren = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == View.VISIBLE)
                visibleChildren.add(getChildAt(i));
        }
        contentHeight = 0;
        if (visibleChildren == null || visibleChildren.isEmpty())
            return;

        int startLeft = 0;
        int startTop = 0;
        for (int i = 0; i < visibleChildren.size(); i++) {
            View child = visibleChildren.get(i);
            // UNSPECIFIED specs let each child take its preferred size regardless of the available
            // width.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // startLeft > 0 keeps a row's first child on that row even when it is wider than the
            // layout. With width 300 and spacing 12, widths 120, 150 and 100 go to x = 0 and 132,
            // then 294 + 100 > 300 wraps the third child.
            if (startLeft > 0 && startLeft + childWidth > width) {
                startLeft = 0;
                // The new row starts below the tallest child in the previous row.
                startTop = contentHeight + itemSpacing;
            }
            // A child wider than the remaining row is clipped on the right at the layout width.
            child.layout(startLeft, startTop, startLeft + childWidth > width ? width : startLeft + childWidth, childHeight + startTop);
            contentHeight = Math.max(contentHeight, childHeight + startTop);
            startLeft += childWidth + itemSpacing;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutChildren();
        // Keeps the width from super.onMeasure but replaces the height with the content height,
        // whatever the height spec allowed.
        setMeasuredDimension(getMeasuredWidth(), contentHeight);
    }
}

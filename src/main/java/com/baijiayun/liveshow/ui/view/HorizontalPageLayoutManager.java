/*
 * Places each adapter position in a fixed cell computed from its index, with no measuring of
 * neighbours. offsetX is the horizontal scroll in pixels and totalWidth is the width of all pages.
 * onLayoutChildren recomputes totalWidth and clamps offsetX, and fill then lays out only the items
 * whose cell meets the visible window. scrollHorizontallyBy clamps the new offset and calls fill
 * again. The three compute methods report offset, range and extent from the same values, so
 * RecyclerView's scroll queries line up with page widths.
 */
package com.baijiayun.liveshow.ui.view;

import android.graphics.Rect;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns, pages side by side, filled row by row; the list
 * scrolls horizontally one page width per page.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {
    private final int rows;
    private final int columns;
    /**
     * Ranges from 0 to totalWidth minus one page width; every cell is shifted left by this amount.
     */
    private int offsetX = 0;
    private int totalWidth = 0;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * Items per page; for example 2 rows by 4 columns gives 8.
     */
    public int getOnePageSize() {
        return rows * columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Example with rows 2, columns 4, page 800x400 and no padding: position 13 is on page 1 at
     * index 5, cells are 200x200, left = 800 + 1*200 = 1000 and top = 1*200, giving
     * Rect(1000,200,1200,400). Pixels lost to integer division stay empty.
     */
    private Rect itemFrame(int position) {
        int page = position / getOnePageSize();
        int index = position % getOnePageSize();
        int itemWidth = pageWidth() / columns;
        int itemHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        int left = getPaddingLeft() + page * pageWidth() + (index % columns) * itemWidth;
        int top = getPaddingTop() + (index / columns) * itemHeight;
        return new Rect(left, top, left + itemWidth, top + itemHeight);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // An empty adapter resets the scroll to the start, and the pre-layout pass adds no views
        // at all.
        if (getItemCount() == 0 || state.isPreLayout()) {
            offsetX = 0;
            totalWidth = 0;
            return;
        }
        // Ceiling division: 13 items at 8 per page gives 2 pages.
        int pages = (getItemCount() + getOnePageSize() - 1) / getOnePageSize();
        totalWidth = pages * pageWidth();
        // Keeps the old offset but pulls it back when pages disappear; an offset of 1600 with 2
        // pages of 800 becomes 800.
        offsetX = Math.min(offsetX, Math.max(0, totalWidth - pageWidth()));
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        // The window is in content coordinates and spans the full width, padding included.
        Rect visible = new Rect(offsetX, 0, offsetX + getWidth(), getHeight());
        for (int i = 0; i < getItemCount(); i++) {
            Rect frame = itemFrame(i);
            if (!Rect.intersects(visible, frame)) continue;
            View child = recycler.getViewForPosition(i);
            addView(child);
            // widthUsed is set so the child is measured against its cell size less padding and
            // margins. layoutDecorated then places it at the cell, shifted left by offsetX.
            measureChildWithMargins(child, getWidth() - frame.width(), getHeight() - frame.height());
            layoutDecorated(child, frame.left - offsetX, frame.top, frame.right - offsetX, frame.bottom);
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example with a max of 800: offset 700 and dx 300 gives target 800 and returns 100.
        // Returning less than dx tells RecyclerView the edge was reached.
        int max = Math.max(0, totalWidth - pageWidth());
        int target = Math.max(0, Math.min(max, offsetX + dx));
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return offsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return totalWidth;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }
}

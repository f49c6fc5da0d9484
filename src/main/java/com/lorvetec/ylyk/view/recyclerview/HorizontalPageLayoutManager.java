/*
 * Places items in pages of rows by columns cells side by side and keeps one horizontal offset.
 * onLayoutChildren and scrollHorizontallyBy both clamp that offset, scrap every attached view, and
 * call fill. fill re-adds only the cells that fall within the visible width. rows and columns must
 * be positive; zero makes the page and cell arithmetic divide by zero.
 */
package com.lorvetec.ylyk.view.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows by columns cells, the pages side by side, scrolling
 * horizontally. Each cell takes an equal share of the visible width and height.
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager {

    private final int rows;
    private final int columns;
    /** How far the pages are scrolled, in pixels. */
    private int offsetX;

    public HorizontalPageLayoutManager(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    public int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getPageCount() {
        int perPage = rows * columns;
        // Rounds up. For example, 10 items with 2×4 cells give (10 + 7) / 8 = 2 pages, and no
        // items give 0.
        return (getItemCount() + perPage - 1) / perPage;
    }

    public int getOffsetX() {
        return offsetX;
    }

    private int maxOffset() {
        // The last page's left edge. For example, 3 pages of 300 px allow offsets 0..600, and one
        // page or none allows only 0.
        return Math.max(0, (getPageCount() - 1) * getPageWidth());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // Pulls the offset back in when items or width shrank since the last layout.
        offsetX = Math.min(offsetX, maxOffset());
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps the move. At offset 590 with max 600, dx 30 moves only 10, and returning the
        // smaller value tells RecyclerView the edge was reached.
        int target = Math.max(0, Math.min(maxOffset(), offsetX + dx));
        int consumed = target - offsetX;
        offsetX = target;
        detachAndScrapAttachedViews(recycler);
        fill(recycler);
        return consumed;
    }

    /** Adds the cells that show at the current offset. */
    private void fill(RecyclerView.Recycler recycler) {
        int perPage = rows * columns;
        int pageWidth = getPageWidth();
        int cellWidth = pageWidth / columns;
        int cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / rows;
        // Walks every item on each pass and skips the cells outside the view.
        for (int i = 0; i < getItemCount(); i++) {
            int page = i / perPage;
            int cell = i % perPage;
            // For example, item 13 in 2×4 pages of 300 px is page 1, cell 5, column 1. With no
            // padding and offset 300 it lands at 300 + 75 - 300 = 75.
            int left = getPaddingLeft() + page * pageWidth + (cell % columns) * cellWidth - offsetX;
            if (left + cellWidth <= 0 || left >= getWidth()) {
                continue;
            }
            int top = getPaddingTop() + (cell / columns) * cellHeight;
            View child = recycler.getViewForPosition(i);
            addView(child);
            // The width and height passed as already used leave exactly one cell's size for the
            // child to measure into.
            measureChildWithMargins(child, getWidth() - cellWidth, getHeight() - cellHeight);
            layoutDecoratedWithMargins(child, left, top, left + cellWidth, top + cellHeight);
        }
    }
}

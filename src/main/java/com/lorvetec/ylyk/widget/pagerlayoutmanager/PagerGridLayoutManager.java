/*
 * Lays items out in pages of rows times columns cells on top of LinearLayoutManager, resizing each
 * cell whenever its layout params are checked. After every completed layout and every scroll stop,
 * PageListener is told the page count and the page that holds the first visible item. Both values
 * are cached so the listener hears only changes, and initPageState clears that cache.
 */
package com.lorvetec.ylyk.widget.pagerlayoutmanager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages of rows x columns cells. Only one-row horizontal pages are laid out (the only shape the
 * app uses): each cell is a column-th of the list width, so a page is one list width. The page
 * listener hears the page count after each layout and the page shown when scrolling stops.
 */
public class PagerGridLayoutManager extends LinearLayoutManager {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private PageListener pageListener;
    private boolean allowContinuousScroll = true;
    /**
     * -1 means nothing has been reported yet, so the first layout always calls the listener, even
     * when there are 0 pages.
     */
    private int pageCount = -1;
    private int currentPage = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Any orientation other than HORIZONTAL (1) becomes a vertical list, and the context is
        // passed as null.
        super(null, orientation == HORIZONTAL ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
        this.rows = rows;
        this.columns = columns;
    }

    public int getPageSize() {
        return rows * columns;
    }

    public void initPageState() {
        pageCount = -1;
        currentPage = -1;
    }

    public void setAllowContinuousScroll(boolean allow) {
        allowContinuousScroll = allow;
    }

    public boolean isAllowContinuousScroll() {
        return allowContinuousScroll;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Example: a 1080 px list with no padding and 5 columns gets 216 px cells. Integer
        // division drops the remainder, so 7 columns give 154 px cells and leave 2 px over.
        sizeCell(lp);
        return super.checkLayoutParams(lp);
    }

    private void sizeCell(RecyclerView.LayoutParams lp) {
        // While the list is still unmeasured its size is 0, and the params are left as they are.
        if (getOrientation() == RecyclerView.HORIZONTAL && getWidth() > 0) {
            lp.width = (getWidth() - getPaddingLeft() - getPaddingRight()) / columns;
        } else if (getHeight() > 0) {
            lp.height = (getHeight() - getPaddingTop() - getPaddingBottom()) / columns;
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // 11 items at 5 per page give ceil(2.2) = 3 pages, and an empty list gives 0.
        int pages = (int) Math.ceil(state.getItemCount() / (double) getPageSize());
        if (pages != pageCount) {
            pageCount = pages;
            if (pageListener != null) {
                pageListener.onPageSizeChanged(pages);
            }
        }
        notifyPage();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPage();
        }
    }

    private void notifyPage() {
        // The first fully visible item is preferred and a partly visible one is the fallback.
        // Position 7 at 5 per page gives page 1.
        int first = findFirstCompletelyVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            first = findFirstVisibleItemPosition();
        }
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        int page = first / getPageSize();
        if (page != currentPage) {
            currentPage = page;
            if (pageListener != null) {
                pageListener.onPageSelect(page);
            }
        }
    }

    public interface PageListener {
        void onPageSizeChanged(int pageSize);

        void onPageSelect(int pageIndex);
    }
}

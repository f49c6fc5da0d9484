/*
 * Snaps a RecyclerView whose layout manager is a HorizontalPageLayoutManager to whole pages and
 * reports page changes. setUpRecyclerView must run first, because it stores the view and hooks the
 * scroll listener, and every other call reaches the manager through that view. When scrolling goes
 * idle, settle either smooth-scrolls to the nearest page boundary or, if already on one, passes
 * that page to select. select calls the listener only when the page differs from currentPage.
 */
package com.lorvetec.ylyk.view.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes a RecyclerView laid out by HorizontalPageLayoutManager move page by page: when a scroll
 * stops it settles on the nearest page, and the listener hears of each new page.
 */
public class PageHelper {

    public interface PageSelectListener {
        void onPageSelected(int pageIndex);
    }

    private RecyclerView recyclerView;
    private PageSelectListener listener;
    /**
     * Starts at 0, so settling on page 0 for the first time reports nothing.
     */
    private int currentPage;

    public void setPageSelectListener(PageSelectListener listener) {
        this.listener = listener;
    }

    public void setUpRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    settle();
                }
            }
        });
    }

    private HorizontalPageLayoutManager manager() {
        return (HorizontalPageLayoutManager) recyclerView.getLayoutManager();
    }

    public int getPageCount() {
        return manager().getPageCount();
    }

    public void scrollToPage(int page) {
        recyclerView.scrollBy(page * manager().getPageWidth() - manager().getOffsetX(), 0);
        select(page);
    }

    private void settle() {
        int pageWidth = manager().getPageWidth();
        // Skips settling when the manager reports no positive page width, since the division below
        // needs one.
        if (pageWidth <= 0) {
            return;
        }
        int offset = manager().getOffsetX();
        // Rounds to the nearest page. With pageWidth 1080 and offset 1700, 1700 / 1080 ≈ 1.57
        // gives page 2 and a smooth scroll of 2160 − 1700 = 460. When that scroll goes idle,
        // settle runs again and selects the page once the offset sits on the boundary.
        int page = Math.round((float) offset / pageWidth);
        if (page * pageWidth != offset) {
            recyclerView.smoothScrollBy(page * pageWidth - offset, 0);
        } else {
            select(page);
        }
    }

    private void select(int page) {
        if (page != currentPage) {
            currentPage = page;
            if (listener != null) {
                listener.onPageSelected(page);
            }
        }
    }
}

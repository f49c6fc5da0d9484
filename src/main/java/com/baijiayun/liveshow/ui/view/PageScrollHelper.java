/*
 * Snaps a horizontal RecyclerView to whole pages after each scroll and reports page changes. When
 * scrolling goes idle it rounds the offset to the nearest page and smooth-scrolls there. That snap
 * ends in another idle state, where the offset is aligned and the page is reported if it differs
 * from lastPage. lastPage starts at 0, so settling on page 0 first reports nothing.
 */
package com.baijiayun.liveshow.ui.view;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a horizontally paged RecyclerView to whole pages and reports the page that ends up shown.
 * The page index is the scroll offset divided by the list width.
 */
public class PageScrollHelper {
    public abstract static class onPageChangeListener {
        public abstract void onPageChange(int index);
    }

    private RecyclerView recyclerView;
    private onPageChangeListener listener;
    private int lastPage = 0;

    public void setUpRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // A list with zero width is skipped, so the divisions below never divide by 0.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || rv.getWidth() == 0) return;
                int offset = rv.computeHorizontalScrollOffset();
                // Rounds to the nearest page: width 800 and offset 1300 give page 2, so the list
                // scrolls by 300; offset 1100 gives page 1 and scrolls by -300.
                int page = (offset + rv.getWidth() / 2) / rv.getWidth();
                int target = page * rv.getWidth();
                if (target != offset) {
                    rv.smoothScrollBy(target - offset, 0);
                } else if (page != lastPage) {
                    lastPage = page;
                    if (listener != null) listener.onPageChange(page);
                }
            }
        });
    }

    public int getPageIndex() {
        // Floors rather than rounds, so mid-scroll at offset 1300 with width 800 this returns 1.
        if (recyclerView == null || recyclerView.getWidth() == 0) return 0;
        return recyclerView.computeHorizontalScrollOffset() / recyclerView.getWidth();
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        this.listener = listener;
    }
}

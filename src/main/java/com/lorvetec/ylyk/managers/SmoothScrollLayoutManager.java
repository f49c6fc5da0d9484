/*
 * A VirtualLayoutManager whose smoothScrollToPosition uses its own LinearSmoothScroller. That
 * scroller places the target item at a named alignment plus a pixel offset, at a set speed.
 * Vertical scrolling can also be switched off.
 */
package com.lorvetec.ylyk.managers;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

public class SmoothScrollLayoutManager extends VirtualLayoutManager {

    private String alignment;// 期望的对齐方式 TOP_TOP TOP_MIDDLE MIDDLE_TOP MIDDLE_MIDDLE BOTTOM_TOP BOTTOM_MIDDLE，其他值按 TOP_TOP 处理
    private int offset;// 像素偏移量

    /**
     * Passed to the scroller as its speed factor and divided by densityDpi. Higher values scroll
     * slower.
     */
    private float scrollSpeed = 50;
    private boolean verticalScrollEnabled = true; // 是否允许竖直方向滚动，默认允许
    /**
     * This constructor keeps the default speed of 50.
     */
    public SmoothScrollLayoutManager(@NonNull Context context, String alignment, int offset) {
        super(context);
        this.alignment = alignment;
        this.offset = offset;
    }

    @Override
    public boolean canScrollVertically() {
        // When false, RecyclerView does not scroll this layout vertically.
        return verticalScrollEnabled;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (recyclerView == null) {
            return;
        }
        // A new scroller is made on each call, so changes to verticalScrollEnabled aside, it uses
        // the alignment, offset and speed held at that moment.
        RecyclerView.SmoothScroller smoothScroller = new SnapSmoothScroller(recyclerView.getContext(), alignment, offset, scrollSpeed);
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public void setVerticalScrollEnabled(boolean verticalScrollEnabled) {
        this.verticalScrollEnabled = verticalScrollEnabled;
    }

    /**
     * This constructor leaves offset at 0.
     */
    public SmoothScrollLayoutManager(@NonNull Context context, String alignment, float scrollSpeed) {
        super(context);
        this.alignment = alignment;
        this.scrollSpeed = scrollSpeed;
    }

    private static class SnapSmoothScroller extends LinearSmoothScroller {
        private String alignment;
        private int offset;
        private float speedFactor = 50; // 默认速度因子

        public SnapSmoothScroller(Context context, String alignment, int offset, float speedFactor) {
            super(context);
            this.alignment = alignment;
            this.offset = offset;
            this.speedFactor = speedFactor;
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // alignment must be non-null, since a switch on a null String throws
            // NullPointerException. The result is how far to move the item; a negative value moves
            // it up.
            switch (alignment) {
                case "TOP_MIDDLE": // 顶部对中部
                    return boxStart + (boxEnd - boxStart) / 2 - (viewStart + offset);
                case "MIDDLE_TOP": // 中部对顶部
                    return boxStart - (viewStart + (viewEnd - viewStart) / 2 + offset);
                case "MIDDLE_MIDDLE": // 中部对中部
                    // Example: a box of 0..1000, a view at 1200..1300 and an offset of 0 give 500
                    // - 1250 = -750, so the item's centre lands at 500.
                    return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2 + offset);
                case "BOTTOM_TOP": // 底部对顶部，即列表可见顶部与 tiem 底部对齐
                    // The item's bottom plus the offset lands on the list's top edge, so with an
                    // offset of 0 the item sits just above the visible area.
                    return boxStart - (viewStart + (viewEnd - viewStart) + offset);
                case "BOTTOM_MIDDLE": // 底部对中部
                    return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) + offset);
                case "TOP_TOP":
                default:
                    return boxStart - (viewStart + offset);
            }
        }

        // 控制滚动速度
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Gives milliseconds per pixel. Example: a factor of 50 at 480 dpi gives about 0.104
            // ms per pixel, and the same factor yields a similar physical speed on screens of any
            // density.
            return speedFactor / displayMetrics.densityDpi;
        }
    }
}

package com.lorvetec.ylyk.widget.pagerlayoutmanager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a PagerGridLayoutManager list to whole pages: a fling moves one page in its direction,
 * and a drag settles on the page whose first cell is nearest.
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        // The target may be any cell of its page (the page's first cell may be recycled already),
        // so the cells before it in its page are counted off to reach the page start.
        int column = layoutManager instanceof PagerGridLayoutManager
                ? layoutManager.getPosition(targetView) % ((PagerGridLayoutManager) layoutManager).getPageSize() : 0;
        if (layoutManager.canScrollHorizontally()) {
            out[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft()
                    - column * layoutManager.getDecoratedMeasuredWidth(targetView);
        } else {
            out[1] = layoutManager.getDecoratedTop(targetView) - layoutManager.getPaddingTop()
                    - column * layoutManager.getDecoratedMeasuredHeight(targetView);
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        int pageSize = manager.getPageSize();
        int pageStart = first / pageSize * pageSize;
        // The first visible cell stands for its page: a drag of more than one cell has recycled
        // the page's first cell already.
        View startView = manager.findViewByPosition(first);
        if (startView == null) {
            return null;
        }
        boolean horizontal = manager.canScrollHorizontally();
        int offset = (first - pageStart) * (horizontal ? manager.getDecoratedMeasuredWidth(startView) : manager.getDecoratedMeasuredHeight(startView))
                - (horizontal ? manager.getDecoratedLeft(startView) : manager.getDecoratedTop(startView));
        int pageLength = horizontal ? manager.getWidth() : manager.getHeight();
        if (offset > pageLength / 2) {
            View next = manager.findViewByPosition(Math.min(pageStart + pageSize, manager.getItemCount() - 1));
            if (next != null) {
                return next;
            }
        }
        return startView;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        int pageSize = manager.getPageSize();
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        int page = first / pageSize + (velocity > 0 ? 1 : 0);
        int lastPage = (manager.getItemCount() - 1) / pageSize;
        return Math.max(0, Math.min(page, lastPage)) * pageSize;
    }
}

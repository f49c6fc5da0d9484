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
        if (layoutManager.canScrollHorizontally()) {
            out[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft();
        } else {
            out[1] = layoutManager.getDecoratedTop(targetView) - layoutManager.getPaddingTop();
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
        View startView = manager.findViewByPosition(pageStart);
        if (startView == null) {
            return null;
        }
        boolean horizontal = manager.canScrollHorizontally();
        int offset = horizontal ? -manager.getDecoratedLeft(startView) : -manager.getDecoratedTop(startView);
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

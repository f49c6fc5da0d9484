package com.lorvetec.ylyk.widget.drag;

/**
 * Adapter side of SimpleItemTouchHelperCallback: told when a dragged row moves or a row is
 * swiped away.
 */
public interface ItemTouchListener {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}

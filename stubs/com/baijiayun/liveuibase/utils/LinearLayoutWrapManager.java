// Stand-in for the live-class SDK's com.baijiayun.liveuibase.utils.LinearLayoutWrapManager: a LinearLayoutManager
// that tolerates the adapter changing during layout.
package com.baijiayun.liveuibase.utils;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutWrapManager extends LinearLayoutManager {
    public LinearLayoutWrapManager(Context context) { super(context); }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the adapter changed while laying out; the next layout pass catches up
        }
    }
}

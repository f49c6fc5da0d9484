/*
 * Generated view binding that assigns the fragment's recyclerView and swipeRefreshLayout from the
 * inflated layout and fails if either view is missing; unbind sets both fields back to null.
 */
package com.lorvetec.ylyk.fragment.video;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class VideoListHomeFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind.
     */
    private VideoListHomeFragment target;

    @UiThread
    public VideoListHomeFragment_ViewBinding(VideoListHomeFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoListHomeFragment target = this.target;
        // A second call throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}

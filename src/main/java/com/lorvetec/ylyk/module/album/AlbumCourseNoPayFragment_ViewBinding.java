/*
 * Assigns the fragment's course RecyclerView field from the inflated view and clears it on unbind.
 * findRequiredViewAsType fails if the id is missing or the view is not a RecyclerView.
 */
package com.lorvetec.ylyk.module.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class AlbumCourseNoPayFragment_ViewBinding
        implements Unbinder {
    private AlbumCourseNoPayFragment target;

    @UiThread
    public AlbumCourseNoPayFragment_ViewBinding(AlbumCourseNoPayFragment target, View source) {
        this.target = target;

        target.rvAlbumCourse = Utils.findRequiredViewAsType(source, R.id.rv_album_course, "field 'rvAlbumCourse'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumCourseNoPayFragment target = this.target;
        // Nulling target before the field is cleared makes a second unbind throw rather than run
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAlbumCourse = null;
    }
}

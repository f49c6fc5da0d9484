/*
 * Binds the activity's back button, title and teacher list fields from the inflated view, and
 * routes back-button clicks to onViewClicked through a DebouncingOnClickListener. unbind clears
 * the fields and the click listener and works only once: target is nulled first, so a second call
 * throws IllegalStateException.
 */
package com.lorvetec.ylyk.module.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class AlbumInfoActivity_ViewBinding
        implements Unbinder {
    private AlbumInfoActivity target;

    /**
     * Kept so that unbind can remove the click listener installed on it.
     */
    private View backView;

    @UiThread
    public AlbumInfoActivity_ViewBinding(final AlbumInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and castView then checks that the view is
        // an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, com.baijiayun.livecore.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvAlbumTeacher = Utils.findRequiredViewAsType(source, com.baijiayun.liveshow.ui.R.id.rv_album_teacher, "field 'rvAlbumTeacher'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rvAlbumTeacher = null;

        // Removing the listener drops the anonymous listener's captured reference to the activity.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}

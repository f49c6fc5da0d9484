/*
 * Binds four required views from SearchAlbumOrCourseActivity's layout into its fields and nulls
 * them on unbind. No click listeners are attached here; the activity sets its own back listener in
 * initView.
 */
package com.lorvetec.ylyk.module.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchAlbumOrCourseActivity_ViewBinding implements Unbinder {
    private SearchAlbumOrCourseActivity target;

    @UiThread
    public SearchAlbumOrCourseActivity_ViewBinding(SearchAlbumOrCourseActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.baijiayun.livecore.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAlbumOrCourseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw instead of nulling the fields again.
        this.target = null;

        target.rvList = null;
        target.refreshLayout = null;
        target.tvTitle = null;
        target.ivBack = null;
    }
}

/*
 * Binds SearchContentFragment's five view fields to views found in its inflated layout, and clears
 * them again. The constructor fills the fields from the source view. unbind may run only once;
 * after it the fields are null and a second call throws.
 */
package com.lorvetec.ylyk.module.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchContentFragment_ViewBinding implements Unbinder {
    private SearchContentFragment target;

    @UiThread
    public SearchContentFragment_ViewBinding(SearchContentFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type, so the layout must contain all five ids.
        target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
        target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
        target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchContentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so this binder cannot be reused once it has
        // been unbound.
        this.target = null;

        target.ivEmptyIcon = null;
        target.tvEmptyHint = null;
        target.rlEmptyContent = null;
        target.rvSearch = null;
        target.refreshLayout = null;
    }
}

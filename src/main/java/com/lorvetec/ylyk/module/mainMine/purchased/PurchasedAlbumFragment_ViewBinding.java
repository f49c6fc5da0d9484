/*
 * Finds the five views of the purchased-album layout in the given root view and stores them in
 * PurchasedAlbumFragment's fields. unbind sets those fields back to null.
 * PurchasedAlbumFragment.renderAlbums checks for that null state before it touches tvCount and
 * rlEmptyContent. A second unbind throws.
 */
package com.lorvetec.ylyk.module.mainMine.purchased;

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

public class PurchasedAlbumFragment_ViewBinding implements Unbinder {
    private PurchasedAlbumFragment target;
    

    @UiThread
    public PurchasedAlbumFragment_ViewBinding(PurchasedAlbumFragment target, View source) {
        this.target = target;
        
        // findRequiredViewAsType throws an exception that names the field if the id is missing or
        // the view has the wrong type. The layout must therefore contain all five ids.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.ivEmptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty_icon, "field 'ivEmptyIcon'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvEmptyHint = Utils.findRequiredViewAsType(source, R.id.tv_empty_hint, "field 'tvEmptyHint'", TextView.class);
        target.rlEmptyContent = Utils.findRequiredViewAsType(source, R.id.rl_empty_content, "field 'rlEmptyContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchasedAlbumFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the guard above.
        this.target = null;
        
        target.rvList = null;
        target.ivEmptyIcon = null;
        target.tvCount = null;
        target.tvEmptyHint = null;
        target.rlEmptyContent = null;
    }
}

/*
 * Connects AllTipsFragment's five annotated view fields to the views in its inflated layout, and
 * clears them again on unbind. The constructor looks each view up by id with
 * Utils.findRequiredViewAsType, which fails when a view is missing or has a different type, so the
 * layout must contain all five ids. unbind nulls the same fields and refuses to run twice.
 */
package com.lorvetec.ylyk.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lorvetec.ylyk.R;

public class AllTipsFragment_ViewBinding implements Unbinder {
    private AllTipsFragment target;

    @UiThread
    public AllTipsFragment_ViewBinding(AllTipsFragment target, View source) {
        this.target = target;

        target.rv_my_tips = Utils.findRequiredViewAsType(source, R.id.rv_my_tips, "field 'rv_my_tips'", RecyclerView.class);
        target.swipe_tips = Utils.findRequiredViewAsType(source, R.id.swipe_tips, "field 'swipe_tips'", TwinklingRefreshLayout.class);
        target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", LinearLayout.class);
        target.imv_no_data = Utils.findRequiredViewAsType(source, R.id.imv_no_data, "field 'imv_no_data'", ImageView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllTipsFragment target = this.target;
        // A second unbind throws because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_my_tips = null;
        target.swipe_tips = null;
        target.rl_no_data = null;
        target.imv_no_data = null;
        target.tv_no_data = null;
    }
}

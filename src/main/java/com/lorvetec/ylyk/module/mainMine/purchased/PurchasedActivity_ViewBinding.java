/*
 * Wires a PurchasedActivity to its inflated layout. The constructor finds the tab layout and the
 * pager and stores them in the activity's fields, and sends clicks on the back button to
 * onViewClicked. unbind undoes all of this, and each binding can be cleared only once.
 */
package com.lorvetec.ylyk.module.mainMine.purchased;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.TagLayout;

public class PurchasedActivity_ViewBinding implements Unbinder {
    private PurchasedActivity target;
    
    /**
     * Kept so unbind can remove the click listener from the back button after the activity's own
     * fields are cleared.
     */
    private View backView;

    @UiThread
    public PurchasedActivity_ViewBinding(PurchasedActivity target, View source) {
        this.target = target;
        
        target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TagLayout.class);
        target.cvpList = Utils.findRequiredViewAsType(source, R.id.cvp_list, "field 'cvpList'", CustomViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // ButterKnife's DebouncingOnClickListener ignores taps that come in quick succession, so a
        // double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchasedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the guard above throw on any later unbind call.
        this.target = null;
        
        target.tlTabs = null;
        target.cvpList = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

/*
 * Connects a FansActivity to its layout. The constructor finds the tag strip, the pager and the
 * back icon in source, stores the first two in the activity's fields, and wires the back icon to
 * onViewClicked. unbind clears all of this again and may run only once per binding.
 */
package com.lorvetec.ylyk.module.mainMine.fans;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.TagLayout;

public class FansActivity_ViewBinding implements Unbinder
{
    private FansActivity target;

    /**
     * Kept so unbind can detach the click listener from the back icon.
     */
    private View backView;

    @UiThread
    public FansActivity_ViewBinding(final FansActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, and the
        // message names the field.
        target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TagLayout.class);
        target.cvpList = Utils.findRequiredViewAsType(source, R.id.cvp_list, "field 'cvpList'", CustomViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores repeated clicks in quick succession, so the result is
        // set and the screen finished once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FansActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTabs = null;
        target.cvpList = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

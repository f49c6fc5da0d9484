/*
 * Links DeskVipFragment's four view fields to its layout: an empty-state layout, a RecyclerView, a
 * clickable text view and the layout found under include_layout. Only the text view gets a click
 * listener, which forwards the view to the fragment's onViewClicked. That view is kept in a field
 * so unbind can detach the listener. Each lookup fails when the id is missing or the view has
 * another type, and unbind nulls the fields and throws if it is called a second time.
 */
package com.lorvetec.ylyk.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class DeskVipFragment_ViewBinding implements Unbinder {
    private DeskVipFragment target;

    private View learnUpdateClickView;

    @UiThread
    public DeskVipFragment_ViewBinding(final DeskVipFragment target, View source) {
        this.target = target;

        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", AutoLinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.learn_update_click_bottom, "field 'learnUpdateClickBottom' and method 'onViewClicked'");
        target.learnUpdateClickBottom = Utils.castView(view, R.id.learn_update_click_bottom, "field 'learnUpdateClickBottom'", TextView.class);
        learnUpdateClickView = view;
        // Debounced the same way as the other bindings, so rapid taps on the text view call
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // relativeLayout is found under the include_layout id, not under an id named after the
        // field.
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'relativeLayout'", AutoRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeskVipFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.noDataLayout = null;
        target.recyclerView = null;
        target.learnUpdateClickBottom = null;
        target.relativeLayout = null;

        // Detaching the listener stops clicks from reaching a fragment whose view fields have just
        // been set to null.
        learnUpdateClickView.setOnClickListener(null);
        learnUpdateClickView = null;
    }
}

/*
 * Binds TicketTipsDialog's tvTips and wires its cancel and confirm ids to onViewClicked through
 * debounced listeners; unbind undoes all three.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class TicketTipsDialog_ViewBinding implements Unbinder {
    private TicketTipsDialog target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public TicketTipsDialog_ViewBinding(final TicketTipsDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming field 'tvTips' if the layout lacks that id or the
        // view there is not a TextView.
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        // Both listeners pass along the clicked view, and onViewClicked tells cancel from confirm
        // by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the old target's field be cleared after this.target is nulled, which
        // blocks a second unbind.
        TicketTipsDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTips = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}

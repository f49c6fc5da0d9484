/*
 * Attaches debounced click listeners to SaveImageDialog's cancel and confirm ids, both routed to
 * onViewClicked, and detaches them in unbind. No fields of the dialog are bound, so unbind has
 * only its own references to clear.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class SaveImageDialog_ViewBinding implements Unbinder {
    private SaveImageDialog target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public SaveImageDialog_ViewBinding(final SaveImageDialog target, View source) {
        this.target = target;

        View view;
        // The quoted description appears in the exception that findRequiredView throws if the id
        // is missing from source.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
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
        // Because target is nulled here, calling unbind a second time throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}

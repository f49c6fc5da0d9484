/*
 * ButterKnife binder for PopMessage, which ButterKnife.bind looks up for this target type. The
 * constructor finds both required views and throws if either is missing. It assigns tvMessage and
 * tvButton and wires both views to onViewClicked through debounced listeners. unbind undoes all of
 * this once.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PopMessage_ViewBinding implements Unbinder {
    private PopMessage target;

    private View viewTvButton;

    private View viewCancel;

    @UiThread
    public PopMessage_ViewBinding(final PopMessage target, View source) {
        this.target = target;

        View view;
        target.tvMessage = Utils.findRequiredViewAsType(source, 2131364835, "field 'tvMessage'", TextView.class);
        view = Utils.findRequiredView(source, 2131364589, "field 'tvButton' and method 'onViewClicked'");
        target.tvButton = Utils.castView(view, 2131364589, "field 'tvButton'", TextView.class);
        viewTvButton = view;
        // DebouncingOnClickListener ignores clicks that follow too closely, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363998, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Single use: a second call throws IllegalStateException. It clears the target's fields and
     * both listeners, so the views no longer reference the popup.
     */
    @Override
    @CallSuper
    public void unbind() {
        PopMessage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessage = null;
        target.tvButton = null;

        viewTvButton.setOnClickListener(null);
        viewTvButton = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}

/*
 * Binds a BindFailDialog to its layout. It fills tvBindUser and hooks the confirm view to the
 * argument-free onViewClicked. The confirm view is kept only as a click source and never stored in
 * the dialog. unbind clears both and throws if called a second time.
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

public class BindFailDialog_ViewBinding implements Unbinder {
    private BindFailDialog target;

    /**
     * Held so unbind can remove the listener, since the dialog itself has no field for this view.
     */
    private View viewConfirm;

    @UiThread
    public BindFailDialog_ViewBinding(final BindFailDialog target, View source) {
        this.target = target;

        target.tvBindUser = Utils.findRequiredViewAsType(source, R.id.tv_bind_user, "field 'tvBindUser'", TextView.class);
        viewConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindFailDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBindUser = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}

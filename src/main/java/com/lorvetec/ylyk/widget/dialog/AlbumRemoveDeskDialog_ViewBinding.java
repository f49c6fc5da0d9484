/*
 * Wires an AlbumRemoveDeskDialog to its layout. It finds the title, cancel and confirm views by id
 * and fills the dialog's fields. Clicks on cancel and confirm both go to onViewClicked, which
 * tells them apart by id. unbind undoes all of this and may run only once.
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

public class AlbumRemoveDeskDialog_ViewBinding implements Unbinder {
    private AlbumRemoveDeskDialog target;

    /**
     * The cancel and confirm views are also held here, so unbind can still remove their listeners
     * after nulling the dialog's fields.
     */
    private View viewCancel;

    private View viewConfirm;

    @UiThread
    public AlbumRemoveDeskDialog_ViewBinding(final AlbumRemoveDeskDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(viewCancel, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        // ButterKnife's debouncing listener drops rapid repeat clicks. It passes the clicked view
        // on so the shared handler can switch on its id.
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewConfirm = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(viewConfirm, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumRemoveDeskDialog target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvCancel = null;
        target.tvConfirm = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}

/*
 * Binds a BirthdaySelectDialog to its layout. The three pickers go into the dialog's fields, and
 * two views found by numeric id are hooked to onViewClicked. That handler closes the dialog on the
 * first view, and on the second it closes the dialog and reports the date. unbind nulls the
 * pickers, detaches both listeners and fails if run twice.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.widget.PickerView;

public class BirthdaySelectDialog_ViewBinding implements Unbinder {
    private BirthdaySelectDialog target;

    /**
     * The two button views are kept only here, because the dialog has no fields for them, so
     * unbind can detach their listeners.
     */
    private View viewCancel;

    private View viewConfirm;

    @UiThread
    public BirthdaySelectDialog_ViewBinding(final BirthdaySelectDialog target, View source) {
        this.target = target;

        target.pvChooseYear = Utils.findRequiredViewAsType(source, R.id.pv_choose_year, "field 'pvChooseYear'", PickerView.class);
        target.pvChooseMonth = Utils.findRequiredViewAsType(source, R.id.pv_choose_month, "field 'pvChooseMonth'", PickerView.class);
        target.pvChooseDay = Utils.findRequiredViewAsType(source, R.id.pv_choose_day, "field 'pvChooseDay'", PickerView.class);
        // This id must match the cancel case in onViewClicked, and the one below must match its
        // confirm case, or taps fall through the switch unhandled.
        viewCancel = Utils.findRequiredView(source, 2131364614, "method 'onViewClicked'");
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewConfirm = Utils.findRequiredView(source, 2131364615, "method 'onViewClicked'");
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
        BirthdaySelectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pvChooseYear = null;
        target.pvChooseMonth = null;
        target.pvChooseDay = null;

        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}

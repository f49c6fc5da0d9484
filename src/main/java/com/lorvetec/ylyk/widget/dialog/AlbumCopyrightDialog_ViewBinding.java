/*
 * Connects an AlbumCopyrightDialog to its inflated layout. The constructor looks up the top image,
 * the content text and the confirm view by id, stores them in the dialog's fields, and routes
 * confirm clicks to onViewClicked. unbind reverses this, and only one call is allowed.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class AlbumCopyrightDialog_ViewBinding implements Unbinder {
    private AlbumCopyrightDialog target;

    /**
     * Kept so unbind can detach the listener it sets on the confirm view.
     */
    private View viewConfirm;

    @UiThread
    public AlbumCopyrightDialog_ViewBinding(final AlbumCopyrightDialog target, View source) {
        this.target = target;

        target.ivDialogTop = Utils.findRequiredViewAsType(source, R.id.iv_dialog_top, "field 'ivDialogTop'", ImageView.class);
        target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
        // One lookup serves as both the tvConfirm field and the click source; a missing id throws
        // instead of returning null.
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
        AlbumCopyrightDialog target = this.target;
        // A second unbind call fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDialogTop = null;
        target.tvDialogContent = null;
        target.tvConfirm = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}

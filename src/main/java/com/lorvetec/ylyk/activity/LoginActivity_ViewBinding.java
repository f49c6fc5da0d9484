package com.lorvetec.ylyk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

/**
 * Binds the login views to their LoginActivity fields and wires the back button. unbind() undoes
 * both.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Kept only so that unbind() can remove the click listener.
     */
    private View backImgView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source. The description string names
        // the field in that error.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
        backImgView = view;
        // The debouncing listener drops a repeated click in quick succession, so onViewClicked is
        // not run twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
        target.WXImg = Utils.findRequiredViewAsType(source, R.id.WX_img, "field 'WXImg'", TextView.class);
        target.telephoneLinear = Utils.findRequiredViewAsType(source, R.id.telephone_linear, "field 'telephoneLinear'", LinearLayout.class);
        target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind() throws. The target is cleared first, so only one call gets past this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImg = null;
        target.titleImg = null;
        target.WXImg = null;
        target.telephoneLinear = null;
        target.agreement = null;

        backImgView.setOnClickListener(null);
        backImgView = null;
    }
}

/*
 * Binds a ChoiceClassifyDeskPop to its content view. It fills the list and new-classify fields and
 * routes clicks on the new-classify, back and confirm views to the popup's single onClick, which
 * tells them apart by id. unbind clears the two fields and all three listeners and throws if
 * called again.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class ChoiceClassifyDeskPop_ViewBinding implements Unbinder {
    private ChoiceClassifyDeskPop target;

    /**
     * Each clicked view is held here so unbind can detach its listener; only the new-classify view
     * is also a popup field.
     */
    private View viewNewClassify;

    private View viewBack;

    private View viewConfirm;

    @UiThread
    public ChoiceClassifyDeskPop_ViewBinding(final ChoiceClassifyDeskPop target, View source) {
        this.target = target;

        target.mRvClassifyList = Utils.findRequiredViewAsType(source, R.id.rv_classify_list, "field 'mRvClassifyList'", RecyclerView.class);
        // One lookup serves both the mTvNewClassify field and the click source. The description
        // names both, so a missing view reports which binding failed.
        viewNewClassify = Utils.findRequiredView(source, R.id.tv_new_classify, "field 'mTvNewClassify' and method 'onClick'");
        target.mTvNewClassify = Utils.castView(viewNewClassify, R.id.tv_new_classify, "field 'mTvNewClassify'", AppCompatTextView.class);
        viewNewClassify.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewBack = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This numeric id must equal the one onClick treats as confirm, since that case reports
        // the selection.
        viewConfirm = Utils.findRequiredView(source, 2131364638, "method 'onClick'");
        viewConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceClassifyDeskPop target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvClassifyList = null;
        target.mTvNewClassify = null;

        viewNewClassify.setOnClickListener(null);
        viewNewClassify = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}

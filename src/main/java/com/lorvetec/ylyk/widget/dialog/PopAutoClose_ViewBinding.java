/*
 * Connects PopAutoClose to its content view. Five required ImageViews are assigned to its fields,
 * and six required clickable views get debouncing listeners that forward to its onClick. Each
 * clickable view is kept in a field of its own so unbind can detach its listener. unbind clears
 * those listeners and all target references, and it throws if called a second time.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class PopAutoClose_ViewBinding implements Unbinder {
    private PopAutoClose target;

    /**
     * These six fields are held only so unbind can remove each listener. The views themselves stay
     * in the hierarchy.
     */
    private View cancelAutoCloseView;
    private View fifteenCloseView;
    private View thirtyCloseView;
    private View fortyFiveCloseView;
    private View sixtyCloseView;
    private View closeView;

    @UiThread
    public PopAutoClose_ViewBinding(PopAutoClose target, View source) {
        this.target = target;

        // Reused for every clickable lookup. Each result is copied into its own field before the
        // next lookup replaces it.
        View view;
        target.ivCancelAutoClose = Utils.findRequiredViewAsType(source, R.id.iv_cancel_auto_close, "field 'ivCancelAutoClose'", ImageView.class);
        target.ivFifteenClose = Utils.findRequiredViewAsType(source, R.id.iv_fifteen_close, "field 'ivFifteenClose'", ImageView.class);
        target.ivThirtyClose = Utils.findRequiredViewAsType(source, R.id.iv_thirty_close, "field 'ivThirtyClose'", ImageView.class);
        target.ivFortyFiveClose = Utils.findRequiredViewAsType(source, R.id.iv_forty_five_close, "field 'ivFortyFiveClose'", ImageView.class);
        target.ivSixtyClose = Utils.findRequiredViewAsType(source, R.id.iv_sixty_close, "field 'ivSixtyClose'", ImageView.class);
        view = Utils.findRequiredView(source, 2131363388, "method 'onClick'");
        cancelAutoCloseView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick, so a
        // fast double tap does not report twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same onClick, which tells the rows apart by view id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363423, "method 'onClick'");
        fifteenCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363530, "method 'onClick'");
        thirtyCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363427, "method 'onClick'");
        fortyFiveCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131363517, "method 'onClick'");
        sixtyCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // onClick has no minutes branch for this sixth view, so a tap on it only dismisses the
        // popup.
        view = Utils.findRequiredView(source, 2131364624, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PopAutoClose target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivCancelAutoClose = null;
        target.ivFifteenClose = null;
        target.ivThirtyClose = null;
        target.ivFortyFiveClose = null;
        target.ivSixtyClose = null;
        // Each listener is removed before its reference is dropped. A later click on a view that
        // is still attached then cannot reach the unbound target.
        cancelAutoCloseView.setOnClickListener(null);
        cancelAutoCloseView = null;
        fifteenCloseView.setOnClickListener(null);
        fifteenCloseView = null;
        thirtyCloseView.setOnClickListener(null);
        thirtyCloseView = null;
        fortyFiveCloseView.setOnClickListener(null);
        fortyFiveCloseView = null;
        sixtyCloseView.setOnClickListener(null);
        sixtyCloseView = null;
        closeView.setOnClickListener(null);
        closeView = null;

    }
}

/*
 * Binds RankRuleDialog's RecyclerView field and attaches click listeners to it and to the confirm
 * button. Java overloading picks the handler: the list calls the no-argument onViewClicked, while
 * confirm calls the View overload, which dismisses.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class RankRuleDialog_ViewBinding implements Unbinder {
    private RankRuleDialog target;

    /**
     * The views that carry listeners are kept here so that unbind can detach them after the target
     * reference is gone.
     */
    private View rankRuleView;
    private View confirmView;

    @UiThread
    public RankRuleDialog_ViewBinding(final RankRuleDialog target, View source) {
        this.target = target;

        View view;
        // The view is looked up once and serves both as the field value, after castView checks its
        // type, and as the click source.
        target.rvRankRule = Utils.castView(view = Utils.findRequiredView(source, R.id.rv_rank_rule, "field 'rvRankRule' and method 'onViewClicked'"), R.id.rv_rank_rule, "field 'rvRankRule'", RecyclerView.class);
        rankRuleView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap triggers the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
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
        RankRuleDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvRankRule = null;
        // Removing the listeners matters because each anonymous listener captures the dialog
        // through target.
        rankRuleView.setOnClickListener(null);
        rankRuleView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}

/*
 * Binds the fragment's views. The constructor finds each required view in source by id, casts it
 * and assigns it to the fragment's field. It also attaches debounced click listeners to
 * tv_go_login and tv_refresh, which both call onViewClicked. unbind clears those fields and
 * removes the listeners; calling it twice throws IllegalStateException. Binding must happen before
 * the fragment's initView reads any of these fields.
 */
package com.lorvetec.ylyk.module.mainDesk;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvetec.ylyk.widget.FloatWindow;

public class DeskMainFragment_ViewBinding implements Unbinder {
    private DeskMainFragment target;

    /**
     * Kept so unbind can remove the click listeners after the target's fields are cleared.
     * tv_refresh has no field in the fragment, so clickView is the only reference to it.
     */
    private View goLoginView;
    private View clickView;

    @UiThread
    public DeskMainFragment_ViewBinding(final DeskMainFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description string names the field in that error.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.baijiayun.livecore.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.ctl = Utils.findRequiredViewAsType(source, R.id.ctl, "field 'ctl'", CollapsingToolbarLayout.class);
        target.rvDeskMain = Utils.findRequiredViewAsType(source, R.id.rv_desk_main, "field 'rvDeskMain'", RecyclerView.class);
        target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rlNoContent'", RelativeLayout.class);
        View view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'tvGoLogin' and method 'onViewClicked'");
        target.tvGoLogin = Utils.castView(view, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
        goLoginView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMedal = Utils.findRequiredViewAsType(source, R.id.tv_medal, "field 'tvMedal'", TextView.class);
        target.rlNoLogin = Utils.findRequiredViewAsType(source, R.id.rl_no_login, "field 'rlNoLogin'", RelativeLayout.class);
        target.fwWindow = Utils.findRequiredViewAsType(source, R.id.fw_window, "field 'fwWindow'", FloatWindow.class);
        view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
        this.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DeskMainFragment target = this.target;

        // A null target means unbind already ran; the second call fails instead of silently doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.refreshLayout = null;
            target.tvTitle = null;
            target.tvUserName = null;
            target.appBarLayout = null;
            target.ctl = null;
            target.rvDeskMain = null;
            target.rlNoContent = null;
            target.tvGoLogin = null;
            target.tvMedal = null;
            target.rlNoLogin = null;
            target.fwWindow = null;

            goLoginView.setOnClickListener(null);
            goLoginView = null;

            clickView.setOnClickListener(null);
            clickView = null;

        }
    }
}

/*
 * Finds the live-play screen's views inside a source view, stores them in the activity's fields,
 * and sends clicks on the buy bar and the back button to the activity's onViewClicked. The
 * constructor runs on the UI thread once the layout exists. unbind clears every field and both
 * click listeners, and a second unbind throws.
 */
package com.lorvetec.ylyk.module.courseLivePlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.TagLayout;
import com.lorvetec.ylyk.widget.txPlayer.SuperPlayerView;

public class LivePlayActivity_ViewBinding implements Unbinder {
    private LivePlayActivity target;

    /**
     * Kept so that unbind can detach the click listener from the buy view. The next field holds
     * the back view for the same reason.
     */
    private View view2131363386;
    private View view2131362918;

    @UiThread
    public LivePlayActivity_ViewBinding(final LivePlayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the AsType variants also
        // check the view's class. A layout change that drops or retypes a view therefore fails
        // here, at binding time.
        target.viewTop = Utils.findRequiredView(source, 2131365294, "field 'viewTop'");
        target.spvPlayer = Utils.findRequiredViewAsType(source, 2131364259, "field 'spvPlayer'", SuperPlayerView.class);
        target.rlPlayerRoot = Utils.findRequiredViewAsType(source, 2131363988, "field 'rlPlayerRoot'", RelativeLayout.class);
        view = Utils.findRequiredView(source, 2131363386, "field 'llBuy' and method 'onViewClicked'");
        target.llBuy = Utils.castView(view, 2131363386, "field 'llBuy'", LinearLayout.class);
        view2131363386 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the
        // buy bar reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivLock = Utils.findRequiredViewAsType(source, 2131363139, "field 'ivLock'", ImageView.class);
        target.rlStatus = Utils.findRequiredViewAsType(source, 2131364007, "field 'rlStatus'", RelativeLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, 2131365073, "field 'tvStatus'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, 2131364905, "field 'tvPrice'", TextView.class);
        target.tvBuyMessage = Utils.findRequiredViewAsType(source, 2131364591, "field 'tvBuyMessage'", TextView.class);
        target.tlTabs = Utils.findRequiredViewAsType(source, 2131364428, "field 'tlTabs'", TagLayout.class);
        target.cvpMain = Utils.findRequiredViewAsType(source, 2131362537, "field 'cvpMain'", CustomViewPager.class);
        // The back button's id comes from the live library's R class rather than a literal, but it
        // is bound and wired the same way as the buy bar.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131362918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivGo = Utils.findRequiredViewAsType(source, 2131363103, "field 'ivGo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePlayActivity target = this.target;
        // target is nulled before the fields are cleared, so a repeated unbind call fails at this
        // check instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTop = null;
        target.spvPlayer = null;
        target.rlPlayerRoot = null;
        target.llBuy = null;
        target.ivLock = null;
        target.rlStatus = null;
        target.tvStatus = null;
        target.tvPrice = null;
        target.tvBuyMessage = null;
        target.tlTabs = null;
        target.cvpMain = null;
        target.ivBack = null;
        target.ivGo = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, which
        // capture the activity.
        view2131363386.setOnClickListener(null);
        view2131363386 = null;
        view2131362918.setOnClickListener(null);
        view2131362918 = null;
    }
}

/*
 * Looks up the views of a PayForeignMagazineActivity layout by id, stores each one in the
 * activity's fields, and sends clicks on three of them to the activity's single onViewClicked
 * method. The constructor does all the binding at once on the UI thread. It also keeps its own
 * references to the three clickable views so that unbind can detach their listeners later. unbind
 * clears every field it set, removes the listeners and drops the activity reference, so it may run
 * only once; a second call throws.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.gcssloop.widget.RCRelativeLayout;
import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PayForeignMagazineActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. The constructor sets it and unbind nulls it, and unbind treats
     * null as the sign that it has already run.
     */
    private PayForeignMagazineActivity target;

    /**
     * The clickable views are kept apart from the activity's fields so that unbind can still reach
     * them to remove their listeners after it has cleared those fields.
     */
    private View backImgView;
    private View bugButtonView;
    private View noNetRefreshView;

    @UiThread
    public PayForeignMagazineActivity_ViewBinding(PayForeignMagazineActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException if the id is missing from source, and
        // the description string names the field and method so the message shows which binding
        // failed. castView on the next line throws in the same way if the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
        backImgView = view;
        // The anonymous listener captures the constructor's target parameter, not the field, so it
        // keeps the activity reachable until unbind removes it. DebouncingOnClickListener ignores
        // further clicks until it re-enables itself on a later main-thread pass, which absorbs
        // double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Fields without a click handler are found and cast in one step, and a missing id or a
        // view of the wrong class stops construction.
        target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userMore = Utils.findRequiredViewAsType(source, R.id.user_more, "field 'userMore'", TextView.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
        // This view shares the single onViewClicked handler with back_img and no_net_refresh, so
        // that method receives the clicked view and must tell the three sources apart by its id.
        view = Utils.findRequiredView(source, R.id.bug_button, "field 'bugButton' and method 'onViewClicked'");
        target.bugButton = Utils.castView(view, R.id.bug_button, "field 'bugButton'", TextView.class);
        bugButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.no_net_refresh, "field 'noNetRefresh' and method 'onViewClicked'");
        target.noNetRefresh = Utils.castView(view, R.id.no_net_refresh, "field 'noNetRefresh'", TextView.class);
        noNetRefreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // No listener is attached to any of these remaining views, so no separate reference to
        // them is kept here.
        target.emptyNet = Utils.findRequiredViewAsType(source, R.id.empty_net, "field 'emptyNet'", AutoRelativeLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.ivCourseVip = Utils.findRequiredViewAsType(source, R.id.iv_course_vip, "field 'ivCourseVip'", ImageView.class);
        target.ivCourseVipName = Utils.findRequiredViewAsType(source, R.id.iv_course_vip_name, "field 'ivCourseVipName'", ImageView.class);
        target.tvForeignTime = Utils.findRequiredViewAsType(source, R.id.tv_foreign_time, "field 'tvForeignTime'", TextView.class);
        target.ivForeignVip = Utils.findRequiredViewAsType(source, R.id.iv_foreign_vip, "field 'ivForeignVip'", ImageView.class);
        target.ivForeignVipName = Utils.findRequiredViewAsType(source, R.id.iv_foreign_vip_name, "field 'ivForeignVipName'", ImageView.class);
        target.tvCourseVipTime = Utils.findRequiredViewAsType(source, R.id.tv_course_vip_time, "field 'tvCourseVipTime'", TextView.class);
        target.llTwoVip = Utils.findRequiredViewAsType(source, R.id.ll_two_vip, "field 'llTwoVip'", LinearLayout.class);
        target.ivOneVip = Utils.findRequiredViewAsType(source, R.id.iv_one_vip, "field 'ivOneVip'", ImageView.class);
        target.ivOneVipName = Utils.findRequiredViewAsType(source, R.id.iv_one_vip_name, "field 'ivOneVipName'", ImageView.class);
        target.tvOneVipTime = Utils.findRequiredViewAsType(source, R.id.tv_one_vip_time, "field 'tvOneVipTime'", TextView.class);
        target.rcOneVip = Utils.findRequiredViewAsType(source, R.id.rc_one_vip, "field 'rcOneVip'", RCRelativeLayout.class);
        target.ivVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'ivVipLogo'", ImageView.class);
        target.rlOneVip = Utils.findRequiredViewAsType(source, R.id.rl_one_vip, "field 'rlOneVip'", RelativeLayout.class);
        target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
        target.rlOneVipRc = Utils.findRequiredViewAsType(source, R.id.rl_one_vip_rc, "field 'rlOneVipRc'", RelativeLayout.class);
    }

    /**
     * Because of CallSuper, a subclass that overrides unbind must call this version, or the fields
     * and listeners stay bound.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local and set to null before any clearing, so a later call
        // meets the null check and throws instead of clearing twice.
        PayForeignMagazineActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding the views after unbind, and activity
        // code that reads these fields afterwards will get null.
        target.backImg = null;
        target.userImg = null;
        target.userName = null;
        target.userMore = null;
        target.webview = null;
        target.tvDiscountPrice = null;
        target.tvOriginalPrice = null;
        target.bugButton = null;
        target.noNetRefresh = null;
        target.emptyNet = null;
        target.tabLayout = null;
        target.ivCourseVip = null;
        target.ivCourseVipName = null;
        target.tvForeignTime = null;
        target.ivForeignVip = null;
        target.ivForeignVipName = null;
        target.tvCourseVipTime = null;
        target.llTwoVip = null;
        target.ivOneVip = null;
        target.ivOneVipName = null;
        target.tvOneVipTime = null;
        target.rcOneVip = null;
        target.ivVipLogo = null;
        target.rlOneVip = null;
        target.llVip = null;
        target.rlOneVipRc = null;

        // Each listener holds its own reference to the activity, so removing the listeners is what
        // frees the activity from the views.
        backImgView.setOnClickListener(null);
        backImgView = null;
        bugButtonView.setOnClickListener(null);
        bugButtonView = null;
        noNetRefreshView.setOnClickListener(null);
        noNetRefreshView = null;
    }
}

/*
 * Binds the search screen's views into SearchActivity's fields and routes clicks on four of them
 * to the activity's single onViewClicked method. The constructor looks up each required view by id
 * in the source view, casts it where an activity field receives it, and keeps the four clickable
 * views in its own fields. unbind clears the activity fields and detaches those listeners; it
 * works once and throws if called again.
 */
package com.lorvetec.ylyk.module.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.flyco.tablayout.CommonTabLayout;
import com.lorvetec.ylyk.widget.StackLayout;

public class SearchActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound; unbind sets it to null first, which is how a repeated unbind is
     * detected.
     */
    private SearchActivity target;

    /**
     * References kept only so unbind can remove their click listeners; the activity never sees
     * these fields.
     */
    private View ivBackView;
    private View ivEditClearView;
    private View ivSearchHistoryDeleteView;
    private View tvSearchView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView fails with the given description in its message when the
        // id is absent from the layout, so a layout change surfaces here at bind time.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = view;
        // All four listeners call the same onViewClicked, so that method must tell the views apart
        // by the View passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_edit_clear, "field 'ivEditClear' and method 'onViewClicked'");
        target.ivEditClear = Utils.castView(view, R.id.iv_edit_clear, "field 'ivEditClear'", ImageView.class);
        this.ivEditClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_history_delete, "field 'ivSearchHistoryDelete' and method 'onViewClicked'");
        target.ivSearchHistoryDelete = Utils.castView(view, R.id.iv_search_history_delete, "field 'ivSearchHistoryDelete'", ImageView.class);
        this.ivSearchHistoryDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.slSearchHistory = Utils.findRequiredViewAsType(source, R.id.sl_search_history, "field 'slSearchHistory'", StackLayout.class);
        target.slSearchHot = Utils.findRequiredViewAsType(source, R.id.sl_search_hot, "field 'slSearchHot'", StackLayout.class);
        target.nestedScrollViewSearch = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view_search, "field 'nestedScrollViewSearch'", NestedScrollView.class);
        target.llHistoryTitle = Utils.findRequiredViewAsType(source, R.id.ll_history_title, "field 'llHistoryTitle'", LinearLayout.class);
        target.tvHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_title, "field 'tvHotTitle'", TextView.class);
        target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // The search button is bound only for its click and has no activity field, so tvSearchView
        // is the sole reference to it.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        this.tvSearchView = view;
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
        // Copying to a local and nulling this.target before touching fields makes a second call
        // hit the exception instead of clearing again.
        SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.editSearch = null;
        target.ivEditClear = null;
        target.ivSearchHistoryDelete = null;
        target.slSearchHistory = null;
        target.slSearchHot = null;
        target.nestedScrollViewSearch = null;
        target.llHistoryTitle = null;
        target.tvHotTitle = null;
        target.llResult = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Listeners are removed before the references are dropped, so these views stop calling
        // into the released activity.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.ivEditClearView.setOnClickListener(null);
        this.ivEditClearView = null;
        this.ivSearchHistoryDeleteView.setOnClickListener(null);
        this.ivSearchHistoryDeleteView = null;
        this.tvSearchView.setOnClickListener(null);
        this.tvSearchView = null;
    }
}

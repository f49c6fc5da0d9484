/*
 * Connects MySpaceActivity's view fields to views found by id in the source view, and routes
 * clicks on four views (back, clear, cancel and clear-history) to its onViewClicked. Each lookup
 * throws with a message naming the field or method if the view is missing or of the wrong type.
 * unbind reverses this once: it nulls the activity's view fields and detaches the click listeners,
 * and a second call throws.
 */
package com.lorvetec.ylyk.module.mainMine.space;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.livecore.R;
import com.flyco.tablayout.CommonTabLayout;
import com.mcxtzhang.swipemenulib.CstViewPager;
import com.lorvetec.ylyk.widget.StackLayout;

public class MySpaceActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeat unbind is detected.
     */
    private MySpaceActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners.
     */
    private View ivBackView;

    private View ivEditClearView;

    private View cancelSearchView;

    private View clearHistoryView;

    @UiThread
    public MySpaceActivity_ViewBinding(final MySpaceActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
        target.cvpContent = Utils.findRequiredViewAsType(source, R.id.cvp_content, "field 'cvpContent'", CstViewPager.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_edit_clear, "field 'ivEditClear' and method 'onViewClicked'");
        target.ivEditClear = Utils.castView(view, R.id.iv_edit_clear, "field 'ivEditClear'", ImageView.class);
        ivEditClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'mTvCancelSearch' and method 'onViewClicked'");
        target.mTvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'mTvCancelSearch'", AppCompatTextView.class);
        cancelSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llHistoryTitle = Utils.findRequiredViewAsType(source, R.id.ll_history_title, "field 'llHistoryTitle'", LinearLayout.class);
        target.slSearchHistory = Utils.findRequiredViewAsType(source, R.id.id_stackLayout, "field 'slSearchHistory'", StackLayout.class);
        target.mLlSpaceTabsLayout = Utils.findRequiredViewAsType(source, R.id.ll_space_tab, "field 'mLlSpaceTabsLayout'", LinearLayout.class);
        target.nestedScrollViewSearch = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view_search, "field 'nestedScrollViewSearch'", LinearLayout.class);
        // The clear-history view has no field on the activity; it is looked up only to attach its
        // click listener, so its lookup message names only the method.
        view = Utils.findRequiredView(source, R.id.clear_history, "method 'onViewClicked'");
        clearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MySpaceActivity target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tabLayout = null;
        target.cvpContent = null;
        target.editSearch = null;
        target.ivEditClear = null;
        target.mTvCancelSearch = null;
        target.llHistoryTitle = null;
        target.slSearchHistory = null;
        target.mLlSpaceTabsLayout = null;
        target.nestedScrollViewSearch = null;

        // Removing the listeners drops their references to the activity along with the view
        // references.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivEditClearView.setOnClickListener(null);
        ivEditClearView = null;
        cancelSearchView.setOnClickListener(null);
        cancelSearchView = null;
        clearHistoryView.setOnClickListener(null);
        clearHistoryView = null;
    }
}

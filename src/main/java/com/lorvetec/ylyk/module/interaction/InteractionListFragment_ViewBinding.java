/*
 * Finds the fragment's views by id in the inflated layout, stores them in its fields and routes
 * clicks on the write button to onViewClicked. unbind reverses this: it sets every bound field to
 * null and removes the click listener. Once unbound, the fragment's view fields read as null,
 * which is why its delayed handler checks ivWriteInteraction before use.
 */
package com.lorvetec.ylyk.module.interaction;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.lorvetec.ylyk.widget.AttachButton;

public class InteractionListFragment_ViewBinding implements Unbinder {
  private InteractionListFragment target;

  /**
   * The view is kept so unbind can detach the click listener from the same view it was set on.
   */
  private View viewIvWriteInteraction;

  @UiThread
  public InteractionListFragment_ViewBinding(final InteractionListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // findRequiredView throws when the id is missing from the layout, naming both the field and
    // the method in its message.
    view = Utils.findRequiredView(source, R.id.iv_write_interaction, "field 'ivWriteInteraction' and method 'onViewClicked'");
    target.ivWriteInteraction = Utils.castView(view, R.id.iv_write_interaction, "field 'ivWriteInteraction'", AttachButton.class);
    viewIvWriteInteraction = view;
    // The debouncing listener drops a click that arrives before the previous click's posted reset
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.chHead = Utils.findRequiredViewAsType(source, R.id.ch_head, "field 'chHead'", ClassicsHeader.class);
    target.cfFoot = Utils.findRequiredViewAsType(source, R.id.cf_foot, "field 'cfFoot'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ivWriteInteraction = null;
    target.refreshLayout = null;
    target.chHead = null;
    target.cfFoot = null;

    viewIvWriteInteraction.setOnClickListener(null);
    viewIvWriteInteraction = null;
  }
}

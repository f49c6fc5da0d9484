/*
 * Connects MyInteractionListFragment to its layout. The constructor looks up five views by id in
 * the given root and assigns them to the fragment's fields, and unbind clears them again. Each
 * lookup is required, so a layout missing any of these ids fails when binding rather than later.
 * The write button also gets a debounced click listener that forwards to onViewClicked. The
 * binding keeps its own reference to that view so unbind can remove the listener.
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

public class MyInteractionListFragment_ViewBinding implements Unbinder {
  private MyInteractionListFragment target;

  private View ivWriteInteractionView;

  @UiThread
  public MyInteractionListFragment_ViewBinding(final MyInteractionListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, 2131363876, "field 'recyclerview'", RecyclerView.class);
    // Looked up once as a plain View so the same instance can be cast to AttachButton and also
    // kept for the listener.
    view = Utils.findRequiredView(source, 2131363280, "field 'ivWriteInteraction' and method 'onViewClicked'");
    target.ivWriteInteraction = Utils.castView(view, 2131363280, "field 'ivWriteInteraction'", AttachButton.class);
    ivWriteInteractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.chHead = Utils.findRequiredViewAsType(source, 2131362367, "field 'chHead'", ClassicsHeader.class);
    target.cfFoot = Utils.findRequiredViewAsType(source, 2131362366, "field 'cfFoot'", ClassicsFooter.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInteractionListFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.ivWriteInteraction = null;
    target.refreshLayout = null;
    target.chHead = null;
    target.cfFoot = null;

    // Removes the click listener so the button no longer holds the fragment through it.
    ivWriteInteractionView.setOnClickListener(null);
    ivWriteInteractionView = null;
  }
}

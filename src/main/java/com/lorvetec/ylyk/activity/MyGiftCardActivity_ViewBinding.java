/*
 * Binds a MyGiftCardActivity's gift-card list and sends clicks on the back image to its
 * onViewClicked. unbind nulls the list field and detaches the back listener, and it may run only
 * once.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class MyGiftCardActivity_ViewBinding implements Unbinder {
  private MyGiftCardActivity target;

  private View viewImvBack;

  @UiThread
  public MyGiftCardActivity_ViewBinding(final MyGiftCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming recyclerviewGiftCard if the layout lacks this id or the view is
    // not a RecyclerView.
    target.recyclerviewGiftCard = Utils.findRequiredViewAsType(source, R.id.recyclerview_gift_card, "field 'recyclerviewGiftCard'", RecyclerView.class);
    // There is no field for imv_back, so viewImvBack keeps the view reachable for unbind.
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onViewClicked'");
    viewImvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null makes a second unbind fail instead of running the cleanup again.
    this.target = null;

    target.recyclerviewGiftCard = null;

    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
  }
}

/*
 * Attaches debounced click listeners to the error dialog's two button views and routes both to
 * onViewClicked; unbind detaches them and clears the references.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InteractionPushImgErrorDialog_ViewBinding implements Unbinder {
  private InteractionPushImgErrorDialog target;

  private View firstButton;

  private View secondButton;

  @UiThread
  public InteractionPushImgErrorDialog_ViewBinding(InteractionPushImgErrorDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the inflated view, naming the method in
    // its message, so both layouts that getLayoutId can return need both ids.
    view = Utils.findRequiredView(source, 2131364760, "method 'onViewClicked'");
    firstButton = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131364825, "method 'onViewClicked'");
    secondButton = view;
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
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    firstButton.setOnClickListener(null);
    firstButton = null;
    secondButton.setOnClickListener(null);
    secondButton = null;
  }
}

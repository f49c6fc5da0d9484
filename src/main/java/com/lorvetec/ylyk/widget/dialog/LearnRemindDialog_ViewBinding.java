/*
 * Attaches debounced click listeners to the reminder dialog's two buttons and routes both to
 * onViewClicked; unbind removes the listeners and drops every reference.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LearnRemindDialog_ViewBinding implements Unbinder {
  private LearnRemindDialog target;

  private View firstButton;

  private View secondButton;

  @UiThread
  public LearnRemindDialog_ViewBinding(LearnRemindDialog target, View source) {
    this.target = target;

    View view;
    // Throws if this id is missing from the inflated view, so the layout must contain both button
    // ids.
    view = Utils.findRequiredView(source, 2131364600, "method 'onViewClicked'");
    firstButton = view;
    // Debouncing makes a quick double tap produce one onViewClicked call, so the listener is not
    // fired twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131364634, "method 'onViewClicked'");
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
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    firstButton.setOnClickListener(null);
    firstButton = null;
    secondButton.setOnClickListener(null);
    secondButton = null;
  }
}

/*
 * ButterKnife binding for PopCleanCache. The constructor finds both buttons in the inflated view
 * and routes their debounced clicks to onViewClicked, and unbind detaches them again. A second
 * unbind call throws, because the first call clears target.
 */
package com.lorvetec.ylyk.module.mainMine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class PopCleanCache_ViewBinding implements Unbinder {
  private PopCleanCache target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public PopCleanCache_ViewBinding(PopCleanCache target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id, so both buttons must exist in the
    // inflated view.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

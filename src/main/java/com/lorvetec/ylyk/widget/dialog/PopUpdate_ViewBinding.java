/*
 * Binds PopUpdate's views from an inflated source view. It fills the version text, cancel text and
 * divider fields, and sends clicks on the cancel and update views to target.onViewClicked through
 * debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class PopUpdate_ViewBinding implements Unbinder {
  private PopUpdate target;

  /**
   * Kept so unbind can detach the cancel click listener.
   */
  private View cancelView;

  private View updateView;

  @UiThread
  public PopUpdate_ViewBinding(PopUpdate target, View source) {
    this.target = target;

    View view;
    target.tvVersionInfo = Utils.findRequiredViewAsType(source, R.id.tvVersionInfo, "field 'tvVersionInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    // The update view gets only a click handler and no target field, so updateView is the sole
    // reference used to clear it later.
    view = Utils.findRequiredView(source, R.id.tvUpdate, "method 'onViewClicked'");
    updateView = view;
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
    PopUpdate target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionInfo = null;
    target.tvCancel = null;
    target.viewLine = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}

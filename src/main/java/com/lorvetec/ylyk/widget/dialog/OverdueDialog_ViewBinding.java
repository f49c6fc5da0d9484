/*
 * Binds OverdueDialog's message and button views by id and sends button clicks, debounced, to
 * onViewClicked. unbind nulls both fields and removes the click listener. It may be called only
 * once; a second call throws IllegalStateException.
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

public class OverdueDialog_ViewBinding implements Unbinder {
  private OverdueDialog target;

  /**
   * Kept so unbind can remove the click listener after the field is nulled.
   */
  private View tvButtonView;

  @UiThread
  public OverdueDialog_ViewBinding(OverdueDialog target, View source) {
    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    // One lookup serves both the field and the listener. The text names both for the error raised
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OverdueDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.tvButton = null;

    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}

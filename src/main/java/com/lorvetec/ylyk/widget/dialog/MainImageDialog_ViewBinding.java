/*
 * Connects MainImageDialog to its inflated view. It stores the image view in ivMain and sends
 * clicks on both the image and close views to onViewClicked through debouncing listeners. unbind
 * clears the field and both listeners. It may run only once, because target is nulled and a second
 * call throws IllegalStateException.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.livecore.R;

public class MainImageDialog_ViewBinding implements Unbinder {
  private MainImageDialog target;

  private View ivMainView;

  private View ivCloseView;

  @UiThread
  public MainImageDialog_ViewBinding(MainImageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if iv_main is missing, and the text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.iv_main, "field 'ivMain' and method 'onViewClicked'");
    target.ivMain = Utils.castView(view, R.id.iv_main, "field 'ivMain'", ImageView.class);
    ivMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close view has no dialog field. It is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    MainImageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMain = null;

    // Removing the listeners drops their references to the dialog.
    ivMainView.setOnClickListener(null);
    ivMainView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

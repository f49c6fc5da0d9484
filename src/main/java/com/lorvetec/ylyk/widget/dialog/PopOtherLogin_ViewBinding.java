/*
 * ButterKnife binding for PopOtherLogin. The constructor finds two required views in the inflated
 * content, keeps them, and gives each a debounced click listener that forwards to onViewClicked.
 * unbind clears the target first, so a second call throws; it then removes both listeners and
 * drops the view references.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class PopOtherLogin_ViewBinding implements Unbinder {
  private PopOtherLogin target;

  private View quitView;

  private View logoutView;

  @UiThread
  public PopOtherLogin_ViewBinding(final PopOtherLogin target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException mentioning onViewClicked if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onViewClicked'");
    quitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363998, "method 'onViewClicked'");
    logoutView = view;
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
    PopOtherLogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    quitView.setOnClickListener(null);
    quitView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}

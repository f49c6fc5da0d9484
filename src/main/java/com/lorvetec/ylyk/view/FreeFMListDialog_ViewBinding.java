/*
 * Connects FreeFMListDialog's tab layout, pager and close text to views found inside a source
 * view. Close clicks go to onViewClicked through a debouncing listener, and unbind clears
 * everything and may run only once.
 */
package com.lorvetec.ylyk.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class FreeFMListDialog_ViewBinding implements Unbinder {
  private FreeFMListDialog target;

  private View closeView;

  @UiThread
  public FreeFMListDialog_ViewBinding(final FreeFMListDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the requested type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeView = view;
    // Rapid repeat clicks are dropped before one reaches the dialog's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeFMListDialog target = this.target;
    // target is nulled first, so a repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.close = null;

    // Detaching the click listener stops the close view from referencing the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}

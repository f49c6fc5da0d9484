/*
 * Connects YKerFragment's four annotated view fields to views found under a root view, and routes
 * clicks on the search and play images to onViewClicked through debouncing listeners. The
 * constructor fills the fragment's fields and keeps the two clickable views so their listeners can
 * be removed later. unbind clears the target first, then nulls the fields and detaches both
 * listeners. A second unbind throws IllegalStateException.
 */
package com.lorvetec.ylyk.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class YKerFragment_ViewBinding implements Unbinder {
  private YKerFragment target;

  private View searchClickView;
  private View playClickView;

  @UiThread
  public YKerFragment_ViewBinding(final YKerFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.imv_search, "field 'imv_search' and method 'onViewClicked'");
    target.imv_search = Utils.castView(view, R.id.imv_search, "field 'imv_search'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Required lookups cast to the given type, so a view of another class under this id makes the
    // constructor throw.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_play, "field 'imv_play' and method 'onViewClicked'");
    target.imv_play = Utils.castView(view, R.id.imv_play, "field 'imv_play'", ImageView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YKerFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imv_search = null;
    target.tabLayout = null;
    target.imv_play = null;
    target.viewPager = null;

    // Removing the listeners keeps the detached views from calling back into the fragment after
    // unbind.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
  }
}

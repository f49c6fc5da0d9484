/*
 * Binds the download screen's tab layout and pager fields, and wires the back button to
 * onViewClicked, which finishes the activity. unbind reverses both and may run only once.
 */
package com.lorvetec.ylyk.module.download;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.TagLayout;

public class DownloadManageActivity_ViewBinding implements Unbinder {
  private DownloadManageActivity target;

  private View backButton;

  @UiThread
  public DownloadManageActivity_ViewBinding(final DownloadManageActivity target, View source) {
    this.target = target;

    View view;
    target.tlTabs = Utils.findRequiredViewAsType(source, 2131364428, "field 'tlTabs'", TagLayout.class);
    target.cvpList = Utils.findRequiredViewAsType(source, 2131362536, "field 'cvpList'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backButton = view;
    // The debouncing listener drops clicks that arrive too close together, so a quick double tap
    // calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlTabs = null;
    target.cvpList = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity after unbinding.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}

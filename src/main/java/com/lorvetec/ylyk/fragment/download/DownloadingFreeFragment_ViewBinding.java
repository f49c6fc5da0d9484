/*
 * Wires a DownloadingFreeFragment to its layout: the constructor looks up each view by id inside
 * the given source view, stores it in a field of the fragment, and routes clicks on the select-all
 * image and the clean button to the fragment's onViewClicked. Calling unbind clears all of this,
 * and it may succeed only once.
 */
package com.lorvetec.ylyk.fragment.download;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DownloadingFreeFragment_ViewBinding implements Unbinder {
  private DownloadingFreeFragment target;

  /**
   * Kept so that unbind can detach this view's click listener after the fragment's own field has
   * been cleared.
   */
  private View checkAllView;

  private View cleanButtonView;

  @UiThread
  public DownloadingFreeFragment_ViewBinding(final DownloadingFreeFragment target, View source) {
    this.target = target;

    View view;
    target.downloadingRecyclerView = Utils.findRequiredViewAsType(source, R.id.downloading_recyclerView, "field 'downloadingRecyclerView'", RecyclerView.class);
    target.sdSize = Utils.findRequiredViewAsType(source, R.id.sd_size, "field 'sdSize'", TextView.class);
    target.sdRe = Utils.findRequiredViewAsType(source, R.id.sd_re, "field 'sdRe'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.check_all, "field 'checkAll' and method 'onViewClicked'");
    target.checkAll = Utils.castView(view, R.id.check_all, "field 'checkAll'", ImageView.class);
    checkAllView = view;
    // Both clickable views share one handler, so onViewClicked has to tell them apart by the view
    // it receives; the debouncing listener filters repeated clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.checkAllText = Utils.findRequiredViewAsType(source, R.id.check_all_text, "field 'checkAllText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clean_button, "field 'cleanButton' and method 'onViewClicked'");
    target.cleanButton = Utils.castView(view, R.id.clean_button, "field 'cleanButton'", TextView.class);
    cleanButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cleanAll = Utils.findRequiredViewAsType(source, R.id.clean_all, "field 'cleanAll'", AutoRelativeLayout.class);
    target.allSet = Utils.findRequiredViewAsType(source, R.id.all_set, "field 'allSet'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadingFreeFragment target = this.target;
    // A second unbind throws here, before any field is touched, because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downloadingRecyclerView = null;
    target.sdSize = null;
    target.sdRe = null;
    target.checkAll = null;
    target.checkAllText = null;
    target.cleanButton = null;
    target.cleanAll = null;
    target.allSet = null;

    // Detaching the listeners drops the anonymous handlers that hold the fragment, so these views
    // no longer reach it.
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    cleanButtonView.setOnClickListener(null);
    cleanButtonView = null;
  }
}

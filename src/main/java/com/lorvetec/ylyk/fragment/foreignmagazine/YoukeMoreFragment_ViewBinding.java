/*
 * Connects the fragment's six view fields to views in the given root and wires the search and
 * audio views to onViewClicked. findRequiredView fails when an id is missing, so the layout must
 * contain all six ids. The two clickable views are also kept here so unbind can detach their
 * listeners. unbind nulls the fragment's fields and may run only once.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lorvetec.ylyk.R;

public class YoukeMoreFragment_ViewBinding implements Unbinder {
  private YoukeMoreFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewIvSearch;

  private View viewImvAudio;

  @UiThread
  public YoukeMoreFragment_ViewBinding(final YoukeMoreFragment target, View source) {
    this.target = target;

    View view;
    target.layoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetwork'");
    target.rvIndex = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rvIndex'", RecyclerView.class);
    target.btnRefreshNetwork = Utils.findRequiredViewAsType(source, R.id.btn_refresh_network, "field 'btnRefreshNetwork'", Button.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    // Both clickable views call the same onViewClicked, which tells them apart by view id; the
    // debouncing listener keeps rapid repeated taps from all getting through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_audio, "field 'imvAudio' and method 'onViewClicked'");
    target.imvAudio = Utils.castView(view, R.id.imv_audio, "field 'imvAudio'", ImageView.class);
    viewImvAudio = view;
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
    YoukeMoreFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNoNetwork = null;
    target.rvIndex = null;
    target.btnRefreshNetwork = null;
    target.swipe = null;
    target.ivSearch = null;
    target.imvAudio = null;

    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
    viewImvAudio.setOnClickListener(null);
    viewImvAudio = null;
  }
}

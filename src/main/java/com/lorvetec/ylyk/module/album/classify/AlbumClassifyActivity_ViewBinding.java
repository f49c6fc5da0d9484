/*
 * Binds AlbumClassifyActivity's views by id and routes clicks on the back, search and filter views
 * to onViewClicked through debouncing listeners. The constructor looks up each required view,
 * casting it where the activity keeps a field. unbind reverses this by clearing those fields and
 * listeners, and it can run only once.
 */
package com.lorvetec.ylyk.module.album.classify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.mcxtzhang.swipemenulib.CstViewPager;

public class AlbumClassifyActivity_ViewBinding implements Unbinder {
  private AlbumClassifyActivity activity;

  /**
   * These click views are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View searchView;

  private View filterView;

  @UiThread
  public AlbumClassifyActivity_ViewBinding(AlbumClassifyActivity activity, View source) {
    this.activity = activity;

    View view;
    // The message names the field and method that need this id, for the error raised when the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    activity.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.mFirstClassifyTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mFirstClassifyTabLayout'", SlidingTabLayout.class);
    activity.mRvClassifyTwoLayout = Utils.findRequiredViewAsType(source, R.id.rvClassifyTwoLayout, "field 'mRvClassifyTwoLayout'", RecyclerView.class);
    activity.mCvpAlbumContent = Utils.findRequiredViewAsType(source, R.id.cvpAlbumContent, "field 'mCvpAlbumContent'", CstViewPager.class);
    // The filter view has no activity field, only a click handler, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_drop_global, "method 'onViewClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumClassifyActivity target = activity;
    // The activity reference is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.ivBack = null;
    target.tvSearch = null;
    target.mFirstClassifyTabLayout = null;
    target.mRvClassifyTwoLayout = null;
    target.mCvpAlbumContent = null;

    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}

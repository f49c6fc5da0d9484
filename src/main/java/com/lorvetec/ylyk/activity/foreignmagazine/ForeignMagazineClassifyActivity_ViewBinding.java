/*
 * Binds the classify activity to its layout. Eleven views are looked up by id in the source view
 * and assigned, cast to their types, to fields of the target. Only the back image also gets a
 * debounced click listener that forwards to onViewClicked. unbind nulls the eleven fields, removes
 * that listener and clears the target, and throws if called twice.
 */
package com.lorvetec.ylyk.activity.foreignmagazine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.lorvetec.ylyk.R;

public class ForeignMagazineClassifyActivity_ViewBinding implements Unbinder {
  private ForeignMagazineClassifyActivity target;

  /**
   * Keeps the back image apart from target.backImg, so unbind can remove its listener after the
   * activity field is nulled.
   */
  private View backImgView;

  @UiThread
  public ForeignMagazineClassifyActivity_ViewBinding(ForeignMagazineClassifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.topContent = Utils.findRequiredViewAsType(source, R.id.top_content, "field 'topContent'", LinearLayout.class);
    // Found as a plain View first, so the same object serves both the listener and the cast into
    // backImg. A missing id or wrong type throws IllegalStateException naming the field and
    // method.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view, and debouncing drops a second click that arrives before the
        // main thread has processed the first.
        target.onViewClicked(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rvAlbumCourse = Utils.findRequiredViewAsType(source, R.id.rv_album_course, "field 'rvAlbumCourse'", ShimmerRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.ivCourseClassify = Utils.findRequiredViewAsType(source, R.id.iv_course_classify, "field 'ivCourseClassify'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForeignMagazineClassifyActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topContent = null;
    target.backImg = null;
    target.titleText = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.rvAlbumCourse = null;
    target.swipeLayout = null;
    target.coordinatorLayout = null;
    target.ivCourseClassify = null;
    target.tvTitle = null;
    target.tvTitleDesc = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, which
    // the view would otherwise keep.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}

/*
 * Finds the activity's views in the given source hierarchy, stores them in its fields, and sends
 * clicks on the back and play images to its onViewClicked. The constructor runs on the UI thread
 * once the layout is set; unbind undoes it and may be called only once.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class AlbumIntroduceActivity_ViewBinding implements Unbinder {
  private AlbumIntroduceActivity target;

  /**
   * Held apart from target.backImg because unbind nulls the activity's fields first and then still
   * needs this view to detach its listener.
   */
  private View backImgView;

  private View playImgView;

  @UiThread
  public AlbumIntroduceActivity_ViewBinding(final AlbumIntroduceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is of another
    // class; the quoted text names the field in that error.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.albumCourseList = Utils.findRequiredViewAsType(source, R.id.album_course_list, "field 'albumCourseList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // Both listeners call the same onViewClicked, so the activity must tell back from play by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBackTxt = Utils.findRequiredViewAsType(source, R.id.tv_back_txt, "field 'tvBackTxt'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_img, "field 'playImg' and method 'onViewClicked'");
    target.playImg = Utils.castView(view, R.id.play_img, "field 'playImg'", ImageView.class);
    playImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.albumImg = Utils.findRequiredViewAsType(source, R.id.album_img, "field 'albumImg'", ImageView.class);
    target.titleRe = Utils.findRequiredViewAsType(source, R.id.title_re, "field 'titleRe'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumIntroduceActivity target = this.target;
    // target is nulled before any other step, so a second unbind fails here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.albumCourseList = null;
    target.backImg = null;
    target.tvBackTxt = null;
    target.titleText = null;
    target.playImg = null;
    target.albumImg = null;
    target.titleRe = null;

    // Each anonymous listener holds the final target, so detaching it lets the activity be
    // collected even if the view outlives it.
    backImgView.setOnClickListener(null);
    backImgView = null;
    playImgView.setOnClickListener(null);
    playImgView = null;
  }
}

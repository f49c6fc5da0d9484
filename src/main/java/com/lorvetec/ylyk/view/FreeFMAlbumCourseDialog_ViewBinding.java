/*
 * Connects FreeFMAlbumCourseDialog's annotated fields to views found by id under the source view,
 * and sends clicks on the close button to onViewClicked. unbind reverses all of this. The
 * constructor requires all seven ids to be present, and unbind may run only once per binding.
 */
package com.lorvetec.ylyk.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class FreeFMAlbumCourseDialog_ViewBinding implements Unbinder {
  private FreeFMAlbumCourseDialog target;

  private View ivFmDialogDeleteView;

  @UiThread
  public FreeFMAlbumCourseDialog_ViewBinding(FreeFMAlbumCourseDialog target, View source) {
    this.target = target;

    View view;
    // The message names the field and method that depend on this id and is used if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_fm_dialog_delete, "field 'ivFmDialogDelete' and method 'onViewClicked'");
    target.ivFmDialogDelete = Utils.castView(view, R.id.iv_fm_dialog_delete, "field 'ivFmDialogDelete'", ImageView.class);
    // Kept so that unbind can detach the click listener later.
    ivFmDialogDeleteView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // dismisses only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerviewFmCourse = Utils.findRequiredViewAsType(source, R.id.recyclerview_fm_course, "field 'recyclerviewFmCourse'", RecyclerView.class);
    target.ivFmDialogBack = Utils.findRequiredViewAsType(source, R.id.iv_fm_dialog_back, "field 'ivFmDialogBack'", ImageView.class);
    target.tvAlbumNameFm = Utils.findRequiredViewAsType(source, R.id.tv_album_name_fm, "field 'tvAlbumNameFm'", TextView.class);
    target.ivAlbumFm = Utils.findRequiredViewAsType(source, R.id.iv_album_fm, "field 'ivAlbumFm'", ImageView.class);
    target.tvAlbumDecFm = Utils.findRequiredViewAsType(source, R.id.tv_album_dec_fm, "field 'tvAlbumDecFm'", TextView.class);
    target.ivAlbumBg = Utils.findRequiredViewAsType(source, R.id.iv_album_bg, "field 'ivAlbumBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeFMAlbumCourseDialog target = this.target;
    // Clearing target first makes a second unbind fail with this exception rather than act twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFmDialogDelete = null;
    target.recyclerviewFmCourse = null;
    target.ivFmDialogBack = null;
    target.tvAlbumNameFm = null;
    target.ivAlbumFm = null;
    target.tvAlbumDecFm = null;
    target.ivAlbumBg = null;

    // Removing the listener drops the anonymous listener that captured target.
    ivFmDialogDeleteView.setOnClickListener(null);
    ivFmDialogDeleteView = null;
  }
}

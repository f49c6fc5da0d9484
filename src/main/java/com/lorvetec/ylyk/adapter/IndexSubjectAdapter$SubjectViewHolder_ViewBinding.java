/*
 * Binds the four views of a grid-cell topic holder to its fields, and clears them again. The
 * constructor looks up each view by id under source and stores it in the holder. unbind nulls the
 * same fields and can run only once for each binding. Utils.findRequiredViewAsType throws if a
 * view is missing or is not of the named type, so the inflated layout must contain all four ids.
 */
package com.lorvetec.ylyk.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoFrameLayout;

public class IndexSubjectAdapter$SubjectViewHolder_ViewBinding implements Unbinder {
  private IndexSubjectAdapter.SubjectViewHolder target;

  @UiThread
  public IndexSubjectAdapter$SubjectViewHolder_ViewBinding(IndexSubjectAdapter.SubjectViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field, so an error about a missing view points to imvCover
    // rather than only to an id.
    target.imvCover = Utils.findRequiredViewAsType(source, R.id.imv_cover, "field 'imvCover'", ImageView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'llOne'", AutoFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexSubjectAdapter.SubjectViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder's fields are cleared
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvCover = null;
    target.tvSubject = null;
    target.tvSubjectName = null;
    target.llOne = null;
  }
}

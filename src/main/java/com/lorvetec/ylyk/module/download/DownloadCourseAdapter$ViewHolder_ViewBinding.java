package com.lorvetec.ylyk.module.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.livecore.R;
import com.lorvetec.ylyk.widget.SwipeMenuLayout;

/**
 * Binds each ViewHolder field to its view by id. Every view is required, so a layout lacking one
 * fails when the holder is created.
 */
public class DownloadCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadCourseAdapter.ViewHolder target;

  @UiThread
  public DownloadCourseAdapter$ViewHolder_ViewBinding(DownloadCourseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, 2131363109, "field 'ivIcon'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, 2131363264, "field 'ivVideo'", ImageView.class);
    target.cvIcon = Utils.findRequiredViewAsType(source, 2131362526, "field 'cvIcon'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, 2131365090, "field 'tvTeacher'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, 2131364705, "field 'tvDuration'", TextView.class);
    target.tvDownloadStatus = Utils.findRequiredViewAsType(source, 2131364703, "field 'tvDownloadStatus'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, 2131364682, "field 'tvDelete'", TextView.class);
    target.aslCourse = Utils.findRequiredViewAsType(source, 2131364225, "field 'aslCourse'", SwipeMenuLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadCourseAdapter.ViewHolder target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the item views reachable.
    target.ivIcon = null;
    target.ivVideo = null;
    target.cvIcon = null;
    target.tvTitle = null;
    target.tvTeacher = null;
    target.tvDuration = null;
    target.tvDownloadStatus = null;
    target.tvDelete = null;
    target.aslCourse = null;
  }
}

/*
 * Fills the eleven view fields of a course-row holder from its inflated row view and clears them
 * on unbind. Every lookup is required, so a row layout missing any of these ids fails at binding
 * time, and unbind may run only once.
 */
package com.lorvetec.ylyk.module.download.courseList;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.livecore.R;

public class DownloadCourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadCourseListAdapter.ViewHolder target;

  /**
   * Runs from the holder's constructor through ButterKnife.bind, once per inflated row.
   */
  @UiThread
  public DownloadCourseListAdapter$ViewHolder_ViewBinding(DownloadCourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup both finds the view and checks its type, so a view of the wrong class fails here
    // instead of at first use.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.cvIcon = Utils.findRequiredViewAsType(source, R.id.cv_icon, "field 'cvIcon'", CardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tv_video_duration, "field 'tvVideoDuration'", TextView.class);
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadCourseListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStatus = null;
    target.ivIcon = null;
    target.ivVideo = null;
    target.cvIcon = null;
    target.tvTitle = null;
    target.tvVideoDuration = null;
    target.tvTeacher = null;
    target.tvDuration = null;
    target.rlRoot = null;
    target.llRoot = null;
    target.llVideo = null;
  }
}

/*
 * Wires the course list screen's views into the activity's fields and sends clicks on four of them
 * to the activity's onClick. Clicks pass through debouncing listeners that filter rapid repeats.
 * unbind clears the fields and listeners and may run only once; a second call throws.
 */
package com.lorvetec.ylyk.module.download.courseList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.livecore.R;
import com.lorvetec.ylyk.widget.DrawableTextView;

public class DownloadCourseListActivity_ViewBinding implements Unbinder {
  private DownloadCourseListActivity target;

  /**
   * The four click-bound views are kept so unbind can detach their listeners.
   */
  private View viewSelectMode;

  private View viewDelete;

  private View viewSelectAll;

  private View viewBack;

  @UiThread
  public DownloadCourseListActivity_ViewBinding(final DownloadCourseListActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click listener; the description string appears in
    // the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_select_mode, "field 'tvSelectMode' and method 'onClick'");
    target.tvSelectMode = Utils.castView(view, R.id.tv_select_mode, "field 'tvSelectMode'", TextView.class);
    viewSelectMode = view;
    // The listener captures the activity, so the activity stays reachable through the view until
    // unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id and the back button's come from a different R class than the other ids here.
    target.tvCount = Utils.findRequiredViewAsType(source, com.baijiayun.liveshow.ui.R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.dtv_select_all, "field 'dtvSelectAll' and method 'onClick'");
    target.dtvSelectAll = Utils.castView(view, R.id.dtv_select_all, "field 'dtvSelectAll'", DrawableTextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    // The back button is bound only for its click and gets no field.
    view = Utils.findRequiredView(source, com.baijiayun.liveshow.ui.R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadCourseListActivity target = this.target;
    // A second unbind fails fast instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSelectMode = null;
    target.tvDelete = null;
    target.tvCount = null;
    target.rvCourseList = null;
    target.viewLine = null;
    target.dtvSelectAll = null;
    target.llDelete = null;

    // Detaching the listeners drops their reference to the activity.
    viewSelectMode.setOnClickListener(null);
    viewSelectMode = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

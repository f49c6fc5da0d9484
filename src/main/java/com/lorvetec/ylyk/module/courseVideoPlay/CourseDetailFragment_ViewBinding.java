/*
 * Finds the course detail fragment's nine views in the inflated layout and assigns them to its
 * annotated fields, and clears them all in unbind. Each lookup throws if its view is missing or
 * has the wrong type, so the layout and the field list must change together. A second unbind
 * throws because target is already null.
 */
package com.lorvetec.ylyk.module.courseVideoPlay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.livecore.R;
import com.lorvetec.ylyk.widget.DrawableTextView;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  private CourseDetailFragment target;

  @UiThread
  public CourseDetailFragment_ViewBinding(CourseDetailFragment target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, 2131363502, "field 'llRoot'", LinearLayout.class);
    target.llTime = Utils.findRequiredViewAsType(source, 2131363531, "field 'llTime'", LinearLayout.class);
    // tvTitle's id comes from the live library's R class, matching the BindView annotation on the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, 2131365108, "field 'tvTime'", TextView.class);
    target.tvWatchCount = Utils.findRequiredViewAsType(source, 2131365167, "field 'tvWatchCount'", TextView.class);
    target.llInAlbum = Utils.findRequiredViewAsType(source, 2131363434, "field 'llInAlbum'", LinearLayout.class);
    target.dtvTeacherList = Utils.findRequiredViewAsType(source, 2131362662, "field 'dtvTeacherList'", DrawableTextView.class);
    target.rvTeacher = Utils.findRequiredViewAsType(source, 2131364093, "field 'rvTeacher'", RecyclerView.class);
    target.dtvDetail = Utils.findRequiredViewAsType(source, 2131362652, "field 'dtvDetail'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    // From here on, fragment code must null-check these fields, as showInAlbum does for llInAlbum.
    target.llRoot = null;
    target.llTime = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvWatchCount = null;
    target.llInAlbum = null;
    target.dtvTeacherList = null;
    target.rvTeacher = null;
    target.dtvDetail = null;
  }
}

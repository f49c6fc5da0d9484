/*
 * Binds FreeCourseFragment's eight view fields to views found by id inside the given root,
 * checking the type of each, and routes clicks on the course_info view to the fragment's
 * onViewClicked. That view is looked up once and serves both as the field value and as the click
 * source. It is also kept in courseInfoView so unbind can detach the listener. unbind nulls the
 * target first, so a second call throws IllegalStateException.
 */
package com.lorvetec.ylyk.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FreeCourseFragment_ViewBinding implements Unbinder {
  private FreeCourseFragment target;

  private View courseInfoView;

  @UiThread
  public FreeCourseFragment_ViewBinding(final FreeCourseFragment target, View source) {
    this.target = target;

    View view;
    target.imv_album = Utils.findRequiredViewAsType(source, R.id.imv_album, "field 'imv_album'", ImageView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.tv_info_title = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tv_info_title'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.imv_head = Utils.findRequiredViewAsType(source, R.id.imv_head, "field 'imv_head'", CircleImageView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.course_info, "field 'course_info' and method 'onViewClicked'");
    target.course_info = Utils.castView(view, R.id.course_info, "field 'course_info'", LinearLayout.class);
    courseInfoView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession and passes the rest
    // to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imv_album = null;
    target.tv_course_name = null;
    target.tv_teacher_name = null;
    target.tv_info_title = null;
    target.tv_info = null;
    target.imv_head = null;
    target.ll_info = null;
    target.course_info = null;

    // Detaching the listener stops the view from keeping the fragment reachable through the
    // anonymous listener that captured it.
    courseInfoView.setOnClickListener(null);
    courseInfoView = null;
  }
}

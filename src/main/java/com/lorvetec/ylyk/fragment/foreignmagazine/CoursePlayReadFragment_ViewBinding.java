/*
 * Connects the fragment's annotated fields to the views in its inflated layout and sends taps on
 * the cover image and the record text to onViewClicked. The constructor does all the lookups at
 * once and throws on any missing or wrongly typed view. It keeps the two clickable views so that
 * unbind can detach their listeners after clearing every field.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.view.observablescrollview.ObservableNestedScrollView;
import com.lorvetec.ylyk.view.observablescrollview.ObservableRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CoursePlayReadFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private CoursePlayReadFragment target;

  /**
   * The clickable views are kept apart from the target's fields because unbind clears those fields
   * but still needs these views to remove their listeners.
   */
  private View viewCourseImg;

  private View viewCourseRead;

  @UiThread
  public CoursePlayReadFragment_ViewBinding(final CoursePlayReadFragment target, View source) {
    this.target = target;

    View view;
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.ivTeachaerHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_teachaer_headimg, "field 'ivTeachaerHeadimg'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherMore = Utils.findRequiredViewAsType(source, R.id.tv_teacher_more, "field 'tvTeacherMore'", TextView.class);
    target.ivCourseRead = Utils.findRequiredViewAsType(source, R.id.iv_course_read, "field 'ivCourseRead'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // The view is looked up once and then cast, so the same instance fills the field and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_course_img, "field 'ivCourseImg' and method 'onViewClicked'");
    target.ivCourseImg = Utils.castView(view, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
    viewCourseImg = view;
    // DebouncingOnClickListener ignores taps that follow each other too quickly, so a double tap
    // does not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTranslate = Utils.findRequiredViewAsType(source, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", ObservableNestedScrollView.class);
    target.recyclerviewRead = Utils.findRequiredViewAsType(source, R.id.recyclerview_read, "field 'recyclerviewRead'", ObservableRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_course_read, "field 'tvCourseRead' and method 'onViewClicked'");
    target.tvCourseRead = Utils.castView(view, R.id.tv_course_read, "field 'tvCourseRead'", TextView.class);
    viewCourseRead = view;
    // The record text uses the same forwarding as the cover image; onViewClicked tells the two
    // apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayReadFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.ivTeachaerHeadimg = null;
    target.tvTeacherName = null;
    target.tvTeacherMore = null;
    target.ivCourseRead = null;
    target.rlTop = null;
    target.ivCourseImg = null;
    target.tvTranslate = null;
    target.recyclerview = null;
    target.nestedScrollView = null;
    target.recyclerviewRead = null;
    target.tvCourseRead = null;

    // Detaching the listeners stops the views from calling back into the fragment after its
    // bindings have been cleared.
    viewCourseImg.setOnClickListener(null);
    viewCourseImg = null;
    viewCourseRead.setOnClickListener(null);
    viewCourseRead = null;
  }
}

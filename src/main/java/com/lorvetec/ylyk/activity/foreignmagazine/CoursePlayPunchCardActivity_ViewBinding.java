/*
 * Connects the punch-card activity's view fields to an inflated layout and clears them later. The
 * constructor looks up eleven views by resource id in the source view and stores each in a field
 * of the target activity, cast to its declared type. unbind nulls those same fields. No click
 * listeners are attached, so the binding holds nothing but the target reference. unbind must
 * follow construction and may run only once.
 */
package com.lorvetec.ylyk.activity.foreignmagazine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CoursePlayPunchCardActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity. The first unbind nulls it, which is how a second call
   * is detected.
   */
  private CoursePlayPunchCardActivity target;

  @UiThread
  public CoursePlayPunchCardActivity_ViewBinding(CoursePlayPunchCardActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if source lacks the id or the
    // view has a different type. A layout missing any of these views therefore stops binding at
    // that line.
    target.ivAlbumBg = Utils.findRequiredViewAsType(source, R.id.iv_album_bg, "field 'ivAlbumBg'", ImageView.class);
    target.ivUserHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_user_headimg, "field 'ivUserHeadimg'", CircleImageView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.scrollViewPunchCard = Utils.findRequiredViewAsType(source, R.id.scrollView_punch_card, "field 'scrollViewPunchCard'", ScrollView.class);
    target.tvFooter1 = Utils.findRequiredViewAsType(source, R.id.tv_footer1, "field 'tvFooter1'", TextView.class);
    target.tvFooter2 = Utils.findRequiredViewAsType(source, R.id.tv_footer2, "field 'tvFooter2'", TextView.class);
    target.tvFooter3 = Utils.findRequiredViewAsType(source, R.id.tv_footer3, "field 'tvFooter3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayPunchCardActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbumBg = null;
    target.ivUserHeadimg = null;
    target.tvUserInfo = null;
    target.tvAlbumTitle = null;
    target.tvCourseName = null;
    target.tvDesc = null;
    target.ivQrCode = null;
    target.scrollViewPunchCard = null;
    target.tvFooter1 = null;
    target.tvFooter2 = null;
    target.tvFooter3 = null;
  }
}

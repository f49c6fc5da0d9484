/*
 * Binds the course row holder's twelve view fields to views found by id in a root view, and nulls
 * them on unbind. Each lookup goes through ButterKnife's Utils, which throws if the id is absent
 * or the view has another type, so the course row layout needs every one of these ids.
 */
package com.lorvetec.ylyk.module.mainMine.purchased;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class CourseTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets it to null so that a later call can tell the bindings are
   * gone.
   */
  private CourseTabAdapter.ViewHolder target;

  @UiThread
  public CourseTabAdapter$ViewHolder_ViewBinding(CourseTabAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, 2131363109, "field 'ivIcon'", ImageView.class);
    target.ivIsVideo = Utils.findRequiredViewAsType(source, 2131363117, "field 'ivIsVideo'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, 2131364569, "field 'tvAuthor'", TextView.class);
    // Plain View field, so this lookup skips the type cast that the other fields use.
    target.viewBottom = Utils.findRequiredView(source, 2131365246, "field 'viewBottom'");
    target.tvPay = Utils.findRequiredViewAsType(source, 2131364888, "field 'tvPay'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, 2131364905, "field 'tvPrice'", TextView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, 2131364589, "field 'tvButton'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, 2131365073, "field 'tvStatus'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llTimeout = Utils.findRequiredViewAsType(source, 2131363532, "field 'llTimeout'", LinearLayout.class);
    target.tvTimeout = Utils.findRequiredViewAsType(source, 2131365113, "field 'tvTimeout'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, 2131363998, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTabAdapter.ViewHolder target = this.target;
    // Taking and clearing target first means a repeated unbind throws instead of running on a
    // holder that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each field the constructor assigned, so the holder drops all of its row view
    // references.
    target.ivIcon = null;
    target.ivIsVideo = null;
    target.tvAuthor = null;
    target.viewBottom = null;
    target.tvPay = null;
    target.tvPrice = null;
    target.tvButton = null;
    target.tvStatus = null;
    target.tvName = null;
    target.llTimeout = null;
    target.tvTimeout = null;
    target.rlRoot = null;
  }
}

/*
 * Fills TeacherAdapter.ViewHolder's four view fields from the item view, using the same ids as its
 * @BindView annotations. Each lookup throws if the view is missing or has the wrong type. unbind
 * nulls all four fields and may run only once, because a repeated call throws
 * IllegalStateException.
 */
package com.lorvetec.ylyk.module.courseVideoPlay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherAdapter.ViewHolder target;

  @UiThread
  public TeacherAdapter$ViewHolder_ViewBinding(TeacherAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivTeacherIcon = Utils.findRequiredViewAsType(source, 2131363246, "field 'ivTeacherIcon'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, 2131365095, "field 'tvTeacherName'", TextView.class);
    target.tvTeacherTitle = Utils.findRequiredViewAsType(source, 2131365100, "field 'tvTeacherTitle'", TextView.class);
    target.cvRoot = Utils.findRequiredViewAsType(source, 2131362530, "field 'cvRoot'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared, any later unbind fails fast.
    this.target = null;

    target.ivTeacherIcon = null;
    target.tvTeacherName = null;
    target.tvTeacherTitle = null;
    target.cvRoot = null;
  }
}

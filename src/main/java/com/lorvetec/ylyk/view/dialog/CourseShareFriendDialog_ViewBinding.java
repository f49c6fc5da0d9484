/*
 * A ButterKnife binder for CourseShareFriendDialog. Its constructor looks up nine views in the
 * source view and assigns them to the dialog's fields. It also attaches debouncing click listeners
 * to the two share rows and to the close text, and each listener calls onViewClicked. The binder
 * keeps its own references to those three clickable views, so unbind can detach their listeners
 * after it nulls the dialog's fields. Missing ids or views of the wrong type make the lookups
 * throw, so the layout must contain every listed id.
 */
package com.lorvetec.ylyk.view.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CourseShareFriendDialog_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind sees null and throws.
   */
  private CourseShareFriendDialog target;

  /**
   * Kept apart from the dialog's field so unbind can still detach the listener after that field is
   * nulled.
   */
  private View share2peopleView;

  private View share2pengyouquanView;

  private View closeDialogView;

  @UiThread
  public CourseShareFriendDialog_ViewBinding(final CourseShareFriendDialog target, View source) {
    this.target = target;

    View view;
    target.share2peopleImg = Utils.findRequiredViewAsType(source, R.id.share2people_img, "field 'share2peopleImg'", ImageView.class);
    target.share2peopleFl = Utils.findRequiredViewAsType(source, R.id.share2people_fl, "field 'share2peopleFl'", FrameLayout.class);
    // The view is fetched untyped first because it serves both as the click source and as the
    // typed field assigned through castView.
    view = Utils.findRequiredView(source, R.id.share2people, "field 'share2people' and method 'onViewClicked'");
    target.share2people = Utils.castView(view, R.id.share2people, "field 'share2people'", AutoRelativeLayout.class);
    share2peopleView = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap does not
    // send two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views go through this one method, which branches on the view id.
        target.onViewClicked(v);
      }
    });
    target.share2pengyouquanImg = Utils.findRequiredViewAsType(source, R.id.share2pengyouquan_img, "field 'share2pengyouquanImg'", ImageView.class);
    target.share2pengyouquanFl = Utils.findRequiredViewAsType(source, R.id.share2pengyouquan_fl, "field 'share2pengyouquanFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.share2pengyouquan, "field 'share2pengyouquan' and method 'onViewClicked'");
    target.share2pengyouquan = Utils.castView(view, R.id.share2pengyouquan, "field 'share2pengyouquan'", AutoRelativeLayout.class);
    share2pengyouquanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_dialog, "field 'closeDialog' and method 'onViewClicked'");
    target.closeDialog = Utils.castView(view, R.id.close_dialog, "field 'closeDialog'", TextView.class);
    closeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogTitleDesc = Utils.findRequiredViewAsType(source, R.id.dialog_title_desc, "field 'dialogTitleDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseShareFriendDialog target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.share2peopleImg = null;
    target.share2peopleFl = null;
    target.share2people = null;
    target.share2pengyouquanImg = null;
    target.share2pengyouquanFl = null;
    target.share2pengyouquan = null;
    target.closeDialog = null;
    target.dialogTitle = null;
    target.dialogTitleDesc = null;

    // Detaching the listeners stops later taps from reaching a dialog whose view fields are
    // already null.
    share2peopleView.setOnClickListener(null);
    share2peopleView = null;
    share2pengyouquanView.setOnClickListener(null);
    share2pengyouquanView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
  }
}

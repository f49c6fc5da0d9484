/*
 * Binds the views of a PopQuickPlayer. The constructor looks up each required view by id in the
 * source view and stores five of them in the target's fields. It routes clicks on the play view,
 * the close view and one more view to the target's single onViewClicked method, which has to tell
 * them apart by the view it receives. unbind reverses all of this and may run only once per
 * binding.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.SeekBarNoThumb;

public class PopQuickPlayer_ViewBinding implements Unbinder {
  private PopQuickPlayer target;

  /**
   * Clickable views are kept here so unbind can detach their listeners; the close view and the
   * last click view have no field on the target.
   */
  private View viewIvPlay;

  private View viewIvClose;

  private View viewClickTarget;

  @UiThread
  public PopQuickPlayer_ViewBinding(PopQuickPlayer target, View source) {
    this.target = target;

    View view;
    target.flRoot = Utils.findRequiredViewAsType(source, 2131362796, "field 'flRoot'", FrameLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, 2131363109, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, 2131364569, "field 'tvAuthor'", TextView.class);
    // One lookup serves both as the typed ivPlay field and as a click source, so the field and the
    // listener always refer to the same view.
    view = Utils.findRequiredView(source, 2131363165, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, 2131363165, "field 'ivPlay'", ImageView.class);
    viewIvPlay = view;
    // A Butter Knife debouncing listener collapses rapid repeated taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbntProgress = Utils.findRequiredViewAsType(source, 2131364101, "field 'sbntProgress'", SeekBarNoThumb.class);
    view = Utils.findRequiredView(source, com.baijiayun.livecore.R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363998, "method 'onViewClicked'");
    viewClickTarget = view;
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
    PopQuickPlayer target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flRoot = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvAuthor = null;
    target.ivPlay = null;
    target.sbntProgress = null;

    // Listeners are set to null so the anonymous listeners, which capture the target, are no
    // longer held by the views.
    viewIvPlay.setOnClickListener(null);
    viewIvPlay = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewClickTarget.setOnClickListener(null);
    viewClickTarget = null;
  }
}

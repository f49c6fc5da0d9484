/*
 * Binds InteractionAutoSaveDialog's title and two button views and routes clicks on both buttons
 * to onViewClicked. unbind clears the fields and listeners, and it may be called only once.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.livecore.R;

public class InteractionAutoSaveDialog_ViewBinding implements Unbinder {
  private InteractionAutoSaveDialog target;

  private View tvImgErroPushView;

  private View tvLookView;

  @UiThread
  public InteractionAutoSaveDialog_ViewBinding(InteractionAutoSaveDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView followed by castView lets one lookup serve both the field and the click
    // listener. Either step fails with the quoted description on a missing id or a wrong view
    // type.
    view = Utils.findRequiredView(source, R.id.tv_img_erro_push, "field 'tvImgErroPush' and method 'onViewClicked'");
    target.tvImgErroPush = Utils.castView(view, R.id.tv_img_erro_push, "field 'tvImgErroPush'", TextView.class);
    // The view is kept here so unbind can remove its listener after the dialog's field has been
    // nulled.
    tvImgErroPushView = view;
    // Debouncing drops rapid repeat clicks, so a double tap dismisses the dialog and notifies the
    // listener only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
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
    InteractionAutoSaveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.tvTitle = null;
    target.tvImgErroPush = null;
    target.tvLook = null;

    // Detaching the listeners stops the views from holding a reference to the dialog.
    tvImgErroPushView.setOnClickListener(null);
    tvImgErroPushView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
  }
}

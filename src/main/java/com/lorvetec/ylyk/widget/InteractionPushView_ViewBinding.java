/*
 * Connects an InteractionPushView to the views inside a source layout and removes those
 * connections again. The constructor looks up each view by id, checks its type and stores it in a
 * field of the target. Every clickable view gets a debouncing listener that forwards the click to
 * target.onViewClicked. Those clickable views are also kept here so that unbind can detach their
 * listeners. unbind clears the target's fields and the listeners, and it may be called only once.
 */
package com.lorvetec.ylyk.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class InteractionPushView_ViewBinding implements Unbinder {
  private InteractionPushView target;

  /**
   * These fields keep the clickable views only so that unbind can remove their listeners; fields
   * of views that take no clicks are not kept here.
   */
  private View ivIconCloseView;

  private View ivConIconPicView;

  private View tvBanView;

  private View tvPushLeaveMessageView;

  private View tvPushNoteView;

  private View tvPushQuestionView;

  private View tvPushBugView;

  private View tvPushView;

  private View ivCloseView;

  private View tvBackBanView;

  @UiThread
    public InteractionPushView_ViewBinding(final InteractionPushView target, View source) {
    this.target = target;

    target.etBan = Utils.findRequiredViewAsType(source, R.id.et_ban, "field 'etBan'", EditText.class);
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    View view;
    // Clickable views are looked up as plain Views first so that the same reference can be
    // type-checked into the target field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_icon_close, "field 'ivIconClose' and method 'onViewClicked'");
    target.ivIconClose = Utils.castView(view, R.id.iv_icon_close, "field 'ivIconClose'", ImageView.class);
    ivIconCloseView = view;
    // Each listener holds the final target parameter, so it keeps the target reachable until
    // unbind removes the listener. DebouncingOnClickListener drops a click that arrives before the
    // previous click's re-enable has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All clickable views call the same onViewClicked, which has to tell them apart by the id of
    // the View it receives.
    view = Utils.findRequiredView(source, R.id.iv_con_icon_pic, "field 'ivConIconPic' and method 'onViewClicked'");
    target.ivConIconPic = Utils.castView(view, R.id.iv_con_icon_pic, "field 'ivConIconPic'", ImageView.class);
    ivConIconPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFailInfo = Utils.findRequiredViewAsType(source, R.id.iv_fail_info, "field 'ivFailInfo'", ImageView.class);
    target.progressBarUpload = Utils.findRequiredViewAsType(source, R.id.progressBar_upload, "field 'progressBarUpload'", ProgressBar.class);
    target.tvSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_success_num, "field 'tvSuccessNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ban, "field 'tvBan' and method 'onViewClicked'");
    target.tvBan = Utils.castView(view, R.id.tv_ban, "field 'tvBan'", TextView.class);
    tvBanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_push_leave_message, "field 'tvPushLeaveMessage' and method 'onViewClicked'");
    target.tvPushLeaveMessage = Utils.castView(view, R.id.tv_push_leave_message, "field 'tvPushLeaveMessage'", TextView.class);
    tvPushLeaveMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_note, "field 'tvPushNote' and method 'onViewClicked'");
    target.tvPushNote = Utils.castView(view, R.id.tv_push_note, "field 'tvPushNote'", TextView.class);
    tvPushNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_question, "field 'tvPushQuestion' and method 'onViewClicked'");
    target.tvPushQuestion = Utils.castView(view, R.id.tv_push_question, "field 'tvPushQuestion'", TextView.class);
    tvPushQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_bug, "field 'tvPushBug' and method 'onViewClicked'");
    target.tvPushBug = Utils.castView(view, R.id.tv_push_bug, "field 'tvPushBug'", TextView.class);
    tvPushBugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push, "field 'tvPush' and method 'onViewClicked'");
    target.tvPush = Utils.castView(view, R.id.tv_push, "field 'tvPush'", TextView.class);
    tvPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are assigned straight to the target and are not kept in this
    // class.
    target.interactionPushBottom = Utils.findRequiredViewAsType(source, R.id.interaction_push_bottom, "field 'interactionPushBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_ban, "field 'tvBackBan' and method 'onViewClicked'");
    target.tvBackBan = Utils.castView(view, R.id.tv_back_ban, "field 'tvBackBan'", TextView.class);
    tvBackBanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // Here the typed lookup requires the custom PLEditText class, so a plain EditText at this id
    // fails the type check.
    target.editPushInteraction = Utils.findRequiredViewAsType(source, R.id.edit_push_interaction, "field 'editPushInteraction'", PLEditText.class);
    target.rvPushInteractionImg = Utils.findRequiredViewAsType(source, R.id.rv_push_interaction_img, "field 'rvPushInteractionImg'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractionPushView target = this.target;
    // Clearing this.target first makes a second unbind call throw instead of running the clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field of the target, matching the assignments in the constructor, so the
    // target no longer refers to the old views.
    target.etBan = null;
    target.viewBottom = null;
    target.ivIconClose = null;
    target.ivConIconPic = null;
    target.ivFailInfo = null;
    target.progressBarUpload = null;
    target.tvSuccessNum = null;
    target.tvBan = null;
    target.rlBottom = null;
    target.tvPushLeaveMessage = null;
    target.tvPushNote = null;
    target.tvPushQuestion = null;
    target.tvPushBug = null;
    target.tvPush = null;
    target.interactionPushBottom = null;
    target.ivClose = null;
    target.tvBackBan = null;
    target.rlTop = null;
    target.editPushInteraction = null;
    target.rvPushInteractionImg = null;
    target.nestedScrollView = null;
    target.rlRoot = null;

    // Removing the listeners breaks the path from each view back to the target through its
    // listener; the stored references are then dropped.
    ivIconCloseView.setOnClickListener(null);
    ivIconCloseView = null;
    ivConIconPicView.setOnClickListener(null);
    ivConIconPicView = null;
    tvBanView.setOnClickListener(null);
    tvBanView = null;
    tvPushLeaveMessageView.setOnClickListener(null);
    tvPushLeaveMessageView = null;
    tvPushNoteView.setOnClickListener(null);
    tvPushNoteView = null;
    tvPushQuestionView.setOnClickListener(null);
    tvPushQuestionView = null;
    tvPushBugView.setOnClickListener(null);
    tvPushBugView = null;
    tvPushView.setOnClickListener(null);
    tvPushView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvBackBanView.setOnClickListener(null);
    tvBackBanView = null;
  }
}

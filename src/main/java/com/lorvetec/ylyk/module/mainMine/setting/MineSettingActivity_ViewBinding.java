/*
 * Connects MineSettingActivity's settings screen to its layout with Butterknife. The constructor
 * looks up each required view by id and stores six of them in the activity's fields. It attaches a
 * debouncing click listener to fifteen rows or buttons, and all of them forward to the single
 * target.onClick(v), so the activity tells them apart by the clicked view. The clickable views are
 * also kept in this object's own fields so that unbind() can later detach every listener and clear
 * the activity's bound fields, which it allows exactly once.
 */
package com.lorvetec.ylyk.module.mainMine.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound fields and every click. It is null once unbind() has run,
   * which is how a second unbind is detected.
   */
  private MineSettingActivity target;

  /**
   * Views like this one are kept only so unbind() can detach the listener attached in the
   * constructor.
   */
  private View viewClPrivacy;

  private View viewDeleteAccount;

  private View viewBack;

  private View viewFeedback;

  private View viewCleanCache;

  private View viewServiceAgreement;

  private View viewUserPrivacy;

  private View viewPersonalInfoList;

  private View viewThirdShare;

  private View viewLogout;

  /**
   * These five rows are wired in one loop and are never stored on the activity.
   */
  private View viewPersonalCenter, viewAddress, viewNotify, viewStudyAlarm, viewAboutUsRow;

  @UiThread
  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    View view;
    // Every findRequiredView call throws IllegalStateException naming the quoted field if the id
    // is absent from source. A layout missing any of these ids therefore fails here rather than
    // later with a null field.
    target.tvCleanCache = Utils.findRequiredViewAsType(source, R.id.tv_clean_cache, "field 'tvCleanCache'", TextView.class);
    target.llLogout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'llLogout'", LinearLayout.class);
    // view_about_us is stored on the activity but gets no click listener here; the clickable
    // about-us entry is ll_about_us below.
    view = Utils.findRequiredView(source, R.id.view_about_us, "field 'viewAboutUs'");
    target.viewAboutUs = view;
    target.mTvAlarmTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'mTvAlarmTimer'", TextView.class);
    // cl_privacy is both stored as a field and wired for clicks. castView throws if that view is
    // not a ConstraintLayout.
    view = Utils.findRequiredView(source, R.id.cl_privacy, "field 'clPrivacy' and method 'onClick'");
    target.clPrivacy = Utils.castView(view, R.id.cl_privacy, "field 'clPrivacy'", ConstraintLayout.class);
    viewClPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This follows the same field-plus-click pattern as cl_privacy. The listener captures the
    // final target, so the view keeps the activity reachable until unbind() detaches it.
    view = Utils.findRequiredView(source, R.id.ll_delete_account, "field 'mLlDeleteAccount' and method 'onClick'");
    target.mLlDeleteAccount = Utils.castView(view, R.id.ll_delete_account, "field 'mLlDeleteAccount'", LinearLayout.class);
    viewDeleteAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views are only clicked, never stored on the activity, so only this object
    // holds them for unbind().
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean_cache, "method 'onClick'");
    viewCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Service_agreement, "method 'onClick'");
    viewServiceAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_privacy_re, "method 'onClick'");
    viewUserPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_info_list, "method 'onClick'");
    viewPersonalInfoList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_third_share, "method 'onClick'");
    viewThirdShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewPersonalCenter = Utils.findRequiredView(source, R.id.ll_personal_center, "method 'onClick'");
    viewAddress = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    viewNotify = Utils.findRequiredView(source, R.id.ll_notify, "method 'onClick'");
    viewStudyAlarm = Utils.findRequiredView(source, R.id.ll_study_alarm, "method 'onClick'");
    viewAboutUsRow = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onClick'");
    // Each row gets its own DebouncingOnClickListener instance, and every one of them still routes
    // to target.onClick(v).
    for (View row : new View[] {viewPersonalCenter, viewAddress, viewNotify, viewStudyAlarm, viewAboutUsRow}) {
      row.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the activity's fields can still be cleared after
    // this.target is nulled. Nulling it first makes any second call throw.
    MineSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This clears the activity's references into the layout it is being unbound from.
    target.tvCleanCache = null;
    target.llLogout = null;
    target.viewAboutUs = null;
    target.mTvAlarmTimer = null;
    target.clPrivacy = null;
    target.mLlDeleteAccount = null;

    // Removing each listener drops its captured reference to the activity. Every field here is
    // dereferenced without a null check, so the constructor must have completed.
    viewClPrivacy.setOnClickListener(null);
    viewClPrivacy = null;
    viewDeleteAccount.setOnClickListener(null);
    viewDeleteAccount = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewCleanCache.setOnClickListener(null);
    viewCleanCache = null;
    viewServiceAgreement.setOnClickListener(null);
    viewServiceAgreement = null;
    viewUserPrivacy.setOnClickListener(null);
    viewUserPrivacy = null;
    viewPersonalInfoList.setOnClickListener(null);
    viewPersonalInfoList = null;
    viewThirdShare.setOnClickListener(null);
    viewThirdShare = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    // The five rows must be detached before the next line nulls their fields, or this loop would
    // dereference null.
    for (View row : new View[] {viewPersonalCenter, viewAddress, viewNotify, viewStudyAlarm, viewAboutUsRow}) {
      row.setOnClickListener(null);
    }
    viewPersonalCenter = viewAddress = viewNotify = viewStudyAlarm = viewAboutUsRow = null;
  }
}

/*
 * Attaches PersonalCenterActivity to its layout. Each required view is found by id and stored in
 * the activity's field. Nine of these views get debounced click listeners that all call the
 * activity's single onViewClicked. The clickable views are also held in this object's own fields
 * so unbind can detach their listeners after clearing the activity's fields. unbind runs once
 * after construction, and a second call throws IllegalStateException.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind reads null here as proof that the bindings
   * were already cleared.
   */
  private PersonalCenterActivity target;

  /**
   * This field and the eight view fields below exist only so unbind can remove each click
   * listener. Each is set in the constructor next to the matching activity field.
   */
  private View viewIvBack;

  private View viewIvUserImg;

  private View viewTvUserName;

  private View viewTvSex;

  private View viewTvBirthday;

  private View viewTvIntroduction;

  private View viewTvPhone;

  private View viewTvWechat;

  private View viewTvTarget;

  /**
   * Must be called on the UI thread with the activity's root view as source. A lookup throws, with
   * a message built from its description string, if the id is missing or the view has the wrong
   * type. A renamed layout id therefore fails at bind time rather than later.
   */
  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views use findRequiredView followed by castView, because the untyped View is also
    // needed for the saved field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debounced listener drops clicks that arrive before the previous click's dispatch
    // completes. Double taps on any of the nine views thus produce one onViewClicked call, and the
    // handler tells the views apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title id is taken from another library's R class, but the lookup still searches this
    // layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.baijiayun.livecore.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_img, "field 'ivUserImg' and method 'onViewClicked'");
    target.ivUserImg = Utils.castView(view, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    viewIvUserImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    viewTvUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvImgAudit and tvUserId are display-only and get no listener, so unbind only nulls them.
    target.tvImgAudit = Utils.findRequiredViewAsType(source, R.id.tv_img_audit, "field 'tvImgAudit'", TextView.class);
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    viewTvSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    viewTvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction' and method 'onViewClicked'");
    target.tvIntroduction = Utils.castView(view, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    viewTvIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    viewTvWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_target, "field 'tvTarget' and method 'onViewClicked'");
    target.tvTarget = Utils.castView(view, R.id.tv_target, "field 'tvTarget'", TextView.class);
    viewTvTarget = view;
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
    // The local copy lets the method keep clearing fields after the binding is marked as released.
    PersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivUserImg = null;
    target.tvUserName = null;
    target.tvImgAudit = null;
    target.tvUserId = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvIntroduction = null;
    target.tvPhone = null;
    target.tvWechat = null;
    target.tvTarget = null;

    // Listeners are detached through the saved references, because the activity's own fields were
    // nulled just above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvUserImg.setOnClickListener(null);
    viewIvUserImg = null;
    viewTvUserName.setOnClickListener(null);
    viewTvUserName = null;
    viewTvSex.setOnClickListener(null);
    viewTvSex = null;
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewTvIntroduction.setOnClickListener(null);
    viewTvIntroduction = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
    viewTvTarget.setOnClickListener(null);
    viewTvTarget = null;
  }
}

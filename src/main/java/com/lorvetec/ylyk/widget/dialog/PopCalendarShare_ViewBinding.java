/*
 * Connects a PopCalendarShare to its inflated view. The constructor looks up the preview image and
 * the four text buttons by id, stores them in the target's fields, and routes each button's clicks
 * to the target's onViewClicked. The clickable views are also kept here, so unbind can detach
 * their listeners and clear every reference; after that the binding can't be used again.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class PopCalendarShare_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private PopCalendarShare target;

  private View viewSaveImg;

  private View viewWechat;

  private View viewPengyouquan;

  private View viewClose;

  @UiThread
  public PopCalendarShare_ViewBinding(PopCalendarShare target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the layout lacks the id, so a
    // missing view shows up at bind time rather than as a later null.
    target.ivShareImg = Utils.findRequiredViewAsType(source, R.id.iv_share_img, "field 'ivShareImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_img, "field 'tvSaveImg' and method 'onViewClicked'");
    target.tvSaveImg = Utils.castView(view, R.id.tv_save_img, "field 'tvSaveImg'", TextView.class);
    viewSaveImg = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a double tap doesn't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
    target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pengyouquan, "field 'tvPengyouquan' and method 'onViewClicked'");
    target.tvPengyouquan = Utils.castView(view, R.id.tv_pengyouquan, "field 'tvPengyouquan'", TextView.class);
    viewPengyouquan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
    viewClose = view;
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
    PopCalendarShare target = this.target;
    // A second unbind throws here instead of failing later on the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShareImg = null;
    target.tvSaveImg = null;
    target.tvWechat = null;
    target.tvPengyouquan = null;
    target.tvClose = null;

    viewSaveImg.setOnClickListener(null);
    viewSaveImg = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewPengyouquan.setOnClickListener(null);
    viewPengyouquan = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

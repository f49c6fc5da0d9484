/*
 * Binds a PayUpdateActivity's view fields by id from a source view, and routes clicks on two views
 * to the activity's onViewClicked(View). Each clicked view is also stored in a private field of
 * this class; for back_img this is in addition to an activity field, and for bug_button it is the
 * only reference. unbind() needs those references to remove the listeners after it has nulled the
 * activity's fields, and it may run only once.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PayUpdateActivity_ViewBinding implements Unbinder {
  private PayUpdateActivity activity;

  /**
   * These are kept only so unbind() can detach the listeners; bugButtonView has no matching
   * activity field.
   */
  private View backImgView;
  private View bugButtonView;

  @UiThread
  public PayUpdateActivity_ViewBinding(PayUpdateActivity activity, View source) {
    this.activity = activity;

    // This variable is reused for each clickable view. The raw view is found first and then cast
    // for the field, so the listener sits on the same object the field holds.
    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    activity.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The anonymous listener captures the constructor's activity parameter, not the field, so it
    // keeps the activity reachable until unbind() clears the listener. The debouncing base class
    // ignores clicks that follow too quickly after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views share this handler, so onViewClicked must tell them apart by the id
        // of v.
        activity.onViewClicked(v);
      }
    });
    activity.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", CircleImageView.class);
    activity.userMore = Utils.findRequiredViewAsType(source, R.id.user_more, "field 'userMore'", TextView.class);
    activity.userContent = Utils.findRequiredViewAsType(source, R.id.user_content, "field 'userContent'", LinearLayout.class);
    activity.bottomView = Utils.findRequiredViewAsType(source, R.id.bottomView, "field 'bottomView'", RelativeLayout.class);
    activity.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    activity.empty_net = Utils.findRequiredViewAsType(source, R.id.empty_net, "field 'empty_net'", AutoRelativeLayout.class);
    activity.moreText = Utils.findRequiredViewAsType(source, R.id.moreText, "field 'moreText'", TextView.class);
    activity.teacherList = Utils.findRequiredViewAsType(source, R.id.teacherList, "field 'teacherList'", RecyclerView.class);
    activity.infoList = Utils.findRequiredViewAsType(source, R.id.infoList, "field 'infoList'", RecyclerView.class);
    activity.allVip = Utils.findRequiredViewAsType(source, R.id.allVip, "field 'allVip'", RecyclerView.class);
    activity.allContent = Utils.findRequiredViewAsType(source, R.id.allContent, "field 'allContent'", RecyclerView.class);
    activity.llayMemberStyle = Utils.findRequiredViewAsType(source, R.id.llay_member_style, "field 'llayMemberStyle'", LinearLayout.class);
    activity.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    activity.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    activity.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    // The description names only the method, but the layout must still contain bug_button or
    // construction throws.
    view = Utils.findRequiredView(source, R.id.bug_button, "method 'onViewClicked'");
    bugButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayUpdateActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.backImg = null;
    activity.userImg = null;
    activity.userMore = null;
    activity.userContent = null;
    activity.bottomView = null;
    activity.textContent = null;
    activity.empty_net = null;
    activity.moreText = null;
    activity.teacherList = null;
    activity.infoList = null;
    activity.allVip = null;
    activity.allContent = null;
    activity.llayMemberStyle = null;
    activity.webview = null;
    activity.tvDiscountPrice = null;
    activity.tvOriginalPrice = null;

    // The listeners go last because these private fields are the only remaining handles on the
    // views. Without this step, each view would keep the captured activity referenced.
    backImgView.setOnClickListener(null);
    backImgView = null;
    bugButtonView.setOnClickListener(null);
    bugButtonView = null;
  }
}

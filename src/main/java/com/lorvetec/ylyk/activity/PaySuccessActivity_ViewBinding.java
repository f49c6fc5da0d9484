/*
 * Wires the 22 view fields of a PaySuccessActivity to views looked up by id inside a source view,
 * and later clears them. The constructor fills every field in one pass. unbind() nulls the same
 * fields and can run only once; after that the activity must not touch them. No click listeners
 * are attached here, so clearing the fields is the whole teardown.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(), which treats null as proof that unbinding
   * already happened.
   */
  private PaySuccessActivity activity;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException, naming the field in its
   * message, if source lacks the id or the view is not of the given class, so the constructor
   * fails instead of leaving a field null.
   */
  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity activity, View source) {
    this.activity = activity;

    // imvBack is bound as a TextView, so whatever sits under imv_back in the layout must be a
    // TextView or a subclass of it.
    activity.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", TextView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.dskShareImg = Utils.findRequiredViewAsType(source, R.id.dsk_share_img, "field 'dskShareImg'", ImageView.class);
    activity.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", AutoFrameLayout.class);
    activity.teacherIcon = Utils.findRequiredViewAsType(source, R.id.teacher_icon, "field 'teacherIcon'", CircleImageView.class);
    activity.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    activity.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    activity.cardViewSuccess = Utils.findRequiredViewAsType(source, R.id.cardView_success, "field 'cardViewSuccess'", CardView.class);
    activity.buyAlbumName = Utils.findRequiredViewAsType(source, R.id.buy_album_name, "field 'buyAlbumName'", TextView.class);
    activity.nowPrice = Utils.findRequiredViewAsType(source, R.id.now_price, "field 'nowPrice'", TextView.class);
    activity.nowPriceLay = Utils.findRequiredViewAsType(source, R.id.now_price_lay, "field 'nowPriceLay'", AutoLinearLayout.class);
    activity.oldPrice = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'oldPrice'", TextView.class);
    activity.learnTime = Utils.findRequiredViewAsType(source, R.id.learn_time, "field 'learnTime'", TextView.class);
    activity.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AutoLinearLayout.class);
    activity.contentLay = Utils.findRequiredViewAsType(source, R.id.content_lay, "field 'contentLay'", AutoRelativeLayout.class);
    activity.textShow = Utils.findRequiredViewAsType(source, R.id.text_show, "field 'textShow'", TextView.class);
    activity.xdyIcon = Utils.findRequiredViewAsType(source, R.id.xdy_icon, "field 'xdyIcon'", ImageView.class);
    activity.wxId = Utils.findRequiredViewAsType(source, R.id.wx_id, "field 'wxId'", TextView.class);
    activity.addXdyLay = Utils.findRequiredViewAsType(source, R.id.add_xdy_lay, "field 'addXdyLay'", AutoLinearLayout.class);
    activity.addDesk = Utils.findRequiredViewAsType(source, R.id.add_desk, "field 'addDesk'", TextView.class);
    activity.addOrDesk = Utils.findRequiredViewAsType(source, R.id.addOrDesk, "field 'addOrDesk'", TextView.class);
    activity.addXdy = Utils.findRequiredViewAsType(source, R.id.add_xdy, "field 'addXdy'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity activity = this.activity;
    // The field is copied to a local and then nulled, so a second call reaches this check with
    // null and throws instead of silently repeating the work.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Dropping these references means the activity no longer holds any of its views once it is
    // unbound.
    activity.imvBack = null;
    activity.tvTitle = null;
    activity.dskShareImg = null;
    activity.top = null;
    activity.teacherIcon = null;
    activity.userName = null;
    activity.userId = null;
    activity.cardViewSuccess = null;
    activity.buyAlbumName = null;
    activity.nowPrice = null;
    activity.nowPriceLay = null;
    activity.oldPrice = null;
    activity.learnTime = null;
    activity.content = null;
    activity.contentLay = null;
    activity.textShow = null;
    activity.xdyIcon = null;
    activity.wxId = null;
    activity.addXdyLay = null;
    activity.addDesk = null;
    activity.addOrDesk = null;
    activity.addXdy = null;
  }
}

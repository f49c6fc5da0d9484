package com.lorvetec.ylyk.module.mainMine.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.BaseItemLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.messageZNX = Utils.findRequiredViewAsType(source, R.id.bil_zhannei, "field 'messageZNX'", BaseItemLayout.class);
    target.messageZan = Utils.findRequiredViewAsType(source, R.id.bil_zan, "field 'messageZan'", BaseItemLayout.class);
    target.messageFenQi = Utils.findRequiredViewAsType(source, R.id.bil_fenqi, "field 'messageFenQi'", BaseItemLayout.class);
    target.messageNotice = Utils.findRequiredViewAsType(source, R.id.bil_notice, "field 'messageNotice'", BaseItemLayout.class);
    target.mBilCourseNews = Utils.findRequiredViewAsType(source, R.id.bil_course_news, "field 'mBilCourseNews'", BaseItemLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.messageZNX = null;
    target.messageZan = null;
    target.messageFenQi = null;
    target.messageNotice = null;
    target.mBilCourseNews = null;
  }
}

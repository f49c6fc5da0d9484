/*
 * Connects WeiChatBindActivity's views in the ButterKnife pattern. The constructor finds the
 * required views in source, stores the two text views on the target, and routes clicks on the back
 * button and the bind action through debouncing listeners to target.onClick. unbind undoes this by
 * clearing the fields and detaching the listeners, and it may run only once.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class WeiChatBindActivity_ViewBinding implements Unbinder {
  private WeiChatBindActivity target;

  /**
   * The clicked views are kept only so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewBindAction;

  @UiThread
  public WeiChatBindActivity_ViewBinding(final WeiChatBindActivity target, View source) {
    this.target = target;

    View view;
    target.mTvBindWeiChatTitle = Utils.findRequiredViewAsType(source, R.id.tv_bind_wei_chat_title, "field 'mTvBindWeiChatTitle'", AppCompatTextView.class);
    target.tvBindWeiChatTips = Utils.findRequiredViewAsType(source, R.id.tv_bind_wei_chat_tips, "field 'tvBindWeiChatTips'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // The debouncing listener drops rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_wei_chat_action, "method 'onClick'");
    viewBindAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiChatBindActivity target = this.target;
    // A second unbind, after target was nulled, throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBindWeiChatTitle = null;
    target.tvBindWeiChatTips = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBindAction.setOnClickListener(null);
    viewBindAction = null;
  }
}

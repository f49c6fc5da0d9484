/*
 * Binds ContentEditActivity's title, right button, edit field and counter. It routes clicks on the
 * right button and the back view to onViewClicked through ButterKnife's debouncing listener.
 * References to both clicked views are kept so unbind can remove their listeners.
 */
package com.lorvetec.ylyk.module.mainMine.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.livecore.R;

public class ContentEditActivity_ViewBinding implements Unbinder {
  private ContentEditActivity target;

  /**
   * Kept only so unbind can clear this view's listener.
   */
  private View rightBtnView;

  private View backView;

  @UiThread
  public ContentEditActivity_ViewBinding(final ContentEditActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up once, stored as a field after a checked cast, and then given a click
    // handler.
    view = Utils.findRequiredView(source, 2131364996, "field 'tvRightBtn' and method 'onViewClicked'");
    target.tvRightBtn = Utils.castView(view, 2131364996, "field 'tvRightBtn'", TextView.class);
    rightBtnView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, which helps keep finish from running twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, 2131362701, "field 'etContent'", EditText.class);
    target.tvContentCount = Utils.findRequiredViewAsType(source, 2131364641, "field 'tvContentCount'", TextView.class);
    // The back view is looked up for its click only, so it is not assigned to any activity field.
    view = Utils.findRequiredView(source, com.baijiayun.liveshow.ui.R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    ContentEditActivity target = this.target;
    // After the first unbind, target is null, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRightBtn = null;
    target.etContent = null;
    target.tvContentCount = null;

    // Removing the listeners drops their references to the activity, which is held through target
    // in the anonymous handlers.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds a LearnRemindActivity's checkbox, two reminder rows and two text views from its layout,
 * and sends clicks on the reminder-time row, the reminder-switch row and the back image to the
 * activity's onViewClicked. The constructor looks up every view in the source view and keeps the
 * three clickable views in private fields. unbind must then run exactly once to null the activity
 * fields and detach those listeners.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class LearnRemindActivity_ViewBinding implements Unbinder {
  private LearnRemindActivity target;

  /**
   * Held here so unbind can still reach the view to detach its listener after the activity field
   * is nulled; the two fields below serve the same purpose.
   */
  private View viewRlRemindTime;

  private View viewRlRemindSwitch;

  private View viewBackImg;

  @UiThread
  public LearnRemindActivity_ViewBinding(final LearnRemindActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming cbLearn if the layout lacks this id or the view is not a
    // CheckBox, so a layout mismatch fails at bind time instead of causing a later null
    // dereference.
    target.cbLearn = Utils.findRequiredViewAsType(source, R.id.cb_learn, "field 'cbLearn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_remind_time, "field 'rlRemindTime' and method 'onViewClicked'");
    target.rlRemindTime = Utils.castView(view, R.id.rl_remind_time, "field 'rlRemindTime'", RelativeLayout.class);
    viewRlRemindTime = view;
    // All three listeners forward to the same onViewClicked and pass the clicked view, so the
    // handler can tell which view was tapped; the debouncing listener drops a repeat click that
    // arrives before the previous one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvRemindTime = Utils.findRequiredViewAsType(source, R.id.tv_remind_time, "field 'tvRemindTime'", TextView.class);
    target.tvRemindTimeStr = Utils.findRequiredViewAsType(source, R.id.tv_remind_time_str, "field 'tvRemindTimeStr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remind_switch, "field 'rlRemindSwitch' and method 'onViewClicked'");
    target.rlRemindSwitch = Utils.castView(view, R.id.rl_remind_switch, "field 'rlRemindSwitch'", RelativeLayout.class);
    viewRlRemindSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // back_img has no activity field, so viewBackImg is the only reference to it and the only way
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnRemindActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbLearn = null;
    target.rlRemindTime = null;
    target.tvRemindTime = null;
    target.tvRemindTimeStr = null;
    target.rlRemindSwitch = null;

    // Removing the anonymous listeners releases their captured reference to the activity.
    viewRlRemindTime.setOnClickListener(null);
    viewRlRemindTime = null;
    viewRlRemindSwitch.setOnClickListener(null);
    viewRlRemindSwitch = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}

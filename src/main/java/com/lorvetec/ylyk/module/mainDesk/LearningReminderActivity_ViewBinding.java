/*
 * Binds LearningReminderActivity's view fields and click handling, in the form of a Butter Knife
 * binder. The constructor looks up each view in the source layout and casts it into the target's
 * field. For clickable views it also attaches a debouncing listener that calls
 * target.onViewClicked and keeps the view here. unbind clears the target's fields and detaches
 * each listener; calling it a second time throws.
 */
package com.lorvetec.ylyk.module.mainDesk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.ISwitch;
import com.lorvetec.ylyk.widget.PickerView;

public class LearningReminderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value as its already-cleared
   * marker.
   */
  private LearningReminderActivity target;

  /**
   * Held only so that unbind can remove the click listener.
   */
  private View ivBackView;

  private View tvTimeMView;

  private View tvTimeSView;

  private View tvEditTimeView;

  private View tvChooseCancelView;

  private View tvChooseConfirmView;

  private View viewBgView;

  @UiThread
  public LearningReminderActivity_ViewBinding(final LearningReminderActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener ignores clicks on any bound view until its re-enable,
    // posted to the main thread, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handler are looked up and cast in one step and are not kept in this
    // binder.
    target.swLearnReminder = Utils.findRequiredViewAsType(source, 2131364356, "field 'swLearnReminder'", ISwitch.class);
    view = Utils.findRequiredView(source, 2131365110, "field 'tvTimeM' and method 'onViewClicked'");
    target.tvTimeM = Utils.castView(view, 2131365110, "field 'tvTimeM'", TextView.class);
    tvTimeMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLearnReminderSymbol = Utils.findRequiredViewAsType(source, 2131364803, "field 'tvLearnReminderSymbol'", TextView.class);
    view = Utils.findRequiredView(source, 2131365111, "field 'tvTimeS' and method 'onViewClicked'");
    target.tvTimeS = Utils.castView(view, 2131365111, "field 'tvTimeS'", TextView.class);
    tvTimeSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364707, "field 'tvEditTime' and method 'onViewClicked'");
    target.tvEditTime = Utils.castView(view, 2131364707, "field 'tvEditTime'", TextView.class);
    tvEditTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364614, "field 'tvChooseCancel' and method 'onViewClicked'");
    target.tvChooseCancel = Utils.castView(view, 2131364614, "field 'tvChooseCancel'", TextView.class);
    tvChooseCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364615, "field 'tvChooseConfirm' and method 'onViewClicked'");
    target.tvChooseConfirm = Utils.castView(view, 2131364615, "field 'tvChooseConfirm'", TextView.class);
    tvChooseConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pvChooseM = Utils.findRequiredViewAsType(source, 2131363819, "field 'pvChooseM'", PickerView.class);
    target.pvChooseS = Utils.findRequiredViewAsType(source, 2131363822, "field 'pvChooseS'", PickerView.class);
    target.rlChooseTime = Utils.findRequiredViewAsType(source, 2131363943, "field 'rlChooseTime'", RelativeLayout.class);
    view = Utils.findRequiredView(source, 2131365245, "field 'viewBg' and method 'onViewClicked'");
    // Bound as a plain View, so no cast is needed.
    target.viewBg = view;
    viewBgView = view;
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
    LearningReminderActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind fail here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.swLearnReminder = null;
    target.tvTimeM = null;
    target.tvLearnReminderSymbol = null;
    target.tvTimeS = null;
    target.tvEditTime = null;
    target.tvChooseCancel = null;
    target.tvChooseConfirm = null;
    target.pvChooseM = null;
    target.pvChooseS = null;
    target.rlChooseTime = null;
    target.viewBg = null;

    // Listeners are removed from the retained views so they no longer reference the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTimeMView.setOnClickListener(null);
    tvTimeMView = null;
    tvTimeSView.setOnClickListener(null);
    tvTimeSView = null;
    tvEditTimeView.setOnClickListener(null);
    tvEditTimeView = null;
    tvChooseCancelView.setOnClickListener(null);
    tvChooseCancelView = null;
    tvChooseConfirmView.setOnClickListener(null);
    tvChooseConfirmView = null;
    viewBgView.setOnClickListener(null);
    viewBgView = null;
  }
}

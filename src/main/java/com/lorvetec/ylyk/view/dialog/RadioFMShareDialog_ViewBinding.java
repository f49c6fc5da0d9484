/*
 * Binds the four share views of RadioFMShareDialog from a given root view and can clear them
 * again. The constructor throws if an id is missing or a view has another type, and the message
 * names the field. unbind may run only once.
 */
package com.lorvetec.ylyk.view.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class RadioFMShareDialog_ViewBinding implements Unbinder {
  private RadioFMShareDialog target;

  @UiThread
  public RadioFMShareDialog_ViewBinding(RadioFMShareDialog target, View source) {
    this.target = target;

    target.llayExerciseShareMoments = Utils.findRequiredViewAsType(source, R.id.llay_exercise_share_moments, "field 'llayExerciseShareMoments'", LinearLayout.class);
    target.llayExerciseShareWechat = Utils.findRequiredViewAsType(source, R.id.llay_exercise_share_wechat, "field 'llayExerciseShareWechat'", LinearLayout.class);
    target.llayExerciseShareSina = Utils.findRequiredViewAsType(source, R.id.llay_exercise_share_sina, "field 'llayExerciseShareSina'", LinearLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioFMShareDialog target = this.target;
    // A second unbind finds target already null and fails at once instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayExerciseShareMoments = null;
    target.llayExerciseShareWechat = null;
    target.llayExerciseShareSina = null;
    target.close = null;
  }
}

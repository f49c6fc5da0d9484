/*
 * Attaches a ReadResultAdapter.ViewHolder's status text, content text and root layout from the row
 * view by id, throwing if any is missing or of another type; unbind clears them.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice.section.result;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baijiayun.blive.R;

public class ReadResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadResultAdapter.ViewHolder target;

  @UiThread
  public ReadResultAdapter$ViewHolder_ViewBinding(ReadResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadResultAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvStatus = null;
    target.tvContent = null;
    target.rlRoot = null;
  }
}

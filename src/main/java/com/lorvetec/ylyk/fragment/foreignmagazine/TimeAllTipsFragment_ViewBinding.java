/*
 * Copies five views, found by id in the inflated layout, into the fragment's fields, and unbind
 * sets them back to null. Utils.findRequiredViewAsType throws, naming the quoted field, when a
 * view is missing or has another type. A second unbind throws IllegalStateException because the
 * first one clears target.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lorvetec.ylyk.R;

public class TimeAllTipsFragment_ViewBinding implements Unbinder {
  private TimeAllTipsFragment target;

  @UiThread
  public TimeAllTipsFragment_ViewBinding(TimeAllTipsFragment target, View source) {
    this.target = target;

    target.rv_my_tips = Utils.findRequiredViewAsType(source, R.id.rv_my_tips, "field 'rv_my_tips'", RecyclerView.class);
    target.swipe_tips = Utils.findRequiredViewAsType(source, R.id.swipe_tips, "field 'swipe_tips'", TwinklingRefreshLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", LinearLayout.class);
    target.imv_no_data = Utils.findRequiredViewAsType(source, R.id.imv_no_data, "field 'imv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeAllTipsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check above.
    this.target = null;

    target.rv_my_tips = null;
    target.swipe_tips = null;
    target.rl_no_data = null;
    target.imv_no_data = null;
    target.tv_no_data = null;
  }
}

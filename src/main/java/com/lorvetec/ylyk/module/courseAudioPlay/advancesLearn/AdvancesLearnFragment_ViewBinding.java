/*
 * Binds the views of an AdvancesLearnFragment layout into the fragment's fields and sends taps on
 * the lock icon to the fragment's onViewClicked. The constructor must run before the fragment
 * touches rvMain, tvPrice, dtvBuy or llAdvancesLock. unbind clears those fields again, so any use
 * of them after unbind sees null.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.advancesLearn;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.widget.DrawableTextView;

public class AdvancesLearnFragment_ViewBinding implements Unbinder {
  private AdvancesLearnFragment target;

  /**
   * Holds the lock icon view so that unbind can detach the listener the constructor set on it.
   */
  private View view2131363386;

  @UiThread
  public AdvancesLearnFragment_ViewBinding(final AdvancesLearnFragment target, View source) {
    this.target = target;

    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.dtvBuy = Utils.findRequiredViewAsType(source, R.id.dtv_buy, "field 'dtvBuy'", DrawableTextView.class);
    target.llAdvancesLock = Utils.findRequiredViewAsType(source, R.id.ll_advances_lock, "field 'llAdvancesLock'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_lock, "method 'onViewClicked'");
    view2131363386 = view;
    // The debouncing listener drops taps that arrive in quick succession, so a double tap does not
    // run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvancesLearnFragment target = this.target;
    // The first call sets target to null, so a second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMain = null;
    target.tvPrice = null;
    target.dtvBuy = null;
    target.llAdvancesLock = null;

    view2131363386.setOnClickListener(null);
    view2131363386 = null;
  }
}

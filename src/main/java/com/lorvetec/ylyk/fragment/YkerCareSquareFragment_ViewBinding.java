/*
 * Connects YkerCareSquareFragment's seven annotated view fields to views found under a root view,
 * and sends clicks on the login text to onViewClicked through a debouncing listener. Every lookup
 * is required, so a missing id or a view of the wrong class makes the constructor throw. unbind
 * clears the target first, then nulls all seven fields and detaches the login listener. The
 * fragment's null checks on swipe and ykerCareRv depend on these fields becoming null, and a
 * second unbind throws IllegalStateException.
 */
package com.lorvetec.ylyk.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lorvetec.ylyk.R;

public class YkerCareSquareFragment_ViewBinding implements Unbinder {
  private YkerCareSquareFragment target;

  private View loginClickView;

  @UiThread
  public YkerCareSquareFragment_ViewBinding(final YkerCareSquareFragment target, View source) {
    this.target = target;

    View view;
    target.ykerCareRv = Utils.findRequiredViewAsType(source, R.id.yker_care_rv, "field 'ykerCareRv'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
    target.imvNoData = Utils.findRequiredViewAsType(source, R.id.imv_no_data, "field 'imvNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // tv_login is the only view kept beyond binding, because its click listener has to be removed
    // in unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoCare = Utils.findRequiredViewAsType(source, R.id.tv_no_care, "field 'tvNoCare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YkerCareSquareFragment target = this.target;
    // A null target shows the bindings were already cleared, so a repeated unbind fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ykerCareRv = null;
    target.swipe = null;
    target.llNoData = null;
    target.imvNoData = null;
    target.tvNoData = null;
    target.tvLogin = null;
    target.tvNoCare = null;

    // Detaching the listener stops a click on the old view from reaching onViewClicked after the
    // fields are null.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
  }
}

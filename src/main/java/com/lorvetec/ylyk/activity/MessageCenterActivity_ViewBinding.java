/*
 * Binds a MessageCenterActivity's message list, its swipe-to-refresh container and two navigation
 * images, and sends clicks on both images to the activity's onViewClicked. The constructor stores
 * the clickable views privately so unbind can detach their listeners after nulling the activity
 * fields. unbind may run only once.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.uiview.CustomSwipeToRefresh;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  private View viewNavBack;

  private View viewNavPlay;

  @UiThread
  public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
    this.target = target;

    View view;
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CustomSwipeToRefresh.class);
    // The description names both a field and a method, so if this id is missing, the error reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.nav_back, "field 'navBack'", ImageView.class);
    viewNavBack = view;
    // The clicked view is passed through so the single handler can tell the back image from the
    // play image; the debouncing listener drops a rapid second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The id is nav_play, but the field is spelled navAduio, exactly as it is declared on the
    // activity.
    view = Utils.findRequiredView(source, R.id.nav_play, "field 'navAduio' and method 'onViewClicked'");
    target.navAduio = Utils.castView(view, R.id.nav_play, "field 'navAduio'", ImageView.class);
    viewNavPlay = view;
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
    MessageCenterActivity target = this.target;
    // target is nulled before any field is cleared, so a repeated call always hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.refresh = null;
    target.navBack = null;
    target.navAduio = null;

    // Detaching the listeners drops their captured reference to the activity.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewNavPlay.setOnClickListener(null);
    viewNavPlay = null;
  }
}

/*
 * Binds a MessageNotifyActivity's message list, its swipe-to-refresh container and two navigation
 * images, and sends clicks on both images to the activity's onViewClicked. The clickable views are
 * also kept in private fields so unbind can detach their listeners. unbind nulls the activity
 * fields and must be called only once.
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

public class MessageNotifyActivity_ViewBinding implements Unbinder {
  private MessageNotifyActivity target;

  private View viewNavBack;

  private View viewNavPlay;

  @UiThread
  public MessageNotifyActivity_ViewBinding(final MessageNotifyActivity target, View source) {
    this.target = target;

    View view;
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", RecyclerView.class);
    // Binding fails with an exception naming 'refresh' unless the view under this id is a
    // CustomSwipeToRefresh.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", CustomSwipeToRefresh.class);
    view = Utils.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    // castView reuses the view that was just found instead of searching again, so the field and
    // the listener refer to the same object.
    target.navBack = Utils.castView(view, R.id.nav_back, "field 'navBack'", ImageView.class);
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The id is nav_play; the field is spelled navAduio, matching its declaration on the activity.
    view = Utils.findRequiredView(source, R.id.nav_play, "field 'navAduio' and method 'onViewClicked'");
    target.navAduio = Utils.castView(view, R.id.nav_play, "field 'navAduio'", ImageView.class);
    viewNavPlay = view;
    // Both images forward to one handler with the clicked view, and debouncing drops a repeated
    // tap that arrives before the previous one is handled.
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
    MessageNotifyActivity target = this.target;
    // A second call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.refresh = null;
    target.navBack = null;
    target.navAduio = null;

    // Unhooking the listeners releases their captured reference to the activity.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewNavPlay.setOnClickListener(null);
    viewNavPlay = null;
  }
}

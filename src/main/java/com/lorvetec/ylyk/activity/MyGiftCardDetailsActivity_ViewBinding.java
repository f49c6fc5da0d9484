/*
 * Binds a MyGiftCardDetailsActivity's title bar, card image and card text views, and sends clicks
 * on three of them (the back image, the card-type label and the card-type content) to the
 * activity's onViewClicked. The clickable views are stored privately so unbind can detach their
 * listeners after nulling all nine activity fields. unbind must run exactly once.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyGiftCardDetailsActivity_ViewBinding implements Unbinder {
  private MyGiftCardDetailsActivity target;

  private View viewImvBack;

  private View viewTvCardType;

  private View viewTvCardTypeContent;

  @UiThread
  public MyGiftCardDetailsActivity_ViewBinding(final MyGiftCardDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Here, unlike the list screens, imv_back is both assigned to a field and wired to the
    // handler, and castView reuses the same view object for both.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // All three listeners pass the clicked view to one handler, so it can tell the back image, the
    // type label and the type content apart; debouncing drops a rapid second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.imvPlay = Utils.findRequiredViewAsType(source, R.id.imv_play, "field 'imvPlay'", ImageView.class);
    // The title bar must be an AutoRelativeLayout; any other type under rl_title_bar makes binding
    // throw.
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", AutoRelativeLayout.class);
    target.ivGiftCard = Utils.findRequiredViewAsType(source, R.id.iv_gift_card, "field 'ivGiftCard'", ImageView.class);
    // The card-type label and its content text are both clickable and share the same handler.
    view = Utils.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType' and method 'onViewClicked'");
    target.tvCardType = Utils.castView(view, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    viewTvCardType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_type_content, "field 'tvCardTypeContent' and method 'onViewClicked'");
    target.tvCardTypeContent = Utils.castView(view, R.id.tv_card_type_content, "field 'tvCardTypeContent'", TextView.class);
    viewTvCardTypeContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The card time, explanation and name views only display data, so they get no listeners.
    target.tvCardTime = Utils.findRequiredViewAsType(source, R.id.tv_card_time, "field 'tvCardTime'", TextView.class);
    target.tvCardExplain = Utils.findRequiredViewAsType(source, R.id.tv_card_explain, "field 'tvCardExplain'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftCardDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws here.
    this.target = null;

    target.imvBack = null;
    target.imvPlay = null;
    target.rlTitleBar = null;
    target.ivGiftCard = null;
    target.tvCardType = null;
    target.tvCardTypeContent = null;
    target.tvCardTime = null;
    target.tvCardExplain = null;
    target.tvCardName = null;

    // Removing the three listeners releases their captured reference to the activity.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewTvCardType.setOnClickListener(null);
    viewTvCardType = null;
    viewTvCardTypeContent.setOnClickListener(null);
    viewTvCardTypeContent = null;
  }
}

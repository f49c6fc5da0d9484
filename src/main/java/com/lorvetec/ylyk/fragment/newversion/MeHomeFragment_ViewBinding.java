/*
 * Binds the views of a fragment's inflated layout to the fields of a MeHomeFragment and routes
 * their clicks to it, through ButterKnife's Unbinder contract. The constructor looks up each
 * required id in the source view, casts it to the field's declared type, and stores it on the
 * target. Each clickable view also gets a debouncing listener that forwards to the single
 * target.onViewClicked(View), and is kept in a private field of this binding. unbind() must be
 * called at most once: it nulls every target field and then detaches every listener through those
 * kept references.
 */
package com.lorvetec.ylyk.fragment.newversion;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class MeHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared as the first step of unbind(); a null value here is the
   * only marker that bindings were already cleared, and the second unbind() call checks it to
   * throw.
   */
  private MeHomeFragment target;

  /**
   * The private View fields below are the binding's own handles on each clickable view, kept apart
   * from the target's fields. unbind() nulls the target's fields before it detaches listeners, and
   * rl_learn_total and rl_learn_day have no target field at all, so these handles are the only way
   * to reach those views later.
   */
  private View rlMyTipsView;

  private View rlMedalView;

  private View rlMyRecordView;

  private View rlMyWordBookView;

  private View rlMyDownloadView;

  private View rlMyLikedView;

  private View rlMyMoneyView;

  private View rlGiftCardView;

  private View rlRemindView;

  private View rlMyVipView;

  private View rlMyLearnManagerView;

  private View rlSettingView;

  private View llFransCareView;

  private View imvHeadView;

  private View imvAudioView;

  private View meMailView;

  private View tvLoginView;

  private View topBuyView;

  private View smallBuyView;

  private View rlMyPurchaseView;

  private View rlMyCouponsView;

  private View rlMedalTotalView;

  private View rlVipView;

  private View rlUpdateVipView;

  private View rlLearnTotalView;

  private View rlLearnDayView;

  /**
   * Must run on the main thread with a source that already holds the inflated layout. Every id
   * here is required: a missing id or a view of the wrong class makes ButterKnife's Utils throw,
   * so the layout and the target's field types must change together.
   */
  @UiThread
  public MeHomeFragment_ViewBinding(final MeHomeFragment target, View source) {
    // Stored before any lookup, so the target reference is in place for the listeners created
    // below and for the cleared check in unbind().
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result long enough to cast it, keep
    // it in a binding field and attach its listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; it is used for views that
    // get no click handler.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // The quoted description is used only in the exception message when the id is absent, so it
    // names both the field and the handler that depend on this view.
    view = Utils.findRequiredView(source, R.id.rl_my_tips, "field 'rl_my_tips' and method 'onViewClicked'");
    target.rl_my_tips = Utils.castView(view, R.id.rl_my_tips, "field 'rl_my_tips'", RelativeLayout.class);
    rlMyTipsView = view;
    // Every listener in this constructor calls the same target.onViewClicked, so that method has
    // to tell the views apart, for example by v.getId(). DebouncingOnClickListener passes clicks
    // to doClick but ignores rapid repeats across all such listeners, so a quick double tap
    // triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_medal, "field 'rl_medal' and method 'onViewClicked'");
    // Although the id starts with rl_, the field is cast to LinearLayout; the layout must declare
    // rl_medal as a LinearLayout or a subclass, or this cast throws.
    target.rl_medal = Utils.castView(view, R.id.rl_medal, "field 'rl_medal'", LinearLayout.class);
    rlMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_record, "field 'rl_my_record' and method 'onViewClicked'");
    target.rl_my_record = Utils.castView(view, R.id.rl_my_record, "field 'rl_my_record'", RelativeLayout.class);
    rlMyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_word_book, "field 'rl_my_word_book' and method 'onViewClicked'");
    target.rl_my_word_book = Utils.castView(view, R.id.rl_my_word_book, "field 'rl_my_word_book'", RelativeLayout.class);
    rlMyWordBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only view placed between clickable ones; the order of lookups matters only for which
    // missing id is reported first, since each lookup throws on its own.
    target.tv_my_word_num = Utils.findRequiredViewAsType(source, R.id.tv_my_word_num, "field 'tv_my_word_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_download, "field 'rl_my_download' and method 'onViewClicked'");
    target.rl_my_download = Utils.castView(view, R.id.rl_my_download, "field 'rl_my_download'", RelativeLayout.class);
    rlMyDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_liked, "field 'rl_my_liked' and method 'onViewClicked'");
    target.rl_my_liked = Utils.castView(view, R.id.rl_my_liked, "field 'rl_my_liked'", RelativeLayout.class);
    rlMyLikedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_money, "field 'rl_my_money' and method 'onViewClicked'");
    target.rl_my_money = Utils.castView(view, R.id.rl_my_money, "field 'rl_my_money'", RelativeLayout.class);
    rlMyMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id is rl_gift_card but the target field is rlGiftCard; the description uses the field
    // name so an error points at the Java side.
    view = Utils.findRequiredView(source, R.id.rl_gift_card, "field 'rlGiftCard' and method 'onViewClicked'");
    target.rlGiftCard = Utils.castView(view, R.id.rl_gift_card, "field 'rlGiftCard'", RelativeLayout.class);
    rlGiftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remind, "field 'rlRemind' and method 'onViewClicked'");
    target.rlRemind = Utils.castView(view, R.id.rl_remind, "field 'rlRemind'", RelativeLayout.class);
    rlRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_vip, "field 'rl_my_vip' and method 'onViewClicked'");
    target.rl_my_vip = Utils.castView(view, R.id.rl_my_vip, "field 'rl_my_vip'", RelativeLayout.class);
    rlMyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_learn_manager, "field 'rl_my_learn_manager' and method 'onViewClicked'");
    target.rl_my_learn_manager = Utils.castView(view, R.id.rl_my_learn_manager, "field 'rl_my_learn_manager'", RelativeLayout.class);
    rlMyLearnManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A TextView with no click handler, so it is not stored in a binding field and only the
    // target's reference is cleared by unbind().
    target.iconLearnRed = Utils.findRequiredViewAsType(source, R.id.icon_learn_red, "field 'iconLearnRed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rl_setting' and method 'onViewClicked'");
    target.rl_setting = Utils.castView(view, R.id.rl_setting, "field 'rl_setting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This run of lookups binds the toolbar structure and the profile and statistics text views,
    // none of which get click handlers.
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title_alpha = Utils.findRequiredViewAsType(source, R.id.title_alpha, "field 'title_alpha'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_frans_num = Utils.findRequiredViewAsType(source, R.id.tv_frans_num, "field 'tv_frans_num'", TextView.class);
    target.tv_care_num = Utils.findRequiredViewAsType(source, R.id.tv_care_num, "field 'tv_care_num'", TextView.class);
    target.tv_learn_day = Utils.findRequiredViewAsType(source, R.id.tv_learn_day, "field 'tv_learn_day'", TextView.class);
    target.tv_learn_total = Utils.findRequiredViewAsType(source, R.id.tv_learn_total, "field 'tv_learn_total'", TextView.class);
    target.tv_my_learn_manager = Utils.findRequiredViewAsType(source, R.id.tv_my_learn_manager, "field 'tv_my_learn_manager'", TextView.class);
    // Cast to LinearLayout, unlike most clickable rows here, which are RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ll_frans_care, "field 'll_frans_care' and method 'onViewClicked'");
    target.ll_frans_care = Utils.castView(view, R.id.ll_frans_care, "field 'll_frans_care'", LinearLayout.class);
    llFransCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Image views are clickable here too; the listener works on any View, and only the cast checks
    // the class.
    view = Utils.findRequiredView(source, R.id.imv_head, "field 'imv_head' and method 'onViewClicked'");
    target.imv_head = Utils.castView(view, R.id.imv_head, "field 'imv_head'", ImageView.class);
    imvHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_audio, "field 'imv_audio' and method 'onViewClicked'");
    target.imv_audio = Utils.castView(view, R.id.imv_audio, "field 'imv_audio'", ImageView.class);
    imvAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_mail, "field 'me_mail' and method 'onViewClicked'");
    target.me_mail = Utils.castView(view, R.id.me_mail, "field 'me_mail'", ImageView.class);
    meMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A TextView acting as a button; its click goes to the same onViewClicked as the layout rows.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onViewClicked'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    target.tv_my_money = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tv_my_money'", TextView.class);
    target.icon_message_red = Utils.findRequiredViewAsType(source, R.id.icon_message_red, "field 'icon_message_red'", ImageView.class);
    // Ids hour, min and seconds map to the fields hourText, minText and secondsText, so the
    // description strings carry the field names, not the ids.
    target.hourText = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hourText'", TextView.class);
    target.minText = Utils.findRequiredViewAsType(source, R.id.min, "field 'minText'", TextView.class);
    target.secondsText = Utils.findRequiredViewAsType(source, R.id.seconds, "field 'secondsText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topBuy, "field 'topBuy' and method 'onViewClicked'");
    target.topBuy = Utils.castView(view, R.id.topBuy, "field 'topBuy'", RelativeLayout.class);
    topBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any view class in the layout satisfies this field.
    target.viewTopBuy = Utils.findRequiredView(source, R.id.view_top_buy, "field 'viewTopBuy'");
    target.allMTime = Utils.findRequiredViewAsType(source, R.id.allMTime, "field 'allMTime'", LinearLayout.class);
    target.closeTime = Utils.findRequiredViewAsType(source, R.id.closeTime, "field 'closeTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.smallBuy, "field 'smallBuy' and method 'onViewClicked'");
    // smallBuy is cast to TextView while topBuy above is a RelativeLayout; both forward to the
    // same handler.
    target.smallBuy = Utils.castView(view, R.id.smallBuy, "field 'smallBuy'", TextView.class);
    smallBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_purchase, "field 'rlMyPurchase' and method 'onViewClicked'");
    target.rlMyPurchase = Utils.castView(view, R.id.rl_my_purchase, "field 'rlMyPurchase'", RelativeLayout.class);
    rlMyPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_coupons, "field 'rlMyCoupons' and method 'onViewClicked'");
    target.rlMyCoupons = Utils.castView(view, R.id.rl_my_coupons, "field 'rlMyCoupons'", RelativeLayout.class);
    rlMyCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only text for the medal count; the clickable row around it is bound next as its own
    // field.
    target.tvMedalTotal = Utils.findRequiredViewAsType(source, R.id.tv_medal_total, "field 'tvMedalTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_medal_total, "field 'rlMedalTotal' and method 'onViewClicked'");
    target.rlMedalTotal = Utils.castView(view, R.id.rl_medal_total, "field 'rlMedalTotal'", RelativeLayout.class);
    rlMedalTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vip, "field 'rlVip' and method 'onViewClicked'");
    target.rlVip = Utils.castView(view, R.id.rl_vip, "field 'rlVip'", RelativeLayout.class);
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_update_vip, "field 'rlUpdateVip' and method 'onViewClicked'");
    target.rlUpdateVip = Utils.castView(view, R.id.rl_update_vip, "field 'rlUpdateVip'", RelativeLayout.class);
    rlUpdateVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound for its click only: the target has no field for rl_learn_total, so the description
    // mentions just the method and the view lives only in rlLearnTotalView.
    view = Utils.findRequiredView(source, R.id.rl_learn_total, "method 'onViewClicked'");
    rlLearnTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same click-only binding as rl_learn_total; rlLearnDayView is the sole reference used later
    // to remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_learn_day, "method 'onViewClicked'");
    rlLearnDayView = view;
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
    MeHomeFragment target = this.target;
    // A second call finds target already null and throws instead of failing later on the nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding is marked spent even if a later step throws.
    this.target = null;

    // Each bound field is nulled so the fragment keeps no references into the layout;
    // rl_learn_total and rl_learn_day are absent because the target never had fields for them.
    target.nestedScrollView = null;
    target.rl_my_tips = null;
    target.rl_medal = null;
    target.rl_my_record = null;
    target.rl_my_word_book = null;
    target.tv_my_word_num = null;
    target.rl_my_download = null;
    target.rl_my_liked = null;
    target.rl_my_money = null;
    target.rlGiftCard = null;
    target.rlRemind = null;
    target.rl_my_vip = null;
    target.rl_my_learn_manager = null;
    target.iconLearnRed = null;
    target.rl_setting = null;
    target.collapsing_toolbar = null;
    target.appbar = null;
    target.toolbar = null;
    target.title_alpha = null;
    target.tv_nickname = null;
    target.tv_frans_num = null;
    target.tv_care_num = null;
    target.tv_learn_day = null;
    target.tv_learn_total = null;
    target.tv_my_learn_manager = null;
    target.ll_frans_care = null;
    target.imv_head = null;
    target.imv_audio = null;
    target.me_mail = null;
    target.tv_login = null;
    target.tv_intro = null;
    target.tv_my_money = null;
    target.icon_message_red = null;
    target.hourText = null;
    target.minText = null;
    target.secondsText = null;
    target.topBuy = null;
    target.viewTopBuy = null;
    target.allMTime = null;
    target.closeTime = null;
    target.smallBuy = null;
    target.rlMyPurchase = null;
    target.rlMyCoupons = null;
    target.tvMedalTotal = null;
    target.rlMedalTotal = null;
    target.rlVip = null;
    target.rlUpdateVip = null;

    // Listeners are detached through the binding's own view fields, since the target's fields were
    // just nulled; removing each anonymous listener also drops its reference to target, and the
    // field is nulled afterward.
    rlMyTipsView.setOnClickListener(null);
    rlMyTipsView = null;
    rlMedalView.setOnClickListener(null);
    rlMedalView = null;
    rlMyRecordView.setOnClickListener(null);
    rlMyRecordView = null;
    rlMyWordBookView.setOnClickListener(null);
    rlMyWordBookView = null;
    rlMyDownloadView.setOnClickListener(null);
    rlMyDownloadView = null;
    rlMyLikedView.setOnClickListener(null);
    rlMyLikedView = null;
    rlMyMoneyView.setOnClickListener(null);
    rlMyMoneyView = null;
    rlGiftCardView.setOnClickListener(null);
    rlGiftCardView = null;
    rlRemindView.setOnClickListener(null);
    rlRemindView = null;
    rlMyVipView.setOnClickListener(null);
    rlMyVipView = null;
    rlMyLearnManagerView.setOnClickListener(null);
    rlMyLearnManagerView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    llFransCareView.setOnClickListener(null);
    llFransCareView = null;
    imvHeadView.setOnClickListener(null);
    imvHeadView = null;
    imvAudioView.setOnClickListener(null);
    imvAudioView = null;
    meMailView.setOnClickListener(null);
    meMailView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    topBuyView.setOnClickListener(null);
    topBuyView = null;
    smallBuyView.setOnClickListener(null);
    smallBuyView = null;
    rlMyPurchaseView.setOnClickListener(null);
    rlMyPurchaseView = null;
    rlMyCouponsView.setOnClickListener(null);
    rlMyCouponsView = null;
    rlMedalTotalView.setOnClickListener(null);
    rlMedalTotalView = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
    rlUpdateVipView.setOnClickListener(null);
    rlUpdateVipView = null;
    // These two click-only views must be detached here as well, even though no target field was
    // cleared for them above.
    rlLearnTotalView.setOnClickListener(null);
    rlLearnTotalView = null;
    rlLearnDayView.setOnClickListener(null);
    rlLearnDayView = null;
  }
}

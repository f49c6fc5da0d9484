/*
 * Binds the views of the fragment's layout to its fields and sends taps on selected views to the
 * fragment's single click handler, then undoes both on request. The constructor walks the inflated
 * source view once. For each id it looks the view up, casts it to the declared widget type and
 * stores it in a field of the fragment. For the clickable ids it also keeps its own reference and
 * attaches a listener that calls fragment.onViewClicked with the tapped view. unbind reverses this
 * by dropping the fragment reference, clearing each fragment field the constructor set and
 * detaching every listener through the references held here; it may run only once per instance.
 */
package com.lorvetec.ylyk.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implementing Unbinder lets the owner hold this object only as an Unbinder and later call unbind
 * to release the views, without knowing the concrete binding class.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled in. It doubles as the "still bound" flag: unbind sets it
   * to null and treats null on entry as a repeated call.
   */
  private MeFragment fragment;

  /**
   * Each private View below is the same object given a click listener. It is held here so unbind
   * can still detach that listener after it has already cleared the matching fragment field. There
   * are 21 such references, one per clickable id.
   */
  private View imvHeadView;

  private View rlLearnDayView;

  private View rlLearnTotalView;

  private View tvLoginView;

  private View llFransCareView;

  private View rlMedalView;

  private View meMailView;

  private View imvAudioView;

  private View rlMyWordBookView;

  private View rlMySpaceView;

  private View rlMyCalendarView;

  private View rlMyDownloadView;

  private View rlMyVipView;

  private View rlMyPurchaseView;

  private View rlMyCardView;

  private View rlMyLearnManagerView;

  private View rlRemindView;

  private View rlSettingView;

  private View rcPlanView;

  private View rlMyPlanView;

  /**
   * Only a private reference exists for tv_buy_305, because the constructor never copies it into a
   * fragment field. Without this field, unbind would have no way to reach the view to remove its
   * listener.
   */
  private View tvBuy305View;

  /**
   * Must run on the main thread, as the annotation states, because it reads views and registers
   * listeners on them. source should be the root of the fragment's inflated layout, since every
   * lookup searches beneath it. A missing id, or a view of the wrong class, makes the library
   * throw instead of leaving a null field.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment fragment, View source) {
    this.fragment = fragment;

    // The quoted text names the field, so a failed lookup reports which binding was missing.
    fragment.titleBgOld = Utils.findRequiredViewAsType(source, R.id.title_bg_old, "field 'titleBgOld'", ImageView.class);
    // Scratch variable reused for each clickable id. It carries the found view from the lookup to
    // the cast, the private reference and the listener registration.
    View view;
    // The lookup comes first and the cast after, because the same View object is needed untyped
    // for the private reference and the listener. The message names both the field and the handler
    // method, since a missing view breaks both.
    view = Utils.findRequiredView(source, R.id.imv_head, "field 'imvHead' and method 'onViewClicked'");
    fragment.imvHead = Utils.castView(view, R.id.imv_head, "field 'imvHead'", CircleImageView.class);
    // Kept here as well as in the fragment, so unbind can still reach the view once
    // fragment.imvHead has been cleared.
    imvHeadView = view;
    // The debouncing base class filters rapid repeat taps before doClick runs, so a quick double
    // tap normally reaches onViewClicked once. The anonymous class captures the final fragment
    // parameter, not this.fragment, so it keeps forwarding after unbind nulls that field, until
    // the listener itself is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable id forwards to this same method, so the fragment must tell the source
        // apart from the passed view. For example, a tap on the learn-day row arrives as a view
        // whose getId() equals R.id.rl_learn_day.
        fragment.onViewClicked(clickedView);
      }
    });
    // Display-only views use the combined find-and-cast helper and get no listener, so taps on
    // them are not sent to the fragment through this binding.
    fragment.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    fragment.rlUserImg = Utils.findRequiredViewAsType(source, R.id.rl_user_img, "field 'rlUserImg'", RelativeLayout.class);
    fragment.tvLearnDay = Utils.findRequiredViewAsType(source, R.id.tv_learn_day, "field 'tvLearnDay'", TextView.class);
    // Each clickable block repeats the same four steps in the same order: find the view, cast it
    // into the fragment field, remember it in a private field, then attach the forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_learn_day, "field 'rlLearnDay' and method 'onViewClicked'");
    fragment.rlLearnDay = Utils.castView(view, R.id.rl_learn_day, "field 'rlLearnDay'", AutoRelativeLayout.class);
    rlLearnDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.tvLearnTotal = Utils.findRequiredViewAsType(source, R.id.tv_learn_total, "field 'tvLearnTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_learn_total, "field 'rlLearnTotal' and method 'onViewClicked'");
    fragment.rlLearnTotal = Utils.castView(view, R.id.rl_learn_total, "field 'rlLearnTotal'", AutoRelativeLayout.class);
    rlLearnTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // tvLogin is a TextView yet clickable. The cast type only fixes the field's declared class,
    // while click forwarding works on any View.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    fragment.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    fragment.tvFransNum = Utils.findRequiredViewAsType(source, R.id.tv_frans_num, "field 'tvFransNum'", TextView.class);
    fragment.tvCareNum = Utils.findRequiredViewAsType(source, R.id.tv_care_num, "field 'tvCareNum'", TextView.class);
    // llFransCare is cast to AutoLinearLayout. If the layout declares a different class at this
    // id, castView fails at bind time rather than later when the fragment uses the field.
    view = Utils.findRequiredView(source, R.id.ll_frans_care, "field 'llFransCare' and method 'onViewClicked'");
    fragment.llFransCare = Utils.castView(view, R.id.ll_frans_care, "field 'llFransCare'", AutoLinearLayout.class);
    llFransCareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    // rlMedal is cast to AutoLinearLayout despite its prefix. The class argument here, not the
    // name, must match the view declared in the layout and the type of the fragment's field.
    view = Utils.findRequiredView(source, R.id.rl_medal, "field 'rlMedal' and method 'onViewClicked'");
    fragment.rlMedal = Utils.castView(view, R.id.rl_medal, "field 'rlMedal'", AutoLinearLayout.class);
    rlMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.iconMessageRed = Utils.findRequiredViewAsType(source, R.id.icon_message_red, "field 'iconMessageRed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.me_mail, "field 'meMail' and method 'onViewClicked'");
    fragment.meMail = Utils.castView(view, R.id.me_mail, "field 'meMail'", ImageView.class);
    meMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_audio, "field 'imvAudio' and method 'onViewClicked'");
    fragment.imvAudio = Utils.castView(view, R.id.imv_audio, "field 'imvAudio'", ImageView.class);
    imvAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // The toolbar, collapsing toolbar, app bar, scroll view and coordinator layout are bound only
    // as fields. No scrolling or collapsing behaviour between them is set up by this binding.
    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.titleAlpha = Utils.findRequiredViewAsType(source, R.id.title_alpha, "field 'titleAlpha'", TextView.class);
    fragment.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    fragment.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    fragment.ivIconWordBook = Utils.findRequiredViewAsType(source, R.id.iv_icon_word_book, "field 'ivIconWordBook'", ImageView.class);
    fragment.tvMyWordNum = Utils.findRequiredViewAsType(source, R.id.tv_my_word_num, "field 'tvMyWordNum'", TextView.class);
    fragment.ivMyWordArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_word_arrow, "field 'ivMyWordArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_word_book, "field 'rlMyWordBook' and method 'onViewClicked'");
    fragment.rlMyWordBook = Utils.castView(view, R.id.rl_my_word_book, "field 'rlMyWordBook'", RelativeLayout.class);
    rlMyWordBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.ivIconMySpace = Utils.findRequiredViewAsType(source, R.id.iv_icon_my_space, "field 'ivIconMySpace'", ImageView.class);
    fragment.ivMySpaceArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_space_arrow, "field 'ivMySpaceArrow'", ImageView.class);
    // In each menu row the icon and arrow images are bound as display-only fields, and only the
    // container row gets a listener. The row view is therefore the one passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_my_space, "field 'rlMySpace' and method 'onViewClicked'");
    fragment.rlMySpace = Utils.castView(view, R.id.rl_my_space, "field 'rlMySpace'", RelativeLayout.class);
    rlMySpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // The quiz row and its children are bound like the other rows but receive no click listener
    // here. As a result, onViewClicked is never called for R.id.rl_my_quiz through this class.
    fragment.ivIconQuiz = Utils.findRequiredViewAsType(source, R.id.iv_icon_quiz, "field 'ivIconQuiz'", ImageView.class);
    fragment.tvMyQuiz = Utils.findRequiredViewAsType(source, R.id.tv_my_quiz, "field 'tvMyQuiz'", TextView.class);
    fragment.ivMyQuizArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_quiz_arrow, "field 'ivMyQuizArrow'", ImageView.class);
    fragment.rlMyQuiz = Utils.findRequiredViewAsType(source, R.id.rl_my_quiz, "field 'rlMyQuiz'", RelativeLayout.class);
    fragment.ivIconCalendar = Utils.findRequiredViewAsType(source, R.id.iv_icon_calendar, "field 'ivIconCalendar'", ImageView.class);
    fragment.tvMyCalendarTime = Utils.findRequiredViewAsType(source, R.id.tv_my_calendar_time, "field 'tvMyCalendarTime'", TextView.class);
    fragment.ivMyCalendarArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_calendar_arrow, "field 'ivMyCalendarArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_calendar, "field 'rlMyCalendar' and method 'onViewClicked'");
    fragment.rlMyCalendar = Utils.castView(view, R.id.rl_my_calendar, "field 'rlMyCalendar'", RelativeLayout.class);
    rlMyCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.ivIconDownload = Utils.findRequiredViewAsType(source, R.id.iv_icon_download, "field 'ivIconDownload'", ImageView.class);
    fragment.tvMyDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_my_download_num, "field 'tvMyDownloadNum'", TextView.class);
    fragment.ivMyDownloadArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_download_arrow, "field 'ivMyDownloadArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_download, "field 'rlMyDownload' and method 'onViewClicked'");
    fragment.rlMyDownload = Utils.castView(view, R.id.rl_my_download, "field 'rlMyDownload'", RelativeLayout.class);
    rlMyDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.ivIconVip = Utils.findRequiredViewAsType(source, R.id.iv_icon_vip, "field 'ivIconVip'", ImageView.class);
    fragment.ivMyVipArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_vip_arrow, "field 'ivMyVipArrow'", ImageView.class);
    // Follows the same pattern as the rows above. For example, a tap on this row passes the
    // debounce check, then doClick calls fragment.onViewClicked with the row itself, whose getId()
    // equals R.id.rl_my_vip.
    view = Utils.findRequiredView(source, R.id.rl_my_vip, "field 'rlMyVip' and method 'onViewClicked'");
    fragment.rlMyVip = Utils.castView(view, R.id.rl_my_vip, "field 'rlMyVip'", RelativeLayout.class);
    rlMyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.ivIconMyPurchase = Utils.findRequiredViewAsType(source, R.id.iv_icon_my_purchase, "field 'ivIconMyPurchase'", ImageView.class);
    fragment.ivMyPurchaseArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_purchase_arrow, "field 'ivMyPurchaseArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_purchase, "field 'rlMyPurchase' and method 'onViewClicked'");
    fragment.rlMyPurchase = Utils.castView(view, R.id.rl_my_purchase, "field 'rlMyPurchase'", RelativeLayout.class);
    rlMyPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.ivIconCard = Utils.findRequiredViewAsType(source, R.id.iv_icon_card, "field 'ivIconCard'", ImageView.class);
    fragment.ivMyCardArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_card_arrow, "field 'ivMyCardArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_card, "field 'rlMyCard' and method 'onViewClicked'");
    fragment.rlMyCard = Utils.castView(view, R.id.rl_my_card, "field 'rlMyCard'", RelativeLayout.class);
    rlMyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.ivIconLearnManager = Utils.findRequiredViewAsType(source, R.id.iv_icon_learn_manager, "field 'ivIconLearnManager'", ImageView.class);
    fragment.ivLearnManagerArrow = Utils.findRequiredViewAsType(source, R.id.iv_learn_manager_arrow, "field 'ivLearnManagerArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_learn_manager, "field 'rlMyLearnManager' and method 'onViewClicked'");
    fragment.rlMyLearnManager = Utils.castView(view, R.id.rl_my_learn_manager, "field 'rlMyLearnManager'", RelativeLayout.class);
    rlMyLearnManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.ivIconRemind = Utils.findRequiredViewAsType(source, R.id.iv_icon_remind, "field 'ivIconRemind'", ImageView.class);
    // iconLearnRed is a TextView, while its neighbours with "icon" prefixes are ImageViews. The
    // fragment's field type and this class argument have to change together, or the assignment no
    // longer matches.
    fragment.iconLearnRed = Utils.findRequiredViewAsType(source, R.id.icon_learn_red, "field 'iconLearnRed'", TextView.class);
    fragment.ivMyRemindArrow = Utils.findRequiredViewAsType(source, R.id.iv_my_remind_arrow, "field 'ivMyRemindArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_remind, "field 'rlRemind' and method 'onViewClicked'");
    fragment.rlRemind = Utils.castView(view, R.id.rl_remind, "field 'rlRemind'", RelativeLayout.class);
    rlRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.ivIconSetting = Utils.findRequiredViewAsType(source, R.id.iv_icon_setting, "field 'ivIconSetting'", ImageView.class);
    fragment.ivSettingArrow = Utils.findRequiredViewAsType(source, R.id.iv_setting_arrow, "field 'ivSettingArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onViewClicked'");
    fragment.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    fragment.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    fragment.tvMyLearnManager = Utils.findRequiredViewAsType(source, R.id.tv_my_learn_manager, "field 'tvMyLearnManager'", TextView.class);
    // rcPlan is an RCRelativeLayout from a widget library. It is clickable like the rows, but it
    // is a separate id from rl_my_plan below, so each arrives at onViewClicked on its own.
    view = Utils.findRequiredView(source, R.id.rc_plan, "field 'rcPlan' and method 'onViewClicked'");
    fragment.rcPlan = Utils.castView(view, R.id.rc_plan, "field 'rcPlan'", RCRelativeLayout.class);
    rcPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.rlMyForeignMagazine = Utils.findRequiredViewAsType(source, R.id.rl_my_foreign_magazine, "field 'rlMyForeignMagazine'", RelativeLayout.class);
    // Looked up without a type, so viewForeignMagazine, like viewMyPlan below, is held as a plain
    // View, and any View subclass at that id satisfies it.
    fragment.viewForeignMagazine = Utils.findRequiredView(source, R.id.view_foreign_magazine, "field 'viewForeignMagazine'");
    fragment.tvForeignName = Utils.findRequiredViewAsType(source, R.id.tv_foreign_name, "field 'tvForeignName'", TextView.class);
    fragment.tvMyVipUpgrade = Utils.findRequiredViewAsType(source, R.id.tv_my_vip_upgrade, "field 'tvMyVipUpgrade'", TextView.class);
    fragment.viewMyPlan = Utils.findRequiredView(source, R.id.view_my_plan, "field 'viewMyPlan'");
    // This is the last clickable id that also gets a fragment field. Its private reference is
    // released near the end of unbind.
    view = Utils.findRequiredView(source, R.id.rl_my_plan, "field 'rlMyPlan' and method 'onViewClicked'");
    fragment.rlMyPlan = Utils.castView(view, R.id.rl_my_plan, "field 'rlMyPlan'", RelativeLayout.class);
    rlMyPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    // The description mentions only the method, because no fragment field receives this view. The
    // fragment can reach it only through the clickedView argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_buy_305, "method 'onViewClicked'");
    tvBuy305View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the remaining statements can still reach
    // the fragment after this.fragment becomes null.
    MeFragment fragment = this.fragment;
    // Guards against a repeated call. For example, a second unbind finds null here and throws
    // IllegalStateException, instead of failing with a NullPointerException on the already-cleared
    // fields below.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so even if a later step throws, the binding is already marked
    // as released and any retry stops at the guard.
    this.fragment = null;

    // From here the fragment's fields are reset in the same order the constructor assigned them.
    // After this, the fragment must not touch these views until a new binding is created, or it
    // will hit null.
    fragment.titleBgOld = null;
    fragment.imvHead = null;
    fragment.ivVip = null;
    fragment.rlUserImg = null;
    fragment.tvLearnDay = null;
    fragment.rlLearnDay = null;
    fragment.tvLearnTotal = null;
    fragment.rlLearnTotal = null;
    fragment.tvLogin = null;
    fragment.tvNickname = null;
    fragment.tvFransNum = null;
    fragment.tvCareNum = null;
    fragment.llFransCare = null;
    fragment.tvIntro = null;
    fragment.rlMedal = null;
    fragment.iconMessageRed = null;
    fragment.meMail = null;
    fragment.imvAudio = null;
    fragment.toolbar = null;
    fragment.titleAlpha = null;
    fragment.collapsingToolbar = null;
    fragment.appbar = null;
    fragment.ivIconWordBook = null;
    fragment.tvMyWordNum = null;
    fragment.ivMyWordArrow = null;
    fragment.rlMyWordBook = null;
    fragment.ivIconMySpace = null;
    fragment.ivMySpaceArrow = null;
    fragment.rlMySpace = null;
    fragment.ivIconQuiz = null;
    fragment.tvMyQuiz = null;
    fragment.ivMyQuizArrow = null;
    fragment.rlMyQuiz = null;
    fragment.ivIconCalendar = null;
    fragment.tvMyCalendarTime = null;
    fragment.ivMyCalendarArrow = null;
    fragment.rlMyCalendar = null;
    fragment.ivIconDownload = null;
    fragment.tvMyDownloadNum = null;
    fragment.ivMyDownloadArrow = null;
    fragment.rlMyDownload = null;
    fragment.ivIconVip = null;
    fragment.ivMyVipArrow = null;
    fragment.rlMyVip = null;
    fragment.ivIconMyPurchase = null;
    fragment.ivMyPurchaseArrow = null;
    fragment.rlMyPurchase = null;
    fragment.ivIconCard = null;
    fragment.ivMyCardArrow = null;
    fragment.rlMyCard = null;
    fragment.ivIconLearnManager = null;
    fragment.ivLearnManagerArrow = null;
    fragment.rlMyLearnManager = null;
    fragment.ivIconRemind = null;
    fragment.iconLearnRed = null;
    fragment.ivMyRemindArrow = null;
    fragment.rlRemind = null;
    fragment.ivIconSetting = null;
    fragment.ivSettingArrow = null;
    fragment.rlSetting = null;
    fragment.nestedScrollView = null;
    fragment.coordinatorlayout = null;
    fragment.tvMyLearnManager = null;
    fragment.rcPlan = null;
    fragment.rlMyForeignMagazine = null;
    fragment.viewForeignMagazine = null;
    fragment.tvForeignName = null;
    fragment.tvMyVipUpgrade = null;
    fragment.viewMyPlan = null;
    fragment.rlMyPlan = null;

    // Listeners are removed only after the fragment fields are cleared, which is why the private
    // references exist. Detaching also drops each anonymous listener's hold on the fragment, so a
    // view that outlives the binding no longer keeps the fragment reachable.
    imvHeadView.setOnClickListener(null);
    imvHeadView = null;
    rlLearnDayView.setOnClickListener(null);
    rlLearnDayView = null;
    rlLearnTotalView.setOnClickListener(null);
    rlLearnTotalView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llFransCareView.setOnClickListener(null);
    llFransCareView = null;
    rlMedalView.setOnClickListener(null);
    rlMedalView = null;
    meMailView.setOnClickListener(null);
    meMailView = null;
    imvAudioView.setOnClickListener(null);
    imvAudioView = null;
    rlMyWordBookView.setOnClickListener(null);
    rlMyWordBookView = null;
    rlMySpaceView.setOnClickListener(null);
    rlMySpaceView = null;
    rlMyCalendarView.setOnClickListener(null);
    rlMyCalendarView = null;
    rlMyDownloadView.setOnClickListener(null);
    rlMyDownloadView = null;
    rlMyVipView.setOnClickListener(null);
    rlMyVipView = null;
    rlMyPurchaseView.setOnClickListener(null);
    rlMyPurchaseView = null;
    rlMyCardView.setOnClickListener(null);
    rlMyCardView = null;
    rlMyLearnManagerView.setOnClickListener(null);
    rlMyLearnManagerView = null;
    rlRemindView.setOnClickListener(null);
    rlRemindView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rcPlanView.setOnClickListener(null);
    rcPlanView = null;
    rlMyPlanView.setOnClickListener(null);
    rlMyPlanView = null;
    // tv_buy_305 is treated like the others even though it never had a fragment field. Clearing
    // this reference is the last step, after which the binding holds no views at all.
    tvBuy305View.setOnClickListener(null);
    tvBuy305View = null;
  }
}

/*
 * Connects a CoursePlayActivity to the views of its inflated layout through the ButterKnife
 * library's Unbinder contract. The constructor looks up each view under the source view by
 * resource id, casts it to the field's declared widget type and writes it straight into the
 * activity's fields. For twenty-one of those views it also installs a debouncing click listener
 * that forwards every click to the single target.onViewClicked method. Those twenty-one views are
 * also kept in this object's own fields so that unbind can later detach their listeners. The
 * expected order is to construct once and then call unbind once; a second unbind throws.
 */
package com.lorvetec.ylyk.activity.foreignmagazine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gcssloop.widget.RCRelativeLayout;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.view.CircularLinesProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public class CoursePlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set in the constructor and cleared by unbind, so
   * null marks a binding that has already been released, and that is what makes a repeated unbind
   * fail.
   */
  private CoursePlayActivity target;

  /**
   * Each clickable view is also held here as a plain View, separate from the activity's typed
   * field. After unbind has nulled the activity's fields, these references are still there to
   * remove the listeners. The fields below follow the same pattern, one per clickable id.
   */
  private View viewImvBack;

  private View viewImvWordbook;

  private View viewImvSetting;

  private View viewLearnUpdateClick;

  private View viewIvDialogCancel;

  private View viewEtWriteTips;

  private View viewTvPushButton;

  private View viewImvChoiceImage;

  private View viewTvDialogTipsNum;

  private View viewImvWriteTips;

  private View viewPlayList;

  private View viewPlayBack;

  private View viewPause;

  private View viewCourseClose;

  private View viewPlayGo;

  private View viewPlayTimes;

  private View viewNavBack;

  private View viewToastClose;

  private View viewLearnUpdateClickBottom;

  private View viewBuyUpdateClickBottom;

  private View viewRcAudioSwitcher;

  /**
   * Must run on the main thread, as the annotation states, because it touches views and sets
   * listeners. Each lookup searches the source view's hierarchy by id. A missing id or a view of
   * the wrong type makes the ButterKnife helpers throw, and the quoted field and method names go
   * into that error message to show which binding failed. Fields assigned before a failing lookup
   * stay assigned and their listeners stay attached, since nothing here rolls them back.
   */
  @UiThread
  public CoursePlayActivity_ViewBinding(final CoursePlayActivity target, View source) {
    this.target = target;

    // Reused scratch variable. Each clickable view is first fetched untyped so that the same
    // instance can be cast into the activity field and also kept in the matching view field.
    View view;
    // Every clickable view follows the same steps: find by id, cast to the declared widget type,
    // keep the raw view, then attach the listener. Because the cast comes first, a type mismatch
    // throws before any listener is set on that view.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    viewImvBack = view;
    // ButterKnife's DebouncingOnClickListener ignores a further click that arrives before its
    // shared enabled flag is reset on the next main-thread post, so a rapid double tap reaches the
    // activity once. The anonymous class captures the final constructor parameter, not
    // this.target, so clearing the binding's field alone would not stop clicks from reaching the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view sends its clicks to this same method, passing the clicked view. The
        // activity has to tell the views apart by id, so a new clickable id added here also needs
        // a matching branch there.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_wordbook, "field 'imvWordbook' and method 'onViewClicked'");
    target.imvWordbook = Utils.castView(view, R.id.imv_wordbook, "field 'imvWordbook'", ImageView.class);
    viewImvWordbook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_setting, "field 'imvSetting' and method 'onViewClicked'");
    target.imvSetting = Utils.castView(view, R.id.imv_setting, "field 'imvSetting'", ImageView.class);
    viewImvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling use the combined find-and-cast helper and are not kept in this
    // object, since unbind has no listener to remove from them.
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    // learn_update_click and learn_update_click_bottom further down are separate ids. Each has its
    // own listener and its own kept view, yet both end up in the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.learn_update_click, "field 'learnUpdateClick' and method 'onViewClicked'");
    target.learnUpdateClick = Utils.castView(view, R.id.learn_update_click, "field 'learnUpdateClick'", TextView.class);
    viewLearnUpdateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so any widget type at this id is accepted.
    target.viewTabLine = Utils.findRequiredView(source, R.id.view_tab_line, "field 'viewTabLine'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rlTabLayout = Utils.findRequiredViewAsType(source, R.id.rl_tabLayout, "field 'rlTabLayout'", RelativeLayout.class);
    target.rlConent = Utils.findRequiredViewAsType(source, R.id.rl_conent, "field 'rlConent'", LinearLayout.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_cancel, "field 'ivDialogCancel' and method 'onViewClicked'");
    target.ivDialogCancel = Utils.castView(view, R.id.iv_dialog_cancel, "field 'ivDialogCancel'", ImageView.class);
    viewIvDialogCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This text field is routed to onViewClicked like the buttons, so taps on the input share the
    // same debounce and dispatch method.
    view = Utils.findRequiredView(source, R.id.et_write_tips, "field 'etWriteTips' and method 'onViewClicked'");
    target.etWriteTips = Utils.castView(view, R.id.et_write_tips, "field 'etWriteTips'", EditText.class);
    viewEtWriteTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_button, "field 'tvPushButton' and method 'onViewClicked'");
    target.tvPushButton = Utils.castView(view, R.id.tv_push_button, "field 'tvPushButton'", TextView.class);
    viewTvPushButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three image views are bound without listeners. Their ids differ from play_back, pause
    // and play_go further down, which do have click handlers, so changing one set does not affect
    // the other.
    target.imvPlayBack = Utils.findRequiredViewAsType(source, R.id.imv_play_back, "field 'imvPlayBack'", ImageView.class);
    target.imvPause = Utils.findRequiredViewAsType(source, R.id.imv_pause, "field 'imvPause'", ImageView.class);
    target.imvPlayGo = Utils.findRequiredViewAsType(source, R.id.imv_play_go, "field 'imvPlayGo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imv_choice_image, "field 'imvChoiceImage' and method 'onViewClicked'");
    target.imvChoiceImage = Utils.castView(view, R.id.imv_choice_image, "field 'imvChoiceImage'", ImageView.class);
    viewImvChoiceImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSelectImgSize = Utils.findRequiredViewAsType(source, R.id.tv_select_img_size, "field 'tvSelectImgSize'", TextView.class);
    // A TextView given the same click route. Setting an OnClickListener on an Android view also
    // makes it clickable, so a plain label becomes tappable here.
    view = Utils.findRequiredView(source, R.id.tv_dialog_tips_num, "field 'tvDialogTipsNum' and method 'onViewClicked'");
    target.tvDialogTipsNum = Utils.castView(view, R.id.tv_dialog_tips_num, "field 'tvDialogTipsNum'", TextView.class);
    viewTvDialogTipsNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.pushTipsCardRe = Utils.findRequiredViewAsType(source, R.id.push_tips_card_re, "field 'pushTipsCardRe'", LinearLayout.class);
    target.rlInclude = Utils.findRequiredViewAsType(source, R.id.rl_include, "field 'rlInclude'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_write_tips, "field 'imvWriteTips' and method 'onViewClicked'");
    target.imvWriteTips = Utils.castView(view, R.id.imv_write_tips, "field 'imvWriteTips'", ImageView.class);
    viewImvWriteTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.remainTime = Utils.findRequiredViewAsType(source, R.id.remain_time, "field 'remainTime'", TextView.class);
    target.nowTime = Utils.findRequiredViewAsType(source, R.id.now_time, "field 'nowTime'", TextView.class);
    // The SeekBar is only bound here and gets no listener, so any seek handling has to be set up
    // by the activity after binding.
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.relSeek = Utils.findRequiredViewAsType(source, R.id.rel_seek, "field 'relSeek'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.play_list, "field 'playList' and method 'onViewClicked'");
    target.playList = Utils.castView(view, R.id.play_list, "field 'playList'", ImageView.class);
    viewPlayList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_back, "field 'playBack' and method 'onViewClicked'");
    target.playBack = Utils.castView(view, R.id.play_back, "field 'playBack'", ImageView.class);
    viewPlayBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pause id has its own click route. Together with play_back and play_go it forms the
    // clickable transport row, while the earlier imv_ ids stay display only.
    view = Utils.findRequiredView(source, R.id.pause, "field 'pause' and method 'onViewClicked'");
    target.pause = Utils.castView(view, R.id.pause, "field 'pause'", ImageView.class);
    viewPause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_close, "field 'courseClose' and method 'onViewClicked'");
    target.courseClose = Utils.castView(view, R.id.course_close, "field 'courseClose'", ImageView.class);
    viewCourseClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A custom progress view from the app's view package. The cast checks the class at runtime, so
    // the layout must use this class or a subclass at this id.
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", CircularLinesProgress.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.play_go, "field 'playGo' and method 'onViewClicked'");
    target.playGo = Utils.castView(view, R.id.play_go, "field 'playGo'", ImageView.class);
    viewPlayGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_times, "field 'playTimes' and method 'onViewClicked'");
    target.playTimes = Utils.castView(view, R.id.play_times, "field 'playTimes'", ImageView.class);
    viewPlayTimes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.rlNest = Utils.findRequiredViewAsType(source, R.id.rl_nest, "field 'rlNest'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.nav_back, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.nav_back, "field 'navBack'", ImageView.class);
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noNetRefresh = Utils.findRequiredViewAsType(source, R.id.no_net_refresh, "field 'noNetRefresh'", TextView.class);
    target.emptyNet = Utils.findRequiredViewAsType(source, R.id.empty_net, "field 'emptyNet'", RelativeLayout.class);
    // toast_close keeps its own view field so unbind can detach its listener. Bound views without
    // such a field, such as the noNetRefresh text above, get no click handling here.
    view = Utils.findRequiredView(source, R.id.toast_close, "field 'toastClose' and method 'onViewClicked'");
    target.toastClose = Utils.castView(view, R.id.toast_close, "field 'toastClose'", ImageView.class);
    viewToastClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_update_click_bottom, "field 'learnUpdateClickBottom' and method 'onViewClicked'");
    target.learnUpdateClickBottom = Utils.castView(view, R.id.learn_update_click_bottom, "field 'learnUpdateClickBottom'", TextView.class);
    viewLearnUpdateClickBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // RCRelativeLayout comes from an external widget library. The cast fails if the layout places
    // a plain RelativeLayout at this id.
    target.rcDaka = Utils.findRequiredViewAsType(source, R.id.rc_daka, "field 'rcDaka'", RCRelativeLayout.class);
    target.learnUpdateBottom = Utils.findRequiredViewAsType(source, R.id.learn_update_bottom, "field 'learnUpdateBottom'", CardView.class);
    target.tvBuyUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_buy_update_content, "field 'tvBuyUpdateContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_update_click_bottom, "field 'buyUpdateClickBottom' and method 'onViewClicked'");
    target.buyUpdateClickBottom = Utils.castView(view, R.id.buy_update_click_bottom, "field 'buyUpdateClickBottom'", TextView.class);
    viewBuyUpdateClickBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.buyUpdateBottom = Utils.findRequiredViewAsType(source, R.id.buy_update_bottom, "field 'buyUpdateBottom'", CardView.class);
    target.learnTimeStart = Utils.findRequiredViewAsType(source, R.id.learn_time_start, "field 'learnTimeStart'", TextView.class);
    target.learnTimeBottom = Utils.findRequiredViewAsType(source, R.id.learn_time_bottom, "field 'learnTimeBottom'", RCRelativeLayout.class);
    target.noWifi = Utils.findRequiredViewAsType(source, R.id.no_wifi, "field 'noWifi'", ImageView.class);
    target.noTextNet = Utils.findRequiredViewAsType(source, R.id.no_text_net, "field 'noTextNet'", TextView.class);
    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loadingImg'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
    target.rcRlLearnUpdate = Utils.findRequiredViewAsType(source, R.id.rc_rl_learn_update, "field 'rcRlLearnUpdate'", RCRelativeLayout.class);
    // A second SlidingTabLayout, separate from the tabLayout bound earlier. Both lookups are
    // required, so the layout must contain both ids.
    target.tabLayoutTitle = Utils.findRequiredViewAsType(source, R.id.tabLayout_title, "field 'tabLayoutTitle'", SlidingTabLayout.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.ibWordRead = Utils.findRequiredViewAsType(source, R.id.ib_word_read, "field 'ibWordRead'", ImageView.class);
    target.tvWordTranslate = Utils.findRequiredViewAsType(source, R.id.tv_word_translate, "field 'tvWordTranslate'", TextView.class);
    target.cardViewTranslate = Utils.findRequiredViewAsType(source, R.id.cardView_translate, "field 'cardViewTranslate'", CardView.class);
    target.popTvWord = Utils.findRequiredViewAsType(source, R.id.pop_tv_word, "field 'popTvWord'", TextView.class);
    target.ibWordReadLine = Utils.findRequiredViewAsType(source, R.id.ib_word_read_line, "field 'ibWordReadLine'", ImageView.class);
    target.popTvWordInfo = Utils.findRequiredViewAsType(source, R.id.pop_tv_word_info, "field 'popTvWordInfo'", TextView.class);
    target.llTrans = Utils.findRequiredViewAsType(source, R.id.ll_trans, "field 'llTrans'", LinearLayout.class);
    // Another untyped binding, so any view class at view_word_line is accepted.
    target.viewWordLine = Utils.findRequiredView(source, R.id.view_word_line, "field 'viewWordLine'");
    target.tvWordExpand = Utils.findRequiredViewAsType(source, R.id.tv_word_expand, "field 'tvWordExpand'", TextView.class);
    target.llayWordBottom = Utils.findRequiredViewAsType(source, R.id.llay_word_bottom, "field 'llayWordBottom'", LinearLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    target.rcHighFrequency = Utils.findRequiredViewAsType(source, R.id.rc_high_frequency, "field 'rcHighFrequency'", RCRelativeLayout.class);
    target.ivAddWord = Utils.findRequiredViewAsType(source, R.id.iv_add_word, "field 'ivAddWord'", ImageView.class);
    target.popTvWordSymbol = Utils.findRequiredViewAsType(source, R.id.pop_tv_word_symbol, "field 'popTvWordSymbol'", TextView.class);
    target.tvAmerican = Utils.findRequiredViewAsType(source, R.id.tv_american, "field 'tvAmerican'", TextView.class);
    target.rcAmerican = Utils.findRequiredViewAsType(source, R.id.rc_american, "field 'rcAmerican'", RCRelativeLayout.class);
    target.tvEnglish = Utils.findRequiredViewAsType(source, R.id.tv_english, "field 'tvEnglish'", TextView.class);
    target.rcEnglish = Utils.findRequiredViewAsType(source, R.id.rc_english, "field 'rcEnglish'", RCRelativeLayout.class);
    // The last clickable binding. Its view is kept in viewRcAudioSwitcher, which is the final
    // entry unbind clears.
    view = Utils.findRequiredView(source, R.id.rc_audio_switcher, "field 'rcAudioSwitcher' and method 'onViewClicked'");
    target.rcAudioSwitcher = Utils.castView(view, R.id.rc_audio_switcher, "field 'rcAudioSwitcher'", RCRelativeLayout.class);
    viewRcAudioSwitcher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAmerican = Utils.findRequiredViewAsType(source, R.id.rl_american, "field 'rlAmerican'", RelativeLayout.class);
    target.rlEnglish = Utils.findRequiredViewAsType(source, R.id.rl_english, "field 'rlEnglish'", RelativeLayout.class);
    target.rlAudioSwitcher = Utils.findRequiredViewAsType(source, R.id.rl_audio_switcher, "field 'rlAudioSwitcher'", RelativeLayout.class);
    target.ivAlbumBg = Utils.findRequiredViewAsType(source, R.id.iv_album_bg, "field 'ivAlbumBg'", ImageView.class);
    // CircleImageView comes from a third-party library, and the cast requires that widget class or
    // a subclass at this id.
    target.ivUserHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_user_headimg, "field 'ivUserHeadimg'", CircleImageView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.scrollViewPunchCard = Utils.findRequiredViewAsType(source, R.id.scrollView_punch_card, "field 'scrollViewPunchCard'", ScrollView.class);
    // The final lookups. If every lookup succeeds, the activity holds every field that unbind
    // later clears, and the binding is ready to use.
    target.tvFooter1 = Utils.findRequiredViewAsType(source, R.id.tv_footer1, "field 'tvFooter1'", TextView.class);
    target.tvFooter2 = Utils.findRequiredViewAsType(source, R.id.tv_footer2, "field 'tvFooter2'", TextView.class);
    target.tvFooter3 = Utils.findRequiredViewAsType(source, R.id.tv_footer3, "field 'tvFooter3'", TextView.class);
  }

  /**
   * Releases the activity's view references and detaches the click listeners. A subclass that
   * overrides this must call super, as the annotation requires. A second call throws
   * IllegalStateException because the first call leaves target null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before this.target is cleared, so the nulling below can still reach the
    // activity.
    CoursePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step threw, a repeat call would be
    // rejected instead of running again.
    this.target = null;

    // Every field set in the constructor is nulled, including those bound without listeners, so
    // the activity stops referencing the views of this layout. Code in the activity that uses
    // these fields afterwards gets a NullPointerException.
    target.imvBack = null;
    target.imvWordbook = null;
    target.imvSetting = null;
    target.rlTitleBar = null;
    target.tabLayout = null;
    target.learnUpdateClick = null;
    target.viewTabLine = null;
    target.viewPager = null;
    target.rlTabLayout = null;
    target.rlConent = null;
    target.ivEdit = null;
    target.ivDialogCancel = null;
    target.etWriteTips = null;
    target.tvPushButton = null;
    target.imvPlayBack = null;
    target.imvPause = null;
    target.imvPlayGo = null;
    target.imvChoiceImage = null;
    target.tvSelectImgSize = null;
    target.tvDialogTipsNum = null;
    target.pushTipsCardRe = null;
    target.rlInclude = null;
    target.imvWriteTips = null;
    target.remainTime = null;
    target.nowTime = null;
    target.seekbar = null;
    target.relSeek = null;
    target.playList = null;
    target.playBack = null;
    target.pause = null;
    target.courseClose = null;
    target.progressLoading = null;
    target.rlLoading = null;
    target.playGo = null;
    target.playTimes = null;
    target.llControl = null;
    target.rlNest = null;
    target.navBack = null;
    target.noNetRefresh = null;
    target.emptyNet = null;
    target.toastClose = null;
    target.learnUpdateClickBottom = null;
    target.rcDaka = null;
    target.learnUpdateBottom = null;
    target.tvBuyUpdateContent = null;
    target.buyUpdateClickBottom = null;
    target.buyUpdateBottom = null;
    target.learnTimeStart = null;
    target.learnTimeBottom = null;
    target.noWifi = null;
    target.noTextNet = null;
    target.loadingImg = null;
    target.loading = null;
    target.rcRlLearnUpdate = null;
    target.tabLayoutTitle = null;
    target.tvWord = null;
    target.ibWordRead = null;
    target.tvWordTranslate = null;
    target.cardViewTranslate = null;
    target.popTvWord = null;
    target.ibWordReadLine = null;
    target.popTvWordInfo = null;
    target.llTrans = null;
    target.viewWordLine = null;
    target.tvWordExpand = null;
    target.llayWordBottom = null;
    target.bottomSheet = null;
    target.rcHighFrequency = null;
    target.ivAddWord = null;
    target.popTvWordSymbol = null;
    target.tvAmerican = null;
    target.rcAmerican = null;
    target.tvEnglish = null;
    target.rcEnglish = null;
    target.rcAudioSwitcher = null;
    target.rlAmerican = null;
    target.rlEnglish = null;
    target.rlAudioSwitcher = null;
    target.ivAlbumBg = null;
    target.ivUserHeadimg = null;
    target.tvUserInfo = null;
    target.tvAlbumTitle = null;
    target.tvCourseName = null;
    target.tvDesc = null;
    target.ivQrCode = null;
    target.scrollViewPunchCard = null;
    target.tvFooter1 = null;
    target.tvFooter2 = null;
    target.tvFooter3 = null;

    // Listener removal uses the binding's own view references because the activity's fields were
    // just nulled. Removing a listener drops the anonymous class that captured the activity, so
    // the view no longer holds a path back to it. Each kept view is then nulled in turn.
    viewImvBack.setOnClickListener(null);
    viewImvBack = null;
    viewImvWordbook.setOnClickListener(null);
    viewImvWordbook = null;
    viewImvSetting.setOnClickListener(null);
    viewImvSetting = null;
    viewLearnUpdateClick.setOnClickListener(null);
    viewLearnUpdateClick = null;
    viewIvDialogCancel.setOnClickListener(null);
    viewIvDialogCancel = null;
    viewEtWriteTips.setOnClickListener(null);
    viewEtWriteTips = null;
    viewTvPushButton.setOnClickListener(null);
    viewTvPushButton = null;
    viewImvChoiceImage.setOnClickListener(null);
    viewImvChoiceImage = null;
    viewTvDialogTipsNum.setOnClickListener(null);
    viewTvDialogTipsNum = null;
    viewImvWriteTips.setOnClickListener(null);
    viewImvWriteTips = null;
    viewPlayList.setOnClickListener(null);
    viewPlayList = null;
    viewPlayBack.setOnClickListener(null);
    viewPlayBack = null;
    viewPause.setOnClickListener(null);
    viewPause = null;
    viewCourseClose.setOnClickListener(null);
    viewCourseClose = null;
    viewPlayGo.setOnClickListener(null);
    viewPlayGo = null;
    viewPlayTimes.setOnClickListener(null);
    viewPlayTimes = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewToastClose.setOnClickListener(null);
    viewToastClose = null;
    viewLearnUpdateClickBottom.setOnClickListener(null);
    viewLearnUpdateClickBottom = null;
    viewBuyUpdateClickBottom.setOnClickListener(null);
    viewBuyUpdateClickBottom = null;
    // The last of the twenty-one listener removals, matching the last clickable binding in the
    // constructor. A new clickable binding needs a view field here and a matching removal pair in
    // this method.
    viewRcAudioSwitcher.setOnClickListener(null);
    viewRcAudioSwitcher = null;
  }
}

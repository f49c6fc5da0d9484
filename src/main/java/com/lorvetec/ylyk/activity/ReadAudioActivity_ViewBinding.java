/*
 * Connects a ReadAudioActivity to its layout. It fills 42 activity fields from views found by id
 * in a source view, and gives 15 views click listeners that all forward to the activity's single
 * onViewClicked(View). Thirteen of the clickable views are also activity fields; toast_close and
 * learn_update_click_bottom are bound for clicks only. Every clickable view is kept in a private
 * field here, because unbind() first nulls the activity's fields and then needs its own references
 * to detach the listeners. The constructor must run on the UI thread once the layout exists, and
 * unbind() may run only once.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.cardview.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.uiview.NoScrollViewPager;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ReadAudioActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind(), whose null check relies
   * on this.
   */
  private ReadAudioActivity activity;

  /**
   * There is one field per clickable view, held so unbind() can remove the listeners.
   * toastCloseView and learnUpdateClickBottomView are the only handles kept on those two views.
   */
  private View imvWriteTipsView;
  private View learnIdeaView;
  private View learnListenerView;
  private View learnRecordView;
  private View tvSaveTipsView;
  private View imvChoiceImageView;
  private View imvPlayBackView;
  private View imvPauseView;
  private View imvPlayGoView;
  private View tvPushButtonView;
  private View tvAblumNameView;
  private View tvTeacherView;
  private View tvTipsNumView;
  private View toastCloseView;
  private View learnUpdateClickBottomView;

  /**
   * Every lookup is required. If source lacks an id, or a view has the wrong class, the library
   * throws IllegalStateException with the description string in its message, for example "field
   * 'fabDetail'", and the views after it are not bound.
   */
  @UiThread
  public ReadAudioActivity_ViewBinding(ReadAudioActivity activity, View source) {
    this.activity = activity;

    // This scratch variable is reused for each clickable view. The view is looked up uncast,
    // stored, and then cast into its activity field, so the listener and the field refer to the
    // same object.
    View view;
    view = Utils.findRequiredView(source, R.id.imv_write_tips, "field 'imvWriteTips' and method 'onViewClicked'");
    activity.imvWriteTips = Utils.castView(view, R.id.imv_write_tips, "field 'imvWriteTips'", ImageView.class);
    imvWriteTipsView = view;
    // The listener captures the constructor parameter activity rather than this.activity. Clicks
    // therefore keep reaching the activity until the listener itself is removed, whatever the
    // state of this class's field. The debouncing base class drops clicks that come too soon after
    // one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 15 listeners converge on this one method, so it must branch on the id of v. A new
        // clickable view added here also needs handling by its id there.
        activity.onViewClicked(v);
      }
    });
    activity.fabDetail = Utils.findRequiredViewAsType(source, R.id.fab_detail, "field 'fabDetail'", LinearLayout.class);
    activity.toolbarCollapsing = Utils.findRequiredViewAsType(source, R.id.toolbar_collapsing, "field 'toolbarCollapsing'", Toolbar.class);
    // fragment and audioControl are both bound as NoScrollViewPager, so only their ids tell them
    // apart.
    activity.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", NoScrollViewPager.class);
    activity.audioControl = Utils.findRequiredViewAsType(source, R.id.audio_control, "field 'audioControl'", NoScrollViewPager.class);
    activity.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    activity.titleAlpha = Utils.findRequiredViewAsType(source, R.id.title_alpha, "field 'titleAlpha'", TextView.class);
    activity.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    activity.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    activity.coordinatorlayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorlayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.learn_idea, "field 'learnIdea' and method 'onViewClicked'");
    activity.learnIdea = Utils.castView(view, R.id.learn_idea, "field 'learnIdea'", AutoLinearLayout.class);
    learnIdeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_listener, "field 'learnListener' and method 'onViewClicked'");
    activity.learnListener = Utils.castView(view, R.id.learn_listener, "field 'learnListener'", AutoLinearLayout.class);
    learnListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_record, "field 'learnRecord' and method 'onViewClicked'");
    activity.learnRecord = Utils.castView(view, R.id.learn_record, "field 'learnRecord'", AutoLinearLayout.class);
    learnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // viewBg is taken as a plain View with no cast, so any view class under view_bg satisfies it.
    activity.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    view = Utils.findRequiredView(source, R.id.tv_save_tips, "field 'tvSaveTips' and method 'onViewClicked'");
    activity.tvSaveTips = Utils.castView(view, R.id.tv_save_tips, "field 'tvSaveTips'", TextView.class);
    tvSaveTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The dialog text views are looked up in the same source, so their ids must belong to this
    // layout for construction to succeed.
    activity.dialogTvCourseName = Utils.findRequiredViewAsType(source, R.id.dialog_tv_course_name, "field 'dialogTvCourseName'", TextView.class);
    activity.dialogTvAlbumName = Utils.findRequiredViewAsType(source, R.id.dialog_tv_album_name, "field 'dialogTvAlbumName'", TextView.class);
    activity.etWriteTips = Utils.findRequiredViewAsType(source, R.id.et_write_tips, "field 'etWriteTips'", EditText.class);
    activity.llAudioInformation = Utils.findRequiredViewAsType(source, R.id.ll_audio_information, "field 'llAudioInformation'", LinearLayout.class);
    activity.rlWriteContent = Utils.findRequiredViewAsType(source, R.id.rl_write_content, "field 'rlWriteContent'", AutoFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_choice_image, "field 'imvChoiceImage' and method 'onViewClicked'");
    activity.imvChoiceImage = Utils.castView(view, R.id.imv_choice_image, "field 'imvChoiceImage'", ImageView.class);
    imvChoiceImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvSelectImgSize = Utils.findRequiredViewAsType(source, R.id.tv_select_img_size, "field 'tvSelectImgSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imv_play_back, "field 'imvPlayBack' and method 'onViewClicked'");
    activity.imvPlayBack = Utils.castView(view, R.id.imv_play_back, "field 'imvPlayBack'", ImageView.class);
    imvPlayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_pause, "field 'imvPause' and method 'onViewClicked'");
    activity.imvPause = Utils.castView(view, R.id.imv_pause, "field 'imvPause'", ImageView.class);
    imvPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_play_go, "field 'imvPlayGo' and method 'onViewClicked'");
    activity.imvPlayGo = Utils.castView(view, R.id.imv_play_go, "field 'imvPlayGo'", ImageView.class);
    imvPlayGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push_button, "field 'tvPushButton' and method 'onViewClicked'");
    activity.tvPushButton = Utils.castView(view, R.id.tv_push_button, "field 'tvPushButton'", TextView.class);
    tvPushButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.pushTipsCardRe = Utils.findRequiredViewAsType(source, R.id.push_tips_card_re, "field 'pushTipsCardRe'", LinearLayout.class);
    // Three bottom panels share the RCRelativeLayout class, so each of these ids must resolve to
    // that class or a subclass of it.
    activity.learnUpdateBottom = Utils.findRequiredViewAsType(source, R.id.learn_update_bottom, "field 'learnUpdateBottom'", RCRelativeLayout.class);
    activity.buyUpdateBottom = Utils.findRequiredViewAsType(source, R.id.buy_update_bottom, "field 'buyUpdateBottom'", RCRelativeLayout.class);
    activity.learnTimeBottom = Utils.findRequiredViewAsType(source, R.id.learn_time_bottom, "field 'learnTimeBottom'", RCRelativeLayout.class);
    activity.rlInclude = Utils.findRequiredViewAsType(source, R.id.rl_include, "field 'rlInclude'", AutoRelativeLayout.class);
    activity.titleBgOld = Utils.findRequiredViewAsType(source, R.id.title_bg_old, "field 'titleBgOld'", ImageView.class);
    // The field name tvAblumName pairs with the id tv_album_name. The description string uses the
    // field's spelling, and that spelling is what an error message would show.
    view = Utils.findRequiredView(source, R.id.tv_album_name, "field 'tvAblumName' and method 'onViewClicked'");
    activity.tvAblumName = Utils.castView(view, R.id.tv_album_name, "field 'tvAblumName'", TextView.class);
    tvAblumNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher' and method 'onViewClicked'");
    activity.tvTeacher = Utils.castView(view, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    tvTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.learnTimeStart = Utils.findRequiredViewAsType(source, R.id.learn_time_start, "field 'learnTimeStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tips_num, "field 'tvTipsNum' and method 'onViewClicked'");
    activity.tvTipsNum = Utils.castView(view, R.id.tv_tips_num, "field 'tvTipsNum'", TextView.class);
    tvTipsNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.titleAlphaType = Utils.findRequiredViewAsType(source, R.id.title_alpha_type, "field 'titleAlphaType'", TextView.class);
    activity.topContent = Utils.findRequiredViewAsType(source, R.id.top_content, "field 'topContent'", RelativeLayout.class);
    activity.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    activity.tvWordTranslate = Utils.findRequiredViewAsType(source, R.id.tv_word_translate, "field 'tvWordTranslate'", TextView.class);
    activity.ibWordRead = Utils.findRequiredViewAsType(source, R.id.ib_word_read, "field 'ibWordRead'", ImageView.class);
    activity.cardViewTranslate = Utils.findRequiredViewAsType(source, R.id.cardView_translate, "field 'cardViewTranslate'", CardView.class);
    // toast_close has no activity field: the description names only the method, and toastCloseView
    // is the only reference kept.
    view = Utils.findRequiredView(source, R.id.toast_close, "method 'onViewClicked'");
    toastCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // This is the second click-only view. It is reachable only through learnUpdateClickBottomView,
    // which unbind() uses to clear its listener.
    view = Utils.findRequiredView(source, R.id.learn_update_click_bottom, "method 'onViewClicked'");
    learnUpdateClickBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadAudioActivity activity = this.activity;
    // this.activity is copied and then nulled. A second call therefore throws at this check,
    // instead of failing later on the already-null view fields below.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // The 42 fields are nulled in the same order they were bound; after this the activity holds no
    // view references.
    activity.imvWriteTips = null;
    activity.fabDetail = null;
    activity.toolbarCollapsing = null;
    activity.fragment = null;
    activity.audioControl = null;
    activity.titleText = null;
    activity.titleAlpha = null;
    activity.collapsingToolbar = null;
    activity.appbar = null;
    activity.coordinatorlayout = null;
    activity.learnIdea = null;
    activity.learnListener = null;
    activity.learnRecord = null;
    activity.viewBg = null;
    activity.tvSaveTips = null;
    activity.dialogTvCourseName = null;
    activity.dialogTvAlbumName = null;
    activity.etWriteTips = null;
    activity.llAudioInformation = null;
    activity.rlWriteContent = null;
    activity.imvChoiceImage = null;
    activity.tvSelectImgSize = null;
    activity.imvPlayBack = null;
    activity.imvPause = null;
    activity.imvPlayGo = null;
    activity.tvPushButton = null;
    activity.pushTipsCardRe = null;
    activity.learnUpdateBottom = null;
    activity.buyUpdateBottom = null;
    activity.learnTimeBottom = null;
    activity.rlInclude = null;
    activity.titleBgOld = null;
    activity.tvAblumName = null;
    activity.tvTeacher = null;
    activity.learnTimeStart = null;
    activity.tvTipsNum = null;
    activity.titleAlphaType = null;
    activity.topContent = null;
    activity.tvWord = null;
    activity.tvWordTranslate = null;
    activity.ibWordRead = null;
    activity.cardViewTranslate = null;

    // The listeners are detached after the fields, because these private fields are the last
    // references to the clickable views. Once a view's listener is cleared, that view stops
    // holding the captured activity.
    imvWriteTipsView.setOnClickListener(null);
    imvWriteTipsView = null;
    learnIdeaView.setOnClickListener(null);
    learnIdeaView = null;
    learnListenerView.setOnClickListener(null);
    learnListenerView = null;
    learnRecordView.setOnClickListener(null);
    learnRecordView = null;
    tvSaveTipsView.setOnClickListener(null);
    tvSaveTipsView = null;
    imvChoiceImageView.setOnClickListener(null);
    imvChoiceImageView = null;
    imvPlayBackView.setOnClickListener(null);
    imvPlayBackView = null;
    imvPauseView.setOnClickListener(null);
    imvPauseView = null;
    imvPlayGoView.setOnClickListener(null);
    imvPlayGoView = null;
    tvPushButtonView.setOnClickListener(null);
    tvPushButtonView = null;
    tvAblumNameView.setOnClickListener(null);
    tvAblumNameView = null;
    tvTeacherView.setOnClickListener(null);
    tvTeacherView = null;
    tvTipsNumView.setOnClickListener(null);
    tvTipsNumView = null;
    toastCloseView.setOnClickListener(null);
    toastCloseView = null;
    // The two click-only views are cleared like the others. Leaving any one out here would leave
    // that view's listener holding the activity.
    learnUpdateClickBottomView.setOnClickListener(null);
    learnUpdateClickBottomView = null;
  }
}

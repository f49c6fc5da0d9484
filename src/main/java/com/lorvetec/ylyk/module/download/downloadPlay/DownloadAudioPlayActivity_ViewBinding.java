/*
 * Binds the player screen's layout to its activity. The constructor lets the parent binding do its
 * own lookups first. It then finds each required view by id in the source view and stores it on
 * the activity. For clickable views it also attaches a debounced listener that forwards the click
 * to the activity's single onViewClicked(View) handler. Those clickable views are kept in private
 * fields so unbind can detach their listeners. unbind may run only once; it nulls the activity's
 * fields here, detaches every listener and then hands off to the parent unbind.
 */
package com.lorvetec.ylyk.module.download.downloadPlay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity_ViewBinding;
import com.lorvetec.ylyk.widget.CustomSeekBar;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.InteractionPushView;
import com.lorvetec.ylyk.widget.TagLayout;

public class DownloadAudioPlayActivity_ViewBinding extends AudioPlayActivity_ViewBinding {
  /**
   * Activity receiving the bound views; it is null after unbind, and that null is what makes a
   * second unbind call throw.
   */
  private DownloadAudioPlayActivity target;

  /**
   * Each View field below holds a view that got a click listener, so unbind can still remove the
   * listener after it has already nulled the matching fields on the activity.
   */
  private View viewIbPlay;

  private View viewTvSpeed;

  private View viewIbLast;

  private View viewIbShare;

  private View viewIbMore;

  private View viewIbNext;

  private View viewIbSetting;

  private View viewTvTakeCard;

  private View viewRlCtrl;

  private View viewViewSetting;

  private View viewTvSpeed80;

  private View viewTvSpeed100;

  private View viewTvSpeed125;

  private View viewTvSpeed150;

  private View viewTvSpeed200;

  /**
   * The two mask views and the cancel and confirm buttons, held by this and the next three fields,
   * have no field on the activity at all; these references are the only handle kept for them.
   */
  private View viewMask;

  private View viewMaskLast;

  private View viewCancel;

  private View viewConfirm;

  /**
   * Runs on the UI thread since it touches views. A missing id or a wrong view type makes the
   * ButterKnife lookup throw, so the source layout has to contain every id used here; the quoted
   * description strings only feed those error messages.
   */
  @UiThread
  public DownloadAudioPlayActivity_ViewBinding(final DownloadAudioPlayActivity target,
      View source) {
    // The parent binding runs its lookups on the same target and source before any view here is
    // bound.
    super(target, source);

    this.target = target;

    // Reused scratch variable that carries each clickable view from lookup to cast to listener
    // registration.
    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    // Lookup and cast are split for clickable views because the uncast View is the one stored in a
    // private field and given the listener.
    view = Utils.findRequiredView(source, R.id.ib_play, "field 'ibPlay' and method 'onViewClicked'");
    target.ibPlay = Utils.castView(view, R.id.ib_play, "field 'ibPlay'", ImageButton.class);
    viewIbPlay = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier one is still pending, so a
    // rapid double tap reaches onViewClicked once; every listener here calls that same method,
    // whose only clue to the control is the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views such as this seek bar are bound with a single typed lookup and get no
    // listener.
    target.csbProgress = Utils.findRequiredViewAsType(source, R.id.csb_progress, "field 'csbProgress'", CustomSeekBar.class);
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    viewTvSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_last, "field 'ibLast' and method 'onViewClicked'");
    target.ibLast = Utils.castView(view, R.id.ib_last, "field 'ibLast'", ImageButton.class);
    viewIbLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onViewClicked'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    viewIbShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_more, "field 'ibMore' and method 'onViewClicked'");
    target.ibMore = Utils.castView(view, R.id.ib_more, "field 'ibMore'", ImageButton.class);
    viewIbMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_next, "field 'ibNext' and method 'onViewClicked'");
    target.ibNext = Utils.castView(view, R.id.ib_next, "field 'ibNext'", ImageButton.class);
    viewIbNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ipvInputNote = Utils.findRequiredViewAsType(source, R.id.ipv_input_note, "field 'ipvInputNote'", InteractionPushView.class);
    view = Utils.findRequiredView(source, R.id.ib_setting, "field 'ibSetting' and method 'onViewClicked'");
    target.ibSetting = Utils.castView(view, R.id.ib_setting, "field 'ibSetting'", ImageButton.class);
    viewIbSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAudioDuration = Utils.findRequiredViewAsType(source, R.id.tv_audio_duration, "field 'tvAudioDuration'", TextView.class);
    target.tvCurrentPosition = Utils.findRequiredViewAsType(source, R.id.tv_current_position, "field 'tvCurrentPosition'", TextView.class);
    target.tlTabs = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tlTabs'", TagLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_takeCard, "field 'tvTakeCard' and method 'onViewClicked'");
    target.tvTakeCard = Utils.castView(view, R.id.tv_takeCard, "field 'tvTakeCard'", TextView.class);
    viewTvTakeCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'tvShareCount'", TextView.class);
    target.tvInteractive = Utils.findRequiredViewAsType(source, R.id.tv_interactive, "field 'tvInteractive'", TextView.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.viewMiddle = Utils.findRequiredView(source, R.id.view_middle, "field 'viewMiddle'");
    target.tvList = Utils.findRequiredViewAsType(source, R.id.tv_list, "field 'tvList'", TextView.class);
    // The rl_title id fills the rlTop field, so the id and field names differ when tracing this
    // view in the layout.
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_ctrl, "field 'rlCtrl' and method 'onViewClicked'");
    target.rlCtrl = Utils.castView(view, R.id.rl_ctrl, "field 'rlCtrl'", RelativeLayout.class);
    viewRlCtrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cvpContent = Utils.findRequiredViewAsType(source, R.id.cvp_content, "field 'cvpContent'", CustomViewPager.class);
    target.clSpeedSetting = Utils.findRequiredViewAsType(source, R.id.cl_speed_setting, "field 'clSpeedSetting'", ConstraintLayout.class);
    target.flSpeedSetting = Utils.findRequiredViewAsType(source, R.id.fl_speed_setting, "field 'flSpeedSetting'", FrameLayout.class);
    // Kept as an untyped View like viewMiddle but, unlike it, clickable.
    view = Utils.findRequiredView(source, R.id.view_setting, "field 'viewSetting' and method 'onViewClicked'");
    target.viewSetting = view;
    viewViewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSpeedIcon = Utils.findRequiredViewAsType(source, R.id.iv_speed_icon, "field 'ivSpeedIcon'", ImageView.class);
    // The five speed choices share onViewClicked with every other control, and the tapped view is
    // the only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.tv_speed_80, "field 'tvSpeed80' and method 'onViewClicked'");
    target.tvSpeed80 = Utils.castView(view, R.id.tv_speed_80, "field 'tvSpeed80'", TextView.class);
    viewTvSpeed80 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed_100, "field 'tvSpeed100' and method 'onViewClicked'");
    target.tvSpeed100 = Utils.castView(view, R.id.tv_speed_100, "field 'tvSpeed100'", TextView.class);
    viewTvSpeed100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed_125, "field 'tvSpeed125' and method 'onViewClicked'");
    target.tvSpeed125 = Utils.castView(view, R.id.tv_speed_125, "field 'tvSpeed125'", TextView.class);
    viewTvSpeed125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed_150, "field 'tvSpeed150' and method 'onViewClicked'");
    target.tvSpeed150 = Utils.castView(view, R.id.tv_speed_150, "field 'tvSpeed150'", TextView.class);
    viewTvSpeed150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed_200, "field 'tvSpeed200' and method 'onViewClicked'");
    target.tvSpeed200 = Utils.castView(view, R.id.tv_speed_200, "field 'tvSpeed200'", TextView.class);
    viewTvSpeed200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on only listeners are attached: the description names just the method, and nothing
    // is written to the activity.
    view = Utils.findRequiredView(source, R.id.v_mask, "method 'onViewClicked'");
    viewMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_mask_last, "method 'onViewClicked'");
    viewMaskLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor: the activity's fields are nulled, then listeners are detached
   * through the private references, then the parent binding is released.
   */
  @Override
  public void unbind() {
    DownloadAudioPlayActivity target = this.target;
    // A second call finds target already null and throws instead of re-running the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field loop, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    target.rlRoot = null;
    target.ibPlay = null;
    target.csbProgress = null;
    target.tvSpeed = null;
    target.ibLast = null;
    target.ibShare = null;
    target.ibMore = null;
    target.ibNext = null;
    target.ipvInputNote = null;
    target.ibSetting = null;
    target.tvAudioDuration = null;
    target.tvCurrentPosition = null;
    target.tlTabs = null;
    target.tvTakeCard = null;
    target.tvShareCount = null;
    target.tvInteractive = null;
    target.viewMiddle = null;
    target.tvList = null;
    target.rlTop = null;
    target.rlCtrl = null;
    target.cvpContent = null;
    target.clSpeedSetting = null;
    target.flSpeedSetting = null;
    target.viewSetting = null;
    target.ivSpeedIcon = null;
    target.tvSpeed80 = null;
    target.tvSpeed100 = null;
    target.tvSpeed125 = null;
    target.tvSpeed150 = null;
    target.tvSpeed200 = null;

    // Each listener is set to null before its reference is dropped. The anonymous listeners
    // capture the activity, so a view that outlives the screen would otherwise keep the activity
    // reachable.
    viewIbPlay.setOnClickListener(null);
    viewIbPlay = null;
    viewTvSpeed.setOnClickListener(null);
    viewTvSpeed = null;
    viewIbLast.setOnClickListener(null);
    viewIbLast = null;
    viewIbShare.setOnClickListener(null);
    viewIbShare = null;
    viewIbMore.setOnClickListener(null);
    viewIbMore = null;
    viewIbNext.setOnClickListener(null);
    viewIbNext = null;
    viewIbSetting.setOnClickListener(null);
    viewIbSetting = null;
    viewTvTakeCard.setOnClickListener(null);
    viewTvTakeCard = null;
    viewRlCtrl.setOnClickListener(null);
    viewRlCtrl = null;
    viewViewSetting.setOnClickListener(null);
    viewViewSetting = null;
    viewTvSpeed80.setOnClickListener(null);
    viewTvSpeed80 = null;
    viewTvSpeed100.setOnClickListener(null);
    viewTvSpeed100 = null;
    viewTvSpeed125.setOnClickListener(null);
    viewTvSpeed125 = null;
    viewTvSpeed150.setOnClickListener(null);
    viewTvSpeed150 = null;
    viewTvSpeed200.setOnClickListener(null);
    viewTvSpeed200 = null;
    viewMask.setOnClickListener(null);
    viewMask = null;
    viewMaskLast.setOnClickListener(null);
    viewMaskLast = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    // The parent binding is released last, after every field this subclass owns is cleared.
    super.unbind();
  }
}

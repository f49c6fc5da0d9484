/*
 * Connects AudioPlayActivity's view fields to views found under a root view, and sends clicks from
 * a fixed set of those views to the activity's single onViewClicked(View) handler. The constructor
 * must run after the root view holds the inflated layout. Every lookup is required, so a missing
 * id or a wrong view type stops binding with an exception. It keeps its own reference to each view
 * that gets a listener, so unbind() can detach those listeners and null both the activity's fields
 * and its own. unbind() may be called only once.
 */
package com.lorvetec.ylyk.module.courseAudioPlay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.widget.CustomSeekBar;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.DrawableTextView;
import com.lorvetec.ylyk.widget.InteractionPushView;
import com.lorvetec.ylyk.widget.ShareContentView;
import com.lorvetec.ylyk.widget.TagLayout;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableImageButton;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableRelativeLayout;
import com.lorvetec.ylyk.widget.changeSkin.SkinnableTextView;

/**
 * Implements ButterKnife's Unbinder: whoever creates this object keeps it and calls unbind() when
 * the activity's views should be released.
 */
public class AudioPlayActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind(), which treats null here as the sign that
   * bindings were already cleared.
   */
  private AudioPlayActivity target;

  /**
   * Each *View field mirrors one clickable view. unbind() nulls the activity's fields before it
   * clears listeners, and these fields let it still reach the views, including the ones with no
   * activity field at all.
   */
  private View ibPlayView;

  private View tvSpeedView;

  private View ibLastView;

  private View ibCollectView;

  private View ibMoreView;

  private View ibNextView;

  private View ibSettingView;

  private View tvTakeCardView;

  private View rlCtrlView;

  private View llInteractionView;

  private View llFloatView;

  private View viewSettingView;

  private View tvSpeed80View;

  private View tvSpeed100View;

  private View tvSpeed125View;

  private View tvSpeed150View;

  private View tvSpeed200View;

  // views bound only for their click handler
  private View leadingClickView;

  private View trailingClickView;

  @UiThread
  public AudioPlayActivity_ViewBinding(final AudioPlayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when no view under source has this id; the
    // description string is used only in that message.
    target.viewTop = Utils.findRequiredView(source, 2131365294, "field 'viewTop'");
    target.viewLine = Utils.findRequiredView(source, 2131365259, "field 'viewLine'");
    // findRequiredViewAsType also checks the view's class, and a mismatch throws instead of
    // assigning the field.
    target.rlRoot = Utils.findRequiredViewAsType(source, 2131363998, "field 'rlRoot'", SkinnableRelativeLayout.class);
    target.ipvInputNote = Utils.findRequiredViewAsType(source, 2131362919, "field 'ipvInputNote'", InteractionPushView.class);
    // A clickable field's view is looked up once as a plain View. It is then cast for the activity
    // field, stored in ibPlayView and given a listener, so all three refer to the same object.
    view = Utils.findRequiredView(source, 2131362891, "field 'ibPlay' and method 'onViewClicked'");
    target.ibPlay = Utils.castView(view, 2131362891, "field 'ibPlay'", ImageButton.class);
    ibPlayView = view;
    // DebouncingOnClickListener shares one static enabled flag across all its instances. After any
    // bound click, further clicks on any of these views are ignored until the flag is reset by a
    // runnable posted to the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same onViewClicked and passes the clicked view, so that
        // view is all the handler has to tell the controls apart.
        target.onViewClicked(v);
      }
    });
    target.csbProgress = Utils.findRequiredViewAsType(source, 2131362503, "field 'csbProgress'", CustomSeekBar.class);
    view = Utils.findRequiredView(source, 2131365060, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, 2131365060, "field 'tvSpeed'", SkinnableTextView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362888, "field 'ibLast' and method 'onViewClicked'");
    target.ibLast = Utils.castView(view, 2131362888, "field 'ibLast'", ImageButton.class);
    ibLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362887, "field 'ibCollect' and method 'onViewClicked'");
    target.ibCollect = Utils.castView(view, 2131362887, "field 'ibCollect'", SkinnableImageButton.class);
    ibCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362889, "field 'ibMore' and method 'onViewClicked'");
    target.ibMore = Utils.castView(view, 2131362889, "field 'ibMore'", SkinnableImageButton.class);
    ibMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362890, "field 'ibNext' and method 'onViewClicked'");
    target.ibNext = Utils.castView(view, 2131362890, "field 'ibNext'", ImageButton.class);
    ibNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362892, "field 'ibSetting' and method 'onViewClicked'");
    target.ibSetting = Utils.castView(view, 2131362892, "field 'ibSetting'", ImageButton.class);
    ibSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only lookups like these get no listener, so unbind() only nulls them on the
    // activity.
    target.tvAudioDuration = Utils.findRequiredViewAsType(source, 2131364567, "field 'tvAudioDuration'", SkinnableTextView.class);
    target.tvCurrentPosition = Utils.findRequiredViewAsType(source, 2131364673, "field 'tvCurrentPosition'", SkinnableTextView.class);
    target.tlTabs = Utils.findRequiredViewAsType(source, 2131364426, "field 'tlTabs'", TagLayout.class);
    view = Utils.findRequiredView(source, 2131365087, "field 'tvTakeCard' and method 'onViewClicked'");
    target.tvTakeCard = Utils.castView(view, 2131365087, "field 'tvTakeCard'", SkinnableTextView.class);
    tvTakeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShareCount = Utils.findRequiredViewAsType(source, 2131365039, "field 'tvShareCount'", TextView.class);
    target.tvInteractive = Utils.findRequiredViewAsType(source, 2131364773, "field 'tvInteractive'", TextView.class);
    target.viewMiddle = Utils.findRequiredView(source, 2131365270, "field 'viewMiddle'");
    target.tvList = Utils.findRequiredViewAsType(source, 2131364808, "field 'tvList'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, 2131364013, "field 'rlTop'", RelativeLayout.class);
    // rlCtrl is a container, yet it gets a listener; it receives only touches that no clickable
    // child consumes first.
    view = Utils.findRequiredView(source, 2131363947, "field 'rlCtrl' and method 'onViewClicked'");
    target.rlCtrl = Utils.castView(view, 2131363947, "field 'rlCtrl'", SkinnableRelativeLayout.class);
    rlCtrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cvpContent = Utils.findRequiredViewAsType(source, 2131362535, "field 'cvpContent'", CustomViewPager.class);
    view = Utils.findRequiredView(source, 2131363435, "field 'llInteraction' and method 'onViewClicked'");
    target.llInteraction = Utils.castView(view, 2131363435, "field 'llInteraction'", LinearLayout.class);
    llInteractionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363424, "field 'llFloat' and method 'onViewClicked'");
    target.llFloat = Utils.castView(view, 2131363424, "field 'llFloat'", LinearLayout.class);
    llFloatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFloatTitle = Utils.findRequiredViewAsType(source, 2131364724, "field 'tvFloatTitle'", TextView.class);
    target.dtvAction = Utils.findRequiredViewAsType(source, 2131362648, "field 'dtvAction'", DrawableTextView.class);
    target.clSpeedSetting = Utils.findRequiredViewAsType(source, 2131362445, "field 'clSpeedSetting'", ConstraintLayout.class);
    target.flSpeedSetting = Utils.findRequiredViewAsType(source, 2131362798, "field 'flSpeedSetting'", FrameLayout.class);
    // viewSetting accepts a plain View, so the found view is assigned directly with no castView
    // step.
    view = Utils.findRequiredView(source, 2131365290, "field 'viewSetting' and method 'onViewClicked'");
    target.viewSetting = view;
    viewSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSpeedIcon = Utils.findRequiredViewAsType(source, 2131363234, "field 'ivSpeedIcon'", ImageView.class);
    // The five speed options are bound one after another in the same pattern, and each keeps its
    // own *View field for unbind().
    view = Utils.findRequiredView(source, 2131365066, "field 'tvSpeed80' and method 'onViewClicked'");
    target.tvSpeed80 = Utils.castView(view, 2131365066, "field 'tvSpeed80'", TextView.class);
    tvSpeed80View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365061, "field 'tvSpeed100' and method 'onViewClicked'");
    target.tvSpeed100 = Utils.castView(view, 2131365061, "field 'tvSpeed100'", TextView.class);
    tvSpeed100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365062, "field 'tvSpeed125' and method 'onViewClicked'");
    target.tvSpeed125 = Utils.castView(view, 2131365062, "field 'tvSpeed125'", TextView.class);
    tvSpeed125View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365063, "field 'tvSpeed150' and method 'onViewClicked'");
    target.tvSpeed150 = Utils.castView(view, 2131365063, "field 'tvSpeed150'", TextView.class);
    tvSpeed150View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365065, "field 'tvSpeed200' and method 'onViewClicked'");
    target.tvSpeed200 = Utils.castView(view, 2131365065, "field 'tvSpeed200'", TextView.class);
    tvSpeed200View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last three lookups are display-only and receive no listener.
    target.scvShare = Utils.findRequiredViewAsType(source, 2131364118, "field 'scvShare'", ShareContentView.class);
    target.mRlGuideTipsLayout = Utils.findRequiredViewAsType(source, 2131363958, "field 'mRlGuideTipsLayout'", RelativeLayout.class);
    target.mTvGuideTipsContent = Utils.findRequiredViewAsType(source, 2131364748, "field 'mTvGuideTipsContent'", AppCompatTextView.class);
    // No activity field receives this view, so the description names only the method, and
    // leadingClickView is the only place it is kept for unbind().
    view = Utils.findRequiredView(source, 2131362886, "method 'onViewClicked'");
    leadingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362893, "method 'onViewClicked'");
    trailingClickView = view;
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
    // Copies target into a local before clearing the field, so the rest of the method can still
    // reach the activity.
    AudioPlayActivity target = this.target;
    // A second call finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeat call throws at the check above, even if
    // this call fails further down.
    this.target = null;

    // Nulling the activity's view fields lets the views be collected while the activity object
    // itself is still referenced. Code in the activity that reads these fields after unbind() sees
    // null.
    target.viewTop = null;
    target.viewLine = null;
    target.rlRoot = null;
    target.ipvInputNote = null;
    target.ibPlay = null;
    target.csbProgress = null;
    target.tvSpeed = null;
    target.ibLast = null;
    target.ibCollect = null;
    target.ibMore = null;
    target.ibNext = null;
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
    target.llInteraction = null;
    target.llFloat = null;
    target.tvFloatTitle = null;
    target.dtvAction = null;
    target.clSpeedSetting = null;
    target.flSpeedSetting = null;
    target.viewSetting = null;
    target.ivSpeedIcon = null;
    target.tvSpeed80 = null;
    target.tvSpeed100 = null;
    target.tvSpeed125 = null;
    target.tvSpeed150 = null;
    target.tvSpeed200 = null;
    target.scvShare = null;
    target.mRlGuideTipsLayout = null;
    target.mTvGuideTipsContent = null;

    // Removing each listener drops the anonymous listener, which holds the activity through its
    // captured target, from the view before the field is nulled. This step needs every *View field
    // to be non-null, so the constructor must have completed.
    ibPlayView.setOnClickListener(null);
    ibPlayView = null;
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
    ibLastView.setOnClickListener(null);
    ibLastView = null;
    ibCollectView.setOnClickListener(null);
    ibCollectView = null;
    ibMoreView.setOnClickListener(null);
    ibMoreView = null;
    ibNextView.setOnClickListener(null);
    ibNextView = null;
    ibSettingView.setOnClickListener(null);
    ibSettingView = null;
    tvTakeCardView.setOnClickListener(null);
    tvTakeCardView = null;
    rlCtrlView.setOnClickListener(null);
    rlCtrlView = null;
    llInteractionView.setOnClickListener(null);
    llInteractionView = null;
    llFloatView.setOnClickListener(null);
    llFloatView = null;
    viewSettingView.setOnClickListener(null);
    viewSettingView = null;
    tvSpeed80View.setOnClickListener(null);
    tvSpeed80View = null;
    tvSpeed100View.setOnClickListener(null);
    tvSpeed100View = null;
    tvSpeed125View.setOnClickListener(null);
    tvSpeed125View = null;
    tvSpeed150View.setOnClickListener(null);
    tvSpeed150View = null;
    tvSpeed200View.setOnClickListener(null);
    tvSpeed200View = null;
    // The two views without activity fields are detached last, in the same order they were bound.
    leadingClickView.setOnClickListener(null);
    leadingClickView = null;
    trailingClickView.setOnClickListener(null);
    trailingClickView = null;
  }
}

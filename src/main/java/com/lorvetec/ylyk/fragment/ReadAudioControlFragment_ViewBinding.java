/*
 * Ties the control fragment's annotated view fields to views in the inflated layout and routes
 * clicks of six image buttons to its onViewClicked. The constructor looks up each id in source and
 * assigns it to the target. unbind nulls those fields, detaches the click listeners and forgets
 * the target, so a second unbind throws. The fragment creates this object through ButterKnife.bind
 * in bindViews and calls unbind in onDestroyView.
 */
package com.lorvetec.ylyk.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.view.CircularLinesProgress;

/**
 * The Unbinder returned to the fragment; it holds the target and each clickable view so it can
 * release them later.
 */
public class ReadAudioControlFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ReadAudioControlFragment target;

  private View playListView;
  private View playBackView;
  private View pauseView;
  private View courseCloseView;
  private View playGoView;
  private View playTimesView;

  @UiThread
  public ReadAudioControlFragment_ViewBinding(final ReadAudioControlFragment target, View source) {
    this.target = target;

    View view;
    target.remainTimeText = Utils.findRequiredViewAsType(source, R.id.remain_time, "field 'remainTimeText'", TextView.class);
    target.nowTimeText = Utils.findRequiredViewAsType(source, R.id.now_time, "field 'nowTimeText'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.relSeek = Utils.findRequiredViewAsType(source, R.id.rel_seek, "field 'relSeek'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.play_list, "field 'playList' and method 'onViewClicked'");
    target.playList = Utils.castView(view, R.id.play_list, "field 'playList'", ImageView.class);
    playListView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before its reset runs, so a
    // rapid double tap reaches onViewClicked once. The same pattern repeats for the other five
    // buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_back, "field 'playBack' and method 'onViewClicked'");
    target.playBack = Utils.castView(view, R.id.play_back, "field 'playBack'", ImageView.class);
    playBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pause, "field 'pause' and method 'onViewClicked'");
    target.pause = Utils.castView(view, R.id.pause, "field 'pause'", ImageView.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_close, "field 'courseClose' and method 'onViewClicked'");
    target.courseClose = Utils.castView(view, R.id.course_close, "field 'courseClose'", ImageView.class);
    courseCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_go, "field 'playGo' and method 'onViewClicked'");
    target.playGo = Utils.castView(view, R.id.play_go, "field 'playGo'", ImageView.class);
    playGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_times, "field 'playTimes' and method 'onViewClicked'");
    target.playTimes = Utils.castView(view, R.id.play_times, "field 'playTimes'", ImageView.class);
    playTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are bound without click handling and are only read by the fragment.
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", CircularLinesProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadAudioControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remainTimeText = null;
    target.nowTimeText = null;
    target.seekbar = null;
    target.relSeek = null;
    target.playList = null;
    target.playBack = null;
    target.pause = null;
    target.courseClose = null;
    target.playGo = null;
    target.playTimes = null;
    target.llControl = null;
    target.rlLoading = null;
    target.progressLoading = null;

    // Removing each listener drops its reference to the target, so the detached views no longer
    // keep the fragment alive.
    playListView.setOnClickListener(null);
    playListView = null;
    playBackView.setOnClickListener(null);
    playBackView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    courseCloseView.setOnClickListener(null);
    courseCloseView = null;
    playGoView.setOnClickListener(null);
    playGoView = null;
    playTimesView.setOnClickListener(null);
    playTimesView = null;
  }
}

/*
 * Binds the article activity to its layout. Thirty views are looked up in the source view and
 * assigned to target fields, and seven of them also get a click listener that forwards the clicked
 * view to the activity's onViewClicked. Those seven views are also kept in fields of this binding.
 * unbind needs them to remove the listeners after it has nulled the activity's fields and dropped
 * its own target reference. Construction must happen on the UI thread before any click can reach
 * the activity, and unbind reverses both steps and may run only once.
 */
package com.lorvetec.ylyk.activity.foreignmagazine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gcssloop.widget.RCRelativeLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.view.CircularLinesProgress;
import com.zhy.autolayout.AutoRelativeLayout;

public class ForeignMagazineArticleActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, so a null here means the bindings are already cleared.
   */
  private ForeignMagazineArticleActivity target;

  /**
   * Each of the seven ...View fields keeps the exact view that received a listener, independent of
   * the activity's fields, so unbind can still reach it.
   */
  private View imvBackView;

  private View imvListenView;

  private View playTimesView;

  private View playBackView;

  private View pauseView;

  private View playGoView;

  private View ivShareView;

  @UiThread
  public ForeignMagazineArticleActivity_ViewBinding(ForeignMagazineArticleActivity target,
      View source) {
    this.target = target;

    // Reused for every clickable view. Each one is first found as a plain View to take the
    // listener, then cast for the typed activity field.
    View view;
    // The description names both the field and the method, so the exception for a missing id or
    // wrong type says which binding failed.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // DebouncingOnClickListener drops any click, on this or another debounced view, that arrives
    // before the main thread has re-enabled clicks after the previous accepted one. A fast double
    // tap therefore reaches onViewClicked once. The anonymous listener captures target, which
    // keeps the activity reachable from the view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view, so onViewClicked has to tell
        // the seven buttons apart from v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_listen, "field 'imvListen' and method 'onViewClicked'");
    target.imvListen = Utils.castView(view, R.id.imv_listen, "field 'imvListen'", ImageView.class);
    imvListenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'llTitleBar'", LinearLayout.class);
    // Stored as a plain View with no cast, so only the id has to exist.
    target.viewLineTop = Utils.findRequiredView(source, R.id.view_line_top, "field 'viewLineTop'");
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.popTvWord = Utils.findRequiredViewAsType(source, R.id.pop_tv_word, "field 'popTvWord'", TextView.class);
    target.ibWordReadLine = Utils.findRequiredViewAsType(source, R.id.ib_word_read_line, "field 'ibWordReadLine'", ImageView.class);
    target.tvWordBook = Utils.findRequiredViewAsType(source, R.id.tv_word_book, "field 'tvWordBook'", TextView.class);
    target.rcWordBook = Utils.findRequiredViewAsType(source, R.id.rc_word_book, "field 'rcWordBook'", RCRelativeLayout.class);
    target.popTvWordInfo = Utils.findRequiredViewAsType(source, R.id.pop_tv_word_info, "field 'popTvWordInfo'", TextView.class);
    target.llTrans = Utils.findRequiredViewAsType(source, R.id.ll_trans, "field 'llTrans'", LinearLayout.class);
    target.viewWordLine = Utils.findRequiredView(source, R.id.view_word_line, "field 'viewWordLine'");
    target.tvWordExpand = Utils.findRequiredViewAsType(source, R.id.tv_word_expand, "field 'tvWordExpand'", TextView.class);
    target.llayWordBottom = Utils.findRequiredViewAsType(source, R.id.llay_word_bottom, "field 'llayWordBottom'", LinearLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    // playTimes follows the same find, cast, keep and listen sequence as the back button.
    view = Utils.findRequiredView(source, R.id.play_times, "field 'playTimes' and method 'onViewClicked'");
    target.playTimes = Utils.castView(view, R.id.play_times, "field 'playTimes'", ImageView.class);
    playTimesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The non-clickable fields between the buttons are bound with a single typed lookup and get no
    // listener.
    target.remainTime = Utils.findRequiredViewAsType(source, R.id.remain_time, "field 'remainTime'", TextView.class);
    target.nowTime = Utils.findRequiredViewAsType(source, R.id.now_time, "field 'nowTime'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.relSeek = Utils.findRequiredViewAsType(source, R.id.rel_seek, "field 'relSeek'", AutoRelativeLayout.class);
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
    // courseClose is bound without a listener, so this binding does not route its clicks to
    // onViewClicked.
    target.courseClose = Utils.findRequiredViewAsType(source, R.id.course_close, "field 'courseClose'", ImageView.class);
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", CircularLinesProgress.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.play_go, "field 'playGo' and method 'onViewClicked'");
    target.playGo = Utils.castView(view, R.id.play_go, "field 'playGo'", ImageView.class);
    playGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPlayControl = Utils.findRequiredViewAsType(source, R.id.ll_play_control, "field 'llPlayControl'", LinearLayout.class);
    target.rlPlayControl = Utils.findRequiredViewAsType(source, R.id.rl_play_control, "field 'rlPlayControl'", RelativeLayout.class);
    // The last of the seven clickable views, handled the same way as the others.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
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
    ForeignMagazineArticleActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding stops referencing the activity.
    this.target = null;

    target.imvBack = null;
    target.imvListen = null;
    target.llTitleBar = null;
    target.viewLineTop = null;
    target.swipe = null;
    target.recyclerview = null;
    target.popTvWord = null;
    target.ibWordReadLine = null;
    target.tvWordBook = null;
    target.rcWordBook = null;
    target.popTvWordInfo = null;
    target.llTrans = null;
    target.viewWordLine = null;
    target.tvWordExpand = null;
    target.llayWordBottom = null;
    target.bottomSheet = null;
    target.playTimes = null;
    target.remainTime = null;
    target.nowTime = null;
    target.seekbar = null;
    target.relSeek = null;
    target.playBack = null;
    target.pause = null;
    target.courseClose = null;
    target.progressLoading = null;
    target.rlLoading = null;
    target.playGo = null;
    target.llPlayControl = null;
    target.rlPlayControl = null;
    target.ivShare = null;

    // This step uses the binding's own view fields because target.imvBack and the others are
    // already null. Removing each listener means the views no longer keep the activity reachable
    // through the captured target.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    imvListenView.setOnClickListener(null);
    imvListenView = null;
    playTimesView.setOnClickListener(null);
    playTimesView = null;
    playBackView.setOnClickListener(null);
    playBackView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    playGoView.setOnClickListener(null);
    playGoView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}

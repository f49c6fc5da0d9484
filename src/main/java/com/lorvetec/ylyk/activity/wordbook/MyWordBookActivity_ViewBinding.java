/*
 * Binds sixteen views from the word book screen's layout onto the activity and routes clicks on
 * the back button and the two word tabs to a single onViewClicked method, which receives the
 * clicked view as its argument. The constructor fills every field and sets the three listeners.
 * After that, unbind clears the fields and removes the listeners, and a second call to unbind
 * throws. Each required lookup throws with the field's name if the id is missing or the view has
 * the wrong class.
 */
package com.lorvetec.ylyk.activity.wordbook;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class MyWordBookActivity_ViewBinding implements Unbinder {
  private MyWordBookActivity target;

  /**
   * The binding keeps its own copy because unbind nulls the activity's imvBack before it removes
   * the listener.
   */
  private View imvBackView;

  private View rlWordAllView;

  private View rlWordHighView;

  @UiThread
  public MyWordBookActivity_ViewBinding(final MyWordBookActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView then checks that the same
    // view is an ImageView and throws with the field name if it is not.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    // The anonymous listener captures the final target, which is why unbind must detach it; the
    // debouncing base ignores a click that arrives while an earlier one is still pending, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imvPlay = Utils.findRequiredViewAsType(source, R.id.imv_play, "field 'imvPlay'", ImageView.class);
    target.cbShowTranslate = Utils.findRequiredViewAsType(source, R.id.cb_show_translate, "field 'cbShowTranslate'", CheckBox.class);
    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", AutoRelativeLayout.class);
    // Bound without a type check, so the activity field only needs to accept a plain View; the
    // bottom line below is bound the same way.
    target.viewLineTop = Utils.findRequiredView(source, R.id.view_line_top, "field 'viewLineTop'");
    target.tvWordAll = Utils.findRequiredViewAsType(source, R.id.tv_word_all, "field 'tvWordAll'", TextView.class);
    target.tvWordAllLine = Utils.findRequiredViewAsType(source, R.id.tv_word_all_line, "field 'tvWordAllLine'", TextView.class);
    // Same pattern as the back button: the tab row is both stored on the activity and made
    // clickable, sharing onViewClicked with the other two clickable views.
    view = Utils.findRequiredView(source, R.id.rl_word_all, "field 'rlWordAll' and method 'onViewClicked'");
    target.rlWordAll = Utils.castView(view, R.id.rl_word_all, "field 'rlWordAll'", RelativeLayout.class);
    rlWordAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWordHigh = Utils.findRequiredViewAsType(source, R.id.tv_word_high, "field 'tvWordHigh'", TextView.class);
    target.tvWordHighLine = Utils.findRequiredViewAsType(source, R.id.tv_word_high_line, "field 'tvWordHighLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_word_high, "field 'rlWordHigh' and method 'onViewClicked'");
    target.rlWordHigh = Utils.castView(view, R.id.rl_word_high, "field 'rlWordHigh'", RelativeLayout.class);
    rlWordHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llWordTab = Utils.findRequiredViewAsType(source, R.id.ll_word_tab, "field 'llWordTab'", LinearLayout.class);
    target.viewLineBottom = Utils.findRequiredView(source, R.id.view_line_bottom, "field 'viewLineBottom'");
    target.recyclerviewWordBook = Utils.findRequiredViewAsType(source, R.id.recyclerview_word_book, "field 'recyclerviewWordBook'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWordBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind hits the null check above and throws
    // instead of touching views that are already released.
    this.target = null;

    target.imvBack = null;
    target.tvTitle = null;
    target.imvPlay = null;
    target.cbShowTranslate = null;
    target.rlTitleBar = null;
    target.viewLineTop = null;
    target.tvWordAll = null;
    target.tvWordAllLine = null;
    target.rlWordAll = null;
    target.tvWordHigh = null;
    target.tvWordHighLine = null;
    target.rlWordHigh = null;
    target.llWordTab = null;
    target.viewLineBottom = null;
    target.recyclerviewWordBook = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed through the binding's own references because the matching activity
    // fields were just set to null.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    rlWordAllView.setOnClickListener(null);
    rlWordAllView = null;
    rlWordHighView.setOnClickListener(null);
    rlWordHighView = null;
  }
}

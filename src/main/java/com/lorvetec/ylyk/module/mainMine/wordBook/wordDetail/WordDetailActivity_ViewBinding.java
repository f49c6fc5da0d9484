/*
 * Connects WordDetailActivity's view fields to the views under a source view and sends clicks on
 * four of those views to the activity's onViewClicked; unbind undoes both. The constructor finds
 * each view by id, checks its type and stores it on the target. For each view that gets a click
 * listener, the constructor also keeps that view in a private field so unbind can detach the
 * listener later. The binding is meant to be built once and unbound once; a second unbind throws.
 */
package com.lorvetec.ylyk.module.mainMine.wordBook.wordDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.baijiayun.livecore.R;

public class WordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null so that a repeated unbind call can be
   * detected.
   */
  private WordDetailActivity target;

  /**
   * This field and the three below keep the views that received click listeners, so that unbind
   * can clear those listeners without looking the views up again.
   */
  private View view2131363306;

  private View view2131363307;

  private View view2131362531;

  private View view2131165707;

  @UiThread
  public WordDetailActivity_ViewBinding(final WordDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the source view or the view has the wrong
    // type; the quoted description names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    // The view is found and then cast in two steps because the same view must be stored as a field
    // and also given a click listener.
    view = Utils.findRequiredView(source, R.id.lav_uk_play, "field 'lavUkPlay' and method 'onViewClicked'");
    target.lavUkPlay = Utils.castView(view, R.id.lav_uk_play, "field 'lavUkPlay'", LottieAnimationView.class);
    view2131363306 = view;
    // The debouncing listener drops a repeat click that arrives in quick succession, so
    // onViewClicked runs once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUkPhonetic = Utils.findRequiredViewAsType(source, R.id.tv_uk_phonetic, "field 'tvUkPhonetic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lav_us_play, "field 'lavUsPlay' and method 'onViewClicked'");
    target.lavUsPlay = Utils.castView(view, R.id.lav_us_play, "field 'lavUsPlay'", LottieAnimationView.class);
    view2131363307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUsPhonetic = Utils.findRequiredViewAsType(source, R.id.tv_us_phonetic, "field 'tvUsPhonetic'", TextView.class);
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    target.tvChinese = Utils.findRequiredViewAsType(source, R.id.tv_chinese, "field 'tvChinese'", TextView.class);
    target.tvSentence = Utils.findRequiredViewAsType(source, R.id.tv_sentence, "field 'tvSentence'", TextView.class);
    target.llSentence = Utils.findRequiredViewAsType(source, R.id.ll_sentence, "field 'llSentence'", LinearLayout.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.ivSourceIcon = Utils.findRequiredViewAsType(source, R.id.iv_source_icon, "field 'ivSourceIcon'", ImageView.class);
    target.tvSourceTitle = Utils.findRequiredViewAsType(source, R.id.tv_source_title, "field 'tvSourceTitle'", TextView.class);
    target.llSource = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'llSource'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cv_source, "field 'cvSource' and method 'onViewClicked'");
    target.cvSource = Utils.castView(view, R.id.cv_source, "field 'cvSource'", CardView.class);
    view2131362531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvOtherSource = Utils.findRequiredViewAsType(source, R.id.rv_other_source, "field 'rvOtherSource'", RecyclerView.class);
    target.llOtherSource = Utils.findRequiredViewAsType(source, R.id.ll_other_source, "field 'llOtherSource'", LinearLayout.class);
    // The back button uses an id from a different resource class and is bound only for its click,
    // so no target field is set.
    view = Utils.findRequiredView(source, com.baijiayun.liveshow.ui.R.id.iv_back, "method 'onViewClicked'");
    view2131165707 = view;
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
    // The target is copied to a local and the field is set to null before the views are cleared,
    // so a second call hits the exception instead of clearing fields again.
    WordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvWord = null;
    target.lavUkPlay = null;
    target.tvUkPhonetic = null;
    target.lavUsPlay = null;
    target.tvUsPhonetic = null;
    target.llPlay = null;
    target.tvChinese = null;
    target.tvSentence = null;
    target.llSentence = null;
    target.tvSource = null;
    target.ivSourceIcon = null;
    target.tvSourceTitle = null;
    target.llSource = null;
    target.cvSource = null;
    target.rvOtherSource = null;
    target.llOtherSource = null;

    // Removing the listeners matters because each anonymous listener holds the activity, which
    // would otherwise stay reachable through the views.
    view2131363306.setOnClickListener(null);
    view2131363306 = null;
    view2131363307.setOnClickListener(null);
    view2131363307 = null;
    view2131362531.setOnClickListener(null);
    view2131362531 = null;
    view2131165707.setOnClickListener(null);
    view2131165707 = null;
  }
}

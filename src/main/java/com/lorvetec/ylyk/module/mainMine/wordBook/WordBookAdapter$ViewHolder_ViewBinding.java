/*
 * Binds the views of one word-book row to the fields of WordBookAdapter.ViewHolder. The
 * constructor looks up each required view by id in the row view and casts it to the field's type,
 * and unbind nulls those fields again. No click listeners are attached here; the adapter sets them
 * on every bind.
 */
package com.lorvetec.ylyk.module.mainMine.wordBook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.DrawableTextView;

public class WordBookAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; null after unbind.
   */
  private WordBookAdapter.ViewHolder target;

  @UiThread
  public WordBookAdapter$ViewHolder_ViewBinding(WordBookAdapter.ViewHolder target, View source) {
    this.target = target;

    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    target.lavUkPlay = Utils.findRequiredViewAsType(source, R.id.lav_uk_play, "field 'lavUkPlay'", LottieAnimationView.class);
    target.tvUkPhonetic = Utils.findRequiredViewAsType(source, R.id.tv_uk_phonetic, "field 'tvUkPhonetic'", TextView.class);
    target.lavUsPlay = Utils.findRequiredViewAsType(source, R.id.lav_us_play, "field 'lavUsPlay'", LottieAnimationView.class);
    target.tvUsPhonetic = Utils.findRequiredViewAsType(source, R.id.tv_us_phonetic, "field 'tvUsPhonetic'", TextView.class);
    target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
    target.tvChinese = Utils.findRequiredViewAsType(source, R.id.tv_chinese, "field 'tvChinese'", TextView.class);
    target.ivShowChinese = Utils.findRequiredViewAsType(source, R.id.iv_show_chinese, "field 'ivShowChinese'", ImageView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.smlWord = Utils.findRequiredViewAsType(source, R.id.sml_word, "field 'smlWord'", SwipeMenuLayout.class);
    target.dtvMore = Utils.findRequiredViewAsType(source, R.id.dtv_more, "field 'dtvMore'", DrawableTextView.class);
    target.ivWordSelectStatus = Utils.findRequiredViewAsType(source, R.id.iv_word_select_status, "field 'ivWordSelectStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is cleared first, so a second unbind throws IllegalStateException instead of
    // running again.
    WordBookAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the holder drops its references
    // to the row's views.
    target.rlRoot = null;
    target.tvWordCount = null;
    target.tvTag = null;
    target.llTag = null;
    target.tvWord = null;
    target.lavUkPlay = null;
    target.tvUkPhonetic = null;
    target.lavUsPlay = null;
    target.tvUsPhonetic = null;
    target.llPlay = null;
    target.tvChinese = null;
    target.ivShowChinese = null;
    target.tvDelete = null;
    target.smlWord = null;
    target.dtvMore = null;
    target.ivWordSelectStatus = null;
  }
}

/*
 * Binds PracticeFragment to its layout. The constructor finds each annotated view in the source
 * view and stores it in the fragment's field. It also attaches one click listener to each of the
 * three rows (section, whole text, question), and all three call the fragment's onViewClicked with
 * the clicked view. The three row views are kept here so unbind can detach their listeners after
 * nulling every fragment field. A required view that is absent from the layout makes its lookup
 * throw.
 */
package com.lorvetec.ylyk.module.courseAudioPlay.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;

public class PracticeFragment_ViewBinding implements Unbinder {
  private PracticeFragment target;

  /**
   * These clickable rows are held only so that unbind can remove their listeners.
   */
  private View viewSection;

  private View viewAll;

  private View viewQuestion;

  /**
   * The rows use findRequiredView and then castView, so one reference serves both the fragment
   * field and the listener.
   */
  @UiThread
  public PracticeFragment_ViewBinding(final PracticeFragment target, View source) {
    this.target = target;

    target.tvSectionStatus = Utils.findRequiredViewAsType(source, R.id.tv_section_status, "field 'tvSectionStatus'", TextView.class);
    target.tvCurrentCount = Utils.findRequiredViewAsType(source, R.id.tv_current_count, "field 'tvCurrentCount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.llFraction = Utils.findRequiredViewAsType(source, R.id.ll_fraction, "field 'llFraction'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_section, "field 'rlSection' and method 'onViewClicked'");
    target.rlSection = Utils.castView(view, R.id.rl_section, "field 'rlSection'", RelativeLayout.class);
    viewSection = view;
    // Passing the view lets onViewClicked switch on its id to tell the three rows apart.
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances, so
    // after one click it ignores further clicks until the main thread runs its reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAllStatus = Utils.findRequiredViewAsType(source, R.id.tv_all_status, "field 'tvAllStatus'", TextView.class);
    target.tvAllFraction = Utils.findRequiredViewAsType(source, R.id.tv_all_fraction, "field 'tvAllFraction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onViewClicked'");
    target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.tvPractice = Utils.findRequiredViewAsType(source, R.id.tv_practice, "field 'tvPractice'", TextView.class);
    target.tvQuestionStatus = Utils.findRequiredViewAsType(source, R.id.tv_question_status, "field 'tvQuestionStatus'", TextView.class);
    target.tvQuestionFraction = Utils.findRequiredViewAsType(source, R.id.tv_question_fraction, "field 'tvQuestionFraction'", TextView.class);
    target.ivSection = Utils.findRequiredViewAsType(source, R.id.iv_section, "field 'ivSection'", ImageView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_question, "field 'rlQuestion' and method 'onViewClicked'");
    target.rlQuestion = Utils.castView(view, R.id.rl_question, "field 'rlQuestion'", RelativeLayout.class);
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPracticeOne = Utils.findRequiredViewAsType(source, R.id.ll_practice_one, "field 'llPracticeOne'", LinearLayout.class);
    target.llPracticeTwo = Utils.findRequiredViewAsType(source, R.id.ll_practice_two, "field 'llPracticeTwo'", LinearLayout.class);
    target.llPracticeThere = Utils.findRequiredViewAsType(source, R.id.ll_practice_there, "field 'llPracticeThere'", LinearLayout.class);
  }

  /**
   * Nulls the target first, so a second call throws. It then clears every bound field and removes
   * the three listeners, so neither this object nor the row views keep a reference to the
   * fragment. Afterwards the fragment's view fields are all null.
   */
  @Override
  @CallSuper
  public void unbind() {
    PracticeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSectionStatus = null;
    target.tvCurrentCount = null;
    target.tvCount = null;
    target.llFraction = null;
    target.rlSection = null;
    target.tvAllStatus = null;
    target.tvAllFraction = null;
    target.rlAll = null;
    target.tvQuestion = null;
    target.tvPractice = null;
    target.tvQuestionStatus = null;
    target.tvQuestionFraction = null;
    target.ivSection = null;
    target.ivAll = null;
    target.ivQuestion = null;
    target.rlQuestion = null;
    target.llPracticeOne = null;
    target.llPracticeTwo = null;
    target.llPracticeThere = null;

    // Listeners are removed through the views kept here because the fragment's row fields were
    // already cleared above.
    viewSection.setOnClickListener(null);
    viewSection = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
  }
}

/*
 * Binds a WordBookActivity's views to its fields and routes their clicks to the activity. The
 * constructor looks up each required view by resource id inside the source view, casts it to the
 * field's type and stores it on the target. For each clickable view it attaches a debouncing
 * listener that calls the target's single onViewClicked(View). It also keeps its own reference to
 * every view that received a listener, so unbind can detach them later. unbind clears the target's
 * fields and those listeners, and it can run only once; a second call throws.
 */
package com.lorvetec.ylyk.module.mainMine.wordBook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.QuickIndexView;

public class WordBookActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared by unbind, so a null value
   * means the bindings are already released.
   */
  private WordBookActivity target;

  /**
   * This and the following view fields hold only the views that got a click listener. unbind uses
   * them to remove each listener without looking the view up again.
   */
  private View viewSortLetter;

  private View viewSortTime;

  private View viewEditorWords;

  private View viewOperationLayout;

  private View viewShowChinese;

  private View viewCancelOperation;

  private View viewBack;

  private View viewLinearAction;

  private View viewRelativeAction;

  private View viewRelativeSecondAction;

  @UiThread
  public WordBookActivity_ViewBinding(final WordBookActivity target, View source) {
    this.target = target;

    View view;
    target.ivShowChinese = Utils.findRequiredViewAsType(source, R.id.iv_show_chinese, "field 'ivShowChinese'", ImageView.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    // A view that is both a field and a click target is fetched once with findRequiredView and
    // then cast. That way the same View object is stored on the target, kept locally for unbind,
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_sort_letter, "field 'tvSortLetter' and method 'onViewClicked'");
    target.tvSortLetter = Utils.castView(view, R.id.tv_sort_letter, "field 'tvSortLetter'", TextView.class);
    viewSortLetter = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled. Every listener here calls the same onViewClicked, so the activity must tell the
    // views apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort_time, "field 'tvSortTime' and method 'onViewClicked'");
    target.tvSortTime = Utils.castView(view, R.id.tv_sort_time, "field 'tvSortTime'", TextView.class);
    viewSortTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvShowChinese = Utils.findRequiredViewAsType(source, R.id.tv_show_chinese, "field 'tvShowChinese'", TextView.class);
    target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rlNoContent'", RelativeLayout.class);
    target.qivWord = Utils.findRequiredViewAsType(source, R.id.qiv_word, "field 'qivWord'", QuickIndexView.class);
    target.mLlDefaultShow = Utils.findRequiredViewAsType(source, R.id.ll_default_show, "field 'mLlDefaultShow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_editor_words, "field 'mLlEditorWords' and method 'onViewClicked'");
    target.mLlEditorWords = Utils.castView(view, R.id.ll_editor_words, "field 'mLlEditorWords'", LinearLayout.class);
    viewEditorWords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_operation_layout, "field 'mLlOperationLayout' and method 'onViewClicked'");
    target.mLlOperationLayout = Utils.castView(view, R.id.ll_operation_layout, "field 'mLlOperationLayout'", LinearLayout.class);
    viewOperationLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_chinese, "field 'mLlShowChinese' and method 'onViewClicked'");
    target.mLlShowChinese = Utils.castView(view, R.id.ll_show_chinese, "field 'mLlShowChinese'", LinearLayout.class);
    viewShowChinese = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvSelectedAll = Utils.findRequiredViewAsType(source, R.id.iv_selected_all, "field 'mIvSelectedAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_operation, "field 'mTvCancelOperation' and method 'onViewClicked'");
    target.mTvCancelOperation = Utils.castView(view, R.id.tv_cancel_operation, "field 'mTvCancelOperation'", TextView.class);
    viewCancelOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCvOperationLayout = Utils.findRequiredViewAsType(source, R.id.cv_operation_layout, "field 'mCvOperationLayout'", CardView.class);
    target.mProWordsBookLoading = Utils.findRequiredViewAsType(source, R.id.pro_wordsBook_loading, "field 'mProWordsBookLoading'", ProgressBar.class);
    // This view has a click handler but no field, so it is kept only here for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and the next two are looked up by raw numeric ids instead of named R constants.
    // Like iv_back, they get a click handler and no field.
    view = Utils.findRequiredView(source, 2131363507, "method 'onViewClicked'");
    viewLinearAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363953, "method 'onViewClicked'");
    viewRelativeAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131363948, "method 'onViewClicked'");
    viewRelativeSecondAction = view;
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
    // The target is copied to a local and this.target is cleared before any work. A repeated
    // unbind therefore hits the guard and fails fast instead of touching fields that are already
    // null.
    WordBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the activity no longer references its views after it is
    // unbound.
    target.ivShowChinese = null;
    target.tvWordCount = null;
    target.tvSortLetter = null;
    target.tvSortTime = null;
    target.rvContent = null;
    target.rlContent = null;
    target.tvHint = null;
    target.tvShowChinese = null;
    target.rlNoContent = null;
    target.qivWord = null;
    target.mLlDefaultShow = null;
    target.mLlEditorWords = null;
    target.mLlOperationLayout = null;
    target.mLlShowChinese = null;
    target.mIvSelectedAll = null;
    target.mTvCancelOperation = null;
    target.mCvOperationLayout = null;
    target.mProWordsBookLoading = null;

    // Every anonymous listener captures target, so each listener is removed before its reference
    // is dropped. Otherwise the views would keep the activity reachable.
    viewSortLetter.setOnClickListener(null);
    viewSortLetter = null;
    viewSortTime.setOnClickListener(null);
    viewSortTime = null;
    viewEditorWords.setOnClickListener(null);
    viewEditorWords = null;
    viewOperationLayout.setOnClickListener(null);
    viewOperationLayout = null;
    viewShowChinese.setOnClickListener(null);
    viewShowChinese = null;
    viewCancelOperation.setOnClickListener(null);
    viewCancelOperation = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLinearAction.setOnClickListener(null);
    viewLinearAction = null;
    viewRelativeAction.setOnClickListener(null);
    viewRelativeAction = null;
    viewRelativeSecondAction.setOnClickListener(null);
    viewRelativeSecondAction = null;
  }
}

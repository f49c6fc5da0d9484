/*
 * Fills the activity's title, word list and refresh container fields from the given root view and
 * makes the back button call onViewClicked, with unbind undoing both. The lookups throw, naming
 * the field or method, when an id is missing or the view is of another type.
 */
package com.lorvetec.ylyk.activity.wordbook;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class WordBookInfoActivity_ViewBinding implements Unbinder {
  private WordBookInfoActivity target;

  /**
   * Held here because the activity keeps no field for the back button, and unbind needs this
   * reference to remove the listener.
   */
  private View imvBackView;

  @UiThread
  public WordBookInfoActivity_ViewBinding(final WordBookInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewWordBook = Utils.findRequiredViewAsType(source, R.id.recyclerview_word_book, "field 'recyclerviewWordBook'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onViewClicked'");
    imvBackView = view;
    // The listener closes over target, and removing it in unbind keeps the view from holding on to
    // the activity. The debouncing base drops a repeat click made before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordBookInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerviewWordBook = null;
    target.swipeRefreshLayout = null;

    imvBackView.setOnClickListener(null);
    imvBackView = null;
  }
}

/*
 * Looks up the title text, word list and pull-to-refresh container inside the given root view,
 * stores them on the activity's fields, and wires the back button to the activity's onViewClicked;
 * unbind later reverses all of it. Each lookup throws an exception naming the field or method if
 * the id is absent or the view has another type, so a layout change fails here at construction
 * rather than later.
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

public class CourseWordBookActivity_ViewBinding implements Unbinder {
  private CourseWordBookActivity target;

  /**
   * The back button has no field on the activity, so this reference is the only way unbind can
   * reach the view to detach its listener.
   */
  private View imvBackView;

  @UiThread
  public CourseWordBookActivity_ViewBinding(final CourseWordBookActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerviewWordBook = Utils.findRequiredViewAsType(source, R.id.recyclerview_word_book, "field 'recyclerviewWordBook'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.imv_back, "method 'onViewClicked'");
    imvBackView = view;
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
    CourseWordBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerviewWordBook = null;
    target.swipeRefreshLayout = null;

    imvBackView.setOnClickListener(null);
    imvBackView = null;
  }
}

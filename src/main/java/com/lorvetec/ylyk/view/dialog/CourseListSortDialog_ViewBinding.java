/*
 * A ButterKnife binder fills CourseListSortDialog's recyclerView and close fields from a source
 * view and clears them on unbind. The constructor throws if either id is missing or has the wrong
 * view type. unbind may run only once: a second call finds the target null and throws
 * IllegalStateException.
 */
package com.lorvetec.ylyk.view.dialog;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class CourseListSortDialog_ViewBinding implements Unbinder {
  private CourseListSortDialog target;

  @UiThread
  public CourseListSortDialog_ViewBinding(CourseListSortDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListSortDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.close = null;
  }
}

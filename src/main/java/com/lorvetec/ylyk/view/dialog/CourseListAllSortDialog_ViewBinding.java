/*
 * Finds the recyclerView and close views of a CourseListAllSortDialog inside a given source view
 * and assigns them to its fields. unbind clears those fields and drops the target, so a second
 * unbind throws IllegalStateException.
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

public class CourseListAllSortDialog_ViewBinding implements Unbinder {
  private CourseListAllSortDialog target;

  @UiThread
  public CourseListAllSortDialog_ViewBinding(CourseListAllSortDialog target, View source) {
    this.target = target;

    // Fails if either id is missing from the source view or belongs to a view of a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListAllSortDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.close = null;
  }
}

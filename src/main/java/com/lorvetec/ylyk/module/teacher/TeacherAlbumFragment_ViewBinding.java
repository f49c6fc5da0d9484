/*
 * Binds the fragment's recycler view and refresh layout from its root view in the constructor, and
 * clears both fields again in unbind.
 */
package com.lorvetec.ylyk.module.teacher;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherAlbumFragment_ViewBinding implements Unbinder {
  private TeacherAlbumFragment target;

  @UiThread
  public TeacherAlbumFragment_ViewBinding(TeacherAlbumFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field given in the description.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAlbumFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}

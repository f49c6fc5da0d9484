/*
 * Finds the five views MyLikedArticleFragment uses and assigns them to its fields: the list, the
 * refresh layout, and the no-data layout with its image and text. unbind sets every one of them to
 * null, which is how the fragment's delayed tasks and onResult detect a destroyed view when they
 * check swipe for null. A second unbind throws IllegalStateException because the first one clears
 * the target reference.
 */
package com.lorvetec.ylyk.fragment.foreignmagazine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lorvetec.ylyk.R;

public class MyLikedArticleFragment_ViewBinding implements Unbinder {
  private MyLikedArticleFragment target;

  @UiThread
  public MyLikedArticleFragment_ViewBinding(MyLikedArticleFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type.
    target.my_liked_course_rv = Utils.findRequiredViewAsType(source, R.id.my_liked_course_rv, "field 'my_liked_course_rv'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.imv_no_data = Utils.findRequiredViewAsType(source, R.id.imv_no_data, "field 'imv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikedArticleFragment target = this.target;
    // Only the first unbind gets past this check, because the line below clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_liked_course_rv = null;
    target.swipe = null;
    target.layout_no_data = null;
    target.imv_no_data = null;
    target.tv_no_data = null;
  }
}

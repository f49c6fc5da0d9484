/*
 * Connects the liked notes fragment to its layout. The constructor finds five required views by
 * id, checks their types and stores them in the fragment's fields. unbind, called from
 * onDestroyView, clears the stored target and nulls those fields, so the fragment's null checks on
 * swipe skip work after the view is gone.
 */
package com.lorvetec.ylyk.fragment;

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

public class MyLikedTipsAnswerFragment_ViewBinding implements Unbinder {
  private MyLikedTipsAnswerFragment target;

  @UiThread
  public MyLikedTipsAnswerFragment_ViewBinding(MyLikedTipsAnswerFragment target, View source) {
    this.target = target;

    target.myLikedTipsAnswerRv = Utils.findRequiredViewAsType(source, R.id.my_liked_tips_answer_rv, "field 'myLikedTipsAnswerRv'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", TwinklingRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.imv_no_data = Utils.findRequiredViewAsType(source, R.id.imv_no_data, "field 'imv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikedTipsAnswerFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myLikedTipsAnswerRv = null;
    // Nulling swipe is what the delayed refresh tasks and onDataLoaded test before touching any
    // view.
    target.swipe = null;
    target.layout_no_data = null;
    target.imv_no_data = null;
    target.tv_no_data = null;
  }
}

/*
 * Binds RecommendCourseActivity to its layout. The constructor looks up the title, list and
 * refresh layout by id into the activity's fields and sends clicks on the back icon to
 * onViewClicked, and unbind undoes both. A missing id or mismatched view type throws during
 * binding.
 */
package com.lorvetec.ylyk.module.mainDiscover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvetec.ylyk.R;

public class RecommendCourseActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private RecommendCourseActivity activity;

  private View backView;

  @UiThread
  public RecommendCourseActivity_ViewBinding(RecommendCourseActivity activity, View view) {
    this.activity = activity;

    //标题布局
    activity.mTvRecommendTitle = Utils.findRequiredViewAsType(view, R.id.tv_recommend_title, "field 'mTvRecommendTitle'", AppCompatTextView.class);
    activity.mRvRecommendCourseList = Utils.findRequiredViewAsType(view, R.id.rv_recommend_course_list, "field 'mRvRecommendCourseList'", RecyclerView.class);
    activity.mSrlRecommendRefreshLayout = Utils.findRequiredViewAsType(view, R.id.srl_recommend_refresh_layout, "field 'mSrlRecommendRefreshLayout'", SmartRefreshLayout.class);

    View view2;
    view2 = Utils.findRequiredView(view, R.id.iv_recommend_back, "method 'onViewClicked'");
    backView = view2;
    // Debounced, so rapid repeated taps on the back icon reach onViewClicked once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onViewClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RecommendCourseActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mTvRecommendTitle = null;
    target.mRvRecommendCourseList = null;
    target.mSrlRecommendRefreshLayout = null;

    // Detaching the listener and nulling the three view fields leaves this binding with no
    // reference to the views or the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}

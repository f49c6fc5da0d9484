/*
 * Binds HotTopCourseActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields and sends clicks on the back button to onViewClicked, and unbind undoes
 * both. Each lookup throws if the id is missing or the view has another type, so layout ids and
 * field types must stay in step.
 */
package com.lorvetec.ylyk.module.mainDiscover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvetec.ylyk.R;

public class HotTopCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and that null marks the bindings as already released.
   */
  private HotTopCourseActivity activity;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View backView;

  @UiThread
  public HotTopCourseActivity_ViewBinding(HotTopCourseActivity activity, View view) {
    this.activity = activity;

    //标题布局
    activity.mIvTitleLeftIcon = Utils.findRequiredViewAsType(view, R.id.iv_title_left_icon, "field 'mIvTitleLeftIcon'", AppCompatImageView.class);
    activity.mTvTitleRightIcon = Utils.findRequiredViewAsType(view, R.id.tv_title_right_icon, "field 'mTvTitleRightIcon'", AppCompatImageView.class);
    //热门排行榜
    activity.mTvRankTitle = Utils.findRequiredViewAsType(view, R.id.tv_rank_title, "field 'mTvRankTitle'", AppCompatTextView.class);
    activity.mTvRankTopRuleTips = Utils.findRequiredViewAsType(view, R.id.tv_rank_top_rule_tips, "field 'mTvRankTopRuleTips'", AppCompatTextView.class);

    activity.mSrlRankRefreshLayout = Utils.findRequiredViewAsType(view, R.id.srl_rank_refresh_layout, "field 'mSrlRankRefreshLayout'", SmartRefreshLayout.class);
    activity.mRvRankCourseList = Utils.findRequiredViewAsType(view, R.id.rv_rank_course_list, "field 'mRvRankCourseList'", RecyclerView.class);
    activity.mBgHotTopBackground = Utils.findRequiredView(view, R.id.bg_hot_top_background, "field 'mBgHotTopBackground'");

    View view2;
    view2 = Utils.findRequiredView(view, R.id.btn_title_left, "method 'onViewClicked'");
    backView = view2;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onViewClicked once.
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
    HotTopCourseActivity target = this.activity;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Every field the constructor filled is set back to null, and the listener is removed, so this
    // binding leaves no reference to the views or the activity.
    target.mIvTitleLeftIcon = null;
    target.mTvTitleRightIcon = null;

    target.mTvRankTitle = null;
    target.mTvRankTopRuleTips = null;

    target.mSrlRankRefreshLayout = null;
    target.mRvRankCourseList = null;
    target.mBgHotTopBackground = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds the exam rankings screen: a back image and title, two ranking tabs that each have an
 * underline view, an empty-state row, the ranking list inside a TwinklingRefreshLayout, and the
 * no-network panel with its refresh button. The eleven fields are set in the constructor and
 * nulled in unbind. No listeners are attached here, so the binding holds no state beyond the
 * target.
 */
package com.lorvetec.ylyk.activity.yplan;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lorvetec.ylyk.R;

public class ExamRankingsActivity_ViewBinding implements Unbinder {
  private ExamRankingsActivity target;

  @UiThread
  public ExamRankingsActivity_ViewBinding(ExamRankingsActivity target, View source) {
    this.target = target;

    target.ivExamRankBack = Utils.findRequiredViewAsType(source, R.id.iv_exam_rank_back, "field 'ivExamRankBack'", ImageView.class);
    target.tvExamRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_exam_rank_title, "field 'tvExamRankTitle'", TextView.class);
    target.tvTimeRank = Utils.findRequiredViewAsType(source, R.id.tv_time_rank, "field 'tvTimeRank'", TextView.class);
    // The time-rank underline is fetched without a type check and held as a plain View, as is the
    // score underline below.
    target.tvTimeRankLine = Utils.findRequiredView(source, R.id.tv_time_rank_line, "field 'tvTimeRankLine'");
    target.tvScoreRank = Utils.findRequiredViewAsType(source, R.id.tv_score_rank, "field 'tvScoreRank'", TextView.class);
    target.tvScoreRankLine = Utils.findRequiredView(source, R.id.tv_score_rank_line, "field 'tvScoreRankLine'");
    target.llayEmpty = Utils.findRequiredViewAsType(source, R.id.llay_empty, "field 'llayEmpty'", LinearLayout.class);
    target.rvExamRank = Utils.findRequiredViewAsType(source, R.id.rv_exam_rank, "field 'rvExamRank'", RecyclerView.class);
    // The refresh container is a TwinklingRefreshLayout rather than the SwipeRefreshLayout bound
    // on the word book screens, so code for this screen must use that library's refresh API.
    target.swipeExamRank = Utils.findRequiredViewAsType(source, R.id.swipe_exam_rank, "field 'swipeExamRank'", TwinklingRefreshLayout.class);
    target.layoutNoNetwork = Utils.findRequiredView(source, R.id.layout_no_network, "field 'layoutNoNetwork'");
    target.btnRefreshNetwork = Utils.findRequiredViewAsType(source, R.id.btn_refresh_network, "field 'btnRefreshNetwork'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamRankingsActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExamRankBack = null;
    target.tvExamRankTitle = null;
    target.tvTimeRank = null;
    target.tvTimeRankLine = null;
    target.tvScoreRank = null;
    target.tvScoreRankLine = null;
    target.llayEmpty = null;
    target.rvExamRank = null;
    target.swipeExamRank = null;
    target.layoutNoNetwork = null;
    target.btnRefreshNetwork = null;
  }
}

/*
 * Binds the comment reply screen. The constructor finds 15 views in the source hierarchy, stores
 * each in a field of the activity, and attaches a debouncing click listener to seven of them, all
 * calling the same onViewClicked with the tapped view. The activity therefore tells the back,
 * play, commit, dismiss, order and outer container taps apart by id. unbind clears every field and
 * listener and may run only once, after which the activity's view fields are null.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;

public class AnswerCommentsActivity_ViewBinding implements Unbinder {
  private AnswerCommentsActivity target;

  /**
   * The seven View fields keep the clickable views so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View imvBackView;

  private View imvPlayView;

  private View commitView;

  private View dismissCommitView;

  private View tvTipsOrderView;

  private View imvOrderView;

  private View allView;

  @UiThread
  public AnswerCommentsActivity_ViewBinding(final AnswerCommentsActivity target, View source) {
    this.target = target;

    View view;
    // If this or any later id is missing or has the wrong type, an exception stops the constructor
    // with earlier fields already assigned.
    view = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack' and method 'onViewClicked'");
    target.imvBack = Utils.castView(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
    imvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_play, "field 'imvPlay' and method 'onViewClicked'");
    target.imvPlay = Utils.castView(view, R.id.imv_play, "field 'imvPlay'", ImageView.class);
    imvPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // editComments and nowCommitName are only looked up; typing or focus changes in them are not
    // routed through this binding.
    target.editComments = Utils.findRequiredViewAsType(source, R.id.edit_comments, "field 'editComments'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onViewClicked'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.nowCommitName = Utils.findRequiredViewAsType(source, R.id.now_commit_name, "field 'nowCommitName'", TextView.class);
    // dismissCommit shares onViewClicked with commit, so both taps go through the same id check in
    // the activity.
    view = Utils.findRequiredView(source, R.id.dismiss_commit, "field 'dismissCommit' and method 'onViewClicked'");
    target.dismissCommit = Utils.castView(view, R.id.dismiss_commit, "field 'dismissCommit'", TextView.class);
    dismissCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commitShowLayz = Utils.findRequiredViewAsType(source, R.id.commit_show_layz, "field 'commitShowLayz'", LinearLayout.class);
    target.tvTipsTotal = Utils.findRequiredViewAsType(source, R.id.tv_tips_total, "field 'tvTipsTotal'", TextView.class);
    // tvTipsOrder and imvOrder have separate listeners that lead to the same handler, so the
    // activity can treat a tap on either one alike.
    view = Utils.findRequiredView(source, R.id.tv_tips_order, "field 'tvTipsOrder' and method 'onViewClicked'");
    target.tvTipsOrder = Utils.castView(view, R.id.tv_tips_order, "field 'tvTipsOrder'", TextView.class);
    tvTipsOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imv_order, "field 'imvOrder' and method 'onViewClicked'");
    target.imvOrder = Utils.castView(view, R.id.imv_order, "field 'imvOrder'", ImageView.class);
    imvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLay = Utils.findRequiredViewAsType(source, R.id.title_lay, "field 'titleLay'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.commentsLay = Utils.findRequiredViewAsType(source, R.id.comments_lay, "field 'commentsLay'", LinearLayout.class);
    // all is the outer FrameLayout; a tap that no inner view consumes reaches onViewClicked with
    // this container as v.
    view = Utils.findRequiredView(source, R.id.all, "field 'all' and method 'onViewClicked'");
    target.all = Utils.castView(view, R.id.all, "field 'all'", FrameLayout.class);
    allView = view;
    // Debouncing means two quick taps, such as on commit, produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCommentsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.imvPlay = null;
    target.recyclerView = null;
    target.editComments = null;
    target.commit = null;
    target.nowCommitName = null;
    target.dismissCommit = null;
    target.commitShowLayz = null;
    target.tvTipsTotal = null;
    target.tvTipsOrder = null;
    target.imvOrder = null;
    target.titleLay = null;
    target.swipeLayout = null;
    target.commentsLay = null;
    target.all = null;

    // Removing each listener releases the captured final target, so a view that outlives the
    // activity does not keep it reachable.
    imvBackView.setOnClickListener(null);
    imvBackView = null;
    imvPlayView.setOnClickListener(null);
    imvPlayView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    dismissCommitView.setOnClickListener(null);
    dismissCommitView = null;
    tvTipsOrderView.setOnClickListener(null);
    tvTipsOrderView = null;
    imvOrderView.setOnClickListener(null);
    imvOrderView = null;
    allView.setOnClickListener(null);
    allView = null;
  }
}

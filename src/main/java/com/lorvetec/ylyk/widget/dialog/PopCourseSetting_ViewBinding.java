/*
 * Binds the views of a PopCourseSetting's layout into its fields and sends clicks from eleven
 * views to its one onClick method, then undoes both in unbind. The constructor searches the source
 * view by resource id. Each lookup is a Butter Knife required lookup, so a missing view or a view
 * of the wrong type throws during construction. Views that receive a listener are also kept in
 * private fields here, so unbind can detach those listeners. unbind may run only once, because it
 * clears target and then refuses a second call.
 */
package com.lorvetec.ylyk.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.widget.CirclePgBar;
import com.lorvetec.ylyk.widget.CustomProgress;
import com.lorvetec.ylyk.widget.ISwitch;

public class PopCourseSetting_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as the marker that bindings are
   * already cleared.
   */
  private PopCourseSetting target;

  /**
   * Each of these fields holds a view that received a click listener. The collect, first to fourth
   * and auto-close rows get no target field, so these fields are the only way unbind can reach
   * them.
   */
  private View ivSkinWhiteView;

  private View ivSkinYellowView;

  private View ivSkinBlackView;

  private View ivAddView;

  private View ivLessView;

  private View collectRowView;

  private View firstRowView;

  private View secondRowView;

  private View thirdRowView;

  private View fourthRowView;

  private View autoCloseRowView;

  @UiThread
  public PopCourseSetting_ViewBinding(final PopCourseSetting target, View source) {
    this.target = target;

    View view;
    target.llPopAlbumListRoot = Utils.findRequiredViewAsType(source, 2131363472, "field 'llPopAlbumListRoot'", LinearLayout.class);
    // A view that is both a field and a click source is found once as a plain View and then cast.
    // The same reference gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, 2131363224, "field 'ivSkinWhite' and method 'onClick'");
    target.ivSkinWhite = Utils.castView(view, 2131363224, "field 'ivSkinWhite'", ImageView.class);
    ivSkinWhiteView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on a later
    // main-thread pass, so a rapid double tap runs onClick once. Every listener here calls the
    // same target.onClick, which must tell sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363225, "field 'ivSkinYellow' and method 'onClick'");
    target.ivSkinYellow = Utils.castView(view, 2131363225, "field 'ivSkinYellow'", ImageView.class);
    ivSkinYellowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363223, "field 'ivSkinBlack' and method 'onClick'");
    target.ivSkinBlack = Utils.castView(view, 2131363223, "field 'ivSkinBlack'", ImageView.class);
    ivSkinBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id is referenced through the imported R class, while the other ids are written as
    // literals.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363132, "field 'ivLess' and method 'onClick'");
    target.ivLess = Utils.castView(view, 2131363132, "field 'ivLess'", ImageView.class);
    ivLessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are bound without listeners, so unbind only has to null them.
    target.tvAutoCloseTime = Utils.findRequiredViewAsType(source, 2131364572, "field 'tvAutoCloseTime'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, 2131364626, "field 'tvCollect'", TextView.class);
    target.swCommentFloat = Utils.findRequiredViewAsType(source, 2131364354, "field 'swCommentFloat'", ISwitch.class);
    target.swKeepScreenOn = Utils.findRequiredViewAsType(source, 2131364355, "field 'swKeepScreenOn'", ISwitch.class);
    target.cpTextSize = Utils.findRequiredViewAsType(source, 2131362495, "field 'cpTextSize'", CustomProgress.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, 2131363089, "field 'ivDownload'", ImageView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, 2131364699, "field 'tvDownload'", TextView.class);
    target.cpbLoading = Utils.findRequiredViewAsType(source, 2131362497, "field 'cpbLoading'", CirclePgBar.class);
    target.lavCollect = Utils.findRequiredViewAsType(source, 2131363302, "field 'lavCollect'", LottieAnimationView.class);
    // The description names only the method because this row view is not stored on the target.
    view = Utils.findRequiredView(source, 2131364624, "method 'onClick'");
    collectRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363435, "method 'onClick'");
    firstRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363405, "method 'onClick'");
    secondRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363400, "method 'onClick'");
    thirdRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363951, "method 'onClick'");
    fourthRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131364571, "method 'onClick'");
    autoCloseRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopCourseSetting target = this.target;
    // A repeated unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so any later call hits the guard above.
    this.target = null;

    target.llPopAlbumListRoot = null;
    target.ivSkinWhite = null;
    target.ivSkinYellow = null;
    target.ivSkinBlack = null;
    target.ivAdd = null;
    target.ivLess = null;
    target.tvAutoCloseTime = null;
    target.tvCollect = null;
    target.swCommentFloat = null;
    target.swKeepScreenOn = null;
    target.cpTextSize = null;
    target.ivDownload = null;
    target.tvDownload = null;
    target.cpbLoading = null;
    target.lavCollect = null;

    // Removing each listener drops the anonymous listener, which captures target. The view
    // reference is cleared after that.
    ivSkinWhiteView.setOnClickListener(null);
    ivSkinWhiteView = null;
    ivSkinYellowView.setOnClickListener(null);
    ivSkinYellowView = null;
    ivSkinBlackView.setOnClickListener(null);
    ivSkinBlackView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    ivLessView.setOnClickListener(null);
    ivLessView = null;
    collectRowView.setOnClickListener(null);
    collectRowView = null;
    firstRowView.setOnClickListener(null);
    firstRowView = null;
    secondRowView.setOnClickListener(null);
    secondRowView = null;
    thirdRowView.setOnClickListener(null);
    thirdRowView = null;
    fourthRowView.setOnClickListener(null);
    fourthRowView = null;
    autoCloseRowView.setOnClickListener(null);
    autoCloseRowView = null;
  }
}

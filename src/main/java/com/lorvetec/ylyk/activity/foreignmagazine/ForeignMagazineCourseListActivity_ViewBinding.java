/*
 * Binds the course list activity to its layout. Twenty-four views are looked up by id in the
 * source view and assigned to fields of the target. Four of them, llClassify, llMonth, llNew and
 * viewFiltrateBg, also get a debounced click listener that forwards to the activity's onClick.
 * Those four views are held here as well, so unbind can remove their listeners after the activity
 * fields have been nulled. Construction belongs on the UI thread, and unbind may run only once.
 */
package com.lorvetec.ylyk.activity.foreignmagazine;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ForeignMagazineCourseListActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind, so a repeat call sees null and throws.
   */
  private ForeignMagazineCourseListActivity target;

  /**
   * Kept apart from the activity's fields, so unbind can still reach the clickable views to detach
   * their listeners.
   */
  private View llClassifyView;

  private View llMonthView;

  private View llNewView;

  private View viewFiltrateBgView;

  @UiThread
  public ForeignMagazineCourseListActivity_ViewBinding(ForeignMagazineCourseListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each typed lookup throws IllegalStateException naming the field if source lacks the id or
    // the view has another type.
    target.albumImgBg = Utils.findRequiredViewAsType(source, R.id.album_img_bg, "field 'albumImgBg'", ImageView.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
    target.learnSize = Utils.findRequiredViewAsType(source, R.id.learn_size, "field 'learnSize'", TextView.class);
    target.addClass = Utils.findRequiredViewAsType(source, R.id.add_class, "field 'addClass'", TextView.class);
    target.addClassHave = Utils.findRequiredViewAsType(source, R.id.add_class_have, "field 'addClassHave'", TextView.class);
    target.albumIntroduce = Utils.findRequiredViewAsType(source, R.id.album_introduce, "field 'albumIntroduce'", TextView.class);
    target.addDesk = Utils.findRequiredViewAsType(source, R.id.add_desk, "field 'addDesk'", TextView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", TextView.class);
    // backImg and ivShare get only a field here, with no listener, so this binding sets up no
    // click handling for them.
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.playImg = Utils.findRequiredViewAsType(source, R.id.play_img, "field 'playImg'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // Found untyped first, so the one view object takes both the listener and the LinearLayout
    // cast.
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'llClassify' and method 'onClick'");
    target.llClassify = Utils.castView(view, R.id.ll_classify, "field 'llClassify'", LinearLayout.class);
    llClassifyView = view;
    // All four listeners call onClick with the clicked view, so the activity tells them apart from
    // v. Debouncing drops a click that comes before the main thread has processed the previous
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onClick'");
    target.llMonth = Utils.castView(view, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    llMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new, "field 'llNew' and method 'onClick'");
    target.llNew = Utils.castView(view, R.id.ll_new, "field 'llNew'", LinearLayout.class);
    llNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.headerCourselistAlbum = Utils.findRequiredViewAsType(source, R.id.header_courselist_album, "field 'headerCourselistAlbum'", AutoLinearLayout.class);
    target.rvAlbumCourse = Utils.findRequiredViewAsType(source, R.id.rv_album_course, "field 'rvAlbumCourse'", ShimmerRecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.llLastLearn = Utils.findRequiredViewAsType(source, R.id.ll_last_learn, "field 'llLastLearn'", AutoLinearLayout.class);
    target.recyclerviewFiltrate = Utils.findRequiredViewAsType(source, R.id.recyclerview_filtrate, "field 'recyclerviewFiltrate'", RecyclerView.class);
    // viewFiltrateBg is stored as the raw View with no cast, so any view type under this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.view_filtrate_bg, "field 'viewFiltrateBg' and method 'onClick'");
    target.viewFiltrateBg = view;
    viewFiltrateBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // @CallSuper on this method means an override must still call it.
    ForeignMagazineCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding drops the activity reference before the fields are reset.
    this.target = null;

    target.albumImgBg = null;
    target.albumName = null;
    target.learnSize = null;
    target.addClass = null;
    target.addClassHave = null;
    target.albumIntroduce = null;
    target.addDesk = null;
    target.download = null;
    target.backImg = null;
    target.titleText = null;
    target.ivShare = null;
    target.playImg = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.llClassify = null;
    target.llMonth = null;
    target.llNew = null;
    target.headerCourselistAlbum = null;
    target.rvAlbumCourse = null;
    target.swipeLayout = null;
    target.coordinatorLayout = null;
    target.llLastLearn = null;
    target.recyclerviewFiltrate = null;
    target.viewFiltrateBg = null;

    // Listeners are detached through the binding's own fields because the activity's fields were
    // nulled above. This releases each listener's captured reference to the activity.
    llClassifyView.setOnClickListener(null);
    llClassifyView = null;
    llMonthView.setOnClickListener(null);
    llMonthView = null;
    llNewView.setOnClickListener(null);
    llNewView = null;
    viewFiltrateBgView.setOnClickListener(null);
    viewFiltrateBgView = null;
  }
}

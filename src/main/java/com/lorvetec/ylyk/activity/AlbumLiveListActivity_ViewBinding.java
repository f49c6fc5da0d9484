/*
 * Binds the album course list screen. It finds 24 views in the source hierarchy, writes each into
 * a field of the activity, and attaches debouncing click listeners to 11 of them. Every listener
 * forwards to the one onViewClicked method, so the activity decides what a tap means from the
 * view's id. The constructor must run on the UI thread after the layout exists and before the
 * activity reads these fields. unbind reverses all of it and throws if called a second time.
 */
package com.lorvetec.ylyk.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorvetec.ylyk.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AlbumLiveListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value here is how a repeated
   * unbind is detected.
   */
  private AlbumLiveListActivity target;

  /**
   * These View fields duplicate the clickable views so unbind can still reach them after the
   * matching activity fields have been set to null.
   */
  private View addClassView;

  private View addClassHaveView;

  private View albumIntroduceView;

  private View addDeskView;

  private View downloadView;

  private View albumCommentsView;

  private View backImgView;

  private View playImgView;

  private View addDeskBottomView;

  private View llAddDeskView;

  private View noNetRefreshView;

  @UiThread
  public AlbumLiveListActivity_ViewBinding(final AlbumLiveListActivity target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is first found untyped, then cast, stored in
    // its own field and given a listener.
    View view;
    // Lookups run in this order, and if any id is missing or has the wrong type, the exception
    // stops the constructor with earlier fields already assigned and earlier listeners already
    // attached.
    target.albumImg = Utils.findRequiredViewAsType(source, R.id.album_img, "field 'albumImg'", ImageView.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
    target.learnSize = Utils.findRequiredViewAsType(source, R.id.learn_size, "field 'learnSize'", TextView.class);
    // The description names both the field and the method, so a failed lookup says the click
    // binding was also left incomplete.
    view = Utils.findRequiredView(source, R.id.add_class, "field 'addClass' and method 'onViewClicked'");
    target.addClass = Utils.castView(view, R.id.add_class, "field 'addClass'", TextView.class);
    addClassView = view;
    // DebouncingOnClickListener drops a tap that arrives in quick succession after another, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // addClass and addClassHave are separate views with separate listeners, so the activity can
    // tell them apart only by id.
    view = Utils.findRequiredView(source, R.id.add_class_have, "field 'addClassHave' and method 'onViewClicked'");
    target.addClassHave = Utils.castView(view, R.id.add_class_have, "field 'addClassHave'", TextView.class);
    addClassHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_introduce, "field 'albumIntroduce' and method 'onViewClicked'");
    target.albumIntroduce = Utils.castView(view, R.id.album_introduce, "field 'albumIntroduce'", TextView.class);
    albumIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // addDesk and addDeskBottom below both reach onViewClicked, and their ids are the only way the
    // handler can separate them.
    view = Utils.findRequiredView(source, R.id.add_desk, "field 'addDesk' and method 'onViewClicked'");
    target.addDesk = Utils.castView(view, R.id.add_desk, "field 'addDesk'", TextView.class);
    addDeskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onViewClicked'");
    target.download = Utils.castView(view, R.id.download, "field 'download'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_comments, "field 'albumComments' and method 'onViewClicked'");
    target.albumComments = Utils.castView(view, R.id.album_comments, "field 'albumComments'", TextView.class);
    albumCommentsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topContent = Utils.findRequiredViewAsType(source, R.id.top_content, "field 'topContent'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_img, "field 'playImg' and method 'onViewClicked'");
    target.playImg = Utils.castView(view, R.id.play_img, "field 'playImg'", ImageView.class);
    playImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain lookups: these views get fields but no listener, so taps on them never reach
    // onViewClicked.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.albumCourseListCount = Utils.findRequiredViewAsType(source, R.id.album_course_list_count, "field 'albumCourseListCount'", TextView.class);
    target.headerCourselistAlbum = Utils.findRequiredViewAsType(source, R.id.header_courselist_album, "field 'headerCourselistAlbum'", AutoLinearLayout.class);
    target.albumCourseList = Utils.findRequiredViewAsType(source, R.id.album_course_list, "field 'albumCourseList'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.add_desk_bottom, "field 'addDeskBottom' and method 'onViewClicked'");
    target.addDeskBottom = Utils.castView(view, R.id.add_desk_bottom, "field 'addDeskBottom'", TextView.class);
    addDeskBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_desk, "field 'llAddDesk' and method 'onViewClicked'");
    // The target here is a layout container, not a text view, so a tap anywhere inside it that no
    // child consumes reaches onViewClicked with this container as v.
    target.llAddDesk = Utils.castView(view, R.id.ll_add_desk, "field 'llAddDesk'", AutoLinearLayout.class);
    llAddDeskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // noNetRefresh also goes through onViewClicked; the activity must recognise its id to retry a
    // load from netLay.
    view = Utils.findRequiredView(source, R.id.no_net_refresh, "field 'noNetRefresh' and method 'onViewClicked'");
    target.noNetRefresh = Utils.castView(view, R.id.no_net_refresh, "field 'noNetRefresh'", TextView.class);
    noNetRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.netLay = Utils.findRequiredViewAsType(source, R.id.net_lay, "field 'netLay'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumLiveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above fail on any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree, so views cannot be
    // reached through them after unbind.
    target.albumImg = null;
    target.albumName = null;
    target.learnSize = null;
    target.addClass = null;
    target.addClassHave = null;
    target.albumIntroduce = null;
    target.addDesk = null;
    target.download = null;
    target.albumComments = null;
    target.topContent = null;
    target.backImg = null;
    target.titleText = null;
    target.playImg = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.albumCourseListCount = null;
    target.headerCourselistAlbum = null;
    target.albumCourseList = null;
    target.swipeLayout = null;
    target.coordinatorLayout = null;
    target.addDeskBottom = null;
    target.llAddDesk = null;
    target.noNetRefresh = null;
    target.netLay = null;

    // Detaching each listener releases the final target that the anonymous class captured; without
    // this, a view that outlives the activity would keep it reachable.
    addClassView.setOnClickListener(null);
    addClassView = null;
    addClassHaveView.setOnClickListener(null);
    addClassHaveView = null;
    albumIntroduceView.setOnClickListener(null);
    albumIntroduceView = null;
    addDeskView.setOnClickListener(null);
    addDeskView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    albumCommentsView.setOnClickListener(null);
    albumCommentsView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    playImgView.setOnClickListener(null);
    playImgView = null;
    addDeskBottomView.setOnClickListener(null);
    addDeskBottomView = null;
    llAddDeskView.setOnClickListener(null);
    llAddDeskView = null;
    noNetRefreshView.setOnClickListener(null);
    noNetRefreshView = null;
  }
}

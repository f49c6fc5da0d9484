/*
 * Wires the album course screen's views into AlbumCourseActivity using ButterKnife helpers. The
 * constructor looks up each required view in the source hierarchy, casts it to the field's type
 * and stores it on the activity. For clickable views it also keeps the raw View in a private field
 * and attaches a debouncing listener that forwards to the activity's single onViewClicked(View)
 * method. unbind() reverses this: it nulls each activity field, detaches each listener and drops
 * the activity reference. It may run only once per binding.
 */
package com.lorvetec.ylyk.module.album;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baijiayun.liveshow.ui.R;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.TagLayout;
import com.lorvetec.ylyk.widget.txPlayer.SuperPlayerView;

/**
 * Holds the activity and the clickable views from construction until unbind(); one instance binds
 * one layout to one activity.
 */
public class AlbumCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks the binding as already
   * released, which unbind() turns into an IllegalStateException.
   */
  private AlbumCourseActivity target;

  /**
   * Each ...View field keeps one clicked view so unbind() can remove its listener after the
   * matching activity field is nulled; these fields are read nowhere but unbind().
   */
  private View ivBackView;

  private View ivEmptyBackView;

  private View ivCommonRightView;

  private View ivDownloadView;

  private View tvAlbumInfoView;

  private View tvAlbumCourseSortView;

  private View tvAlbumCourseFilterView;

  private View tvClearFilterView;

  private View tvBuyNowView;

  private View tvAddDeskView;

  private View tvOriginalBuyView;

  private View tvActivitiesView;

  private View tvActivitiesDetailsView;

  private View tvPriceView;

  private View tvChannelView;

  private View ivLastLearnView;

  /**
   * The clickable view has no activity field, so this reference is the only place the binding
   * keeps it.
   */
  private View clickableView;

  /**
   * Must run on the UI thread. Lookups happen in source order, and a missing id or wrong view type
   * makes the ButterKnife helper throw. Construction then stops at the first bad view, and fields
   * assigned before it stay set on the activity.
   */
  @UiThread
  public AlbumCourseActivity_ViewBinding(AlbumCourseActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view across its lookup, cast, storage and
    // listener setup.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; the quoted text is used
    // only in the exception message when the view is missing or has the wrong type.
    target.cvpContent = Utils.findRequiredViewAsType(source, R.id.cvp_content, "field 'cvpContent'", CustomViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", CommonTabLayout.class);
    // Clickable views are first found untyped so the same View can be both cast into the activity
    // field and kept for listener removal; the description also names the click method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind() clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click goes to this one activity method, which can tell the views apart only
        // through v, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Same lookup, cast, store and listener steps as the back button; a new clickable view needs
    // all four plus matching cleanup in both halves of unbind().
    view = Utils.findRequiredView(source, R.id.iv_empty_back, "field 'ivEmptyBack' and method 'onViewClicked'");
    target.ivEmptyBack = Utils.castView(view, R.id.iv_empty_back, "field 'ivEmptyBack'", ImageView.class);
    ivEmptyBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_common_right, "field 'ivCommonRight' and method 'onViewClicked'");
    target.ivCommonRight = Utils.castView(view, R.id.iv_common_right, "field 'ivCommonRight'", ImageView.class);
    ivCommonRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClicked'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    ivDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are not clickable are stored directly on the activity and need no cleanup beyond
    // being nulled in unbind().
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    // This id is taken from a different R class than the imported one; the layout must still
    // contain a TextView with that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.baijiayun.livecore.R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Stored as a plain View without a cast, so any view type at this id is accepted.
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.ivAlbumBg = Utils.findRequiredViewAsType(source, R.id.iv_AlbumBg, "field 'ivAlbumBg'", ImageView.class);
    target.iconIsVideoTag = Utils.findRequiredViewAsType(source, R.id.iconIsVideoTag, "field 'iconIsVideoTag'", ImageView.class);
    target.tvAlbumName = Utils.findRequiredViewAsType(source, R.id.tv_albumName, "field 'tvAlbumName'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvAlbumTag = Utils.findRequiredViewAsType(source, R.id.tv_albumTag, "field 'tvAlbumTag'", TextView.class);
    // Album info is both a typed TextView field and a click source, so it is cleared in both the
    // field section and the listener section of unbind().
    view = Utils.findRequiredView(source, R.id.tv_albumInfo, "field 'tvAlbumInfo' and method 'onViewClicked'");
    target.tvAlbumInfo = Utils.castView(view, R.id.tv_albumInfo, "field 'tvAlbumInfo'", TextView.class);
    tvAlbumInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tlTags = Utils.findRequiredViewAsType(source, R.id.tl_tag, "field 'tlTags'", TagLayout.class);
    target.tvAlbumCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_albumCourseNum, "field 'tvAlbumCourseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_albumCourseSort, "field 'tvAlbumCourseSort' and method 'onViewClicked'");
    target.tvAlbumCourseSort = Utils.castView(view, R.id.tv_albumCourseSort, "field 'tvAlbumCourseSort'", TextView.class);
    tvAlbumCourseSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_albumCoureseFilter, "field 'tvAlbumCourseFilter' and method 'onViewClicked'");
    target.tvAlbumCourseFilter = Utils.castView(view, R.id.tv_albumCoureseFilter, "field 'tvAlbumCourseFilter'", TextView.class);
    tvAlbumCourseFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clearFilter, "field 'tvClearFilter' and method 'onViewClicked'");
    target.tvClearFilter = Utils.castView(view, R.id.tv_clearFilter, "field 'tvClearFilter'", TextView.class);
    tvClearFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvAlbumCourse = Utils.findRequiredViewAsType(source, R.id.rv_albumCourse, "field 'rvAlbumCourse'", RecyclerView.class);
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_payPrice, "field 'tvPayPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_originalPrice, "field 'tvOriginalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buyNow, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buyNow, "field 'tvBuyNow'", TextView.class);
    tvBuyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAlbumPrice = Utils.findRequiredViewAsType(source, R.id.rl_albumPrice, "field 'rlAlbumPrice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addDesk, "field 'tvAddDesk' and method 'onViewClicked'");
    target.tvAddDesk = Utils.castView(view, R.id.tv_addDesk, "field 'tvAddDesk'", TextView.class);
    tvAddDeskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clActivitiesBottom = Utils.findRequiredViewAsType(source, R.id.cl_activities_bottom, "field 'clActivitiesBottom'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_original_buy, "field 'tvOriginalBuy' and method 'onViewClicked'");
    target.tvOriginalBuy = Utils.castView(view, R.id.tv_original_buy, "field 'tvOriginalBuy'", TextView.class);
    tvOriginalBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_activities, "field 'tvActivities' and method 'onViewClicked'");
    target.tvActivities = Utils.castView(view, R.id.tv_activities, "field 'tvActivities'", TextView.class);
    tvActivitiesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clActivities = Utils.findRequiredViewAsType(source, R.id.cl_activities, "field 'clActivities'", ConstraintLayout.class);
    target.tvActivitiesProgress = Utils.findRequiredViewAsType(source, R.id.tv_activities_progress, "field 'tvActivitiesProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_activities_details, "field 'tvActivitiesDetails' and method 'onViewClicked'");
    target.tvActivitiesDetails = Utils.castView(view, R.id.tv_activities_details, "field 'tvActivitiesDetails'", TextView.class);
    tvActivitiesDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clBottomPrice = Utils.findRequiredViewAsType(source, R.id.cl_bottom_price, "field 'clBottomPrice'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel, "field 'tvChannel' and method 'onViewClicked'");
    target.tvChannel = Utils.castView(view, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    tvChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAlbumMenu = Utils.findRequiredViewAsType(source, R.id.ll_albumMenu, "field 'llAlbumMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_lastLearn, "field 'ivLastLearn' and method 'onViewClicked'");
    target.ivLastLearn = Utils.castView(view, R.id.iv_lastLearn, "field 'ivLastLearn'", ImageView.class);
    ivLastLearnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'llTopBar'", LinearLayout.class);
    target.llTopDetail = Utils.findRequiredViewAsType(source, R.id.ll_top_detail, "field 'llTopDetail'", LinearLayout.class);
    target.rlNoContent = Utils.findRequiredViewAsType(source, R.id.rl_no_content, "field 'rlNoContent'", LinearLayout.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    // The loading overlay's id comes from another library's R class, and the view at that id must
    // be a FrameLayout.
    target.loading = Utils.findRequiredViewAsType(source, com.luck.picture.lib.R.id.loading, "field 'loading'", FrameLayout.class);
    target.tvAlbumVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_video_title, "field 'tvAlbumVideoTitle'", TextView.class);
    target.rvAlbumVideo = Utils.findRequiredViewAsType(source, R.id.rv_album_video, "field 'rvAlbumVideo'", RecyclerView.class);
    target.rlVideoRoot = Utils.findRequiredViewAsType(source, R.id.rl_video_root, "field 'rlVideoRoot'", RelativeLayout.class);
    target.spvAlbum = Utils.findRequiredViewAsType(source, R.id.spvAlbum, "field 'spvAlbum'", SuperPlayerView.class);
    // Bound only for its click: no activity field is assigned and the description has no field
    // part, so the view lives only in clickableView.
    view = Utils.findRequiredView(source, R.id.clickable, "method 'onViewClicked'");
    clickableView = view;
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
    AlbumCourseActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so if a later step throws, the binding already counts as
    // released and a retry throws instead of repeating work.
    this.target = null;

    // Nulling the activity's view fields lets the view tree be collected while the activity object
    // stays alive; code that touches these fields after unbind() sees null.
    target.cvpContent = null;
    target.tabLayout = null;
    target.ivBack = null;
    target.ivEmptyBack = null;
    target.ivCommonRight = null;
    target.ivDownload = null;
    target.appBarLayout = null;
    target.tvTitle = null;
    target.llBottom = null;
    target.ivAlbumBg = null;
    target.iconIsVideoTag = null;
    target.tvAlbumName = null;
    target.viewTop = null;
    target.tvAlbumTag = null;
    target.tvAlbumInfo = null;
    target.tlTags = null;
    target.tvAlbumCourseNum = null;
    target.tvAlbumCourseSort = null;
    target.tvAlbumCourseFilter = null;
    target.tvClearFilter = null;
    target.rvAlbumCourse = null;
    target.tvEmptyContent = null;
    target.llEmpty = null;
    target.tvPayPrice = null;
    target.tvOriginalPrice = null;
    target.tvBuyNow = null;
    target.rlAlbumPrice = null;
    target.tvAddDesk = null;
    target.clActivitiesBottom = null;
    target.tvOriginalBuy = null;
    target.tvActivities = null;
    target.clActivities = null;
    target.tvActivitiesProgress = null;
    target.tvActivitiesDetails = null;
    target.clBottomPrice = null;
    target.tvPrice = null;
    target.tvChannel = null;
    target.llAlbumMenu = null;
    target.ivLastLearn = null;
    target.llTopBar = null;
    target.llTopDetail = null;
    target.rlNoContent = null;
    target.flTop = null;
    target.refreshLayout = null;
    target.collapsingToolbarLayout = null;
    target.loading = null;
    target.tvAlbumVideoTitle = null;
    target.rvAlbumVideo = null;
    target.rlVideoRoot = null;
    target.spvAlbum = null;

    // Removing each listener breaks the view-to-activity link held by the captured target; each
    // saved View reference is then dropped as well.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivEmptyBackView.setOnClickListener(null);
    ivEmptyBackView = null;
    ivCommonRightView.setOnClickListener(null);
    ivCommonRightView = null;
    ivDownloadView.setOnClickListener(null);
    ivDownloadView = null;
    tvAlbumInfoView.setOnClickListener(null);
    tvAlbumInfoView = null;
    tvAlbumCourseSortView.setOnClickListener(null);
    tvAlbumCourseSortView = null;
    tvAlbumCourseFilterView.setOnClickListener(null);
    tvAlbumCourseFilterView = null;
    tvClearFilterView.setOnClickListener(null);
    tvClearFilterView = null;
    tvBuyNowView.setOnClickListener(null);
    tvBuyNowView = null;
    tvAddDeskView.setOnClickListener(null);
    tvAddDeskView = null;
    tvOriginalBuyView.setOnClickListener(null);
    tvOriginalBuyView = null;
    tvActivitiesView.setOnClickListener(null);
    tvActivitiesView = null;
    tvActivitiesDetailsView.setOnClickListener(null);
    tvActivitiesDetailsView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
    tvChannelView.setOnClickListener(null);
    tvChannelView = null;
    ivLastLearnView.setOnClickListener(null);
    ivLastLearnView = null;
    // The field-less clickable view is detached the same way, through the only reference the
    // binding kept to it.
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}

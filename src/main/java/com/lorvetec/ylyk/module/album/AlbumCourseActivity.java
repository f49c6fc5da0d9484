/*
 * initData restores this album's saved sort and filter and asks for the album info.
 * setAlbumCourseInfo fills the header, builds the description and course tabs, and then asks for
 * the first course page. Every list reply passes through setAlbumCourseList, which reads
 * pendingListEvent to move the firstPage/lastPage window and post the page to the list fragment.
 * Desk, campaign order, download and web-page actions all start in onViewClicked and need the
 * album info first. The WeChat Pay result arrives on the EventBus.
 */
package com.lorvetec.ylyk.module.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.AlbumBroadcastBean;
import com.lorvetec.ylyk.beans.AlbumCourseInfoBean;
import com.lorvetec.ylyk.beans.AlbumCourseListBean;
import com.lorvetec.ylyk.beans.AlbumFilterBean;
import com.lorvetec.ylyk.beans.AlbumInfoCourseBean;
import com.lorvetec.ylyk.beans.ClassifyBean;
import com.lorvetec.ylyk.beans.CreateCourseOrderBean;
import com.lorvetec.ylyk.beans.Leson.CourseListBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.WxEvent;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.TabEntity;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.CustomViewPager;
import com.lorvetec.ylyk.widget.TagLayout;
import com.lorvetec.ylyk.widget.dialog.AlbumCopyrightDialog;
import com.lorvetec.ylyk.widget.dialog.ChoiceClassifyDeskPop;
import com.lorvetec.ylyk.widget.dialog.PopAlbumFilter;
import com.lorvetec.ylyk.widget.dialog.PopDownloadSelect;
import com.lorvetec.ylyk.widget.txPlayer.SuperPlayerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 专辑页：专辑信息、课程列表（筛选、排序、分页）、加入书桌、活动价购买（订单不支付）和批量下载。
 * Views are bound by AlbumCourseActivity_ViewBinding; the course list itself lives in
 * AlbumCourseNoPayFragment and is fed through MessageEvent 73753 (replace), 73733 (append a later
 * page) and 73734 (prepend an earlier page).
 */
public class AlbumCourseActivity extends BaseActivity {

    CustomViewPager cvpContent;
    CommonTabLayout tabLayout;
    ImageView ivBack;
    ImageView ivEmptyBack;
    ImageView ivCommonRight;
    ImageView ivDownload;
    AppBarLayout appBarLayout;
    TextView tvTitle;
    View llBottom;
    ImageView ivAlbumBg;
    ImageView iconIsVideoTag;
    TextView tvAlbumName;
    View viewTop;
    TextView tvAlbumTag;
    TextView tvAlbumInfo;
    TagLayout tlTags;
    TextView tvAlbumCourseNum;
    TextView tvAlbumCourseSort;
    TextView tvAlbumCourseFilter;
    TextView tvClearFilter;
    RecyclerView rvAlbumCourse;
    TextView tvEmptyContent;
    LinearLayout llEmpty;
    TextView tvPayPrice;
    TextView tvOriginalPrice;
    TextView tvBuyNow;
    RelativeLayout rlAlbumPrice;
    TextView tvAddDesk;
    ConstraintLayout clActivitiesBottom;
    TextView tvOriginalBuy;
    TextView tvActivities;
    ConstraintLayout clActivities;
    TextView tvActivitiesProgress;
    TextView tvActivitiesDetails;
    ConstraintLayout clBottomPrice;
    TextView tvPrice;
    TextView tvChannel;
    LinearLayout llAlbumMenu;
    ImageView ivLastLearn;
    LinearLayout llTopBar;
    LinearLayout llTopDetail;
    LinearLayout rlNoContent;
    FrameLayout flTop;
    SmartRefreshLayout refreshLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    FrameLayout loading;
    TextView tvAlbumVideoTitle;
    RecyclerView rvAlbumVideo;
    RelativeLayout rlVideoRoot;
    SuperPlayerView spvAlbum;

    /** Tab index of the album description and of the course list. */
    static final int TAB_INFO = 0;
    static final int TAB_COURSES = 1;

    /**
     * Held with its own type as well as returned to the base class, so the page can make the album
     * requests.
     */
    private AlbumCoursePresenter presenter;
    /**
     * Comes from the launching bundle, or "" when none was given; it keys the saved sort, the
     * saved filter and every request.
     */
    private String albumGoodsId;
    /**
     * Null until the first good info reply; most click paths check it, while
     * addOrRemoveDeskSuccess and the 73811 event need it to be set.
     */
    private AlbumCourseInfoBean albumInfo;
    /**
     * The one request object for every list page: loadLaterPage and loadEarlierPage change only
     * currentPage, so the filter and sort carry over from page to page.
     */
    private final AlbumFilterBean filterBean = new AlbumFilterBean();
    /**
     * The user's desk categories; while this is empty, adding to the desk skips the chooser and
     * sends category 0.
     */
    private final ArrayList<ClassifyBean.ClassifyItem> deskCategories = new ArrayList<>();
    private CourseListBean broadcastList;
    /**
     * The last download chooser opened; download list replies and errors are routed to it.
     */
    private PopDownloadSelect downloadPopup;
    /**
     * Non-null only while the desk chooser may still await a 73811 reply; eventBusDo ignores that
     * event when it is null.
     */
    private ChoiceClassifyDeskPop classifyPop;
    /** First and last page of the course list now shown; pages count from 1. */
    private int firstPage = 1;
    private int lastPage = 1;
    /** How the next list reply is shown: 73753 replace, 73733 append, 73734 prepend. */
    private int pendingListEvent = 73753;
    /**
     * Index of the last-learned course in the first page, or -1; a jump is asked for only when it
     * is above 0.
     */
    private int lastLearnPosition = -1;
    /**
     * Exposed through getHasSet and setHasSet; while it is false, a replaced first page with a
     * last-learned position asks the list to jump there.
     */
    private boolean hasSet;

    /**
     * The data goes under "bundle". A context that is not an activity needs
     * FLAG_ACTIVITY_NEW_TASK, since Android starts an activity without a task only from another
     * activity.
     */
    public static void open(Context context, Bundle data) {
        Intent intent = new Intent(context, AlbumCourseActivity.class);
        intent.putExtra("bundle", data);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_course;
    }

    @Override
    protected RequestSender createPresenter() {
        presenter = new AlbumCoursePresenter(this);
        return presenter;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /** 73811 carries the id of the category just made from the chooser's 新建分类: the album goes into it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent<Object> event) {
        // The category id comes as a Double: 12.0 becomes category 12 through intValue. A non-null
        // classifyPop shows the chooser was opened from this page, and it only opens once
        // albumInfo is loaded.
        if (event.getCode() == 73811 && classifyPop != null && event.getMessage() instanceof Double) {
            presenter.updateDesk(false, albumInfo.getData().getAlbumId(), albumGoodsId, ((Double) event.getMessage()).intValue());
            // Clearing classifyPop makes a repeated 73811 do nothing, and the categories are
            // fetched again so the new one is listed.
            classifyPop.dismissNewClassifyPop();
            classifyPop = null;
            presenter.loadDeskClassifyList(UserSession.getUserId());
        }
    }

    @Override
    protected void initView() {
        isAlbumList = true;
        // The tab order must match the pager's fragments built in setAlbumCourseInfo: description
        // at TAB_INFO, course list at TAB_COURSES.
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("简介", 0, 0));
        tabs.add(new TabEntity("课程", 0, 0));
        tabLayout.setTabData(tabs);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                cvpContent.setCurrentItem(position);
                // The sort and filter menu belongs only to the course tab; leaving that tab also
                // hides the last-learned button.
                llAlbumMenu.setVisibility(position == TAB_COURSES ? View.VISIBLE : View.GONE);
                if (position != TAB_COURSES) {
                    setLastLearnVisible(false);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Keeps the tab strip in step when the pager is swiped, the reverse of the tab listener
        // above.
        cvpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                llAlbumMenu.setVisibility(position == TAB_COURSES ? View.VISIBLE : View.GONE);
            }
        });
        // Pull-down asks for the page before firstPage and pull-up for the page after lastPage, so
        // the shown run of pages grows at either end.
        refreshLayout.setOnRefreshListener(layout -> loadEarlierPage());
        refreshLayout.setOnLoadMoreListener(layout -> loadLaterPage());
        rvAlbumVideo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rlVideoRoot.setVisibility(View.GONE);
        ivLastLearn.setVisibility(View.GONE);
        tvClearFilter.setVisibility(View.GONE);
        rlNoContent.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // open nests the data under "bundle"; a caller that put albumGoodsId straight into the
        // intent extras is read through getExtras instead.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        albumGoodsId = bundle == null ? "" : bundle.getString("albumGoodsId", "");
        filterBean.albumGoodsId = albumGoodsId;
        filterBean.currentPage = 1;
        // Sort and filter are kept per album in user storage; an unset sort is "" and shows as 正序.
        filterBean.sortType = (String) CacheStore.getUserValue("albumSortType" + albumGoodsId, "");
        filterBean.filter = readSavedFilter(albumGoodsId);
        showSortType();
        tvClearFilter.setVisibility(filterBean.filter != null ? View.VISIBLE : View.GONE);
        // Only the info is asked for here; the first course page follows from setAlbumCourseInfo.
        presenter.loadAlbumInfo(albumGoodsId);
        // Categories are fetched only for a logged-in user; a guest is sent to login before the
        // desk chooser can open.
        if (UserSession.isLogin()) {
            presenter.loadDeskClassifyList(UserSession.getUserId());
        }
    }

    /** The filter saved for this album under u:album_list_filter_data&lt;id&gt;, or null. */
    static AlbumFilterBean.AlbumFilter readSavedFilter(String albumGoodsId) {
        // An empty string, which saveFilter writes for a cleared filter, and JSON that will not
        // parse both give null, so the list shows unfiltered.
        String json = (String) CacheStore.getUserValue("album_list_filter_data" + albumGoodsId, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, AlbumFilterBean.AlbumFilter.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps the filter per album and lists the album id in u:album_list_filter_album_id, which
     * BaseActivity.cleanUserInfo reads to clear every saved filter at logout.
     */
    static void saveFilter(String albumGoodsId, AlbumFilterBean.AlbumFilter filter) {
        // A cleared filter is stored as "" rather than removed.
        CacheStore.putUserValue("album_list_filter_data" + albumGoodsId, filter == null ? "" : new Gson().toJson(filter));
        String ids = (String) CacheStore.getUserValue("album_list_filter_album_id", "");
        // Commas around both sides match whole ids only: with ids "12,345", id 34 tests ",12,345,"
        // for ",34,", finds nothing and is appended, while 345 is found. A cleared filter leaves
        // its id in the list.
        if (filter != null && !("," + ids + ",").contains("," + albumGoodsId + ",")) {
            CacheStore.putUserValue("album_list_filter_album_id", TextUtils.isEmpty(ids) ? albumGoodsId : ids + "," + albumGoodsId);
        }
    }

    /** "desc" after "asc" or unset, "asc" after "desc". */
    static String nextSortType(String sortType) {
        return "desc".equals(sortType) ? "asc" : "desc";
    }

    private void showSortType() {
        tvAlbumCourseSort.setText("desc".equals(filterBean.sortType) ? "倒序" : "正序");
    }

    /**
     * One click handler for the bound views, chosen by view id.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back || id == R.id.iv_empty_back) {
            finish();
        } else if (id == R.id.tv_albumInfo) {
            tabLayout.setCurrentTab(TAB_INFO);
            cvpContent.setCurrentItem(TAB_INFO);
        } else if (id == R.id.tv_albumCourseSort) {
            // A new sort starts again at page 1 and turns load-more back on; the reply goes
            // through setSortAlbumCourseList, which forces a replace.
            filterBean.sortType = nextSortType(filterBean.sortType);
            CacheStore.putUserValue("albumSortType" + albumGoodsId, filterBean.sortType);
            showSortType();
            filterBean.currentPage = 1;
            firstPage = lastPage = 1;
            refreshLayout.setNoMoreData(false);
            presenter.sortAlbumList(filterBean);
        } else if (id == R.id.tv_albumCoureseFilter) {
            // The filter popup is built from the album info, so it cannot open before the info has
            // loaded.
            if (albumInfo == null) {
                return;
            }
            PopAlbumFilter filterPopup = new PopAlbumFilter(this, albumInfo, filterBean);
            filterPopup.setFilterListener(this::applyFilter);
            filterPopup.showPopupWindow();
        } else if (id == R.id.tv_clearFilter) {
            applyFilter(null);
        } else if (id == R.id.tv_addDesk) {
            if (needLogin() || albumInfo == null) {
                return;
            }
            AlbumCourseInfoBean.DataBean data = albumInfo.getData();
            // isAddDesk "1" means on the desk. A removal, or an add with no categories, goes
            // straight to updateDesk with category 0; an add with categories waits for the
            // chooser.
            boolean onDesk = "1".equals(data.getIsAddDesk());
            if (!onDesk && deskCategories.size() > 0) {
                classifyPop = new ChoiceClassifyDeskPop(this, deskCategories);
                classifyPop.setOnClassifySelectListener(item -> presenter.updateDesk(false, data.getAlbumId(), albumGoodsId, item.getCategoryId()));
                classifyPop.showPopupWindow();
            } else {
                presenter.updateDesk(onDesk, data.getAlbumId(), albumGoodsId, 0);
            }
        } else if (id == R.id.tv_activities) {
            // A campaign order needs a login and the album's activity info; the order comes back
            // to pay.
            if (needLogin() || albumInfo == null || albumInfo.getData().getAlbumActivityInfo() == null) {
                return;
            }
            presenter.createOrder(albumInfo.getData().getAlbumActivityInfo());
        } else if (id == R.id.tv_buyNow || id == R.id.tv_price || id == R.id.tv_original_buy) {
            if (needLogin() || albumInfo == null) {
                return;
            }
            // Buying opens the album's order page in the web view; with no order URL the tap does
            // nothing.
            if (!TextUtils.isEmpty(albumInfo.getData().getAlbumOrderUrl())) {
                WebViewActivity.open(this, albumInfo.getData().getAlbumOrderUrl());
            }
        } else if (id == R.id.tv_channel) {
            if (albumInfo != null && albumInfo.getData().getOtherBuyInfo() != null
                    && albumInfo.getData().getOtherBuyInfo().isBtnEnable()) {
                WebViewActivity.open(this, albumInfo.getData().getOtherBuyInfo().getGoUrl());
            }
        } else if (id == R.id.tv_activities_details) {
            if (albumInfo != null && albumInfo.getData().getCampGuideInfo() != null) {
                WebViewActivity.open(this, albumInfo.getData().getCampGuideInfo().getOperateUrl());
            }
        } else if (id == R.id.iv_common_right) {
            if (albumInfo != null && "1".equals(albumInfo.getData().getIsCopyRight())) {
                new AlbumCopyrightDialog("share").show(getSupportFragmentManager(), "copyright");
            } else if (albumInfo != null && !TextUtils.isEmpty(albumInfo.getData().getShareGuidePage())) {
                WebViewActivity.open(this, albumInfo.getData().getShareGuidePage());
            }
        } else if (id == R.id.iv_download) {
            if (needLogin() || albumInfo == null) {
                return;
            }
            // Downloads need canDownload "1"; the chooser gets the presenter and the current
            // filterBean for its own list request.
            if (!"1".equals(albumInfo.getData().getCanDownload())) {
                ToastUtils2.showToast(this, "该专辑暂不支持下载");
                return;
            }
            downloadPopup = new PopDownloadSelect(this, presenter, filterBean, albumInfo.getData());
            downloadPopup.showPopupWindow();
        } else if (id == R.id.iv_lastLearn) {
            tabLayout.setCurrentTab(TAB_COURSES);
            cvpContent.setCurrentItem(TAB_COURSES);
            // The string event asks the course list to scroll to the last-learned course, and the
            // button hides once used.
            EventBus.getDefault().post("string_click_jump_to_position");
            setLastLearnVisible(false);
        }
    }

    /**
     * Returns true after opening the login screen with source otherLogin, so each caller just
     * returns; the tapped action is not carried out after login.
     */
    private boolean needLogin() {
        if (UserSession.isLogin()) {
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("loginSource", "otherLogin");
        LoginActivity.open(this, bundle);
        return true;
    }

    /**
     * A null filter clears it. Either way the choice is saved before the list reloads from page 1
     * with the loading view.
     */
    private void applyFilter(AlbumFilterBean.AlbumFilter filter) {
        filterBean.filter = filter;
        saveFilter(albumGoodsId, filter);
        tvClearFilter.setVisibility(filter != null ? View.VISIBLE : View.GONE);
        reloadFirstPage(true);
    }

    /**
     * Resets the page window to 1..1 and marks the reply as a replacement; setNoMoreData(false)
     * turns load-more back on after an earlier end of list.
     */
    private void reloadFirstPage(boolean showLoading) {
        filterBean.currentPage = 1;
        firstPage = lastPage = 1;
        pendingListEvent = 73753;
        refreshLayout.setNoMoreData(false);
        presenter.loadAlbumList(filterBean, showLoading);
    }

    /**
     * Asks for lastPage + 1: with pages 2 to 3 shown, page 4. firstPage is left as it is.
     */
    private void loadLaterPage() {
        filterBean.currentPage = lastPage + 1;
        pendingListEvent = 73733;
        presenter.loadAlbumList(filterBean, false);
    }

    private void loadEarlierPage() {
        // At page 1 there is nothing earlier, so the refresh spinner is just closed without a
        // request.
        if (firstPage <= 1) {
            refreshLayout.finishRefresh();
            return;
        }
        // With pages 3 to 5 shown this asks for page 2, to be put in front.
        filterBean.currentPage = firstPage - 1;
        pendingListEvent = 73734;
        presenter.loadAlbumList(filterBean, false);
    }

    public void setAlbumCourseInfo(AlbumCourseInfoBean bean) {
        // A null reply, a non-zero code or missing data shows the no-content view with the
        // server's message, if any, and keeps any earlier albumInfo.
        if (bean == null || bean.getCode() != 0 || bean.getData() == null) {
            rlNoContent.setVisibility(View.VISIBLE);
            if (bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                tvEmptyContent.setText(bean.getMessage());
            }
            return;
        }
        albumInfo = bean;
        rlNoContent.setVisibility(View.GONE);
        AlbumCourseInfoBean.DataBean data = bean.getData();
        tvTitle.setText(data.getAlbumGoodsName());
        tvAlbumName.setText(data.getAlbumGoodsName());
        tvAlbumTag.setText(data.getAlbumDifficulty());
        tvAlbumCourseNum.setText(data.getCourseNumChar());
        if (data.getAlbumTags() != null) {
            tlTags.setTags(data.getAlbumTags());
        }
        iconIsVideoTag.setVisibility("live".equals(data.getAlbumFlag()) ? View.VISIBLE : View.GONE);
        Glide.with(this).load(data.getAlbumCoverUrl()).placeholder(R.drawable.square_holder).error(R.drawable.square_holder).into(ivAlbumBg);
        ivDownload.setVisibility("1".equals(data.getCanDownload()) ? View.VISIBLE : View.GONE);
        // Filtering stays visible unless isFilter is exactly "0", so a missing value still shows
        // it.
        tvAlbumCourseFilter.setVisibility("0".equals(data.getIsFilter()) ? View.GONE : View.VISIBLE);
        showDeskState();
        tvPayPrice.setText(data.getSalePrice());
        tvOriginalPrice.setText(data.getScribingPrice());
        tvPrice.setText(data.getSalePrice());
        rlAlbumPrice.setVisibility(TextUtils.isEmpty(data.getSalePrice()) ? View.GONE : View.VISIBLE);
        tvBuyNow.setVisibility(TextUtils.isEmpty(data.getAlbumOrderUrl()) ? View.GONE : View.VISIBLE);
        tvChannel.setVisibility(data.getOtherBuyInfo() != null && data.getOtherBuyInfo().isBtnEnable() ? View.VISIBLE : View.GONE);
        if (data.getOtherBuyInfo() != null) {
            tvChannel.setText(data.getOtherBuyInfo().getButtonName());
        }
        AlbumCourseInfoBean.DataBean.AlbumActivityInfoBean activityInfo = data.getAlbumActivityInfo();
        // Campaign mode needs both the activity info and status 1; it swaps the normal bottom
        // price bar for the two campaign bars.
        boolean campaign = activityInfo != null && data.getAlbumActivityStatus() == 1;
        clActivities.setVisibility(campaign ? View.VISIBLE : View.GONE);
        clActivitiesBottom.setVisibility(campaign ? View.VISIBLE : View.GONE);
        clBottomPrice.setVisibility(campaign ? View.GONE : View.VISIBLE);
        if (campaign) {
            // With price 9.9, 2 friends invited of 5 needed, this shows "¥9.9 解锁" and "2/5".
            tvActivities.setText("¥" + activityInfo.getActivityGoodsPrice() + " 解锁");
            tvActivitiesProgress.setText(activityInfo.getInviteSuccessUserNum() + "/" + activityInfo.getInviteUserNum());
        }
        List<AlbumCourseInfoBean.DataBean.GoodsGuideVideoBean> videos = data.getGoodsGuideVideos();
        // The video strip is shown only when the album has guide videos; otherwise it stays hidden
        // from initView.
        if (videos != null && videos.size() > 0) {
            rvAlbumVideo.setAdapter(new AlbumVideoAdapter(this, videos));
            rlVideoRoot.setVisibility(View.VISIBLE);
        }
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AlbumInfoNoPayFragment.newInstance(data.getAlbumDescription()));
        fragments.add(AlbumCourseNoPayFragment.newInstance(data));
        // Each good info reply builds a new adapter and fragments, so the list fragment made here
        // is the one the first page is posted to.
        cvpContent.setAdapter(new AlbumCourseViewPageAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        // A limit of 2 keeps both tabs' fragments alive, so a course page posted while the
        // description tab is showing still has a receiver.
        cvpContent.setOffscreenPageLimit(2);
        tabLayout.setCurrentTab(TAB_COURSES);
        cvpContent.setCurrentItem(TAB_COURSES);
        llAlbumMenu.setVisibility(View.VISIBLE);
        // The list fragment subscribes when it starts, so the first page goes out after that.
        cvpContent.post(() -> reloadFirstPage(true));
    }

    private void showDeskState() {
        // Reads isAddDesk from the stored info; without info the button shows 加入书桌.
        boolean onDesk = albumInfo != null && "1".equals(albumInfo.getData().getIsAddDesk());
        tvAddDesk.setText(onDesk ? "已在书桌" : "加入书桌");
        tvAddDesk.setSelected(onDesk);
    }

    /**
     * Closes both spinners, then uses pendingListEvent to update the page window and post the list
     * to the fragment with that event code.
     */
    public void setAlbumCourseList(AlbumCourseListBean bean) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        List<AlbumInfoCourseBean> list = bean.getData().getList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // The page number from the reply is preferred; when it is 0 or below, the requested page
        // is used.
        int page = bean.getData().getCurrentPage() > 0 ? bean.getData().getCurrentPage() : filterBean.currentPage;
        int event = pendingListEvent;
        if (event == 73733) {
            // An empty later page is the end of the list: load-more is closed for good, nothing is
            // posted, and lastPage stays as it is.
            if (list.isEmpty()) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            lastPage = page;
        } else if (event == 73734) {
            // An earlier page moves only the front of the window.
            firstPage = page;
        } else {
            // A replacement sets both ends to its page and finds the last-learned course in it.
            firstPage = lastPage = page;
            findLastLearnPosition(list);
        }
        EventBus.getDefault().post(new MessageEvent<>(event, list));
        // Only a replaced list jumps, and only once per setHasSet(false); position 0 is already at
        // the top.
        if (event == 73753 && !hasSet && lastLearnPosition > 0) {
            EventBus.getDefault().post("string_jump_to_position");
        }
    }

    public void setSortAlbumCourseList(AlbumCourseListBean bean) {
        // A sort reply is always a replacement, whatever pendingListEvent held before.
        pendingListEvent = 73753;
        setAlbumCourseList(bean);
    }

    private void findLastLearnPosition(List<AlbumInfoCourseBean> list) {
        // Scans the whole list, so when several courses are flagged the last one wins; with none,
        // -1.
        lastLearnPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            if ("1".equals(list.get(i).getIsLastStudy())) {
                lastLearnPosition = i;
            }
        }
    }

    /**
     * The field list is cleared and refilled rather than replaced, so the same list object stays
     * in use.
     */
    public void setDeskClassifyListData(List<ClassifyBean.ClassifyItem> categories) {
        deskCategories.clear();
        deskCategories.addAll(categories);
    }

    /**
     * Flips the local flag instead of reloading the album: "1" becomes "0", anything else becomes
     * "1".
     */
    public void addOrRemoveDeskSuccess() {
        AlbumCourseInfoBean.DataBean data = albumInfo.getData();
        boolean nowOnDesk = !"1".equals(data.getIsAddDesk());
        data.setIsAddDesk(nowOnDesk ? "1" : "0");
        showDeskState();
        ToastUtils2.showToast(this, nowOnDesk ? "已加入书桌" : "已移出书桌");
    }

    /** The campaign order goes to the pay SDK; the result comes back through onPaySuccess or onWxEvent. */
    public void pay(CreateCourseOrderBean.DataBean order, double price) {
        // Shows the price that was charged, then hands the order to the one-argument pay.
        tvPayPrice.setText(String.valueOf(price));
        pay(order);
    }

    /** WeChat Pay's result (WXPayEntryActivity): an order not paid is cancelled. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxEvent(WxEvent wxEvent) {
        // A failed or cancelled payment cancels the order; any other code is ignored.
        switch (wxEvent.getCode()) {
            case 65537:
                onPaySuccess();
                break;
            case 65538:
                ToastUtils2.showToast(this, "支付失败");
                presenter.cancelOrder();
                break;
            case 65539:
                ToastUtils2.showToast(this, "用户取消支付");
                presenter.cancelOrder();
                break;
        }
    }

    public void setBroadcastList(CourseListBean listBean) {
        broadcastList = listBean;
    }

    public void setDownloadAlbumCourseList(AlbumCourseListBean bean) {
        // Ignored when no download chooser has been opened.
        if (downloadPopup != null) {
            downloadPopup.onCourseListLoaded(bean);
        }
    }

    public void requestError(String tag, String msg) {
        // Both spinners close as failed whatever the request; the tag then picks the extra step:
        // the info request shows the no-content view, the download list stops the chooser's
        // loading.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        if ("getAlbumCourseInfo".equals(tag)) {
            rlNoContent.setVisibility(View.VISIBLE);
        } else if ("getDownloadAlbumCourseList".equals(tag) && downloadPopup != null) {
            downloadPopup.hideLoading();
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils2.showToast(this, msg);
        }
    }

    /** The order of the player's album list follows this page's filter and sort. */
    public AlbumBroadcastBean getCourseListBean() {
        AlbumBroadcastBean bean = new AlbumBroadcastBean(albumGoodsId);
        bean.filter = filterBean.filter;
        bean.sortType = filterBean.sortType;
        bean.choice = filterBean.choice;
        return bean;
    }

    /** Called from the description page's script with {"videoUrl": ...} or a bare URL. */
    public void playAlbumVideo(String data) {
        String url = data;
        try {
            // A bare URL is not JSON, so JSONObject throws and url stays the whole string; JSON
            // without videoUrl also gives back the raw string.
            url = new JSONObject(data).optString("videoUrl", data);
        } catch (Exception ignored) {
        }
        showAlbumVideo(url);
    }

    public void showAlbumVideo(String url) {
        // An empty URL leaves the video area as it is.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        rlVideoRoot.setVisibility(View.VISIBLE);
        spvAlbum.setVisibility(View.VISIBLE);
        spvAlbum.playUrl(url);
    }

    public View getEmptyView() {
        // Made fresh on each call, so the text reflects the filter set at that moment; the padding
        // is 120 pixels above and below.
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, 120, 0, 120);
        empty.setText(filterBean.filter != null ? "没有符合筛选条件的课程" : "暂无课程");
        return empty;
    }

    public void hideClearFilter() {
        tvClearFilter.setVisibility(View.GONE);
    }

    public int getCurrentTabIndex() {
        return tabLayout.getCurrentTab();
    }

    public boolean getHasSet() {
        return hasSet;
    }

    public void setHasSet(boolean hasSet) {
        this.hasSet = hasSet;
    }

    public int getLastLearnPosition() {
        return lastLearnPosition;
    }

    public void setLastLearnPosition(int position) {
        lastLearnPosition = position;
        // A negative position also hides the button; a non-negative one leaves the button to
        // setLastLearnVisible.
        if (position < 0) {
            setLastLearnVisible(false);
        }
    }

    public void setLastLearnVisible(boolean visible) {
        // The button shows only when asked to and a last-learned position is known.
        ivLastLearn.setVisibility(visible && lastLearnPosition >= 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (spvAlbum != null) {
            // The album video player is released before the activity's own teardown.
            spvAlbum.destroyPlayer();
        }
        super.onDestroy();
    }
}

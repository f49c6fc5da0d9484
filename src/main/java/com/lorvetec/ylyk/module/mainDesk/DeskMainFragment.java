/*
 * Shows a desk screen that is gated on login. initView wires the collapsing-header title fade,
 * pull-to-refresh and scroll tracking. initData either shows the not-logged-in panel or asks the
 * presenter, taken from the host activity, for cached and then fresh desk data. Results come back
 * as EventBus messages: a successful load replaces mainInfo and rebuilds a
 * VirtualLayoutManager/DelegateAdapter list of medal, banner, calendar, album and space sections.
 * Other events record or restore the scroll offset, start category edits, or store mainInfo in
 * CacheStore. The needRefresh and resumed flags put off refresh requests that arrive while the
 * fragment is not resumed.
 */
package com.lorvetec.ylyk.module.mainDesk;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.baijiayun.liveshow.ui.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.AlbumUpdateBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.beans.desk.DeskCalendarBean;
import com.lorvetec.ylyk.beans.desk.DeskMainInfoBean;
import com.lorvetec.ylyk.beans.desk.DeskMedalBean;
import com.lorvetec.ylyk.beans.homepage.HomeBannerListBean;
import com.lorvetec.ylyk.beans.response.UploadLearnRecordResponse;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.module.login.LoginActivity;
import com.lorvetec.ylyk.module.mainDesk.holder.DeskAlbumHolder;
import com.lorvetec.ylyk.module.mainDesk.holder.DeskCalendarHolder;
import com.lorvetec.ylyk.module.mainDesk.holder.DeskMedalHolder;
import com.lorvetec.ylyk.module.mainDesk.holder.DeskSpaceCollectHolder;
import com.lorvetec.ylyk.module.mainDesk.holder.DeskSpaceInteractionHolder;
import com.lorvetec.ylyk.module.mainHome.WordBookMainPresenter;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.TimeUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.FloatWindow;
import com.lorvetec.ylyk.widget.VBaseAdapter;
import com.lorvetec.ylyk.widget.ShapeDrawables;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeskMainFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(com.baijiayun.livecore.R.id.tv_title)
    TextView tvTitle;
    /**
     * True only between onResume and onPause; refresh() uses it to choose between fetching at once
     * and waiting for onResume.
     */
    private boolean resumed = false;
    /**
     * Set by initView; initData does nothing before then, because it uses the bound views and the
     * presenter.
     */
    private boolean initialized = false;


    /**
     * Static, so every instance of the fragment shares it: a request made while no instance is
     * resumed is taken by the next onResume of any instance, which then clears it.
     */
    private static boolean needRefresh;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.appBar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ctl)
    CollapsingToolbarLayout ctl;
    @BindView(R.id.rv_desk_main)
    RecyclerView rvDeskMain;
    @BindView(R.id.rl_no_content)
    RelativeLayout rlNoContent;
    @BindView(R.id.tv_go_login)
    TextView tvGoLogin;
    @BindView(R.id.tv_medal)
    TextView tvMedal;
    @BindView(R.id.rl_no_login)
    RelativeLayout rlNoLogin;
    @BindView(R.id.fw_window)
    FloatWindow fwWindow;

    /**
     * Latest desk payload, null until the first success event. The failure branch checks it for
     * null so that data already shown stays on screen.
     */
    private DeskMainInfoBean mainInfo;
    private WordBookMainPresenter presenter;
    /**
     * Reused across rebuilds: it is cleared, not replaced, before each new set of section adapters
     * is added.
     */
    private List<DelegateAdapter.Adapter> adapters;
    private VBaseAdapter medalAdapter;
    private VBaseAdapter albumAdapter;
    private VBaseAdapter bannerAdapter;
    /**
     * Calendar part of mainInfo. Its month days are marked in place with week name, day of month
     * and selection before the calendar holder receives it.
     */
    private DeskMainInfoBean.DataBean.LearnCalendarBean learnCalendar;

    //为false时重建列表后回到顶部
    private boolean scrollToToday = true;
    //虚拟化布局的滑动距离
    private int scrollY;
    //记录下的滑动距离
    private int scrollYRecord;
    //星期缩写，按Calendar.DAY_OF_WEEK - 1索引
    private final String[] weekNames = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
    /**
     * Category name from the last rename event; passed to albumAdapter.notifyChanged when the
     * "event_desk_album_update" string arrives.
     */
    private String selectedCategory;

    /**
     * The binding class attaches this to both buttons. tv_refresh fetches the desk again;
     * tv_go_login opens LoginActivity with loginSource "otherLogin".
     */
    @OnClick({R.id.tv_refresh, R.id.tv_go_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refresh:
                presenter.fetchDeskMain(UserSession.getUserId());
                break;
            case R.id.tv_go_login:
                Bundle bundle = new Bundle();
                bundle.putString("loginSource", "otherLogin");
                LoginActivity.open(getActivity(), bundle);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131558752;
    }

    @Override
    protected void initView() {
        try {
            initialized = true;
            // The fragment must sit in a BaseActivity whose presenter is a WordBookMainPresenter.
            // Otherwise the cast throws, the catch below reports it, and presenter stays null.
            presenter = (WordBookMainPresenter) ((BaseActivity) requireActivity()).getPresenter();
            appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    int totalScrollRange = appBarLayout.getTotalScrollRange();
                    // alpha is the share of the header still shown: 1 when expanded (offset 0), 0
                    // when fully collapsed (offset -range). For example, range 400 and offset -300
                    // give alpha 0.25, so the title alpha becomes 0.75.
                    float alpha = (totalScrollRange + verticalOffset) * 1.0f / totalScrollRange;
                    // The title is hidden at full expansion and fades in only past half collapse.
                    // Between those points it keeps whatever alpha it last had.
                    if (verticalOffset == 0) {
                        tvTitle.setAlpha(0);
                    } else if (alpha <= 0.5) {
                        tvTitle.setAlpha(1 - alpha);
                    }
                }
            });
            ctl.setOnApplyWindowInsetsListener(null);
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    if (!checkNetworkAndFinish(DeskMainFragment.this.refreshLayout, true)) {
                        return;
                    }
                    presenter.fetchDeskMain(UserSession.getUserId());
                }
            });
            // Pull-to-refresh only; the desk has no paging.
            refreshLayout.setEnableLoadMore(false);
            rvDeskMain.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // scrollY is the running sum of vertical deltas, used as the list offset.
                    // buildDeskAdapters replays it after a rebuild and changeScroll records it; it
                    // goes back to 0 only when a rebuild returns to the top.
                    if (dy != 0) {
                        scrollY += dy;
                    }
                }
            });
        } catch (Exception e) {
            // Failures are printed and sent to CrashReport instead of crashing. Every handler in
            // this fragment does the same, so an error leaves the screen partly set up.
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void initData() {
        try {
            if (initialized) {
                if (!UserSession.isLogin()) {
                    rlNoLogin.setVisibility(View.VISIBLE);
                } else {
                    rlNoLogin.setVisibility(View.GONE);
                    // Cached data loads in both branches so the desk can show something. When
                    // online, a fresh fetch follows; when offline, the no-content panel is shown
                    // instead.
                    if (SystemUtils.isNetworkAvailable()) {
                        rlNoContent.setVisibility(View.GONE);
                        presenter.loadCachedDeskData();
                        presenter.fetchDeskMain(UserSession.getUserId());
                    } else {
                        rlNoContent.setVisibility(View.VISIBLE);
                        presenter.loadCachedDeskData();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinds the medal section after a configuration change so its holders draw again.
        if (medalAdapter != null) {
            medalAdapter.notifyDataSetChanged();
        }
    }

    //构建虚拟化布局
    private void buildDeskAdapters() {
        // Each rebuild creates a new layout manager, delegate adapter and view pool, so the old
        // list is replaced entirely. Sections are added in this order: medals (only if any exist),
        // banner, calendar, album (only if deskCategory is non-null), then space notes or
        // collected items. The second VBaseAdapter argument is the view type for that section.
        try {
            VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
            rvDeskMain.setLayoutManager(virtualLayoutManager);
            rvDeskMain.setHasFixedSize(true);
            RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
            DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, false);
            rvDeskMain.setAdapter(delegateAdapter);
            if (adapters != null) {
                adapters.clear();
            } else {
                adapters = new LinkedList<>();
            }
            SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
            viewPool.setMaxRecycledViews(0, 1);
            // getMedal must not return null; if it does, size() throws and the catch drops the
            // rest of this rebuild.
            List<DeskMedalBean> deskMedalBeans = mainInfo.getData().getMedal();
            if (deskMedalBeans.size() > 0) {
                medalAdapter = new VBaseAdapter(getActivity(), 0).setLayout(2131558836).setLayoutHelper(linearLayoutHelper)
                        .setItem(deskMedalBeans).setHolder(DeskMedalHolder.class);
                adapters.add(medalAdapter);
                // Counts the lit medals. For example, 5 medals with 2 lit give "2勋章" in the lit
                // style; 0 lit uses the other icon, colour and background.
                int medalCount = 0;
                for (DeskMedalBean medalBean : deskMedalBeans) {
                    medalCount = medalBean.isLight() ? medalCount + 1 : medalCount;
                }
                if (medalCount > 0) {
                    tvMedal.setCompoundDrawablesRelativeWithIntrinsicBounds(2131624249, 0, 0, 0);
                    tvMedal.setTextColor(ContextCompat.getColor(requireContext(), 2131099927));
                    tvMedal.setBackground(ShapeDrawables.createRoundedDrawable(requireContext(), 2131099994, 10));
                } else {
                    tvMedal.setCompoundDrawablesRelativeWithIntrinsicBounds(2131624248, 0, 0, 0);
                    tvMedal.setTextColor(ContextCompat.getColor(requireContext(), 2131099924));
                    tvMedal.setBackground(ShapeDrawables.createRoundedDrawable(requireContext(), 2131099990, 10));
                }
                tvMedal.setText(String.format(Locale.getDefault(), "%d勋章", medalCount));
            }
            //Banner
            viewPool.setMaxRecycledViews(0, 1);
            SingleLayoutHelper lh = new SingleLayoutHelper();
            int padding2 = DensityUtils.dp2px(getActivity(), 24.0F);
            lh.setPadding(0, padding2, 0, 0);
            lh.setBgColor(Color.parseColor("#ffffff"));
            // Passes the fragment's current visibility hint to the banner holder through its data
            // bean.
            mainInfo.getData().setRefreshVisibleHint(getUserVisibleHint());
            bannerAdapter = new VBaseAdapter(context, 1).setLayout(2131558830).setLayoutHelper(lh)
                    .setItem(mainInfo.getData()).setHolder(DeskBannerHolder.class);
            adapters.add(bannerAdapter);
            //日历
            viewPool.setMaxRecycledViews(1, 1);
            learnCalendar = mainInfo.getData().getLearnCalendar();
            List<DeskCalendarBean> l = learnCalendar.getLearnCalendarMonth();
            // A null month list is treated as empty so the calendar section is still added.
            if (l == null) {
                l = new ArrayList<>();
            }
            //标记每天的星期，并选中与今天同一星期的那天
            for (int i = 0; i < l.size(); i++) {
                // Each day's date string becomes millis through TimeUtils, then Calendar reads
                // back its weekday and day of month. DAY_OF_WEEK runs from 1 (Sunday) to 7
                // (Saturday), so w - 1 indexes weekNames; a Wednesday gives 4, so index 3, "WED".
                Calendar now = Calendar.getInstance();
                Date date = new Date(TimeUtils.dateToMillis(l.get(i).getDate()));
                now.setTime(date);
                int w = now.get(Calendar.DAY_OF_WEEK);
                String week;
                week = weekNames[w - 1];
                l.get(i).setWeek(week);
                l.get(i).setDateDay(now.get(Calendar.DAY_OF_MONTH) + "");
                // Only the weekday name is compared, so every day on today's weekday is selected.
                // Each match overwrites seleteDate, so the heading comes from the last matching
                // day in the list.
                if (week.equals(weekNames[getTodayWeekIndex()])) {
                    l.get(i).setSelect(true);
                    // Month + 1 because Calendar.MONTH starts at zero; for example, 2 becomes
                    // "3月".
                    learnCalendar.setSeleteDate(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1)
                            + "月" + now.get(Calendar.DAY_OF_MONTH) + "日学习日历");
                } else {
                    l.get(i).setSelect(false);
                }
            }

            VBaseAdapter calendarAdapter = new VBaseAdapter(context, 2).setLayout(2131558834).setLayoutHelper(linearLayoutHelper)
                    .setItem(learnCalendar).setHolder(DeskCalendarHolder.class);
            adapters.add(calendarAdapter);
            //专辑
            int type = 2;
            if (mainInfo.getData() != null
                    && mainInfo.getData().getDeskCategory() != null) {
                viewPool.setMaxRecycledViews(2, 1);
                albumAdapter = new VBaseAdapter(context, 3).setLayout(2131558833)
                        .setLayoutHelper(linearLayoutHelper).setItem(mainInfo.getData().getDeskCategory().getAll()).setHolder(DeskAlbumHolder.class);
                adapters.add(albumAdapter);
                type = 3;
            }
            //空间
            LinearLayoutHelper linearLayoutHelper1 = new LinearLayoutHelper();
            type += 1;
            viewPool.setMaxRecycledViews(type - 1, 3);
            // Space notes come first; collected items show only when there are no notes. Either
            // list is cut to its first three entries with subList.
            if (mainInfo.getData().getSpaceNotes().size() > 0) {
                VBaseAdapter airingAdapter = new VBaseAdapter(context, type)
                        .setLayout(2131558937).setLayoutHelper(linearLayoutHelper1).
                                setData(mainInfo.getData().getSpaceNotes().size() > 3 ? mainInfo.getData().getSpaceNotes().subList(0, 3)
                                        : mainInfo.getData().getSpaceNotes()).setHolder(DeskSpaceInteractionHolder.class);
                adapters.add(airingAdapter);
            } else if (mainInfo.getData().getSpaceCollect() != null && mainInfo.getData().getSpaceCollect().size() > 0) {
                VBaseAdapter airingAdapter = new VBaseAdapter(context, type)
                        .setLayout(2131558893).setLayoutHelper(linearLayoutHelper1).
                                setData(mainInfo.getData().getSpaceCollect().size() > 3 ? mainInfo.getData().getSpaceCollect().subList(0, 3)
                                        : mainInfo.getData().getSpaceCollect()).setHolder(DeskSpaceCollectHolder.class);
                adapters.add(airingAdapter);
            }
            rvDeskMain.setRecycledViewPool(viewPool);
            delegateAdapter.setAdapters(adapters);
            // When scrollToToday is false, the saved offset is reset so the list stays at the top.
            // The app bar is then expanded without animation and the title hidden. The flag goes
            // back to true, so only this one rebuild is affected.
            if (!scrollToToday) {
                scrollY = 0;
            }
            // Replays the tracked offset on the new adapter so the list returns to its earlier
            // position.
            rvDeskMain.scrollBy(0, scrollY);
            if (!scrollToToday) {
                tvTitle.setAlpha(0);
                appBarLayout.setExpanded(true, false);
                scrollToToday = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    public static DeskMainFragment newInstance(String category) {
        Bundle args = new Bundle();
        DeskMainFragment fragment = new DeskMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showBannerWindow(HomeBannerListBean bannerBean) {
        // Shows the floating window with the "书桌" label and this banner, and binds it to the desk
        // list. Does nothing once views are unbound.
        if (fwWindow != null) {
            fwWindow.setVisibility(View.VISIBLE);
            fwWindow.setBanner("书桌", bannerBean);
            fwWindow.bindRecyclerView(rvDeskMain);
        }
    }

    /**
     * Generic types are erased, so every MessageEvent reaches this subscriber on the posting
     * thread; only code 73798 carries an AlbumUpdateBean. The new name is kept for the later
     * update notification.
     */
    @Subscribe
    public void albumClassifyUpdate(MessageEvent<AlbumUpdateBean> event) {
        if (event.getCode() == 73798) {
            AlbumUpdateBean updateBean = event.getMessage();
            presenter.updateAlbumCategory(updateBean.getOldId(), updateBean.getUserCategoryName());
            selectedCategory = updateBean.getUserCategoryName();
        }
    }


    /**
     * Also gets every MessageEvent on the posting thread. For code 73765, "record" saves scrollY
     * and "scroll" scrolls by the difference back to it (recorded 800, now 200, so scrollBy 600).
     * Any other text sets scrollToToday, true only for "isToday".
     */
    @Subscribe
    public void changeScroll(MessageEvent<String> event) {
       try {
           if (event.getCode() == 73765) {
               if (TextUtils.equals(event.getMessage(), "record")) {
                   scrollYRecord = scrollY;
               } else if (TextUtils.equals(event.getMessage(), "scroll")) {
                   rvDeskMain.scrollBy(0, scrollYRecord - scrollY);
                   scrollYRecord = 0;
               } else {
                   scrollToToday = TextUtils.equals(event.getMessage(), "isToday");
               }
           }
           //刷新书桌
           if (event.getCode() == 73796) {
               presenter.createAlbumCategory(event.getMessage());
           }
           //书桌默认相册的刷新
           if (event.getCode() == 73797) {
               presenter.deleteDeskAlbum(event.getMessage());
           }
       }catch (Exception e){
           e.printStackTrace();
           CrashReport.postCatchedException(e);
       }
    }

    /**
     * Runs on the main thread. The desk payload for code 73736 replaces mainInfo even when null,
     * and a rebuild runs only for non-null data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        try {
            switch (event.getCode()) {
                case 73794:
                    HomeBannerListBean bannerListBean = (HomeBannerListBean) event.getMessage();
                    showBannerWindow(bannerListBean);
                    break;
                case 73736:
                    refreshLayout.finishRefresh();
                    //隐藏网络异常展示界面
                    rlNoContent.setVisibility(View.GONE);
                    mainInfo = (DeskMainInfoBean) event.getMessage();
                    if (mainInfo != null) {
                        buildDeskAdapters();
                    }
                    break;
                case 73735:
                    //展示网络异常布局
                    refreshLayout.finishRefresh(false);
                    // The error panel appears only if nothing has loaded yet; otherwise the
                    // earlier desk stays visible.
                    if (mainInfo == null) {
                        rlNoContent.setVisibility(View.VISIBLE);
                    }
                    break;
                case 73811:
                    ToastUtils2.showToast(requireActivity(), "添加分类成功");
                    // After a category is added, the desk is fetched again and the album section
                    // is told about the creation.
                    presenter.fetchDeskMain(UserSession.getUserId());
                    if (albumAdapter != null) {
                        albumAdapter.notifyChanged("create");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(String event) {
        try {
            switch (event) {
                //删除书桌专辑后刷新书桌数据
                case "EVENT_DESK_ALBUM_DELETE":
                    presenter.fetchDeskMain(UserSession.getUserId());
                    break;
                //退出登录后展示未登录页面
                case "EVENT_QUIT_LOGIN":
                    rlNoLogin.setVisibility(View.VISIBLE);
                    break;
                case "EVENT_LOGIN_SUCCESS":
                    rlNoLogin.setVisibility(View.GONE);
                    presenter.fetchDeskMain(UserSession.getUserId());
                    break;
                case "desk_album_classify_delete":
                    albumAdapter.notifyChanged("delete");
                    // After a local album change, the current mainInfo is stored as JSON under
                    // "SAVE_DESK_DATA" in the user cache.
                    CacheStore.putUserValue("SAVE_DESK_DATA", com.blankj.utilcode.util.GsonUtils.toJson(mainInfo));
                    ToastUtils2.showToast(requireActivity(), "删除成功");
                    break;
                case "event_desk_album_update":
                    albumAdapter.notifyChanged(selectedCategory);
                    CacheStore.putUserValue("SAVE_DESK_DATA", com.blankj.utilcode.util.GsonUtils.toJson(mainInfo));
                    ToastUtils2.showToast(requireActivity(), "更新成功");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing resumed makes refresh() wait for onResume; the banner and album sections are
        // paused with the fragment.
        resumed = false;
        if (bannerAdapter != null) {
            bannerAdapter.onPause();
        }
        if (albumAdapter != null) {
            albumAdapter.onPause();
        }
    }


    @Override
    public void onResume() {
        try {
            super.onResume();
            if (bannerAdapter != null) {
                bannerAdapter.onResume();
            }
            // Defaults to an empty nickname, which gives "Hi, ".
            String nickName = (String) CacheStore.getUserValue("nickName", "");
            tvTitle.setText(String.format("Hi, %s", nickName));
            tvUserName.setText(String.format("Hi, %s", nickName));
            resumed = true;
            //如果需要刷新 则刷新书桌
            if (needRefresh) {
                presenter.fetchDeskMain(UserSession.getUserId());
                needRefresh = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Returns 0 for Sunday through 6 for Saturday, the indexing that weekNames uses.
     */
    public Integer getTodayWeekIndex() {
        Calendar now = Calendar.getInstance();
        int w = now.get(Calendar.DAY_OF_WEEK);
        return w - 1;
    }

    /**
     * 学习记录上报后刷新书桌，不可见时等到onResume再刷新
     */
    @Subscribe
    public void refresh(UploadLearnRecordResponse response) {
        // The flag is set first and cleared only if the fetch runs now; otherwise the next
        // onResume performs it.
        needRefresh = true;
        if (resumed) {
            presenter.fetchDeskMain(UserSession.getUserId());
            needRefresh = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (fwWindow != null && fwWindow.getVisibility() == View.VISIBLE) {
                fwWindow.reportBannerEvent();
            }
        }
        if (bannerAdapter != null) {
            bannerAdapter.setUserVisibleHint(isVisibleToUser);
        }
    }
}

/*
 * Shows the user's desk of albums, topics and live albums in one RecyclerView that switches
 * between a three-column grid adapter and a linear list adapter, both fed from deskDataBeans.
 * initView loads the cached desk list first, then starts async loads of purchased albums, the home
 * day courses and the server desk list, and fills the header from YLApp's user info. onResume
 * calls the presenter created in initView, so initView must have run first; its views come from
 * bindAndRegister's ButterKnife binding. EventBus events replace the list, reload it from cache
 * and re-upload the order, or update the countdown header. skipRefresh links setDownloadIcon to
 * the upload callback in reportDeskOrder.
 */
package com.lorvetec.ylyk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.activity.AlbumCourseListActivity;
import com.lorvetec.ylyk.activity.AlbumLiveListActivity;
import com.lorvetec.ylyk.activity.MainActivity;
import com.lorvetec.ylyk.activity.SubjectActivity;
import com.lorvetec.ylyk.activity.purchase.AlbumPurchaseActivity;
import com.lorvetec.ylyk.activity.purchase.ForeignPayActivity;
import com.lorvetec.ylyk.activity.radiostation.RadioClassifyActivity;
import com.lorvetec.ylyk.adapter.DeskVipAlbumHonAdapters;
import com.lorvetec.ylyk.adapter.deskadapter.DeskVipAlbumListAdapter;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.module.mainDesk.DeskAlbumManageActivity;
import com.lorvetec.ylyk.contract.CareContract;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.AlbumMYPurchaseBean;
import com.lorvetec.ylyk.bean.DeskDataBean;
import com.lorvetec.ylyk.bean.DeskDataListBean;
import com.lorvetec.ylyk.bean.HomeBean;
import com.lorvetec.ylyk.bean.IndexUserInfoBean;
import com.lorvetec.ylyk.bean.LiveAlbumMyBean;
import com.lorvetec.ylyk.bean.PayUpdateBean;
import com.lorvetec.ylyk.dao.CacheDaoBean;
import com.lorvetec.ylyk.dao.CacheDaoUtil;
import com.lorvetec.ylyk.api.PayUpdateApi;
import com.lorvetec.ylyk.api.DeskApi;
import com.lorvetec.ylyk.api.MyBuyAlbumApi;
import com.lorvetec.ylyk.popup.ItemMorePopup;
import com.lorvetec.ylyk.presenter.home.HomeDataCallback;
import com.lorvetec.ylyk.presenter.home.HomeDataPresenter;
import com.lorvetec.ylyk.presenter.user.UserInfoPresenter;
import com.lorvetec.ylyk.network.ApiClient;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.utils.SpUtils;
import com.lorvetec.ylyk.view.dialog.DeskDeleteDialog;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ScreenAutoTracker so analytics can ask for screen properties, and
 * CareContract.DeskView so UserInfoPresenter, built with this fragment, can deliver results to
 * onUserInfoLoaded and onDataError.
 */
public class DeskVipFragment extends YLBaseFragment implements ScreenAutoTracker, CareContract.DeskView {
    /**
     * Join button shown under the empty-desk layout; updateEmptyView hides it when the user has
     * vipdata or cached purchased albums, and onViewClicked opens a purchase screen from it.
     */
    @BindView(R.id.learn_update_click_bottom)
    TextView learnUpdateClickBottom;
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data_layout)
    AutoLinearLayout noDataLayout;
    /**
     * Both adapters are built in initView from the same deskDataBeans instance; later refreshes
     * hand them the current list again through setNewData and setDeskItems.
     */
    DeskVipAlbumListAdapter listAdapter;
    DeskVipAlbumHonAdapters gridAdapter;
    @BindView(R.id.include_layout)
    AutoRelativeLayout relativeLayout;
    ImageView layoutToggleImg;
    private TextView welcomeText;
    private TextView learnDayAndTime;
    private TextView hourText;
    private TextView minText;
    private TextView secondsText;
    private UserInfoPresenter presenter;
    /**
     * Wrapper written to the desk cache and passed as the "list" extra to DeskAlbumManageActivity;
     * loadLocalDeskData replaces it with the object read from the cache.
     */
    private DeskDataListBean deskDataList = new DeskDataListBean();
    /**
     * Working list indexed by openDesk positions. Most paths refill it in place with clear and
     * addAll, but a refresh fetch reassigns it to the server list.
     */
    private List<DeskDataBean> deskDataBeans = new ArrayList<>();
    /**
     * True means the three-column grid. initView overwrites this starting value with the stored
     * "DESK_ISHON" setting, and every toggle writes it back.
     */
    private boolean gridMode = true;
    /**
     * Set when setDownloadIcon receives a whole list; the next successful order upload clears it
     * and skips its one delayed refetch instead.
     */
    private boolean skipRefresh = false;

    /**
     * @return DeskVipFragment.
     * 书桌
     */
    public static DeskVipFragment newInstance(boolean isShowUserControl) {
        Bundle args = new Bundle();
        args.putBoolean("isShowUserControl", isShowUserControl);
        DeskVipFragment fargment = new DeskVipFragment();
        fargment.setArguments(args);
        return fargment;
    }

    /**
     * Requests user info on every resume; the answer arrives in onUserInfoLoaded, which redraws
     * the greeting and learning totals.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadUserInfo();
    }


    @Override
    public void initView() {
        loadLocalDeskData();
        loadPurchasedAlbums();
        recyclerView.setNestedScrollingEnabled(false);
        // The main list snaps to whole items with PagerSnapHelper, while the daily-course row
        // below uses LinearSnapHelper to settle on the nearest item.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        gridAdapter = new DeskVipAlbumHonAdapters(deskDataBeans);
        listAdapter = new DeskVipAlbumListAdapter(R.layout.item_disk_vip_albumlist, deskDataBeans);
        presenter = new UserInfoPresenter(this);
        // Header views live inside the included layout and are looked up from it rather than bound
        // by ButterKnife.
        ImageView ivAddAlbum = relativeLayout.findViewById(R.id.add_album);
        RecyclerView everyDayRecyclerView = relativeLayout.findViewById(R.id.every_day_recycler);
        layoutToggleImg = relativeLayout.findViewById(R.id.sort_img);
        welcomeText = relativeLayout.findViewById(R.id.welcome_text);
        learnDayAndTime = relativeLayout.findViewById(R.id.learn_day_and_time);
        hourText = relativeLayout.findViewById(R.id.hour);
        minText = relativeLayout.findViewById(R.id.min);
        secondsText = relativeLayout.findViewById(R.id.seconds);

        LinearSnapHelper pagerSnapHelpertwo = new LinearSnapHelper();
        pagerSnapHelpertwo.attachToRecyclerView(everyDayRecyclerView);

        ivAddAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RadioClassifyActivity.start(getActivity(), null);
            }
        });
        // Header toggle: flips gridMode, swaps in the matching layout manager, adapter and icon,
        // and persists the new mode. A failure building the analytics event is swallowed so the
        // toggle still happens.
        layoutToggleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    JSONObject properties = new JSONObject();
                    properties.put("buttonName", "模式切换");
                    AnalyticsUtils.track("buttonClick", properties);
                } catch (Exception e) {

                }
                if (gridMode) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(listAdapter);
                    gridMode = false;
                    layoutToggleImg.setImageResource(R.mipmap.icon_desk_list_def);
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                    recyclerView.setAdapter(gridAdapter);
                    gridMode = true;
                    layoutToggleImg.setImageResource(R.mipmap.icon_desk_grid_def);
                }
                SpUtils.put(context, "DESK_ISHON", gridMode);
            }
        });

        // The stored default is false, so a first launch shows the list layout even though the
        // field starts as true.
        gridMode = (boolean) SpUtils.get(context, "DESK_ISHON", false);

        if (gridMode) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(gridAdapter);
            layoutToggleImg.setImageResource(R.mipmap.icon_desk_grid_def);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(listAdapter);
            layoutToggleImg.setImageResource(R.mipmap.icon_desk_list_def);
        }

        // Only the more button on a list row is handled; its popup offers index 0 to open the sort
        // screen and index 1 to delete this card.
        listAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.imv_more:
                        ItemMorePopup morePopup = new ItemMorePopup(context);
                        morePopup.show(view);
                        morePopup.setMoreMenuListener(new ItemMorePopup.MoreMenuListener() {
                            @Override
                            public void onMenuItemClick(int index) {
                                switch (index) {
                                    //进行排序
                                    case 0:
                                        Intent intent = new Intent(context, DeskAlbumManageActivity.class);
                                        // The manage screen receives the list adapter's current
                                        // items, wrapped in deskDataList.
                                        deskDataList.setDeskDataBeen(listAdapter.getData());
                                        intent.putExtra("list", deskDataList);
                                        context.startActivity(intent);
                                        break;
                                    //删除此卡片
                                    case 1:
                                        // The position is the one captured when the more button
                                        // was tapped, and the same index is removed when the
                                        // delete is confirmed.
                                        List<DeskDataBean> dataList = listAdapter.getData();
                                        DeskDataBean deskDataBean = dataList.get(position);

                                        final DeskDeleteDialog deleteDialog = new DeskDeleteDialog(context);
                                        deleteDialog.setDeskData(deskDataBean);
                                        deleteDialog.setOnDeleteDialogClickListener(new DeskDeleteDialog.OnDeleteDialogClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                int id = v.getId();
                                                switch (id) {
                                                    case R.id.close:
                                                        if (deleteDialog.isShowingDialog()) {
                                                            deleteDialog.hide();
                                                        }
                                                        break;
                                                    case R.id.yes:
                                                        if (deleteDialog.isShowingDialog()) {
                                                            deleteDialog.hide();
                                                        }
                                                        // Confirming removes the row from the adapter data,
                                                        // redraws the empty state and list, then removes the
                                                        // item from the desk cache by its id parsed as an
                                                        // int. A non-numeric id throws at the parse, after
                                                        // the row is already gone from the list.
                                                        dataList.remove(position);
                                                        updateEmptyView(dataList);
                                                        listAdapter.notifyDataSetChanged();
                                                        String album_id = deskDataBean.getDesk_info().getId();
                                                        YLApp.getDeskCache().removeDeskItem(Integer.parseInt(album_id));
                                                        break;
                                                }
                                            }
                                        });
                                        deleteDialog.show();

                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        break;
                }
            }
        });

        // openDesk looks the position up in deskDataBeans, so the list adapter's order must match
        // that list.
        listAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                openDesk(position);
            }
        });

        gridAdapter.setClickListener(new DeskVipAlbumHonAdapters.OnAlbumClickListener() {
            @Override
            public void onItemClick(int position, int viewType) {
                // View type 0 is a desk item. Any other view type toggles between grid and list
                // and persists the mode and updates the toggle icon like the header toggle.
                if (viewType == 0) {
                    openDesk(position);
                } else {
                    if (gridMode) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(listAdapter);
                        gridMode = false;
                        layoutToggleImg.setImageResource(R.mipmap.icon_desk_list_def);
                    } else {
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                        recyclerView.setAdapter(gridAdapter);
                        gridMode = true;
                        layoutToggleImg.setImageResource(R.mipmap.icon_desk_grid_def);
                    }
                    SpUtils.put(context, "DESK_ISHON", gridMode);
                }
            }
        });


        // Only onHomeListLoaded is used: the day courses of the first home entry's first course go
        // to the grid adapter. The callback expects both lists to be non-empty; errors are only
        // printed.
        new HomeDataPresenter(new HomeDataCallback() {
            @Override
            public void onHomeLoaded(HomeBean homelBean) {

            }

            @Override
            public void onHomeListLoaded(List<HomeBean> homeBeanList) {
                List<HomeBean.CourseBean.DayCourseDataBean> day_course_data = homeBeanList.get(0).getCourse().get(0).getDay_course_data();
                gridAdapter.setDayCourses(day_course_data);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }
        }).loadHomeData();

        // Refresh mode compares server counts with the cached items loaded above to set each
        // item's update_course_count.
        fetchDeskData(true);


        // Saves the app's user info as JSON through SpUtils under "INDEX_USER_INFO", then fills
        // the header. Learned time is in seconds and is divided by 60 with integer division, so
        // "3725" shows as 62 mins. A missing or non-numeric learned_time throws
        // NumberFormatException, which is caught, leaving the learning text unset.
        try {
            IndexUserInfoBean indexUserInfoBean = YLApp.getIndexUserInfo();
            String json1 = new Gson().toJson(indexUserInfoBean);

            SpUtils.put(context, "INDEX_USER_INFO", json1);

            if (indexUserInfoBean != null) {
                String an_user_name = indexUserInfoBean.getNickname();
                StringBuffer s = new StringBuffer();
                s.append("Hi, ").append(an_user_name);
                // The greeting is built every time but set only when a nickname exists, so a null
                // name keeps the layout's text rather than showing "Hi, null".
                if (an_user_name != null) {
                    welcomeText.setText(s);
                }
                String learning_days = indexUserInfoBean.getLearning_days();
                long learned_time = Long.parseLong(indexUserInfoBean.getLearned_time()) / 60;//.转化成分钟
                StringBuffer f = new StringBuffer();
                f.append("已学习 ").append(learning_days).append("days").append("／").append(learned_time).append(" mins");
                learnDayAndTime.setText(f);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


    }

    /**
     * Fetches the purchased albums, stores them as JSON in the cache row keyed "MY_BUY_ALBUM_LIST"
     * and gives them to both adapters. Network errors are ignored, so the cache keeps its last
     * value; updateEmptyView reads that row later.
     */
    private void loadPurchasedAlbums() {
        try {
            ApiClient.getInstance()
                    .create(MyBuyAlbumApi.class)
                    .getMyBuyAlbums()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<AlbumMYPurchaseBean>>() {

                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(List<AlbumMYPurchaseBean> s) {
                            saveAlbums(s);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {

                        }

                        void saveAlbums(List<AlbumMYPurchaseBean> s) {
                            String album_String = new Gson().toJson(s);
                            // Upsert: a new cache row is added if none exists under the key,
                            // otherwise the existing row's data is replaced and updated.
                            CacheDaoBean cacheDaoBean1 = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
                            if (cacheDaoBean1 == null) {
                                CacheDaoBean cacheDaoBean = new CacheDaoBean();
                                cacheDaoBean.setData(album_String);
                                cacheDaoBean.setKey("MY_BUY_ALBUM_LIST");
                                CacheDaoUtil.INSTANCE.add(cacheDaoBean);
                            } else {
                                cacheDaoBean1.setData(album_String);
                                CacheDaoUtil.INSTANCE.update(cacheDaoBean1);
                            }
                            gridAdapter.setPurchasedAlbums(s);
                            listAdapter.setPurchaseList(s);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 打开书桌
     */

    private void openDesk(int position) {
        final DeskDataBean deskDataBean = deskDataBeans.get(position);
        String id = deskDataBean.getDesk_info().getId();
        int paytype_id = deskDataBean.getPaytype_id();
        // Clears the item's update count to "0" before it is moved and saved to the cache, so the
        // update badge does not return after the refresh.
        deskDataBean.setUpdate_course_count("0");//更新状态值为0

        if (deskDataBean.getType() == 2) { //点击的为专题
            try {
                JSONObject properties = new JSONObject();
                properties.put("topicTitle", deskDataBean.getName());
                properties.put("topicID", deskDataBean.getDesk_info().getId());
                AnalyticsUtils.track("deskclick", properties);
            } catch (Exception e) {

            }
            Bundle bundle = new Bundle();
            bundle.putString("specialId", id);
            SubjectActivity.start(context, bundle);
        } else if (deskDataBean.getType() == 1) { //点击的为专辑
            try {
                JSONObject properties = new JSONObject();
                properties.put("albumTitle", deskDataBean.getName());
                properties.put("albumID", deskDataBean.getDesk_info().getId());
                AnalyticsUtils.track("deskclick", properties);
            } catch (Exception e) {

            }
            Bundle bundle = new Bundle();
            // The album id is a string in the bean and parsed to int here; a non-numeric id throws
            // NumberFormatException before navigation.
            bundle.putInt("albumId", Integer.parseInt(id));
            bundle.putInt("paytype_id", paytype_id);

            try {
                // albumIsFinish is true only for is_finished equal to "1". A null value throws
                // inside the try and the catch sets false, so every path stores the flag.
                if (deskDataBean.getIs_finished().equals("1")) {
                    bundle.putBoolean("albumIsFinish", true);
                } else {
                    bundle.putBoolean("albumIsFinish", false);
                }
                bundle.putString("albumTitle", "");

            } catch (Exception e) {
                bundle.putBoolean("albumIsFinish", false);
            }
            AlbumCourseListActivity.start(context, bundle);
        } else if (deskDataBean.getType() == 4) {
            try {
                JSONObject properties = new JSONObject();
                properties.put("albumTitle", deskDataBean.getName());
                properties.put("albumID", deskDataBean.getDesk_info().getId());
                AnalyticsUtils.track("deskclick", properties);
            } catch (Exception e) {

            }
            CacheDaoBean liveAlbumMyBean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_LIVE_ALBUM_LIST");

            Gson gson = new Gson();
            String json = liveAlbumMyBean == null ? null : liveAlbumMyBean.getData();

            LiveAlbumMyBean liveAlbumBeanList = gson.fromJson(json, LiveAlbumMyBean.class);
            long currentTimeMillis = System.currentTimeMillis();
            long second = currentTimeMillis / 1000;

            for (int i = 0; liveAlbumBeanList != null && i < liveAlbumBeanList.getLive_album().size(); i++) {
                if (liveAlbumBeanList.getLive_album().get(i).getLive_album_id() == Integer.parseInt(deskDataBean.getDesk_info().getId()) && second > liveAlbumBeanList.getLive_album().get(i).getStart_time() && second < liveAlbumBeanList.getLive_album().get(i).getEnd_time()) {

                }
            }


            // The live album screen gets the id, name, cover URL and description straight from the
            // desk bean.
            Bundle bundle = new Bundle();
            bundle.putInt("albumId", Integer.parseInt(deskDataBean.getDesk_info().getId()));
            bundle.putString("albumTitle", deskDataBean.getName());
            bundle.putString("albumUrl", deskDataBean.getCover_url());
            bundle.putString("desc", deskDataBean.getDesc());
            AlbumLiveListActivity.start(context, bundle);
        }


        // One second later, on the Handler of the thread that created it, the opened item moves to
        // the front: for [A, B, C], opening C gives [C, A, B]. Both adapters get the list, the
        // current mode's layout is reattached and scrolled to the top, and the new order is saved
        // to the desk cache.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                deskDataBeans.remove(deskDataBean);
                deskDataBeans.add(0, deskDataBean);
                listAdapter.setNewData(deskDataBeans);
                gridAdapter.setDeskItems(deskDataBeans);

                if (!gridMode) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    recyclerView.setAdapter(listAdapter);
                    recyclerView.scrollToPosition(0);
                } else {
                    recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                    recyclerView.setAdapter(gridAdapter);

                    recyclerView.scrollToPosition(0);
                }


                //填充DeskDataList
                deskDataList.setDeskDataBeen(deskDataBeans);
                YLApp.getDeskCache().saveDeskDataList(deskDataList);
            }
        }, 1000);
    }


    @Override
    public void bindAndRegister() {
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_diskvip, container, false);
    }


    /**
     * Requests the pay-update data, takes the first album and opens ForeignPayActivity when the
     * "MARK_AB_TEST" value stored through SpUtils is "test_web", otherwise AlbumPurchaseActivity.
     * A null or empty album list opens nothing, and request errors are ignored.
     */
    @OnClick({R.id.learn_update_click_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.learn_update_click_bottom:
                AnalyticsUtils.trackClick(view, "desk_joinfree");
                Observable<PayUpdateBean> payUpdateBeanRxObservable = ApiClient.getInstance()
                        .create(PayUpdateApi.class)
                        .getPayUpdate("232");

                payUpdateBeanRxObservable.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<PayUpdateBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(PayUpdateBean payUpdateBean) {
                                handlePayUpdate(payUpdateBean);
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }

                            void handlePayUpdate(PayUpdateBean payUpdateBean) {
                                List<PayUpdateBean.AlbumListBean> album_list = payUpdateBean.getAlbum_list();
                                if (album_list != null && album_list.size() > 0) {
                                    PayUpdateBean.AlbumListBean albumListBean = album_list.get(0);
                                    String id = albumListBean.getId();
                                    Bundle bundle = new Bundle();
                                    // The album id arrives as a string and is parsed to int for
                                    // the bundle; a non-numeric id throws here.
                                    bundle.putInt("albumId", Integer.parseInt(id));
                                    bundle.putString("albumTitle", albumListBean.getName());

                                    String abTestStatus = (String) SpUtils.get(getActivity(), "MARK_AB_TEST", "");
                                    if ("test_web".equals(abTestStatus)) {
                                        ForeignPayActivity.start(getActivity(), bundle);
                                    } else {
                                        AlbumPurchaseActivity.start(getActivity(), bundle);
                                    }
                                }
                            }
                        });
                break;
        }
    }

    /**
     * EventBus handler for a whole desk list: refills deskDataBeans in place, redraws the empty
     * state and writes the list to the desk cache with updateDeskDataList. It also sets
     * skipRefresh so the next order upload does not refetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDownloadIcon(List<DeskDataBean> list) {
        skipRefresh = true;

        deskDataBeans.clear();//先清空deskDataBeans
        deskDataBeans.addAll(list);//添加数据

        deskDataList.setDeskDataBeen(list);
        updateEmptyView(list);

        YLApp.getDeskCache().updateDeskDataList(deskDataList);
    }


    /**
     * report sorted desk items to server
     *
     */
    private void reportDeskOrder(final List<DeskDataBean> list) {

        Observable.create(new ObservableOnSubscribe<JSONArray>() {


            @Override
            public void subscribe(ObservableEmitter<JSONArray> e1) throws Exception {
                JSONArray array = new JSONArray();
                for (DeskDataBean bean : list) {
                    DeskDataBean.DeskInfoBean info = bean.getDesk_info();
                    JSONObject j = new JSONObject();
                    j.put("id", info.getId());
                    j.put("type", info.getType());
                    j.put("desk_sort", info.getDesk_sort());
                    array.put(j);
                }
                e1.onNext(array);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONArray>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JSONArray array) {
                        uploadOrder(array);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    void uploadOrder(JSONArray array) {
                        ApiClient.getInstance()
                                .create(DeskApi.class)
                                .updateDeskSort(array.toString())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Object>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        // The skip flag lasts for one upload only: the first
                                        // success after setDownloadIcon clears it, and later
                                        // successes schedule the refetch.
                                        if (skipRefresh)//跳过一次刷新
                                            skipRefresh = false;
                                        else
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    fetchDeskData(false);
                                                }
                                            }, 1000);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                });
    }

    /**
     * 从本地缓存读取书桌列表并刷新空页面状态
     */
    public void loadLocalDeskData() {
        deskDataList = YLApp.getDeskCache().getDeskDataList();
        List<DeskDataBean> deskDataBeen = deskDataList.getDeskDataBeen();
        deskDataBeans.clear();
        deskDataBeans.addAll(deskDataBeen);
        updateEmptyView(deskDataBeen);
    }

    /**
     * The event's bean itself is not read; any DeskDataBean event reloads the desk from cache,
     * redraws both adapters and the empty state, then uploads the resulting order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeData(DeskDataBean deskDataBean) {
        loadLocalDeskData();
        gridAdapter.notifyDataSetChanged();
        listAdapter.notifyDataSetChanged();
        updateEmptyView(deskDataBeans);
        //更改书桌列表
        reportDeskOrder(deskDataBeans);
    }

    //更新时、分、秒的显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeTime(MainActivity.CountdownTime time) {
        int hour = time.getHours();
        int min = time.getMinutes();
        int seconds = time.getSeconds();
        hourText.setText(hour + "");
        minText.setText(min + "");
        secondsText.setText(seconds + "");

    }

    /**
     * 获取数据，并且刷新界面
     *
     * @param refreshUpdate 是否刷新的方式进来
     */
    public void fetchDeskData(final boolean refreshUpdate) {
        ApiClient.getInstance()
                .create(DeskApi.class)
                .getDeskList("1", "99999")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DeskDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<DeskDataBean> mData) {
                        handleDeskList(mData);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    void handleDeskList(List<DeskDataBean> mData) {

                        // A null bound view means the views have been unbound, so results arriving
                        // after onDestroyView are dropped.
                        if (noDataLayout == null) return;
                        if (refreshUpdate) {
                            try {
                                // For each server item, the update count is its course_count minus
                                // that of the cached item with the same album_id: server 12
                                // against cached 10 gives "2", and no match gives "0". A parse
                                // error or null album_id stops the loop, and items after it keep
                                // their server values.
                                for (int i = 0; i < mData.size(); i++) {
                                    int courseCount = 0;
                                    for (int j = 0; j < deskDataBeans.size(); j++) {
                                        if (mData.get(i).getAlbum_id().equals(deskDataBeans.get(j).getAlbum_id())) {
                                            courseCount = Integer.parseInt(mData.get(i).getCourse_count()) - Integer.parseInt(deskDataBeans.get(j).getCourse_count());
                                            break;
                                        }
                                    }
                                    mData.get(i).setUpdate_course_count(courseCount + "");
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            //填充DeskDataList
                            deskDataList.setDeskDataBeen(mData);
                            YLApp.getDeskCache().saveDeskDataList(deskDataList);

                            // From here deskDataBeans is the server list itself, the same instance
                            // held by deskDataList and passed to both adapters below.
                            deskDataBeans = mData;

                            if (!gridMode) {
                                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                                recyclerView.setAdapter(listAdapter);
                                listAdapter.setNewData(deskDataBeans);
                                gridAdapter.setDeskItems(deskDataBeans);

                            } else {
                                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                                recyclerView.setAdapter(gridAdapter);
                                gridAdapter.setDeskItems(deskDataBeans);
                                listAdapter.setNewData(deskDataBeans);
                            }

                            updateEmptyView(mData);
                        } else {
                            // The in-place refill keeps the list instance, so notifyDataSetChanged
                            // redraws both adapters with the new items.
                            deskDataBeans.clear();
                            deskDataBeans.addAll(mData);

                            updateEmptyView(mData);
                            gridAdapter.notifyDataSetChanged();
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * An empty list shows the no-data layout. The join button is hidden when the user has vipdata
     * or the cached purchase list is non-empty, and shown otherwise. With no purchase cache row
     * its visibility stays as it was, and any exception, such as missing user info, is swallowed.
     * A non-empty list only hides the no-data layout.
     */
    private void updateEmptyView(List<DeskDataBean> list) {
        if (list.size() <= 0) {
            try {
                CacheDaoBean cacheDaoBean = CacheDaoUtil.INSTANCE.queryByFrom("MY_BUY_ALBUM_LIST");
                if (cacheDaoBean != null) {
                    String data = cacheDaoBean.getData();
                    Gson gson = new Gson();
                    List<AlbumMYPurchaseBean> list1 = gson.fromJson(data, new TypeToken<List<AlbumMYPurchaseBean>>() {
                    }.getType());
                    if (YLApp.getIndexUserInfo().getVipdata() != null || list1.size() > 0) {
                        learnUpdateClickBottom.setVisibility(View.GONE);
                    } else {
                        learnUpdateClickBottom.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception ex) {
            }
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 保存用户信息
     *
     * @param indexUserInfoBean
     */
    @Override
    public void onUserInfoLoaded(IndexUserInfoBean indexUserInfoBean, boolean includeAsset) {
        String json = new Gson().toJson(indexUserInfoBean);
        SpUtils.put(context, "INDEX_USER_INFO", json);

        if (indexUserInfoBean != null) {
            String an_user_name = indexUserInfoBean.getNickname();
            StringBuffer s = new StringBuffer();
            s.append("Hi, ").append(an_user_name);
            if (an_user_name != null) {
                welcomeText.setText(s);
            }
            String learning_days = indexUserInfoBean.getLearning_days();
            long learned_time;
            try {
                learned_time = Long.parseLong(indexUserInfoBean.getLearned_time()) / 60;//.转化成分钟
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            StringBuffer f = new StringBuffer();
            f.append("已学习 ").append(learning_days).append("days").append("／").append(learned_time).append(" mins");
            learnDayAndTime.setText(f);
        }
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    @Override
    public void onDataError(String s) {

    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return AnalyticsUtils.screenProperties("书桌页");
    }
}

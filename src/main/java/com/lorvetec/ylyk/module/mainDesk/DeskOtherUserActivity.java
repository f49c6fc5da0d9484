/*
 * Shows another user's desk page: a header with avatar, name, follow and fan counts and a follow
 * button, above a stacked list of sections built with a DelegateAdapter. The user id comes from
 * the launching bundle, and initData asks the presenter for the main data. Results arrive in
 * requestSuccess or requestError, keyed by a request name such as getDeskMainData. A main-data
 * result rebuilds every section. Note pages are appended to the same list the notes section reads.
 * Follow and like actions go out through the presenter and come back as further results.
 */
package com.lorvetec.ylyk.module.mainDesk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.baijiayun.liveshow.ui.R;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lorvetec.ylyk.beans.FansBean;
import com.lorvetec.ylyk.beans.FollowChangeBean;
import com.lorvetec.ylyk.beans.desk.DeskMainInfoBean;
import com.lorvetec.ylyk.beans.desk.DeskMedalBean;
import com.lorvetec.ylyk.beans.desk.DeskSpaceInteractionBean;
import com.lorvetec.ylyk.beans.desk.DeskSpaceNoteInfoBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.global.ApiUrls;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.mainDesk.holder.DeskMedalHolder;
import com.lorvetec.ylyk.module.mainDesk.holder.DeskOtherAlbumHolder;
import com.lorvetec.ylyk.module.mainDesk.holder.DeskOtherCalendarHolder;
import com.lorvetec.ylyk.module.mainDesk.holder.DeskOtherSpaceHolder;
import com.lorvetec.ylyk.module.webView.WebViewActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.DurationUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.VBaseAdapter;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Keeps per-screen state across requests: the last main-data bean, whether the viewer follows this
 * user, and the current note page.
 */
public class DeskOtherUserActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.baijiayun.livecore.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_guanzhu)
    TextView tvUserGuanzhu;
    @BindView(R.id.tv_user_fans)
    TextView tvUserFans;
    @BindView(R.id.tv_guanzhu_state)
    TextView tvGuanzhuState;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.rvMyDesk)
    RecyclerView rvMyDesk;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Last successful main-data result. The note section adapter is bound to this whole bean, and
     * later note pages are appended into its note list, so it must be set before any load-more
     * result arrives.
     */
    private DeskMainInfoBean mainInfo;

    /**
     * Whether the signed-in user follows the viewed user. It decides which follow action the
     * button sends, and it is flipped locally only after a follow request succeeds.
     */
    private boolean isFocused=false;
    private DelegateAdapter delegateAdapter;
    private RecyclerView.RecycledViewPool recycledViewPool;
    /**
     * Running view-type number given to each section adapter; it is reset to 0 on every rebuild.
     */
    private int viewTypeIndex;
    private List<DelegateAdapter.Adapter> adapters;

    private VBaseAdapter spaceNoteAdapter;

    /**
     * Viewed user's id; it stays empty when the activity is started without a bundle.
     */
    private String userId ="";

    /**
     * Note page to request next. Load-more pre-increments it and a failed note request decrements
     * it again, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    private int pageSize = 20;

    private String[] weekDays = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};

    /**
     * Starts the screen with the caller's bundle stored under the extra key "bundle"; initView
     * then reads a String under "userId" from it.
     */
    public static void open(Context context,Bundle bundle){
        Intent intent = new Intent(context,DeskOtherUserActivity.class);
        intent.putExtra("bundle",bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_desk;
    }

    /**
     * Kept in a typed field so the callbacks can call DeskOtherUserPresenter methods directly.
     */
    DeskOtherUserPresenter presenter;

    @Override
    protected RequestSender createPresenter() {
        presenter = new DeskOtherUserPresenter(this);
        return presenter;
    }

    @Override
    protected void initView() {
        // The bundle value is cast to String, so a non-String userId entry would throw here.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if(bundle != null){
            userId = (String) bundle.get("userId");
        }
        // Viewing one's own desk hides the follow button but keeps its space in the layout, since
        // it is made INVISIBLE rather than GONE.
        if(UserSession.getUserId().equals(userId)){
            tvGuanzhuState.setVisibility(View.INVISIBLE);
        }

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fraction of the header still expanded: offset 0 gives 1 and full collapse gives
                // 0. For example, range 300 and offset -240 give 60/300 = 0.2, so the title shows
                // once less than 30% remains.
                float ratio = (appBarLayout.getTotalScrollRange() + verticalOffset )*1.f/appBarLayout.getTotalScrollRange();
                if (ratio  <0.3) {
                    tvTitle.setVisibility(View.VISIBLE);
                }else{
                    tvTitle.setVisibility(View.INVISIBLE);
                }
            }
        });


        // Load-more stays off until a main-data result with at least one note enables it in
        // setupDeskAdapters.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> onRefresh(refreshlayout));
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Receives like events posted on the EventBus. The event's isLike value maps directly to the
     * action, and the position sent is always 0.
     */
    @Subscribe
    public void handleLike(DeskSpaceInteractionBean data) {
        String times = "toCancel";
        if (data.isLike()){
            times = "toLike";
        }
        presenter.likeComment(times,data.getCommentId(),0);
    }

    /**
     * Called on start and again by pull-to-refresh; each successful response rebuilds every
     * section.
     */
    @Override
    protected void initData() {

        presenter.loadDeskMainData(userId);
    }

    @OnClick({R.id.iv_back, R.id.tv_guanzhu_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_guanzhu_state:
                // The action depends on the current flag; the flag itself changes only when
                // postUserFocus succeeds.
                if(isFocused){
                    presenter.toggleFocus("toCancel",userId);
                }else{
                    presenter.toggleFocus("toFocusOn",userId);
                }
                break;
        }
    }


    /**
     * Any failure ends the pull-to-refresh spinner. For a note page it also undoes the page
     * increment, so the next load-more repeats that page.
     */
    protected void requestError(String requestType, String message) {
        refreshLayout.finishRefresh(false);
        if("getDeskMainData".equals(requestType)){

        }
        if("getDeskSpaceNoteData".equals(requestType)){
            pageIndex--;
            refreshLayout.finishLoadMore(false);
        }

    }

    public void requestSuccess(String source, Object data) {
        // Every success ends a pending pull-to-refresh, whichever request it came from.
        refreshLayout.finishRefresh();
        switch (source){
            case "getDeskMainData":
                mainInfo = (DeskMainInfoBean) data;
                // A nonzero code or missing data only shows the server message and leaves the
                // current sections as they are.
                if(mainInfo.getCode() == 0 && mainInfo.getData() != null){
                    Glide.with(this).load(mainInfo.getData().getAvtarUrl())
                            .placeholder(R.mipmap.default_img)
                            .error(R.mipmap.default_img)
                            .override((int)(DensityUtils.dp2px(50) / 1.2f),(int)(DensityUtils.dp2px(50)/ 1.2f))
                            .circleCrop()
                            .into(ivUserImg);
                    String tempUserName = mainInfo.getData().getNickName();
                    // Names longer than 8 characters are cut to their first 8, followed by "..."
                    // before the suffix. For example, a 10-character name shows 8 characters plus
                    // "..." in the title, while the name line below shows it in full.
                    if(tempUserName != null && tempUserName.length() > 8){
                        tvTitle.setText(tempUserName.substring(0,8) + "...的书桌");
                    }else{
                        tvTitle.setText(tempUserName + "的书桌");
                    }
                    tvUserName.setText(tempUserName);
                    tvUserGuanzhu.setText("关注 " + mainInfo.getData().getFocusTo());
                    tvUserFans.setText("粉丝 " + mainInfo.getData().getFocusFrom());
                    this.isFocused =mainInfo.getData().isFocusTargetUser();
                    updateGuanzhuState();
                    // 初始化VLayout
                    setupDeskAdapters();
                }else{
                    ToastUtils2.showToast(this,mainInfo.getMessage());
                }
                break;
            case "getDeskSpaceNoteData":
                DeskSpaceNoteInfoBean sapceInfoBean = (DeskSpaceNoteInfoBean)data;
                // A page with fewer than 10 items ends load-more for good; otherwise the footer
                // resets for the next page.
                if(sapceInfoBean.getData().getList().size() < 10){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    refreshLayout.finishLoadMore();
                }

                // New notes go straight into the list inside mainInfo, which the note adapter
                // holds, so notifying the adapter is enough to show them. This relies on
                // setupDeskAdapters having already created spaceNoteAdapter.
                mainInfo.getData().getSpaceNotes().addAll(sapceInfoBean.getData().getList());

                spaceNoteAdapter.notifyDataSetChanged();

                break;
            case "postUserFocus":
                // The request succeeded, so the local flag flips. For example, true before the tap
                // (which sent toCancel) becomes false.
                if(isFocused){
                    isFocused = false;
                }else{
                    isFocused = true;
                }
                FansBean.DataBean.ListBean item = new FansBean.DataBean.ListBean();
                item.setUserId(DurationUtils.parseInt(userId));
                // Two events carry the same user item and new state, one tagged fans and one
                // tagged follow, so subscribers for either list can update.
                EventBus.getDefault()
                        .post(new FollowChangeBean(item,isFocused,"fans"));
                EventBus.getDefault()
                        .post(new FollowChangeBean(item,isFocused,"follow"));
                updateGuanzhuState();
                break;
        }
    }




    @Override
    public void showLoadingDialog() {
        // Posting to the decor view defers the dialog to a later main-thread pass instead of
        // showing it during the current call.
        getWindow().getDecorView().post(
                this::showLoading
        );
    }

    private void showLoading() {
        super.showLoadingDialog();
    }

    @Override
    protected boolean shouldShowPlayer() {
        return true;
    }

    /**
     * Rebuilds the whole list on each main-data result. A new layout manager, view pool and
     * DelegateAdapter are created, and the adapter list is reused but cleared so old sections do
     * not remain.
     */
    private void setupDeskAdapters() {
        viewTypeIndex = 0;

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        layoutManager.setRecycleOffset(300);
        rvMyDesk.setLayoutManager(layoutManager);
        recycledViewPool = new RecyclerView.RecycledViewPool();
        rvMyDesk.setRecycledViewPool(recycledViewPool);

        delegateAdapter = new DelegateAdapter(layoutManager, false);
        rvMyDesk.setAdapter(delegateAdapter);
        if(adapters != null){
            adapters.clear();
        }else{
            adapters = new LinkedList<>();
        }

        // One SingleLayoutHelper instance is shared by every section adapter below.
        com.alibaba.android.vlayout.layout.SingleLayoutHelper linearLayoutHelper = new com.alibaba.android.vlayout.layout.SingleLayoutHelper();


        // 设置徽章
        recycledViewPool.setMaxRecycledViews(viewTypeIndex, 1);
        //设置徽章
        List<DeskMedalBean> datas = mainInfo.getData().getMedal();

        // The medal section is added only when the user has medals; it takes view type 0.
        if(datas.size() > 0){
            VBaseAdapter medalAdapter = new VBaseAdapter<>(this, viewTypeIndex)
                    .setLayout(R.layout.cell_my_desk_our_medal_layout)
                    .setLayoutHelper(linearLayoutHelper)
                    .setItem(datas)
                    .setHolder(DeskMedalHolder.class);
            adapters.add(medalAdapter);
        }

        // 个人学习情况
        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
        // The calendar section gets the whole data bean, and its child clicks open the study
        // calendar page.
        VBaseAdapter calendarAdapter = new VBaseAdapter<>(this, viewTypeIndex)
                .setLayout(R.layout.cell_my_desk_other_study_calendar_layout)
                .setLayoutHelper(linearLayoutHelper)
                .setItem(mainInfo.getData())
                .setOnItemChildClickListener((view0, position, item) -> openDeskWebPage(view0, position, item))
                .setHolder(DeskOtherCalendarHolder.class);
        adapters.add(calendarAdapter);

        recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
        VBaseAdapter deskAdapter = new VBaseAdapter<>(this, viewTypeIndex)
                .setLayout(R.layout.cell_my_desk_other_desk_photo_layout)
                .setLayoutHelper(linearLayoutHelper)
                .setItem(mainInfo.getData().getDesk())
                .setHolder(DeskOtherAlbumHolder.class);
        adapters.add(deskAdapter);

        //评论框
        if(mainInfo.getData().getSpaceNotes().size() > 0){
            recycledViewPool.setMaxRecycledViews(viewTypeIndex++, 1);
            spaceNoteAdapter = new VBaseAdapter<>(this, viewTypeIndex)
                    .setLayout(R.layout.cell_my_desk_space_note_layout)
                    .setLayoutHelper(linearLayoutHelper)
                    .setItem(mainInfo)
                    .setHolder(DeskOtherSpaceHolder.class);
            spaceNoteAdapter.setOnItemChildClickListener((v, position, item)->onSpaceNoteLikeClick(v, position, item));
            adapters.add(spaceNoteAdapter);
            refreshLayout.setOnLoadMoreListener(refreshlayout -> loadMoreSpaceNotes(refreshlayout));
            refreshLayout.setEnableLoadMore(true);
        }

        // The delegate adapter shows the sections in list order: medals, calendar, desk photos,
        // notes.
        delegateAdapter.setAdapters(adapters);

    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // Refresh restarts paging at page 1 and reloads the main data, which rebuilds all
        // sections.
        pageIndex = 1;
        initData();
    }

    private void onSpaceNoteLikeClick(View v , int position, Object item) {
        // The clicked note is looked up by adapter position in the same list that load-more
        // appends to. The action sent is the opposite of the note's current like state.
        DeskSpaceInteractionBean comment = mainInfo.getData().getSpaceNotes().get(position);
        String times = "toCancel";
        if (!comment.isLike()) times = "toLike";
        presenter.likeComment(times,comment.getCommentId(),position);
    }

    private void loadMoreSpaceNotes(RefreshLayout refreshlayout) {
        // The counter moves before the request is sent, and requestError moves it back on failure.
        int tempPageIndex = ++pageIndex;
        presenter.loadDeskSpaceNotes(tempPageIndex,pageSize,userId);

    }

    private void openDeskWebPage(View view, int position, Object item){
        // The signed-in user's own calendar uses a separate URL. Other users' pages use the
        // user-page base URL plus the id and a fixed fragment, and only that case is tracked.
        String userId = UserSession.getUserId();
        if(userId.equals(this.userId)){
            WebViewActivity.open(this, ApiUrls.getMyStudyCalendarUrl());
        }else{
            WebViewActivity.open(this, ApiUrls.getUserPageBaseUrl()+ this.userId +"#/study-calendar");
            SensorsTracker.trackLearnJournal("他人书桌");
        }

    }

    /**
     * Sets the button's text, text colour and background from isFocused. It is called after the
     * first load and after each successful follow change.
     */
    private void updateGuanzhuState(){
        if(isFocused){
            tvGuanzhuState.setText("已关注");
            tvGuanzhuState.setTextColor(Color.parseColor("#FF006666"));
            tvGuanzhuState.setBackgroundResource(R.drawable.shape_has_guanzhu);
        }else{
            tvGuanzhuState.setText("关注");
            tvGuanzhuState.setTextColor(Color.parseColor("#FFFFFFFF"));
            tvGuanzhuState.setBackgroundResource(R.drawable.shape_guanzhu);
        }
    }
}

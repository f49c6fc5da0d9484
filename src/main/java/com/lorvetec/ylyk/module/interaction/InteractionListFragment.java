/*
 * Shows a paged list of interaction posts for one album and course, with pull-to-refresh,
 * load-more and like toggling. Loads are requested through InteractionPresenter. Results come back
 * as MessageEvent posts on the main thread to eventBusDo, which fills or extends the adapter and
 * closes the refresh or load-more state. interactionList and the adapter's data are kept as the
 * same rows, because click and like positions index into interactionList. pageIndex is raised
 * before a load-more and lowered again on the failure event, so a failed page is requested again
 * next time; scrolling hides the floating write button, and a delayed handler message shows it
 * again.
 */
package com.lorvetec.ylyk.module.interaction;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.beans.InteractionHomeListBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.ThemeResources;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.AttachButton;
import com.lorvetec.ylyk.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InteractionListFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_write_interaction)
    AttachButton ivWriteInteraction;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ch_head)
    ClassicsHeader chHead;
    @BindView(R.id.cf_foot)
    ClassicsFooter cfFoot;
    private String courseId;//课程id
    private String albumId;//专辑id
    /**
     * Page last requested. It starts at 1, is reset to 1 by refresh and initData, is raised by
     * load-more and is lowered on a failed load.
     */
    private int pageIndex = 1;
    /**
     * Rows per page requested. A reply with fewer rows than this marks the end of the list.
     */
    private int pageSize = 10;
    /**
     * Holds the row's like count captured at click time.
     */
    private int pendingLikeNum = 0;

    private InteractionPresenter presenter;
    private InteractionHomeListAdapter adapter;

    /**
     * The parameter order is album first, course second. initView reads each id back by its key.
     */
    public static InteractionListFragment newInstance(String albumId, String courseId) {
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putString("albumId", albumId);
        InteractionListFragment fragment = new InteractionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_desk_interaction;
    }


    /**
     * Rows of the loaded pages live here. Avatar and like click positions index into this list.
     */
    private List<InteractionHomeListBean.DataBean.ListBean> interactionList = new ArrayList<>();

    /**
     * Handler() binds to the Looper of the thread that constructs the fragment. Only message 0 is
     * handled, and it is queued one second after scrolling stops.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                //停止滚动后重新显示写互动按钮
                try {
                    // The view field is null once the ButterKnife binding is unbound, and a
                    // delayed message can still arrive after that.
                    if (ivWriteInteraction != null) {
                        ivWriteInteraction.setScrollVisible(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    //刷新头和加载尾的提示文字
    static {
        // These are static labels on the header and footer classes. Once this class is loaded,
        // they apply to every ClassicsHeader and ClassicsFooter in the process.
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即加载";
        ClassicsHeader.REFRESH_HEADER_FINISH = "";
        ClassicsFooter.REFRESH_FOOTER_PULLING = "上滑查看更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已经到底了";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
    }

    /**
     * The event code picks the branch: a loaded page, a like, an unlike, a plain message toast, or
     * a failed load. An exception from a bad cast or an unbound view is printed and reported to
     * Bugly instead of crashing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        try {
            switch (event.getCode()) {
                case 69635:
                    // Page 1 replaces the whole list and later pages append. For example, a first
                    // reply with 7 rows is under pageSize 10, so load-more is closed with no more
                    // data, while a reply of 10 rows leaves load-more open.
                    if (pageIndex == 1) {//第一页
                        interactionList = (List<InteractionHomeListBean.DataBean.ListBean>) event.getMessage();
                        // The empty view is set only after the first reply, so the empty layout
                        // can appear only once a page has come back with no rows.
                        adapter.setEmptyView(R.layout.view_parent_interaction_empty);
                        adapter.setList(interactionList);
                        refreshLayout.finishRefresh();
                        if (interactionList.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        List<InteractionHomeListBean.DataBean.ListBean> lessonList = (List<InteractionHomeListBean.DataBean.ListBean>) event.getMessage();
                        adapter.addData(lessonList);
                        // Taking the adapter's list back makes later positions from clicks and
                        // like events index the same rows the adapter shows.
                        interactionList = adapter.getData();
                        if (lessonList.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                    break;
                case 69636:
                    int likePosition = (Integer) event.getMessage();
                    // The size check drops a position that no longer fits, for example when a
                    // refresh shrank the list before this event arrived.
                    if (interactionList != null && interactionList.size() > likePosition) {
                        interactionList.get(likePosition).setLike(true);
                        interactionList.get(likePosition).getLikeNum();
                        // The new count is the row's current count plus one. For example, 5
                        // becomes 6.
                        interactionList.get(likePosition).setLikeNum(interactionList.get(likePosition).getLikeNum() + 1);
                        adapter.notifyDataSetChanged();
                        boolean howLikeHint = (boolean) CacheStore.getValue("howLikeHint ", true);
                        // The toast shows only the first time. The flag defaults to true and is
                        // stored as false after showing.
                        if (howLikeHint) {
                            ToastUtils2.show(getActivity(), "点赞成功");
                            CacheStore.put("howLikeHint ", false);
                        }
                    }
                    break;
                case 69637:
                    int cancelPosition = (Integer) event.getMessage();
                    if (interactionList != null && interactionList.size() > cancelPosition) {
                        interactionList.get(cancelPosition).setLike(false);
                        interactionList.get(cancelPosition).getLikeNum();
                        // The row's current count minus one, for example 5 becomes 4.
                        interactionList.get(cancelPosition).setLikeNum(interactionList.get(cancelPosition).getLikeNum() - 1);

                        adapter.notifyDataSetChanged();
                        // This is the same first-time-only hint as in the like branch, kept under
                        // its own cache key.
                        boolean shownCancelLikeHint = (boolean) CacheStore.getValue("shown CancelLikeHint", true);
                        if (shownCancelLikeHint) {
                            ToastUtils2.show(getActivity(), "取消点赞");
                            CacheStore.put("shown CancelLikeHint", false);
                        }
                    }
                    break;
                case 69638:
                    ToastUtils2.show(getActivity(), (String) event.getMessage());
                    break;
                case 69641:
                    ToastUtils2.show(getActivity(), (String) event.getMessage());
                    // This undoes the load-more increment so the next load-more asks for the same
                    // page again. For example, a failed request for page 3 returns pageIndex to 2,
                    // and the next pull requests 3 again; page 1 is never lowered.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }

                    // Both are finished because the failure may belong to either a refresh or a
                    // load-more.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @Override
    protected void initView() {
        // When the arguments lack a key, the id falls back to "1".
        courseId = getArguments().getString("courseId", "1");
        albumId = getArguments().getString("albumId", "1");
        // The cast requires the host activity to be InteractionMainActivity; any other host throws
        // ClassCastException here.
        presenter = new InteractionPresenter((InteractionMainActivity) getActivity());
        //recyclerview
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()) {
            // Returning false stops the RecyclerView from scrolling on its own to bring a focused
            // child into view.
            @Override
            public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
                return false;
            }
        });
        // The divider is 0.5 dp thick, converted to pixels, and colored from the current theme's
        // divider resource.
        recyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), 0, DensityUtils.dip2px(getActivity(), 0.5f), getResources().getColor(ThemeResources.getDividerRes())));
        adapter = new InteractionHomeListAdapter(getActivity(), R.layout.item_interaction_question_mine, interactionList);
        recyclerview.setAdapter(adapter);
        // Only these two child ids reach itemChildClickListener. The root row handles likes and
        // the avatar opens the user page.
        adapter.addChildClickViewIds(R.id.ll_root, R.id.riv_avatar);
        adapter.setOnItemChildClickListener(itemChildClickListener);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When checkNetworkAndFinish returns false, the handler returns before pageIndex
                // changes, so a skipped load leaves paging as it was.
                if (!checkNetworkAndFinish(refreshLayout, true)) return;
                pageIndex = 1;
                presenter.loadInteractionData(albumId, courseId, pageIndex, pageSize, false, false);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!checkNetworkAndFinish(refreshLayout, false)) return;
                // This is raised before the request, and the failure branch of eventBusDo lowers
                // it again.
                pageIndex++;
                presenter.loadInteractionData(albumId, courseId, pageIndex, pageSize, false, false);
            }
        });

        //刷新控件设置
        refreshLayout.setEnableLoadMore(true);
        // These close any refresh or load-more state before the first load, marking it as not
        // successful.
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断滚动状态
                switch (newState) {
                    // After scrolling stops, message 0 is queued to show the write button one
                    // second later.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        //停止滚动，延时显示写互动按钮
                        handler.sendEmptyMessageDelayed(0, 1000);
                        break;
                    // Dragging cancels a pending show and hides the button, so the button stays
                    // hidden across drags less than a second apart. The settling state after a
                    // fling is not handled, so the button stays hidden until the next idle state.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        //用户正在持续滚动屏幕
                        handler.removeMessages(0);
                        //滚动中，隐藏写互动按钮
                        ivWriteInteraction.setScrollVisible(false);
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });

        //贴边
        final float attachX = CacheStore.getValue("attachButtonX", 0f);
        // This restores the write button's saved position. A value of exactly 0 on either axis
        // counts as no saved position.
        final float attachY = CacheStore.getValue("attachButtonY", 0f);
        if (attachX != 0 && attachY != 0) {
            // The call is posted with zero delay rather than made directly, so setPosition runs on
            // a later turn of the looper, after initView has returned.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ivWriteInteraction.setPosition(attachX, attachY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 0);
        }
        applyThemeColors();
    }

    @Override
    protected void initData() {
        // This starts from page 1. The call differs from refresh and load-more only in its first
        // boolean flag.
        pageIndex = 1;
        presenter.loadInteractionData(albumId, courseId, pageIndex, pageSize, true, false);
    }


    com.chad.library.adapter.base.listener.OnItemChildClickListener itemChildClickListener = new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            try {
                // Both the avatar and the like row require a logged-in user; otherwise the host
                // activity opens login and nothing else happens.
                if (!UserSession.isLogin()) {//未登录
                    ((BaseActivity) getActivity()).jumpToLogin("otherLogin");
                    return;
                }
                switch (view.getId()) {
                    case R.id.riv_avatar://查看头像
                        Bundle bundle = new Bundle();
                        // position indexes interactionList, which eventBusDo keeps equal to the
                        // adapter's rows.
                        bundle.putString("userId", interactionList.get(position).getUserId());
                        DeskOtherUserActivity.open(getContext(), bundle);//打开他人主页
                        SensorsTracker.trackDeskOthers("互动");
                        break;
                    case R.id.ll_root://点赞
                        ClickUtils.setTemporarilyDisabled(view, 2);
                        // Without a network, only a toast is shown and no vote is sent.
                        if (!SystemUtils.isNetworkAvailable()) {
                            ToastUtils2.show(context, context.getString(R.string.no_system_oppninig_interaction));
                            return;
                        }

                        if (interactionList != null && interactionList.size() > position) {
                            pendingLikeNum = interactionList.get(position).getLikeNum();
                            // The current like state picks the request: a liked row asks to cancel
                            // and an unliked row asks to like. The row position is passed with the
                            // request, and the like and unlike branches of eventBusDo read a
                            // position from their events.
                            String likeStatus = interactionList.get(position).isLike() ? "toCancel" : "toLike";
                            presenter.voteComment(likeStatus, interactionList.get(position).getCommentId() + "", position);
                        }

                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                com.tencent.bugly.crashreport.CrashReport.postCatchedException(e);
            }
        }

    };

    @OnClick(R.id.iv_write_interaction)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_write_interaction:
                // This posts a plain String on the default EventBus, so only subscribers taking a
                // String receive it.
                EventBus.getDefault().post("EVENT_PUSH_VIEW_SHOW");
                break;
        }
    }

    //按主题设置刷新头和加载尾的背景色
    public void applyThemeColors() {
        // Skin types 0, 1 and 2 each pick one background for both header and footer. Any other
        // value leaves their backgrounds unchanged.
        switch (PlayerState.skinType) {
            case 0:
                chHead.setBackgroundColor(getResources().getColor(com.baijiayun.blive.R.color.white));
                cfFoot.setBackgroundColor(getResources().getColor(com.baijiayun.blive.R.color.white));
                break;
            case 1:
                chHead.setBackgroundColor(getResources().getColor(R.color.bg_f5f));
                cfFoot.setBackgroundColor(getResources().getColor(R.color.bg_f5f));
                break;
            case 2:
                chHead.setBackgroundColor(getResources().getColor(R.color.bg_fef));
                cfFoot.setBackgroundColor(getResources().getColor(R.color.bg_fef));
                break;
        }
    }
}

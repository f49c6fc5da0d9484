/*
 * Shows a paged, pull-to-refresh list of interaction items for one album and course, and keeps it
 * in step with results that arrive through EventBus. The refresh and load-more listeners set
 * pageNum and ask the presenter for a page. The reply arrives later in eventBusDo, which uses that
 * same pageNum to decide whether to replace the list or append to it, and rolls pageNum back on
 * failure. Like taps go to the presenter, and an item's like flag and count change only when a
 * matching event comes back with its position. A floating write button hides while the list is
 * dragged and reappears one second after scrolling stops.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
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

public class MyInteractionListFragment extends BaseFragment {

    @BindView(2131363876)
    RecyclerView recyclerview;
    @BindView(2131363280)
    AttachButton ivWriteInteraction;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(2131362367)
    ClassicsHeader chHead;
    @BindView(2131362366)
    ClassicsFooter cfFoot;

    /**
     * The page most recently requested. A value of 1 makes the next successful result replace the
     * list instead of appending to it. The refresh, load-more and failure paths all change it.
     */
    private int pageNum = 1;
    /**
     * Sent to the presenter as the page size, and also used as the threshold for spotting the last
     * page.
     */
    private int pageSize = 10;
    private int likeNum = 0;
    private String courseId;
    private String albumId;

    /**
     * After the first page arrives, this points at the adapter's own list, so position lookups
     * here match the rows on screen.
     */
    private List<InteractionHomeListBean.DataBean.ListBean> dataList = new ArrayList<>();
    private InteractionHomeListAdapter adapter;

    private InteractionPresenter presenter;

    /**
     * Puts both ids in the arguments bundle so that initView can read them back, which also keeps
     * them when the fragment is re-created.
     */
    public static MyInteractionListFragment newInstance(String albumId,String courseId) {
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        args.putString("albumId", albumId);
        MyInteractionListFragment fragment = new MyInteractionListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return 2131558757;
    }

    /**
     * Runs on the main thread, so it can update the adapter and the refresh layout directly. The
     * outer catch sends any failure, such as a message of the wrong type, to Bugly instead of
     * crashing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        try {
            switch (event.getCode()) {
                case 69638:
                    ToastUtils2.showToast(getActivity(), (String) event.getMessage());
                    break;
                case 69667:
                    // The event carries no page number. The pageNum value set by the listener that
                    // started the request decides between replacing and appending.
                    if (pageNum == 1) {
                        //刷新
                        dataList = ((List<InteractionHomeListBean.DataBean.ListBean>) event.getMessage());
                        adapter.setEmptyView(2131558731);
                        adapter.setList(dataList);
                        // Reads the list back from the adapter so that later index lookups in the
                        // like handlers and the click listener use the list the adapter shows.
                        dataList = adapter.getData();
                        refreshLayout.finishRefresh();
                        // A page shorter than pageSize is the last one. With pageSize 10, a reply
                        // of 7 items turns off further load-more.
                        if (dataList.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    } else {
                        List<InteractionHomeListBean.DataBean.ListBean> data =
                                ((List<InteractionHomeListBean.DataBean.ListBean>) event.getMessage());
                        adapter.addData(data);
                        // Only the size of the new page is checked, so a full page of 10 keeps
                        // load-more on, whatever the total length.
                        if (data.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }

                    break;
                case 69673:
                    try {
                        ToastUtils2.showToast(getActivity(), (String) event.getMessage());
                        // Undoes the failed page so the next load-more asks for it again. If page
                        // 3 fails, pageNum drops to 2 and the next pull raises it back to 3. Page
                        // 1 is never lowered.
                        if (pageNum > 1) pageNum--;
                        // Both indicators are finished because the failure may come from either a
                        // refresh or a load-more.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }

                    break;
                case 69908:
                    int position = (int) event.getMessage();
                    // A position at or past the end of the list is ignored; for example, position
                    // 10 with 10 items does nothing.
                    if (dataList != null && dataList.size() > position) {
                        dataList.get(position).setLike(true);
                        dataList.get(position).getLikeNum();
                        // The new count is based on the item's current value. For example, 5
                        // gives 6.
                        dataList.get(position).setLikeNum(dataList.get(position).getLikeNum() + 1);
                        adapter.notifyDataSetChanged();
                        // The stored flag starts as true, so the success toast shows once and the
                        // flag is then stored as false to stop it appearing again.
                        boolean showLikeHint = (boolean) CacheStore.getUserValue("howLikeHint ", true);
                        if (showLikeHint) {
                            ToastUtils2.showToast(getActivity(), "点赞成功");
                            CacheStore.putUserValue("howLikeHint ", false);
                        }

                    }
                    break;
                case 69909:
                    int pos = (int) event.getMessage();
                    // Same bounds check as the like case. The unlike hint has its own stored flag,
                    // so each of the two toasts shows once on its own.
                    if (dataList != null && dataList.size() > pos) {
                        dataList.get(pos).setLike(false);
                        dataList.get(pos).getLikeNum();
                        // This mirrors the like case: 5 gives 4.
                        dataList.get(pos).setLikeNum(dataList.get(pos).getLikeNum() - 1);
                        adapter.notifyDataSetChanged();
                        boolean showLikeHint = (boolean) CacheStore.getUserValue("shown CancelLikeHint", true);
                        if (showLikeHint) {
                            ToastUtils2.showToast(getActivity(), "取消点赞");
                            CacheStore.putUserValue("shown CancelLikeHint", false);
                        }

                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }

    }

    @Override
    protected void initView() {
        // If the arguments are missing, both ids fall back to "1".
        courseId = getArguments().getString("courseId", "1");
        albumId = getArguments().getString("albumId", "1");

        // The cast requires the host activity to be an InteractionMainActivity; any other host
        // throws ClassCastException here.
        presenter = new InteractionPresenter((InteractionMainActivity) getActivity());
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
                // Returning false tells RecyclerView that no scroll was done, so a child that
                // takes focus does not make the list jump to it.
                return false;
            }
        });
        // Adds a divider 0.5dp thick, converted to pixels, in the current theme's divider color.
        recyclerview.addItemDecoration(new RecycleViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, DensityUtils.dip2px(getActivity(), 0.5F), getResources().getColor(ThemeResources.getDividerRes())));

        adapter = new InteractionHomeListAdapter(getActivity(), 2131558878, dataList);
        recyclerview.setAdapter(adapter);
        // Registers the two child views whose taps reach itemClickListener. These ids must match
        // the cases in its switch.
        adapter.addChildClickViewIds(2131364807, 2131363262);
        adapter.setOnItemChildClickListener(itemClickListener);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When checkNetworkAndFinish returns false, the listener stops before pageNum
                // changes, so the paging state is left as it was.
                if (!checkNetworkAndFinish(refreshLayout, true)) return;
                pageNum = 1;
                presenter.loadInteractionData(albumId, courseId, pageNum, pageSize, false, true);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!checkNetworkAndFinish(refreshLayout, false)) return;
                // pageNum is raised before the request so that eventBusDo sees a value above 1 and
                // appends. The failure case undoes this increase.
                pageNum++;
                presenter.loadInteractionData(albumId, courseId, pageNum, pageSize, false, true);
            }
        });
        //刷新控件设置
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);

        //列表滚动监听
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //当递归页面停止滚动后，延时1秒发【尾部按钮】显示事件给自己
                    scrollHandler.sendEmptyMessageDelayed(0, 1000);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Cancels a show that is still pending from an earlier stop, so the button
                    // cannot reappear while the user is dragging.
                    scrollHandler.removeMessages(0);
                    ivWriteInteraction.setScrollVisible(false);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

          //获取到之前菜单栏的位置，设置到现在页面上
          float attachX = CacheStore.getValue("attachButtonX", 0F);
          float attachY = CacheStore.getValue("attachButtonY", 0F);
          // A coordinate of 0 counts as no saved position, so the button moves only when both axes
          // were stored as non-zero.
          if (attachX != 0 && attachY != 0) {
              (new Handler()).postDelayed(new Runnable() {
                  @Override
                  public void run() {
                      try {
                          ivWriteInteraction.moveTo(attachX,attachY);
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }
              },0);
          }

        applyHeaderFooterColor();
    }

    /**
     * Created when the fragment is constructed, on that thread's looper. Message 0 is the only one
     * handled, and it shows the write button.
     */
    @SuppressLint("HandlerLeak")
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    try {
                        // The null check covers a delayed message that fires after the view
                        // binding has cleared this field.
                        if (ivWriteInteraction != null) ivWriteInteraction.setScrollVisible(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected void initData() {
        pageNum = 1;//每次刷新恢复pageNum的初始值
        // The first load passes page 1 directly. It differs from the pull-to-refresh call only in
        // its fifth argument.
        presenter.loadInteractionData(albumId, courseId, 1, pageSize, true, true);
    }

    OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            try {
                // Both child views require login. A logged-out tap opens the login screen and does
                // nothing else.
                if (!UserSession.isLogin()) {
                    ((BaseActivity) getActivity()).jumpToLogin("otherLogin");
                    return;
                }
                switch (view.getId()) {
                    case 2131364807:
                        // Without a network, the tap only shows a message and no vote is sent.
                        if (!SystemUtils.isNetworkAvailable()){
                            ToastUtils2.showToast(context,context.getString(2131821806));
                            return;
                        }
                        String state;
                        if (dataList != null && dataList.size() > position) {
                            // This count is recorded when the button is tapped.
                            likeNum = dataList.get(position).getLikeNum();
                            // The request direction comes from the item's current flag: a liked
                            // item sends toCancel, any other sends toLike. The item itself changes
                            // only when eventBusDo later receives the like or unlike code with
                            // this position.
                            state = dataList.get(position).isLike() ? "toCancel" : "toLike";//是否点过赞
                            presenter.voteComment(state, "" + dataList.get(position).getCommentId(), position);
                        }

                        break;
                    case 2131363262:
                    Bundle bundle = new Bundle();
                    // Opens the profile of the item's author, passing that author's user id.
                    bundle.putString("userId", dataList.get(position).getUserId());
                    DeskOtherUserActivity.open(getContext(), bundle);
                    SensorsTracker.trackDeskOthers("互动");
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }
    };

    @OnClick({2131363280})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131363280:
                // Posts a plain String event on the default EventBus; subscribers that take a
                // String parameter receive it.
                EventBus.getDefault().post("EVENT_PUSH_VIEW_SHOW");
                break;
        }
    }


    /**
     * 上拉加载文字语言修改
     */
    static {
        // These are static fields of the library class, so the texts apply to every ClassicsFooter
        // in the app. They are set once, when this class is loaded.
        ClassicsFooter.REFRESH_FOOTER_PULLING = "上滑查看更多";
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载";

        // The empty finish text leaves the footer blank when a load completes.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已经到底了";
        ClassicsFooter.REFRESH_FOOTER_FINISH = "";
    }


    /**
     * 下拉刷新语言设置
     */
    static {
        //静态代码块-全局设置样式
        ClassicsHeader.REFRESH_HEADER_PULLING = "下拉可以刷新";
        // Like the footer block, these header texts are global and set once when the class loads.
        // The empty finish text leaves the header blank after a refresh.
        ClassicsHeader.REFRESH_HEADER_REFRESHING = "正在刷新...";
        ClassicsHeader.REFRESH_HEADER_LOADING = "正在加载...";
        ClassicsHeader.REFRESH_HEADER_RELEASE = "释放立即加载";
        ClassicsHeader.REFRESH_HEADER_FINISH = "";
    }

    public void applyHeaderFooterColor() {
        // Only skin types 0, 1 and 2 are handled; any other value leaves the colors as they were.
        // The header and footer always get the same color.
        switch (PlayerState.skinType) {
            case 1:
                chHead.setBackgroundColor(getResources().getColor(2131099859));
                cfFoot.setBackgroundColor(getResources().getColor(2131099859));
                break;
            case 0:
                chHead.setBackgroundColor(getResources().getColor(com.baijiayun.blive.R.color.white));
                cfFoot.setBackgroundColor(getResources().getColor(com.baijiayun.blive.R.color.white));
                break;
            case 2:
                chHead.setBackgroundColor(getResources().getColor(2131099946));
                cfFoot.setBackgroundColor(getResources().getColor(2131099946));
                break;
        }
    }

}

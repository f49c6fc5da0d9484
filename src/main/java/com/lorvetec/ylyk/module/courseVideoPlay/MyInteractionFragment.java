/*
 * Shows a paged, pull-to-refresh list of interaction comments for a course video, with like
 * toggling and links to each commenter's profile. Pulling down resets pageIndex to 1 and pulling
 * up increments it, and each asks the host activity's CourseVideoPresenter for that page. Replies
 * arrive as EventBus MessageEvents on the main thread in eventBusDo, which replaces or appends
 * adapter rows and closes the refresh and load-more indicators. Like taps go to
 * presenter.likeComment, and the matching events update that row's flag and count only while the
 * fragment is resumed. initView must run before any event arrives, because it sets presenter and
 * interactionAdapter.
 */
package com.lorvetec.ylyk.module.courseVideoPlay;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baijiayun.liveshow.ui.R;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.lorvetec.ylyk.beans.InteractionHomeListBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;
import com.lorvetec.ylyk.utils.CacheStore;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyInteractionFragment extends BaseFragment {
    /**
     * Passed unchanged into every requestInteractionData call.
     */
    private String courseId;
    private String chapterId;

    /**
     * One-based number of the page last requested. Refresh sets it to 1 and load-more raises it.
     * Event 69683 lowers it again when it is above 1. eventBusDo reads it to choose between
     * replacing and appending rows.
     */
    private int pageIndex = 1;
    /**
     * Sent with each request; the end-of-list checks in eventBusDo compare row counts with the
     * literal 10, which matches this value.
     */
    private int pageSize = 10;

    /**
     * MyInteractionFragment_ViewBinding fills these view fields and nulls them in unbind, so they
     * are only usable between binding and unbinding.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_no_content)
    RelativeLayout rlNoContent;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_connect_network)
    TextView tvConnectNetwork;

    private InteractionListAdapter interactionAdapter;
    /**
     * Rows the adapter draws. Positions from click listeners and like events index into this list,
     * so it must stay the adapter's own data list.
     */
    private List<InteractionHomeListBean.DataBean.ListBean> interactionList = new ArrayList<>();
    /**
     * Taken from the host in initView and left null unless the host is a VideoPlayActivity. Every
     * request and the course check in eventBusDo dereference it.
     */
    private CourseVideoPresenter presenter;

    static {
        // These captions are static fields of ClassicsHeader and ClassicsFooter, so once this
        // class loads they apply to every such header and footer in the process, not just this
        // fragment's.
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

    @Override
    protected int getLayoutId() {
        return 2131558783;
    }

    @Override
    protected void initData() {

    }

    /**
     * True from onResume to onPause; like and unlike events are applied only while it is set, so a
     * paused fragment leaves its rows unchanged.
     */
    private boolean isResumed;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        // Codes not listed here are ignored.
        switch (event.getCode()) {
            case 69666:
                // The message is cast to DataBean, so any other payload type under this code
                // throws ClassCastException.
                InteractionHomeListBean.DataBean interactionListBean = (InteractionHomeListBean.DataBean) event.getMessage();

                // Results whose courseId differs from the presenter's current course are dropped
                // before the list or the refresh indicators are touched.
                if (!TextUtils.equals(interactionListBean.getCourseId(), presenter.getCourseId())) {
                    return;
                }

                if (pageIndex == 1) {
                    interactionList = interactionListBean.getList();
                    // The empty view is set before setList so that an empty first page shows that
                    // layout instead of a blank list.
                    interactionAdapter.setEmptyView(2131558730);
                    interactionAdapter.setList(interactionList);
                    // Re-reads the adapter's data so that later addData calls and the position
                    // lookups in the like handlers and click listener all work on one list.
                    interactionList = interactionAdapter.getData();
                    // Closes the refresh header after a 1000 ms delay.
                    refreshLayout.finishRefresh(1000);
                    // A page shorter than 10 rows takes the first call and a full page takes the
                    // other. For example, 7 rows go to finishLoadMoreWithNoMoreData() and exactly 10 rows go to finishLoadMore().
                    if (interactionList.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // End of data is judged by this page alone, not the whole list. For example,
                    // 10 rows on page 3 keep load-more open, while 4 rows close it for good.
                    List<InteractionHomeListBean.DataBean.ListBean> list = interactionListBean.getList();
                    interactionAdapter.addData(list);
                    if (list.size() < 10) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                break;
            case 69683:
                ToastUtils2.showToast(getActivity(), (String) event.getMessage());
                // Steps back the page that failed, so the next pull-up asks for it again. For
                // example, a failing page 3 returns pageIndex to 2, and the next load-more
                // requests 3 once more. Page 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                // Both indicators are closed so the user can pull again after the failure.
                refreshLayout.finishRefresh(1000);
                refreshLayout.finishLoadMore();
                break;
            case 69652:
                if (isResumed) {
                    // The message is the row position sent with likeComment. The row is marked
                    // liked and its count goes up by one, for example from 4 to 5.
                    int p = (int) event.getMessage();
                    interactionList.get(p).setLike(true);
                    int likeNum = interactionList.get(p).getLikeNum();
                    likeNum = likeNum + 1;
                    interactionList.get(p).setLikeNum(likeNum);
                    interactionAdapter.notifyDataSetChanged();
                    // One-time hint: the flag defaults to true, and writing false after the first
                    // toast suppresses it for this user from then on.
                    boolean howLikeHint = (boolean) CacheStore.getUserValue("howLikeHint ", true);
                    if (howLikeHint) {
                        ToastUtils2.showToast(getActivity(), "点赞成功");
                        CacheStore.putUserValue("howLikeHint ", false);
                    }
                }
                break;
            case 69653:
                if (isResumed) {
                    int p = (int) event.getMessage();
                    interactionList.get(p).setLike(false);
                    int likeNum = interactionList.get(p).getLikeNum();
                    // The count is clamped at zero, so 0 stays 0 while 5 becomes 4.
                    if (likeNum > 0) {
                        likeNum = likeNum - 1;
                    }
                    interactionList.get(p).setLikeNum(likeNum);
                    interactionAdapter.notifyDataSetChanged();
                    // Separate one-time flag for the unlike hint, handled the same way as the like
                    // hint.
                    boolean howCancelLikeHint = (boolean) CacheStore.getUserValue
                            ("shown CancelLikeHint", true);
                    if (howCancelLikeHint) {
                        ToastUtils2.showToast(getActivity(), "取消点赞");
                        CacheStore.putUserValue("shown CancelLikeHint", false);
                    }
                }

                break;
            case 69654:
                // Only shows the message; no list or paging state changes.
                ToastUtils2.showToast(getActivity(), (String) event.getMessage());
                break;
        }
    }

    @Override
    protected void initView() {
        // The presenter is only available when the host is a VideoPlayActivity.
        if (getActivity() != null && getActivity() instanceof VideoPlayActivity) {
            presenter = (CourseVideoPresenter) ((VideoPlayActivity) getActivity()).getPresenter();
        }

        // Returning false from requestChildRectangleOnScreen stops the list from scrolling on its
        // own to bring a focused or requesting child into view.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
                return false;
            }
        });
        // Row divider 0.5 dp thick, converted to pixels, in a light grey.
        recyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), 0,
                DensityUtils.dp2px(getActivity(), .5f), Color.parseColor("#EEEEEE")));
        // The adapter starts out wrapping interactionList, which is empty until the first page
        // arrives.
        interactionAdapter = new InteractionListAdapter(getActivity(), 2131558952, interactionList);
        recyclerview.setAdapter(interactionAdapter);
        // Only taps on these two child views reach childClickListener.
        interactionAdapter.addChildClickViewIds(R.id.iv_like, R.id.civ_image);
        interactionAdapter.setOnItemChildClickListener(childClickListener);
        // A refresh always asks for page 1, so the reply replaces the list instead of appending to
        // it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                //下拉刷新
                presenter.requestInteractionData(chapterId, courseId, pageIndex, pageSize, true);
            }
        });
        // pageIndex is raised before the request, and a failure event lowers it again.
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                pageIndex++;
                presenter.requestInteractionData(chapterId, courseId, pageIndex, pageSize, true);
            }
        });

        // Leaves both indicators in a finished state before any request is made and turns off
        // overscroll dragging.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // The no-content panel with its retry button is shown only when the "download" argument is
        // true and there is no network. Missing arguments skip this.
        if (getArguments() != null) {
            if (getArguments().getBoolean("download")) {
                if (!SystemUtils.isNetworkAvailable()) {
                    rlNoContent.setVisibility(View.VISIBLE);
                }
            }
        }

        // Large screens get a bigger empty-state icon and retry button: 200 by 200 for the icon
        // and 190 by 44 for the button, through SizeUtils.dp2px, with 14 text size.
        if (PlayerState.isLargeScreen) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
            rl.height = SizeUtils.dp2px(200);
            rl.width = SizeUtils.dp2px(200);
            RelativeLayout.LayoutParams rlConnect = (RelativeLayout.LayoutParams) tvConnectNetwork.getLayoutParams();
            rlConnect.width = SizeUtils.dp2px(190);
            rlConnect.height = SizeUtils.dp2px(44);
            tvConnectNetwork.setTextSize(14);
        }
    }

    /**
     * Every tap needs a logged-in user; otherwise it opens login and does nothing else. position
     * indexes interactionList.
     */
    OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            if (!UserSession.isLogin()) {
                ((BaseActivity) getActivity()).jumpToLogin("otherLogin");
                return;
            }

            switch (view.getId()) {
                case R.id.iv_like:
                    // Offline like taps only show a toast and never reach the presenter.
                    if (!SystemUtils.isNetworkAvailable()) {
                        ToastUtils2.showToast(context, context.getString(2131821806));
                        return;
                    }
                    // The request type follows the row's current state: a liked row sends
                    // "toCancel", any other sends "toLike". The row itself changes only when event
                    // 69652 or 69653 comes back with this position.
                    String type;
                    if (interactionList.get(position).isLike()) {
                        type = "toCancel";
                    } else {
                        type = "toLike";
                    }
                    presenter.likeComment
                            (type, interactionList.get(position).getCommentId() + "", position);
                    break;
                case R.id.civ_image:
                    // Opens the commenter's profile page by userId, then records the visit for
                    // tracking.
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", interactionList.get(position).getUserId());
                    DeskOtherUserActivity.open(getContext(), bundle);

                    SensorsTracker.trackDeskOthers("互动");
                    break;
            }
        }
    };

    @OnClick(R.id.tv_connect_network)
    public void onClick() {
        // While offline, the retry button only shows a toast and the panel stays visible.
        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(getContext(), getContext().getString(2131821806));
            return;
        }

        // Hides the panel, shows the refresh header through autoRefresh and requests the current
        // pageIndex.
        rlNoContent.setVisibility(View.GONE);
        refreshLayout.autoRefresh();
        presenter.requestInteractionData(chapterId, courseId, pageIndex, pageSize, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on, like and unlike events are ignored until the next onResume.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
    }
}

/*
 * Shows a paged, pull-to-refresh list of comments for the current course lesson inside
 * VideoPlayActivity, and lets the user like or unlike a comment or open the poster's page.
 * initView wires the list and the refresh layout and takes the presenter from the host activity.
 * Refresh and load-more ask that presenter for a page, and results come back as EventBus events
 * handled on the main thread in eventBusDo. pageIndex is shared by the request side and the result
 * handler, which uses it to decide whether a page replaces the list or extends it. Like requests
 * go to the presenter with the row position and come back as events that edit interactionList in
 * place.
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

import org.greenrobot.eventbus.ThreadMode;

public class InteractionFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_no_content)
    RelativeLayout rlNoContent;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_connect_network)
    TextView tvConnectNetwork;
    private InteractionListAdapter listAdapter;

    /**
     * Page number of the most recent request, starting at 1. Refresh resets it to 1, load-more
     * increments it, and a failed request steps it back, so eventBusDo can tell a first page from
     * a later one.
     */
    private int pageIndex = 1;
    /**
     * Rows per request; a returned page shorter than this is treated as the last one.
     */
    private int pageSize = 10;


    /**
     * Starts as the empty list handed to the adapter. After the first page arrives it is
     * re-pointed to the adapter's own data list, so the positions reported by row clicks index
     * straight into it.
     */
    private List<InteractionHomeListBean.DataBean.ListBean> interactionList=new ArrayList<>();//当前显示
    /**
     * Taken from the host VideoPlayActivity in initView; it stays null under any other host.
     */
    private CourseVideoPresenter presenter;
    private String courseId;
    private String lessonId;
    /**
     * Handles taps on the like button and the avatar inside a row. A user who is not logged in is
     * sent to login, and neither action runs.
     */
    OnItemChildClickListener itemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
            if (!UserSession.isLogin()) {
                ((BaseActivity) getActivity()).jumpToLogin("otherLogin");
                return;
            }

            switch (view.getId()) {
                case R.id.iv_like:
                    if (!SystemUtils.isNetworkAvailable()) {
                        ToastUtils2.showToast(context, context.getString(R.string.network_set));
                        return;
                    }
                    // The request kind flips the row's current state: a liked row asks to cancel
                    // and an unliked row asks to like. Position i travels with the request so the
                    // result event can update that row.
                    String arg = interactionList.get(i).isLike() ? "toCancel" : "toLike";
                    presenter.likeComment(arg, interactionList.get(i).getCommentId() + "", i);
                    break;
                case R.id.civ_image:
                    Bundle bundle = new Bundle();
                    bundle.putString("userId", interactionList.get(i).getUserId());
                    // The avatar opens the other user's page, keyed by the row's userId.
                    DeskOtherUserActivity.open(getContext(),bundle);
                    SensorsTracker.trackDeskOthers("互动");
                    break;
            }
        }
    };

    /**
     * True between onResume and onPause. Like results that arrive while the fragment is not
     * resumed are dropped, so the row keeps its old state.
     */
    private boolean resumed;

    static {
        // These are static fields of the library classes, so the labels apply to every
        // ClassicsHeader and ClassicsFooter in the process once this class is loaded.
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
        return R.layout.fragment_interaction;
    }

    @Override
    protected void initView() {

        // The presenter is picked up only when the host is a VideoPlayActivity.
        if (getActivity() != null && getActivity() instanceof VideoPlayActivity) {
            VideoPlayActivity videoPlayActivity = (VideoPlayActivity) getActivity();
            presenter = (CourseVideoPresenter) videoPlayActivity.getPresenter();
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Returning false stops the list from scrolling by itself to bring a focused child into
        // view.
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
                return false;
            }
        });

        recyclerview.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(getActivity(), 0.5f), Color.parseColor("#EEEEEE")));
        // The adapter is built around interactionList itself, so until the first page arrives it
        // shows that empty list.
        listAdapter = new InteractionListAdapter(getActivity(), R.layout.item_fragment_interaction, interactionList);
        recyclerview.setAdapter(listAdapter);
        // Only these two child views report clicks to itemChildClickListener.
        listAdapter.addChildClickViewIds(R.id.iv_like, R.id.civ_image);
        listAdapter.setOnItemChildClickListener(itemChildClickListener);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {

                    // Pull-to-refresh always restarts from page 1, which makes eventBusDo replace
                    // the whole list.
                    pageIndex = 1;
                    presenter.requestInteractionData(courseId, lessonId, pageIndex, pageSize, false);

            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout) {

                    // The page number is advanced before the request, and the failure event steps
                    // it back. Example: loading page 3 fails, pageIndex returns to 2, and the next
                    // pull asks for page 3 again.
                    pageIndex++;
                    presenter.requestInteractionData(courseId, lessonId, pageIndex, pageSize, false);

            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.finishLoadMore(false);
        refreshLayout.finishRefresh(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // The no-content layout is shown only when the download flag is set and there is no
        // network.
        if (getArguments() != null) {
            boolean isDownload = getArguments().getBoolean("download");
            if (isDownload) {
                if (!SystemUtils.isNetworkAvailable()) {
                    rlNoContent.setVisibility(View.VISIBLE);
                }
            }
        }
        // On large screens the no-content icon grows to 200x200 dp, and the reconnect text grows
        // to 190x44 dp with 14 sp text.
        if(PlayerState.isLargeScreen){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
            layoutParams.height=SizeUtils.dp2px(200);
            layoutParams.width=SizeUtils.dp2px(200);

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) tvConnectNetwork.getLayoutParams();
            layoutParams2.width = SizeUtils.dp2px(190);
            layoutParams2.height=SizeUtils.dp2px(44);
            tvConnectNetwork.setTextSize(14);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_connect_network)
    public void onClick() {
        if (!SystemUtils.isNetworkAvailable()) {
            ToastUtils2.showToast(getContext(), getContext().getString(R.string.network_set));
            return;
        }
        rlNoContent.setVisibility(View.GONE);
        refreshLayout.autoRefresh();
        // The retry reuses the current pageIndex, so it asks for whichever page pageIndex
        // currently holds.
        presenter.requestInteractionData(courseId,lessonId,pageIndex,pageSize,false);

    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        switch (event.getCode()) {

            case 69650:
                InteractionHomeListBean.DataBean dataBean = (InteractionHomeListBean.DataBean) event.getMessage();
                // A page for a course other than the presenter's is ignored, so a late reply for
                // another course cannot overwrite this list.
                if(!TextUtils.equals(dataBean.getCourseId(),presenter.getCourseId())){
                    return;
                }
                // On page 1 the bean's list becomes the adapter's data, which interactionList then
                // refers to, so later pages added to the adapter are in it too.
                if (pageIndex == 1) {
                    interactionList = dataBean.getList();
                    listAdapter.setEmptyView(R.layout.dialog_no_content);
                    listAdapter.setList(interactionList);
                    interactionList = listAdapter.getData();
                    // finishRefresh(1000) ends the refresh indicator after a 1000 ms delay.
                    refreshLayout.finishRefresh(1000);

                    // Example with pageSize 10: a first page of 7 rows switches load-more to its
                    // no-more-data state. A page of exactly 10 leaves load-more open, and a later
                    // short or empty page then closes it.
                    if (interactionList.size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // Later pages are appended to the adapter's data, which interactionList
                    // already refers to.
                    List<InteractionHomeListBean.DataBean.ListBean> list = dataBean.getList();
                    listAdapter.addData(list);
                    if (list.size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
                break;
            case 69651:
                // On failure the message is shown as a toast and both indicators stop. A page
                // number advanced by load-more is stepped back, while page 1 stays at 1.
                String msg = (String) event.getMessage();
                ToastUtils2.showToast(getActivity(), msg);

                refreshLayout.finishRefresh(1000);
                refreshLayout.finishLoadMore();
                if (pageIndex > 1) {
                    pageIndex--;
                }

                break;
            case 69652:
                if (resumed) {
                    // The message is the row position sent with likeComment. The row is marked
                    // liked, its count rises by one in place, and then every row is redrawn.
                    int posi = (int) event.getMessage();
                    interactionList.get(posi).setLike(true);
                    int like = interactionList.get(posi).getLikeNum() + 1;
                    interactionList.get(posi).setLikeNum(like);
                    listAdapter.notifyDataSetChanged();
                    // The success toast appears only while the stored per-user flag is still true.
                    // The flag is then set to false, so the toast shows once.
                    boolean hint = (boolean)CacheStore.getUserValue("howLikeHint ",true);

                    if ( hint) {
                        ToastUtils2.showToast(getActivity(), "点赞成功");
                        CacheStore.putUserValue("howLikeHint ", false);
                    }
                }
                break;
            case 69653:

                if (resumed) {
                    int pos1 = (int) event.getMessage();
                    interactionList.get(pos1).setLike(false);

                    // The count never goes below zero: 5 becomes 4, and 0 stays 0.
                    int unlike = interactionList.get(pos1).getLikeNum();
                    if (unlike > 0) {
                        unlike = unlike - 1;
                    }
                    interactionList.get(pos1).setLikeNum(unlike);
                    listAdapter.notifyDataSetChanged();
                    // The cancel toast follows the same show-once rule, using its own stored flag.
                    boolean isShowCancelLikeHint = (boolean)CacheStore.getUserValue("shown CancelLikeHint", true);
                    if ( isShowCancelLikeHint) {
                        ToastUtils2.showToast(getActivity(), "取消点赞");
                        CacheStore.putUserValue("shown CancelLikeHint",false);
                    }
                }
                break;
            case 69654:
                // This code's message is shown as a toast exactly as received.
                ToastUtils2.showToast(getActivity(), (String) event.getMessage());


                break;
            default:
                break;
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Redraws every row from the current data. It does nothing before initView has created the
     * adapter.
     */
    public void refreshAdapter() {
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }


}

/*
 * Shows one tab of a paged video feed with 20 items per request: the followed feed when the
 * position argument is "关注", otherwise the category named by that argument. initViews wires the
 * list, a skeleton placeholder and the click handlers, then requests page 1. The presenter answers
 * through onResult, which replaces the list on a first load or refresh and appends on a load-more.
 * onRefresh and onLoadMore set pageNo and the isRefreshing/isLoadingMore flags before each
 * request, and onResult reads those flags to decide how to apply the page. Like taps update the
 * count text locally and send a like or unlike call, and playback stops when a playing item
 * scrolls away or the fragment pauses.
 */
package com.lorvetec.ylyk.fragment.video;

import android.graphics.Color;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.mainDesk.DeskOtherUserActivity;
import com.lorvetec.ylyk.activity.video.FreeVideoActivity;
import com.lorvetec.ylyk.adapter.newhome.VideoNewHomeAdapter;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.basemvp.core.BasePresenter;
import com.lorvetec.ylyk.basemvp.core.MvpView;
import com.lorvetec.ylyk.basemvp.core.ApiResult;
import com.lorvetec.ylyk.basemvp.base.BaseFragment;
import com.lorvetec.ylyk.bean.FileSidBean;
import com.lorvetec.ylyk.bean.HomeVideoItemBean;
import com.lorvetec.ylyk.event.EventMessage;
import com.lorvetec.ylyk.utils.AnalyticsUtils;
import com.lorvetec.ylyk.view.dialog.FreeShareBottomDialog;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoListHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener
        , OnLoadMoreListener, MvpView {


    /**
     * The click handlers read the tapped item from this adapter's getData() by adapter position.
     */
    private VideoNewHomeAdapter videoAdapter;
    /**
     * Initial backing list handed to the adapter; the local videoList in onResult shadows this
     * field.
     */
    List<HomeVideoItemBean.VideoListBean> videoList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Page requested next: 1 on the first load and on refresh, raised by one on each load-more.
     */
    private int pageNo = 1;
    private String position;

    /**
     * Placeholder rows shown until the first result arrives.
     */
    private com.ethanhua.skeleton.SkeletonScreen skeletonScreen;  //骨架

    /**
     * Together these tell onResult how to apply a page: both false (first load) or isRefreshing
     * true replaces the list, while isLoadingMore true alone appends.
     */
    boolean isRefreshing = false;
    boolean isLoadingMore = false;

    @Override
    protected BasePresenter getPresenter() {
        return newPresenter();
    }

    /**
     * Stores the tab label under "position"; initViews reads it back through getArguments() with
     * no null check, so the fragment must be created through this method.
     */
    public static VideoListHomeFragment newInstance(String position) {
        Bundle bundle = new Bundle();
        bundle.putString("position", position);
        VideoListHomeFragment videoListHomeFragment = new VideoListHomeFragment();
        videoListHomeFragment.setArguments(bundle);
        return videoListHomeFragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_video_list_home, container, false);
    }

    @Override
    protected void onEvent(EventMessage state) {

    }

    @Override
    protected void initViews() {
        position = getArguments().getString("position");

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));


        videoAdapter = new VideoNewHomeAdapter(R.layout.item_video_home_recycler, videoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Shown by the adapter while its data is empty, for example when the first page returns no
        // videos.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_comments, null, false);
        ImageView emptyImg = (ImageView) emptyView.findViewById(R.id.image);
        TextView emptyTxt = (TextView) emptyView.findViewById(R.id.text_content);
        emptyTxt.setText("暂无视频");
        emptyImg.setImageResource(R.mipmap.default_class);
        videoAdapter.setEmptyView(emptyView);

        recyclerView.setAdapter(videoAdapter);
        // Overlays placeholder rows built from the given layout; onResult hides them once a page
        // arrives, or after a type 1 result when the list is still empty.
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(recyclerView)
                .adapter(videoAdapter)
                .shimmer(false)
                .frozen(false)
                .load(R.layout.item_video_home_recycler_defalt)  //item布局
                .show();


        // Opens the player screen for the tapped item; this relies on getVideoUrls() and
        // getIconUrls() being indexed the same way as getData().
        videoAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("unique_id", videoAdapter.getData().get(position).getUnique_id());
                bundle.putString("videoName", videoAdapter.getData().get(position).getVideo_name_zh());
                bundle.putString("download", videoAdapter.getVideoUrls().get(position));
                bundle.putString("image", videoAdapter.getIconUrls().get(position));
                FreeVideoActivity.start(getActivity(), bundle);
            }
        });

        videoAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.comment_like:
                        // A selected view means this user already liked the video; the count text
                        // changes locally and the request is sent without waiting for its reply.
                        if (view.isSelected()) {
                            //用户之前已经点赞
                            TextView likeItem = ((TextView) view);
                            String count = likeItem.getText().toString();
                            // Only a plain number is decremented, while text already shortened
                            // with "k" keeps its value; for example "1000" becomes 999 and shows
                            // "999", and "0" gives -1, which is shown as "0".
                            if (!count.contains("k")) {
                                //取消点赞
                                int likeCount = Integer.parseInt(likeItem.getText().toString()) - 1;
                                if (likeCount <= 999) {
                                    if (likeCount < 0) {
                                        likeItem.setText("0");
                                    } else {
                                        likeItem.setText(likeCount + "");
                                    }
                                } else {
                                    // Counts above 999 are shown in thousands with at most one
                                    // decimal: 1234 / 1000 = 1.234, formatted with "#0.#" as
                                    // "1.2k".
                                    DecimalFormat df = new DecimalFormat("#0.#");

                                    likeItem.setText(df.format((double) likeCount * 1.0 / 1000) + "k");
                                }
                            }
                            view.setSelected(false);
                            ((VideoListPresenter) presenter).unlikeVideo(ApiResult.of(VideoListHomeFragment.this), videoAdapter.getData().get(position).getUnique_id());
                        } else {
                            //用户之前未点赞
                            ((VideoListPresenter) presenter).likeVideo(ApiResult.of(VideoListHomeFragment.this), videoAdapter.getData().get(position).getUnique_id());
                            TextView likeItem = ((TextView) view);
                            // The new count is the bean's like_count plus one, not the shown text
                            // plus one; for example "999" gives 1000, shown as "1k".
                            String count = videoAdapter.getData().get(position).getLike_count();
                            int likeCount = Integer.parseInt(count) + 1;
                            if (likeCount <= 999) {
                                likeItem.setText(likeCount + "");
                            } else {
                                DecimalFormat df = new DecimalFormat("#0.#");

                                likeItem.setText(df.format((double) likeCount * 1.0 / 1000) + "k");
                            }
                            view.setSelected(true);
                        }
                        break;
                    // Same extras as an item tap, plus a comment flag for the player screen.
                    case R.id.comment_this:
                        Bundle bundle = new Bundle();
                        bundle.putString("unique_id", videoAdapter.getData().get(position).getUnique_id());
                        bundle.putString("videoName", videoAdapter.getData().get(position).getVideo_name_zh());
                        bundle.putString("download", videoAdapter.getVideoUrls().get(position));
                        bundle.putString("image", videoAdapter.getIconUrls().get(position));
                        bundle.putBoolean("comment", true);
                        FreeVideoActivity.start(getActivity(), bundle);
                        break;
                    // Opens the uploader's profile, keyed by the uploader's unique id.
                    case R.id.user_center:
                        String uniqueId = videoAdapter.getData().get(position).getUp_master().getUnique_id();
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("userId", uniqueId);
                        DeskOtherUserActivity.open(getActivity(), bundle2);
                        break;
                    case R.id.video_share:
                        // Sends a share analytics event with the video's details, then configures
                        // the share dialog; a JSON error only loses the fields not yet put.
                        if (videoAdapter.getData() != null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("video_name", videoAdapter.getData().get(position).getVideo_name_zh());
                                jsonObject.put("video_ID", videoAdapter.getData().get(position).getUnique_id());
                                jsonObject.put("video_makername", videoAdapter.getData().get(position).getUp_master().getNickname());
                                jsonObject.put("video_category", videoAdapter.getData().get(position).getVideo_name_zh());
                                jsonObject.put("video_position", "详情页");
                                jsonObject.put("sharetype", "视频");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            AnalyticsUtils.track("video_share", jsonObject);
                            final FreeShareBottomDialog freeShareBottomDialog = FreeShareBottomDialog.newInstance();
                            freeShareBottomDialog.setShareType("Video");
                            freeShareBottomDialog.setShareId(videoAdapter.getData().get(position).getUnique_id());
                            freeShareBottomDialog.setShareTitle(videoAdapter.getData().get(position).getVideo_name_zh());
                            String url = videoAdapter.getIconUrls().get(position);
                            // The dialog takes the downloaded icon file as its image; if the
                            // download fails it opens without one.
                            Glide.with(getActivity())
                                    .downloadOnly().load(url)
                                    .into(new SimpleTarget<File>() {
                                        @Override
                                        public void onResourceReady(File file, Transition<? super File> transition) {
                                            String imagePath = file.getAbsolutePath();
                                            freeShareBottomDialog.setImagePath(imagePath);

                                            freeShareBottomDialog.show(getChildFragmentManager(), "freeShareBottomDialog");
                                        }

                                        @Override
                                        public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                                            freeShareBottomDialog.show(getChildFragmentManager(), "freeShareBottomDialog");
                                        }
                                    });

                        }
                        break;
                }
            }
        });

        // Stops playback when the item that holds the currently playing video is detached from the
        // list, except while that player is fullscreen.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Any exception here, such as when no player is current, is ignored, and nothing
                // is released.
                try {
                    Jzvd childCurrentItem = ((Jzvd) view.findViewById(R.id.videoplayer));
                    if (childCurrentItem != null && childCurrentItem.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                        Jzvd currentPlayer = Jzvd.CURRENT_JZVD;
                        if (currentPlayer != null && currentPlayer.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });

        // Initial load with both flags false, so onResult treats the answer as a fresh list: page
        // 1, 20 items.
        try {
            pageNo = 1;
            isRefreshing = false;
            isLoadingMore = false;
            if ("关注".equals(position)) {
                ((VideoListPresenter) presenter).loadFollowedVideos(ApiResult.of(this), pageNo, 20);
            } else {
                ((VideoListPresenter) presenter).loadCategoryVideos(ApiResult.of(this), position, pageNo, 20);
            }

            FileSidBean fileSidBean = YLApp.getFileSidBean();
            videoAdapter.setFileSid(fileSidBean);
            // Whether load-more is enabled is decided in onResult from the size of the first page.
            videoAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
            videoAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    protected VideoListPresenter newPresenter() {
        return new VideoListPresenter();
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void onResult(ApiResult event) {
        // recyclerView is null once the bindings are cleared by unbind, so results that arrive
        // after the view is gone are dropped.
        if (recyclerView != null) {
            // Type 0 carries a HomeVideoItemBean page; type 1 carries no page here and only ends
            // the refresh or load-more state.
            switch (event.type) {
                case 0:
                    if (event.data instanceof HomeVideoItemBean) {
                        List<HomeVideoItemBean.VideoListBean> videoList = ((HomeVideoItemBean) event.data).getVideo_list();
                        if (videoList != null) {
                            // True for the first load (both flags false) and for a refresh; false
                            // only while a load-more is pending.
                            if (isRefreshing || !isLoadingMore) {
                                //刷新加载数据，初始化数据
                                if (videoList.size() < 10) {
                                    videoAdapter.getLoadMoreModule().setEnableLoadMore(false);
                                } else {
                                    videoAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                }
                                videoAdapter.setNewData(videoList);
                                if (recyclerView != null) {
                                    recyclerView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (swipeRefreshLayout != null) {
                                                swipeRefreshLayout.setRefreshing(false);//停止刷新
                                            }

                                        }
                                    });
                                    try {
                                        // hide() puts the real adapter back in place of the
                                        // placeholder rows; an exception here is only logged.
                                        skeletonScreen.hide();//隐藏骨架
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                            } else {
                                //加载更多
                                try {
                                    // Drops each incoming item that equals() one already shown, so
                                    // overlapping pages add no duplicates, then appends the rest
                                    // and ends the load-more spinner.
                                    List<HomeVideoItemBean.VideoListBean> itemBeans = videoAdapter.getData();
                                    Iterator<HomeVideoItemBean.VideoListBean> iterator = videoList.iterator();
                                    while (iterator.hasNext()) {
                                        HomeVideoItemBean.VideoListBean bean = iterator.next();
                                        for (HomeVideoItemBean.VideoListBean checkBean : itemBeans) {
                                            if (bean.equals(checkBean)) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                    videoAdapter.addData(videoList);
                                    videoAdapter.getLoadMoreModule().loadMoreComplete();
                                } catch (Exception e) {
                                }

                                // Re-enables pull-to-refresh, which onLoadMore turned off while
                                // this page was pending.
                                swipeRefreshLayout.setEnabled(true);
                            }
                        }
                    }
                    break;
                case 1:
                    // For a first load or refresh this stops the spinner and turns load-more on;
                    // for a load-more, loadMoreEnd() marks the end of the list.
                    if (isRefreshing || !isLoadingMore) {
                        recyclerView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);//停止刷新
                                    videoAdapter.getLoadMoreModule().setEnableLoadMore(true);
                                }
                            }
                        });
                    } else {
                        swipeRefreshLayout.setEnabled(true);
                        videoAdapter.getLoadMoreModule().loadMoreEnd();
                    }
                    // The placeholder rows are hidden only when nothing has been loaded, so the
                    // empty view can show.
                    if (videoAdapter.getData().size() == 0) {
                        try {
                            skeletonScreen.hide();//隐藏骨架
                        } catch (Exception e) {
                        }
                    }
                    break;
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops every player when the fragment leaves the foreground, and sets the library's
        // fullscreen orientation setting back to 0.
        Jzvd.releaseAllVideos();
        Jzvd.FULLSCREEN_ORIENTATION = 0;
    }


    @Override
    public void onRefresh() {
        // Back to page 1, with load-more off until onResult decides again from the size of the new
        // first page.
        isRefreshing = true;
        isLoadingMore = false;
        pageNo = 1;
        videoAdapter.getLoadMoreModule().setEnableLoadMore(false);
        if ("关注".equals(position)) {
            ((VideoListPresenter) presenter).loadFollowedVideos(ApiResult.of(this), pageNo, 20);
        } else {
            ((VideoListPresenter) presenter).loadCategoryVideos(ApiResult.of(this), position, pageNo, 20);
        }
    }

    @Override
    public void onLoadMore() {

        isRefreshing = false;
        isLoadingMore = true;
        // Advances to the next page, for example from 1 to 2 after the first load; onRefresh
        // resets it.
        pageNo++;
        if ("关注".equals(position)) {
            ((VideoListPresenter) presenter).loadFollowedVideos(ApiResult.of(this), pageNo, 20);
        } else {
            ((VideoListPresenter) presenter).loadCategoryVideos(ApiResult.of(this), position, pageNo, 20);
        }
        // Pull-to-refresh stays blocked until onResult answers, so a page-1 reload cannot overlap
        // this request.
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Tab labels; the first entry is the value that selects the followed feed instead of a
     * category.
     */
    public final static String[] CATEGORY_TAGS = {"关注", "好奇心", "情商课堂", "远游", "食色", "爆笑", "暖心", "影剧", "嗨歌", "声控", "大事件"};
}

/*
 * Lists an album's courses and keeps that list in step with the host AlbumCourseActivity, to which
 * each handler casts requireActivity(). newInstance stores the album bean, and initData reads it
 * to pick the live or audio row adapter. Rows then arrive through coded MessageEvents that append,
 * prepend or replace them. lastLearnPosition follows the last-studied or playing course:
 * updateLastLearnPosition computes it, the scroll listener uses it to toggle the activity's
 * last-learned indicator, and string events scroll to it. The handlers dereference adapter and
 * layoutManager, so they expect initView and initData to have run.
 */
package com.lorvetec.ylyk.module.album;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.AlbumBroadcastBean;
import com.lorvetec.ylyk.beans.AlbumCourseInfoBean;
import com.lorvetec.ylyk.beans.AlbumInfoCourseBean;
import com.lorvetec.ylyk.beans.MessageEvent;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.managers.SmoothScrollLayoutManager;
import com.lorvetec.ylyk.managers.MediaPlayManager;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.utils.ClickUtils;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.widget.AlbumListDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlbumCourseNoPayFragment extends BaseFragment {

    @BindView(R.id.rv_album_course)
    RecyclerView rvAlbumCourse;
    private AlbumCourseAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Row index of the last-learned or playing course, or -1 when there is none. With a negative
     * value the scroll listener does nothing.
     */
    private int lastLearnPosition = -1;

    /**
     * The album bean is stored under "data" and read back in initData, so the fragment must be
     * created here for getArguments to hold it.
     */
    public static AlbumCourseNoPayFragment newInstance(AlbumCourseInfoBean.DataBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        AlbumCourseNoPayFragment fragment = new AlbumCourseNoPayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private AlbumCourseInfoBean.DataBean albumData;

    @Override
    protected int getLayoutId() {
        return 2131558745;
    }

    /**
     * The loop records each row whose isLastStudy is "1", so the last such row wins, but a row
     * whose id equals the playing course id wins outright and ends the loop. Example: marks on
     * rows 1 and 4 with nothing playing give 4, while a mark on row 1 with the playing course at
     * row 3 gives 3. TextUtils.equals treats two nulls as equal, so a null playing id matches a
     * row whose id is also null.
     */
    private void updateLastLearnPosition(){
        boolean last = false;
        String played = MediaPlayManager.INSTANCE.getPlayableCourseId();
        for (int i = 0; i < adapter.getData().size(); i++) {
            AlbumInfoCourseBean bean = adapter.getData().get(i);
            if ("1".equals(bean.getIsLastStudy())) {
                lastLearnPosition = i;
                last = true;
            }
            if(TextUtils.equals(bean.getCourseGoodsId(), played)){
                lastLearnPosition = i;
                last = true;
                break;
            }
        }
        // Only the not-found case is pushed to the activity, as -1. A found position is kept only
        // in this fragment.
        if(!last){
            lastLearnPosition = -1;
            AlbumCourseActivity activity = (AlbumCourseActivity) requireActivity();
            activity.setLastLearnPosition(lastLearnPosition);
        }
    }

    private void setupScrollListener() {
        rvAlbumCourse.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The first scroll-state change sets the activity's flag. Later calls find it already
            // set and leave it alone.
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                AlbumCourseActivity activity = (AlbumCourseActivity) requireActivity();

                if (activity != null && !activity.getHasSet()) {
                    activity.setHasSet(true);
                }
            }

            // Calls setLastLearnVisible(false) while the tracked row is on screen. Once it scrolls
            // out, it calls setLastLearnVisible(true), but only on tab index 1. Example: with
            // visible rows 2 to 6, position 4 hides it, and position 10 shows it on tab 1 and
            // otherwise leaves it unchanged. Exceptions, such as requireActivity on a detached
            // fragment, are caught and printed.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                    int lastVisibleItemPosition = llm.findLastVisibleItemPosition();
                    int firstVisibleItemPosition = llm.findFirstVisibleItemPosition();
                    try {
                        if (lastLearnPosition >= 0) {
                            AlbumCourseActivity activity = (AlbumCourseActivity) requireActivity();
                            if (firstVisibleItemPosition <= lastLearnPosition && lastLearnPosition <= lastVisibleItemPosition) {
                                activity.setLastLearnVisible(false);
                            } else {
                                if (activity.getCurrentTabIndex() == 1) {
                                    activity.setLastLearnVisible(true);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread. The jump string takes the position from the activity and scrolls
     * only when it is above 0. The click string first stops any fling so it cannot carry the list
     * past the target, then uses this fragment's own value. Both place the row dp2px(84) * 2
     * pixels, twice 84dp, below the top edge.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(String s) {
        if (s.equals("string_jump_to_position")) {
            if (requireActivity() == null) {
                return;
            }
            AlbumCourseActivity activity = (AlbumCourseActivity) requireActivity();
            lastLearnPosition = activity.getLastLearnPosition();
            if (lastLearnPosition > 0) {
                layoutManager.scrollToPositionWithOffset(lastLearnPosition, DensityUtils.dp2px(84) * 2);

            }
        }
        if (s.equals("string_click_jump_to_position")) {
            rvAlbumCourse.stopScroll();
            layoutManager.scrollToPositionWithOffset(lastLearnPosition, DensityUtils.dp2px(84) * 2);

        }
    }

    @Override
    protected void initView() {
        layoutManager = new SmoothScrollLayoutManager(requireContext(), "BOTTOM_TOP", 5.0F);
        rvAlbumCourse.setLayoutManager(layoutManager);
        rvAlbumCourse.addItemDecoration(new AlbumListDivider(getActivity(), DensityUtils.dip2px(requireContext(), 24.0F), Color.parseColor("#ffffff")));
        setupScrollListener();
    }

    @Override
    protected void initData() {
        albumData = (AlbumCourseInfoBean.DataBean) getArguments().getSerializable("data");
        setupAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding every row on return lets play state or study flags that changed while another
        // screen was on top show up.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setupAdapter() {
        // Any album flag other than "live", including null, uses the audio row adapter.
        if ("live".equals(albumData.getAlbumFlag())) {
            adapter = new AlbumCourseLiveAdapter(2131558808, new ArrayList<>());
        } else {
            adapter = new AlbumCourseAudioAdapter(2131558807, new ArrayList<>());
        }
        AlbumCourseActivity activity = (AlbumCourseActivity) requireActivity();
        adapter.setEmptyView(activity.getEmptyView());
        rvAlbumCourse.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (ClickUtils.isRapidClick()) {
                    return;
                }
                AlbumInfoCourseBean bean = AlbumCourseNoPayFragment.this.adapter.getData().get(position);

                // Switching on a null type throws NullPointerException. Types other than "live"
                // and "audio" do nothing.
                switch (bean.getType()) {
                    case "live":
                        // Live rows with isVideo "1" open the video player and all other live rows
                        // open the live player, each passing the course id, the album id and 0.
                        if ("1".equals(bean.getIsVideo())) {
                            VideoPlayActivity.openForResult(getActivity(), bean.getCourseGoodsId(), albumData.getAlbumGoodsId(), 0);
                        } else {
                            LivePlayActivity.openForResult(getActivity(), bean.getCourseGoodsId(), albumData.getAlbumGoodsId(), 0);
                        }
                        break;
                    case "audio":
                        AlbumCourseActivity activity = (AlbumCourseActivity) requireActivity();
                        AlbumBroadcastBean broadcastBean = activity.getCourseListBean();
                        // Posted sticky so that a subscriber registering after this call still
                        // receives it. A null from the activity is replaced by an empty bean.
                        EventBus.getDefault().postSticky(broadcastBean == null ? new AlbumBroadcastBean() : broadcastBean);
                        AudioPlayActivity.openForResult(getActivity(), AlbumCourseNoPayFragment.this.adapter.getData().get(position).getCourseGoodsId(),
                                albumData.getAlbumGoodsId(), AlbumCourseNoPayFragment.this.adapter.getData().get(position).getCourseGoodsName(),"专辑列表");
                        break;

                }
            }
        });
    }

    /**
     * No thread mode is given, so this runs on the posting thread. For code 73784 the message is a
     * course id: every row's isLastStudy is cleared to "0" and set to "1" where the id matches.
     * For example, an id matching row 2 leaves only row 2 marked. The position is then recomputed
     * and the list redrawn.
     */
    @Subscribe
    public void videoPlayMarkRefresh(MessageEvent<String> event){
        if(event.getCode() == 73784){
            String videoId = event.getMessage();
            for (int i = 0; i < adapter.getData().size(); i++) {
                AlbumInfoCourseBean bean = adapter.getData().get(i);
                bean.setIsLastStudy("0");
                if(TextUtils.equals(bean.getCourseGoodsId(), videoId)){
                    bean.setIsLastStudy("1");
                }
            }
            updateLastLearnPosition();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The unchecked casts assume the message is a list of course beans. 73733 appends at the end
     * without recomputing the position. 73734 inserts at the top and refreshes the adapter
     * position equal to the inserted count, so three inserted courses refresh position 3. 73753
     * replaces the whole list; when it comes back empty, it reattaches the activity's empty view
     * and hides its clear-filter control. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusDo(MessageEvent event) {
        switch (event.getCode()) {
            case 73733:
                List<AlbumInfoCourseBean> freeCourses = (List<AlbumInfoCourseBean>) event.getMessage();
                adapter.addData(freeCourses);
                break;
            case 73734:
                List<AlbumInfoCourseBean> suffixCourse = (List<AlbumInfoCourseBean>) event.getMessage();
                adapter.addData(0, suffixCourse);
                adapter.notifyItemChanged(suffixCourse.size());
                updateLastLearnPosition();
                break;
            case 73753:
                List<AlbumInfoCourseBean> couresFilterBeans = (List<AlbumInfoCourseBean>) event.getMessage();
                adapter.setList(couresFilterBeans);
                updateLastLearnPosition();
                if (adapter.getData().size() == 0) {
                    AlbumCourseActivity activity = (AlbumCourseActivity) requireActivity();
                    adapter.setEmptyView(activity.getEmptyView());
                    activity.hideClearFilter();
                }
                break;
        }
    }

}

/*
 * Shows one tab of a teacher's detail page: an album grid, an audio course list, or a video and
 * live course list, chosen by the integer type read from the fragment arguments. The presenter is
 * borrowed from the hosting activity, and data arrives only through EventBus subscriber methods.
 * Each subscriber drops events whose stamped hash does not match the hosting activity's hashCode,
 * so one teacher page never fills another's fragments. The teacher info event stores the teacher
 * id and bean and builds the view for this fragment's type. Load-more then bumps the page counter
 * for that type and asks the presenter for the next page, and the matching result event replaces
 * the list on page 1 or appends to it on later pages.
 */
package com.lorvetec.ylyk.module.teacher;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvetec.ylyk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorvetec.ylyk.beans.TeacherCourseBean;
import com.lorvetec.ylyk.beans.TeacherInfoBean;
import com.lorvetec.ylyk.beans.TeacherInfoCourseBean;
import com.lorvetec.ylyk.beans.TeacherLiveCourseBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.global.PlayerState;
import com.lorvetec.ylyk.managers.SensorsTracker;
import com.lorvetec.ylyk.module.album.AlbumCourseActivity;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;
import com.lorvetec.ylyk.utils.DensityUtils;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.widget.RecycleViewDivider;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 名师专辑详情页
 */

public class TeacherAlbumFragment extends BaseFragment {
    /**
     * Stays null until setTeacherInfoData runs, and loadMore sends it with every page request.
     */
    private String teacherId;
    /**
     * Kept so onConfigurationChanged can rebuild the album grid without waiting for a new event.
     */
    private TeacherInfoBean teacherInfo;
    /**
     * Both counters start at 1 and are kept apart so each list pages on its own. The result
     * handlers test for 1 to choose between replacing and appending.
     */
    private int coursePage = 1;
    private int livePage = 1;

    //1,音频课表格页
    //0,名师专辑表格页
    //2,视频课表格页
    private int type;
    /**
     * Assigned by TeacherAlbumFragment_ViewBinding from the fragment's layout.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Taken from the host activity in initData. Until then loadMore silently does nothing.
     */
    private TeacherInfoPresenter presenter;
    //名师课程页面Adapter
    private TeacherInfoCourseAdapter courseAdapter;
    //名师视频
    private TeacherVideoCourseAdapter liveCourseAdapter;

    /**
     * Only types 1 and 2 page. Type 0 never reaches this because showAlbums turns load-more off.
     * The counter is raised before the request, so the first load-more asks for page 2.
     */
    private void loadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        if (presenter != null) {
            if (type == 1) {
                coursePage++;
                presenter.loadTeacherCourses(teacherId, coursePage);
            } else if (type == 2) {
                livePage++;
                presenter.loadTeacherLiveCourses(teacherId, livePage);
            }
        }
    }

    /**
     * Takes the typed album adapter from the lambda, because the BaseQuickAdapter it receives is
     * raw. Opens the album course page keyed by albumGoodsId, then reports the click to analytics
     * with the teacher-detail source label.
     */
    private void onAlbumItemClick(TeacherInfoAlbumAdapter adapter, BaseQuickAdapter ad, View view, int position) {
        TeacherInfoBean.DataBean.AlbumsBean album = adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("albumGoodsId", album.getAlbumGoodsId());
        AlbumCourseActivity.open(requireContext(), bundle);

        SensorsTracker.trackAlbumDetail(album.getAlbumGoodsId(), album.getAlbumName(), "老师详情页");
    }

    /**
     * Reads the item from the courseAdapter field rather than the raw adapter parameter, and opens
     * the audio player with the course, album, name and source label.
     */
    private void onCourseItemClick(BaseQuickAdapter adapter, View view, int position) {
        TeacherInfoCourseBean courseBean = courseAdapter.getData().get(position);
        AudioPlayActivity.open(requireContext(), courseBean.getCourseGoodsId(), courseBean.getAlbumGoodsId(),
                courseBean.getCourseName(), "老师详情");
    }

    private void onLiveItemClick(BaseQuickAdapter adapter, View view, int position) {
        TeacherInfoCourseBean courseBean = liveCourseAdapter.getData().get(position);
        // Only the exact string "1" opens the video player. Any other value, null included, falls
        // to the live player, since TextUtils.equals tolerates null.
        if (TextUtils.equals("1", courseBean.getIsVideo())) {
            //视频课
            VideoPlayActivity.open(getContext(), courseBean.getCourseGoodsId(), courseBean.getAlbumGoodsId(), "other");
        } else {
            //直播课
            LivePlayActivity.open(getContext(), courseBean.getCourseGoodsId(), courseBean.getAlbumGoodsId(), "other");
        }
    }

    /**
     * The int stored as "position" is read back in initView as the content type (0, 1 or 2), so
     * callers must pass the type, not the pager index.
     */
    public static TeacherAlbumFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        TeacherAlbumFragment fragment = new TeacherAlbumFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Kept across calls so a rebuild can remove the previous decoration first. Otherwise offsets
     * from each rebuild would add up.
     */
    private RecyclerView.ItemDecoration itemDecoration;

    private void showAlbums(TeacherInfoBean teacherInfo) {
        // Five columns on large screens, otherwise three. The offset formula below reads the span
        // count back from this manager.
        int spanCount = PlayerState.isLargeScreen ? 5 : 3;
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), spanCount);
        recyclerview.setLayoutManager(layoutManager);
        if (itemDecoration != null) {
            recyclerview.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPositoion = parent.getChildAdapterPosition(view);
                int columns = layoutManager.getSpanCount();
                // Splits the width left over after the 102dp cards and the two 12dp margins, then
                // shifts each column right in proportion to its index. Taking dp2px(102) as 102
                // and dp2px(24) as 24, a 360px screen with 3 columns gives (360-306-24)/(3*2)=5,
                // so columns 0, 1 and 2 get left offsets 0, 5 and 10. The double cast keeps the
                // division from truncating before the multiply.
                outRect.left = (int) (((double) (SystemUtils.getScreenWidth(view.getContext()) - columns * DensityUtils.dp2px(102) - DensityUtils.dp2px(12 * 2))) / (columns * (columns - 1)) * (itemPositoion % columns));
            }
        };
        recyclerview.addItemDecoration(itemDecoration);
        // The 12dp side margins here match the 24dp subtracted in the offset formula above.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearParams.leftMargin = DensityUtils.dp2px(12);
        linearParams.rightMargin = DensityUtils.dp2px(12);
        linearParams.topMargin = DensityUtils.dp2px(0);
        recyclerview.setLayoutParams(linearParams);
        TeacherInfoAlbumAdapter albumAdapter = new TeacherInfoAlbumAdapter(R.layout.item_album, teacherInfo.getData().getAlbums());
        recyclerview.setAdapter(albumAdapter);
        // Albums come complete with the teacher info, so both pull-to-refresh and load-more are
        // off for this tab.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        albumAdapter.setOnItemClickListener((adapter, view, position) -> onAlbumItemClick(albumAdapter, adapter, view, position));
    }

    /**
     * Switches to a vertical list with 16dp white dividers and drops any album margins by
     * resetting to plain full-size params. Refresh is turned off, but load-more is left alone so
     * paging through loadMore still works.
     */
    private void showCourses(TeacherInfoBean teacherInfo) {
        refreshLayout.setEnableRefresh(false);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerview.setLayoutParams(linearParams);
        recyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), 0, DensityUtils.dip2px(requireContext(), 16), Color.parseColor("#ffffff")));
        courseAdapter = new TeacherInfoCourseAdapter(R.layout.item_teacher_course, teacherInfo.getData().getCourses());
        recyclerview.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener((adapter, view, position) -> onCourseItemClick(adapter, view, position));
    }

    /**
     * Same setup as showCourses, but fed from getLiveCourses and handled by the video or live
     * click handler.
     */
    private void showLiveCourses(TeacherInfoBean teacherInfo) {
        refreshLayout.setEnableRefresh(false);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        recyclerview.setLayoutParams(linearParams);
        recyclerview.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerview.addItemDecoration(new RecycleViewDivider(getActivity(), 0, DensityUtils.dip2px(requireContext(), 16), Color.parseColor("#ffffff")));
        liveCourseAdapter = new TeacherVideoCourseAdapter(R.layout.item_video_list, teacherInfo.getData().getLiveCourses());
        recyclerview.setAdapter(liveCourseAdapter);
        liveCourseAdapter.setOnItemClickListener((adapter, view, position) -> onLiveItemClick(adapter, view, position));
    }

    /**
     * With no arguments, type stays at its default 0 and the fragment shows albums.
     */
    @Override
    protected void initView() {
        if (getArguments() != null) {
            type = getArguments().getInt("position");
        }

        refreshLayout.setOnLoadMoreListener(layout -> loadMore(layout));
    }

    @Override
    protected void initData() {
        // Assumes the host is a BaseActivity whose presenter is a TeacherInfoPresenter; any other
        // host throws ClassCastException here.
        presenter = (TeacherInfoPresenter) ((BaseActivity) requireActivity()).getPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_album_teacher;
    }

    /**
     * Only the album grid depends on screen width and large-screen state, so only type 0 is
     * rebuilt. The lists keep their layout.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (type == 0 && teacherInfo != null) {
            showAlbums(teacherInfo);
        }
    }

    /**
     * Applies a page of audio courses only when this fragment shows type 1 and its adapter exists.
     * Page 1 replaces the list; a later page appends, and an empty later page marks the end of the
     * data. The refresh and load-more indicators are finished even when nothing was applied, so
     * the spinner never hangs.
     */
    @Subscribe
    public void setCourseInfoData(TeacherCourseBean courseBean) {
        if (courseBean.getHashcode() != getActivity().hashCode()) {
            return;
        }
        if (courseBean.getData() != null && courseAdapter != null && type == 1) {
            List<TeacherInfoCourseBean> courseBeans = courseBean.getData().getCourses();
            if (coursePage == 1) {
                courseAdapter.setList(courseBeans);
            } else {
                courseAdapter.addData(courseBeans);
                if (courseBeans.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }


    /**
     * Same page handling as setCourseInfoData, for type 2, with the activity match taken from
     * getCode. A null event passes the filter and only finishes the indicators.
     */
    @Subscribe
    public void setLiveCourseInfoData(TeacherLiveCourseBean liveCourseBean) {
        if (liveCourseBean != null && liveCourseBean.getCode() != getActivity().hashCode()) {
            return;
        }
        if (liveCourseBean != null && liveCourseBean.getData() != null && liveCourseAdapter != null && type == 2) {
            List<TeacherInfoCourseBean> liveCourseBeans = liveCourseBean.getData().getCourses();
            if (livePage == 1) {
                liveCourseAdapter.setList(liveCourseBeans);
            } else {
                liveCourseAdapter.addData(liveCourseBeans);
                if (liveCourseBeans.size() == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * The activity stamps its own hashCode on the bean before posting, so fragments of other
     * teacher pages ignore it. A bean without data is dropped before any state changes.
     */
    @Subscribe
    public void setTeacherInfoData(TeacherInfoBean teacherInfoBean) {
        if (teacherInfoBean.getHashcode() != getActivity().hashCode()) {
            return;
        }
        //设置当前Fragment显示的内容
        if (teacherInfoBean.getData() == null) {
            return;
        }
        teacherId = teacherInfoBean.getData().getTeacher().getTeacherId();
        teacherInfo = teacherInfoBean;
        // A type outside 0 to 2 stores the data but shows nothing.
        switch (type) {
            case 0:
                showAlbums(teacherInfo);
                break;
            case 1:
                showCourses(teacherInfo);
                break;
            case 2:
                showLiveCourses(teacherInfo);
                break;
        }
    }
}

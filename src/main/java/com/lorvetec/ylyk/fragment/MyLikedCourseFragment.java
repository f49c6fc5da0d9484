/*
 * Shows the signed-in user's liked courses as a paged, pull-to-refresh list and opens the audio
 * player on a tapped course. initViews binds the views, creates the presenter and requests page 1.
 * The refresh layout's listeners later request page 1 again or the next page after a delay. Each
 * response comes back through onDataLoaded, which reads the shared refreshing flag to decide
 * whether to replace or append to likeList. onError rolls back a failed page step, and on a tap
 * likeList is converted into course items for the player.
 */
package com.lorvetec.ylyk.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.adapter.CourseLikeAdapter;
import com.lorvetec.ylyk.app.YLApp;
import com.lorvetec.ylyk.utils.UserSession;
import com.lorvetec.ylyk.contract.CareContract;
import com.lorvetec.ylyk.base.YLBaseFragment;
import com.lorvetec.ylyk.bean.AlbumCourseListBean;
import com.lorvetec.ylyk.bean.MyLikedCourseBean;
import com.lorvetec.ylyk.presenter.user.UserInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyLikedCourseFragment extends YLBaseFragment implements CareContract.LikeListView {

    @BindView(R.id.my_liked_course_rv)
    RecyclerView my_liked_course_rv;
    @BindView(R.id.swipe)
    TwinklingRefreshLayout swipe;
    Unbinder unbinder;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;
    @BindView(R.id.imv_no_data)
    ImageView imv_no_data;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    private CourseLikeAdapter adapter;
    /**
     * True when the next response should replace the list (first load or pull-down refresh), false
     * when it should be appended (load more); onDataLoaded and onError both read it.
     */
    private boolean refreshing = true;
    private UserInfoPresenter presenter;
    private String userId;
    /**
     * One-based number of the last page requested; load more increments it before sending the
     * request, and onError steps it back if that request fails.
     */
    private int pageIndex = 1;
    /**
     * Holds the liked items from all pages loaded so far; the adapter receives this same list
     * through setData, and openCoursePlay indexes it by the tapped adapter position.
     */
    private List<MyLikedCourseBean.LikeListBean> likeList = new ArrayList<>();

    /**
     * 获取实例
     */
    public static MyLikedCourseFragment newInstance() {
        Bundle args = new Bundle();
        MyLikedCourseFragment fragment = new MyLikedCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onPrepare() {

    }

    /**
     * Only fills the no-data layout; whether it is visible is decided by showList.
     */
    private void showEmptyState() {
        imv_no_data.setBackgroundResource(R.mipmap.default_class);
        tv_no_data.setText("暂无课程");
    }

    @Override
    public void initViews() {
        // Binding has to come first because showEmptyState and both setup methods use the bound
        // views; the stored Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        userId = UserSession.getUserId();
        showEmptyState();
        presenter = new UserInfoPresenter(this);
        // The page index is sent as a string; the other arguments match the refresh and load-more
        // requests, so a change here must be made there too.
        presenter.loadLikeList(userId, pageIndex + "", "10", "2");
        setupRecycler();
        setupRefresh();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_my_liked_course, container, false);
        return v;
    }

    private void setupRecycler() {
        my_liked_course_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        my_liked_course_rv.setItemAnimator(new DefaultItemAnimator());
        adapter = new CourseLikeAdapter(getActivity());
        my_liked_course_rv.setAdapter(adapter);
        adapter.setItemActionListener(new CourseLikeAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int position) {// 点击对应position，进入对应课程页
                openCoursePlay(position);
            }

            @Override
            public void onListEmpty() {
                showList(false);
            }
        });
    }


    /**
     * 跳转到课程详情
     */
    private void openCoursePlay(int position) {
        //由于likeItem和课程列表的Item不同，这里讲likeList转化为courseItem
        List<AlbumCourseListBean.CourseListBean> temp = new ArrayList<>();
        // Every liked item is converted, not just the tapped one, so the player receives the whole
        // list and uses position to pick the starting course; indexes in temp therefore match
        // adapter positions.
        if (likeList != null) {
            for (int i = 0; i < likeList.size(); i++) {
                temp.add(toCourseItem(likeList.get(i)));
            }
        }
        if (likeList != null) {
            // The tapped item's album type picks the branch: types 1 and 2 both start
            // AudioPlayActivity with the same extras, and any other value starts nothing. The same
            // number is stored as the album's type_id in the object passed along.
            int type = Integer.parseInt(likeList.get(position).getAlbum_type());
            AlbumCourseListBean.AlbumBean albumBean = new AlbumCourseListBean.AlbumBean();
            albumBean.setType_id("" + type);
            if (type == 2) {
                Intent intent = new Intent(getActivity(), AudioPlayActivity.class);
                AlbumCourseListBean courseDetailsBean = new AlbumCourseListBean();
                courseDetailsBean.setCourse_list(temp);
                courseDetailsBean.setAlbum(albumBean);
                intent.putExtra("courseDetailsBean", courseDetailsBean);
                intent.putExtra("position", position);
                startActivity(intent);
            } else if (type == 1) {
                Intent intent = new Intent(getActivity(), AudioPlayActivity.class);
                AlbumCourseListBean courseDetailsBean = new AlbumCourseListBean();
                courseDetailsBean.setCourse_list(temp);
                courseDetailsBean.setAlbum(albumBean);
                intent.putExtra("courseDetailsBean", courseDetailsBean);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        }
    }

    /**
     * 将likeItem转化为courseItem
     */
    private AlbumCourseListBean.CourseListBean toCourseItem(MyLikedCourseBean.LikeListBean likeListBean) {
        // Copies ten fields one to one; if any getter throws, the exception is printed and the
        // partly filled item is still returned, so the converted list keeps its length and
        // positions stay aligned.
        AlbumCourseListBean.CourseListBean temp = new AlbumCourseListBean.CourseListBean();
        try {
            temp.setCourse_id(likeListBean.getCourse_id());
            temp.setAlbum_id(likeListBean.getAlbum_id());
            temp.setAlbum_name(likeListBean.getAlbum_name());
            temp.setAlbum_type(likeListBean.getAlbum_type());
            temp.setName(likeListBean.getName());
            temp.setCover_url(likeListBean.getCover_url());
            temp.setTeacher_name(likeListBean.getTeacher_name());
            temp.setDuration(likeListBean.getDuration());
            temp.setNote_cnt(likeListBean.getNote_cnt());
            temp.setLike_cnt(likeListBean.getLike_cnt());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp;
    }


    private void setupRefresh() {
        SinaRefreshView headerView = new SinaRefreshView(getActivity());
        headerView.setTextColor(0xff745d5c);
        swipe.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(getActivity());
        swipe.setBottomView(loadingView);
        swipe.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // The reload runs 1600 ms after the pull; the null check covers a view destroyed
                // during that delay, since unbind sets swipe to null.
                swipe.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipe == null) {
                            return;
                        }
                        // Refresh resets to page 1 and marks the response for replacement;
                        // finishRefreshing runs here right after the request is sent and again in
                        // onDataLoaded when the response arrives.
                        refreshing = true;
                        pageIndex = 1;
                        presenter.loadLikeList(userId, pageIndex + "", "10", "2");
                        swipe.finishRefreshing();
                    }
                }, 1600);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                swipe.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (swipe == null) {
                            return;
                        }
                        // Example: after page 2 loads, this sets pageIndex to 3; if that request
                        // fails, onError returns it to 2 so the next pull asks for page 3 again.
                        refreshing = false;
                        pageIndex++;
                        presenter.loadLikeList(userId, pageIndex + "", "10", "2");
                        swipe.finishLoadmore();
                    }
                }, 1600);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDataLoaded(Object data, boolean isEmpty) {
        // swipe is null once the view has been unbound, so a response arriving after onDestroyView
        // is ignored.
        if (swipe != null) {
            if (refreshing) {
                swipe.finishRefreshing();
            } else {
                swipe.finishLoadmore();
            }
            if (data != null) {
                MyLikedCourseBean likeListBean = (MyLikedCourseBean) data;
                if (likeListBean != null) {
                    List<MyLikedCourseBean.LikeListBean> tempList = likeListBean.getLike_list();
                    // A refresh clears and refills the list instead of assigning a new one, so the
                    // list object held by the adapter stays the same.
                    if (refreshing) {
                        likeList.clear();
                        likeList.addAll(tempList);
                    } else {
                        likeList.addAll(tempList);
                    }
                    if (likeList.size() > 0) {
                        showList(true);
                    } else {
                        showList(false);
                    }
                    adapter.setData(likeList);
                    if (refreshing) {
                        adapter.notifyDataSetChanged();
                    } else {
                        // Only the appended rows are announced. Example: 10 items already shown
                        // and page 2 returns 10, so likeList has 20 and the insert starts at 20 −
                        // 10 = 10 with a count of 10.
                        adapter.notifyItemRangeInserted(likeList.size() - tempList.size(), tempList.size());
                    }
                    if (tempList.size() <= 0) {
                    }
                }
            } else {
                // A null response shows the no-data layout but leaves likeList and the adapter
                // unchanged.
                showList(false);
            }
        }
    }

    @Override
    public void onError(String errMsg) {
        // Only a failed load-more rolls the page back, and never below 1; a failed refresh leaves
        // pageIndex at 1.
        if (!refreshing && pageIndex > 1) pageIndex -= 1;
    }

    /**
     * 显示列表或者空页面
     */
    private void showList(boolean show) {
        if (show) {
            my_liked_course_rv.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
        } else {
            my_liked_course_rv.setVisibility(View.GONE);
            layout_no_data.setVisibility(View.VISIBLE);
        }
    }
}

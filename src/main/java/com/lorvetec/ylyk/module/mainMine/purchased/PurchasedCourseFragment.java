/*
 * Shows purchased single courses in a list filled from a sticky PurchasedCourseBean event, and
 * opens the matching player when a row is clicked or renewed. initView must run first. It builds
 * the RecyclerView and an adapter that shares courseList, which onDataEvent refills in place. Both
 * adapter callbacks go through openCourse.
 */
package com.lorvetec.ylyk.module.mainMine.purchased;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baijiayun.liveshow.ui.R;
import com.lorvetec.ylyk.beans.PurchasedCourseBean;
import com.lorvetec.ylyk.contract.BaseFragment;
import com.lorvetec.ylyk.module.courseAudioPlay.AudioPlayActivity;
import com.lorvetec.ylyk.module.courseLivePlay.LivePlayActivity;
import com.lorvetec.ylyk.module.courseVideoPlay.VideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class PurchasedCourseFragment extends BaseFragment implements CourseTabAdapter.CourseClickListener {

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rl_empty_content)
    RelativeLayout rlEmptyContent;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_hint)
    TextView tvEmptyHint;

    private CourseTabAdapter adapter;
    /**
     * The adapter holds this same instance, so the list is refilled in place and never reassigned.
     */
    private List<PurchasedCourseBean.DataBean.CourseListBean> courseList = new ArrayList<>();

    private void openCourse(PurchasedCourseBean.DataBean.CourseListBean courseListBean) {
        // Goods type "10003" opens the video or live player, everything else the audio player
        if ("10003".equals(courseListBean.getCourseGoodsType())) {
            // Within that goods type, an isVideo value of "1" picks the video player, and any
            // other value, including null, picks the live player. Every player receives the course
            // id and the album id, and the audio player also gets the title.
            if ("1".equals(courseListBean.getIsVideo())) {
                VideoPlayActivity.open(context, courseListBean.getCourseGoodsId(), courseListBean.getAlbumGoodsId(), "other");
            } else {
                LivePlayActivity.open(context, courseListBean.getCourseGoodsId(), courseListBean.getAlbumGoodsId(), "other");
            }
        } else {
            AudioPlayActivity.open(context, courseListBean.getCourseGoodsId(), courseListBean.getAlbumGoodsId(), courseListBean.getTitle(), "已购");
        }
    }

    @Override
    public void onCourseRenew(PurchasedCourseBean.DataBean.CourseListBean courseListBean) {
        // For courses, renew does exactly what a click does. There is no status check.
        openCourse(courseListBean);
    }

    @Override
    public void onCourseClicked(PurchasedCourseBean.DataBean.CourseListBean courseListBean) {
        openCourse(courseListBean);
    }

    @Override
    protected int getLayoutId() {
        // The album tab uses the same layout, so the same view ids are bound.
        return 2131558764;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // Sets the empty-state icon and a fixed hint that show when the list is empty.
        ivEmptyIcon.setImageResource(2131624057);
        tvEmptyHint.setText("暂无已购\n再忙也要花时间提升自己");

        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setItemAnimator(new DefaultItemAnimator());
        adapter = new CourseTabAdapter(context, courseList);
        adapter.setListener(this);
        rvList.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDataEvent(PurchasedCourseBean purchasedCourseBean) {
        // Unlike the album tab, this renders as soon as the event is delivered, so the bound views
        // must already exist. An empty list only shows the empty panel and returns before the
        // sticky event is removed.
        List<PurchasedCourseBean.DataBean.CourseListBean> newList = purchasedCourseBean.getData().getCourseList();
        if (newList.isEmpty()) {
            rlEmptyContent.setVisibility(View.VISIBLE);
            return;
        }
        if (!courseList.isEmpty()) {
            // Clearing first keeps only the latest response, so 4 old rows and 2 new ones give 2.
            courseList.clear();
        }
        courseList.addAll(newList);
        rlEmptyContent.setVisibility(View.GONE);
        tvCount.setVisibility(View.VISIBLE);
        tvCount.setText(getString(2131821310, courseList.size()));
        adapter.notifyDataSetChanged();
        // The event is removed only after a non-empty render, so it is not delivered again.
        EventBus.getDefault().removeStickyEvent(purchasedCourseBean);
    }
}

/*
 * Shows either the new-course selection or the recommended course list in one RecyclerView, chosen
 * by the title passed to open. initView and pull-to-refresh both call loadNewCourseList when the
 * title equals the literal below, and loadRecommendList otherwise. The presenter calls back into
 * setDiscoveryNewClassListData or setRecommendCourseListData, or ends the refresh as failed. Both
 * setters fill the single courseList the adapter is built on, so recommended items are first
 * converted into the new-course element type.
 */
package com.lorvetec.ylyk.module.mainDiscover;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.lorvetec.ylyk.R;
import com.lorvetec.ylyk.beans.RecommendCourseBean;
import com.lorvetec.ylyk.beans.RecommendListBean;
import com.lorvetec.ylyk.contract.BaseActivity;
import com.lorvetec.ylyk.contract.RequestSender;
import com.lorvetec.ylyk.module.mainDiscover.adapter.RecommendCourseAdapter;
import com.lorvetec.ylyk.utils.SystemUtils;
import com.lorvetec.ylyk.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：新课精选和推荐列表
 */
public class RecommendCourseActivity extends BaseActivity {


    @BindView(R.id.tv_recommend_title)
    AppCompatTextView mTvRecommendTitle;

    @BindView(R.id.rv_recommend_course_list)
    RecyclerView mRvRecommendCourseList;
    @BindView(R.id.srl_recommend_refresh_layout)
    SmartRefreshLayout mSrlRecommendRefreshLayout;


    private RecommendCoursePresenter presenter;
    private String title;
    /**
     * The one list given to the adapter, which both setters clear and refill rather than reassign.
     */
    private List<RecommendCourseBean.RecommendCourseData.ModuleDataDTO.AllLookListDTO> courseList = new ArrayList<>();
    private RecommendCourseAdapter recommendAdapter;

    /**
     * The title also selects which endpoint initView calls, so callers must pass the exact literal
     * to get the new-course list.
     */
    public static void open(Context context, String title) {
        Intent intent = new Intent(context, RecommendCourseActivity.class);
        intent.putExtra("key_new_course_recommend_list_title", title);
        context.startActivity(intent);
    }

    @Override
    protected RequestSender createPresenter() {
        //初始化presenter
        presenter = new RecommendCoursePresenter(this);
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        //返回RecommendCourseActivity的布局
        return R.layout.activity_recommend_course;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        try {
            if (getIntent() != null) {
                title = getIntent().getStringExtra("key_new_course_recommend_list_title");
            }

            // Comparing on the literal sends a null title, from a missing extra, to the
            // recommended list with page "1" and size "10".
            if ("新课精选".equals(title)) {
                //加载新课精选数据
                presenter.loadNewCourseList();
            } else {
                //加载推荐列表数据
                presenter.loadRecommendList("1", "10");
            }

            mTvRecommendTitle.setText(title);

            //设置推荐课程适配器
            mRvRecommendCourseList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            // The adapter also receives the title, which stays fixed for the screen's life even
            // when the server later shows another module name.
            recommendAdapter = new RecommendCourseAdapter(title, R.layout.item_discover_sub_new_course, courseList);
            mRvRecommendCourseList.setAdapter(recommendAdapter);

            //设置下拉刷新
            mSrlRecommendRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Offline, no request is sent and the refresh is ended as failed.
                    if (!SystemUtils.isNetworkAvailable()) {
                        ToastUtils2.showToast(getBaseContext(), getBaseContext().getString(R.string.no_network_desc));
                        refreshlayout.finishRefresh(false);
                        return;
                    }

                    if ("新课精选".equals(title)) {
                        //加载新课精选数据
                        presenter.loadNewCourseList();
                    } else {
                        //加载推荐列表数据
                        presenter.loadRecommendList("1", "10");
                    }
                }
            });

            // Only pull-down refresh is used: load-more is off, any pending state is closed as
            // unfinished, and over-scroll drag is disabled.
            mSrlRecommendRefreshLayout.setEnableLoadMore(false);
            mSrlRecommendRefreshLayout.finishLoadMore(false);
            mSrlRecommendRefreshLayout.finishRefresh(false);
            mSrlRecommendRefreshLayout.setEnableOverScrollDrag(false);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    @OnClick({
            R.id.iv_recommend_back
    })
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_recommend_back) {
            finish();
        }
    }

    /**
     * 设置新课精选数据
     *
     * @param data 新课精选数据
     */
    public void setDiscoveryNewClassListData(RecommendCourseBean.RecommendCourseData data) {
        try {
            // Reaching here means the request succeeded, so the refresh is ended as successful
            // first.
            mSrlRecommendRefreshLayout.finishRefresh();

            // The server's module name replaces the on-screen title only when it is non-empty. The
            // title field that picks the request is not changed.
            if (data.getModuleName() != null && !"".equals(data.getModuleName())) {
                //设置标题
                mTvRecommendTitle.setText(data.getModuleName());
            }

            // Each level is null-checked, and an empty list keeps the rows already shown.
            if (data.getModuleData() != null && data.getModuleData().getAllLookList() != null && data.getModuleData().getAllLookList().size() > 0) {
                //清空课程列表数据
                courseList.clear();
                //添加课程数据
                courseList.addAll(data.getModuleData().getAllLookList());
                //更新适配器数据
                recommendAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 设置推荐列表数据
     *
     * @param data 推荐课程列表
     */
    public void setRecommendCourseListData(List<RecommendListBean.RecommendCourseItem> data) {
        try {
            mSrlRecommendRefreshLayout.finishRefresh();

            // Null or empty data keeps the current rows. Otherwise each item is copied field by
            // field into a new AllLookListDTO, so both endpoints share one element type and one
            // adapter; three items become three new entries in the same order. A field not copied
            // here never reaches the adapter.
            if (data != null && data.size() > 0) {
                //清空课程列表数据
                courseList.clear();
                //添加课程数据
                for (int i = 0; i < data.size(); i++) {
                    RecommendCourseBean.RecommendCourseData.ModuleDataDTO.AllLookListDTO courseData = new RecommendCourseBean.RecommendCourseData.ModuleDataDTO.AllLookListDTO();
                    RecommendListBean.RecommendCourseItem courseItem = data.get(i);

                    courseData.setAlbumFlag(courseItem.getAlbumFlag());
                    courseData.setGoodsBuyType(courseItem.getGoodsBuyType());
                    courseData.setLookAlbumCourseNumChar(courseItem.getLookAlbumCourseNumChar());
                    courseData.setLookAlbumCoverUrl(courseItem.getLookAlbumCoverUrl());
                    courseData.setLookAlbumCoverScale(courseItem.getLookAlbumCoverScale());
                    courseData.setLookGoodsAlbumId(courseItem.getLookGoodsAlbumId());
                    courseData.setLookAlbumTags(courseItem.getLookAlbumTags());
                    courseData.setLookAlbumDifficulty(courseItem.getLookAlbumDifficulty());
                    courseData.setLookAlbumName(courseItem.getLookAlbumName());
                    courseData.setLookAlbumSalePrice(courseItem.getLookAlbumSalePrice());
                    courseData.setLookAlbumId(courseItem.getLookAlbumId());
                    courseData.setAccessCount(courseItem.getAccessCount());
                    courseData.setPriceTag(courseItem.getPriceTag());
                    courseData.setVipTag(courseItem.getVipTag());
                    courseData.setLookAlbumShowState(courseItem.getLookAlbumShowState());
                    courseData.setLookAlbumTeachers(courseItem.getLookAlbumTeachers());

                    courseData.setPriceCrossed(courseItem.getPriceCrossed());

                    courseList.add(courseData);
                    //更新适配器数据
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

}
